/*
 * Serializable holder of three double amounts, set and read through plain accessors with no
 * rounding or checks. Each amount defaults to 0.0, and since double is binary floating point, sums
 * of these values can carry rounding error.
 */
package anda.travel.driver.data.entity;

import java.io.Serializable;

/**
 * 预约车订单费用实体
 */

public class YntOrderDetailFareEntity implements Serializable{

    private double drvTotalFare;
    private double originalFare;
    private double robOrderMoney;
    public void setDrvTotalFare(double drvTotalFare) {
        this.drvTotalFare = drvTotalFare;
    }

    public void setOriginalFare(double originalFare) {
        this.originalFare = originalFare;
    }

    public void setRobOrderMoney(double robOrderMoney) {
        this.robOrderMoney = robOrderMoney;
    }

    public double getDrvTotalFare() {
        return drvTotalFare;
    }

    public double getOriginalFare() {
        return originalFare;
    }

    public double getRobOrderMoney() {
        return robOrderMoney;
    }
}
