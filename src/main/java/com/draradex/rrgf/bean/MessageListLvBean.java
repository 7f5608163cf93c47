/*
 * Both fields start null and are filled only through setters. A header row uses dateTime and a
 * message row uses baseMsgBean; the row type itself is kept by the parent class.
 */
package com.draradex.rrgf.bean;

import com.draradex.rrgf.adapter.AdapterMultiTypeDataBean;
import com.draradex.rrgf.message.msgbean.BaseMsgBean;

/**
 * A row of the message list: a date header (type 0) or a message (type 1).
 */
public class MessageListLvBean extends AdapterMultiTypeDataBean {

    private String dateTime;
    private BaseMsgBean baseMsgBean;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public BaseMsgBean getBaseMsgBean() {
        return baseMsgBean;
    }

    public void setBaseMsgBean(BaseMsgBean baseMsgBean) {
        this.baseMsgBean = baseMsgBean;
    }
}
