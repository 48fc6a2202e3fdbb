/*
 * Stand-in for the Yixia video service's TinyEncode, which no registry serves. The service's own
 * signing and body encoding are not known here: Sign gives an MD5 digest of its fields, and
 * decode gives null, which tells the caller to read the body as it came.
 */
package com.yixia.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class TinyEncode {
    public static String Sign(String version, String uniqueId, String timestamp, String path) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest((version + uniqueId + timestamp + path).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decode(byte[] body) {
        return null;
    }
}
