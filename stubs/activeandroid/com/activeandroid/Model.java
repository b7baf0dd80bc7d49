package com.activeandroid;

// Stand-in for ActiveAndroid (com.activeandroid), which no registry serves: the base of every
// stored class, one row of the table named after the class.

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.query.Select;

import java.lang.reflect.Constructor;
import java.util.List;

public abstract class Model {
    /** Row id; null until the row is saved or loaded. */
    private Long mId = null;

    public final Long getId() {
        return mId;
    }

    final void setId(Long id) {
        mId = id;
    }

    /** Inserts the row when it has no id yet, else updates the row with this id. */
    public final Long save() {
        TableInfo table = TableInfo.of(getClass());
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        if (mId == null) {
            mId = db.insert("\"" + table.getName() + "\"", "id", table.toValues(this));
        } else {
            db.update("\"" + table.getName() + "\"", table.toValues(this), "id=?", new String[]{mId.toString()});
        }
        ActiveAndroid.sCache.put(table.getName() + "@" + mId, this);
        return mId;
    }

    /** Deletes the row; rows that refer to it with CASCADE go with it. */
    public final void delete() {
        TableInfo table = TableInfo.of(getClass());
        ActiveAndroid.getDatabase().delete("\"" + table.getName() + "\"", "id=?", new String[]{String.valueOf(mId)});
        ActiveAndroid.clearCache();
    }

    public static <T extends Model> T load(Class<T> type, long id) {
        return new Select().from(type).where("id=?", id).executeSingle();
    }

    /** The rows of type whose column foreignKey holds this row's id. */
    protected final <T extends Model> List<T> getMany(Class<T> type, String foreignKey) {
        return new Select().from(type).where(TableInfo.of(type).getName() + "." + foreignKey + "=?", getId()).execute();
    }

    /** Value of a reference column: the object read or written last for that row, else the row. */
    static Model loadReferenced(Class<? extends Model> type, long id) {
        Model cached = ActiveAndroid.sCache.get(TableInfo.of(type).getName() + "@" + id);
        return cached != null ? cached : load(type, id);
    }

    /** Builds the object of the cursor's current row. */
    public static <T extends Model> T fromCursor(Class<T> type, Cursor cursor) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            TableInfo.of(type).fill(model, cursor);
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type + " needs a constructor without arguments", e);
        }
    }
}
