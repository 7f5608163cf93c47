/*
 * Callback a bean uses to report its tap; CommandBoardLayout implements it.
 */
package com.draradex.rrgf.widget.commandboard;

public interface CommandListener {
    public void onCommandClick(CommandBean commandBean);
}
