/*
 * Shows short toasts from one lazily created static instance that holds the application context.
 * Each call cancels the previous toast before showing the new one, so only the latest message is
 * on screen.
 */
package anda.travel.utils;

import android.content.Context;
import android.widget.Toast;

import anda.travel.driver.common.Application;

/**
 * Shows short toasts from the application context, reusing one Toast so messages replace each
 * other.
 */
public class ToastUtil {

    private static ToastUtil instance;

    private final Context context;
    private Toast toast;

    private ToastUtil(Context context) {
        // Keeping the application context rather than an activity stops the static instance from
        // holding on to a closed screen.
        this.context = context.getApplicationContext();
    }

    public static synchronized ToastUtil getInstance() {
        if (instance == null) {
            // The first call reads Application.getContext(), so that context must already be
            // available.
            instance = new ToastUtil(Application.getContext());
        }
        return instance;
    }

    public void toast(int resId) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        toast.show();
    }
}
