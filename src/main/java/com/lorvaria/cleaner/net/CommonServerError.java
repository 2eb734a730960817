/*
 * Carries a server's error answer as a Volley error: an error code, a status flag and an optional
 * message. When the message is set, getMessage returns it in place of the detail given to the
 * constructor; while it is null, getMessage falls back to that detail.
 */
package com.lorvaria.cleaner.net;

import com.android.volley.VolleyError;

/**
 * The server answered, but with an error: its code and message.
 */
public class CommonServerError extends VolleyError {
    private int errorCode;
    private boolean status;
    private String message;

    public CommonServerError(String detail) {
        super(detail);
    }

    /** What the answer's status said (false for an error). */
    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message != null ? message : super.getMessage();
    }
}
