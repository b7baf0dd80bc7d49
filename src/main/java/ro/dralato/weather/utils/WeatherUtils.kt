/*
 * Applies a chosen locale to a context and reads back a context's first configured locale, each
 * through the API its Android version provides.
 */
package ro.dralato.weather.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import java.util.Locale

fun setupCustomLocale(context: Context, locale: Locale): Context {
    Locale.setDefault(locale)
    val resources = context.resources
    var config = resources.configuration
    // Works on a copy, so from API 17 the given context keeps its settings and only the returned
    // context carries the new locale.
    config = Configuration(config)
    var ctx = context
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        config.setLocale(locale)
        ctx = context.createConfigurationContext(config)
    }
    else {
        // Before API 17 the given context's resources are changed in place, and that same context
        // is returned.
        config.locale = locale
        resources.updateConfiguration(config, resources.displayMetrics)
    }
    return ctx
}

fun currentLanguageOfApplicationContext(context: Context): Locale {
    val resources = context.resources
    val config = resources.configuration
    val sysLocale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        config.locales[0]
    } else {
        config.locale
    }
    return sysLocale
}
