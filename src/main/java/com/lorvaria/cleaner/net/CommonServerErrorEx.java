/*
 * Adds an int status to CommonServerError. setStatus(int) overloads the parent's
 * setStatus(boolean), and each overload writes its own field.
 */
package com.lorvaria.cleaner.net;

/**
 * A server error that also carries the answer's status.
 */
public class CommonServerErrorEx extends CommonServerError {
    private int status;

    public CommonServerErrorEx(String detail) {
        super(detail);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
