package com.brarolia.library.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs request content for the SDK's cloud: HMAC-SHA256 keyed with the app secret, as lower-case
 * hex.
 */
public class Signer {

    public static String sign(String content, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // Key and content are both taken as UTF-8 bytes, so non-ASCII text signs the same way
            // on every device.
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
            // The digest is 32 bytes, so the result is 64 hex characters.
            return ByteUtils.bytesToHexLower(digest);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
