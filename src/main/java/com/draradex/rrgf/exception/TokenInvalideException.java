/*
 * Token error reported as an IOException subclass, so IOException handlers also catch it.
 */
package com.draradex.rrgf.exception;

import java.io.IOException;

/**
 * token过期的异常
 */
public class TokenInvalideException extends IOException {

	public TokenInvalideException(String msg) {
		super(msg);
	}

}
