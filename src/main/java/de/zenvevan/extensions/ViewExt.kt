package de.zenvevan.extensions

import android.app.Activity
import android.content.ContextWrapper
import android.view.View

/**
 * The activity this view is shown in, found through the context wrappers around it; null when the
 * view was created with another context.
 */
fun View.getActivity(): Activity? {
    var context = context
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}
