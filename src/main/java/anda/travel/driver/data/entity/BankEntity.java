package anda.travel.driver.data.entity;

import anda.travel.utils.TypeUtil;

/**
 * 银行信息
 */

public class BankEntity {

	/** 银行名称 */
	public String bankName;
	/** 银行图标 */
	public String logoUrl;

	/**
	 * Returns the name after passing it through TypeUtil.getValue rather than the raw field.
	 */
	public String getBankName() {
		return TypeUtil.getValue(bankName);
	}

	public String getLogoUrl() {
		return TypeUtil.getValue(logoUrl);
	}
}
