package com.activeandroid.query;

// Stand-in for ActiveAndroid (com.activeandroid), which no registry serves: a part of a statement.

public interface Sqlable {
    String toSql();
}
