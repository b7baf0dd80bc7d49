/*
 * Feeds an expandable list of booking groups, starting empty until updateDataSet supplies groups.
 * Each group header shows either a localized date or, for groups without a date, a fixed section
 * title. Each booking is drawn by a BookingListItemView. Dividers depend on position: the first
 * group hides its top divider, and the last child of each group hides its bottom divider. Rows are
 * recycled through holders kept in view tags.
 */
package de.zenvevan.presentation.components.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.R;
import de.zenvevan.data.booking.BookableContent;
import de.zenvevan.data.booking.Booking;
import de.zenvevan.data.booking.BookingsGroup;
import de.zenvevan.presentation.components.views.BookingListItemView;
import de.zenvevan.utils.UtilsDate;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class BookingsListAdapter extends BaseExpandableListAdapter {

    private LayoutInflater mInflater;
    /**
     * Starts empty so counts are zero before the first updateDataSet; later it is the caller's
     * list itself.
     */
    private ArrayList<BookingsGroup> bookingsGroups = new ArrayList<>();
    private Context mContext;

    public BookingsListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public int getGroupCount() {
        return bookingsGroups.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Assumes the group list holds no null entries, because there is no null check here.
        return bookingsGroups.get(i).getBookings().size();
    }

    @Override
    public Object getGroup(int i) {
        return bookingsGroups.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return bookingsGroups.get(i).getBookings().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so the list view is told not to treat them as stable identities
        // across data changes.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        ViewHolderGroup holder;
        if (convertView == null) {
            // Header rows are inflated through data binding, but the binding itself is not kept;
            // the holder holds direct view references.
            ViewDataBinding binding = DataBindingUtil.inflate(mInflater, R.layout.bookings_group_view, parent, false);
            convertView = binding.getRoot();
            holder = new ViewHolderGroup();
            holder.mTitleTextView = convertView.findViewById(R.id.groupViewTitle);
            holder.mTopDividerView = convertView.findViewById(R.id.topDividerView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderGroup) convertView.getTag();
        }
        BookingsGroup group = bookingsGroups.get(groupPosition);
        holder.mTitleTextView.setText(formatGroupTitle(group));
        // The divider is hidden for the first group so nothing draws above the top header.
        holder.mTopDividerView.setVisibility(groupPosition == 0 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    /**
     * Groups without a date get a section title: an empty group gets the reservations header and a
     * non-empty one the services header. Dated groups are formatted with flags named for a
     * weekday, day, month and year layout.
     */
    private String formatGroupTitle(BookingsGroup group) {
        DateTime date = group.getDate();
        if (date == null) {
            if (group.getBookings().isEmpty()) {
                return mContext.getString(R.string.bookings_reservations_header);
            } else {
                return mContext.getString(R.string.bookings_services_header);
            }
        }
        return UtilsDate.INSTANCE.parseDateMillisToLocalizedDateFormat(date.getMillis(),
                UtilsDate.INSTANCE.getFORMAT_FLAGS_EEEE_D_MMMM_YYYY());
    }

    @Override
    public View getChildView(int i, int i1, boolean isLastChild, View convertView, ViewGroup viewGroup) {

        ViewHolderItem holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.booking_list_item, viewGroup, false);
            holder = new ViewHolderItem();
            holder.mBookingListItemView = convertView.findViewById(R.id.bookingListItemView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderItem) convertView.getTag();
        }
        Booking<BookableContent> booking = bookingsGroups.get(i).getBookings().get(i1);
        holder.mBookingListItemView.update(booking);
        // The divider below the last booking in each group is hidden, so groups are not closed by
        // a line.
        holder.mBookingListItemView.setDividerViewVisibility(isLastChild ? View.GONE : View.VISIBLE);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    public void updateDataSet(ArrayList<BookingsGroup> bookingsGroups) {
        // The passed list is kept by reference, not copied; the groups, their children and any
        // item ids are read from it on the next layout.
        this.bookingsGroups = bookingsGroups;
        notifyDataSetChanged();
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        // The base class sets the sign bit when combining ids; Math.abs flips the result back to a
        // positive value.
        return Math.abs(super.getCombinedChildId(groupId, childId));
    }

    public ArrayList<BookingsGroup> getBookingsGroups() {
        return bookingsGroups;
    }

    private static class ViewHolderGroup {
        TextView mTitleTextView;
        View mTopDividerView;
    }

    private static class ViewHolderItem {
        BookingListItemView mBookingListItemView;
    }
}
