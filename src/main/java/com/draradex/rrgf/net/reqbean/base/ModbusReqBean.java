/*
 * Request holder that hands a gsn and an addr to the OfflineBaseReqBean constructor and keeps a
 * CommandBean, which has a getter but no setter in this class.
 */
package com.draradex.rrgf.net.reqbean.base;

import com.draradex.rrgf.widget.commandboard.CommandBean;

public class ModbusReqBean extends OfflineBaseReqBean {

    private CommandBean commandBean;

    public ModbusReqBean(String gsn, int addr, CommandBean commandBean) {
        super(gsn, addr);
        this.commandBean = commandBean;
    }

    public CommandBean getCommandBean() {
        return commandBean;
    }
}
