package com.activeandroid.query;

// Stand-in for ActiveAndroid (com.activeandroid), which no registry serves: start of a DELETE.

import com.activeandroid.Model;

public final class Delete implements Sqlable {

    public From from(Class<? extends Model> table) {
        return new From(table, this);
    }

    @Override
    public String toSql() {
        return "DELETE ";
    }
}
