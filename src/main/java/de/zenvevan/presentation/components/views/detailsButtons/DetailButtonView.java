/*
 * Renders one DetailsButton model as a row with an icon, a title and an optional coloured details
 * line, and runs the model's action when the row is tapped. The constructor inflates the binding
 * first, then gives the model the view through onInitialized, then fills the row through updateUI.
 * A tap first runs the model's performClickAction, then notifies the optional
 * OnButtonClickedListener with the same model.
 */
package de.zenvevan.presentation.components.views.detailsButtons;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import de.zenvevan.R;
import de.zenvevan.databinding.DetailsScreenButtonBinding;

public class DetailButtonView extends LinearLayout {

    private DetailsScreenButtonBinding viewBinding;
    private DetailsButton<?> mDetailsButtonViewModel;
    private OnButtonClickedListener mClickedListener;

    public DetailButtonView(Context context, DetailsButton<?> detailsButtonDelegate) {
        super(context);
        // Must run before updateUI, because viewBinding stays null until the layout is inflated.
        init();
        this.mDetailsButtonViewModel = detailsButtonDelegate;

        detailsButtonDelegate.onInitialized(this);
        updateUI(detailsButtonDelegate);

    }

    private void init() {
        viewBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.details_screen_button, this, true);
    }

    public void setClickedListener(OnButtonClickedListener listener) {
        mClickedListener = listener;
    }

    public void updateUI(DetailsButton<?> detailsButtonViewModel) {
        // Stored first because setupDetailsTextAndColor reads this field rather than the
        // parameter.
        mDetailsButtonViewModel = detailsButtonViewModel;

        viewBinding.detailsTextView.setText(detailsButtonViewModel.getTitle());

        Drawable drawable = ContextCompat.getDrawable(getContext(), detailsButtonViewModel.getImageResourceId());

        viewBinding.detailsImage.setImageDrawable(drawable);

        // Non-clickable models get no listener here; a listener installed by an earlier updateUI
        // call with a clickable model stays on detailsLayout.
        if (detailsButtonViewModel.isClickable()) {
            setupClickListener(viewBinding.detailsLayout, detailsButtonViewModel);
        }
        setupDetailsTextAndColor();

    }

    public ImageView getImageView() {
        return viewBinding.detailsImage;
    }

    private void setupDetailsTextAndColor() {
        // When details is null, the extra line is hidden; otherwise detailsColor is used as a
        // colour resource id and resolved here.
        if (mDetailsButtonViewModel.details != null) {
            viewBinding.additionalDetailsTextView.setText(mDetailsButtonViewModel.details);
            viewBinding.additionalDetailsTextView.setTextColor(getResources().getColor(mDetailsButtonViewModel.detailsColor));
        } else {
            viewBinding.additionalDetailsTextView.setVisibility(GONE);
        }
    }

    private void setupClickListener(LinearLayout targetView, final DetailsButton<?> detailsButtonViewModel) {
        targetView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                detailsButtonViewModel.performClickAction(DetailButtonView.this);
                // The model's own action runs before the external listener is told about the
                // click.
                shouldNotifyClickAction(detailsButtonViewModel);
            }
        });
    }

    private void shouldNotifyClickAction(DetailsButton detailsButtonViewModel) {
        // The listener is optional; without one, only the model's action runs.
        if (mClickedListener == null) {
            return;
        }
        mClickedListener.onDetailButtonClicked(detailsButtonViewModel);
    }

    public interface OnButtonClickedListener {
        void onDetailButtonClicked(DetailsButton detailsButtonViewModel);
    }
}
