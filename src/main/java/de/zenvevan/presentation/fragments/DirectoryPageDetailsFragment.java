/*
 * Shows the details screen for the directory page that DirectoryManager currently holds as
 * selected. It fills in the title, media gallery, place text and HTML body, then adds action
 * buttons in a fixed order: panorama deep link, booking, call, email, map, website and favorite.
 * The favorite button's listener writes the new state through DirectoryManager and then calls
 * shouldDelegateFavoriteChanges.
 */
package de.zenvevan.presentation.fragments;

import de.zenvevan.data.PhoneNumber;
import de.zenvevan.data.directory.Page;
import de.zenvevan.data.favorite.FavoriteDirectoryPage;
import de.zenvevan.managers.DirectoryManager;
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonBooking;
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonCall;
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonEmail;
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonFavorite;
import de.zenvevan.presentation.components.views.detailsButtons.actions.brandSpecific.DetailsButtonPanoramaMapDeepLink;
import de.zenvevan.presentation.components.views.detailsButtons.buttonsFactory.DetailsButtonWebsiteFactory;
import de.zenvevan.utils.StringUtils;

public class DirectoryPageDetailsFragment extends BaseDetailsFragment<Page> {

    @Override
    public Page getSelectedObject() {
        // The cast throws ClassCastException if the selected content is not a Page.
        return (Page) DirectoryManager.instance().getSelectedBaseContent();
    }

    @Override
    public void updateUI(final Page selectedObject) {
        // With no selection, the screen is left as it is.
        if (selectedObject == null) {
            return;
        }

        setTitle(selectedObject.getTitle());
        setMediaOnGalleryView(selectedObject.getImages(), selectedObject.getVideos(), selectedObject.getTitle());
        // The place and place name are merged into one display string before being shown.
        mDetailsScreenInfoView.setPlaceText(StringUtils.formatPlaceNameString(selectedObject.getPlace(), selectedObject.getPlaceName()));
        loadDetailsHtmlTextOnWebView(selectedObject.getText());
        mDetailsButtonsView.addButton(new DetailsButtonPanoramaMapDeepLink(selectedObject.getDeeplink()));
        mDetailsButtonsView.addButton(new DetailsButtonBooking(selectedObject));
        // The page title is paired with the phone number, so the call button carries both.
        mDetailsButtonsView.addButton(new DetailsButtonCall(new PhoneNumber(selectedObject.getTitle(), selectedObject.getPhone())));
        mDetailsButtonsView.addButton(new DetailsButtonEmail(selectedObject.getEmail()));
        // The map button is added through the buttons view itself from the page's latitude and
        // longitude.
        mDetailsButtonsView.addButtonMap(selectedObject.getLatitude(), selectedObject.getLongitude());
        // The website button comes from a Kotlin companion-object factory instead of a
        // constructor.
        mDetailsButtonsView.addButton(DetailsButtonWebsiteFactory.Companion.create(selectedObject.getWebsite()));
        mDetailsButtonsView.addButton(new DetailsButtonFavorite(selectedObject,
                new DetailsButtonFavorite.FavoriteButtonActionListener() {
                    @Override
                    public void updateObjectForFavoriteState(boolean isFav) {
                        DirectoryManager.instance().updateFavoriteStateForDirectoryContent(isFav,
                                selectedObject, new FavoriteDirectoryPage());

                        // This runs after the manager update, so anything it triggers sees the
                        // favorite state already changed.
                        shouldDelegateFavoriteChanges(isFav, selectedObject);
                    }
                }));
    }
}
