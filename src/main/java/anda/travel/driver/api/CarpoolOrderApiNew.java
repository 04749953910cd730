package anda.travel.driver.api;

/**
 * Requests of the newer carpool order flow; the screens send none yet.
 */
public interface CarpoolOrderApiNew {
}
