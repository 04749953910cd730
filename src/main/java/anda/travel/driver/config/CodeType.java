package anda.travel.driver.config;

/**
 * 验证码类型
 */
public interface CodeType {

    /**
     * 登录
     */
    int LOGIN = 1;
}
