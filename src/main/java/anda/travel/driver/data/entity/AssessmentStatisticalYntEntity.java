/*
 * Holds assessment statistics as text, one String per metric, with a getter and setter for each.
 * The only derived value is getStrOrderRate, which formats successOrderRate for display. Every
 * other getter returns its field unchanged, including null.
 */
package anda.travel.driver.data.entity;

import anda.travel.utils.NumberUtil;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so Java derives one from the class shape, and
 * adding or removing a member changes it.
 */
public class AssessmentStatisticalYntEntity implements Serializable{


    /**
     * countConfirm : 0
     * countComplete : 0
     * successOrderRate : 100.00
     * income : 83.0
     * onlineMileage : 0.0
     * serviceMileage : 0.0
     * onserviceTime : 0.00
     * onlineTime : 0.00
     * passengerTime : 0.00
     * serviceDuration : 0.0
     */

    private String countConfirm;
    /**
     * Every metric, counts included, is a String, so callers that need arithmetic must parse it
     * and handle null or non-numeric text themselves.
     */
    private String countComplete;
    private String successOrderRate;
    private String income;
    private String onlineMileage;
    private String serviceMileage;
    private String onserviceTime;
    private String onlineTime;
    /**
     * passengerTime and serviceDuration round out the sample fields listed above; like the others
     * they default to null until set.
     */
    private String passengerTime;
    private String serviceDuration;

    public String getCountConfirm() {
        return countConfirm;
    }

    public void setCountConfirm(String countConfirm) {
        this.countConfirm = countConfirm;
    }

    public String getCountComplete() {
        return countComplete;
    }

    public void setCountComplete(String countComplete) {
        this.countComplete = countComplete;
    }

    public String getSuccessOrderRate() {
        return successOrderRate;
    }

    public void setSuccessOrderRate(String successOrderRate) {
        this.successOrderRate = successOrderRate;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getOnserviceTime() {
        return onserviceTime;
    }

    public void setOnserviceTime(String onserviceTime) {
        this.onserviceTime = onserviceTime;
    }


    public String getServiceDuration() {
        return serviceDuration;
    }

    public void setServiceDuration(String serviceDuration) {
        this.serviceDuration = serviceDuration;
    }

    public String getServiceMileage() {
        return serviceMileage;
    }

    public void setServiceMileage(String serviceMileage) {
        this.serviceMileage = serviceMileage;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getPassengerTime() {
        return passengerTime;
    }

    public void setPassengerTime(String passengerTime) {
        this.passengerTime = passengerTime;
    }

    public String getOnlineMileage() {
        return onlineMileage;
    }

    public void setOnlineMileage(String onlineMileage) {
        this.onlineMileage = onlineMileage;
    }

    /**
     * Formats the success rate as a percentage string. A null rate gives "0%" with an ASCII
     * percent sign; otherwise the value is passed through NumberUtil.formatNumber and the result ends in a
     * full-width "％".
     */
    public String getStrOrderRate(){

        // Only null is handled here; an empty or non-numeric string goes straight on to
        // NumberUtil.formatNumber.
        if(successOrderRate==null){
            return "0%";
        }

        // The rate goes in as text and the false flag is simply forwarded; for example, a rate of
        // "100.00" yields whatever formatNumber("100.00", false) returns, followed by ％.
        return NumberUtil.formatNumber(successOrderRate,false)+"％";
    }

}
