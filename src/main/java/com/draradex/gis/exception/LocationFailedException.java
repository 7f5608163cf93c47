/*
 * Checked exception whose only state is the caller's message, handed unchanged to Exception.
 */
package com.draradex.gis.exception;

/**
 * No position could be found; the message tells why.
 */
public class LocationFailedException extends Exception {

    public LocationFailedException(String message) {
        super(message);
    }
}
