package de.zenvevan.services.database.managers.filteringRules.specific

import com.activeandroid.Model
import com.activeandroid.query.From

import de.zenvevan.services.database.managers.DBTagsFilteringQueries
import de.zenvevan.services.database.managers.filteringRules.QueryFilterRule

/**
 * Keeps the content without a proximity tag and the content tagged with the user's proximity type.
 */
class TagProximityFilterRule(private val proximityType: String?) : QueryFilterRule {
    override fun appendFilterRuleOnInitialQuery(from: From, table: Class<out Model>, tableAlias: String): From =
            DBTagsFilteringQueries().appendProximityTagFiltering(from, tableAlias, proximityType)
}
