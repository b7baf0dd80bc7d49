package de.zenvevan.presentation.components.adapters;

import android.view.ViewGroup;

/**
 * A view type of RecyclerViewAdapterGeneric, implemented by enums: it builds the view holder of
 * its items and gives their width in grid spans.
 */
public interface GenericViewType<T> {

    GenericViewHolder<?> createViewHolder(ViewGroup parent);

    int computeSpanSize(int totalNumberOfRows);

    /**
     * The view type id: by default the enum constant's ordinal.
     */
    default int getOrdinal() {
        return ((Enum<?>) this).ordinal();
    }
}
