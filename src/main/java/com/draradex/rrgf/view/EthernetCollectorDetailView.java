/*
 * Shows the details of an Ethernet data logger in a layout of text fields. updateUi copies values
 * from the logger's extend entity into those fields and uses the application context from the base
 * layout for the unit strings. The fields are assigned by the subclass that inflates the layout,
 * so updateUi must run only after that inflation.
 */
package com.draradex.rrgf.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.TextSpanUtils;
import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.net.retbean.online.GetCollectorDetailRetBean;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.ethernet_collector_detail_view)
public class EthernetCollectorDetailView extends AbsFrameLayout<Activity> {
    public EthernetCollectorDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @ViewById
    TextView
            tvCommStyle,
            tvMaxDevice,
            tvKitVersion,
            tvIp,
            tvMac,
            tvUploadFreq,
            tvHeartFreq,
            tvSamplingFreq,
            tvLossNum;

    public void updateUi(GetCollectorDetailRetBean.LoggerInfoEntity detailRetBean) {
        // For a logger that is offline or whose configuration is pending or failed, nothing is
        // written, so the fields keep whatever the previous call or the layout put in them.
        if (detailRetBean.getStatus() == Type.CollectorStatus.OFF_LINE || detailRetBean.getStatus() == Type.CollectorStatus.CONFIG_WAIT_FOR_RESULT || detailRetBean.getStatus() == Type.CollectorStatus.CONFIG_WAIT_TO_NET || detailRetBean.getStatus() == Type.CollectorStatus.CONFIG_FAILED)
            return;

        GetCollectorDetailRetBean.LoggerExtendEntity mLoggerExtendEntity = detailRetBean.getLoggerExtendEntity();

        // A missing extend entity likewise leaves every field untouched.
        if (mLoggerExtendEntity == null)
            return;

        tvCommStyle.setText("Ethernet");
        tvMaxDevice.setText(mLoggerExtendEntity.getMaxLinedNum() + "");
        // Numbers become strings by concatenation with an empty string, so an upload frequency of
        // 30 becomes "30" before TextSpanUtils attaches the unit string.
        tvUploadFreq.setText(TextSpanUtils.getValueWithUnit(mLoggerExtendEntity.getUploadFreq() + "", mAppContext.getString(R.string.ethernetcollectordetailview_1), 25, 15));
        tvSamplingFreq.setText(TextSpanUtils.getValueWithUnit(mLoggerExtendEntity.getSample() + "", mAppContext.getString(R.string.ethernetcollectordetailview_2), 25, 15));
        tvHeartFreq.setText(TextSpanUtils.getValueWithUnit(mLoggerExtendEntity.getHeadBeatFreq() + "", mAppContext.getString(R.string.ethernetcollectordetailview_3), 25, 15));

        tvKitVersion.setText(mLoggerExtendEntity.getWifikitVersion());
        tvMac.setText(mLoggerExtendEntity.getWifiMac());
        tvLossNum.setText(mLoggerExtendEntity.getBreakFrame() + "");

        tvIp.setText(mLoggerExtendEntity.getIp());

    }
}
