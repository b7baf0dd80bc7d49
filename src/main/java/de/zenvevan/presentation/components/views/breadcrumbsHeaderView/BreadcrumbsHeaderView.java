/*
 * Section header row that shows a title between a left and a right arrow image and forwards arrow
 * taps to a listener. Every constructor inflates the same layout into the view itself, so the
 * title and arrows exist before any other method runs. updateHeaderView sets the text and listener
 * for each row, and the scroll listener drives arrow visibility and enabled state.
 */
package de.zenvevan.presentation.components.views.breadcrumbsHeaderView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import de.zenvevan.R;

public class BreadcrumbsHeaderView extends LinearLayout {

  private TextView mTitleTextView;
  private ImageView mLeftImage, mRightImage;
  private NavigationButtonClickedListener mTappedListener;

  public BreadcrumbsHeaderView(Context context) {
    super(context);
    init();
  }

  public BreadcrumbsHeaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public BreadcrumbsHeaderView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  public BreadcrumbsHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  public void updateHeaderView(String header, NavigationButtonClickedListener listener) {
    // The listener is replaced on every bind; while it is null, the click handlers set in init
    // ignore arrow taps.
    mTappedListener = listener;
    mTitleTextView.setText(header);

  }

  private void init() {
    // With attachToRoot true, the layout's views become children of this LinearLayout, which is
    // why the findViewById calls below on this view find them.
    DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.breadcrumbs_header_view, this, true);

    mTitleTextView = this.findViewById(R.id.breadcrumbs_header_title);

    mLeftImage = this.findViewById(R.id.breadcrumbs_left_image);
    mRightImage = this.findViewById(R.id.breadcrumbs_right_image);

    // Both arrows are tinted with the same gray colour resource.
    int colorFont = ContextCompat.getColor(getContext(), R.color.font_gray_dark);
    mLeftImage.setColorFilter(colorFont);
    mRightImage.setColorFilter(colorFont);

    mLeftImage.setOnClickListener(view -> {
      if (mTappedListener != null) {
        mTappedListener.onClickedBackButton(view);
      }
    });
    mRightImage.setOnClickListener(view -> {
      if (mTappedListener != null) {
        mTappedListener.onClickedForwardButton(view);
      }
    });
  }

  /**
   * Set navigation buttons' visibility
   */
  public void setNavigationButtonsVisibility(int visibility) {
    mLeftImage.setVisibility(visibility);
    mRightImage.setVisibility(visibility);
  }

  public void enableNavigationButtons(int currentPosition, int totalNumberGroups) {
    // Check if buttons should be enabled or not, depending on current group position
    boolean enableLeftButton = currentPosition != 0;
    boolean enableRightButton = currentPosition != totalNumberGroups - 1;

    setImageViewEnabledStatus(mRightImage, enableRightButton);
    setImageViewEnabledStatus(mLeftImage, enableLeftButton);
  }

  private void setImageViewEnabledStatus(ImageView imageView, boolean enabled) {
    imageView.setEnabled(enabled);
    // A disabled image is drawn at alpha 63 of 255, about a quarter opacity, and since it is also
    // disabled, taps on it do not run its click listener.
    int imageAlpha = enabled ? 255 : 63;
    imageView.setImageAlpha(imageAlpha);
  }

  public interface NavigationButtonClickedListener {
    void onClickedBackButton(View view);

    void onClickedForwardButton(View view);
  }
}
