package com.activeandroid;

// Stand-in for ActiveAndroid (com.activeandroid), which no registry serves: opens the app's SQLite
// database, creates a table for each Model subclass of the app and runs the transactions.

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.util.Log;
import android.util.LruCache;

import java.io.File;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import dalvik.system.DexFile;

public final class ActiveAndroid {
    private static final String TAG = "ActiveAndroid";
    /** Used when the manifest names no AA_DB_NAME / AA_DB_VERSION meta-data. */
    private static final String DEFAULT_DB_NAME = "Application.db";

    private static volatile SQLiteOpenHelper sHelper;
    private static boolean sLoggingEnabled;
    private static List<String> sModelClassNames;

    /** Rows already read or written, so a foreign key resolves to the same object. */
    static final LruCache<String, Model> sCache = new LruCache<>(500);

    private ActiveAndroid() {
    }

    /**
     * Opens the database (closing one opened before) and creates the tables of all Model classes
     * found in the app's package. Classes found no other way get their table on first use.
     */
    public static void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        open(app);
        for (Class<? extends Model> type : findModelClasses(app)) {
            TableInfo.of(type);
        }
    }

    private static synchronized void open(Context app) {
        if (sHelper != null) {
            sHelper.close();
        }
        TableInfo.forgetCreatedTables();
        clearCache();

        String name = DEFAULT_DB_NAME;
        int version = 1;
        try {
            Bundle meta = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (meta != null) {
                name = meta.getString("AA_DB_NAME", DEFAULT_DB_NAME);
                version = meta.getInt("AA_DB_VERSION", 1);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        sHelper = new SQLiteOpenHelper(app, name, null, version) {
            @Override
            public void onConfigure(SQLiteDatabase db) {
                db.setForeignKeyConstraintsEnabled(true);
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static void setLoggingEnabled(boolean enabled) {
        sLoggingEnabled = enabled;
    }

    public static SQLiteDatabase getDatabase() {
        SQLiteOpenHelper helper = sHelper;
        if (helper == null) {
            throw new IllegalStateException("ActiveAndroid.initialize was not called");
        }
        return helper.getWritableDatabase();
    }

    static boolean isOpen() {
        return sHelper != null;
    }

    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }

    public static void clearCache() {
        sCache.evictAll();
    }

    /** Logs a statement when logging is enabled. */
    public static void log(String sql) {
        if (sLoggingEnabled) {
            Log.v(TAG, sql);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Class<? extends Model>> findModelClasses(Context context) {
        String pkg = context.getPackageName();
        if (sModelClassNames == null) {
            List<String> names = new ArrayList<>();
            try {
                // on a device the app's classes are in its dex files
                Enumeration<String> entries = new DexFile(context.getPackageCodePath()).entries();
                while (entries.hasMoreElements()) {
                    names.add(entries.nextElement());
                }
            } catch (Throwable notDex) {
                // on a JVM (tests) they are class files below the package's folder
                try {
                    Enumeration<URL> roots = context.getClassLoader().getResources(pkg.replace('.', '/'));
                    while (roots.hasMoreElements()) {
                        URL root = roots.nextElement();
                        if ("file".equals(root.getProtocol())) {
                            collectClassNames(new File(root.toURI()), pkg, names);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "cannot list the app's classes", e);
                }
            }
            sModelClassNames = names;
        }
        List<Class<? extends Model>> models = new ArrayList<>();
        for (String name : sModelClassNames) {
            if (!name.startsWith(pkg + ".") || name.contains("$")) {
                continue;
            }
            try {
                Class<?> type = Class.forName(name, false, context.getClassLoader());
                if (Model.class.isAssignableFrom(type) && !Modifier.isAbstract(type.getModifiers())) {
                    models.add((Class<? extends Model>) type);
                }
            } catch (Throwable ignored) {
                // a class that cannot be loaded is no table of ours
            }
        }
        return models;
    }

    private static void collectClassNames(File dir, String pkg, List<String> names) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectClassNames(file, pkg + "." + file.getName(), names);
            } else if (file.getName().endsWith(".class")) {
                names.add(pkg + "." + file.getName().substring(0, file.getName().length() - 6));
            }
        }
    }
}
