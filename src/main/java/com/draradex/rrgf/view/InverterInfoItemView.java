/*
 * A row for the inverter detail screen with a title and a description. The layout resource is
 * passed to the base class constructor, and update runs both strings through StringUtil.formatStr
 * before setting them.
 */
package com.draradex.rrgf.view;

import android.content.Context;

import butterknife.BindView;

import com.dorvovel.home.R;
import com.draradex.basecomponent.view.AbsFrameLayout;
import com.draradex.rrgf.activity.InverterDetailNewActivity;
import com.draradex.rrgf.util.StringUtil;
import com.draradex.rrgf.widget.SubTextView;

public class InverterInfoItemView extends AbsFrameLayout<InverterDetailNewActivity> {

    @BindView(R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvDesc)
    SubTextView tvDesc;

    public InverterInfoItemView(Context context) {
        super(context, null, R.layout.inverter_info_item_view_layout);
    }

    /**
     * Both views are dereferenced directly, so this must be called only after tvTitle and tvDesc
     * are bound.
     */
    public void update(String title, String content) {
        tvTitle.setText(StringUtil.formatStr(title));
        tvDesc.setText(StringUtil.formatStr(content));
    }
}
