package anda.travel.driver.config;

/**
 * 订单主状态与子状态
 */
public interface YntOrderStatus {

    /**
     * 等待抢单状态
     */
    int MAIN_STATUS_NO_GRAB = 10;

    /**
     * 待出发状态
     */
    int SUB_STATUS_NO_START = 20100;

    /**
     * 运营中状态
     */
    int MAIN_STATUS_ON_GOING = 20;

    /**
     * 前往乘客出发地状态
     */
    int SUB_STATUS_ON_GOING_PICK_UP = MAIN_STATUS_ON_GOING * 1000 + 200;

    /**
     * 已到达乘客出发地，未上车状态
     */
    int SUB_STATUS_ON_GOING_NO_GET_ON = MAIN_STATUS_ON_GOING * 1000 + 300;

    /**
     * 已上车在途中状态
     */
    int SUB_STATUS_ON_GOING_ON_ROAD = MAIN_STATUS_ON_GOING * 1000 + 400;

    /**
     * 行程费用待确认状态
     * 到达目的地之后的状态
     */
    int MAIN_STATUS_FEE_CONFIRM = 30;

    /**
     * 司机未确认车费状态
     */
    int SUB_STATUS_ON_GOING_NO_CONFIRM_FEE = MAIN_STATUS_ON_GOING * 1000 + 500;

    /**
     * 司机已经确认车费，未收款的状态
     */
    int SUB_STATUS_NO_PAY = MAIN_STATUS_FEE_CONFIRM * 1000 + 100;

    /**
     * 订单完成状态
     */
    int MAIN_STATUS_FINISH = 40;

    /**
     * 完成状态
     */
    int SUB_STATUS_FINISH = MAIN_STATUS_FINISH * 1000 + 100;

    /**
     * 订单关闭状态
     */
    int MAIN_STATUS_CANCEL = 90;

    /**
     * 取消状态
     */
    int SUB_STATUS_CANCEL = MAIN_STATUS_CANCEL * 1000 + 101;
}
