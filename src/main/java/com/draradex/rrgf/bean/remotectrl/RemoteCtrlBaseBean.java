/*
 * Base for remote control beans, holding the requested RemoteCtrlAction, which may be null until
 * set, as InvertorSwitchBean starts it.
 */
package com.draradex.rrgf.bean.remotectrl;

/**
 * 远程控制基类
 */
public class RemoteCtrlBaseBean {
    /**
     * 远程控制动作
     */
    private RemoteCtrlAction action;

    public RemoteCtrlBaseBean(RemoteCtrlAction action) {
        this.action = action;
    }

    public RemoteCtrlAction getAction() {
        return action;
    }

    public void setAction(RemoteCtrlAction action) {
        this.action = action;
    }
}
