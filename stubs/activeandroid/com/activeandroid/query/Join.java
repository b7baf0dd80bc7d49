package com.activeandroid.query;

// Stand-in for ActiveAndroid (com.activeandroid), which no registry serves: a JOIN of a From.

import com.activeandroid.Model;
import com.activeandroid.TableInfo;

public final class Join implements Sqlable {
    private final From mFrom;
    private final Class<? extends Model> mTable;
    private final String mKind;
    private String mAlias;
    private String mOn;

    Join(From from, Class<? extends Model> table, String kind) {
        mFrom = from;
        mTable = table;
        mKind = kind;
    }

    public Join as(String alias) {
        mAlias = alias;
        return this;
    }

    /**
     * ActiveAndroid's Join also has on(constraint, args) and using(columns); this stub offers only
     * this on().
     */
    public From on(String constraint) {
        mOn = constraint;
        return mFrom;
    }

    @Override
    public String toSql() {
        return mKind + " " + TableInfo.of(mTable).getName() + " " + (mAlias != null ? "AS " + mAlias + " " : "")
                + (mOn != null ? "ON " + mOn + " " : "");
    }
}
