// Stand-in for LitePal's DataSupport (not served by any registry): stores model objects in Android's SQLite, a table per class.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base class of the stored models. Each model class gets a table named after it, with an
 * auto-increment "id" column and one column per field of a simple type (String, numbers, boolean;
 * lists and other objects are not stored). Values always go to SQLite as parameters.
 */
public class DataSupport {

    /** Row id once saved, 0 before. */
    private long baseObjId;

    /**
     * Inserts this object, or updates its row when it was saved or loaded before.
     *
     * @return false when the row could not be written
     */
    public boolean save() {
        try {
            SQLiteDatabase db = Database.get();
            String table = Database.table(db, getClass());
            ContentValues values = new ContentValues();
            for (Field field : Database.columns(getClass())) {
                putValue(values, field.getName(), field.get(this));
            }
            if (baseObjId > 0 && db.update(table, values, "id = ?",
                    new String[]{String.valueOf(baseObjId)}) > 0) {
                return true;
            }
            long id = db.insert(table, null, values);
            if (id == -1) {
                return false;
            }
            baseObjId = id;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** All rows of the model's table, oldest first. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null, false);
    }

    /** The newest row of the model's table, or null when it is empty. */
    public static <T> T findLast(Class<T> modelClass) {
        List<T> list = query(modelClass, null, null, true);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Starts a query; conditions[0] is the where clause with "?" placeholders, the rest are its
     * arguments.
     */
    public static WhereQuery where(String... conditions) {
        return new WhereQuery(conditions);
    }

    /**
     * Deletes the rows that match the conditions (where clause, then its arguments), or all rows
     * when no conditions are given.
     *
     * @return the number of rows deleted
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = Database.get();
        String table = Database.table(db, modelClass);
        if (conditions == null || conditions.length == 0) {
            return db.delete(table, "1", null);
        }
        return db.delete(table, conditions[0], arguments(conditions));
    }

    static String[] arguments(String[] conditions) {
        return conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }

    /**
     * Loads the rows that match where/args, in id order (newest only when last is set).
     */
    static <T> List<T> query(Class<T> modelClass, String where, String[] args, boolean last) {
        SQLiteDatabase db = Database.get();
        String table = Database.table(db, modelClass);
        List<T> result = new ArrayList<>();
        Cursor cursor = db.query(table, null, where, args, null, null,
                last ? "id DESC" : "id ASC", last ? "1" : null);
        try {
            List<Field> fields = Database.columns(modelClass);
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0) {
                        readValue(cursor, index, field, model);
                    }
                }
                if (model instanceof DataSupport) {
                    ((DataSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndex("id"));
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot load " + modelClass.getName(), e);
        } finally {
            cursor.close();
        }
        return result;
    }

    private static void putValue(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof String) {
            values.put(key, (String) value);
        } else if (value instanceof Boolean) {
            values.put(key, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Double || value instanceof Float) {
            values.put(key, ((Number) value).doubleValue());
        } else {
            values.put(key, ((Number) value).longValue());
        }
    }

    private static void readValue(Cursor cursor, int index, Field field, Object model)
            throws IllegalAccessException {
        Class<?> type = field.getType();
        if (cursor.isNull(index)) {
            if (!type.isPrimitive()) {
                field.set(model, null);
            }
            return;
        }
        Object value;
        if (type == String.class) {
            value = cursor.getString(index);
        } else if (type == int.class || type == Integer.class) {
            value = cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            value = cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            value = cursor.getShort(index);
        } else if (type == double.class || type == Double.class) {
            value = cursor.getDouble(index);
        } else if (type == float.class || type == Float.class) {
            value = cursor.getFloat(index);
        } else {
            value = cursor.getInt(index) != 0;
        }
        field.set(model, value);
    }
}
