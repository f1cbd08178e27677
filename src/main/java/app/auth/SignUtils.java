/*
 * Hashes the text of AppConfig.token, read fresh on each call, into EncryptUtils' MD5 hex, so the
 * sign always follows the current token.
 */
package app.auth;

import com.blankj.utilcode.util.EncryptUtils;

import app.config.AppConfig;

/**
 * The sign HomeFragment appends, next to the token, to the order-flow web page of a scanned QR
 * code. How the server checks it is not in the tree; this signs the login token with the same
 * upper-case MD5 hex the app uses for passwords.
 */
public class SignUtils {
    public static String createSign() {
        return EncryptUtils.encryptMD5ToString(String.valueOf(AppConfig.token));
    }
}
