package anda.travel.driver.event;

/**
 * User-interface requests (type 1: clear the entered password).
 */
public class UIEvent {

    /**
     * Only the int type is carried, with no payload.
     */
    public int type;

    public UIEvent(int type) {
        this.type = type;
    }
}
