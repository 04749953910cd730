package anda.travel.driver.data.entity;

/**
 * <pre>
 *     desc:车辆模型
 * </pre>
 */

public class CarEntity {
	
	/** appid */
	public String appid;
	/** 所属公司唯一标识 */
	public String companyUuid;
	/** 品牌型号名称 */
	public String brandName;
	/** 所属车队唯一标识 */
	public String teamUuid;
	/** 车辆级别唯一标识 */
	public String carModelsLevelUuid;
	/** 创建时间 */
	public Long createTime;
	/** 更新时间 */
	public Long updateTime;
	/** 车主或操作人 */
	public String updater;
	/** 唯一标识 */
	public String uuid;
	/** 车牌号 */
	public String plateNum;
	/** 车辆颜色 */
	public String carColor;
	/** 保险到期时间 */
	public Long insuranceDate;
	/** 保养到期时间 */
	public Long maintainDate;
	
}
