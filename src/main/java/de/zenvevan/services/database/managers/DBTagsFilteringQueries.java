/*
 * Adds left joins and conditions on the tag tables to an ActiveAndroid From query. Each public
 * method first makes sure the Tags join on rootTableName.tags is present once, then appends its
 * own condition. This lets several filters be chained on one query without joining Tags twice.
 * Table aliases are the entity classes' simple names.
 */
package de.zenvevan.services.database.managers;

import com.activeandroid.query.From;
import com.activeandroid.query.Select;

import de.zenvevan.data.tags.ProximityTag;
import de.zenvevan.data.tags.Tags;

public class DBTagsFilteringQueries extends DBDirectoryFolder {

    private static final String ALIAS_TAGS = Tags.class.getSimpleName();
    private static final String ALIAS_PROXIMITY_TAG = ProximityTag.class.getSimpleName();

    /**
     * Left-joins ProximityTag to the joined Tags row. It keeps rows that have no proximity type or
     * whose type equals the quoted value.
     */
    public From appendProximityTagFiltering(From query, String rootTableName, String value) {
        From result = appendTagsJoinIfNecessary(query, rootTableName);
        result = result.leftJoin(ProximityTag.class).as(ALIAS_PROXIMITY_TAG)
                .on(ALIAS_TAGS + ".id=" + ALIAS_PROXIMITY_TAG + ".fk_tags")
                .and("(" + ALIAS_PROXIMITY_TAG + ".type IS NULL " + " OR " + ALIAS_PROXIMITY_TAG + ".type=" +
                        quoteString(value) + ")");
        return result;
    }

    public From appendShowOnStartPageTagFiltering(From query, String rootTableName) {
        From result = appendTagsJoinIfNecessary(query, rootTableName);
        result = result.and(ALIAS_TAGS + ".show_on_startpage IS NOT NULL ");
        return result;
    }

    public From appendShowOnStartTagIsNullFiltering(From query, String rootTableName){

        From result = appendTagsJoinIfNecessary(query, rootTableName);
        result = result.and(ALIAS_TAGS + ".show_on_startpage IS NULL ");
        return result;
    }

    public From appendAboutTagIsNullFiltering(From query, String rootTableName){
        From result = appendTagsJoinIfNecessary(query, rootTableName);
        result = result.and(ALIAS_TAGS + ".about_page IS NULL ");
        return result;
    }

    /**
     * Finds the join clause text by rendering a bare From on Tags with and without the join and
     * removing the shared prefix. It then adds the join only if the query's SQL does not already
     * contain that clause.
     */
    private From appendTagsJoinIfNecessary(From query, String rootTableName) {
        From result;
        final From tmp = new From(Tags.class, new Select());
        String tagsJoinQuery = tmp.toSql();
        tagsJoinQuery = appendTagsJoin(tmp, rootTableName).toSql().replace(tagsJoinQuery, "");
        if (query.toSql().contains(tagsJoinQuery)) {
            result = query;
        } else {
            result = appendTagsJoin(query, rootTableName);
        }
        return result;
    }

    private From appendTagsJoin(From query, String rootTableName) {
        From resultTable = query.leftJoin(Tags.class).as(ALIAS_TAGS).on(rootTableName + ".tags=" + ALIAS_TAGS + ".id");
        return resultTable;
    }
}
