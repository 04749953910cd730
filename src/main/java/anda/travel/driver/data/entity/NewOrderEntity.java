package anda.travel.driver.data.entity;

/**
 * An order newly offered to the driver.
 */
public class NewOrderEntity {
}
