package de.zenvevan.presentation.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView

class CustomWebView : WebView {
    /**
     * A negative value such as DEFAULT_MAX_HEIGHT leaves the height uncapped; zero or more caps
     * it.
     */
    private var maxHeight = DEFAULT_MAX_HEIGHT
    private var calculatedHeightMeasureSpec = 0

    companion object {
        const val DEFAULT_MAX_HEIGHT = -1
        const val MAX_HEIGHT_THRESHOLD = 1
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes)

    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        calculatedHeightMeasureSpec = heightMeasureSpec
        // This is read before super.onMeasure, so it holds the height from the previous pass. The
        // first pass always sees 0 and is capped only when the cap is zero.
        val measuredHeight = measuredHeight
        if (maxHeight >= 0 && measuredHeight >= maxHeight) {
            calculatedHeightMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthMeasureSpec, calculatedHeightMeasureSpec)
    }
}
