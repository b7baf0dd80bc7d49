/*
 * Helpers over a fragment list that act only on fragments implementing the back-handler or
 * sliding-pane interface.
 */
package de.zenvevan.extensions

import androidx.fragment.app.Fragment
import de.zenvevan.presentation.components.interfaces.FragmentBackHandlerInterface
import de.zenvevan.presentation.components.interfaces.SlidingPaneFragmentInterface

/**
 * An empty list, or one where no back-handling fragment is willing, yields false.
 */
fun List<Fragment>.shouldHandleOnBackPressedInternally(): Boolean =
    filterIsInstance<FragmentBackHandlerInterface>().filter { it.couldHandleOnBackPressed() }.isNotEmpty()

fun List<Fragment>.delegateClosedStateOfDetailsPaneInSlidingLayout() {
    filterIsInstance<SlidingPaneFragmentInterface>().forEach {
        it.detailsPaneClosed()
    }
}
