// Stand-in for the zxinglibrary beep and vibration on a read code (com.yzq.zxinglibrary is not served; a device part: no sound or vibration here); members keep the names its callers use.
package com.yzq.zxinglibrary.android;

import android.app.Activity;

import java.io.Closeable;

public class BeepManager implements Closeable {

    private boolean playBeep;
    private boolean vibrate;

    public BeepManager(Activity activity) {
    }

    /** Sets whether a read code beeps. */
    public void a(boolean playBeep) {
        this.playBeep = playBeep;
    }

    /** Sets whether a read code vibrates. */
    public void b(boolean vibrate) {
        this.vibrate = vibrate;
    }

    /** Prepares the sound (none here). */
    public synchronized void a() {
    }

    /** Beeps and vibrates as set (a device: nothing happens here). */
    public synchronized void b() {
    }

    @Override
    public synchronized void close() {
    }
}
