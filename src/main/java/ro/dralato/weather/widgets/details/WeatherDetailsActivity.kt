/*
 * Shows the weather of the URL that WeatherManager loaded last. onCreate requests that URL with
 * the activity itself as the listener, so only one of the two callbacks fills the screen. Success
 * fills the current view and builds one row from an inflated forecast item for each hourly and
 * daily entry. Failure shows the message in the summary line and hides both section titles. The
 * background is filled by whatever WeatherDetailsBackgroundListener the opening screen set.
 */
package ro.dralato.weather.widgets.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ro.dralato.weather.R
import ro.dralato.weather.managers.WeatherManager
import ro.dralato.weather.managers.interfaces.WeatherUpdateListener
import ro.dralato.weather.service.webservice.model.Weather
import ro.dralato.weather.widgets.InfoCurrentWeatherView
import ro.dralato.weather.utils.DateUtils
import java.util.Date

/**
 * The weather last loaded by the widgets (current conditions, next hours, next days), over the
 * background that the opening screen provides through WeatherManager.
 */
class WeatherDetailsActivity : AppCompatActivity(), WeatherUpdateListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.weather_details_activity)
        findViewById<View>(R.id.weather_details_close_button).setOnClickListener { finish() }

        // Null when no screen registered one; the background then stays as the layout sets it.
        WeatherManager.instance().weatherDetailsBackgroundListener
            ?.onWeatherDetailsBackgroundRequested(findViewById(R.id.weather_details_background_image_view))

        // With no earlier load lastUrl is null and the manager answers with an error; even a fresh
        // stored answer arrives only after onCreate returns, because it is posted to the main
        // thread.
        WeatherManager.instance().loadWeatherDataWithUrl(WeatherManager.instance().lastUrl, this)
    }

    override fun onWeatherUpdatedSuccess(weather: Weather) {
        findViewById<ProgressBar>(R.id.weather_details_progress_view).visibility = View.GONE
        // Without current conditions only the progress bar is hidden, and the lists keep what they
        // had.
        val current = weather.current ?: return
        findViewById<InfoCurrentWeatherView>(R.id.weather_details_current_view).updateUI(weather)
        findViewById<TextView>(R.id.weather_details_summary_text_view).text = current.summary

        // One instant for all rows, so every hour is compared against the same now.
        val now = Date()
        val hourlyLayout = findViewById<LinearLayout>(R.id.weather_details_hourly_layout)
        // Emptied first, so a repeated delivery replaces the rows instead of adding to them.
        hourlyLayout.removeAllViews()
        weather.hourly.orEmpty().forEach { hour ->
            val time = hour.time ?: return@forEach
            // Each timed hour becomes a vertical item: label, symbol, then e.g. "18°" for a
            // temperature of 18.
            hourlyLayout.addView(createForecastItem(LinearLayout.VERTICAL, formatHour(now, time), hour.symbol, "${hour.temperature}°"))
        }
        // The title shows only when at least one hour had a time.
        findViewById<View>(R.id.weather_details_hourly_title).visibility = if (hourlyLayout.childCount > 0) View.VISIBLE else View.GONE

        val dailyLayout = findViewById<LinearLayout>(R.id.weather_details_daily_layout)
        dailyLayout.removeAllViews()
        weather.daily.orEmpty().forEach { day ->
            val time = day.time ?: return@forEach
            // Weekday and date, joined with a comma and both formatted by DateUtils from the day's
            // time.
            val dayText = DateUtils.parseDateToString(time, DateUtils.FORMAT_FLAGS_EEEE) + ", " +
                    DateUtils.parseDateToString(time, DateUtils.FORMAT_FLAGS_D_MMMM)
            // Passed as maximum, then minimum; the string resource decides how they appear.
            val temperatures = getString(R.string.weather_details_temperature_range, day.temperatureMax, day.temperatureMin)
            dailyLayout.addView(createForecastItem(LinearLayout.HORIZONTAL, dayText, day.symbol, temperatures))
        }
        findViewById<View>(R.id.weather_details_daily_title).visibility = if (dailyLayout.childCount > 0) View.VISIBLE else View.GONE
    }

    override fun onWeatherUpdatedError(message: String?) {
        findViewById<ProgressBar>(R.id.weather_details_progress_view).visibility = View.GONE
        findViewById<TextView>(R.id.weather_details_summary_text_view).text = message
        findViewById<View>(R.id.weather_details_hourly_title).visibility = View.GONE
        findViewById<View>(R.id.weather_details_daily_title).visibility = View.GONE
    }

    /**
     * "Now" for the current hour, the day's name for midnight (tomorrow's as "Tomorrow"), else the
     * time, all in the weather location's time.
     */
    private fun formatHour(now: Date, time: Date): String =
        when (DateUtils.formatHourDisplay(now, time)) {
            DateUtils.WeatherHours.CurrentHour -> getString(R.string.weather_details_now)
            DateUtils.WeatherHours.TomorrowHour -> getString(R.string.tomorrow)
            DateUtils.WeatherHours.NewDayHour -> DateUtils.parseDateToString(time, DateUtils.FORMAT_FLAGS_EEEE)
            else -> DateUtils.parseDateToString(time, DateUtils.FORMAT_FLAGS_HH_MM)
        }

    private fun createForecastItem(orientation: Int, timeText: String, symbol: String?, temperatureText: String): View {
        // Inflated with no parent, so the root's layout params from the XML are dropped.
        // Horizontal rows get theirs below, and vertical items get the parent's defaults when they
        // are added.
        val item = LayoutInflater.from(this).inflate(R.layout.weather_details_forecast_item, null) as LinearLayout
        item.orientation = orientation
        item.findViewById<TextView>(R.id.forecast_time_text_view).text = timeText
        item.findViewById<TextView>(R.id.forecast_temperature_text_view).text = temperatureText
        // No drawable of that name leaves the image empty, as in InfoCurrentWeatherView.
        val symbolId = if (symbol == null) 0 else resources.getIdentifier(symbol, "drawable", packageName)
        item.findViewById<ImageView>(R.id.forecast_symbol_image_view).setImageResource(symbolId)
        if (orientation == LinearLayout.HORIZONTAL) {
            item.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Width 0 with weight 1 gives the time text all the width the row has left, while the
            // symbol and temperature views keep their own widths.
            item.findViewById<TextView>(R.id.forecast_time_text_view).layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
        }
        return item
    }
}
