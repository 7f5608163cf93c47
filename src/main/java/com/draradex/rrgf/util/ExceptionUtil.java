/*
 * Prints the stack trace of a non-null exception and ignores null; Exception arguments bind to the
 * first overload.
 */
package com.draradex.rrgf.util;

public class ExceptionUtil {
    public static void handleException(Exception e) {
        if (e != null) {
            e.printStackTrace();
        }
    }

    public static void handleException(Throwable e) {
        if (e != null) {
            e.printStackTrace();
        }
    }
}
