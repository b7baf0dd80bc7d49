/*
 * Shows the offer currently selected in OfferManager: it sets the title, media gallery and HTML
 * text, then adds booking, call, email, map, website and favorite buttons in that order.
 */
package de.zenvevan.presentation.fragments;

import de.zenvevan.data.Offer;
import de.zenvevan.data.PhoneNumber;
import de.zenvevan.data.favorite.FavoriteOffer;
import de.zenvevan.managers.OfferManager;
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonBooking;
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonCall;
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonEmail;
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonFavorite;
import de.zenvevan.presentation.components.views.detailsButtons.buttonsFactory.DetailsButtonWebsiteFactory;

public class OfferDetailsFragment extends BaseDetailsFragment<Offer> {

    @Override
    public Offer getSelectedObject() {
        // Reads the offer that OffersFragment stores with setSelectedOffer just before it opens
        // this screen.
        return OfferManager.instance().getSelectedOffer();
    }

    @Override
    public void updateUI(final Offer object) {
        //noinspection ConstantConditions

        if (object == null) {
            // A null offer leaves the screen untouched.
            return;
        }

        setTitle(object.getTitle());
        setMediaOnGalleryView(object.getImages(), object.getVideos(), object.getTitle());
        loadDetailsHtmlTextOnWebView(object.getText());

        mDetailsButtonsView.addButton(new DetailsButtonBooking(object));
        mDetailsButtonsView.addButton(new DetailsButtonCall(new PhoneNumber(object.getTitle(), object.getPhone())));
        mDetailsButtonsView.addButton(new DetailsButtonEmail(object.getEmail()));
        mDetailsButtonsView.addButtonMap(object.getLatitude(), object.getLongitude());
        mDetailsButtonsView.addButton(DetailsButtonWebsiteFactory.Companion.create(object.getWebsite()));
        // A favorite toggle first updates the offer's stored favorite state, then tells the
        // listener set by the opening list so that list can refresh.
        mDetailsButtonsView.addButton(new DetailsButtonFavorite(object, isFavorite -> {
            OfferManager.instance().updateFavoriteStateForOffer(isFavorite, object, new FavoriteOffer());
            shouldDelegateFavoriteChanges(isFavorite, object);
        }));

    }
}
