package de.zenvevan.presentation.components.interfaces;

/**
 * A fragment told when the details pane of its sliding layout has been closed.
 */
public interface SlidingPaneFragmentInterface {

    void detailsPaneClosed();
}
