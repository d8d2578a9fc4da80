/*
 * Turns a Base64 string into plain text in one call with no shared state, deriving the AES key
 * afresh from the key string each time.
 */
package app.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the backend's encrypted answers: the text is Base64 of AES/ECB/PKCS5Padding over the
 * UTF-8 JSON, with the first 16 bytes of SHA-256 of the key as the AES key.
 */
public class TextDecryptor {

    /**
     * Returns the plain text, or "" when the text can't be decrypted with this key.
     */
    public static String decrypt(String text, String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // SHA-256 gives 32 bytes, and keeping the first 16 makes an AES-128 key.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(digest, 16), "AES"));
            return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
