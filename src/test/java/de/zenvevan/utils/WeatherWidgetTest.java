/*
 * Checks that the small weather widget, once told to display, loads the checked hotel's weather
 * through StandInBackend and fills in the summary, the temperature and the weather symbol. Loading
 * is asynchronous, so the test idles until text arrives before asserting.
 */
package de.zenvevan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.zenvevan.services.webservice.StandInBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ro.dralato.weather.R;
import ro.dralato.weather.widgets.SmallWeatherView;

/**
 * The weather widget of the lists shows the weather the backend serves for the checked hotel.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherWidgetTest {

    /**
     * As a JUnit rule, StandInBackend wraps each test, so the user, hotel and weather below come
     * from it.
     */
    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Test
    public void theCheckedHotelsWeatherIsLoadedAndShown() {
        // Checks a new user in at the hotel keyed BEACH, making it the checked hotel whose weather
        // is requested.
        StandInBackend.newUserCheckedInTo("BEACH");
        Context context = RuntimeEnvironment.getApplication();
        SmallWeatherView weatherView = new SmallWeatherView(context);

        assertTrue(UtilsGUI.couldDisplayWeatherViewIfNecessary(weatherView, new View(context)));

        TextView summary = weatherView.findViewById(R.id.weather_summary_text_view);
        // idleUntil returns false if the summary never gets text, so the assertion fails instead
        // of hanging.
        assertTrue(StandInBackend.idleUntil(() -> summary.getText().length() > 0));
        assertEquals("Sunny, light breeze", summary.getText().toString());
        assertEquals("26°", ((TextView) weatherView.findViewById(R.id.weather_temp_text_view)).getText().toString());
        ImageView symbol = weatherView.findViewById(R.id.weather_image_view);
        // The symbol is checked through the resource its drawable was created from: clear_day for
        // the sunny weather served.
        assertEquals(R.drawable.clear_day, shadowOf(symbol.getDrawable()).getCreatedFromResId());
    }
}
