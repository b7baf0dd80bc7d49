/*
 * Formats and classifies dates for weather display in the weather location's time zone, whose
 * offset comes from WeatherManager.getTimeZoneOffset. Instants are shifted by that offset and then
 * read either in UTC or in the device zone after removing the device offset. formatHourDisplay
 * combines the hour and day helpers to label a forecast hour. getHours changes one shared static
 * Calendar.
 */
package ro.dralato.weather.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

import ro.dralato.weather.managers.WeatherManager;

public class DateUtils {
    public static final String DATE_TIME_FORMAT = "yyyy-MMM-dd HH:mm:ss";
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final long ONE_MINUTE = 60 * 1000L;
    public static final long ONE_HOUR = 60 * ONE_MINUTE;
    public final static long ONE_DAY = 24 * ONE_HOUR;
    public static final String DATE_TIME_LONG_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZZZZ";
    public static final int FORMAT_FLAGS_EEEE = android.text.format.DateUtils.FORMAT_SHOW_WEEKDAY;
    public static final int FORMAT_FLAGS_HH_MM = android.text.format.DateUtils.FORMAT_SHOW_TIME;
    public static int FORMAT_FLAGS_D_MMMM = android.text.format.DateUtils.FORMAT_NO_YEAR | android.text.format.DateUtils.FORMAT_SHOW_DATE;

    private DateUtils() {

    }

    private static final Calendar sCalendar = Calendar.getInstance();

    public static String parseDateToString(Date date, int flags) {
        Formatter f = new Formatter(new StringBuilder());
        long offset = WeatherManager.getTimeZoneOffset();
        // Adding the weather offset and then formatting in UTC shows the weather location's
        // wall-clock time; for example, 12:00 UTC with a +3h offset prints 15:00.
        long dateTime = date.getTime() + offset;

        Context context = WeatherManager.instance().getApplicationContext();
        // Start and end are the same instant, so formatDateRange prints a single date or time as
        // selected by the flags.
        String dateString = android.text.format.DateUtils.formatDateRange(context, f, dateTime, dateTime, flags, TimeZone.getTimeZone("UTC").getID()).toString();
        return dateString;
    }

    public static double periodOfTimeInHours(Date date1, Date date2) {
        // Both operands are truncated to whole epoch hours, so two times within the same hour
        // differ by 0.
        return (getTimeInHours(date1) - getTimeInHours(date2));
    }

    public static double getTimeInHours(Date date) {
        // This is long division done before the conversion to double, so 90 minutes after an hour
        // boundary gives 1.0, not 1.5.
        return (date.getTime()) / ONE_HOUR;
    }

    public static WeatherHours formatHourDisplay(Date currentDate, Date previousDate) {
        // The checks run in priority order: the same hour as the current date comes first, then
        // midnight tomorrow, then any other midnight, and everything else is DefaultHour.
        if (periodOfTimeInHours(currentDate, previousDate) == 0) {
            return WeatherHours.CurrentHour;
        }
        if (isTomorrow(previousDate) && getHours(previousDate) == 0) {
            return WeatherHours.TomorrowHour;
        }
        if (getHours(previousDate) == 0) {
            return WeatherHours.NewDayHour;
        } else {
            return (WeatherHours.DefaultHour);
        }
    }


    private static int getHours(Date date) {
        // The device offset includes daylight saving. Shifting by the weather offset minus the device
        // offset makes the device-zone calendar read the weather location's hour.
        long timeZoneOffset = sCalendar.getTimeZone().getOffset(date.getTime());
        long timeZoneOffsetFromWeather = WeatherManager.getTimeZoneOffset();

        // Example: with a weather offset of +2h and a device offset of +1h, the instant moves
        // forward by 1h, so a device reading of 11:00 becomes 12:00.
        sCalendar.setTimeInMillis(date.getTime() + (timeZoneOffsetFromWeather - timeZoneOffset));

        return sCalendar.get(Calendar.HOUR_OF_DAY);
    }

    private static boolean isTomorrow(Date date) {
        long time = date.getTime();
        long offset = WeatherManager.getTimeZoneOffset();
        time += offset - TimeZone.getDefault().getOffset(time);
        // After shifting so the device zone reads weather-local time and moving back one day,
        // being "today" in the device zone means the date is tomorrow there.
        time -= ONE_DAY;
        return android.text.format.DateUtils.isToday(time);
    }

    public static boolean isYesterday(Date date) {
        long time = date.getTime();
        long offset = WeatherManager.getTimeZoneOffset();
        // Unlike isTomorrow, the device offset is not removed: the method adds the weather offset
        // and one day, then asks whether the result falls on today in the device zone.
        time += offset;
        time += ONE_DAY;
        return android.text.format.DateUtils.isToday(time);
    }

    public static Date formatDateToUTCTimeZone(Date date) {
        if (date == null) {
            return null;
        }
        // Formatting and re-parsing with the same UTC formatter returns the same instant cut to
        // whole seconds; for example, a date carrying 500 ms comes back without them.
        SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss", Locale.getDefault());
        sourceFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String newDate = sourceFormat.format(date);
        Date newDateToReturn = null;
        try {
            newDateToReturn = sourceFormat.parse(newDate);
        } catch (ParseException e) {
            // A parse failure yields null rather than the input date.
            return null;
        }
        return newDateToReturn;
    }

    public enum WeatherHours {
        CurrentHour, TomorrowHour, NewDayHour, DefaultHour
    }
}
