/*
 * Bundles a date, two totals and a summary list; any may be null.
 */
package anda.travel.driver.data.entity;

import java.util.List;

public class CarpoolHomeEntity {
    public Long date;
    public Double totalIncome;
    public Integer totalOrderDone;
    public List<CarpoolOrderSummaryEntity> orderList;
}
