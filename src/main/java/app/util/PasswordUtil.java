/*
 * Turns a password into a 64-character lowercase hex string, and equal passwords always give equal
 * strings.
 */
package app.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The one-way transform the app applies to a password before it is kept or sent at login: hex
 * SHA-256 of its UTF-8 bytes.
 */
public final class PasswordUtil {
    public static String encrypt(String password) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8))) {
                // %02x keeps leading zeros, so every byte gives two digits: 0x0a prints as 0a, and
                // a negative byte such as -1 prints as ff.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
