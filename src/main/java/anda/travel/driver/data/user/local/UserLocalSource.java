package anda.travel.driver.data.user.local;

import anda.travel.driver.data.entity.DriverEntity;
import anda.travel.utils.SP;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import javax.inject.Inject;

/**
 * The logged-in driver as kept in SP across starts: token, profile and the last account typed.
 */
public class UserLocalSource {

    public static final String KEY_TOKEN = "TOKEN";
    private static final String KEY_DRIVER = "DRIVER";
    private static final String KEY_ACCOUNT = "ACCOUNT";
    private static final String KEY_DEBUG_EMULATOR = "DEBUG_EMULATOR";

    private final SP mSP;

    /**
     * Parsed driver, kept after the first read; while nothing is stored it stays null and SP is
     * read again on each call.
     */
    private DriverEntity mDriver;

    @Inject
    public UserLocalSource(SP sp) {
        this.mSP = sp;
    }

    public String getToken() {
        return mSP.getString(KEY_TOKEN);
    }

    public void saveToken(String token) {
        mSP.putString(KEY_TOKEN, token);
    }

    public DriverEntity getDriver() {
        if (mDriver == null) {
            String json = mSP.getString(KEY_DRIVER);
            if (!TextUtils.isEmpty(json)) {
                mDriver = JSON.parseObject(json, DriverEntity.class);
            }
        }
        return mDriver;
    }

    public void saveDriver(DriverEntity driver) {
        mDriver = driver;
        mSP.putString(KEY_DRIVER, JSON.toJSONString(driver));
    }

    /**
     * Forgets the login: its token and the driver.
     */
    public void clearLogin() {
        // Cleared first, so getDriver goes back to SP instead of returning the old driver.
        mDriver = null;
        mSP.putString(KEY_TOKEN, null);
        mSP.putString(KEY_DRIVER, null);
    }

    public String getAccount() {
        return mSP.getString(KEY_ACCOUNT);
    }

    public void saveAccount(String account) {
        mSP.putString(KEY_ACCOUNT, account);
    }

    /**
     * Report mode of the navigation (the navigation is simulated instead of following GPS).
     */
    public boolean getDebugEmulator() {
        Boolean value = mSP.getBoolean(KEY_DEBUG_EMULATOR);
        // A missing value reads as false.
        return value != null && value;
    }
}
