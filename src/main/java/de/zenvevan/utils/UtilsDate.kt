package de.zenvevan.utils

import android.content.Context
import android.text.format.DateUtils

import de.zenvevan.R
import de.zenvevan.data.Activity

import java.util.Formatter

import org.joda.time.DateTime
import org.joda.time.DateTimeFieldType
import org.joda.time.Instant
import org.joda.time.Interval
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat

object UtilsDate {

    const val EEE_dd_MM = "EEE dd/MM"
    const val EEE_DD_MMM_YYYY_HH_MM_SS_ZZZ = "EEE, dd MMM yyyy HH:mm:ss zzz"
    const val yyyyMMdd = "yyyyMMdd"

    var FORMAT_FLAGS_EEEE_D_MMMM_YYYY = DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE
    var FORMAT_FLAGS_EEEE_D_MMMM_YYYY_HH_MM =
        DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE

    var FORMAT_FLAGS_HH_MM = DateUtils.FORMAT_SHOW_TIME
    var FORMAT_FLAGS_DD_MM_YY =
        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NUMERIC_DATE
    var FORMAT_FLAGS_DD_MM_YY_HH_MM = DateUtils.FORMAT_SHOW_TIME or FORMAT_FLAGS_DD_MM_YY

    private val DATE_TIME_FORMAT: DateTimeFormatter = ISODateTimeFormat.dateOptionalTimeParser()

    private var TimeFromToParametrised = "%1\$s - %2\$s"

    /**
     * The fields hold the display zone's wall-clock time, but the zone is the device default. So
     * millis match the real instant only when both zones have the same offset.
     */
    val nowDateInHotelTimeZone: DateTime
        get() = LocalDateTime.now(TimeZoneManager.displayTimeZone).toDateTime()

    fun isTomorrow(millisUTC: Long): Boolean {
        // LocalDate(millis) and LocalDate.now() both use the device zone, not the display zone.
        return LocalDate(millisUTC) == LocalDate.now().plusDays(1)
    }

    fun isToday(millisUTC: Long): Boolean {
        return LocalDate(millisUTC) == LocalDate.now()
    }

    fun formatStartTime(dateTime: DateTime): String {
        val time = parseDateMillisToLocalizedDateFormat(dateTime.millis, FORMAT_FLAGS_HH_MM)
        return ApplicationProvider.context().getString(R.string.message_time_from, time)
    }

    fun formatMessageTime(message: Activity, context: Context): String {
        // A missing start becomes 0, the epoch. The end must be set, or this throws a
        // NullPointerException.
        val startTime = if (message.start != null) message.start!!.millis else 0L
        val endTime = message.end!!.millis

        var displayTime = ""
        val time1 = parseDateMillisToLocalizedDateFormat(startTime, FORMAT_FLAGS_HH_MM)
        val time2 = parseDateMillisToLocalizedDateFormat(endTime, FORMAT_FLAGS_HH_MM)

        // When neither flag is set, the result stays empty.
        if (message.isShowStartTime && message.isShowEndTime) {
            displayTime = String.format(TimeFromToParametrised, time1, time2)
        } else if (message.isShowStartTime) {
            displayTime = context.getString(R.string.message_time_from, time1)
        } else if (message.isShowEndTime) {
            displayTime = context.getString(R.string.message_time_to, time2)
        }

        return displayTime
    }

    fun formatMessageDateAndTime(message: Activity): String {

        val startTimeUTC = if (message.start != null) message.start!!.millis else 0L
        val endTimeUTC = message.end!!.millis

        return if (message.isShowStartTime && message.isShowEndTime) {
            parseDateRangeToLocalizedDateFormat(startTimeUTC, endTimeUTC, FORMAT_FLAGS_DD_MM_YY_HH_MM)
        } else if (message.isShowStartTime) {
            parseDateMillisToLocalizedDateFormat(startTimeUTC, FORMAT_FLAGS_DD_MM_YY_HH_MM)
        } else if (message.isShowEndTime) {
            parseDateMillisToLocalizedDateFormat(endTimeUTC, FORMAT_FLAGS_DD_MM_YY_HH_MM)
        } else {
            // When neither time is shown, only the start's date is printed.
            parseDateMillisToLocalizedDateFormat(startTimeUTC, FORMAT_FLAGS_DD_MM_YY)
        }
    }

    fun formatStartDate(activityStartDate: DateTime, mContext: Context): String {

        val startTimeUTC = activityStartDate.millis

        val currentYear = LocalDateTime.now().get(DateTimeFieldType.year())
        val eventYear = activityStartDate.get(DateTimeFieldType.year())

        val isEventYearSame = currentYear == eventYear

        // The year is shown only when it differs from the current year on the device.
        val formatFlag = if (isEventYearSame) DateUtils.FORMAT_SHOW_DATE else DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR

        return if (UtilsDate.isToday(startTimeUTC)) {
            mContext.getString(R.string.today) + ", " + UtilsDate.parseDateMillisToLocalizedDateFormat(startTimeUTC, formatFlag)
        } else if (UtilsDate.isTomorrow(startTimeUTC)) {
            mContext.getString(R.string.tomorrow) + ", " + UtilsDate.parseDateMillisToLocalizedDateFormat(startTimeUTC, formatFlag)
        } else {
            UtilsDate.parseDateMillisToLocalizedDateFormat(startTimeUTC, formatFlag or DateUtils.FORMAT_SHOW_WEEKDAY)
        }
    }

    /*
     * Get Ratio Of Elapsed Time of given time between given two points.
     *
     * Ratio is calculated using current time, so we need the hotel time to be correct
     */
    fun ratioOfElapsedTimeUsingHotelCurrentTime(startDate: Long, endDate: Long): Double {
        return ratioOfElapsedTime(nowDateInHotelTimeZone.millis, startDate, endDate)
    }


    /**
     * calculate if the input date param is between start (inclusive) and end date (exclusive)
     * @param date date to check
     * @param startDate beginning of interval
     * @param endDate end of interval
     * @return if the date param is between start and end date
     */
    fun isDateBetweenInterval(date: DateTime, startDate: DateTime, endDate: DateTime): Boolean {
        // Joda's Interval throws IllegalArgumentException when the end is before the start.
        return Interval(startDate, endDate).contains(date)
    }

    fun getEndOfDay(date: DateTime?): DateTime {
        var date = date
        if (date == null) {
            date = DateTime()
        }
        // Gives 23:59:59.999 of the same day in the date's own zone. A null date means now in the
        // device zone.
        return date.withTimeAtStartOfDay().millisOfDay().withMaximumValue()
    }

    fun getStartOfDay(date: DateTime?): DateTime {
        var date = date
        if (date == null) {
            date = DateTime()
        }
        return date.withTimeAtStartOfDay()
    }

    fun formatDateRange(startTimeInMillis: Long, endTimeInMillis: Long, flags: Int): String {

        // Zero or negative millis count as absent. If both are absent, the result is an empty
        // string.
        val startDateAvailable = startTimeInMillis > 0
        val endDateAvailable = endTimeInMillis > 0

        return if (startDateAvailable && endDateAvailable) {
            parseDateRangeToLocalizedDateFormat(startTimeInMillis, endTimeInMillis, flags)
        } else if (startDateAvailable) {
            parseDateMillisToLocalizedDateFormat(startTimeInMillis, flags)
        } else if (endDateAvailable) {
            parseDateMillisToLocalizedDateFormat(endTimeInMillis, flags)
        } else {
            ""
        }
    }

    fun parseDateMillisToLocalizedDateFormat(timeInMillis: Long, flags: Int): String {
        // Passing the same instant as start and end makes formatDateRange print a single point in
        // time.
        return parseDateRangeToLocalizedDateFormat(timeInMillis, timeInMillis, flags)
    }

    fun parseDateRangeToLocalizedDateFormat(startTimeInMillis: Long, endTimeInMillis: Long, flags: Int): String {
        // Formats in the display time zone, not the device zone.
        val timeZone = TimeZoneManager.displayTimeZone
        return DateUtils.formatDateRange(
                ApplicationProvider.context(), Formatter(StringBuilder()),
                startTimeInMillis, endTimeInMillis, flags, timeZone.id
        ).toString()
    }

    fun stringToDateTime(dateString: String): DateTime {
        // Accepts an ISO date with an optional time part. Throws IllegalArgumentException on other
        // text.
        return DATE_TIME_FORMAT.parseDateTime(dateString)
    }

    /**
     * A null string gives null. An invalid pattern or unparsable text also yields null, because
     * both throw IllegalArgumentException.
     */
    fun stringToDateTime(dateString: String?, pattern: String): DateTime? {
        var result: DateTime? = null
        if (dateString == null) {
            return result
        }


        try {
            val parser = DateTimeFormat.forPattern(pattern)
            result = DateTime.parse(dateString, parser)
        } catch (exception: IllegalArgumentException) {
            // an unparsable date yields null
        }

        return result
    }

    /**
     * Build a DateTime with time parts and hotel now date.
     *
     * @param hourOfDay Hour in hotel time to be parsed into a DateTime
     * @param minute Minute of hour in hotel time to be parsed into a DateTime
     *
     * @return Returns DateTime in hotel time.
     */
    fun createDateTimeFromHotelNowDate(hourOfDay: Int, minute: Int): DateTime {
        return nowDateInHotelTimeZone.withTime(hourOfDay, minute, 0, 0)
    }

    fun roundDateToMinutesInterval(dateTime: DateTime, minutesInterval: Int): DateTime {
        val minutes = dateTime.minuteOfHour
        // Math.round rounds halves up. With an interval of 15, minute 52 becomes 45 and minute 53
        // becomes 60. The value 60 is moved into the next hour because withMinuteOfHour rejects
        // it. Seconds and millis are kept.
        val roundedMinute = Math.round(minutes.toFloat() / minutesInterval) * minutesInterval
        return if (roundedMinute == 60)
            dateTime.plusHours(1).withMinuteOfHour(0)
        else
            dateTime.withMinuteOfHour(roundedMinute)

    }

    fun getRemainingTime(utcExpiryTime: String?): String {
        if (utcExpiryTime != null) {
            // Parse the UTC time string
            val futureInstant = Instant.parse(utcExpiryTime)

            // Get the current time
            val now = Instant.now()


            // Calculate the difference in milliseconds
            val durationMillis = futureInstant.millis - now.millis

            // Convert the duration to hours and minutes
            val minutes = (durationMillis / Constants.MILLISECONDS_IN_MINUTE % 60).toInt()
            // Whole days are dropped by the modulo. For example, 26 h 30 min left gives hours 2
            // and minutes 30. A past expiry gives negative values.
            val hours = (durationMillis / Constants.MILLISECONDS_IN_HOUR % 24).toInt()

            return String.format(
                ApplicationProvider.context().getString(R.string.buffet_app_remaining_time),
                hours,
                minutes
            )
        }

        return ""
    }

    fun isCurrentTimeWithinRange(startTime: String, endTime: String): Boolean {
        val currentTime = LocalTime.now()
        val currentTimeString = String.format("%02d:%02d", currentTime.hourOfDay, currentTime.minuteOfHour)
        // Compares "HH:mm" text by character, so both bounds must be zero-padded 24-hour "HH:mm".
        // Both ends are inclusive. A range whose start is later than its end, such as one crossing
        // midnight, matches no time. The current time comes from the device zone.
        return currentTimeString >= startTime && currentTimeString <= endTime
    }


    /**
     * return current day value according to the Joda Day Value, with Sunday mapped to 0
     */
    fun getCurrentDayIndex(): Int {

        val dateTime = Instant.now().toDateTime()

        // Joda counts Monday = 1 to Sunday = 7. Only Sunday is remapped, to 0, so Monday to
        // Saturday stay 1 to 6. Uses the device default zone.
        return if (dateTime!!.dayOfWeek == 7)
            0
        else
            dateTime.dayOfWeek
    }

    fun eventPassed(utcEventEndTime: String?): Boolean {
        if (utcEventEndTime != null) {
            // Parse the UTC time string
            val futureInstant = Instant.parse(utcEventEndTime)

            // Get the current time
            val now = Instant.now()

            // Calculate the difference in milliseconds
            val durationMillis = futureInstant.millis - now.millis

            // An end exactly at the current instant does not count as passed.
            return durationMillis < 0
        }

        // A missing end time counts as passed.
        return true
    }

    /*
     * Get Ratio Of Elapsed Time of given time between given two points.
     * for example:
     * 0.5 will be the ratio of 100 between 0 and 200.
     *
     * */
    fun ratioOfElapsedTime(currentTime: Long, startDate: Long, endDate: Long): Double {
        // Calculate elapsed time since start date
        val elapsedTime = (currentTime - startDate).toDouble()

        // Before the start and at or after the end both give 0.0, never 1.0. This also rules out
        // dividing by zero, since equal start and end always return here. Example: 100 between 0
        // and 200 gives 0.5.
        if (elapsedTime <= 0 || currentTime >= endDate) {
            return 0.0
        }

        // Calculate total time between start and end dates
        // Calculate ratio of elapsed time of total time
        // Ratio is calculated between 0 and 1 where 0 means elapsed time is baseline of total time and
        // 1 means elapsed time is higher limit of total time
        return elapsedTime / (endDate - startDate)
    }


}
