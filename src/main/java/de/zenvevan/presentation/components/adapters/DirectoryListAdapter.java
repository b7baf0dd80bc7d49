/*
 * Holds the children of one directory folder at a time: setDataSet replaces them and redraws the
 * list. getView hands each row to the DirectoryItemDesign given at construction, with the recycled
 * view and this adapter's inflater, so the design alone decides how rows are built and reused.
 * Item ids are the row positions.
 */
package de.zenvevan.presentation.components.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import de.zenvevan.data.directory.DirectoryContent;
import de.zenvevan.data.directory.DirectoryFolder;
import de.zenvevan.presentation.components.model.directory.design.DirectoryItemDesign;

import java.util.ArrayList;

/**
 * The entries of one directory folder, in the rows of the given design.
 */
public class DirectoryListAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    /**
     * Fixed for the adapter's lifetime; every row goes through it.
     */
    private final DirectoryItemDesign mDesign;
    /**
     * Starts empty, so getCount is 0 before the first setDataSet.
     */
    private ArrayList<DirectoryContent> mContents = new ArrayList<>();

    public DirectoryListAdapter(Context context, DirectoryItemDesign design) {
        mInflater = LayoutInflater.from(context);
        mDesign = design;
    }

    /**
     * A null folder empties the list.
     */
    public void setDataSet(DirectoryFolder directoryFolder) {
        mContents = directoryFolder != null ? directoryFolder.getChildren() : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mContents.size();
    }

    @Override
    public DirectoryContent getItem(int position) {
        return mContents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is passed through so the design can rebind a recycled row instead of
        // inflating a new one.
        return mDesign.getView(getItem(position), convertView, parent, mInflater);
    }
}
