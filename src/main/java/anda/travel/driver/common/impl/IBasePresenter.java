package anda.travel.driver.common.impl;

/**
 * Lifecycle of a presenter, called by its screen.
 */
public interface IBasePresenter {

    void onCreate();

    void subscribe();

    void unsubscribe();

    void onDestroy();
}
