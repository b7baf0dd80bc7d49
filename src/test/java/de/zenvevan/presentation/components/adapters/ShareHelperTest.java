package de.zenvevan.presentation.components.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The share menu of the details screens: an activity's calendar entry and a recipe's PDF.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    @Test
    public void theMenuSendsThePlainTextAndThePdfAndOffersTheCalendarEntry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File pdf = new File(app.getFilesDir(), "recipe.pdf");
        pdf.createNewFile();
        ShareHelper shareHelper = new ShareHelper("Yoga", "<p>On the beach</p>", "https://example.org/yoga");
        shareHelper.addCalendarOption(1000L, 2000L);
        shareHelper.addPdfOption(pdf);

        shareHelper.displayShareMenuPane(app);

        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Yoga", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("On the beach\nhttps://example.org/yoga", share.getStringExtra(Intent.EXTRA_TEXT));
        Uri pdfUri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://de.zenvevan.fileprovider/files/recipe.pdf", pdfUri.toString());
        Intent calendar = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        assertEquals(2000L, calendar.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
    }
}
