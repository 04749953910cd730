package anda.travel.driver.config;

/**
 * 乘客状态
 */
public interface YntPassengerStatus {

    /**
     * 待上车状态
     */
    int PASS_STATUS_WAIT_GET_ON = 0;

    /**
     * 未上车状态
     */
    int PASS_STATUS_NO_GET_ON = 1;

    /**
     * 正常上车状态
     */
    int PASS_STATUS_NORMAL = 2;

    /**
     * 空车状态
     */
    int PASS_STATUS_ALONE = 3;

    /**
     * 取消订单状态
     */
    int PASS_STATUS_CANCEL = 4;

    /**
     * 到达目的地状态
     */
    int PASS_STATUS_ARRIVAL = 5;
}
