/*
 * Feeds a grid from a list of CommandBean. Each cell displays its frame's full description, and a
 * tap hands the bean to its own listener, which CommandBoardLayout sets to itself. Cells are
 * recycled through a ViewHolder kept in the view tag.
 */
package com.draradex.rrgf.widget.commandboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvovel.home.R;

import java.util.List;

/**
 * 描述: 命令GridView的适配器
 */
public class CommandGridAdapter extends BaseAdapter {
    /**
     * Cached in the cell's tag so recycled cells skip findViewById.
     */
    static class ViewHolder {
        public TextView tvText;

        public ViewHolder(View view) {
            tvText = view.findViewById(R.id.tvItem);
        }
    }

    Context mContext;
    private List<CommandBean> commandModels;
    int mSize = 0;

    public CommandGridAdapter(Context mContext, List<CommandBean> displayRows, int mSize) {
        this.mContext = mContext;
        // The list is held by reference, and getCount reads its current size.
        this.commandModels = displayRows;
        this.mSize = mSize;
    }

    public void resizeItem(int mSize) {
        this.mSize = mSize;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A fresh cell is inflated only when there is no recycled view to reuse.
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.gridview_item_layout, parent,
                false);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvText.setText(getItem(position).getFrame().toFullDesc());
        // Reattached on every bind because a recycled view may have served another position; the
        // bean's listener must not be null.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getItem(position).getListener().onCommandClick(getItem(position));
            }
        });
        return convertView;
    }

    @Override
    public int getCount() {
        return commandModels.size();
    }

    @Override
    public CommandBean getItem(int position) {
        return commandModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id.
        return position;
    }
}
