package anda.travel.driver.data.entity;

public class OrderHomeStatusEntity{
    public Integer isYnt;
    public String orderUuid;
    /**
     * 订单状态（5已接单 1为开始 2已开始 3为结束 4 为已结束），代驾不需要录入上车时间（直接开始计费）
     */
    public Integer status;
    /**
     * 4：代驾
     */
    public Integer typeTrip;
}
