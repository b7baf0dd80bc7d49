/*
 * Builds share texts by loading a template string resource and filling its placeholders in order.
 * Each argument is either an Int, resolved as a string resource through the application context,
 * or a String, used as it is.
 */
package de.zenvevan.utils.brandConfig

import de.zenvevan.R
import de.zenvevan.utils.ApplicationProvider
import de.zenvevan.utils.Constants

object BrandParametrizedStrings {
    fun recommendMessageTranslation(): String {
        // Arguments are positional: the app name is passed twice, once before and once after the
        // store link constant, so the template's placeholders are filled in that order.
        return format(
            R.string.recommend_message_parametrized,
            R.string.app_name,
            Constants.APP_GOOGLE_PLAY_LINK,
            R.string.app_name
        )
    }

    fun recommendSubjectTranslation(): String {
        return format(
            R.string.recommend_subject_parametrized,
            R.string.app_name
        )
    }

    private fun format(
        parametrisedStringKey: Int,
        vararg argumentsStringsKeys: Any
    ): String {
        val context = ApplicationProvider.context()

        // Integer arguments are string resource ids, strings are used as they are
        val argumentsStrings = argumentsStringsKeys.map { argument ->
            when (argument) {
                is String -> argument
                is Int -> context.getString(argument)
                else -> Unit
            }
        }

        // String.format consumes the resolved arguments in order, so their order must match the
        // placeholders in the template.
        return context.getString(parametrisedStringKey).format(*argumentsStrings.toTypedArray())
    }
}
