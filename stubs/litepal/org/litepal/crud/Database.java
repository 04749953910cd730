// Stand-in for LitePal's database handling (not served by any registry): one SQLite file in the app's database folder.
package org.litepal.crud;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import anda.travel.driver.common.Application;

/**
 * Opens the database in the application's context and creates each model's table on first use,
 * adding columns for fields that a model gained since.
 */
final class Database {

    /**
     * The file name is fixed here, whereas LitePal reads the database name from the dbname entry
     * of its litepal.xml.
     */
    private static final String NAME = "litepal.db";

    private static SQLiteDatabase db;
    private static final Set<String> tables = new HashSet<>();
    private static final Map<Class<?>, List<Field>> columns = new ConcurrentHashMap<>();

    private Database() {
    }

    /** The open database; reopened when the application's database folder changed. */
    static synchronized SQLiteDatabase get() {
        Context context = Application.getContext();
        if (context == null) {
            throw new IllegalStateException("No application context for the database");
        }
        File file = context.getDatabasePath(NAME);
        if (db == null || !db.isOpen() || !file.getPath().equals(db.getPath())) {
            if (db != null && db.isOpen()) {
                db.close();
            }
            file.getParentFile().mkdirs();
            db = SQLiteDatabase.openOrCreateDatabase(file, null);
            tables.clear();
        }
        return db;
    }

    /** The table of the model class, created or widened when needed. */
    static synchronized String table(SQLiteDatabase db, Class<?> modelClass) {
        String table = modelClass.getSimpleName();
        if (tables.contains(table)) {
            return table;
        }
        List<Field> fields = columns(modelClass);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"")
                .append(table).append("\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields) {
            sql.append(", \"").append(field.getName()).append("\" ").append(sqlType(field.getType()));
        }
        db.execSQL(sql.append(')').toString());

        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(cursor.getColumnIndex("name")).toLowerCase());
            }
        } finally {
            cursor.close();
        }
        // Columns are only ever added, by comparing the model's fields with the table, with no
        // version check; LitePal changes its tables when the version in litepal.xml is raised, and
        // can also drop columns whose fields were removed.
        for (Field field : fields) {
            if (!existing.contains(field.getName().toLowerCase())) {
                db.execSQL("ALTER TABLE \"" + table + "\" ADD COLUMN \"" + field.getName() + "\" "
                        + sqlType(field.getType()));
            }
        }
        tables.add(table);
        return table;
    }

    /** The stored fields of the model class and its superclasses below DataSupport. */
    static List<Field> columns(Class<?> modelClass) {
        List<Field> list = columns.get(modelClass);
        if (list != null) {
            return list;
        }
        list = new ArrayList<>();
        Set<String> names = new HashSet<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class;
             c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                        || field.isSynthetic() || sqlType(field.getType()) == null
                        || field.getName().equalsIgnoreCase("id")
                        || !names.add(field.getName().toLowerCase())) {
                    continue;
                }
                field.setAccessible(true);
                list.add(field);
            }
        }
        columns.put(modelClass, list);
        return list;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        return null;
    }
}
