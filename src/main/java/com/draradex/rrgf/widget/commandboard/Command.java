/*
 * Kinds of command a CommandBean carries; SELF marks hand-typed frames.
 */
package com.draradex.rrgf.widget.commandboard;

public enum  Command {

    /**
     * 读参数
     */
    READ_MODBUS,
    /**
     * 设置参数
     */
    SET_MODBUS,

    READ_V,

    SET_V,

    SELF,
}
