package com.draradex.rrgf.net.retbean;

/**
 * Answer to a confirmed email for a forgotten password: the user, logged in.
 */
public class EmailLoginConfirmRetBean extends LoginRetBean {
}
