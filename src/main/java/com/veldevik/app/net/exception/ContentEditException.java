package com.veldevik.app.net.exception;

/**
 * A picture the app refuses before sending it (no face found, content check failed).
 */
public class ContentEditException extends RuntimeException {
    public ContentEditException(String message) {
        super(message);
    }
}
