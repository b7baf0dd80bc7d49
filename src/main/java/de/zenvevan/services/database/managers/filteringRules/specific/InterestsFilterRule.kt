/*
 * Adds the user's interests filter to directory queries on pages and leaves queries on any other
 * table unchanged.
 */
package de.zenvevan.services.database.managers.filteringRules.specific

import com.activeandroid.Model
import com.activeandroid.query.From

import de.zenvevan.data.directory.Page
import de.zenvevan.data.directory.PageInterest
import de.zenvevan.services.database.managers.DBInterests
import de.zenvevan.services.database.managers.filteringRules.QueryFilterRule

/**
 * Keeps the pages linked to the user's interests; only pages carry interests.
 */
class InterestsFilterRule : QueryFilterRule {
    /**
     * For Page, DBInterests joins PageInterest on fk_page against tableAlias; other tables get the
     * same From back.
     */
    override fun appendFilterRuleOnInitialQuery(from: From, table: Class<out Model>, tableAlias: String): From =
            if (table == Page::class.java) DBInterests().appendInterestsFilter(from, tableAlias, PageInterest::class.java, "fk_page") else from
}
