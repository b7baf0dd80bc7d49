package de.zenvevan.presentation.components.interfaces;

/**
 * A fragment that can consume the back press itself, e.g. to step back inside its own content.
 */
public interface FragmentBackHandlerInterface {

    /**
     * Returns true when the fragment handled the back press, so the activity must not.
     */
    boolean couldHandleOnBackPressed();
}
