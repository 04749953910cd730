package anda.travel.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings, kept in one SharedPreferences file.
 */
public class SP {

    private static final String FILE_NAME = "anda_travel_sp";

    private static SP instance;

    private final SharedPreferences prefs;

    public SP(Context context) {
        // The application context is used so the instance keeps no Activity alive.
        prefs = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The settings of the given context's application (a host that starts a new application gets
     * its own).
     */
    public static synchronized SP getInstance(Context context) {
        // The prefs object is compared to the current one. When a new application hands out a
        // different object, the instance is rebuilt for it.
        if (instance == null || instance.prefs != context.getApplicationContext()
                .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)) {
            instance = new SP(context);
        }
        return instance;
    }

    /**
     * False when the key was never written.
     */
    public Boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, Boolean value) {
        // apply writes to disk in the background, but getBoolean sees the value at once.
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * 0 when the key was never written.
     */
    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public void putLong(String key, Long value) {
        // A null value throws when it is unboxed.
        prefs.edit().putLong(key, value).apply();
    }

    /**
     * Null when the key was never written.
     */
    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        // A null value removes the key, so getString then returns null.
        prefs.edit().putString(key, value).apply();
    }
}
