/*
 * Shows interest groups with their icons and, under them, checkable interests. Both row kinds use
 * interests_list_item, each with a different part hidden. A tap flips the Interest object's own
 * checked flag in place, so getInterestsGroups returns the same groups with the user's choices
 * applied. mChanged records that at least one tap happened.
 */
package de.zenvevan.presentation.components.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import de.zenvevan.R;
import de.zenvevan.data.Interest;
import de.zenvevan.data.InterestsGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's interests by group. Tapping an interest toggles it and marks the list changed.
 */
public class InterestsListAdapter extends GroupedListAdapter<InterestsGroup, Interest> {

    /**
     * Only a row tap sets this true, and only setChanged sets it back to false. Two taps on the
     * same row leave it true even though the choice is back where it started.
     */
    private boolean mChanged;

    public InterestsListAdapter(Context context) {
        super(context);
    }

    public boolean isChanged() {
        return mChanged;
    }

    public void setChanged(boolean changed) {
        mChanged = changed;
    }

    /**
     * Returns the adapter's own group list, not a copy, so callers read and can alter the data
     * being shown.
     */
    public ArrayList<InterestsGroup> getInterestsGroups() {
        return mGroups;
    }

    @Override
    protected String getGroupTitle(InterestsGroup group) {
        return group.getName();
    }

    @Override
    protected List<Interest> getChildren(InterestsGroup group) {
        return group.getInterests();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.interests_list_item, parent, false);
            // Hidden only at inflation. A reused convertView here is a group row this method
            // built, so its checkbox is already gone.
            convertView.findViewById(R.id.interestCheckBox).setVisibility(View.GONE);
        }
        InterestsGroup group = getGroup(groupPosition);
        ((TextView) convertView.findViewById(R.id.interestTitleTextView)).setText(group.getName());
        Picasso.get().load(group.getIconUrl()).into((ImageView) convertView.findViewById(R.id.interestIconImageView));
        return convertView;
    }

    @Override
    protected View getChildRow(Interest interest, View rowView, ViewGroup parent) {
        if (rowView == null) {
            rowView = mInflater.inflate(R.layout.interests_list_item, parent, false);
            rowView.findViewById(R.id.interestIconImageView).setVisibility(View.GONE);
        }
        ((TextView) rowView.findViewById(R.id.interestTitleTextView)).setText(interest.getName());
        CheckBox checkBox = rowView.findViewById(R.id.interestCheckBox);
        checkBox.setChecked(interest.isChecked());
        // The listener is replaced on each bind, so a recycled row toggles the interest it shows
        // now. The checkbox is updated by hand because the model, not the view, holds the state.
        rowView.setOnClickListener(v -> {
            interest.setChecked(!interest.isChecked());
            checkBox.setChecked(interest.isChecked());
            mChanged = true;
        });
        return rowView;
    }
}
