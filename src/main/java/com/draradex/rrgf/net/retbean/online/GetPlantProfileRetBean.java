package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

/**
 * A plant's settings.
 */
public class GetPlantProfileRetBean extends BaseResponseBean {
}
