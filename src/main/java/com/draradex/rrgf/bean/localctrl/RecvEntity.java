/*
 * One entry for a sent local-control command: its send time, its CommandStatus (success, failed,
 * unknown or waiting) and the received value. All three have setters, so an entry can be updated
 * after it is created.
 */
package com.draradex.rrgf.bean.localctrl;

import com.draradex.rrgf.adapter.AdapterMultiTypeDataBean;

public class RecvEntity extends AdapterMultiTypeDataBean {

	private long sendTime;
	private CommandStatus commandStatus;
	private String recvValue;

	public RecvEntity(long sendTime, CommandStatus commandStatus, String recvValue) {
        // Passes the constant 1 to AdapterMultiTypeDataBean for every instance.
        super(1);
		this.sendTime = sendTime;
		this.commandStatus = commandStatus;
		this.recvValue = recvValue;
	}

	public long getSendTime() {
		return sendTime;
	}

	public void setSendTime(long sendTime) {
		this.sendTime = sendTime;
	}

	public CommandStatus getCommandStatus() {
		return commandStatus;
	}

	public void setCommandStatus(CommandStatus commandStatus) {
		this.commandStatus = commandStatus;
	}

	public String getRecvValue() {
		return recvValue;
	}

	public void setRecvValue(String recvValue) {
		this.recvValue = recvValue;
	}
}
