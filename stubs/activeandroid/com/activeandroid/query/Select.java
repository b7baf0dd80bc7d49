package com.activeandroid.query;

// Stand-in for ActiveAndroid (com.activeandroid), which no registry serves: start of a SELECT.

import android.text.TextUtils;

import com.activeandroid.Model;

public final class Select implements Sqlable {
    private final String[] mColumns;
    private boolean mDistinct;

    /** Selects the columns given, or all columns when none is given. */
    public Select(String... columns) {
        mColumns = columns;
    }

    public Select distinct() {
        mDistinct = true;
        return this;
    }

    public From from(Class<? extends Model> table) {
        return new From(table, this);
    }

    @Override
    public String toSql() {
        return "SELECT " + (mDistinct ? "DISTINCT " : "") + (mColumns.length == 0 ? "*" : TextUtils.join(", ", mColumns)) + " ";
    }
}
