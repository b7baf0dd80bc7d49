/*
 * Switches a toolbar's background between the two layers of a cross-fade drawable as a
 * RecyclerView scrolls past a header item. setup must run first: it stores the toolbar, installs
 * the drawable as its background and registers this listener. On each scroll, subclasses decide
 * through the two abstract methods whether the effect applies and which adapter position is the
 * header. The listener then keeps a running offset and changes state only when that offset crosses
 * the header height minus the toolbar height.
 */
package de.zenvevan.presentation.components.views

import android.graphics.drawable.TransitionDrawable
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import de.zenvevan.R
import de.zenvevan.utils.ApplicationProvider

abstract class RecyclerViewScrollListenerTranslucentNavigationTransition : RecyclerView.OnScrollListener() {

    private lateinit var toolBar: Toolbar
    private var headerOffset: Int = 0
    private var scrollYOffset: Int = 0 // For compute current offset.
    private var isReachingHeaderFirstTimeToComputeCurrentScrollOffsetForAllOrientations: Boolean = true // For compute current offset.
    private var toolbarTranslucent: Boolean = true

    /**
     * Built once on first use; startTransition(0) jumps straight to the second layer, matching the
     * initial translucent state.
     */
    private val transitionDrawable by lazy {
        val crossFadeDrawable =
            ContextCompat.getDrawable(ApplicationProvider.context(), R.drawable.action_bar_cross_fade) as TransitionDrawable
        crossFadeDrawable.setCrossFadeEnabled(true)
        crossFadeDrawable.startTransition(0)
        return@lazy crossFadeDrawable
    }

    abstract fun validationRuleToPerformTransitionWileScrolling(itemPosition: Int): Boolean
    abstract fun startTransitionAfterItemPosition(): Int

    fun setup(toolbar: Toolbar, recyclerView: RecyclerView) {
        toolBar = toolbar
        toolBar.background = transitionDrawable
        recyclerView.addOnScrollListener(this)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val startTransitionAfterItemPosition =
            startTransitionAfterItemPosition()
        if (!validationRuleToPerformTransitionWileScrolling(
                startTransitionAfterItemPosition
            )
        ) {
            return
        }
        val firstView = recyclerView.getChildAt(0)

        // If first item. Then Compute current offset.
        val currentFirstVisibleItem =
            recyclerView.getChildAdapterPosition(firstView)
        if (currentFirstVisibleItem == startTransitionAfterItemPosition) {
            // Example: a 600 px header and a 100 px toolbar give headerOffset 500.
            headerOffset = firstView.height - toolBar.height

            // We know the total height of the collapsable header.
            if (!isReachingHeaderFirstTimeToComputeCurrentScrollOffsetForAllOrientations) {
                // On coming back to the header after it had left the first position, the offset
                // restarts at the full header height (600 in the example), so scrolling up by 150
                // gives 450 < 500 and the toolbar turns translucent.
                isReachingHeaderFirstTimeToComputeCurrentScrollOffsetForAllOrientations =
                    true
                scrollYOffset = headerOffset + toolBar.height
            }
            // Notice that this block runs each time the user scrolls.
            scrollYOffset += dy // Calculate the new Y offset.
        } else {
            isReachingHeaderFirstTimeToComputeCurrentScrollOffsetForAllOrientations =
                false
            // Any other first item forces the opaque state, since MAX_VALUE is never below
            // headerOffset.
            scrollYOffset = Int.MAX_VALUE
        }
        val newTranslucentStateValue: Boolean = scrollYOffset < headerOffset
        // Only a change of state starts an animation, so repeated scroll events in the same state
        // leave the drawable alone.
        if (toolbarTranslucent != newTranslucentStateValue) {
            toolbarTranslucent = newTranslucentStateValue
            if (toolbarTranslucent) {
                transitionDrawable.startTransition(0)
            } else {
                transitionDrawable.reverseTransition(TRANSLUCENCY_TRANSITION_DELAY_IN_MILLIS)
            }
        }
    }

    companion object {
        private const val TRANSLUCENCY_TRANSITION_DELAY_IN_MILLIS = 400
    }
}
