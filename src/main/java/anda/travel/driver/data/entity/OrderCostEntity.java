package anda.travel.driver.data.entity;

/**
 * The fare of an order.
 */
public class OrderCostEntity {
}
