package anda.travel.driver.api;

/**
 * Requests of the newer carpool order flow; the screens of the first commit send none yet.
 */
public interface CarpoolOrderApiNew {
}
