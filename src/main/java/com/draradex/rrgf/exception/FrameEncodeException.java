/*
 * Checked exception that carries just the message given to its constructor.
 */
package com.draradex.rrgf.exception;

public class FrameEncodeException extends Exception {

    public FrameEncodeException(String msg) {
        super(msg);
    }

}
