/*
 * Serializable comment: a uuid plus its text, under a fixed serialVersionUID.
 */
package anda.travel.driver.data.entity;

import java.io.Serializable;

public class AndaCommentEntity implements Serializable {

	private static final long serialVersionUID = 7818319507811558131L;
	public String uuid;
	/** 评论内容 */
	public String content;

}
