/*
 * Shows the details of a GPRS data logger: a signal icon or a signal text, plus counters,
 * frequencies, version, operator and card fields. updateUi chooses which of the two signal views
 * is visible and fills the text fields from the logger's extend entity. It needs the fields that
 * the inflating subclass binds.
 */
package com.draradex.rrgf.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.TextSpanUtils;
import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.fragment.CollectorOverviewFragment;
import com.draradex.rrgf.help.CollectorHelper;
import com.draradex.rrgf.net.retbean.online.GetCollectorDetailRetBean;
import com.draradex.rrgf.widget.StateImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.gprs_collector_detail_view)
public class GprsCollectorDetailView extends AbsFrameLayout<Activity> {

    @ViewById
    StateImageView ivSignal;
    @ViewById
    TextView
            tvCommStyle,
            tvMaxDevice,
            tvVersion,
            tvTotalSendFrame,
            tvTotalRecvFrame,
            tvUploadFreq,
            tvHeartFreq,
            tvSamplingFreq,
            tvCCID,
            tvOperator,
            tvLossFrame,
            tvBaseStationId,
            tvSignal;

    public GprsCollectorDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateUi(GetCollectorDetailRetBean.LoggerInfoEntity mLoggerInfoEntity, CollectorOverviewFragment.Type type) {
        // Loggers that are offline or whose configuration is pending or failed show the text
        // signal view instead of the icon, and the remaining fields are left as they were.
        if (mLoggerInfoEntity.getStatus() == Type.CollectorStatus.OFF_LINE || mLoggerInfoEntity.getStatus() == Type.CollectorStatus.CONFIG_WAIT_FOR_RESULT || mLoggerInfoEntity.getStatus() == Type.CollectorStatus.CONFIG_WAIT_TO_NET || mLoggerInfoEntity.getStatus() == Type.CollectorStatus.CONFIG_FAILED) {
            tvSignal.setVisibility(View.VISIBLE);
            ivSignal.setVisibility(View.GONE);
            return;
        }

        // The icon is shown first and hidden again below if the extend entity is missing, so both
        // early exits end with the text signal visible.
        ivSignal.setVisibility(View.VISIBLE);
        tvSignal.setVisibility(View.GONE);
        GetCollectorDetailRetBean.LoggerExtendEntity mLoggerExtendEntity = mLoggerInfoEntity.getLoggerExtendEntity();
        if (mLoggerExtendEntity == null) {
            tvSignal.setVisibility(View.VISIBLE);
            ivSignal.setVisibility(View.GONE);
            return;
        }

        // An unknown collector type shows a string resource as the communication style; any other
        // type shows "GPRS".
        tvCommStyle.setText(type == CollectorOverviewFragment.Type.UNKNOW ? mAppContext.getString(R.string.gprscollectordetailview_4) : "GPRS");

        // CollectorHelper maps the raw signal strength to an icon resource for the inner GPRS
        // type, and that resource is handed to the state image view.
        int iconRes = CollectorHelper.convertSignal(mLoggerExtendEntity.getSignalStrength(), Type.CollectorType.INNER_GPRS);
        ivSignal.setSignal(iconRes);
        tvMaxDevice.setText(mLoggerExtendEntity.getMaxLinedNum() + "");
        // Version, operator and CCID fall back to "--" when null. Numeric fields are concatenated
        // with an empty string, so a send frame count of 120 shows as "120".
        tvVersion.setText(mLoggerExtendEntity.getDeviceVersion() == null ? "--" : mLoggerExtendEntity.getDeviceVersion());
        tvTotalSendFrame.setText(mLoggerExtendEntity.getSendFrame() + "");
        tvTotalRecvFrame.setText(mLoggerExtendEntity.getRecvFrame() + "");
        tvLossFrame.setText(mLoggerExtendEntity.getBreakFrame() + "");

        tvUploadFreq.setText(TextSpanUtils.getValueWithUnit(mLoggerExtendEntity.getUploadFreq() + "", mAppContext.getString(R.string.gprscollectordetailview_1), 25, 15));
        tvSamplingFreq.setText(TextSpanUtils.getValueWithUnit(mLoggerExtendEntity.getSample() + "", mAppContext.getString(R.string.gprscollectordetailview_2), 25, 15));
        tvHeartFreq.setText(TextSpanUtils.getValueWithUnit(mLoggerExtendEntity.getHeadBeatFreq() + "", mAppContext.getString(R.string.gprscollectordetailview_3), 25, 15));

        tvOperator.setText(mLoggerExtendEntity.getCommunicationOperator() == null ? "--" : mLoggerExtendEntity.getCommunicationOperator());
        tvCCID.setText(mLoggerExtendEntity.getCcidEsn() == null ? "--" : mLoggerExtendEntity.getCcidEsn());

        tvBaseStationId.setText(mLoggerExtendEntity.getBaseStationId() + "");


    }
}
