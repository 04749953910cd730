/*
 * LitePal-persisted pairing of an order uuid with one AnalyzePoint, with constructors for none,
 * the uuid alone, or both. Getters and setters add nothing beyond plain access.
 */
package anda.travel.driver.data.entity;

import org.litepal.crud.DataSupport;

public class AnalyzePointIndex extends DataSupport {

    public AnalyzePointIndex() {
    }
    /**
     * Leaves point null; it can be filled later through setPoint.
     */
    public AnalyzePointIndex(String orderUuid) {
        this.orderUuid = orderUuid;
    }


    public AnalyzePointIndex(String orderUuid, AnalyzePoint point) {
        this.orderUuid = orderUuid;
        this.point = point;
    }

    //订单号
    private String orderUuid;
    //原始点
    private AnalyzePoint point;


    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public AnalyzePoint getPoint() {
        return point;
    }

    public void setPoint(AnalyzePoint point) {
        this.point = point;
    }
}
