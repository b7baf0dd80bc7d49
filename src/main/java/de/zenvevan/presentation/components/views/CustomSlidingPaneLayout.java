package de.zenvevan.presentation.components.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

/**
 * The sliding pane of the dual-pane screens: the list pane, and the details pane that slides over
 * it when both do not fit. Its panes take their width from LayoutParams.weight.
 */
public class CustomSlidingPaneLayout extends SlidingPaneLayout {

    public CustomSlidingPaneLayout(Context context) {
        super(context);
    }

    public CustomSlidingPaneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSlidingPaneLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
