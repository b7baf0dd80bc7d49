package de.zenvevan.extensions

import android.webkit.WebView

/**
 * @return true if the WebView navigated back in its history
 */
fun WebView.handleBackPressed(): Boolean = if (canGoBack()) {
    // Back is consumed only when history exists; otherwise false lets the caller handle it.
    goBack()
    true
} else {
    false
}
