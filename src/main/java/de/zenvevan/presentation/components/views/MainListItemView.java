/*
 * Inflates main_list_item_view into itself and keeps its three text views. updateItemWithActivity
 * rebinds them from a de.zenvevan.data.Activity, not the Android Activity class.
 */
package de.zenvevan.presentation.components.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import de.zenvevan.R;
import de.zenvevan.data.Activity;
import de.zenvevan.utils.UtilsDate;

/**
 * An activity row: its title, its time and, when it has one, its place.
 */
public class MainListItemView extends FrameLayout {

    private TextView mNameTextView;
    private TextView mTimeTextView;
    private TextView mPlaceTextView;

    public MainListItemView(Context context) {
        super(context);
        init();
    }

    public MainListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MainListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The returned binding is discarded and the views are looked up by id. attachToParent true
        // makes this FrameLayout their parent.
        DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.main_list_item_view, this, true);
        mNameTextView = findViewById(R.id.nameTxt);
        mTimeTextView = findViewById(R.id.timeTxt);
        mPlaceTextView = findViewById(R.id.placeTxt);
    }

    public void updateItemWithActivity(Activity activity) {
        mNameTextView.setText(activity.getTitle());
        // The time text is built by UtilsDate from the whole activity and the context.
        mTimeTextView.setText(UtilsDate.INSTANCE.formatMessageTime(activity, getContext()));

        String placeName = activity.getPlaceName();
        mPlaceTextView.setText(placeName);
        // Null or empty place names hide the line. Visibility is reset on each call, so a reused
        // view shows the place again when the next activity has one.
        mPlaceTextView.setVisibility(TextUtils.isEmpty(placeName) ? GONE : VISIBLE);
    }
}
