package anda.travel.driver.event;

/**
 * Taps in an exclusive order's lists (type 1: contact the passenger, 2: act on the
 * passenger's state); the payload is the passenger.
 */
public class YntOrderEvent {

    public int type;
    public Object obj;

    /**
     * The passenger arrives as a plain Object, so subscribers must cast it.
     */
    public YntOrderEvent(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }
}
