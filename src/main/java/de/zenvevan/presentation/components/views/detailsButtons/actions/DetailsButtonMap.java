/*
 * Detail button for a map location, titled with the app's map string and shown with a map icon. A
 * tap opens SimpleMapActivity and passes the coordinates as two double extras.
 */
package de.zenvevan.presentation.components.views.detailsButtons.actions;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;

import de.zenvevan.R;
import de.zenvevan.presentation.SimpleMapActivity;
import de.zenvevan.presentation.components.views.detailsButtons.DetailButtonView;
import de.zenvevan.presentation.components.views.detailsButtons.DetailsButton;
import de.zenvevan.utils.ApplicationProvider;
import de.zenvevan.utils.Utils;

public class DetailsButtonMap
        extends DetailsButton<LatLng> {

    public DetailsButtonMap(LatLng latLng) {
        // The title is resolved from the application context when the button is built, so it does
        // not depend on the hosting view.
        super(latLng, ApplicationProvider.context().getString(R.string.map), R.drawable.icon_map);
    }

    @Override
    public boolean isValid() {
        // Uses exact-zero checks on a non-null target: (52.5, 13.4) is valid, while (0.0, 13.4) or
        // (52.5, 0.0) is not.
        return this.targetObject.latitude != 0 && this.targetObject.longitude != 0;
    }

    @Override
    public void performClickAction(DetailButtonView button) {
        Bundle extras = new Bundle();
        // The coordinates are stored as doubles under these two string keys.
        extras.putDouble("simple.map.activity.latitude", targetObject.latitude);
        extras.putDouble("simple.map.activity.longitude", targetObject.longitude);
        // The cast requires the button view to have been created with an Activity context; any
        // other context throws ClassCastException here.
        Utils.startClassActivityWithExtra((Activity) button.getContext(), SimpleMapActivity.class, extras, false);
    }

    @Override
    public String defaultGATracking() {
        return "Map button clicked";
    }
}
