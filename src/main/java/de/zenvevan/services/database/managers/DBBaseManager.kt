package de.zenvevan.services.database.managers

import android.database.DatabaseUtils

import com.activeandroid.Model
import com.activeandroid.query.From
import com.activeandroid.query.Select

import de.zenvevan.data.BaseModel

import org.joda.time.DateTime

/**
 * Helpers the managers share to build the SQL pieces their queries paste in.
 */
open class DBBaseManager {

    /**
     * The value as an SQL string literal, quotes escaped; null gives NULL.
     */
    fun quoteString(value: String?): String = if (value == null) "NULL" else DatabaseUtils.sqlEscapeString(value)

    @JvmName("quoteStringExtension")
    protected fun String.quoteString(): String = quoteString(this)

    /**
     * The row whose object_id is objectId, or null.
     */
    fun getObjectById(table: Class<out Model>, objectId: Long): Model? =
            Select().from(table).where("object_id=?", objectId).executeSingle<Model>()

    /**
     * Joins joinedModel on its modelColumn = alias.id and keeps the rows whose joinColumn is one of
     * ids. The join is named after joinedModel's class.
     */
    fun appendJoinQueryInList(from: From, alias: String, joinedModel: Class<out BaseModel>, modelColumn: String, joinColumn: String, ids: List<Long>): From {
        val joinAlias = joinedModel.simpleName
        return from.join(joinedModel).`as`(joinAlias)
                .on("$joinAlias.$modelColumn=$alias.id")
                .and(inClause(joinAlias, joinColumn, ids))
    }

    fun inClause(alias: String, column: String, ids: List<Long>): String = "$alias.$column IN (" + ids.joinToString(",") + ")"

    /**
     * column operator value, in parentheses, e.g. (a.start + 3600000).
     */
    fun appendOperator(operator: String, column: String, value: String): String = "($column$operator$value)"

    /**
     * Formats this expression of epoch milliseconds with an SQLite strftime pattern (UTC).
     */
    protected fun String.dateQueryWithPattern(pattern: String): String = "strftime('$pattern', $this / 1000, 'unixepoch')"

    /**
     * The local time of this date in the given Joda pattern as an SQL literal; null gives NULL.
     */
    protected fun DateTime?.quoteLocalDateTime(pattern: String): String = quoteString(this?.toString(pattern))
}
