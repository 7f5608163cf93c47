package com.draradex.rrgf.net.retbean;

/**
 * Answer to an email registration: the new user, logged in.
 */
public class RegEmailRetBean extends LoginRetBean {
}
