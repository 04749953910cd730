package anda.travel.driver.socket;

/**
 * A request to the socket service, posted on the default EventBus: 102 sends the position of an
 * ongoing order (payload: UploadOrderEntity), 103 stops the order's position uploads.
 */
public class SocketEvent {

    /**
     * These codes must match the switch in SocketService, which ignores any other code.
     * STOP_UPLOAD carries no payload.
     */
    public static final int UPLOAD_LOCATION = 102;
    public static final int STOP_UPLOAD = 103;

    public int type;
    public Object obj;

    public SocketEvent(int type) {
        this.type = type;
    }

    public SocketEvent(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }
}
