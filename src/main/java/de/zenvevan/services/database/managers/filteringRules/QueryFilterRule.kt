package de.zenvevan.services.database.managers.filteringRules

import com.activeandroid.Model
import com.activeandroid.query.From

/**
 * A condition added to the query of one directory table.
 */
interface QueryFilterRule {
    /**
     * Returns the query with the rule's condition; tableAlias is the name the query gives table.
     */
    fun appendFilterRuleOnInitialQuery(from: From, table: Class<out Model>, tableAlias: String): From
}
