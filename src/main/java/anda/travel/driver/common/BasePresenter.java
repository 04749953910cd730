package anda.travel.driver.common;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.util.Navigate;
import anda.travel.network.RequestError;
import anda.travel.network.ResponseConverterFactory;

import android.text.TextUtils;

import rx.subscriptions.CompositeSubscription;

/**
 * Base of the presenters: keeps their running requests, so a screen that stops drops them.
 */
public abstract class BasePresenter implements IBasePresenter {

    /**
     * clear() ends the held requests but keeps the set usable. A presenter can subscribe again
     * after unsubscribe or onDestroy.
     */
    protected final CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * The same set, under the name most presenters use.
     */
    protected final CompositeSubscription subscriptions = mSubscriptions;

    @Override
    public void onCreate() {
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void onDestroy() {
        mSubscriptions.clear();
    }

    /* The screens start and stop their presenters under these names too. */

    public void onSubscribe() {
        // onSubscribe, start and onStart all lead to subscribe(). onUnsubscribe and onStop lead to
        // unsubscribe().
        subscribe();
    }

    public void onUnsubscribe() {
        unsubscribe();
    }

    public void start() {
        subscribe();
    }

    public void onStart() {
        subscribe();
    }

    public void onStop() {
        unsubscribe();
    }

    /**
     * A login that is no longer valid is cleared and the password login opens; otherwise shows
     * the server's message for a failed request, else the given text.
     */
    protected void showNetworkError(Throwable e, int resId, IBaseView view, UserRepository userRepository) {
        // Logout happens only while logged in, so a later token-invalid reply does not open the
        // login again. Such a reply falls through to the message or resId.
        if (e instanceof RequestError && ((RequestError) e).getReturnCode() == ResponseConverterFactory.TOKEN_INVALID
                && userRepository.isLogin()) {
            userRepository.logout();
            Navigate.openPwdLogin(Application.getContext());
        } else if (e instanceof RequestError && !TextUtils.isEmpty(((RequestError) e).getMsg())) {
            view.toast(((RequestError) e).getMsg());
        } else {
            view.toast(resId);
        }
    }
}
