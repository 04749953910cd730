package anda.travel.driver.data.entity;

/**
 * An order of a carpool, in the carpool home page.
 */
public class CarpoolOrderSummaryEntity {
}
