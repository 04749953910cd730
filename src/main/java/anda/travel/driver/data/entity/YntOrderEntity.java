/*
 * Serializable summary of one order, holding a String id and serial number, a long time and five
 * int codes, exposed through accessors that store and return values unchanged.
 */
package anda.travel.driver.data.entity;

import java.io.Serializable;

public class YntOrderEntity implements Serializable{
    private String orderUuid;
    private String serialNum;
    private int businessType;
    private int transferType;
    /**
     * departTime is a long stored as given, and it is 0 when unset.
     */
    private long departTime;
    /**
     * mainStatus, subStatus and taskClass are primitive int, so they read 0 when never set and
     * cannot be null, unlike the Integer status fields of YntOrderDetailEntity.
     */
    private int mainStatus;
    private int subStatus;
    private int taskClass;

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setTransferType(int transferType) {
        this.transferType = transferType;
    }

    public void setDepartTime(long departTime) {
        this.departTime = departTime;
    }

    public void setMainStatus(int mainStatus) {
        this.mainStatus = mainStatus;
    }

    public void setSubStatus(int subStatus) {
        this.subStatus = subStatus;
    }

    public void setTaskClass(int taskClass) {
        this.taskClass = taskClass;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public int getBusinessType() {
        return businessType;
    }

    public int getTransferType() {
        return transferType;
    }

    public long getDepartTime() {
        return departTime;
    }

    public int getMainStatus() {
        return mainStatus;
    }

    public int getSubStatus() {
        return subStatus;
    }

    public int getTaskClass() {
        return taskClass;
    }
}
