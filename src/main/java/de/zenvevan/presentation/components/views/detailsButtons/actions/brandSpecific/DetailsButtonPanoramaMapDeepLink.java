/*
 * Shows a map button for a string link and, on tap, opens the maps tab of the main navigation with
 * that link handed to a web-browser fragment. The button appears only when the checked hotel's
 * custom settings enable the map and the link contains the map-link fragment. A tap builds the
 * browser bundle, attaches it to the tab intent and starts the intent with no animation.
 */
package de.zenvevan.presentation.components.views.detailsButtons.actions.brandSpecific;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import de.zenvevan.R;
import de.zenvevan.data.Hotel;
import de.zenvevan.managers.HotelManager;
import de.zenvevan.presentation.components.views.detailsButtons.DetailButtonView;
import de.zenvevan.presentation.components.views.detailsButtons.DetailsButton;
import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType;
import de.zenvevan.presentation.fragments.CustomWebBrowserFragment;
import de.zenvevan.utils.ApplicationProvider;
import de.zenvevan.utils.Utils;

public class DetailsButtonPanoramaMapDeepLink extends DetailsButton<String> {
    public static final String PANORAMA_MAP_LINK = "www.resort-map.example/map/";

    public DetailsButtonPanoramaMapDeepLink(String targetObject) {
        super(targetObject, ApplicationProvider.context().getString(R.string.map),
                R.drawable.icon_pin);
    }

    @Override
    public boolean isValid() {
        Hotel hotel = HotelManager.instance().getCheckedHotel();
        // The conditions are checked left to right, so each null check guards the call after it.
        // The match is by substring, so a link with any scheme in front or any path after the
        // fragment still qualifies.
        return targetObject != null
                && hotel != null
                && hotel.getCustomSettings() != null
                && hotel.getCustomSettings().isShowMap()
                && targetObject.contains(PANORAMA_MAP_LINK);
    }

    @Override
    public void performClickAction(DetailButtonView detailButtonView) {
        // The context of the button view is cast straight to Activity, so this button must sit in
        // a view hosted by an Activity.
        navigateToMapFragment((Activity) detailButtonView.getContext(), targetObject);
    }

    private void navigateToMapFragment(final Activity activity, final String url) {
        Bundle bundle = CustomWebBrowserFragment.createBundleCustomWebBrowserFragment(url);

        Intent intent = Utils.createIntentToStartMainNavigationOnTab(NavigationItemType.MAPS,
                null, null);

        intent.putExtras(bundle);
        activity.startActivity(intent);
        // Zero for both the enter and exit animation makes the switch to the maps tab instant.
        activity.overridePendingTransition(0, 0);
    }
}
