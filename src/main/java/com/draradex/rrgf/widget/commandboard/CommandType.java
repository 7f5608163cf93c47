package com.draradex.rrgf.widget.commandboard;

/**
 * 指令类型标识
 */
public enum CommandType {
    /* modbus读指令 */
    MODBUS_READ,
    /* modbus写指令（带参数） */
    MODBUS_SET_WITH_PARAM,
    /* modbus自定义指令 */
    MODBUS_SELF_DEF
}
