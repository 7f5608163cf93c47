/*
 * Holds the single is_hidden integer read with a base response, with no conversion in its getter
 * or setter.
 */
package com.draradex.rrgf.net.retbean;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

public class GetPrivacyRetBean extends BaseResponseBean{

    private int is_hidden;

    public int getIs_hidden() {
        return is_hidden;
    }

    public void setIs_hidden(int is_hidden) {
        this.is_hidden = is_hidden;
    }
}
