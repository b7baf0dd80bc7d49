/*
 * Unlike ActiveAndroid, which creates every table when the database is first set up, this stub
 * builds a class's table info and runs CREATE TABLE IF NOT EXISTS only when of() first meets that
 * class while a database is open.
 */
package com.activeandroid;

// Stand-in for ActiveAndroid (com.activeandroid), which no registry serves: the table of one Model
// class (named after the class, key column "id") and the conversion of its @Column fields.

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TableInfo {
    private static final Map<Class<?>, TableInfo> sInfos = new HashMap<>();
    /** Tables created in the database opened last. */
    private static final Set<String> sCreated = new HashSet<>();

    private final String mName;
    private final LinkedHashMap<String, Field> mColumns = new LinkedHashMap<>();

    private TableInfo(Class<? extends Model> type) {
        // ActiveAndroid takes the table name from a @Table annotation when present; this stub
        // always uses the class's simple name.
        mName = type.getSimpleName();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null) {
                    continue;
                }
                String name = column.name().isEmpty() ? field.getName() : column.name();
                if (!mColumns.containsKey(name)) {
                    field.setAccessible(true);
                    mColumns.put(name, field);
                }
            }
        }
    }

    /** The table of type; it is created in the open database on first use. */
    public static TableInfo of(Class<? extends Model> type) {
        synchronized (ActiveAndroid.class) {
            TableInfo info = sInfos.get(type);
            if (info == null) {
                info = new TableInfo(type);
                sInfos.put(type, info);
            }
            if (ActiveAndroid.isOpen() && sCreated.add(info.mName)) {
                info.create(ActiveAndroid.getDatabase());
            }
            return info;
        }
    }

    static void forgetCreatedTables() {
        synchronized (ActiveAndroid.class) {
            sCreated.clear();
        }
    }

    public String getName() {
        return mName;
    }

    @SuppressWarnings("unchecked")
    private void create(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + mName + "\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        List<String> indexes = new ArrayList<>();
        for (Map.Entry<String, Field> entry : mColumns.entrySet()) {
            String name = entry.getKey();
            Class<?> type = entry.getValue().getType();
            Column column = entry.getValue().getAnnotation(Column.class);
            sql.append(", \"").append(name).append("\" ").append(sqlType(type));
            if (column.unique()) {
                sql.append(" UNIQUE ON CONFLICT ").append(column.onUniqueConflict().name());
            }
            // only a reference with an action becomes a foreign key; the others hold the id alone
            if (Model.class.isAssignableFrom(type)
                    && (column.onDelete() != Column.ForeignKeyAction.NO_ACTION || column.onUpdate() != Column.ForeignKeyAction.NO_ACTION)) {
                // ActiveAndroid adds REFERENCES to every Model-typed column where foreign keys are
                // supported; here a NO_ACTION reference gets none, so deleting its target leaves
                // the old id.
                String target = of((Class<? extends Model>) type).mName;
                sql.append(" REFERENCES \"").append(target).append("\"(id) ON DELETE ").append(action(column.onDelete()))
                        .append(" ON UPDATE ").append(action(column.onUpdate()));
            }
            if (column.index()) {
                indexes.add("CREATE INDEX IF NOT EXISTS \"index_" + mName + "_" + name + "\" ON \"" + mName + "\" (\"" + name + "\")");
            }
        }
        sql.append(")");
        ActiveAndroid.log(sql.toString());
        db.execSQL(sql.toString());
        for (String index : indexes) {
            db.execSQL(index);
        }
    }

    private static String action(Column.ForeignKeyAction action) {
        return action.name().replace('_', ' ');
    }

    private static String sqlType(Class<?> type) {
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        if (type == String.class || type.isEnum() || List.class.isAssignableFrom(type)) {
            return "TEXT";
        }
        return "INTEGER";
    }

    ContentValues toValues(Model model) {
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, Field> entry : mColumns.entrySet()) {
                String name = entry.getKey();
                Object value = entry.getValue().get(model);
                if (value instanceof Model) {
                    value = ((Model) value).getId();
                }
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Enum) {
                    values.put(name, ((Enum<?>) value).name());
                } else if (value instanceof DateTime) {
                    // ActiveAndroid stores a Joda DateTime only through a registered
                    // TypeSerializer; this stub writes its epoch millis itself and fill rebuilds
                    // it.
                    values.put(name, ((DateTime) value).getMillis());
                } else if (value instanceof List) {
                    values.put(name, new JSONArray((List<?>) value).toString());
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(name, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).longValue());
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** Sets the id and the columns found in the cursor's row; a NULL keeps the field's value. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    void fill(Model model, Cursor cursor) {
        model.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
        // cached before its references are read, so a reference back to it ends here
        ActiveAndroid.sCache.put(mName + "@" + model.getId(), model);
        try {
            for (Map.Entry<String, Field> entry : mColumns.entrySet()) {
                int index = cursor.getColumnIndex(entry.getKey());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Field field = entry.getValue();
                Class<?> type = field.getType();
                Object value;
                if (type == String.class) {
                    value = cursor.getString(index);
                } else if (type == boolean.class || type == Boolean.class) {
                    value = cursor.getLong(index) != 0;
                } else if (type == int.class || type == Integer.class) {
                    value = cursor.getInt(index);
                } else if (type == long.class || type == Long.class) {
                    value = cursor.getLong(index);
                } else if (type == double.class || type == Double.class) {
                    value = cursor.getDouble(index);
                } else if (type == float.class || type == Float.class) {
                    value = cursor.getFloat(index);
                } else if (type.isEnum()) {
                    value = Enum.valueOf((Class<? extends Enum>) type, cursor.getString(index));
                } else if (type == DateTime.class) {
                    value = new DateTime(cursor.getLong(index));
                } else if (List.class.isAssignableFrom(type)) {
                    JSONArray array = new JSONArray(cursor.getString(index));
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        list.add(array.getString(i));
                    }
                    value = list;
                } else if (Model.class.isAssignableFrom(type)) {
                    value = Model.loadReferenced((Class<? extends Model>) type, cursor.getLong(index));
                } else {
                    throw new IllegalStateException("unsupported column type " + type + " of " + mName);
                }
                field.set(model, value);
            }
        } catch (IllegalAccessException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
