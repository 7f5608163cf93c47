/*
 * Immutable log entry that pairs a command with the parameter string it was sent with.
 */
package com.draradex.rrgf.bean.localctrl;

import com.draradex.rrgf.adapter.AdapterMultiTypeDataBean;
import com.draradex.rrgf.widget.commandboard.CommandBean;

/**
 * A sent command in the local control log (list row type 0), with the parameter it was sent with.
 */
public class SendEntity extends AdapterMultiTypeDataBean {

    private final CommandBean commandBean;
    private final String param;

    public SendEntity(CommandBean commandBean, String param) {
        // The row type is fixed through the parent's constructor, so every SendEntity is the same
        // kind of row whatever command it carries.
        super(0);
        this.commandBean = commandBean;
        this.param = param;
    }

    public CommandBean getCommandBean() {
        return commandBean;
    }

    public String getParam() {
        return param;
    }
}
