/*
 * Pairs the login screen's presenter and view. The view collects the typed phone, password and
 * agreement state and hands them to login(). The view also exposes navigation, account-block,
 * password-clearing and upgrade-dialog calls for the presenter to drive.
 */
package anda.travel.driver.module.login;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.UpgradeEntity;

import android.content.Context;

/**
 * 密码登录
 */
public interface LoginContract {
    interface Presenter extends IBasePresenter {

        /**
         * isAgree carries whether the protocol was accepted; the fragment passes the stored
         * agreement flag read at each attempt.
         */
        void login(String username, String pwd, boolean isAgree);

        void saveAccount(String account);

        String getAccount();

        void checkUpgrade(String currentVersion);
    }

    interface View extends IBaseView<Presenter> {

        Context getContext();

        void attemptLogin();

        void navigateToIdentity(String phone);

        /**
         * A true value sends the driver to car selection instead of the main screen.
         */
        void navigateAfterLogin(boolean everSubstitute);

        void showAccountBlocked(String msg);

        void closeLogin();

        void clearPassword();

        void showUpgradeDialog(UpgradeEntity updateResult);
    }
}
