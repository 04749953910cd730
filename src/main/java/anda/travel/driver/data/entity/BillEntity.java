/*
 * Balance text plus a list of BillItemEntity entries; public fields only.
 */
package anda.travel.driver.data.entity;

import java.util.List;

/**
 * 账单实体
 */

public class BillEntity {

	/** 余额 */
	public String totalMoney;
	public List<BillItemEntity> driverAccountBeanList;

}
