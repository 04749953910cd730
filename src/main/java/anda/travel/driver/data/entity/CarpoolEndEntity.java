/*
 * Plain holder of public fields with no methods; the first sixteen are all String, including ids,
 * status and times, and nothing here parses or checks them.
 */
package anda.travel.driver.data.entity;

public class CarpoolEndEntity {
    public String appid;
    public String createTime;
    public String destBuscircle;
    public String destBuscircleUuid;
    public String destCity;
    public String destCityId;
    public String destCityUuid;
    public String originBuscircle;
    public String originBuscircleUuid;
    public String originCity;
    public String originCityId;
    public String originCityUuid;
    /**
     * Stored as a String, while CarModelsLevelEntity holds its status as Integer.
     */
    public String status;
    public String updateTime;
    public String updater;
    public String uuid;
    /** 日间价格(每公里/票) */
    public Double dayPrice;
    /** 夜间价格(每公里/票) */
    public Double nightPrice;
    /** 返程日期类型 (1工作日  2周末  3节假日) */
    public Integer dateType;
    /** 夜间起始时间 */
    public String nightTime;
    /** 目的地区县 */
    public String destPositionType;
    /** 出发地区县 */
    public String originPositionType;
}
