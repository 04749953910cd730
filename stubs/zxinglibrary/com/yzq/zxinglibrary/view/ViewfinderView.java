// Stand-in for the zxinglibrary viewfinder overlay (com.yzq.zxinglibrary is not served): a plain View; members keep the names its callers use.
package com.yzq.zxinglibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.camera.CameraManager;

public class ViewfinderView extends View {

    private ZxingConfig config;
    private CameraManager cameraManager;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZxingConfig(ZxingConfig config) {
        this.config = config;
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    /** Redraws the viewfinder. */
    public void a() {
        invalidate();
    }
}
