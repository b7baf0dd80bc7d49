package com.activeandroid.query;

// Stand-in for ActiveAndroid (com.activeandroid), which no registry serves: the FROM part of a
// SELECT or DELETE with its joins, conditions and order, run on the app's database.

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

public final class From implements Sqlable {
    private final Class<? extends Model> mType;
    private final Sqlable mQueryBase;
    private String mAlias;
    private final List<Join> mJoins = new ArrayList<>();
    private final StringBuilder mWhere = new StringBuilder();
    private final List<String> mArguments = new ArrayList<>();
    private String mOrderBy;

    public From(Class<? extends Model> table, Sqlable queryBase) {
        mType = table;
        mQueryBase = queryBase;
    }

    public From as(String alias) {
        mAlias = alias;
        return this;
    }

    public Join join(Class<? extends Model> table) {
        return addJoin(table, "JOIN");
    }

    public Join leftJoin(Class<? extends Model> table) {
        return addJoin(table, "LEFT JOIN");
    }

    private Join addJoin(Class<? extends Model> table, String kind) {
        Join join = new Join(this, table, kind);
        mJoins.add(join);
        return join;
    }

    /** Adds a condition; conditions are joined with AND, whichever of where/and adds them. */
    public From where(String clause) {
        if (mWhere.length() > 0) {
            mWhere.append(" AND ");
        }
        mWhere.append('(').append(clause).append(')');
        return this;
    }

    /** A condition whose ? marks are bound, in order, to args. */
    public From where(String clause, Object... args) {
        where(clause);
        for (Object arg : args) {
            mArguments.add(arg instanceof Boolean ? ((Boolean) arg ? "1" : "0") : String.valueOf(arg));
        }
        return this;
    }

    public From and(String clause) {
        return where(clause);
    }

    public From and(String clause, Object... args) {
        return where(clause, args);
    }

    public From orderBy(String orderBy) {
        mOrderBy = orderBy;
        return this;
    }

    @Override
    public String toSql() {
        StringBuilder sql = new StringBuilder(mQueryBase.toSql());
        sql.append("FROM ").append(TableInfo.of(mType).getName()).append(' ');
        if (mAlias != null) {
            sql.append("AS ").append(mAlias).append(' ');
        }
        for (Join join : mJoins) {
            sql.append(join.toSql());
        }
        if (mWhere.length() > 0) {
            sql.append("WHERE ").append(mWhere).append(' ');
        }
        if (mOrderBy != null) {
            sql.append("ORDER BY ").append(mOrderBy).append(' ');
        }
        return sql.toString();
    }

    /** The rows of a SELECT as objects of the table's class; a DELETE is run and gives null. */
    public <T extends Model> List<T> execute() {
        if (mQueryBase instanceof Select) {
            return query(toSql());
        }
        String sql = toSql();
        ActiveAndroid.log(sql);
        ActiveAndroid.getDatabase().execSQL(sql, mArguments.toArray());
        ActiveAndroid.clearCache();
        return null;
    }

    /** The first row of a SELECT, or null; a DELETE is run and gives null. */
    public <T extends Model> T executeSingle() {
        if (mQueryBase instanceof Select) {
            List<T> rows = query(toSql() + "LIMIT 1");
            return rows.isEmpty() ? null : rows.get(0);
        }
        execute();
        return null;
    }

    @SuppressWarnings("unchecked")
    private <T extends Model> List<T> query(String sql) {
        ActiveAndroid.log(sql);
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = ActiveAndroid.getDatabase().rawQuery(sql, mArguments.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                rows.add((T) Model.fromCursor(mType, cursor));
            }
        }
        return rows;
    }
}
