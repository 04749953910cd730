// Stand-in for the zxinglibrary scan screen's message handler (com.yzq.zxinglibrary is not served; no camera here); members keep the names its callers use.
package com.yzq.zxinglibrary.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yzq.zxinglibrary.camera.CameraManager;

/**
 * Carries the camera's reports to the scan screen on the main thread.
 */
public class CaptureActivityHandler extends Handler {

    /** Message: the flash changed, arg1 holds its state. */
    public static final int FLASH_STATE = 1;

    private final CaptureActivity activity;

    /**
     * Ignores cameraManager; the library's handler starts preview and decoding.
     */
    public CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        activity.drawViewfinder();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == FLASH_STATE) {
            activity.a(message.arg1);
        }
    }

    /** Stops handling: pending reports are dropped. */
    public void a() {
        removeCallbacksAndMessages(null);
    }
}
