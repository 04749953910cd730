package anda.travel.driver.data.entity;

import java.io.Serializable;

/**
 * The driver as the login and the profile answer give it.
 */
public class DriverEntity implements Serializable {

    /**
     * int flags read as 0 when the answer omits them, so a missing isFirst means not first.
     * Integer flags read as null instead.
     */
    public String uuid;
    /**
     * 登录令牌，仅登录时返回
     */
    public String token;
    public String name;
    public String mobile;
    /**
     * 是否首次登录（1 是，需要认证）
     */
    public int isFirst;
    /**
     * 是否曾代班（2 是）
     */
    public Integer substitute;
    /**
     * 网约车订单（1 开通，2 未开通）
     */
    public int isNetCar;
    /**
     * 转运订单（1 开通，2 未开通）
     */
    public int isTransfer;
    /**
     * 专享单权限（1 开通）
     */
    public Integer exclusiveFlag;
    /**
     * 车型等级
     */
    public Integer vehicleLevel;
    /**
     * 是否挂靠司机（1 是）
     */
    public Integer isDepend;
    /**
     * 计程方式
     */
    public Integer mileType;
    /**
     * 车牌号
     */
    public String licencePlate;
    public String carColor;
    public String carModel;
}
