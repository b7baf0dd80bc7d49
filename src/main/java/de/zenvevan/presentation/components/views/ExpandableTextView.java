/*
 * Text block that shows HTML text in a single-line view and, when that line is cut off, lets a tap
 * toggle a multi-line view with the full text. update sets the same text on both views and
 * registers a layout listener. onGlobalLayout then checks the laid-out single line for an
 * ellipsis, adds the arrow icon and click handling only if text was cut, reveals the line and
 * removes itself. onClick flips isExpanded, swaps the arrow, shows or hides the multi-line view
 * and empties or refills the single line.
 */
package de.zenvevan.presentation.components.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import de.zenvevan.R;
import de.zenvevan.utils.UtilsGUI;

public class ExpandableTextView extends LinearLayout implements ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener {

    private TextView    mTextViewSingleLine;
    private TextView    mTextViewMultipleLines;

    /**
     * Starts false, so the first tap expands.
     */
    private boolean     isExpanded;

    public ExpandableTextView(Context context) {
        super(context);

        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet set, int defStyle, int defRes) {
        super(context, set, defStyle, defRes);
        init();
    }

    private void init() {

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        DataBindingUtil.inflate(layoutInflater, R.layout.expandable_text_view, this, true);

        mTextViewSingleLine = findViewById(R.id.singleLineTextView);
        mTextViewMultipleLines = findViewById(R.id.multiLinesTextView);

        UtilsGUI.clickableLinksOnTextView(mTextViewMultipleLines);
        UtilsGUI.clickableLinksOnTextView(mTextViewSingleLine);

        mTextViewMultipleLines.setVisibility(GONE);
        // INVISIBLE rather than GONE keeps the line in layout, so it gets measured and its
        // ellipsis can be read before it is shown.
        mTextViewSingleLine.setVisibility(INVISIBLE);
    }

    public void update(String text) {

        // Both views get the same Spanned, so collapsing can copy the text back from the
        // multi-line view.
        Spanned spanned = Html.fromHtml(text);
        mTextViewSingleLine.setText(spanned);
        mTextViewMultipleLines.setText(spanned);

        // Add Observer
        ViewTreeObserver vto = mTextViewSingleLine.getViewTreeObserver();
        // The check waits for a layout pass, since the ellipsis is known only after the text has
        // been laid out.
        vto.addOnGlobalLayoutListener(this);
    }

    private void setExpandableAction() {

        mTextViewSingleLine.setOnClickListener(this);
        mTextViewMultipleLines.setOnClickListener(this);
    }

    private void setExpandableIcon(boolean isExpanded) {

        // Arrow points up while expanded and down while collapsed.
        int drawableIcon = isExpanded ? R.drawable.ic_arrow_up_black : R.drawable.ic_arrow_down_black;

        Drawable drawableRightIcon = ContextCompat.getDrawable(getContext(), drawableIcon);

        mTextViewSingleLine.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRightIcon, null);
    }

    @Override
    public void onGlobalLayout() {

        Layout layout = mTextViewSingleLine.getLayout();

        // No text layout yet: the listener stays registered and the check runs again on the next
        // pass.
        if (layout == null) {
            return;
        }

        // Ellipsis is read on the last line; a count of 0 means the whole text fits.
        int ellipsisCount = layout.getEllipsisCount(mTextViewSingleLine.getLineCount() - 1);

        if (ellipsisCount > 0) {
            setExpandableIcon(this.isExpanded);
            setExpandableAction();
        } else {
            // Text fits, so any arrow left from earlier text is removed.
            mTextViewSingleLine.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        mTextViewSingleLine.setVisibility(View.VISIBLE);
        // Removed after one completed check, so later layouts, such as those caused by expanding,
        // don't run it again.
        UtilsGUI.removeOnGlobalLayoutListener(mTextViewSingleLine, this);
    }

    @Override
    public void onClick(View view) {

        // Expanding points the arrow up, shows the full text and empties the single line so only
        // the arrow stays; collapsing copies the text back from the multi-line view.
        this.isExpanded = !this.isExpanded;

        setExpandableIcon(isExpanded);
        mTextViewMultipleLines.setVisibility(this.isExpanded ?  View.VISIBLE : View.GONE);
        mTextViewSingleLine.setText(this.isExpanded ? "" : mTextViewMultipleLines.getText());
    }
}
