package anda.travel.driver.data.entity;

/**
 * One ride-hailing order in a list.
 */
public class OrderSummaryEntity {

    public String uuid;
    /**
     * 出发时间（毫秒）
     */
    public long departTime;
    public String originAddress;
    public String destAddress;
    /**
     * Statuses are Integer and may be null; check before unboxing.
     */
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
}
