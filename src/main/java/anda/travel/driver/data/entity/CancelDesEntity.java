package anda.travel.driver.data.entity;

/**
 * 归集任务取消原因选择后的详细信息
 */

public class CancelDesEntity {

	/** 描述 */
	public String description;
	/** 细节 */
	public String details;
}
