/*
 * Serializable bean for one order: private fields behind getters and setters that store and return
 * values unchanged, plus a nested fare object and a list of address items. With no
 * serialVersionUID declared, Java derives one from the class shape, so adding, removing or
 * retyping fields makes earlier serialized copies unreadable. The nested fare object, the list and
 * the list's elements must all be serializable for writeObject to succeed.
 */
package anda.travel.driver.data.entity;

import java.io.Serializable;
import java.util.List;

public class YntOrderDetailEntity implements Serializable{

    private String flightUuid;

    /**
     * isKh, mainStatus and subStatus are boxed Integer and can be null, unlike the primitive
     * numbers here, which default to 0.
     */
    private Integer isKh;

    private String orderId;

    /**
     * mileage, lastLng and lastLat default to 0.0, so an unset position reads as 0,0.
     */
    private double mileage;
    private double lastLng;
    private double lastLat;
    private String orderUuid;
    private String serialNum;
    private int businessType;
    private int transferType;
    /**
     * Kept as String, while the nested fare object holds robOrderMoney as double; this class does
     * not keep the two in step.
     */
    private String robOrderMoney;
    private int valuationMethod;
    /**
     * departTime is a long stored as given, and it is 0 when unset.
     */
    private long departTime;
    private String companyUuid;
    private String companyName;
    private Integer mainStatus;

    private String remark;
    private String servicePhone;

    private Integer subStatus;
    /**
     * Setters and getters pass the reference without copying, so later changes a caller makes to
     * the fare object or the list show up in this entity.
     */
    private YntOrderDetailFareEntity yntOrderFareBean;
    private List<YntOrderDetailOrderItemEntity> yntAddressListBeans;

    public String getFlightUuid() {
        return flightUuid;
    }

    public void setFlightUuid(String flightUuid) {
        this.flightUuid = flightUuid;
    }

    public void setIsKh(Integer isKh) {
        this.isKh = isKh;
    }

    public Integer getIsKh() {
        return isKh;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public void setLastLng(double lastLng) {
        this.lastLng = lastLng;
    }

    public void setLastLat(double lastLat) {
        this.lastLat = lastLat;
    }

    public double getMileage() {
        return mileage;
    }

    public double getLastLng() {
        return lastLng;
    }

    public double getLastLat() {
        return lastLat;
    }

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

    public void setRobOrderMoney(String robOrderMoney) {
        this.robOrderMoney = robOrderMoney;
    }

    public void setValuationMethod(int valuationMethod) {
        this.valuationMethod = valuationMethod;
    }

    public void setDepartTime(long departTime) {
        this.departTime = departTime;
    }

    public void setCompanyUuid(String companyUuid) {
        this.companyUuid = companyUuid;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setMainStatus(Integer mainStatus) {
        this.mainStatus = mainStatus;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public void setYntOrderFareBean(YntOrderDetailFareEntity yntOrderFareBean) {
        this.yntOrderFareBean = yntOrderFareBean;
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

    public String getRobOrderMoney() {
        return robOrderMoney;
    }

    public int getValuationMethod() {
        return valuationMethod;
    }

    public long getDepartTime() {
        return departTime;
    }

    public String getCompanyUuid() {
        return companyUuid;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * Returns null if never set; assigning the result to an int then throws NullPointerException.
     */
    public Integer getMainStatus() {
        return mainStatus;
    }

    public String getRemark() {
        return remark;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public YntOrderDetailFareEntity getYntOrderFareBean() {
        return yntOrderFareBean;
    }

    public void setYntAddressListBeans(List<YntOrderDetailOrderItemEntity> yntAddressListBeans) {
        this.yntAddressListBeans = yntAddressListBeans;
    }

    /**
     * Returns the stored list itself, or null if setYntAddressListBeans was never called.
     */
    public List<YntOrderDetailOrderItemEntity> getYntAddressListBeans() {
        return yntAddressListBeans;
    }

    public void setSubStatus(Integer subStatus) {
        this.subStatus = subStatus;
    }

    public Integer getSubStatus() {
        return subStatus;
    }
}
