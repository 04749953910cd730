package anda.travel.driver.common.impl;

/**
 * What every screen offers its presenter: short messages and a loading view.
 */
public interface IBaseView<P> {

    /**
     * Takes a string resource id; the other overload takes the text itself.
     */
    void toast(int resId);

    void toast(String msg);

    void showLoadingView(boolean cancelable);

    void hideLoadingView();

    /**
     * False once the screen has gone.
     */
    boolean isActive();
}
