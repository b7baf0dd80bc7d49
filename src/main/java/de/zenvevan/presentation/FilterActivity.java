/*
 * Lets the user edit the event filter: an hour range bar, a days seek bar, a list of places and a
 * link to interests. On first creation the state comes from FilterManager and the checked hotel.
 * After recreation it comes from the saved bundle, where onSaveInstanceState stores the Filter
 * that createFilter builds from the current bars. Both paths feed setupFilterOptions. Done saves
 * changed places, passes the filter (null when nothing applies) to applyFiltering, sets
 * RESULT_CODE_FILTER_DID_CHANGED and finishes. The interest count is refreshed in onResume so it
 * reflects edits made in MyInterests.
 */
package de.zenvevan.presentation;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.appbar.AppBarLayout;

import de.zenvevan.R;
import de.zenvevan.data.Filter;
import de.zenvevan.data.Hotel;
import de.zenvevan.data.Place;
import de.zenvevan.managers.FilterManager;
import de.zenvevan.managers.HotelManager;
import de.zenvevan.presentation.components.adapters.FilterPlacesListAdapter;
import de.zenvevan.presentation.components.views.CustomSeekBar;
import de.zenvevan.services.database.managers.DBInterests;
import de.zenvevan.utils.GAUtils;
import de.zenvevan.utils.Utils;
import de.zenvevan.utils.UtilsDate;
import de.zenvevan.utils.UtilsGUI;

import java.util.ArrayList;

import org.joda.time.LocalTime;

public class FilterActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {

    /**
     * Set as the result every time Done is pressed, whether or not anything changed.
     */
    public static final int RESULT_CODE_FILTER_DID_CHANGED = 222;
    public static final int REQUEST_CODE_FILTER_ACTIVITY = 111;

    private static final String FILTER_OBJECT = "filter_object_restore_state";
    private static final String FILTER_PLACES = "filter_places_restore_state";

    TextView mNumberOfInterestsTextView;

    CustomSeekBar mHoursFilter;

    CustomSeekBar mDatesFilter;

    private FilterPlacesListAdapter mFilterPlacesListAdapter;

    /**
     * This same list object is given to the adapter. doneButtonClicked saves it and
     * onSaveInstanceState stores it.
     */
    private ArrayList<Place> mSelectedPlaces = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.screen_filters);

        ListView contentListView = (ListView) findViewById(R.id.listView);

        View headerView = DataBindingUtil.inflate(getLayoutInflater(), R.layout.filters_list_header, null, false).getRoot();
        // The filter controls sit in a non-selectable list header so they scroll together with the
        // places list.
        contentListView.addHeaderView(headerView, null, false);

        mNumberOfInterestsTextView = (TextView) findViewById(R.id.interestsNumberTextView);
        mHoursFilter = (CustomSeekBar) findViewById(R.id.hoursSeekBar);
        mDatesFilter = (CustomSeekBar) findViewById(R.id.datesSeekBar);

        findViewById(R.id.my_interests_layout).setOnClickListener(v -> Utils.startClassActivity(FilterActivity.this, MyInterests.class, false));

        Filter filter = null;
        // After recreation the stored filter may be null. That happens when createFilter found no
        // active filter, and setupFilterOptions then shows the full ranges.
        if (savedInstanceState == null) {
            filter = FilterManager.instance().getFilter();
            mSelectedPlaces = HotelManager.instance().getCheckedHotel().clonePlacesList();
        } else if (savedInstanceState != null) {
            filter = (Filter) savedInstanceState.getSerializable(FILTER_OBJECT);
            mSelectedPlaces = (ArrayList<Place>) savedInstanceState.getSerializable(FILTER_PLACES);
        }

        Hotel hotel = HotelManager.instance().getCheckedHotel();

        mFilterPlacesListAdapter = new FilterPlacesListAdapter(this, mSelectedPlaces);
        contentListView.setAdapter(mFilterPlacesListAdapter);

        // The places section is only ever made visible here, never hidden, so otherwise the
        // layout's own visibility applies.
        if (hotel.isPlacesEnabled()) {
            findViewById(R.id.places_layout).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.interests_layout).setVisibility(!hotel.hasInterests() ? View.GONE : View.VISIBLE);

        setupFilterOptions(filter);

        AppBarLayout appBar = (AppBarLayout) findViewById(R.id.appBar);

        if (appBar != null) {       // some layouts have no app bar
            UtilsGUI.adjustNestedScrollContentOnPreLollipopDevices(contentListView, appBar);
        }

        mActionBarConfigurator.setActionBarTitle(R.string.filter);
        mActionBarConfigurator.addMenuOnTitleBar(R.menu.done, this);
        super.shouldEnableUpNavigation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recounted on every resume so returning from MyInterests shows the new selection.
        setNumberOfSelectedInterests();
    }

    private void setNumberOfSelectedInterests() {
        DBInterests dbInterests = new DBInterests();
        int interestsSize = dbInterests.getAllInterests().size();
        int checkedInterests = dbInterests.getCheckedInterests().size();


        String text = getString(R.string.all);

        // With 3 of 10 checked the label reads "3/10". With all checked, or with no interests at
        // all (0 < 0 is false), it keeps the "all" string.
        if (checkedInterests < interestsSize) {
            text = String.format("%s/%s", checkedInterests, interestsSize);
        }

        mNumberOfInterestsTextView.setText(text);
    }

    public void setupFilterOptions(Filter filter) {
        // By default the days bar is set to this resource maximum; an active filter replaces it
        // with its stored day count.
        int max = getResources().getInteger(R.integer.max_days_filter);
        int hoursStartIndex = CustomSeekBar.MIN_PROGRESS;
        // MIN_PROGRESS to HOUR_MAX_PROGRESS is the full hour range. createFilter treats that range
        // as "no hour filter", so it must match hoursRangeSeparatorsCount.
        int hoursEndIndex = CustomSeekBar.HOUR_MAX_PROGRESS;


        // A null filter, or one with neither flag set, keeps the full hour range and the maximum
        // days, which createFilter reads back as no filter.
        if (filter != null && filter.shouldApplyAnyFilter()) {
            hoursStartIndex = mHoursFilter.parseLocalTimeToProgress(filter.getStartDate());
            hoursEndIndex = mHoursFilter.parseLocalTimeToProgress(filter.getEndDate());
            max = filter.getDays();
        }

        final int hoursRangeSeparatorsCount = CustomSeekBar.HOUR_MAX_PROGRESS;
        final int hoursRangeMinimumGap = 2;
        String[] displayedValues = getResources().getStringArray(R.array.filter_by_hour);
        mHoursFilter.displayRangeBarWithTextFormatingRatio(hoursRangeSeparatorsCount, hoursStartIndex, hoursEndIndex, hoursRangeMinimumGap, displayedValues);


        // The days bar is labelled with today's string, takes its values from FilterManager, and
        // its selected position is max.
        mDatesFilter.displaySeekBarWithValues(getString(R.string.today), FilterManager.instance().createDaysArray(), max);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Filter filter = createFilter();
        outState.putSerializable(FILTER_OBJECT, filter);
        outState.putSerializable(FILTER_PLACES, mSelectedPlaces);
    }

    @Override
    protected void onStart() {
        super.onStart();
        GAUtils.trackScreenName("Filter Screen", this);
    }

    public Filter createFilter() {
        Filter filter = new Filter(1L);
        int progress = mDatesFilter.getSeekBarProgress();
        // Days are filtered only when the bar is not at its maximum; at the far end every day is
        // included.
        filter.setShouldFilterByDays(progress != mDatesFilter.getSeekBarMaxProgress());

        // Moving either thumb off its end turns on the hour filter. For example, dragging only the
        // right thumb one step left is enough.
        boolean shouldFilterByHours = mHoursFilter.getRangeBarMinProgress() != CustomSeekBar.MIN_PROGRESS || mHoursFilter.getRangeBarMaxProgress() != CustomSeekBar.HOUR_MAX_PROGRESS;
        filter.setShouldFilterByHours(shouldFilterByHours);

        if (filter.shouldApplyAnyFilter()) {
            // The two range labels are parsed to LocalTime and then combined with the hotel's
            // current date to give the start and end times.
            String[] minHourMaxHour = mHoursFilter.getRangeBarMinMaxStringValues();

            LocalTime minLocalTime = mHoursFilter.parseFilterStringHour(minHourMaxHour[0]);
            LocalTime maxLocalTime = mHoursFilter.parseFilterStringHour(minHourMaxHour[1]);

            UtilsDate utilsDate = UtilsDate.INSTANCE;
            filter.setStartDate(utilsDate.createDateTimeFromHotelNowDate(minLocalTime.getHourOfDay(), minLocalTime.getMinuteOfHour()));
            filter.setEndDate(utilsDate.createDateTimeFromHotelNowDate(maxLocalTime.getHourOfDay(), maxLocalTime.getMinuteOfHour()));
            // The raw seek bar position is stored as the day value.
            filter.setDay(progress);

            return filter;
        }

        // null means neither filter applies, and applyFiltering and the saved state both receive
        // that null.
        return null;
    }

    private void doneButtonClicked() {
        // Places are saved only when the list is non-empty and the adapter reports a change.
        if (!mSelectedPlaces.isEmpty() && mFilterPlacesListAdapter.isChanged()) {
            FilterManager.instance().savePlacesFilter(mSelectedPlaces);
        }

        Filter filter = createFilter();
        FilterManager.instance().applyFiltering(filter);
        Toast.makeText(this, getString(R.string.filter_saved), Toast.LENGTH_SHORT).show();
        setResult(RESULT_CODE_FILTER_DID_CHANGED);
        finish();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            doneButtonClicked();
            return true;
        }
        return false;
    }
}
