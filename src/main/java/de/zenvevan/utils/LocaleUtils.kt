/*
 * Applies a custom app language to a Context, fetches strings in a chosen locale, and turns
 * locales into flag emoji. On API 17 and later the locale goes into a copied Configuration and a
 * new Context built from it. Older versions change the Resources configuration directly instead.
 */
package de.zenvevan.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics

import de.zenvevan.managers.PreferencesManager

import java.util.Locale

object LocaleUtils {

    fun setupCustomLocale(context: Context, languageIdentifier: String): Context {
        val myLocale = Locale(languageIdentifier)

        // Also changes the JVM default locale, which affects locale-dependent formatting across
        // the process.
        Locale.setDefault(myLocale)
        val res = context.resources
        val conf = res.configuration
        val newConf = Configuration(conf)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            newConf.setLocale(myLocale)
            val updatedContext = context.createConfigurationContext(newConf)
            // The original context is left unchanged, so callers must use the returned context.
            return updatedContext
        }

        newConf.locale = myLocale

        res.updateConfiguration(newConf, res.displayMetrics)
        return context
    }

    fun updateContextLocaleIfNecessary(context: Context): Context {
        // With no stored language identifier, the context is returned as it is.
        val customLanguageIdentifier = PreferencesManager.instance().preferenceCustomLanguageIdentifier
        return if (customLanguageIdentifier != null) {
            setupCustomLocale(context, customLanguageIdentifier)
        } else context

    }

    fun localeToEmoji(locale: Locale): String {
        val languageCode = locale.language
        // Only the language code is used: it is looked up as a country, and an empty result
        // becomes an empty emoji string.
        val countryCode = findCountryIdentifierFromLocaleIdentifier(languageCode)
        return countryToEmoji(countryCode)
    }

    fun countryToEmoji(countryCode: String?): String {
        // Only the first two characters are used, and they are expected in A–Z. For example, "DE"
        // gives 0x44 - 0x41 + 0x1F1E6 = 0x1F1E9, then 0x1F1EA.
        if (countryCode == null || countryCode.length < 2) {
            return ""
        }

        // Shift the letters A-Z onto the regional indicator symbols that form a flag
        val firstLetter = Character.codePointAt(countryCode, 0) - 0x41 + 0x1F1E6
        val secondLetter = Character.codePointAt(countryCode, 1) - 0x41 + 0x1F1E6

        return String(Character.toChars(firstLetter)) + String(Character.toChars(secondLetter))
    }

    private fun findCountryIdentifierFromLocaleIdentifier(localeIdentifier: String): String {
        val lIdentifier = localeIdentifier.toUpperCase()
        val list = Locale.getAvailableLocales()
        for (locale in list) {
            // Matching needs both the country and the language of an available locale to start
            // with the uppercased identifier. The first such locale in getAvailableLocales order
            // wins, and "" means there was no match.
            val countryStartsWith = locale.country.toUpperCase().startsWith(lIdentifier)
            val languageStartsWith = locale.language.toUpperCase().startsWith(lIdentifier)
            if (countryStartsWith && languageStartsWith) {
                return locale.country
            }
        }

        return ""
    }

    fun getStringByLocal(context: Context, id: Int, locale: Locale): String {
        val res = context.resources
        val conf = res.configuration
        val newConf = Configuration(conf)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            newConf.setLocale(locale)
            val localizedContext = context.createConfigurationContext(newConf)
            return localizedContext.resources.getString(id)

        }

        // Below API 17, the locale is set on the context's own configuration object, which is then
        // used to build a separate Resources with default display metrics.
        var resources: Resources? = context.resources

        val configuration = resources!!.configuration
        configuration.locale = locale

        val dm = DisplayMetrics()
        resources = Resources(context.assets, dm, configuration)
        return resources.getString(id)
    }
}
