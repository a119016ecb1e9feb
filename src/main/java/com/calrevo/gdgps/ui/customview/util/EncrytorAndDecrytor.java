package com.calrevo.gdgps.ui.customview.util;

import com.calrevo.gdgps.utils.RSA;

/**
 * Encrypts the password for the login with AES (RSA.EncryptByAES); the server holds the same key.
 * The remembered password is kept in this form too, and decrypt gives it back.
 */
public class EncrytorAndDecrytor {
    private static final String KEY = "GdGpsMobile2018!";

    public static String encrypt(String text) {
        try {
            return RSA.EncryptByAES(text, KEY);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text that encrypt gave this; a password remembered before it was kept encrypted comes back as it is. */
    public static String decrypt(String text) {
        try {
            return RSA.DecryptByAES(text, KEY);
        } catch (Exception e) {
            return text;
        }
    }
}
