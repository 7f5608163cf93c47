/*
 * Checked exception with a fixed message for a successful logger configuration; it takes no
 * arguments.
 */
package com.draradex.configlib.exception;

/**
 * Marks a successful configuration run in a silent report.
 */
public class WrapperConfigSuccessException extends Exception {

    public WrapperConfigSuccessException() {
        super("logger configuration succeeded");
    }
}
