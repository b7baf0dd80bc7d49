/*
 * A compact view that shows the current weather's icon and temperature, and stays hidden until a
 * usable result arrives. refresh asks WeatherManager to load data for a URL, with this view as the
 * listener. A success that has current data fills the view and shows it through updateUI, while an
 * error hides the view again. Tapping the view opens the details screen once
 * setClickListenerForDetailsScreen has been called.
 */
package ro.dralato.weather.widgets

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ro.dralato.weather.R
import ro.dralato.weather.managers.WeatherManager
import ro.dralato.weather.managers.interfaces.WeatherUpdateListener
import ro.dralato.weather.service.webservice.model.Weather
import ro.dralato.weather.widgets.details.WeatherDetailsActivity

class InfoCurrentWeatherView : LinearLayout, WeatherUpdateListener {

    constructor(context: Context) : super(context) { init() }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { init() }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { init() }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int): super(context, attrs, defStyleAttr, defStyleRes) { init() }

    /**
     * Inflating with attach set to true adds the layout's children to this view, so findViewById
     * can find them here.
     */
    fun init() {
        val inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.weather_view_current_info, this, true)
        visibility = GONE
    }

    /**
     * The caller must pass a Weather whose current is not null, or the !! below throws;
     * onWeatherUpdatedSuccess and SmallWeatherView check this before calling.
     */
    fun updateUI(weather: Weather) {
        visibility = VISIBLE
        val currentWeather = weather.current!!

        val symbol = currentWeather.symbol
        // The symbol string is looked up by name as a drawable in this app's package.
        val resourceId = resources.getIdentifier(symbol, "drawable", context.packageName)
        findViewById<ImageView>(R.id.weather_image_view).setImageResource(resourceId)

        // %d needs an integer temperature; for example, 21 gives "21°".
        val weatherTemperature = String.format("%d°", currentWeather.temperature)
        findViewById<TextView>(R.id.weather_temp_text_view).text = weatherTemperature
    }

    fun setClickListenerForDetailsScreen() {
        setOnClickListener {
            context.startActivity(Intent(context, WeatherDetailsActivity::class.java))
        }
    }

    fun refresh(urlString: String?) {
        WeatherManager.instance().loadWeatherDataWithUrl(urlString, this)
    }

    override fun onWeatherUpdatedSuccess(weather: Weather?) {
        // A null result, or one without current data, is ignored and the view keeps its current state.
        weather?:return
        weather.current ?: return
        updateUI(weather)
    }

    /**
     * Any error hides the whole view, whatever it showed before.
     */
    override fun onWeatherUpdatedError(message: String?) {
        visibility = View.GONE
    }
}
