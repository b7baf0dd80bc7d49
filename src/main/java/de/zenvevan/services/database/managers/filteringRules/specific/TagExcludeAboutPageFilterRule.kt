package de.zenvevan.services.database.managers.filteringRules.specific

import com.activeandroid.Model
import com.activeandroid.query.From

import de.zenvevan.services.database.managers.DBTagsFilteringQueries
import de.zenvevan.services.database.managers.filteringRules.QueryFilterRule

/**
 * Leaves out the about pages, which the brand info screen shows instead.
 */
class TagExcludeAboutPageFilterRule : QueryFilterRule {
    override fun appendFilterRuleOnInitialQuery(from: From, table: Class<out Model>, tableAlias: String): From =
            DBTagsFilteringQueries().appendAboutTagIsNullFiltering(from, tableAlias)
}
