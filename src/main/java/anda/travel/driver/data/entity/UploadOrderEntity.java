package anda.travel.driver.data.entity;

import com.amap.api.maps.model.LatLng;

import org.litepal.crud.DataSupport;

/**
 * A position of an ongoing order as it is sent over the socket; also stored, so the order's
 * mileage survives a restart.
 */
public class UploadOrderEntity extends DataSupport {

    /**
     * Mileage is in kilometres, so 2.35 means 2350 metres. isNavigation is an int, so an absent
     * value reads as 0, which is neither 1 nor 2.
     */
    public String orderUuid;
    public long timeStamp;
    public long uploadTime;
    public LatLng currentPoint;
    /**
     * 方向角
     */
    public float angle;
    public float speed;
    /**
     * 总里程（公里）
     */
    public double mileage;
    /**
     * 订单子状态
     */
    public Integer orderStatus;
    /**
     * 是否导航中（1 是，2 否）
     */
    public int isNavigation;
}
