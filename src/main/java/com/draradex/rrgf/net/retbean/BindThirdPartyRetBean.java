package com.draradex.rrgf.net.retbean;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

/**
 * The answer to binding a third-party account; the screen then reloads the accounts.
 */
public class BindThirdPartyRetBean extends BaseResponseBean {
}
