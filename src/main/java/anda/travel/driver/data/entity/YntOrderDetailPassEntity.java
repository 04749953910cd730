/*
 * Serializable bean of four String fields and three int fields, read and written through accessors
 * that store values unchanged. With no serialVersionUID, Java derives one from these fields, so
 * changing them breaks reading older serialized copies.
 */
package anda.travel.driver.data.entity;

import java.io.Serializable;

public class YntOrderDetailPassEntity implements Serializable{

    private String subOrderUuid;
    private String actualPassNam;
    private String actualPassMob;
    private int actualPassNum;
    private int passStatus;
    /**
     * The int fields default to 0, so a 0 from getPassStatus, getActualPassNum or getOverTime may
     * mean the setter was never called.
     */
    private int overTime;
    private String qrcode;

    public void setSubOrderUuid(String subOrderUuid) {
        this.subOrderUuid = subOrderUuid;
    }

    public void setActualPassNam(String actualPassNam) {
        this.actualPassNam = actualPassNam;
    }

    public void setActualPassMob(String actualPassMob) {
        this.actualPassMob = actualPassMob;
    }

    public void setActualPassNum(int actualPassNum) {
        this.actualPassNum = actualPassNum;
    }

    public void setPassStatus(int passStatus) {
        this.passStatus = passStatus;
    }

    public void setOverTime(int overTime) {
        this.overTime = overTime;
    }

    public String getSubOrderUuid() {
        return subOrderUuid;
    }

    public String getActualPassNam() {
        return actualPassNam;
    }

    public String getActualPassMob() {
        return actualPassMob;
    }

    public int getActualPassNum() {
        return actualPassNum;
    }

    public int getPassStatus() {
        return passStatus;
    }

    public int getOverTime() {
        return overTime;
    }

    /**
     * Returns null until setQrcode is called.
     */
    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
