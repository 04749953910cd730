package anda.travel.driver.data.offline;

import anda.travel.driver.api.OfflineApi;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.utils.SP;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * The offline (going off duty) flow, asked of the backend.
 */
@Singleton
public class OfflineRepository {

    private final UserRepository mUserRepository;
    private final OfflineApi mOfflineApi;
    private final SP mSP;

    /**
     * Built by OfflineRepository_Factory, which passes the arguments in this order.
     */
    @Inject
    public OfflineRepository(UserRepository userRepository, OfflineApi offlineApi, SP sp) {
        this.mUserRepository = userRepository;
        this.mOfflineApi = offlineApi;
        this.mSP = sp;
    }

    /**
     * The backend's request to go off duty; null or empty when there is none.
     */
    public Observable<String> reqOfflineNotice() {
        return mOfflineApi.reqOfflineNotice();
    }

    /**
     * Like cancelOffline, a plain pass-through to OfflineApi: nothing is cached, retried or
     * changed here.
     */
    public Observable<String> goOffline() {
        return mOfflineApi.goOffline();
    }

    public Observable<String> cancelOffline() {
        return mOfflineApi.cancelOffline();
    }
}
