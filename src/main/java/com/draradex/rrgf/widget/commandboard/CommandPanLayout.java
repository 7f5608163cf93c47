/*
 * Hosts one two-column GridView that fills this frame; each setContents call replaces the adapter
 * with a new CommandGridAdapter built from the list, whose size is read, so the list must not be
 * null.
 */
package com.draradex.rrgf.widget.commandboard;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.GridView;

import java.util.List;

/**
 * The panel of ready-made commands: a grid of their descriptions; a tap hands the command to its
 * listener.
 */
public class CommandPanLayout extends FrameLayout {

    private final GridView gridView;

    public CommandPanLayout(Context context) {
        super(context);
        gridView = new GridView(context);
        gridView.setNumColumns(2);
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setContents(List<CommandBean> commands) {
        gridView.setAdapter(new CommandGridAdapter(getContext(), commands, commands.size()));
    }
}
