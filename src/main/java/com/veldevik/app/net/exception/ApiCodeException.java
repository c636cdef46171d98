package com.veldevik.app.net.exception;

/**
 * A reply whose status is not "1", or a check of the app's own that failed (negative codes such as -1, -2, -3).
 * The message is the one to show.
 */
public class ApiCodeException extends RuntimeException {
    private final String status;
    private final int code;

    public ApiCodeException(String status, String msg) {
        super(msg);
        this.status = status;
        int parsed;
        try {
            parsed = Integer.parseInt(status);
        } catch (NumberFormatException | NullPointerException e) {
            parsed = -1;
        }
        this.code = parsed;
    }

    public ApiCodeException(int code, String msg) {
        super(msg);
        this.status = String.valueOf(code);
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }
}
