/*
 * Inflates stay_count_down_view into this FrameLayout and keeps its hotel-name and days-left text
 * views. update copies both texts from a StayCountDownViewModel.
 */
package de.zenvevan.presentation.components.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import de.zenvevan.R;

/**
 * A card with the hotel of the coming stay and the days left until it starts.
 */
public class StayCountDownView extends FrameLayout {

    private TextView mHotelNameTextView;
    private TextView mDaysLeftTextView;

    public StayCountDownView(Context context) {
        super(context);
        init();
    }

    public StayCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StayCountDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // attachToRoot true puts the inflated layout inside this view, so the findViewById calls
        // below find its children.
        LayoutInflater.from(getContext()).inflate(R.layout.stay_count_down_view, this, true);
        mHotelNameTextView = findViewById(R.id.stay_hotel_name_text_view);
        mDaysLeftTextView = findViewById(R.id.stay_days_left_text_view);
    }

    public void update(StayCountDownViewModel viewModel) {
        mHotelNameTextView.setText(viewModel.getHotelName());
        // The view does no date arithmetic and shows whatever days-left text the view model gives.
        // Each call replaces both lines.
        mDaysLeftTextView.setText(viewModel.getDaysLeftText());
    }
}
