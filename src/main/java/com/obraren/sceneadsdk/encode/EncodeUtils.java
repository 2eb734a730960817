/*
 * Builds request keys from MD5 digests: the digest of the device id, the digest of the body's JSON
 * text, and that body digest passed through AESUtils.encrypt.
 */
package com.obraren.sceneadsdk.encode;

import org.json.JSONObject;

import unnamed.Md5Helper;

/**
 * The encoded keys of a request: a digest of the device id, and of the request body, plain or
 * AES encrypted.
 */
public final class EncodeUtils {

    private EncodeUtils() {
    }

    public static String digestDeviceId(String deviceId) {
        return Md5Helper.md5(deviceId);
    }

    /**
     * Any encryption failure is caught and becomes "", so callers never see an exception.
     */
    public static String encryptedBodyDigest(JSONObject body) {
        try {
            return AESUtils.encrypt(bodyDigest(body));
        } catch (Exception ex) {
            return "";
        }
    }

    public static String bodyDigest(JSONObject body) {
        return Md5Helper.md5(body.toString());
    }
}
