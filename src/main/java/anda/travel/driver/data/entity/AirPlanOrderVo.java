/*
 * View-side copy of AirPlanOrderEntity that adds a barcodeNum field. The two createFrom overloads
 * copy the same seven fields from the entity through its getters. The overload taking barcodeNum
 * also stores that value, while the other leaves barcodeNum null until setBarcodeNum is called.
 * Every copied field is a String or a long, so later setter calls on the entity do not reach the
 * Vo.
 */
package anda.travel.driver.data.entity;

import java.io.Serializable;

/**
 * 飞机接送订单实体
 */
public class AirPlanOrderVo implements Serializable {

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
     * This is the only field absent from AirPlanOrderEntity; it is set either by the two-argument
     * createFrom or by setBarcodeNum.
     */
    private String barcodeNum;
    private String id;

    /**
     * Dereferences airPlanOrderEntity at once, so a null entity throws NullPointerException; a
     * null barcodeNum is stored as is.
     */
    public static AirPlanOrderVo createFrom(AirPlanOrderEntity airPlanOrderEntity,String barcodeNum){
        AirPlanOrderVo airPlanOrderVo = new AirPlanOrderVo();
        airPlanOrderVo.orderId = airPlanOrderEntity.getOrderId();
        airPlanOrderVo.orderName = airPlanOrderEntity.getOrderName();
        airPlanOrderVo.preTime = airPlanOrderEntity.getPreTime();
        airPlanOrderVo.startPlace = airPlanOrderEntity.getStartPlace();
        airPlanOrderVo.endPlace = airPlanOrderEntity.getEndPlace();
        airPlanOrderVo.driverName = airPlanOrderEntity.getDriverName();
        airPlanOrderVo.barcodeNum = barcodeNum;
        airPlanOrderVo.id = airPlanOrderEntity.getId();
        return airPlanOrderVo;
    }

    /**
     * Performs the same copy as the overload above but without the barcode, so barcodeNum keeps
     * its default null.
     */
    public static AirPlanOrderVo createFrom(AirPlanOrderEntity airPlanOrderEntity){
        AirPlanOrderVo airPlanOrderVo = new AirPlanOrderVo();
        airPlanOrderVo.orderId = airPlanOrderEntity.getOrderId();
        airPlanOrderVo.orderName = airPlanOrderEntity.getOrderName();
        airPlanOrderVo.preTime = airPlanOrderEntity.getPreTime();
        airPlanOrderVo.startPlace = airPlanOrderEntity.getStartPlace();
        airPlanOrderVo.endPlace = airPlanOrderEntity.getEndPlace();
        airPlanOrderVo.driverName = airPlanOrderEntity.getDriverName();
        airPlanOrderVo.id = airPlanOrderEntity.getId();
        return airPlanOrderVo;
    }



    public void setBarcodeNum(String barcodeNum) {
        this.barcodeNum = barcodeNum;
    }

    public String getBarcodeNum(){
        return barcodeNum;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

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
