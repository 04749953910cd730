package anda.travel.driver.event;

/**
 * Order news (type: 6 an order is ongoing or not; the pushed order codes such as 50401
 * cancelled, 50402 reassigned) with an optional payload.
 */
public class OrderEvent {

    public int type;
    public Object obj;

    /**
     * The payload may be null. Subscribers must check type before reading it.
     */
    public OrderEvent(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }
}
