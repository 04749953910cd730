package anda.travel.driver.data.entity;

/**
 * The type code follows the table below, from 0 to 12; money is a double.
 */
public class BillItemEntity {

	/** 金额 */
	public double money;

	/** 类型
	 0.订单收入
	 1.余额提现
	 2.罚单添加
	 3.罚单扣款
	 4.奖金
	 5.举报罚款
	 6.抱怨罚单
	 7.罚单失效
	 8.晚点罚款
	 9.IC卡充值
	 10.红包添加
	 11.资金结算
	 12.系统充值*/
	 public int type;

    /** 备注 */
    public String remark;

    /** 时间 */
    public long createTime;

}
