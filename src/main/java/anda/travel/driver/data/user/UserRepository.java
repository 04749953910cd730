/*
 * Holds the driver's account state. The login token and profile are kept through UserLocalSource;
 * the current position is read from the LocUtils singleton. reqLogin stores the token, then the
 * profile. getUserInfo re-stores the profile on each answer. logout clears both. Every stored
 * profile is also pushed to the InfoUtils singleton, so code that reads the driver from there
 * stays in step. The getters derive flags from the stored DriverEntity and fall back to false, 0
 * or null when no driver is stored.
 */
package anda.travel.driver.data.user;

import anda.travel.driver.api.DriverApi;
import anda.travel.driver.data.entity.DriverEntity;
import anda.travel.driver.data.entity.LocationEntity;
import anda.travel.driver.data.entity.UpgradeEntity;
import anda.travel.driver.data.user.local.UserLocalSource;
import anda.travel.driver.data.user.remote.UserRemoteSource;
import anda.travel.driver.module.vo.HomePageVO;
import anda.travel.driver.socket.utils.InfoUtils;
import anda.travel.driver.socket.utils.LocUtils;
import anda.travel.network.RequestParams;
import anda.travel.utils.SP;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * The driver's account: login and the token kept across starts, profile, current location.
 */
@Singleton
public class UserRepository {

    private final UserLocalSource mLocalSource;
    private final UserRemoteSource mRemoteSource;
    private final SP mSP;
    private final DriverApi mDriverApi;

    @Inject
    public UserRepository(UserLocalSource localSource, UserRemoteSource remoteSource, SP sp, DriverApi driverApi) {
        this.mLocalSource = localSource;
        this.mRemoteSource = remoteSource;
        this.mSP = sp;
        this.mDriverApi = driverApi;
        // Seeds InfoUtils with the stored driver as soon as the repository is built. This is null
        // when none is stored, so InfoUtils matches the stored state from the start.
        InfoUtils.getInstance().setDriver(localSource.getDriver());
    }

    /**
     * True once a login stored the driver's token.
     */
    public boolean isLogin() {
        // Both a null and an empty stored token count as logged out.
        return !TextUtils.isEmpty(mLocalSource.getToken());
    }

    /**
     * Logs in and keeps the token and the driver.
     */
    public Observable<DriverEntity> reqLogin(RequestParams params) {
        // doOnNext runs before the subscriber sees the driver. Because saveDriver clears
        // driver.token on that same object, the subscriber receives the driver with a null token.
        return mRemoteSource.reqLogin(params).doOnNext(driver -> {
            if (driver != null) {
                // The token must be saved before saveDriver. In the other order, saveDriver would
                // null driver.token first and an empty login would be stored.
                mLocalSource.saveToken(driver.token);
                saveDriver(driver);
            }
        });
    }

    /**
     * Forgets the stored login, so that the driver logs in again.
     */
    public void logout() {
        // Clearing the local store and then InfoUtils leaves both without a driver. After this,
        // isLogin returns false and getLocalDriverUuid returns null.
        mLocalSource.clearLogin();
        InfoUtils.getInstance().setDriver(null);
    }

    public Observable<String> sendCode(String mobile, int type) {
        return mRemoteSource.sendCode(mobile, type);
    }

    /**
     * Fetches the driver's profile and keeps it.
     */
    public Observable<DriverEntity> getUserInfo() {
        // Every profile emitted is stored and pushed to InfoUtils before subscribers receive it,
        // so they also see it with a null token.
        return mRemoteSource.getUserInfo().doOnNext(this::saveDriver);
    }

    public DriverEntity getUserInfoFromLocal() {
        return mLocalSource.getDriver();
    }

    private void saveDriver(DriverEntity driver) {
        // A null answer leaves the stored driver and InfoUtils unchanged.
        if (driver == null) {
            return;
        }
        // The profile answer carries no token: keep the one of the login.
        driver.token = null;
        mLocalSource.saveDriver(driver);
        InfoUtils.getInstance().setDriver(driver);
    }

    /**
     * 首页数据
     */
    public Observable<HomePageVO> reqHomePage() {
        return mRemoteSource.reqHomePage();
    }

    public Observable<UpgradeEntity> getUpgradeInfo(String version) {
        return mRemoteSource.getUpgradeInfo(version);
    }

    public Observable<String> sendPolice(HashMap<String, Object> map) {
        return mRemoteSource.sendPolice(map);
    }

    public void saveAccount(String account) {
        mLocalSource.saveAccount(account);
    }

    public String getAccount() {
        return mLocalSource.getAccount();
    }

    public String getLocalDriverUuid() {
        DriverEntity driver = mLocalSource.getDriver();
        // Returns null when no driver has been stored, for example after logout.
        return driver == null ? null : driver.uuid;
    }

    /**
     * 是否为挂靠司机
     */
    public boolean getIsDependDriver() {
        DriverEntity driver = mLocalSource.getDriver();
        // The null checks guard the unboxing of isDepend. For example, null gives false, 1 gives
        // true and 0 gives false.
        return driver != null && driver.isDepend != null && driver.isDepend == 1;
    }

    /**
     * 计程方式
     */
    public int getMileType() {
        DriverEntity driver = mLocalSource.getDriver();
        // With no stored driver or no mileType, this answers 0. Otherwise the stored value is
        // returned as is.
        return driver == null || driver.mileType == null ? 0 : driver.mileType;
    }

    public boolean getDebugEmulator() {
        return mLocalSource.getDebugEmulator();
    }

    public LocationEntity getCurrentLocation() {
        // Position comes from the LocUtils singleton, not from the stored driver, so it does not
        // change on login or logout.
        return LocUtils.getInstance().getCurrentLocation();
    }

    public LatLng getLatLng() {
        return LocUtils.getInstance().getLatLng();
    }
}
