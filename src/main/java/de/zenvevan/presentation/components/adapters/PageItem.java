package de.zenvevan.presentation.components.adapters;

import android.content.Context;
import android.view.View;

/**
 * One page of a gallery pager, which builds its own view.
 */
public interface PageItem {

    View getView(Context context);
}
