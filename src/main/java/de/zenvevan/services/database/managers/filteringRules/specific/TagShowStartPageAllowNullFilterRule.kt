package de.zenvevan.services.database.managers.filteringRules.specific

import com.activeandroid.Model
import com.activeandroid.query.From

import de.zenvevan.services.database.managers.DBTagsFilteringQueries
import de.zenvevan.services.database.managers.filteringRules.QueryFilterRule

/**
 * Keeps the content not tagged for the start page: folders that may hold tagged content.
 */
class TagShowStartPageAllowNullFilterRule : QueryFilterRule {
    override fun appendFilterRuleOnInitialQuery(from: From, table: Class<out Model>, tableAlias: String): From =
            DBTagsFilteringQueries().appendShowOnStartTagIsNullFiltering(from, tableAlias)
}
