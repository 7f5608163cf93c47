package com.draradex.rrgf.net.retbean;

/**
 * Answer to a log-in with a third-party account: the user, registered if new, logged in.
 */
public class RegisterThirdRetBean extends LoginRetBean {
}
