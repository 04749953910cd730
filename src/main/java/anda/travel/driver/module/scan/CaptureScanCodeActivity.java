/*
 * Runs a camera scanning screen: a SurfaceView preview is decoded through the zxing library, and
 * the decoded text goes back to the caller as "codedContent" with RESULT_OK. Camera start is split
 * between onResume and surfaceCreated, coordinated by hasSurface, and teardown happens in onPause.
 * The user can also pick a gallery image to decode, toggle the flash, or switch to manual entry of
 * a waybill number. Manual entry forwards the passenger and order extras this screen was started
 * with.
 */
package anda.travel.driver.module.scan;

import anda.travel.driver.R;
import anda.travel.driver.data.entity.YntOrderDetailEntity;
import anda.travel.driver.data.entity.YntOrderDetailPassEntity;
import anda.travel.driver.module.scan.editbarcode.EditBarcodeActivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.Result;
import com.yzq.zxinglibrary.android.BeepManager;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;
import com.yzq.zxinglibrary.android.FinishListener;
import com.yzq.zxinglibrary.android.InactivityTimer;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.camera.CameraManager;
import com.yzq.zxinglibrary.decode.DecodeImgCallback;
import com.yzq.zxinglibrary.decode.DecodeImgThread;
import com.yzq.zxinglibrary.decode.ImageUtil;
import com.yzq.zxinglibrary.view.ViewfinderView;

import java.io.IOException;

public class CaptureScanCodeActivity extends CaptureActivity
        implements SurfaceHolder.Callback, View.OnClickListener {

    /**
     * The tag is built from the parent class, so these log lines appear under CaptureActivity's
     * name.
     */
    private static final String TAG = CaptureActivity.class.getSimpleName();

    private ViewfinderView viewfinderView;
    private SurfaceView previewView;
    private AppCompatImageView backIcon, flashLightIcon;
    private TextView flashLightText;
    private LinearLayoutCompat bottomLayout, flashLightLayout, albumLayout;
    /**
     * Falls back to a default ZxingConfig when the launching intent carries none, so it is
     * non-null once onCreate has run.
     */
    public ZxingConfig config;
    private TextView editNoView;

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public Handler getHandler() {
        return captureHandler;
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * True between surfaceCreated and surfaceDestroyed; it decides whether onResume can start the
     * camera at once or must wait for the surface callback.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;

    /**
     * Created in initCamera and cleared on each resume and in onPause, so it is null whenever the
     * camera is not running.
     */
    private CaptureActivityHandler captureHandler;
    private CameraManager cameraManager;
    private SurfaceHolder surfaceHolder;

    static {
        // Set once for the class, before any instance inflates a layout, so vector drawables
        // referenced from resources can be used.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //保持亮屏
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // setStatusBarColor only exists from Lollipop on, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(0xFF000000);
        }

        // A missing extras bundle throws a NullPointerException and a value of another type fails
        // the cast; both are caught here and leave config null for the fallback below.
        try {
            config = (ZxingConfig) getIntent().getExtras().get("zxingConfig");
        } catch (Exception e){
            Log.i("config",e.toString());
        }
        if (config == null) {
            config = new ZxingConfig();
        }


        // The layout is set only after config is resolved, because initViews hands config to the
        // viewfinder and uses it for visibility.
        setContentView(R.layout.activity_capture_scan_code);
        initViews();

        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        beepManager.a(config.f());
        beepManager.b(config.g());
    }

    private void initViews() {
        previewView = (SurfaceView) findViewById(R.id.preview_view);
        previewView.setOnClickListener(this);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        viewfinderView.setZxingConfig(config);

        backIcon = (AppCompatImageView) findViewById(R.id.backIv);
        backIcon.setOnClickListener(this);
        editNoView = (TextView)findViewById(R.id.tv_edit_no);
        editNoView.setOnClickListener(this);

        flashLightIcon = (AppCompatImageView) findViewById(R.id.flashLightIv);
        flashLightText = (TextView) findViewById(R.id.flashLightTv);
        flashLightLayout = (LinearLayoutCompat) findViewById(R.id.flashLightLayout);
        flashLightLayout.setOnClickListener(this);

        albumLayout = (LinearLayoutCompat) findViewById(R.id.albumLayout);
        albumLayout.setOnClickListener(this);


        bottomLayout = (LinearLayoutCompat) findViewById(R.id.bottomLayout);
        setViewVisible(bottomLayout, config.h());
        setViewVisible(flashLightLayout, config.i());
        setViewVisible(albumLayout, config.j());

        // This check runs after the config-driven visibility above, so the device's flash feature
        // decides the final visibility of the flash control.
        if (hasFlashFeature(getPackageManager())) {
            flashLightLayout.setVisibility(View.VISIBLE);
        } else {
            flashLightLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Searches the system's available features for the camera flash feature; a null manager, a
     * null list or null entries all count as no flash.
     */
    public static boolean hasFlashFeature(PackageManager pm) {
        if (pm != null) {
            FeatureInfo[] features = pm.getSystemAvailableFeatures();
            if (features != null) {
                for (FeatureInfo f : features) {
                    if (f != null && PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Receives the new flash state: FLASH_OPEN shows the open icon with a label offering to turn
     * the flash off, and any other state shows the closed icon with a label offering to turn it
     * on.
     */
    @Override
    public void a(int flashState) {
        if (flashState == CameraManager.FLASH_OPEN) {
            flashLightIcon.setImageResource(R.drawable.ic_open);
            flashLightText.setText("关闭闪光灯");
        } else {
            flashLightIcon.setImageResource(R.drawable.ic_close);
            flashLightText.setText("打开闪光灯");
        }
    }

    /**
     * Reuses the launching intent as the result, so the caller gets back its own extras plus
     * codedContent; gallery decoding in onActivityResult also ends here.
     */
    @Override
    public void handleDecode(Result rawResult) {
        inactivityTimer.a();
        beepManager.b();
        Intent resultIntent = getIntent();
        resultIntent.putExtra("codedContent", rawResult.getText());
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private void setViewVisible(View view, boolean visible) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new CameraManager is built on every resume, and the viewfinder is pointed at it before
        // the camera is started below.
        cameraManager = new CameraManager(getApplication(),config);

        viewfinderView.setCameraManager(cameraManager);

        // Cleared so that initCamera builds a new handler bound to the new camera manager.
        captureHandler = null;

        surfaceHolder = previewView.getHolder();
        // When the surface already exists the camera starts now; otherwise this activity registers
        // as the callback, and surfaceCreated starts it later.
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.addCallback(this);
        }

        beepManager.a();
        inactivityTimer.c();
    }

    /**
     * Throws on a null holder and returns early when cameraManager.a() reports true. Otherwise it
     * opens the camera on the holder and creates the decode handler if none exists. An IOException
     * or RuntimeException is logged and turned into an error dialog.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.a()) {
            return;
        }
        try {
            cameraManager.a(surfaceHolder);
            if (captureHandler == null) {
                captureHandler = new CaptureActivityHandler(this, cameraManager);
            }
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            showCameraError();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            showCameraError();
        }
    }

    private void showCameraError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("扫一扫");
        builder.setMessage(getString(R.string.msg_camera_framework_bug));
        // The OK button and cancelling the dialog both go to the same FinishListener.
        builder.setPositiveButton(R.string.button_ok, new FinishListener(this));
        builder.setOnCancelListener(new FinishListener(this));
        builder.show();
    }

    @Override
    protected void onPause() {
        Log.i("CaptureActivity","onPause");
        // The handler is stopped and dropped before the camera manager is shut down below.
        if (captureHandler != null) {
            captureHandler.a();
            captureHandler = null;
        }
        inactivityTimer.b();
        beepManager.close();

        cameraManager.b();
        // If the surface never appeared, the callback added in onResume is still registered and is
        // removed here. If it did appear, the callback stays, and the next onResume calls
        // initCamera directly.
        if (!hasSurface) {
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.d();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated creation callback from starting the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next onResume will then register the callback and wait for surfaceCreated again.
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void drawViewfinder() {
        viewfinderView.a();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flashLightLayout:
                // Passes the current handler, which is null if the camera failed to start.
                cameraManager.a(captureHandler);
                break;
            case R.id.albumLayout:
                //打开手机中的相册
                Intent innerIntent = new Intent();
                innerIntent.setAction(Intent.ACTION_PICK);
                innerIntent.setType("image/*");
                // Request code 10 is the one onActivityResult accepts.
                this.startActivityForResult(innerIntent, 10);
                break;
            case R.id.backIv:
                finish();
                break;
            case R.id.tv_edit_no:
                //手动输入运单号界面，带上扫码前选中的乘客和订单
                EditBarcodeActivity.start(this,
                        (YntOrderDetailPassEntity) getIntent().getSerializableExtra("YNT_PASS_INFO"),
                        (YntOrderDetailEntity) getIntent().getSerializableExtra("YNT_ORDER_DETAIL_ENTITY"));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything other than a successful result for the album request is ignored.
        if (requestCode != 10 || resultCode != RESULT_OK) {
            return;
        }
        //获取选中图片的路径
        String photo_path;

        photo_path = ImageUtil.a(this, data.getData());

        // Calling run() rather than start() decodes on the current thread before onActivityResult
        // returns. On success it goes through handleDecode and finishes the screen like a live
        // scan; on failure it only shows a toast and the screen stays open.
        new DecodeImgThread(photo_path, new DecodeImgCallback() {
            @Override
            public void onImageDecodeSuccess(Result result) {
                handleDecode(result);
            }

            @Override
            public void onImageDecodeFailed() {
                Toast.makeText(CaptureScanCodeActivity.this, "抱歉，解析失败,换个图片试试.", Toast.LENGTH_SHORT).show();
            }

        }).run();

    }

}
