package anda.travel.driver.module.vo;

import anda.travel.driver.data.entity.DriverEntity;

/**
 * The driver and the car as the "mine" parts of the app show them.
 */
public class MineVO {

    public String name;
    /**
     * 车牌号
     */
    public String licencePlate;
    public String carColor;
    public String carModel;

    /**
     * entity must not be null. Fields are copied as they are, nulls included; only getName
     * replaces a null.
     */
    public static MineVO createFrom(DriverEntity entity) {
        MineVO vo = new MineVO();
        vo.name = entity.name;
        vo.licencePlate = entity.licencePlate;
        vo.carColor = entity.carColor;
        vo.carModel = entity.carModel;
        return vo;
    }

    /**
     * Empty rather than null when the name is missing.
     */
    public String getName() {
        return name == null ? "" : name;
    }
}
