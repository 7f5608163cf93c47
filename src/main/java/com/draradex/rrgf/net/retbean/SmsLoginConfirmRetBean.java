package com.draradex.rrgf.net.retbean;

/**
 * Answer to a confirmed SMS code for a forgotten password: the user, logged in.
 */
public class SmsLoginConfirmRetBean extends LoginRetBean {
}
