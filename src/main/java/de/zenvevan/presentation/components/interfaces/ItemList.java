package de.zenvevan.presentation.components.interfaces;

import android.view.View;

/**
 * One list row model: the object it wraps and how that object is written into a row view.
 */
public interface ItemList<T> {

    void updateView(View view, T item);

    T getObject();
}
