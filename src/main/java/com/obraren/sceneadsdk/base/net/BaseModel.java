/*
 * Carries a server answer's success flag and numeric code; the class only has setters, so values
 * are written through it, not read back.
 */
package com.obraren.sceneadsdk.base.net;

/**
 * The common part of a server answer: whether it succeeded and its code.
 */
public class BaseModel {

    private boolean success;
    private int code;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
