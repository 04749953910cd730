// Stand-in for the zxinglibrary camera driver (com.yzq.zxinglibrary is not served; a device part: no camera here, so no preview frames); members keep the names its callers use.
package com.yzq.zxinglibrary.camera;

import android.content.Context;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.yzq.zxinglibrary.android.CaptureActivityHandler;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.IOException;

/**
 * Tracks whether the camera is open and the flash is on.
 */
public class CameraManager {

    /** Flash states reported to the scan screen. */
    public static final int FLASH_OPEN = 8;
    public static final int FLASH_CLOSE = 9;

    private SurfaceHolder holder;
    private boolean flashOn;

    public CameraManager(Context context, ZxingConfig config) {
    }

    /** Whether the camera is open. */
    public synchronized boolean a() {
        return holder != null;
    }

    /** Opens the camera onto the preview surface. */
    public synchronized void a(SurfaceHolder holder) throws IOException {
        this.holder = holder;
    }

    /** Closes the camera; the flash goes off with it. */
    public synchronized void b() {
        holder = null;
        flashOn = false;
    }

    /** Switches the flash and reports its new state to the handler, when there is one. */
    public synchronized void a(Handler handler) {
        flashOn = !flashOn;
        if (handler != null) {
            handler.obtainMessage(CaptureActivityHandler.FLASH_STATE,
                    flashOn ? FLASH_OPEN : FLASH_CLOSE, 0).sendToTarget();
        }
    }
}
