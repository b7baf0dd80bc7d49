/*
 * Row with a title, a subtitle and a switch that reports changes to a caller-supplied listener.
 * init wires the switch once to an internal notifier. loadView sets the texts and checked state
 * and then registers the listener. The listener is held only weakly, so the view does not keep it
 * alive, and notifications stop once it has been collected.
 */
package de.zenvevan.presentation.components.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import de.zenvevan.R;

import java.lang.ref.WeakReference;

public class CustomSwitchView extends LinearLayout {

    /**
     * Null until loadView runs; the reference can be cleared at any time, so it is checked before
     * each use.
     */
    private WeakReference<CheckedListener> mSwitchViewCheckedListener;

    public interface CheckedListener {
        void onSwitchCheckedChanged(boolean isChecked);
    }

    private TextView mTitleTextView;
    private TextView mSubtitleTextView;
    private Switch   mSwitch;

    public CustomSwitchView(Context context) {
        super(context);

        init();
    }

    public CustomSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomSwitchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CustomSwitchView(Context context, AttributeSet set, int defStyle, int defRes) {
        super(context, set, defStyle, defRes);
        init();
    }

    private void init() {

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        DataBindingUtil.inflate(layoutInflater, R.layout.switch_text_layout, this, true);


        mTitleTextView = findViewById(R.id.switchViewTitleTextView);
        mSubtitleTextView = findViewById(R.id.switchViewSubtitleTextView);
        mSwitch = findViewById(R.id.switchViewSwitch);

       mSwitch.setOnCheckedChangeListener((compoundButton, checked) -> notifySwitchViewCheckedChanged(checked));
    }

    public void loadView(String titleText, String subtitleText, boolean isSwitchChecked, CheckedListener switchCheckedListener) {

        update(titleText, subtitleText);

        // The checked state is set before the listener is stored, so this change does not reach
        // the new listener. On a second loadView it goes to the listener stored by the previous
        // call.
        mSwitch.setChecked(isSwitchChecked);

        mSwitchViewCheckedListener = new WeakReference<>(switchCheckedListener);
    }

    /**
     * Changes only the texts, leaving the switch state and listener untouched.
     */
    public void update(String titleText, String subtitleText) {
        mTitleTextView.setText(titleText);
        mSubtitleTextView.setText(subtitleText);
    }

    private void notifySwitchViewCheckedChanged(boolean isChecked) {

        // Changes made while no live listener exists are dropped, not queued.
        if (!isSwitchViewListenerAvailable()) {
            return;
        }

        mSwitchViewCheckedListener.get().onSwitchCheckedChanged(isChecked);
    }

    private boolean isSwitchViewListenerAvailable() {
        return mSwitchViewCheckedListener != null && mSwitchViewCheckedListener.get() != null;
    }
}
