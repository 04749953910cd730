package anda.travel.network;

/**
 * An answer of the backend whose code is not 200: carries the code and the message it sent.
 */
public class RequestError extends RuntimeException {

    private final int returnCode;
    /**
     * Null when the envelope had no "msg"; getMessage gives the same text.
     */
    private final String msg;

    public RequestError(int returnCode, String msg) {
        // Unchecked, so it passes through converters and streams without being declared.
        super(msg);
        this.returnCode = returnCode;
        this.msg = msg;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getMsg() {
        return msg;
    }
}
