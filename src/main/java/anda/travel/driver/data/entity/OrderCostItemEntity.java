package anda.travel.driver.data.entity;

/**
 * One row of a fare: what it is for and the amount.
 */
public class OrderCostItemEntity {

    public String item;
    /**
     * Kept as a String; parse it before doing any arithmetic.
     */
    public String cost;
}
