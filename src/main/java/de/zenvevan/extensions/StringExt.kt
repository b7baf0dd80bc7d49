/*
 * Text helpers for accent-insensitive matching, character filtering, capitalization and URL
 * encoding. Accents are stripped by NFD normalization, which splits letters into a base letter
 * plus combining marks that a regex then removes.
 */
package de.zenvevan.extensions

import timber.log.Timber
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.Normalizer
import java.util.regex.Pattern

/**
 * Also ignores case: "Café" contains "CAFE" because both sides become "cafe".
 */
fun String.containsTextExcludingDiacritics(query: String) =
    this.excludeDiacritics().toLowerCase().contains(query.excludeDiacritics().toLowerCase())

fun String.excludeDiacritics(): String {
    val nfdNormalizedString = Normalizer.normalize(this, Normalizer.Form.NFD)
    return nfdNormalizedString.replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")
}

fun String.getOnlyStrings(): String {
    // Keeps only ASCII letters and spaces, so "é1" becomes an empty string.
    val pattern = Pattern.compile("[^a-z A-Z]")
    val matcher = pattern.matcher(this)
    return matcher.replaceAll("")
}

/**
 * Also drops non-ASCII characters that have no ASCII base letter, which excludeDiacritics keeps.
 */
fun String.getOnlyAscii(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD).replace("[^\\p{ASCII}]".toRegex(), "")

fun String.formatStringWithTitleCaseFormat() = this.toLowerCase().capitalize()

fun String.capitalizeWords(): String = split(" ").joinToString(" ") { it.capitalize() }

fun String.formatStringWithCapitalizedWords() = this.toLowerCase().capitalizeWords()

fun String.encodeUTF8():String{
    return try {
        URLEncoder.encode(this, "UTF-8")
    } catch (e: UnsupportedEncodingException) {
        // On failure the error is logged and an empty string is returned.
        Timber.e("UTF8 encoding failed:$e")
        ""
    }
}
