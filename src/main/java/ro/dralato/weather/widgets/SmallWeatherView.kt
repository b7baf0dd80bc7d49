/*
 * A weather panel that shows a progress bar while data loads, then either the current weather or a
 * not-available message. refreshData starts a load through WeatherManager with this view as the
 * listener. A success goes to updateUI and an error goes to displayNotAvailableWeatherMessage.
 * Every outcome ends in enableWeatherNotAvailableUIComponents, which hides the progress bar and
 * reveals the panel. Taps on the panel or its details button open the details screen, but a tap on
 * the panel does so only while weather is available.
 */
package ro.dralato.weather.widgets

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import ro.dralato.weather.R
import ro.dralato.weather.managers.WeatherManager
import ro.dralato.weather.managers.interfaces.WeatherUpdateListener
import ro.dralato.weather.service.webservice.model.Weather
import ro.dralato.weather.widgets.details.WeatherDetailsActivity

class SmallWeatherView : RelativeLayout, WeatherUpdateListener {

    constructor(context: Context) : super(context) { init() }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { init() }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { init() }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int): super(context, attrs, defStyleAttr, defStyleRes) { init() }

    /**
     * The inner panel starts hidden, and the click listeners are attached once here.
     */
    fun init() {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.weather_view_small, this, true)
        val weatherView = findViewById<LinearLayout>(R.id.weather_view)
        weatherView.visibility = GONE
        findViewById<ImageButton>(R.id.weather_details_button).setOnClickListener { showDetailsScreen() }
        setOnClickListener { showDetailsScreen() }
        // This must come after setOnClickListener, because attaching a listener makes the view
        // clickable; it keeps the details screen from opening before weather is available.
        isClickable = false
    }

    fun refreshData(url: String) {
        // The spinner shows for the length of the request and is hidden again by both callback
        // paths.
        findViewById<ProgressBar>(R.id.progress_view).visibility = View.VISIBLE
        WeatherManager.instance().loadWeatherDataWithUrl(url, this)
    }

    private fun showDetailsScreen() {
        context.startActivity(Intent(context, WeatherDetailsActivity::class.java))
    }

    private fun updateUI(weather: Weather) {
        val current = weather.current

        // Without current data the not-available state is shown, which also ends loading.
        if (current != null) {
            // The nested info view fills in the icon and temperature and makes itself visible,
            // which the call below confirms.
            findViewById<InfoCurrentWeatherView>(R.id.info_current_weather_view).updateUI(weather)
            findViewById<TextView>(R.id.weather_summary_text_view).text = current.summary
            enableWeatherNotAvailableUIComponents(false)
        } else {
            enableWeatherNotAvailableUIComponents(true)
        }
    }

    private fun displayNotAvailableWeatherMessage(message: String) {
        // The error message takes the place of the summary text.
        findViewById<TextView>(R.id.weather_summary_text_view).text = message
        enableWeatherNotAvailableUIComponents(true)
    }

    /**
     * Passing true hides the info view and the details button and turns off panel clicks, while
     * false shows them and turns clicks on. Either way, loading ends and the panel becomes
     * visible.
     */
    private fun enableWeatherNotAvailableUIComponents(isWeatherNotAvailable: Boolean) {
        val visibility = if (isWeatherNotAvailable) View.GONE else View.VISIBLE
        findViewById<InfoCurrentWeatherView>(R.id.info_current_weather_view).visibility = visibility
        findViewById<ImageButton>(R.id.weather_details_button).visibility = visibility

        isClickable = !isWeatherNotAvailable

        findViewById<ProgressBar>(R.id.progress_view).visibility = View.GONE

        val weatherView = findViewById<LinearLayout>(R.id.weather_view)
        weatherView.visibility = View.VISIBLE
    }

    override fun onWeatherUpdatedSuccess(weather: Weather) {
        updateUI(weather)
    }

    override fun onWeatherUpdatedError(message: String) {
        displayNotAvailableWeatherMessage(message)
    }
}
