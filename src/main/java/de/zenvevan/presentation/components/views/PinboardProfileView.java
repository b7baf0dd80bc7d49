/*
 * Inflates pinboard_profile_layout through data binding and keeps the binding. Each setter writes
 * one part of the author line through that binding. getProfileImageView hands the image view
 * itself to callers.
 */
package de.zenvevan.presentation.components.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.squareup.picasso.Picasso;

import de.zenvevan.R;
import de.zenvevan.databinding.PinboardProfileLayoutBinding;

/**
 * The author line of the pinboard: profile picture, name and a date.
 */
public class PinboardProfileView extends LinearLayout {

    private PinboardProfileLayoutBinding mViewBinding;

    public PinboardProfileView(Context context) {
        super(context);
        init();
    }

    public PinboardProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinboardProfileView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mViewBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.pinboard_profile_layout, this, true);
    }

    /**
     * A missing url shows the placeholder picture.
     */
    public void setProfileImageUrl(String imageUrl) {
        // Covers both null and an empty string, so no Picasso request is made for them. Picasso
        // rejects an empty path.
        if (TextUtils.isEmpty(imageUrl)) {
            mViewBinding.profileImageView.setImageResource(R.drawable.ic_account_circle);
            return;
        }
        // The placeholder fills the view while the download runs, so no earlier picture shows in
        // the meantime.
        Picasso.get().load(imageUrl).placeholder(R.drawable.ic_account_circle).into(mViewBinding.profileImageView);
    }

    public void setAuthorName(String authorName) {
        // Sets the text as given. A null name clears the line rather than hiding it.
        mViewBinding.authorNameTextView.setText(authorName);
    }

    public void setDateText(String dateText) {
        mViewBinding.dateTextView.setText(dateText);
    }

    /**
     * Returns the live view, so changes a caller makes to it affect the shown profile picture.
     */
    public ImageView getProfileImageView() {
        return mViewBinding.profileImageView;
    }
}
