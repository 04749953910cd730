/*
 * Serializable holder for one order's fields, with a getter and setter per field and no
 * validation, so any value, including null strings, is accepted. AirPlanOrderVo.createFrom copies
 * every field out through these getters.
 */
package anda.travel.driver.data.entity;

import java.io.Serializable;

/**
 * 飞机接送订单实体
 */
public class AirPlanOrderEntity implements Serializable {

    //订单编号
    private String orderId;
    //乘客姓名
    private String orderName;
    //预约时间
    private long preTime;
    private String startPlace;
    private String endPlace;
    private String driverName;

    /**
     * id is kept separately from orderId, and the two are copied independently into
     * AirPlanOrderVo.
     */
    private String id;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    /**
     * preTime is a primitive long, so an entity never given a time reports 0 rather than null.
     */
    public void setPreTime(long preTime) {
        this.preTime = preTime;
    }

    public void setStartPlace(String startPlace) {
        this.startPlace = startPlace;
    }

    public void setEndPlace(String endPlace) {
        this.endPlace = endPlace;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public long getPreTime() {
        return preTime;
    }

    public String getStartPlace() {
        return startPlace;
    }

    public String getEndPlace() {
        return endPlace;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
