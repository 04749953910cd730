/*
 * Mutable bean whose package-private fields are paired with getters and setters that store and
 * return values unchanged, with no checks or conversion. Classes in the same package can read and
 * write the fields directly, so any logic added to a setter would not cover those writes. Only
 * addressCount is boxed and can be null. The primitive fields start at 0 or 0.0, which cannot be
 * told apart from an unset value.
 */
package anda.travel.driver.data.entity;

public class YntOrderCanAcceptEntity {

    Integer addressCount;
    String orderUuid;
    long departTime;
    int valuationMethod;
    /**
     * Money values are String here, while YntOrderDetailFareEntity stores robOrderMoney and
     * drvTotalFare as double, so moving values between them needs parsing.
     */
    String robOrderMoney;
    String drvTotalFare;
    String originAddress;
    int businessType;
    int transferType;
    String originAddressDetail;
    /**
     * Coordinates are double with no range check, and 0.0 is also what an unset coordinate reads
     * as.
     */
    double originLat;
    double originLng;
    String destAddress;
    String destAddressDetail;
    double destLat;
    double destLng;
    String serialNum;
    /**
     * mainStatus and subStatus are String here, but YntOrderEntity holds them as int and
     * YntOrderDetailEntity as Integer, so comparing across these types needs conversion.
     */
    String mainStatus;
    String subStatus;
    int taskClass;

    public void setAddressCount(Integer addressCount) {
        this.addressCount = addressCount;
    }

    /**
     * Returns the boxed value as stored, so it is null until setAddressCount is called; unboxing
     * that into an int throws NullPointerException.
     */
    public Integer getAddressCount() {
        return addressCount;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    /**
     * departTime is a plain long stored as given; an unset bean reports 0.
     */
    public void setDepartTime(long departTime) {
        this.departTime = departTime;
    }

    public long getDepartTime() {
        return departTime;
    }

    public void setValuationMethod(int valuationMethod) {
        this.valuationMethod = valuationMethod;
    }

    public int getValuationMethod() {
        return valuationMethod;
    }

    public void setRobOrderMoney(String robOrderMoney) {
        this.robOrderMoney = robOrderMoney;
    }

    public String getRobOrderMoney() {
        return robOrderMoney;
    }

    public void setDrvTotalFare(String drvTotalFare) {
        this.drvTotalFare = drvTotalFare;
    }

    public String getDrvTotalFare() {
        return drvTotalFare;
    }

    public void setOriginAddress(String originAddress) {
        this.originAddress = originAddress;
    }

    public String getOriginAddress() {
        return originAddress;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setTransferType(int transferType) {
        this.transferType = transferType;
    }

    public int getTransferType() {
        return transferType;
    }

    public void setOriginAddressDetail(String originAddressDetail) {
        this.originAddressDetail = originAddressDetail;
    }

    public String getOriginAddressDetail() {
        return originAddressDetail;
    }

    public void setOriginLat(double originLat) {
        this.originLat = originLat;
    }

    public double getOriginLat() {
        return originLat;
    }

    public void setOriginLng(double originLng) {
        this.originLng = originLng;
    }

    public double getOriginLng() {
        return originLng;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public void setDestAddressDetail(String destAddressDetail) {
        this.destAddressDetail = destAddressDetail;
    }

    public String getDestAddressDetail() {
        return destAddressDetail;
    }

    public void setDestLat(double destLat) {
        this.destLat = destLat;
    }

    public double getDestLat() {
        return destLat;
    }

    public void setDestLng(double destLng) {
        this.destLng = destLng;
    }

    public double getDestLng() {
        return destLng;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setMainStatus(String mainStatus) {
        this.mainStatus = mainStatus;
    }

    public String getMainStatus() {
        return mainStatus;
    }

    public void setSubStatus(String subStatus) {
        this.subStatus = subStatus;
    }

    public String getSubStatus() {
        return subStatus;
    }

    public void setTaskClass(int taskClass) {
        this.taskClass = taskClass;
    }

    public int getTaskClass() {
        return taskClass;
    }
}
