package anda.travel.driver.socket.utils;

import anda.travel.driver.data.entity.DriverEntity;

/**
 * Keeps the logged-in driver's service flags where views and presenters read them.
 */
public class InfoUtils {

    private static final InfoUtils INSTANCE = new InfoUtils();

    private DriverEntity driver;

    public static InfoUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Until this is called, and after setDriver(null), both getters return null.
     */
    public void setDriver(DriverEntity driver) {
        this.driver = driver;
    }

    /**
     * 专享单权限（1 开通）
     */
    public Integer getExclusiveFlag() {
        // Null both when no driver is set and when the driver has no flag.
        return driver == null ? null : driver.exclusiveFlag;
    }

    /**
     * 车型等级
     */
    public Integer getVehicleLevel() {
        return driver == null ? null : driver.vehicleLevel;
    }
}
