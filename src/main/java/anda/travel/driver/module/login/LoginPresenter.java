/*
 * Validates a phone number and password, sends them with device parameters as a login request, and
 * turns the reply into the next step on the login view: identity verification, onward navigation,
 * a blocked-account dialog or a network error. The request runs through RxUtil.applySchedulers.
 * The loading view is shown on subscribe and hidden after termination, and the subscription joins
 * the inherited subscriptions that stop() releases. start() registers on the EventBus default bus,
 * destroys navigation and resets the duty time and log. While registered, bus events can clear the
 * password, close the login screen or start another login attempt through the view.
 */
package anda.travel.driver.module.login;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.config.LoginStatus;
import anda.travel.driver.data.dispatch.DispatchRepository;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.entity.AnalyzeDutyTime;
import anda.travel.driver.data.entity.DriverEntity;
import anda.travel.driver.data.entity.UpgradeEntity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.UIEvent;
import anda.travel.driver.event.UserEvent;
import anda.travel.driver.util.DeviceUtil;
import anda.travel.network.RequestError;
import anda.travel.network.RequestParams;
import anda.travel.utils.RegUtil;
import anda.travel.utils.RxUtil;

import android.text.TextUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Pwd LoginPresenter
 */

public class LoginPresenter extends BasePresenter implements LoginContract.Presenter {

    /**
     * Login screen this presenter drives; it is set once in the constructor and receives every
     * toast, navigation and dialog call.
     */
    private LoginContract.View view;
    /**
     * Serves the login request, the upgrade info and the remembered account name.
     */
    private UserRepository userRepository;
    /**
     * Used only in start(), to destroy navigation when the login screen starts.
     */
    private DispatchRepository dispatchRepository;
    /**
     * Used only in start(), to reset the duty time and duty log.
     */
    private DutyRepository dutyRepository;

    /**
     * Dagger supplies all four collaborators; nothing is registered or requested until start() or
     * login() is called.
     */
    @Inject
    public LoginPresenter(LoginContract.View view,
                          UserRepository userRepository,
                          DispatchRepository dispatchRepository,
                          DutyRepository dutyRepository) {
        this.view = view;
        this.userRepository = userRepository;
        this.dispatchRepository = dispatchRepository;
        this.dutyRepository = dutyRepository;
    }

    @Override
    public void login(String username, String pwd, boolean isAgree) {
        // The checks run in a fixed order and stop at the first failure, so only one toast shows:
        // empty phone, malformed phone, empty password, then agreement not given.
        if (TextUtils.isEmpty(username)) {
            view.toast(R.string.login_empty_phone);
            return;
        }
        // 校验手机号码
        if (!RegUtil.isMobileNumber(username)) {
            view.toast(R.string.login_error_phone);
            return;
        }
        // 密码/验证码
        if (TextUtils.isEmpty(pwd)) {
            view.toast(R.string.login_empty_pwd);
            return;
        }

        // 协议
        if (!isAgree) {
            view.toast(R.string.login_not_agree);
            return;
        }

        // The device parameters from DeviceUtil form the base of the request; mobile and password
        // are added on top before build().
        RequestParams.Builder params = DeviceUtil.getDeviceParams(view.getContext());

        params.putParam("mobile", username);
        params.putParam("password", pwd);

        // Added to the inherited subscriptions, which stop() releases through unsubscribe();
        // doAfterTerminate hides the loading view after either success or error.
        subscriptions.add(userRepository.reqLogin(params.build())
                .compose(RxUtil.applySchedulers()) // 线程切换
                .doOnSubscribe(() -> {
                    showProgress(); // 显示加载框
                })
                .doAfterTerminate(() -> {
                    hideProgress(); // 关闭加载框
                })
                .subscribe(loginEntity -> {
                    // The username passed into login(), not a value from the reply, is used for
                    // identity navigation and is saved as the account.
                    handleLoginResult(username, loginEntity);
                }, throwable -> {
                    handleLoginError(throwable);
                }));
    }

    private void showProgress() {
        view.showLoadingView(true);
    }

    private void hideProgress() {
        view.hideLoadingView();
    }

    /**
     * Both branches fall through to saveAccount, so the phone number is remembered whether the
     * driver goes to identity verification or onward.
     */
    private void handleLoginResult(String username, DriverEntity loginEntity) {
        // 登录成功,是否认证
        if (loginEntity.isFirst == LoginStatus.IS_FIRST) {
            // 跳转认证页面
            view.navigateToIdentity(username);
        } else {
            // The flag is true only when substitute is non-null and equals 2; a null substitute
            // counts as false.
            view.navigateAfterLogin(loginEntity != null
                    && loginEntity.substitute != null
                    && loginEntity.substitute == 2);
        }

        // 保存用户名
        saveAccount(username);
    }

    /**
     * Only a RequestError with return code 20001 shows the blocked dialog with the server's
     * message; any other code, and any non-RequestError failure, goes to showNetworkError with the
     * network_error string.
     */
    private void handleLoginError(Throwable throwable) {
        // 登录失败
        //判断账号是否被锁定
        if (throwable instanceof RequestError) {
            RequestError requestError = (RequestError) throwable;
            if (requestError.getReturnCode() == 20001) {
                view.showAccountBlocked(requestError.getMsg());
            } else {
                showNetworkError(throwable, R.string.network_error, view, userRepository);
            }
        } else {
            showNetworkError(throwable, R.string.network_error, view, userRepository);
        }

    }

    @Override
    public void saveAccount(String account) {
        userRepository.saveAccount(account);
    }

    @Override
    public String getAccount() {
        return userRepository.getAccount();
    }

    @Override
    public void checkUpgrade(String currentVersion) {
        // On success the upgrade info reaches showUpgrade; a failure is only printed as a stack
        // trace, so the view shows nothing.
        subscriptions.add(userRepository.getUpgradeInfo(currentVersion).compose(RxUtil.applySchedulers()).subscribe(this::showUpgrade, Throwable::printStackTrace));
    }

    private void showUpgrade(UpgradeEntity result) {
        view.showUpgradeDialog(result);
    }

    public void start() {
        // 注册事件总线
        EventBus.getDefault().register(this);

        // 销毁导航
        dispatchRepository.destroyNavi();

        // Runs each time start() is called, after navigation is destroyed, so every return to the
        // login screen overwrites the stored duty time with one stamped at that moment.
        AnalyzeDutyTime entity = new AnalyzeDutyTime(false, System.currentTimeMillis(), 0L);
        dutyRepository.updateDutyTime(entity);
        dutyRepository.updateDutyLog(true, 0);
    }

    /**
     * Must pair with start(), or the bus keeps a reference to this presenter after the view is
     * gone. Requests still running are dropped with the view.
     */
    public void stop() {
        // 注销事件总线
        EventBus.getDefault().unregister(this);
        unsubscribe();
    }

    /**
     * Delivered on the main thread, so the view can be touched directly; only type 1 clears the
     * password field, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIEvent(UIEvent event) {
        if (event.type == 1) {
            view.clearPassword();
        }
    }

    /**
     * Type 4 finishes the login screen and type 5 runs a login again through the view; any other
     * type does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent userEvent) {
        switch (userEvent.type) {
            case 4:
                view.closeLogin();
                break;
            case 5:
                view.attemptLogin();
                break;
            default:
                break;
        }
    }
}
