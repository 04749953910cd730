package anda.travel.driver.config;

/**
 * 登录返回的首次登录标记
 */
public interface LoginStatus {

    /**
     * 首次登录，需要认证
     */
    int IS_FIRST = 1;
}
