package ro.dralato.weather.managers.interfaces;

import android.widget.ImageView;

/**
 * Fills the background of the weather details screen, e.g. with a blurred picture of the screen
 * it was opened from.
 */
public interface WeatherDetailsBackgroundListener {

    void onWeatherDetailsBackgroundRequested(ImageView backgroundImageView);
}
