package anda.travel.driver.module.vo;

import anda.travel.utils.NumberUtil;

/**
 * Figures of the home page: today's orders, income and time on duty, the next order and the last
 * dispatch.
 */
public class HomePageVO {

    /**
     * 今日订单数
     */
    public Integer orderCount;
    /**
     * 今日流水（元）
     */
    public Double orderIncome;
    /**
     * 今日出车时长（分钟）
     */
    public Integer onlineTime;
    /**
     * 服务器时间（毫秒）
     */
    public Long systemTime;
    /**
     * 最近的订单
     */
    public OrderVO orderDetailBean;
    /**
     * 最近的调度
     */
    public DispatchVO driverDispatchLog;

    /**
     * Income with up to two decimals, "0" when none.
     */
    public String getStrOrderIncome() {
        return NumberUtil.formatNumber(orderIncome == null ? 0 : orderIncome, true);
    }

    /**
     * Time on duty as "X小时Y分钟" ("Y分钟" under an hour); empty when none.
     */
    public String getStrOnlineTime() {
        // Null, zero and negative minutes all show an empty string.
        if (onlineTime == null || onlineTime <= 0) {
            return "";
        }
        // Example: 135 minutes gives 2小时15分钟, 60 gives 1小时0分钟, and 45 gives 45分钟.
        int hours = onlineTime / 60;
        int minutes = onlineTime % 60;
        return hours > 0 ? hours + "小时" + minutes + "分钟" : minutes + "分钟";
    }
}
