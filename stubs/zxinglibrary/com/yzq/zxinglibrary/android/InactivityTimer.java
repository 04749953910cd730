// Stand-in for the zxinglibrary inactivity timer (com.yzq.zxinglibrary is not served); members keep the names its callers use.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scan screen after five minutes without a read code while it is in front.
 */
public class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish;

    public InactivityTimer(Activity activity) {
        this.finish = activity::finish;
    }

    /** Something happened: the five minutes start again. */
    public void a() {
        handler.removeCallbacks(finish);
        handler.postDelayed(finish, INACTIVITY_DELAY_MS);
    }

    /** The screen is paused: no timeout. */
    public void b() {
        handler.removeCallbacks(finish);
    }

    /** The screen is resumed: the timeout runs. */
    public void c() {
        a();
    }

    /** The screen is gone. */
    public void d() {
        b();
    }
}
