/*
 * Builds a frame at runtime, puts a new map fragment into it and, once the map is ready, reads the
 * latitude and longitude extras, drops one marker there and centres the camera on it. The
 * container gets its id from View.generateViewId because no layout resource gives it one, and the
 * fragment transaction needs an id to target.
 */
package de.zenvevan.presentation;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * A map with one marker, at the point given by the extras that DetailsButtonMap sets.
 */
public class SimpleMapActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * A Google Maps zoom level: larger numbers show a smaller area around the marker.
     */
    private static final float ZOOM_LEVEL = 15f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);

        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(container.getId(), mapFragment).commit();
        // onMapReady runs only once the map exists, so the marker cannot be placed before then.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Bundle extras = getIntent().getExtras();
        // getDouble gives 0.0 for a missing key, so a missing coordinate puts the marker at zero
        // latitude or longitude.
        LatLng position = new LatLng(extras.getDouble("simple.map.activity.latitude"), extras.getDouble("simple.map.activity.longitude"));
        googleMap.addMarker(new MarkerOptions().position(position));
        // Jumps straight to the point without animation.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, ZOOM_LEVEL));
    }
}
