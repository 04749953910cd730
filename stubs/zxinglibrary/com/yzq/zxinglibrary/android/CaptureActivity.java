// Stand-in for the zxinglibrary scan screen base class (com.yzq.zxinglibrary is not served); members keep the names its callers use.
package com.yzq.zxinglibrary.android;

import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.zxing.Result;
import com.yzq.zxinglibrary.camera.CameraManager;
import com.yzq.zxinglibrary.view.ViewfinderView;

/**
 * The scan screen that the scanner parts report to.
 */
public abstract class CaptureActivity extends AppCompatActivity {

    public abstract ViewfinderView getViewfinderView();

    public abstract Handler getHandler();

    public abstract CameraManager getCameraManager();

    /**
     * Reports the flash state: {@link CameraManager#FLASH_OPEN} when it is now on,
     * {@link CameraManager#FLASH_CLOSE} when off.
     */
    public abstract void a(int flashState);

    /** A code was read. */
    public abstract void handleDecode(Result rawResult);

    /** Redraws the viewfinder. */
    public abstract void drawViewfinder();
}
