/*
 * LitePal-persisted record linking an order uuid to a trip distance, with getters, setters and
 * constructors for none, one or both fields.
 */
package anda.travel.driver.data.entity;

import org.litepal.crud.DataSupport;

public class AnalyzeIndex extends DataSupport {

    public AnalyzeIndex() {
    }

    /**
     * tripDistance is an Integer, so this constructor leaves it null rather than 0.
     */
    public AnalyzeIndex(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public AnalyzeIndex(String orderUuid, Integer tripDistance) {
        this.orderUuid = orderUuid;
        this.tripDistance = tripDistance;
    }




    //订单号
    private String orderUuid;

    //行驶距离
    private Integer tripDistance;


    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public Integer getTripDistance() {
        return tripDistance;
    }

    public void setTripDistance(Integer tripDistance) {
        this.tripDistance = tripDistance;
    }
}
