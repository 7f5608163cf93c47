/*
 * Checked exception that wraps the given throwable as its cause.
 */
package com.draradex.rrgf.exception;

public class ThirdLoginException extends Exception {

    private static final long serialVersionUID = 6715068559111823826L;

    public ThirdLoginException(Throwable throwable) {
        super(throwable);
    }
}
