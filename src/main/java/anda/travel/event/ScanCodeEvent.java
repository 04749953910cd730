package anda.travel.event;

/**
 * Posted on EventBus with the result of a code scan: status 1 means obj holds the scanned text.
 */
public class ScanCodeEvent {

    public int status;
    /**
     * Cast obj to String only when status is 1.
     */
    public Object obj;

    public ScanCodeEvent(int status, Object obj) {
        this.status = status;
        this.obj = obj;
    }
}
