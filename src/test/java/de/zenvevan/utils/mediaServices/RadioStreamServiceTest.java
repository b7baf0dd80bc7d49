/*
 * Toggles the checked hotel's radio stream twice, as the home tile does. Each call to
 * startOrStopRadioService only records a service intent on the activity, so the test delivers
 * those intents to one ServiceController by hand. The first intent starts foreground playback once
 * the media player finishes preparing; the second stops playback and leaves the foreground.
 */
package de.zenvevan.utils.mediaServices;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import de.zenvevan.data.RadioStream;
import de.zenvevan.managers.HotelManager;
import de.zenvevan.services.webservice.StandInBackend;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The checked hotel's radio stream, toggled the way the home radio tile does.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioStreamServiceTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Test
    public void theHotelRadioPlaysInTheForegroundUntilStopped() {
        StandInBackend.newUserCheckedInTo("BEACH");
        // The radio stream comes from the hotel options that StandInBackend served for the BEACH
        // check-in.
        RadioStream radio = HotelManager.instance().getCheckedHotel().getCustomOptions().getRadioStream();
        // Registering the URL with ShadowMediaPlayer gives the stream a 600000 ms duration and a
        // 50 ms preparation delay, so preparation finishes instead of failing on an unknown
        // source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(radio.getUrl()), new ShadowMediaPlayer.MediaInfo(600_000, 50));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        RadioStreamService.Companion.startOrStopRadioService(home, radio);
        // The recorded start intent is taken from the activity and used to create the service and
        // deliver start id 1.
        Intent play = shadowOf(home).getNextStartedService();
        ServiceController<RadioStreamService> service = Robolectric.buildService(RadioStreamService.class, play).create().startCommand(0, 1);
        // Idling 100 ms passes the 50 ms preparation delay, so playback has begun by the time of
        // the checks.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(RadioStreamService.Companion.isRadioPlaying());
        // A foreground notification must exist while playing.
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());

        // a second tap on the tile sends the stop action
        RadioStreamService.Companion.startOrStopRadioService(home, radio);
        // The second intent goes to the same service instance with start id 2, so the stop acts on
        // the running player.
        service.withIntent(shadowOf(home).getNextStartedService()).startCommand(0, 2);
        assertFalse(RadioStreamService.Companion.isRadioPlaying());
        assertTrue(shadowOf(service.get()).isForegroundStopped());
    }
}
