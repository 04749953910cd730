/*
 * Serializable cancellation reason: a uuid and its display tag name.
 */
package anda.travel.driver.data.entity;

import java.io.Serializable;

/**
 * 归集任务取消原因
 */

public class CancelReasonEntity implements Serializable {

	public String uuid;
	/** 该原因的描述 */
	public String tagName;

}
