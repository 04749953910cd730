/*
 * Serializable insurance record for a vehicle, with every field private behind a plain getter and
 * setter and no checks. String fields default to null, while the four time fields are primitive
 * longs, so an unset time reads 0 instead of null.
 */
package anda.travel.driver.data.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure.
 */
public class CarInsuranceEntity implements Serializable {

	 private String uuid;//唯一标识
	 private String vehicleUuid;//指定车辆表，所属车辆唯一标识
	 private String insurCom;//保险公司
	 private String insurNum;//保险单号
	 private String insurType;//保险类别
	 /**
	  * This is a primitive long, so a record whose expiry was never set reports 0, the same as an
	  * explicit 0.
	  */
	 private long insurExp;//保险到期时间【每次获取】
	 private String insurCount;//保费组合
	 private long insurEff;//保险生效时间【本次采集】
	 /**
	  * createTime and updateTime carry no inline note, but they behave like the other long times
	  * and default to 0.
	  */
	 private long createTime;
	 private long updateTime;
	 private String updater;

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getUuid() {
		return uuid;
	}

	public void setVehicleUuid(String vehicleUuid) {
		this.vehicleUuid = vehicleUuid;
	}

	public String getVehicleUuid() {
		return vehicleUuid;
	}

	public void setInsurCom(String insurCom) {
		this.insurCom = insurCom;
	}

	public String getInsurCom() {
		return insurCom;
	}

	public void setInsurNum(String insurNum) {
		this.insurNum = insurNum;
	}

	public String getInsurNum() {
		return insurNum;
	}

	public void setInsurType(String insurType) {
		this.insurType = insurType;
	}

	public String getInsurType() {
		return insurType;
	}

	public void setInsurExp(long insurExp) {
		this.insurExp = insurExp;
	}

	public long getInsurExp() {
		return insurExp;
	}

	public void setInsurCount(String insurCount) {
		this.insurCount = insurCount;
	}

	public String getInsurCount() {
		return insurCount;
	}

	public void setInsurEff(long insurEff) {
		this.insurEff = insurEff;
	}

	public long getInsurEff() {
		return insurEff;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdater(String updater) {
		this.updater = updater;
	}

	public String getUpdater() {
		return updater;
	}

}
