package de.zenvevan.services.database.managers.filteringRules.specific

import com.activeandroid.Model
import com.activeandroid.query.From

import de.zenvevan.data.directory.Page
import de.zenvevan.data.directory.PagePlace
import de.zenvevan.services.database.managers.DBPlaces
import de.zenvevan.services.database.managers.filteringRules.QueryFilterRule

/**
 * Keeps the pages linked to the places the user checked; only pages carry places.
 */
class PlacesFilterRule : QueryFilterRule {
    override fun appendFilterRuleOnInitialQuery(from: From, table: Class<out Model>, tableAlias: String): From =
            if (table == Page::class.java) DBPlaces().appendPlacesFilter(from, tableAlias, PagePlace::class.java, "fk_page") else from
}
