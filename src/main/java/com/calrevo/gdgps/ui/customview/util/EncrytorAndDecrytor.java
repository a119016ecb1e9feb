package com.calrevo.gdgps.ui.customview.util;

import com.calrevo.gdgps.utils.RSA;

/**
 * Encrypts the password for the login with AES (RSA.EncryptByAES); the server holds the same key.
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
}
