/*
 * Builds a centred vertical layout of an image above a CustomFontTextView, all in code. It then
 * switches between two states: the favourite icon with the no-items text, or a given text alone
 * with the image gone.
 */
package de.zenvevan.presentation.components.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.zenvevan.R;

/**
 * The message a list screen shows in place of an empty list: an icon above a text, both built in
 * code.
 */
public class NoContentView extends LinearLayout {

    private ImageView mImageView;
    private TextView mTextView;

    public NoContentView(Context context) {
        super(context);
        init();
    }

    public NoContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 16 dp converted to pixels and truncated by the cast. Density 1.5 gives 24 px, and
        // density 2.625 gives 42 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        mImageView = new ImageView(getContext());
        addView(mImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // A CustomFontTextView, so the message uses the app font when one is loaded.
        mTextView = new CustomFontTextView(getContext());
        mTextView.setGravity(Gravity.CENTER);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The empty favourites list: the favourite icon with the no-items text.
     */
    public void loadDefaultView() {
        mImageView.setImageResource(R.drawable.ic_favorite);
        // Needed because loadViewOnlyWithText hides the image. With it, either method can follow
        // the other.
        mImageView.setVisibility(VISIBLE);
        mTextView.setText(R.string.no_items);
    }

    public void loadViewOnlyWithText(String text) {
        // Only the visibility changes. The last image resource stays set and returns if
        // loadDefaultView is called.
        mImageView.setVisibility(GONE);
        mTextView.setText(text);
    }
}
