package anda.travel.driver.data.entity;

/**
 * A ride-hailing order.
 */
public class OrderEntity {
}
