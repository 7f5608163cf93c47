/*
 * Builds a text record of one run: each command with its answer, plus the chip type and firmware
 * the logger reported.
 */
package com.draradex.configlib.bean;

/**
 * The record of one configuration run: each command sent to the logger with its answer, and what
 * the logger told of itself.
 */
public class LogMesBean {

    private final StringBuilder commondFlow = new StringBuilder();
    private String chipType = "";
    private String firmwareVersion = "";

    public void addCommand(String sent, String answer) {
        // Sent and answer are trimmed, so the AT commands' trailing "\r" is dropped. A null answer
        // is written as "(no answer)", giving lines such as "> AT+Z" and "< (no answer)".
        commondFlow.append("> ").append(sent.trim()).append('\n').append("< ")
                .append(answer == null ? "(no answer)" : answer.trim()).append('\n');
    }

    public String getCommondFlow() {
        return commondFlow.toString();
    }

    public String getChipType() {
        return chipType;
    }

    public void setChipType(String chipType) {
        this.chipType = chipType;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    @Override
    public String toString() {
        // Both header values stay "" until the logger answers the hello and AT+VER.
        return "chip: " + chipType + "\nfirmware: " + firmwareVersion + "\n\n" + commondFlow;
    }
}
