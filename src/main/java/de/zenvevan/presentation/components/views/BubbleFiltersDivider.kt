package de.zenvevan.presentation.components.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts spaceBetweenCells between neighbouring bubbles of the horizontal filter row: n bubbles take
 * n * width + (n - 1) * spaceBetweenCells.
 */
class BubbleFiltersDivider(private val spaceBetweenCells: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = if (parent.getChildAdapterPosition(view) == 0) 0 else spaceBetweenCells
    }
}
