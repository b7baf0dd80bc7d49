/*
 * Filter control that shows either a two-thumb range bar or a single seek bar, with two text
 * labels that display the current bounds. Each display method makes one bar visible, sets its
 * positions and installs a listener that rewrites the labels whenever the user moves a thumb. The
 * getters then read back the indices or the label text. Positions count in steps of 1/ratio of a
 * unit: with HOUR_RATIO 2 each hour has two steps, so index 48 is 24:00, and the time helpers
 * convert between such indices and Joda times.
 */
package de.zenvevan.presentation.components.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.edmodo.rangebar.RangeBar;

import de.zenvevan.R;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;

public class CustomSeekBar extends LinearLayout {

    public static final int HOUR_RATIO                  = 2;
    public static final int MIN_PROGRESS                = 0;
    /**
     * 48 steps: two per hour across a full day.
     */
    public static final int HOUR_MAX_PROGRESS           = 24 * HOUR_RATIO;
    /**
     * Label text for the end of the day, which parseFilterStringHour maps to the last millisecond
     * of the day instead of parsing it.
     */
    public static final String HOUR_MAX_STRING          = "24:00";

    private TextView                        mMinProgressTextView;
    private TextView                        mMaxProgressTextView;
    private RangeBar mRangeBar;
    private SeekBar                         mSeekBar;

    public CustomSeekBar(Context context) {
        super(context);

        init();
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    public CustomSeekBar(Context context, AttributeSet set, int defStyle, int defRes) {
        super(context, set, defStyle, defRes);

        init();
    }

    public void init() {

        LayoutInflater.from(getContext())
                      .inflate(R.layout.custom_seek_bar, this, true);

        mMinProgressTextView = findViewById(R.id.minProgressTextView);
        mMaxProgressTextView = findViewById(R.id.maxProgressTextView);
        mSeekBar             = findViewById(R.id.seekBar);
        mRangeBar            = findViewById(R.id.rangeBar);

        mRangeBar.setConnectingLineColor(getContext().getResources().getColor(R.color.app_accent_color));
        mRangeBar.setThumbColorPressed(getContext().getResources().getColor(R.color.gray_light));
        mRangeBar.setThumbColorNormal(getContext().getResources().getColor(R.color.app_accent_color));
        mRangeBar.setThumbRadius(6);
    }

    // DISPLAY
    public String formatFilterTextByRatio(String[] filterArray ,int ratio, int indexFilter) {

        // The remainder picks the pattern and the quotient fills it: with ratio 2 and index 5, i
        // is 1, so filterArray[1] is formatted with 5/2 = 2. An array with fewer than i+1 entries
        // gives an empty label, and a ratio of 0 throws ArithmeticException.
        int i = indexFilter % ratio;

        return filterArray.length > i ? String.format(filterArray[i], indexFilter/ratio)  : "";
    }

    public void displayRangeBarWithTextFormatingRatio(int tickCountAndMaxToProgress, int minProgress, int maxProgress, int ratio , final String[] filterDisplayStringArray) {

        mRangeBar.setVisibility(View.VISIBLE);

        // tickCountAndMaxToProgress is the highest index, so the bar needs one tick more: 48 gives
        // 49 ticks for indices 0..48.
        mRangeBar.setTickCount(tickCountAndMaxToProgress + 1);
        mRangeBar.setThumbIndices(minProgress, maxProgress);

        mMinProgressTextView.setText(formatFilterTextByRatio(filterDisplayStringArray, ratio, minProgress));
        mMaxProgressTextView.setText(formatFilterTextByRatio(filterDisplayStringArray, ratio, maxProgress));

        // The labels are rebuilt on each thumb move with the same array and ratio as the initial
        // labels, so they always match the thumb indices.
        mRangeBar.setOnRangeBarChangeListener((rangeBar, leftThumbIndex, rightThumbIndex) -> {
            mMinProgressTextView.setText(formatFilterTextByRatio(filterDisplayStringArray, ratio, leftThumbIndex));
            mMaxProgressTextView.setText(formatFilterTextByRatio(filterDisplayStringArray, ratio, rightThumbIndex));
        });
    }

    public void displaySeekBarWithValues(String minStringValue, final ArrayList<String> maxStringValuesArray, int maxInitialProgress) {

        mSeekBar.setVisibility(View.VISIBLE);

        // Max is the last list index, so progress indexes maxStringValuesArray directly;
        // maxInitialProgress must lie in 0..size-1 or the get below throws.
        mSeekBar.setMax(maxStringValuesArray.size() - 1);
        mSeekBar.setProgress(maxInitialProgress);

        // Only the max label follows the seek bar; the min label keeps this fixed text.
        mMinProgressTextView.setText(minStringValue);
        mMaxProgressTextView.setText(maxStringValuesArray.get(maxInitialProgress));

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mMaxProgressTextView.setText(maxStringValuesArray.get(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    // UTILS
    public int getSeekBarProgress() {
        return mSeekBar.getProgress();
    }

    public int getSeekBarMaxProgress() {
        return mSeekBar.getMax();
    }

    /**
     * Reads the labels rather than the bar, so the result is the formatted text last shown.
     */
    public String[] getRangeBarMinMaxStringValues() {
        return new String[] { mMinProgressTextView.getText().toString(), mMaxProgressTextView.getText().toString() };
    }

    public int getRangeBarMinProgress() {
        return mRangeBar.getLeftIndex();
    }

    public int getRangeBarMaxProgress() {
        return mRangeBar.getRightIndex();
    }

    /**
     * "24:00" becomes the last millisecond of the day, 23:59:59.999; any other text goes through
     * LocalTime.parse, which throws on text it cannot read.
     */
    public LocalTime parseFilterStringHour(String filterTimeString) {
        LocalTime minTime = LocalTime.MIDNIGHT.millisOfDay().withMaximumValue();

        if (!HOUR_MAX_STRING.equals(filterTimeString)) {
            minTime = LocalTime.parse(filterTimeString);
        }

        return minTime;
    }

    /**
     * @return int progress value for nn:nn with minute value : 00 or 30 min
     */
    public int parseLocalTimeToProgress(DateTime availabilityHour) {
        // Minute 30 adds one step and any other minute counts as the full hour: 9:30 gives 9*2+1 =
        // 19, and 9:15 gives 18.
        int hour = availabilityHour.getHourOfDay();
        int minute = availabilityHour.getMinuteOfHour();

        // special case for 24:00
        if (availabilityHour.toString().contains(LocalTime.MIDNIGHT.millisOfDay().withMaximumValue().toString())) {
            // A time whose text contains 23:59:59.999 stands for 24:00: hour 23 becomes 24 and
            // minute 59 adds nothing, giving 48, the inverse of parseFilterStringHour.
            hour++;
        }

        return getProgressByRatio(HOUR_RATIO, hour, minute == 30 ? 1 : 0);
    }

    /**
     * Base 9, ratio 2 and offset 1 give 19, matching the split that formatFilterTextByRatio makes
     * with / and %.
     */
    public int getProgressByRatio(int ratio , int baseValue, int valueByRatio) {

        return (baseValue * ratio) + valueByRatio;
    }
}
