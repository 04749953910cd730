package anda.travel.driver.event;

/**
 * Account news (type 4: close the login screen, 5: login again).
 */
public class UserEvent {

    public int type;

    /**
     * Only the int type is carried. Subscribers act on its value alone.
     */
    public UserEvent(int type) {
        this.type = type;
    }
}
