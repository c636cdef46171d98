package com.veldevik.app.net.exception;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.veldevik.app.App;
import com.veldevik.app.R;

/**
 * Turns a failed call into the text shown to the user.
 */
public class ExceptionHandler {

    /**
     * The server's or the app's own message for ApiCodeException, ContentEditException and the app's own RuntimeException; a data error for a reply
     * that could not be read; "request failed" for the rest (network, HTTP status, anything else).
     */
    public static String handleException(Throwable e) {
        if ((e instanceof ApiCodeException || e instanceof ContentEditException || e.getClass() == RuntimeException.class) && !TextUtils.isEmpty(e.getMessage())) {
            return e.getMessage();
        }
        if (e instanceof JsonParseException) {
            return App.instance.getString(R.string.common_data_error);
        }
        return App.instance.getString(R.string.request_failed);
    }
}
