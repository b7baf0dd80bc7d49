package ro.dralato.weather.service.webservice.model

import java.util.Date

/**
 * Weather of one place as the feed serves it (keys in snake_case). symbol is the name of the
 * drawable that shows the condition; temperatures are whole degrees Celsius; times are in the form
 * DateUtils.DATE_TIME_LONG_FORMAT, e.g. "2024-06-01T14:00:00+0000".
 */
class Weather {
    var current: Current? = null
    var hourly: ArrayList<Hour>? = null
    var daily: ArrayList<Day>? = null

    class Current {
        var summary: String? = null
        var symbol: String? = null
        var temperature: Int = 0
    }

    class Hour {
        var time: Date? = null
        var symbol: String? = null
        var temperature: Int = 0
    }

    class Day {
        var time: Date? = null
        var summary: String? = null
        var symbol: String? = null
        var temperatureMax: Int = 0
        var temperatureMin: Int = 0
    }
}
