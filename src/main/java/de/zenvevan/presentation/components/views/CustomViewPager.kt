/*
 * ViewPager that sizes its height to the current page when the height is unconstrained, and keeps
 * parent containers from taking over horizontal drags. On touch, it records the down position and
 * asks the parent not to intercept once the pager itself intercepts or a move passes a small
 * threshold in either direction. For measuring, it prefers the page reported by a
 * CustomViewPagerAdapter, captured in setAdapter, then falls back to the child at the current
 * index or the first child.
 */
package de.zenvevan.presentation.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class CustomViewPager : ViewPager {

    private var mDownX = 0f
    private var customAdapter: CustomViewPagerAdapter? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        customAdapter = adapter as? CustomViewPagerAdapter
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val result = super.onInterceptTouchEvent(ev)
        // The pager's own interception result is returned unchanged; only the parent is told to
        // stop intercepting.
        if (result || isHorizontallySwiping(ev))
            parent.requestDisallowInterceptTouchEvent(true)
        return result
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The height is remeasured only when it is UNSPECIFIED. For example, a page that measures
        // 300 px tall fixes the pager at exactly 300 px.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            var height = measuredHeight
            val widthSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY)

            if (childCount > 0) {
                val v = getCurrentView()

                if (v != null) {
                    v.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED))
                    height = v.measuredHeight
                }
            }

            super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        }
    }

    private fun isHorizontallySwiping(event: MotionEvent) = when (event.actionMasked) {
        MotionEvent.ACTION_DOWN -> {
            mDownX = event.x
            false
        }

        MotionEvent.ACTION_MOVE -> {
            // Example: a down at x=100 and a move to x=94 give a distance of 6, above the 5 px
            // threshold, so it counts as a swipe; a move to 97 does not.
            if ((mDownX - event.x) > 0 && mDownX - event.x > SWIPE_MIN_DISTANCE) {
                true
            } else {
                (mDownX - event.x) < 0 && -(mDownX - event.x) > SWIPE_MIN_DISTANCE
            }
        }

        else -> false
    }

    private fun getCurrentView(): View? {
        return customAdapter?.getCurrentView() ?: getChildAt(currentItem) ?: getChildAt(0)
    }

    companion object {
        private const val SWIPE_MIN_DISTANCE = 5f
    }
}
