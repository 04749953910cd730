/*
 * Copies the list fields of an order summary entity into a row object and formats its fare for
 * display.
 */
package anda.travel.driver.module.vo;

import anda.travel.driver.data.entity.OrderSummaryEntity;
import anda.travel.utils.NumberUtil;

/**
 * One row of an order list.
 */
public class OrderSummaryVO {

    public String uuid;
    public long departTime;
    public String originAddress;
    public String destAddress;
    public Integer mainStatus;
    public Integer subStatus;
    /**
     * 支付状态（200 未支付）
     */
    public Integer payStatus;
    /**
     * 车费（元）
     */
    public Double fare;

    /**
     * Copies field by field, so later reassignment of the entity's fields does not show in the
     * row. A null entity throws NullPointerException at the first read.
     */
    public static OrderSummaryVO createFrom(OrderSummaryEntity entity) {
        OrderSummaryVO vo = new OrderSummaryVO();
        vo.uuid = entity.uuid;
        vo.departTime = entity.departTime;
        vo.originAddress = entity.originAddress;
        vo.destAddress = entity.destAddress;
        vo.mainStatus = entity.mainStatus;
        vo.subStatus = entity.subStatus;
        vo.payStatus = entity.payStatus;
        vo.fare = entity.fare;
        return vo;
    }

    public long getDepartTime() {
        return departTime;
    }

    public String getOriginAddress() {
        return originAddress;
    }

    public String getDestAddress() {
        return destAddress;
    }

    /**
     * The fare with up to two decimals, as "12.5元".
     */
    public String getStrFare() {
        // A null fare is formatted as 0, and the unit 元 is always appended, so the label never
        // shows "null".
        return NumberUtil.formatNumber(fare == null ? 0 : fare, true) + "元";
    }
}
