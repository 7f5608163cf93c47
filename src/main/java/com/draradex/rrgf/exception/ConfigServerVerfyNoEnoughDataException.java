/*
 * Checked exception with no fields or message; only its type carries meaning.
 */
package com.draradex.rrgf.exception;

public class ConfigServerVerfyNoEnoughDataException extends Exception {

}
