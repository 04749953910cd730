/*
 * Serializable bean for one stop of an exclusive order. It holds whether this is a boarding or
 * drop-off point, the name, detailed address, coordinates and the passengers handled there. Being
 * Serializable, it can be put into an Android Intent or Bundle, provided the passenger entries
 * serialize too.
 */
package anda.travel.driver.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One stop of an exclusive order: where it is and the passengers who board or leave there.
 */
public class YntOrderDetailOrderItemEntity implements Serializable {

    /**
     * 地址类型（"1" 上车点，"2" 下车点）
     */
    private String addressType;
    /**
     * 地点名称
     */
    private String address;
    /**
     * 详细地址
     */
    private String addressDetail;
    private double lat;
    private double lng;
    /**
     * Null until a list is set.
     */
    private List<YntOrderDetailPassEntity> yntPassListBeans;

    /**
     * A String, so compare it with equals against "1" or "2". Using == on strings tests object
     * identity, not the text.
     */
    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this stop.
     */
    public List<YntOrderDetailPassEntity> getYntPassListBeans() {
        return yntPassListBeans;
    }

    public void setYntPassListBeans(List<YntOrderDetailPassEntity> yntPassListBeans) {
        this.yntPassListBeans = yntPassListBeans;
    }
}
