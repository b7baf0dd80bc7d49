/*
 * Adds horizontal and bottom spacing to items of a grid laid out by GridLayoutManager, treating
 * numberOfRows as the number of spans per row. Views whose layout params are not grid params keep
 * their offsets unchanged.
 */
package de.zenvevan.presentation.components.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EqualSpaceItemDecoration(var spaceSize: Int, var numberOfRows: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                state: RecyclerView.State) {
        val layoutParams = view.layoutParams as? GridLayoutManager.LayoutParams ?: return

        val positionSpan = layoutParams.spanSize
        val positionIndex = layoutParams.spanIndex

        outRect.bottom = 0 // dont apply this
        outRect.top = 0 // dont apply this

        // items spanning the full row get no horizontal spacing
        if (positionSpan == numberOfRows) {
            return
        }
        // Example with spaceSize 16 and numberOfRows 3: span index 0 gets left 16 and right 4,
        // index 1 gets 4 on each side, and index 2 gets left 4 and right 16.
        if (positionIndex == 0) {
            outRect.left = spaceSize
        }
        if (positionIndex == numberOfRows - 1) {
            outRect.right = spaceSize
        }

        if (outRect.left == 0) {
            outRect.left = spaceSize / 4
        }
        if (outRect.right == 0) {
            outRect.right = spaceSize / 4
        }
        // Bottom spacing goes to the last numberOfRows adapter positions; with 10 items and 3
        // spans, that is positions 7, 8 and 9.
        val itemCount = parent.adapter?.itemCount ?: 0
        if (layoutParams.viewAdapterPosition >= itemCount - numberOfRows) {
            outRect.bottom = spaceSize
        }
    }
}
