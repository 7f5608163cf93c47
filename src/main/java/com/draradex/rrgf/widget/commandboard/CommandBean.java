/*
 * Pairs a Modbus frame with its command type and command kind, plus slots (send time, result,
 * timeout count, parameter, returned value) that callers fill in later. CommandBoardLayout sets
 * the listener and shows and sends the frame. CommandGridAdapter shows each bean's frame
 * description and calls the listener on tap.
 */
package com.draradex.rrgf.widget.commandboard;

import com.draradex.rrgf.bean.localctrl.frame.modbus.AbsModbusFrame;

public class CommandBean {
    private CommandType commandType;
    private AbsModbusFrame frame;
    /**
     * Set by CommandBoardLayout.showMedias; CommandGridAdapter calls it on tap without a null
     * check, so it must be set before the bean reaches a grid.
     */
    private CommandListener listener;
    private long sendTime;
    private Command command;
    private int result;
    private String param; //参数
    private int timeoutNum; //超时次数
    private String retValue; //返回的值
    /**
     * Only type, frame and command are set; listener and the string fields start null, the numbers
     * 0.
     */
    public CommandBean(CommandType commandType, AbsModbusFrame frame, Command command){
        this.commandType = commandType;
        this.frame = frame;
        this.command = command;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public int getTimeoutNum() {
        return timeoutNum;
    }

    public void setTimeoutNum(int timeoutNum) {
        this.timeoutNum = timeoutNum;
    }

    public String getRetValue() {
        return retValue;
    }

    public void setRetValue(String retValue) {
        this.retValue = retValue;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public Command getCommand() {
        return command;
    }

    public void setCommand(Command command) {
        this.command = command;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public CommandType getCommandType() {
        return commandType;
    }

    public void setCommandType(CommandType commandType) {
        this.commandType = commandType;
    }

    public AbsModbusFrame getFrame() {
        return frame;
    }

    public void setFrame(AbsModbusFrame frame) {
        this.frame = frame;
    }

    public CommandListener getListener() {
        return listener;
    }

    public void setListener(CommandListener listener) {
        this.listener = listener;
    }
}
