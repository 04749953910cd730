package anda.travel.driver.common;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.utils.ToastUtil;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Base of the app's fragments: the inflated view, short messages, a loading view and a guard against
 * double taps.
 */
public class BaseFragment extends Fragment {

    /**
     * Taps closer together than this count as one.
     */
    private static final long FAST_CLICK_INTERVAL = 800;

    /**
     * The fragment's inflated view.
     */
    protected View rootView;
    private SweetAlertDialog mLoadingDialog;
    /**
     * This starts at 0, so the first tap is never counted as fast.
     */
    private long mLastClickTime;

    @Override
    public void onDestroyView() {
        // The dialog is dismissed while the fragment still has its view and context.
        hideLoadingView();
        super.onDestroyView();
    }

    protected AppComponent getAppComponent() {
        return Application.getAppComponent();
    }

    /**
     * True when this tap follows the last one too closely.
     */
    protected boolean isFastClick() {
        // Every call records its time, even a fast one. Taps at 0, 500 and 1000 ms make the second
        // and third fast, so steady rapid tapping stays blocked.
        long now = System.currentTimeMillis();
        boolean fast = now - mLastClickTime < FAST_CLICK_INTERVAL;
        mLastClickTime = now;
        return fast;
    }

    protected void hideViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    public void toast(int resId) {
        ToastUtil.getInstance().toast(resId);
    }

    public void toast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingView(boolean cancelable) {
        // A fragment that is not attached has no context, so no dialog is shown.
        if (getContext() == null) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.PROGRESS_TYPE);
        }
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
        // This is true only while the fragment is added and not detached.
        return isAdded() && !isDetached();
    }
}
