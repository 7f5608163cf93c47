/*
 * Checked exception whose message carries the offending text, or "null" when the text is null.
 */
package com.draradex.commonutil.exception;

/**
 * Thrown where a text that should hold a number does not.
 */
public class NumberFormatIncorrectException extends Exception {

    public NumberFormatIncorrectException(String value) {
        super("Not a number: " + value);
    }
}
