/*
 * Checked exception with a fixed message for a failed logger configuration; it takes no arguments.
 */
package com.draradex.configlib.exception;

/**
 * Marks a failed configuration run in a silent crash report.
 */
public class WrapperConfigErrorException extends Exception {

    public WrapperConfigErrorException() {
        super("logger configuration failed");
    }
}
