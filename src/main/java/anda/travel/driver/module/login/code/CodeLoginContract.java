/*
 * Pairs the verification-code login presenter with its view. The presenter takes login,
 * code-sending, account and upgrade requests. The view exposes what the presenter can show or
 * navigate to: countdown updates, upgrade dialogs, blocked-account alerts, password handling and
 * the screen after login.
 */
package anda.travel.driver.module.login.code;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.UpgradeEntity;

import android.content.Context;

/**
 * 验证码登录
 */

public interface CodeLoginContract {
    interface Presenter extends IBasePresenter {
        void login(String username, String pwd, boolean isAgree);

        void sendCode(String account);

        String getAccount();

        void saveAccount(String account);

        void checkUpgrade(String currentVersion);
    }

    interface View extends IBaseView<Presenter> {


        void showUpgradeDialog(UpgradeEntity updateResult);


        void showMessage(int id, String msg);

        void attemptLogin();

        /**
         * CodeLoginFragment treats zero or below as the end of the countdown and re-enables
         * sending; a positive value is shown as seconds left.
         */
        void updateCountdown(int countdown);

        void navigateToIdentity(String phone);

        Context getContext();

        /**
         * CodeLoginFragment sends true to car selection and false to the main screen.
         */
        void navigateAfterLogin(boolean everSubstitute);

        void showAccountBlocked(String msg);

        void closeLogin();

        // 密码是否可见
        void togglePasswordVisibility(boolean pwdVisible);

        void clearPassword();
    }
}
