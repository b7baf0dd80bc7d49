package de.zenvevan.managers;

import android.content.res.Resources;

import de.zenvevan.R;
import de.zenvevan.data.Filter;
import de.zenvevan.data.Place;
import de.zenvevan.services.database.managers.DBFilters;
import de.zenvevan.services.database.managers.DBPlaces;
import de.zenvevan.utils.ApplicationProvider;
import de.zenvevan.utils.LogPrinter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * This class is the manager for filters.
 */
public class FilterManager extends BaseManager
{
    /**
     * Lazily created singleton; instance() builds it on first call and returns the same object
     * afterwards.
     */
    private static FilterManager sInstance;

    private Filter mFilter;

    private FilterManager()
    {
        // mFilter is still null here, so getFilter reads the stored filter. When none is stored,
        // the default Filter(1L) becomes the cached filter without being written to the database.
        mFilter = getFilter();
    }

    public static FilterManager instance()
    {
        if (sInstance == null)
        {
            sInstance = new FilterManager();
        }
        return sInstance;
    }

    /**
     * Saves in database the places that will be apply as filter
     *
     * @param placesFilter The list with places
     */
    public void savePlacesFilter(ArrayList<Place> placesFilter)
    {
        // Database first, then the in-memory checked hotel, so getPlaces returns the new list
        // without reloading the hotel.
        new DBPlaces().setPlaceFilterChecked(placesFilter);
        HotelManager.instance().getCheckedHotel().setPlaces(placesFilter);
    }

    /**
     * Saves in database the filter
     *
     * @param filter The filter that will be save
     */
    private void saveFilter(Filter filter)
    {
        mFilter = filter;
        new DBFilters().saveFilter(filter);

        // The filter must have start and end dates; both are dereferenced for logging.
        LogPrinter.print("START ", ": " + filter.getStartDate().toString());
        LogPrinter.print("END ", ": " + filter.getEndDate().toString());
        LogPrinter.print("FILTER", "USER FILTER : " + filter.toString());
    }

    /**
     * Deletes from database the filter
     */
    private void deleteFilter()
    {
        mFilter = null;
        new DBFilters().deleteAllFilters();
    }

    /**
     * Applies the given filter, or deletes the current filter if the given one is null
     *
     * @param filter  The filter that will be apply
     */
    public void applyFiltering(Filter filter)
    {
        // deleteFilter and saveFilter both set mFilter again, so the cache ends up null or equal
        // to the given filter.
        mFilter = filter;
        if (mFilter == null)
        {
            deleteFilter();
        }
        else
        {
            saveFilter(filter);
        }
    }

    /**
     * Gets the filter instance from database
     *
     * @return filter The filter that is handled by App
     */
    public Filter getFilter()
    {
        // Falls back to a default filter when none is cached or stored
        return loadFilterAsync() ? mFilter : new Filter(1L);
    }

    /**
     * Reads the database on the calling thread, and only when nothing is cached. Returns whether a
     * filter is cached now.
     */
    private boolean loadFilterAsync()
    {
        if (mFilter == null)
        {
            mFilter = new DBFilters().getFilter();
        }
        return mFilter != null;
    }

    /**
     * Clears the filters cache from database.
     */
    //package private
    void clearFiltersCache()
    {
        new DBFilters().deleteAllFilters();
        // Once cleared, getFilter finds nothing stored and returns a new, uncached Filter(1L) on
        // every call.
        mFilter = null;
    }

    //------------------------------------------------------------------
    //                       DAYS FILTER
    //------------------------------------------------------------------

    /**
     * Creates the ArrayList with all days
     *
     * @return daysArray The ArrayList generated with all days and weeks string formated
     */
    public ArrayList<String> createDaysArray()
    {
        final Resources res = ApplicationProvider.context().getResources();
        String[] filterArray = res.getStringArray(R.array.days_of_week);
        ArrayList<String> daysArray = new ArrayList<>(Arrays.asList(filterArray));
        int daysNumber = res.getInteger(R.integer.max_days_filter);

        // Extra entries are added only when the maximum exceeds the named days. For example, with
        // 7 entries and a maximum of 14, entries for 8 to 13 days are added, then a 2-week entry
        // at 14.
        if (daysNumber > filterArray.length)
        {
            // Counting starts after the named days, so the first generated entry is for one day
            // past them.
            int cnt = daysArray.size();
            while (cnt < daysNumber)
            {
                cnt++;
                if (cnt % filterArray.length == 0)
                {
                    int weeks = cnt / filterArray.length;
                    daysArray.add(String.format(res.getString(R.string.filter_by_weeks), String.valueOf(weeks)));
                }
                else
                {
                    daysArray.add(String.format(res.getString(R.string.filter_by_days), String.valueOf(cnt)));
                }
            }
        }
        // Always appended last, even when no extra entries were generated.
        daysArray.add(String.format("> %s", res.getString(R.string.max_days_filter_text)));
        return daysArray;
    }
}
