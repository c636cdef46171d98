package com.veldevik.app.net.exception;

/**
 * A media player error, with the player's own text.
 */
public class RecordException extends Exception {
    public RecordException(String message) {
        super(message);
    }
}
