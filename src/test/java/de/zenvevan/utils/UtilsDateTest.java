/*
 * Checks that a checked hotel's time zone becomes the display zone for formatting, for Joda's
 * default zone and for the weather module's offset. Clearing the hotel brings back the JVM zone.
 * It also pins down the date helpers: rounding to minute intervals, the elapsed ratio, half-open
 * intervals, time-of-day ranges, parsing failures and formatting when ends are missing. The
 * display zone is global, so every test leaves it cleared.
 */
package de.zenvevan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.zenvevan.data.Hotel;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

import ro.dralato.weather.managers.WeatherManager;

/**
 * The hotel's time zone as the display zone of dates and weather, and the date rules built on it.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsDateTest {

    @After
    public void tearDown() {
        // Passing null resets the display zone to the system zone after each test, so Tokyo set by
        // one test cannot shift the times that another test formats.
        TimeZoneManager.INSTANCE.updateDisplayTimeZoneFromHotel(null);
    }

    /**
     * The UTC offset is given in seconds, as the hotel data stores it, e.g. 9 * 3600 for Tokyo.
     */
    private static Hotel hotelIn(String timeZone, long utcOffsetSeconds) {
        Hotel hotel = new Hotel();
        hotel.setTimezone(timeZone);
        hotel.setTimezoneUtcOffset(utcOffsetSeconds);
        return hotel;
    }

    @Test
    public void checkedHotelZoneBecomesTheDisplayZoneAndNoHotelRestoresTheSystemZone() {
        TimeZoneManager.INSTANCE.updateDisplayTimeZoneFromHotel(hotelIn("Asia/Tokyo", 9 * 3600));

        assertEquals(DateTimeZone.forID("Asia/Tokyo"), TimeZoneManager.INSTANCE.getDisplayTimeZone());
        // Setting the hotel zone also replaces DateTimeZone.getDefault, so any Joda code that
        // formats without an explicit zone now uses the hotel's zone.
        assertEquals(DateTimeZone.forID("Asia/Tokyo"), DateTimeZone.getDefault());
        // seconds in, milliseconds out, also for the weather module
        assertEquals(9 * 3600 * 1000L, TimeZoneManager.INSTANCE.getDisplayedTimeZoneOffset());
        assertEquals(9 * 3600 * 1000L, WeatherManager.getTimeZoneOffset());
        // formatted in the hotel's zone: 00:00 UTC is 09:00 in Tokyo
        assertEquals("09:00", UtilsDate.INSTANCE.parseDateMillisToLocalizedDateFormat(0L,
                android.text.format.DateUtils.FORMAT_SHOW_TIME | android.text.format.DateUtils.FORMAT_24HOUR));

        TimeZoneManager.INSTANCE.updateDisplayTimeZoneFromHotel(null);
        // With no hotel, the display zone falls back to the JVM default zone, and the offset to
        // its raw offset, which leaves daylight saving out.
        assertEquals(TimeZone.getDefault().getID(), TimeZoneManager.INSTANCE.getDisplayTimeZone().getID());
        assertEquals(TimeZone.getDefault().getRawOffset(), TimeZoneManager.INSTANCE.getDisplayedTimeZoneOffset());
    }

    @Test
    public void roundingToIntervalsMovesSixtyMinutesIntoTheNextHour() {
        // With a 15-minute interval the time is rounded to the nearest step: 52 / 15 is about
        // 3.47, giving 45; 53 / 15 is about 3.53, giving 60, which rolls over into 11:00 of the
        // next hour.
        DateTime date = new DateTime(2024, 6, 1, 10, 52, DateTimeZone.UTC);
        assertEquals(date.withMinuteOfHour(45), UtilsDate.INSTANCE.roundDateToMinutesInterval(date, 15));
        assertEquals(new DateTime(2024, 6, 1, 11, 0, DateTimeZone.UTC),
                UtilsDate.INSTANCE.roundDateToMinutesInterval(date.withMinuteOfHour(53), 15));
    }

    @Test
    public void elapsedRatioIsZeroOutsideTheInterval() {
        // Taking the first argument as the moment: 100 within 0..200 gives 0.5, while -1 before
        // the start and 200 exactly at the end both give 0, so the end itself counts as outside.
        assertEquals(0.5, UtilsDate.INSTANCE.ratioOfElapsedTime(100, 0, 200), 0.0);
        assertEquals(0.0, UtilsDate.INSTANCE.ratioOfElapsedTime(-1, 0, 200), 0.0);
        assertEquals(0.0, UtilsDate.INSTANCE.ratioOfElapsedTime(200, 0, 200), 0.0);
    }

    @Test
    public void intervalsIncludeTheirStartAndExcludeTheirEnd() {
        DateTime start = new DateTime(2024, 6, 1, 10, 0, DateTimeZone.UTC);
        DateTime end = start.plusHours(2);
        // The interval is half-open: the start counts as inside and the end as outside.
        assertTrue(UtilsDate.INSTANCE.isDateBetweenInterval(start, start, end));
        assertFalse(UtilsDate.INSTANCE.isDateBetweenInterval(end, start, end));
        // Ranges are given as HH:mm strings; the whole day matches at any time, while the reversed
        // range 23:59 to 00:00 is expected not to match.
        assertTrue(UtilsDate.INSTANCE.isCurrentTimeWithinRange("00:00", "23:59"));
        assertFalse(UtilsDate.INSTANCE.isCurrentTimeWithinRange("23:59", "00:00"));
    }

    @Test
    public void unparsableDatesAndMissingEndsHaveDefinedResults() {
        // A string that does not fit the given pattern gives null instead of throwing.
        assertNull(UtilsDate.INSTANCE.stringToDateTime("1.6.2024", "yyyy-MM-dd"));
        // Without a pattern, an ISO timestamp ending in Z is read as UTC; the millis are compared
        // so that the zone of the result does not matter.
        assertEquals(new DateTime(2024, 6, 1, 0, 0, DateTimeZone.UTC).getMillis(),
                UtilsDate.INSTANCE.stringToDateTime("2024-06-01T00:00:00Z").getMillis());
        // A missing date counts as already passed, just like one long ago.
        assertTrue(UtilsDate.INSTANCE.eventPassed(null));
        assertTrue(UtilsDate.INSTANCE.eventPassed("2000-01-01T00:00:00Z"));
        // A range whose two ends are both 0 formats to an empty string.
        assertEquals("", UtilsDate.INSTANCE.formatDateRange(0, 0, UtilsDate.INSTANCE.getFORMAT_FLAGS_DD_MM_YY()));
    }
}
