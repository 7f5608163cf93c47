package com.draradex.rrgf.net.retbean;

/**
 * Answer to a confirmed phone registration: the new user, logged in.
 */
public class SmsRegConfirmRetBean extends LoginRetBean {
}
