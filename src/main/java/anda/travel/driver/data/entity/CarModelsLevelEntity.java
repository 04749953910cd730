/*
 * Plain mutable holder of public boxed fields and no methods, so each field starts null and must
 * be null-checked before unboxing.
 */
package anda.travel.driver.data.entity;

public class CarModelsLevelEntity {
    public String appid;
    public Double beyondTimeFare;
    public Double beyondTripFare;
    public Double beyondWaitFare;
    public String carLevelName;
    /**
     * Held as Long, unlike CarpoolEndEntity, which keeps its times as String.
     */
    public Long createTime;
    public Integer freeWaitTime;
    public Double haulBackTrip;
    public Double haulBackTripFare;
    public String nightTimeStr;
    public Double nightTripFare;
    public Integer startDuration;
    public Double startFare;
    public Double startTrip;
    public Integer status;
    public Long updateTime;
    public String updater;
    public String uuid;

}
