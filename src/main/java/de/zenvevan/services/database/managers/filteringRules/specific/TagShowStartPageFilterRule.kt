/*
 * Restricts a directory query to content tagged for the start page.
 */
package de.zenvevan.services.database.managers.filteringRules.specific

import com.activeandroid.Model
import com.activeandroid.query.From

import de.zenvevan.services.database.managers.DBTagsFilteringQueries
import de.zenvevan.services.database.managers.filteringRules.QueryFilterRule

/**
 * Keeps only the content tagged for the start page.
 */
class TagShowStartPageFilterRule : QueryFilterRule {
    /**
     * The condition is built by DBTagsFilteringQueries for tableAlias and applies to any table.
     */
    override fun appendFilterRuleOnInitialQuery(from: From, table: Class<out Model>, tableAlias: String): From =
            DBTagsFilteringQueries().appendShowOnStartPageTagFiltering(from, tableAlias)
}
