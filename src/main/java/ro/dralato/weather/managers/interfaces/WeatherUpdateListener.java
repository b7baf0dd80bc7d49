package ro.dralato.weather.managers.interfaces;

import ro.dralato.weather.service.webservice.model.Weather;

/**
 * Told on the main thread when a weather request of WeatherManager ends.
 */
public interface WeatherUpdateListener {

    void onWeatherUpdatedSuccess(Weather weather);

    void onWeatherUpdatedError(String message);
}
