/*
 * Presenter for the code-login screen. It validates the phone number and code the user typed, asks
 * UserRepository to send a login code and then to log in, and tells the view what to show or where
 * to go. Each Rx request runs through RxUtil.applySchedulers(), and its Subscription is added to
 * the inherited subscriptions set. onStart() registers the presenter on the default EventBus and
 * updates dispatch and duty state; onStop() unregisters it, so the two must be called in pairs.
 * The EventBus handlers pass user and UI events on to the view.
 */
package anda.travel.driver.module.login.code;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.config.CodeType;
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
import anda.travel.utils.Logger;
import anda.travel.utils.RegUtil;
import anda.travel.utils.RxUtil;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;

/**
 * login module 的 Presenter
 */
public class CodeLoginPresenter extends BasePresenter implements CodeLoginContract.Presenter {

    /**
     * Length of the countdown started after a code is sent. With take(n + 1), the view receives 61
     * values, from 60 down to 0.
     */
    private static final int COOLING_TIME_SECONDS = 60;

    private CodeLoginContract.View view;
    private UserRepository userRepository;
    private DispatchRepository dispatchRepository;
    private DutyRepository dutyRepository;

    /**
     * Becomes true in startCountdown(); it is public, so it can be read outside the presenter.
     */
    public boolean coolingDown;

    @Inject
    public CodeLoginPresenter(CodeLoginContract.View view,
                              UserRepository userRepository,
                              DispatchRepository dispatchRepository,
                              DutyRepository dutyRepository) {
        this.view = view;
        this.userRepository = userRepository;
        this.dispatchRepository = dispatchRepository;
        this.dutyRepository = dutyRepository;
    }

    @Override
    public void sendCode(String account) {
        // The empty check runs before the format check, so an empty number shows only the
        // empty-phone toast and no request is sent.
        if (TextUtils.isEmpty(account)) {
            view.toast(R.string.login_empty_phone);
            return;
        }

        if (!RegUtil.isMobileNumber(account)) {
            view.toast(R.string.login_error_phone);
            return;
        }

        // doOnSubscribe shows the loading view before the request goes out, and doAfterTerminate
        // hides it after success or error. The countdown starts only on success.
        Subscription _sub = userRepository.sendCode(account, CodeType.LOGIN).compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> {
                    onCodeRequestStart();
                })
                .doAfterTerminate(() -> {
                    onCodeRequestEnd();
                })
                .subscribe(code -> {
                    onCodeSent(code);
                }, e -> {
                    onCodeError(e);
                });
        subscriptions.add(_sub);
    }

    private void onCodeRequestStart() {
        view.showLoadingView(false);
    }

    private void onCodeRequestEnd() {
        view.hideLoadingView();
    }

    /**
     * The returned code is not used; success alone starts the countdown.
     */
    private void onCodeSent(String code) {
        startCountdown(COOLING_TIME_SECONDS);
    }

    private void onCodeError(Throwable e) {
        showNetworkError(e, R.string.network_error, view, userRepository);
    }

    /**
     * 计数时间
     */
    private void startCountdown(int countdownSeconds) {
        coolingDown = true;
        // interval emits 0, 1, 2, ... at once and then each second. take(countdownSeconds + 1)
        // stops after tick countdownSeconds, and countdownValue maps tick t to countdownSeconds -
        // t. For example, ticks 0..60 become 60..0, so the view ends on 0.
        Subscription _sub = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(countdownSeconds + 1)
                .map(tick -> countdownValue(countdownSeconds, tick))
                .compose(RxUtil.applySchedulers())
                .subscribe(value -> {
                    updateCountdown(value);
                }, e -> {
                    logCountdownError(e);
                });
        subscriptions.add(_sub);
    }

    /**
     * The int minus the Long tick gives a long boxed back to Long. It never drops below zero
     * because take() caps the ticks at countdownSeconds.
     */
    private static Long countdownValue(int countdownSeconds, Long tick) {
        return countdownSeconds - tick;
    }

    private void updateCountdown(Long value) {
        // intValue() loses nothing here, since values stay within 0 to countdownSeconds.
        view.updateCountdown(value.intValue());
    }

    private static void logCountdownError(Throwable e) {
        Logger.e("bin-->", "LoginPresenter#startCoolingTime(): " + e);
    }

    @Override
    public void login(String account, String password, boolean agreeProtocol) {
        // Validation stops at the first failure, in this order: empty phone, bad phone format,
        // empty code, protocol not accepted. Each failure shows its own toast and sends nothing.
        if (TextUtils.isEmpty(account)) {
            view.toast(R.string.login_empty_phone);
            return;
        }
        if (!RegUtil.isMobileNumber(account)) {
            view.toast(R.string.login_error_phone);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            view.toast(R.string.login_empty_pwd);
            return;
        }

        if (!agreeProtocol) {
            view.toast(R.string.login_not_agree);
            return;
        }

        // The device parameters from DeviceUtil are the base of the request; the password argument
        // travels under the key identifyCode.
        RequestParams.Builder params = DeviceUtil.getDeviceParams(view.getContext());
        params.putParam("mobile", account);
        params.putParam("identifyCode", password);

        // Like the code request, this subscription is kept in subscriptions.
        subscriptions.add(userRepository.reqLogin(params.build()).compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> {
                    onLoginStart();
                })
                .doAfterTerminate(() -> {
                    onLoginEnd();
                })
                .subscribe(driverEntity -> {
                    onLoginSuccess(account, driverEntity);
                }, e -> {
                    onLoginError(e);
                }));
    }

    private void onLoginStart() {
        view.showLoadingView(true);
    }

    private void onLoginEnd() {
        view.hideLoadingView();
    }

    private void onLoginSuccess(String account, DriverEntity driverEntity) {
        // A first-time login goes to the identity screen with the account. Otherwise
        // navigateAfterLogin gets true only when substitute is set and equals 2; for example, null
        // or 1 gives false. The account is saved in both cases, after navigation.
        if (driverEntity.isFirst == LoginStatus.IS_FIRST) {
            view.navigateToIdentity(account);
        } else {
            view.navigateAfterLogin(driverEntity != null && driverEntity.substitute != null && driverEntity.substitute == 2);
        }
        saveAccount(account);
    }

    /**
     * A RequestError with return code 20001 shows the server's message through showAccountBlocked
     * and skips the generic handler. Every other error, including any error that is not a
     * RequestError, goes to showNetworkError.
     */
    private void onLoginError(Throwable e) {
        if (e instanceof RequestError) {
            RequestError err = (RequestError) e;
            if (err.getReturnCode() == 20001) {
                view.showAccountBlocked(err.getMsg());
                return;
            }
        }
        showNetworkError(e, R.string.network_error, view, userRepository);
    }

    @Override
    public void saveAccount(final String account) {
        userRepository.saveAccount(account);
    }

    @Override
    public String getAccount() {
        return userRepository.getAccount();
    }

    /**
     * Fetches upgrade info for the current version and shows it; failures are only
     * printed.
     */
    @Override
    public void checkUpgrade(final String currentVersion) {
        Subscription _sub = userRepository.getUpgradeInfo(currentVersion).compose(RxUtil.applySchedulers())
                .subscribe(entity -> {
                    showUpgrade(entity);
                }, e -> {
                    e.printStackTrace();
                });
        subscriptions.add(_sub);
    }

    private void showUpgrade(UpgradeEntity entity) {
        view.showUpgradeDialog(entity);
    }


    /**
     * Must be paired with onStop(), because the default EventBus throws if this presenter is
     * registered again without being unregistered. After registering, it calls destroyNavi,
     * records a duty time built from false, the current time and 0, then a duty log of true and 0.
     */
    public void onStart() {
        EventBus.getDefault().register(this);

        dispatchRepository.destroyNavi();
        dutyRepository.updateDutyTime(new AnalyzeDutyTime(false, System.currentTimeMillis(), 0L));
        dutyRepository.updateDutyLog(true, 0);
    }

    /**
     * Unregisters so events are not delivered to a presenter whose screen is stopped, and drops
     * the requests still running.
     */
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    // 事件监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIEvent(UIEvent event) {
        // Only type 1 is handled, by clearing the password field; other types are ignored.
        switch (event.type) {
            case 1:
                view.clearPassword();
                break;
        }
    }

    /**
     * ThreadMode.MAIN delivers events on the Android main thread, so both handlers may call the
     * view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        // Type 4 closes the login screen and type 5 makes the view attempt a login; all other
        // types do nothing.
        switch (event.type) {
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
