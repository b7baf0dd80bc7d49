package de.zenvevan.services.database.managers;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import de.zenvevan.data.Filter;

public class DBFilters extends DBBaseManager {

    /**
     * The stored filter, or null when the user has none.
     */
    public Filter getFilter() {
        return new Select().from(Filter.class).executeSingle();
    }

    /**
     * A filter with the object id of the stored one replaces it.
     */
    public void saveFilter(Filter filter) {
        filter.save();
    }

    public void deleteAllFilters() {
        new Delete().from(Filter.class).execute();
    }
}
