package anda.travel.driver.api;

/**
 * Requests of carpool orders; the screens send none yet.
 */
public interface CarpoolOrderApi {
}
