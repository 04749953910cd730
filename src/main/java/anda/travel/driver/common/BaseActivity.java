/*
 * Screen base whose onCreate applies the subclass's choices: hiding the action bar, and setting
 * status-bar and background colours, where 0 leaves the theme alone. onDestroy marks the screen
 * inactive and dismisses its loading dialog. The dialog is created on first use and reused, so
 * showLoadingView and hideLoadingView can be called repeatedly in any order.
 */
package anda.travel.driver.common;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.utils.ToastUtil;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Base of the app's screens: title bar and its colour, fragments, short messages and a loading view.
 */
public class BaseActivity extends AppCompatActivity {

    private SweetAlertDialog mLoadingDialog;
    private boolean mActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isActive reports true from here until onDestroy starts.
        mActive = true;
        if (!needsTitleBar() && getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // The colour getters return resource ids, which are resolved here with ContextCompat. A
        // subclass opts in by returning a non-zero id.
        if (getTitleColorRes() != 0) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, getTitleColorRes()));
        }
        if (getBackgroundColor() != 0) {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, getBackgroundColor()));
        }
    }

    @Override
    protected void onDestroy() {
        mActive = false;
        // The dialog is dismissed before super.onDestroy so it is not left on a window that is
        // being torn down.
        hideLoadingView();
        super.onDestroy();
    }

    /**
     * Whether the screen shows the title (action) bar.
     */
    protected boolean needsTitleBar() {
        return true;
    }

    /**
     * Colour of the bar above the screen; 0 keeps the theme's.
     */
    public int getTitleColorRes() {
        return 0;
    }

    /**
     * Background colour of the screen; 0 keeps the theme's.
     */
    public int getBackgroundColor() {
        return 0;
    }

    /**
     * Swiping back out of a screen is not offered.
     */
    public boolean isSwipeBackEnabled() {
        return false;
    }

    protected AppComponent getAppComponent() {
        return Application.getAppComponent();
    }

    protected void addFragment(int containerViewId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(containerViewId, fragment).commit();
    }

    /**
     * Resource ids go through the shared ToastUtil, while plain strings are shown with this
     * activity as context.
     */
    public void toast(int resId) {
        ToastUtil.getInstance().toast(resId);
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingView(boolean cancelable) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        }
        // Cancelable is applied on every call, so a later call can change it on a dialog that is
        // already showing.
        mLoadingDialog.setCancelable(cancelable);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoadingView() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public boolean isActive() {
        return mActive;
    }
}
