/*
 * Starts the driver app by requesting phone-state, location and storage permissions, then setting
 * up the region config and the socket service whether or not they were granted. When the socket
 * reports ready, a delayed task opens the main screen for a logged-in user or the login screen
 * otherwise, and this activity finishes. Permission results and returns from system settings are
 * passed to the permission tool. Destroying the activity cancels any pending navigation and
 * releases the socket service.
 */
package anda.travel.driver.module.launch;

import anda.travel.driver.R;
import anda.travel.driver.api.ApiConfig;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.configurl.ConfigManager;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.login.LoginActivity;
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.socket.SocketService;
import anda.travel.driver.util.PermissionUtil;
import anda.travel.utils.Logger;
import anda.travel.utils.SP;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import javax.inject.Inject;

public class LaunchActivity extends BaseActivity {

    @Inject
    SP mSP;

    @Inject
    UserRepository mUserRepository;

    private PermissionUtil.PermissionTool permissionTool;
    /**
     * Made with no looper argument, so it posts to the thread that builds the activity (the main
     * thread). The delayed navigation therefore runs there.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        // Fills mSP and mUserRepository. This must happen before the permission request, since
        // either callback leads to navigateToNext, which reads both.
        Application.getAppComponent().inject(this);
        //动态申请权限
        permissionTool = PermissionUtil.create(new PermissionUtil.PermissionListener() {
            @Override
            public void onGranted() {
                initConfigAndSocket();
            }

            // Denial takes the same path as a grant, so startup never stops on missing
            // permissions.
            @Override
            public void onDenied(String... permissions) {
                initConfigAndSocket();
            }
        });
        permissionTool.requestPermissions(this, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    @Override
    protected boolean needsTitleBar() {
        return false;
    }

    @Override
    public int getTitleColorRes() {
        return R.color.launch_title_color;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback, including the one-second navigation, so no
        // new screen starts after this activity is gone.
        handler.removeCallbacksAndMessages(null);
        SocketService.release();
    }

    /**
     * Picks the next screen only from the login state: if isLogin() is true it opens MainActivity,
     * if false LoginActivity.
     */
    private void navigateToNext() {
        // the flag is read but does not affect navigation
        mSP.getBoolean("IS_NOT_FIRST").booleanValue();
        Class<?> targetActivity;
        if (mUserRepository.isLogin()) {
            targetActivity = MainActivity.class;
        } else {
            targetActivity = LoginActivity.class;
        }
        startActivity(new Intent(this, targetActivity));
        // Finishing removes the launch screen from the back stack, so Back from the next screen
        // does not return here.
        finish();
    }

    private void initConfigAndSocket() {
        boolean runInCN = ApiConfig.isRunInCN();
        // The region flag from ApiConfig is handed to ConfigManager before the socket starts.
        ConfigManager.getInstance().init(runInCN);

        // The lambda is the ready callback; navigation begins only through it.
        SocketService.start(this, () -> onSocketReady());
    }

    private void onSocketReady() {
        Logger.debug("onReady 触发！");
        // Waits one second after the socket is ready before navigating; onDestroy cancels it.
        handler.postDelayed(() -> navigateAfterDelay(), 1000);
    }

    private void navigateAfterDelay() {
        navigateToNext();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the tool so it can check the permissions again after the user comes
        // back from the settings screen.
        permissionTool.onSettingsReturned(this, requestCode, resultCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionTool.onPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
