package anda.travel.driver.data.entity;

/**
 * The answer of the check before grabbing an order.
 */
public class OrderCheckEntity {
}
