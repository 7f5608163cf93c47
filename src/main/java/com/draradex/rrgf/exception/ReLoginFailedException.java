/*
 * Checked exception with no fields or message; callers tell it apart by type.
 */
package com.draradex.rrgf.exception;

public class ReLoginFailedException extends Exception {

}
