package de.zenvevan.presentation.components.model.directory.design;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.zenvevan.data.directory.DirectoryContent;
import de.zenvevan.presentation.components.model.directory.DirectoryItem;

import java.io.Serializable;

/**
 * How the rows of a directory list look. A design builds or rebinds the row of one entry.
 */
public abstract class DirectoryItemDesign implements Serializable {

    public abstract DirectoryItem.ITEM_DESIGN_TYPE getType();

    /**
     * rowView is a row this design built before, or null.
     */
    public abstract View getView(DirectoryContent content, View rowView, ViewGroup parent, LayoutInflater inflater);
}
