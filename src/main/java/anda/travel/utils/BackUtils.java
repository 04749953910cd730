package anda.travel.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Moves the app to the background by bringing up the home screen.
 */
public final class BackUtils {

    private BackUtils() {
    }

    /**
     * NEW_TASK is needed to start an activity from a non-Activity context; the home screen runs in
     * its own task.
     */
    public static void toBackground(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
