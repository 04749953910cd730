package anda.travel.driver.data.entity;

/**
 * Most metrics are held as strings, but perfScore and dispatchMileage are Doubles that may be
 * null.
 */
public class AssessmentEntity {
	
	/** 本周订单完成数 */
	public String countComplete;
	/** 本周成功订单占比 */
	public String successOrderRate;
	/** 本周营业额 */
	public String totalIncome;
	/** 本月订单确认数 */
	public String countConfirm;
	/** 本周服务时长 */
	public String onserviceTime;
	/** 绩效评分 */
	public Double perfScore;
	/** 上月营业额 */
	public String income;
	/** 派单里程 */
	public Double dispatchMileage;
	/** 抱怨单数 */
	public String complainCnt;
	/** 平均评分 */
	public String averageScore;
	/** 计费里程 */
	public String serviceMileage;
	/** 本周计费在线时长 */
	public String onlineTime;
	/** 本周在线公里 */
	public String onlineMileage;
	
}
