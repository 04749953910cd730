package anda.travel.driver.data.entity;

import java.io.Serializable;

/**
 * A position of the driver: coordinates, and the area code and address where known.
 */
public class LocationEntity implements Serializable {

    /**
     * Primitive coordinates, so an absent value reads as 0, not null.
     */
    public double lat;
    public double lng;
    /**
     * 区域编码
     */
    public String adcode;
    public String address;
}
