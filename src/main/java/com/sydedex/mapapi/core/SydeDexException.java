package com.sydedex.mapapi.core;

/**
 * Error of a SydeDex request; the message reads "<text>-<6-digit code>".
 */
public class SydeDexException extends Exception {

    public SydeDexException(String message) {
        super(message);
    }
}
