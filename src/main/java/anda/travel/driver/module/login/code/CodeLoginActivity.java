/*
 * Hosts the verification-code login fragment on a screen with no title bar and a transparent title
 * colour. Leaving takes two back presses within one second, and the second press stops the socket
 * service before the normal back handling runs.
 */
package anda.travel.driver.module.login.code;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.socket.SocketService;
import anda.travel.utils.ToastUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 登录页
 */
public class CodeLoginActivity extends BaseActivity {

    /**
     * Plain launch with no extras; the given Context must be able to start activities.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CodeLoginActivity.class);
        context.startActivity(starter);
    }

    /**
     * Set either when onCreate adds a new fragment or when onAttachFragment sees a
     * CodeLoginFragment attached.
     */
    CodeLoginFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The field may already have been set by onAttachFragment when the system restores a
        // fragment during super.onCreate, and in that case no second fragment is added.
        if (fragment == null) {
            // Create the fragment
            fragment = CodeLoginFragment.newInstance();
            addFragment(R.id.fragment_container, fragment);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof CodeLoginFragment) {
            this.fragment = (CodeLoginFragment) fragment;
        }
    }

    private long lastBackPressTime;

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // lastBackPressTime starts at 0, so the first press only shows the notice. For example,
        // presses at 10,000 ms and 10,600 ms are 600 ms apart, so the second one exits. A press
        // more than 1000 ms after the last shows the notice again and restarts the window.
        if (Math.abs(currentTime - lastBackPressTime) > 1000) {
            lastBackPressTime = currentTime;
            ToastUtil.getInstance().toast(R.string.back_press_notice);
        } else {
            SocketService.getInstance().stopSelf();
            super.onBackPressed();
        }
    }

    @Override
    protected boolean needsTitleBar() {
        return false;
    }

    @Override
    public int getTitleColorRes() {
        return android.R.color.transparent;
    }
}
