/*
 * Fills a details screen for an activity data object taken from the activities manager. The screen
 * shows the title, a media gallery, the time with a booking state label and colour, the place, an
 * HTML body and a row of action buttons. Tapping the register button either runs the caddie
 * registration dialog first or, when caddie is already configured, goes straight to requesting an
 * external URL for the user. A response handler then opens that URL in a web browser activity.
 * Share actions also get a calendar entry that spans the object's start and end.
 */
package de.zenvevan.presentation.fragments;

import android.os.Bundle;

import de.zenvevan.R;
import de.zenvevan.data.Activity;
import de.zenvevan.data.PhoneNumber;
import de.zenvevan.data.favorite.FavoriteActivity;
import de.zenvevan.extensions.models.BookableContentExtKt;
import de.zenvevan.managers.ActivitiesManager;
import de.zenvevan.managers.PreferencesManager;
import de.zenvevan.managers.UserManager;
import de.zenvevan.presentation.WebBrowserActivity;
import de.zenvevan.presentation.components.adapters.ShareHelper;
import de.zenvevan.presentation.components.views.detailsButtons.DetailButtonView;
import de.zenvevan.presentation.components.views.detailsButtons.DetailsButton;
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonBooking;
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonCall;
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonEmail;
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonFavorite;
import de.zenvevan.presentation.components.views.detailsButtons.buttonsFactory.DetailsButtonWebsiteFactory;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.webservice.response.PCCaddieUserResponse;
import de.zenvevan.utils.StringUtils;
import de.zenvevan.utils.Utils;
import de.zenvevan.utils.UtilsDate;
import de.zenvevan.utils.localNotifications.custom.FavoriteLocalNotificationsManager;

import kotlin.Pair;

/**
 * Here Activity is the de.zenvevan.data model, not the Android Activity.
 */
public class ActivityDetailsFragment extends BaseDetailsFragment<Activity> {

    //region Initialization

    @Override
    public Activity getSelectedObject() {
        return ActivitiesManager.instance().getSelectedMessage();
    }

    @Override
    public void updateUI(final Activity selectedObject) {
        // A null selection leaves the screen as it is, so no text is set and no buttons are added.
        if (selectedObject == null) {
            return;
        }

        //Set Title
        setTitle(selectedObject.getTitle());
        //Set Images in Gallery View
        setMediaOnGalleryView(selectedObject.getImages(), selectedObject.getVideos(), selectedObject.getTitle());

        // The pair carries the booking state label first and its colour second, and both feed the
        // time line below.
        Pair<String, Integer> bookingStateAndColor =
                BookableContentExtKt.getBookingStateTextAndColor(selectedObject, selectedObject);
        String day = UtilsDate.INSTANCE.formatMessageDateAndTime(selectedObject);

        //Set Details Info View
        mDetailsScreenInfoView.setTimeText(day, bookingStateAndColor.getFirst(), bookingStateAndColor.getSecond());
        mDetailsScreenInfoView.setPlaceText(StringUtils.formatPlaceNameString(selectedObject.getPlace(), selectedObject.getPlaceName()));

        //Set Html Text
        loadDetailsHtmlTextOnWebView(selectedObject.getText());

        // Buttons reach the buttons view in this order: booking, call, email, map, website,
        // favorite, register.
        mDetailsButtonsView.addButton(new DetailsButtonBooking(selectedObject));
        //Add Button Call
        mDetailsButtonsView.addButton(new DetailsButtonCall(
                new PhoneNumber(selectedObject.getTitle(), selectedObject.getPhone())));
        //Add Button Email
        mDetailsButtonsView.addButton(new DetailsButtonEmail(selectedObject.getEmail()));

        //Add Button Map
        mDetailsButtonsView.addButtonMap(selectedObject.getLatitude(), selectedObject.getLongitude());

        //Add Button Website
        mDetailsButtonsView.addButton(DetailsButtonWebsiteFactory.Companion.create(selectedObject.getWebsite()));

        //Add Button Favorite
        mDetailsButtonsView.addButton(new DetailsButtonFavorite(selectedObject,
                new DetailsButtonFavorite.FavoriteButtonActionListener() {
                    @Override
                    public void updateObjectForFavoriteState(boolean favorite) {
                        // The manager's stored favorite state is updated first. Then the listener
                        // and analytics are told, and finally the new state goes to the local
                        // notification manager for this activity.
                        ActivitiesManager.instance().updateFavoriteStateForActivity(favorite, selectedObject, new FavoriteActivity());
                        shouldDelegateFavoriteChanges(favorite, selectedObject);
                        FavoriteLocalNotificationsManager.INSTANCE.scheduleFavoriteActivityNotificationIfNecessary(selectedObject, favorite);
                    }
                }));

        // Register button whose target is the external id. Its isValid depends on
        // Utils.isNullOrEmpty for that id.
        mDetailsButtonsView.addButton(new DetailsButton<String>(selectedObject.getExternalId(), getString(R.string.register), R.drawable.icon_enroll) {

            @Override
            public boolean isValid() {
                return !Utils.isNullOrEmpty(targetObject);
            }

            @Override
            public void performClickAction(DetailButtonView view) {
                registerButtonClicked();
            }
        });
    }

    private void registerButtonClicked() {
        // Reads the selection again from the manager at tap time instead of using the object the
        // UI was built from, and returns quietly if there is none.
        Activity activity = getSelectedObject();
        if (activity == null) {
            return;
        }
        boolean isPCCaddieConfigured = PreferencesManager.Companion.instance().isPCCaddieConfigured();
        if (!isPCCaddieConfigured) {

            final CaddieRegistrationDialogFragment dialogFragment = new CaddieRegistrationDialogFragment();
            // The listener is attached right after show. Only a finished registration leads to the
            // URL request, and cancelling does nothing.
            dialogFragment.show(getChildFragmentManager(), CaddieRegistrationDialogFragment.class.getName());

            dialogFragment.setCaddieRegistrationDialogListener(new CaddieRegistrationDialogFragment.CaddieRegistrationDialogListener() {
                @Override
                public void onCaddieRegistrationFinished() {
                    requestPCCaddieExternalUrl();
                }

                @Override
                public void onCaddieRegistrationCanceled() {
                }
            });
        } else {
            requestPCCaddieExternalUrl();
        }
    }

    public void requestPCCaddieExternalUrl(){
        // The progress bar is shown before the request. The handler's success path later clears it
        // through the base handler.
        showLoadingProgressBar();
        UserManager.instance().requestExternalUrlForUser(getSelectedObject().getExternalId(),
                new ActivityDetailsResponseHandler(CallbackType.USER_PC_CADDIE_EXTERNAL_URL));
    }

    @Override
    protected void customizeShareActionsIfNecessary(ShareHelper shareHelper) {
        super.customizeShareActionsIfNecessary(shareHelper);
        // The calendar option takes the selected object's start and end as milliseconds.
        shareHelper.addCalendarOption(getSelectedObject().getStart().getMillis(),
                getSelectedObject().getEnd().getMillis());
    }

    //endregion

    //region Responses

    private class ActivityDetailsResponseHandler extends BaseFragment.BaseResponseHandler<PCCaddieUserResponse> {

        public <T> ActivityDetailsResponseHandler(CallbackType callbackType) {
            super(callbackType);
        }

        @Override
        public boolean handleSuccess(PCCaddieUserResponse response) {
            switch (callbackType) {
                case USER_PC_CADDIE_EXTERNAL_URL:
                    Bundle bundle = new Bundle();
                    // The browser activity receives the URL under the "url.key" extra.
                    bundle.putString("url.key", response.getExternalUrl());
                    Utils.startClassActivityWithExtra(getActivity(),
                            WebBrowserActivity.class, bundle, false);
                    break;
            }
            // Returning false lets the base handler dismiss the loading bar and dialogs after the
            // browser has been started.
            return false;
        }
    }

    //endregion
}
