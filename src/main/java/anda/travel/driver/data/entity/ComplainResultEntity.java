package anda.travel.driver.data.entity;

/**
 * Whether an order was complained about.
 */
public class ComplainResultEntity {
}
