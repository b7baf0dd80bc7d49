/*
 * Shows a fixed list of conventions, kept as given or empty when null. Each row shows the title
 * and the start to end range, formatted with the day, month and year flags. Its about button
 * passes the convention and the row's list position to the delegate set by setDelegate. Taps on
 * the row itself are left to the list.
 */
package de.zenvevan.presentation.components.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import de.zenvevan.R;
import de.zenvevan.data.Convention;
import de.zenvevan.utils.UtilsDate;

import java.util.ArrayList;

/**
 * The user's conventions, each with its dates and an "about" button.
 */
public class ConventionsListAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final ArrayList<Convention> mConventions;
    /**
     * May stay null; a tap on the about button then does nothing.
     */
    private ConventionsAdapterButtonsDelegate mDelegate;

    public ConventionsListAdapter(Context context, ArrayList<Convention> conventions) {
        mInflater = LayoutInflater.from(context);
        // A null list gives an empty adapter instead of failing in getCount.
        mConventions = conventions != null ? conventions : new ArrayList<>();
    }

    public void setDelegate(ConventionsAdapterButtonsDelegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public int getCount() {
        return mConventions.size();
    }

    @Override
    public Convention getItem(int position) {
        return mConventions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.convention_list_item, parent, false);
            // A focusable button would keep the list from receiving row clicks and long presses.
            convertView.findViewById(R.id.conventionAboutButton).setFocusable(false);
        }
        final Convention convention = getItem(position);
        ((TextView) convertView.findViewById(R.id.conventionTitleTextView)).setText(convention.getTitle());
        // A missing start or end date is passed on as 0 milliseconds instead of null.
        long start = convention.getStart() != null ? convention.getStart().getMillis() : 0;
        long end = convention.getEnd() != null ? convention.getEnd().getMillis() : 0;
        ((TextView) convertView.findViewById(R.id.conventionDateTextView))
                .setText(UtilsDate.INSTANCE.formatDateRange(start, end, UtilsDate.INSTANCE.getFORMAT_FLAGS_DD_MM_YY()));

        final View rowView = convertView;
        // Set again on every bind, so a recycled row reports the convention, position and row it
        // shows now.
        convertView.findViewById(R.id.conventionAboutButton).setOnClickListener(v -> {
            if (mDelegate != null) {
                // The list may have header rows, so the delegate gets the row's position in the
                // list, which is what it checks the row with.
                int listPosition = parent instanceof AdapterView ? ((AdapterView<?>) parent).getPositionForView(rowView) : position;
                mDelegate.aboutButtonClicked(convention, listPosition);
            }
        });
        return convertView;
    }

    /**
     * The delegate receives the tapped convention and its position in the list.
     */
    public interface ConventionsAdapterButtonsDelegate {
        void aboutButtonClicked(Convention convention, int position);
    }
}
