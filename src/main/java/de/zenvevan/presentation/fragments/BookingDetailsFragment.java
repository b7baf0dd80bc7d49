/*
 * Shows one booking's details: a header with the booked item's title, text and image gallery, a
 * list of expandable detail rows built from the booking, and a red cancel button as the list
 * footer. The booking arrives serialized in the fragment arguments, is read in onCreate and then
 * drives onCreateView. A cancel tap sends a request through the bookings manager, and the response
 * handler swaps in the returned booking and rebuilds the rows and the button. Scrolling moves the
 * header gallery at half speed for a parallax effect, and a registered listener hears of changes
 * only on landscape tablets.
 */
package de.zenvevan.presentation.fragments;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import de.zenvevan.R;
import de.zenvevan.data.booking.BookableContent;
import de.zenvevan.data.booking.Booking;
import de.zenvevan.managers.BookingsManager;
import de.zenvevan.presentation.components.adapters.ExpandableDetailsAdapter;
import de.zenvevan.presentation.components.model.ExpandableItemList;
import de.zenvevan.presentation.components.views.BookingDetailsHeaderView;
import de.zenvevan.presentation.components.views.gallery.GalleryPageView;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.webservice.response.BookingResponse;
import de.zenvevan.utils.BookingFormatter;
import de.zenvevan.utils.GAUtils;
import de.zenvevan.utils.Utils;

import java.util.ArrayList;

public class BookingDetailsFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private static final String EXTRA_BOOKING = "extra.booking";
    /**
     * Converts the header's top offset into the gallery's Y offset; it is negative so the gallery
     * moves against the header's upward movement.
     */
    private static final float PARALAX_FACTOR = -0.5f;

    /**
     * Replaced by the server's copy after a successful cancel, so later reads see the updated
     * booking.
     */
    private Booking<BookableContent> mBooking;
    private ListView mListView;
    private ExpandableDetailsAdapter mExpandableDetailsAdapter;
    private OnBookingDetailsChangesListener mBookingDetailsChangesListener;
    private AppCompatButton mCancelButton;

    public void setBookingDetailsChangesListener(OnBookingDetailsChangesListener bookingDetailsChangesListener) {
        mBookingDetailsChangesListener = bookingDetailsChangesListener;
    }

    public interface OnBookingDetailsChangesListener {
        void onBookingDetailsChanged();
    }

    /**
     * The booking is stored with putSerializable, so it survives fragment re-creation inside the
     * arguments bundle; onCreate reads it back under the same key.
     */
    public static BookingDetailsFragment newInstance(Booking booking) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_BOOKING, booking);
        BookingDetailsFragment fragment = new BookingDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.createFragmentView(R.layout.bookings_details_fragment, inflater, container);
        mListView = (ListView) view.findViewById(R.id.bookingListView);

        BookingDetailsHeaderView headerView = new BookingDetailsHeaderView(getActivity());
        // Header and footer are added before setAdapter, which older Android versions require.
        // Passing false makes them non-clickable, so onItemClick fires only for detail rows.
        mListView.addHeaderView(headerView, mListView, false);

        // Inflated with the list as parent but not attached, so it gets list layout params; it is
        // then added as the footer.
        View buttonRedView = DataBindingUtil.inflate(inflater, R.layout.button_red, mListView, false).getRoot();
        mCancelButton = buttonRedView.findViewById(R.id.actionButton);
        mListView.addFooterView(buttonRedView, null, false);

        // mBooking must already be set here; onCreate fills it and runs before onCreateView.
        BookableContent bookable = mBooking.getBookable();
        headerView.setup(bookable.getTitle(), bookable.getText(), bookable.getImages());

        ArrayList<ExpandableItemList> expandableItemLists = BookingFormatter.createDetails(getContext(), mBooking);
        mExpandableDetailsAdapter = new ExpandableDetailsAdapter(getContext(), expandableItemLists);
        mListView.setAdapter(mExpandableDetailsAdapter);
        mListView.setOnItemClickListener(this);

        // The gallery is looked up inside the header view, which holds it.
        GalleryPageView imageGalleryView = (GalleryPageView) headerView.findViewById(de.zenvevan.R.id.details_images_gallery);
        setImageGalleryViewParallaxEffectOnListViewScrolling(mListView, imageGalleryView);

        setupCancelButton(mBooking);

        defaultGoogleAnalyticsTracking(mBooking);

        return view;
    }

    private void defaultGoogleAnalyticsTracking(Booking<BookableContent> booking) {
        BookableContent bookable = booking.getBookable();
        GAUtils.trackDetailsScreen(Booking.class.getSimpleName() + " " + bookable.getClass().getSimpleName(), bookable.getTitle(), getActivity());
        GAUtils.trackObjectEvent(bookable, mGoogleAnalyticsCategoryPrefix + " Booking", "Detail screen opened", mBooking.getCode(), 0);
    }

    private void setImageGalleryViewParallaxEffectOnListViewScrolling(ListView listView, GalleryPageView imageGalleryView) {
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Runs only while the header is the first visible row; once the header scrolls
                // fully off, the gallery keeps its last offset.
                if (listView.getFirstVisiblePosition() == 0) {
                    View child = listView.getChildAt(0);
                    // Child 0 is the header here, and its top is zero or negative as it scrolls
                    // up. Example: a top of -200 times -0.5 gives a Y of 100, so the gallery
                    // slides down by half the scroll and appears to move at half speed.
                    int scrollY = (child == null) ? 0 : child.getTop();
                    imageGalleryView.setY(scrollY * PARALAX_FACTOR);
                }
            }
        });
    }

    private void setupCancelButton(Booking<BookableContent> booking) {
        // The footer view stays in the list either way; only the button inside it is hidden.
        if (!booking.getCancellable()) {
            mCancelButton.setVisibility(View.GONE);
        } else {
            mCancelButton.setSupportBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red_light)));
            mCancelButton.setVisibility(View.VISIBLE);
            mCancelButton.setText(getString(R.string.cancel_booking));
            mCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.showLoadingDialog(getActivity(), R.style.ProgressDialogTransparentBackgroundTheme);
                    BookingsManager.instance().requestCancelBooking(booking, new BookingDetailsResponseHandler(CallbackType.BOOKING_CANCEL));
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unchecked cast: the arguments hold whatever newInstance put there.
        mBooking = (Booking<BookableContent>) getArguments().getSerializable(EXTRA_BOOKING);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Positions count the header as 0, but getItemAtPosition maps through the header-aware
        // adapter. Because the header and footer are disabled, pos here refers to a detail row.
        ExpandableItemList expandableItemList = (ExpandableItemList) parent.getItemAtPosition(pos);
        // Flips the row's expanded flag, then notifies the adapter so the row is redrawn open or
        // closed.
        expandableItemList.setIsExpanded(!expandableItemList.isExpanded());
        mExpandableDetailsAdapter.notifyDataSetChanged();
    }

    private class BookingDetailsResponseHandler extends BaseResponseHandler<BookingResponse> {

        <T> BookingDetailsResponseHandler(CallbackType callbackType) {
            super(callbackType);
        }

        @Override
        public boolean handleSuccess(BookingResponse bookingResponse) {
            // Only BOOKING_CANCEL is handled; any other callback type leaves the screen unchanged.
            switch (callbackType) {
                case BOOKING_CANCEL:
                    mBooking = bookingResponse.getBooking();
                    updateUI(mBooking);
                    break;
            }
            return false;
        }
    }

    private void updateUI(Booking<BookableContent> booking) {
        // Visibility follows the returned booking; for example, a booking that is no longer
        // cancellable after cancelling hides the button.
        mCancelButton.setVisibility(booking.getCancellable() ? View.VISIBLE : View.GONE);

        ArrayList<ExpandableItemList> expandableItemLists = BookingFormatter.createDetails(getContext(), booking);
        mExpandableDetailsAdapter.updateDataSet(expandableItemLists);

        // Both resource flags must be true; on phones or portrait tablets the listener is not
        // called.
        boolean landscapeTablet = getResources().getBoolean(R.bool.is_tablet) && getResources().getBoolean(R.bool.is_landscape);
        if (mBookingDetailsChangesListener != null && landscapeTablet) {
            mBookingDetailsChangesListener.onBookingDetailsChanged();
        }
    }
}
