package anda.travel.driver.api;

/**
 * Requests of carpool orders; the screens of the first commit send none yet.
 */
public interface CarpoolOrderApi {
}
