/*
 * Checked exception whose message is always string nouidexception_1, resolved through
 * MyApplication's context when constructed.
 */
package com.draradex.rrgf.exception;

import com.dorvovel.home.R;
import com.draradex.rrgf.base.MyApplication;

public class NoUidException extends Exception {

	private static final long serialVersionUID = 5747985672002459107L;

	public NoUidException() {
		super(MyApplication.getAppContext().getString(
				R.string.nouidexception_1));
	}

}
