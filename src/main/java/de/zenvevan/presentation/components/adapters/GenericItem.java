package de.zenvevan.presentation.components.adapters;

/**
 * An item of RecyclerViewAdapterGeneric. Its view type decides which view holder shows it.
 */
public abstract class GenericItem {

    public abstract GenericViewType<?> getViewHolderType();
}
