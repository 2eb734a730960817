/*
 * Turns a failed server answer into a Volley error, so it travels down Volley's error path while
 * keeping the server's numeric code beside the message.
 */
package com.obraren.sceneadsdk.base.net;

import com.android.volley.VolleyError;

/**
 * An answer of the server that reports a failure, with its code.
 */
public class QuavafenServerError extends VolleyError {

    private final int errorCode;

    public QuavafenServerError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
