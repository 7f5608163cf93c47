/*
 * Shows the details of a WiFi data collector from one server detail record, switching the signal
 * display between a text view and a signal-strength image depending on the collector's status.
 * updateUi is the only entry point and expects the view fields to be bound before it runs.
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
import com.draradex.rrgf.help.CollectorHelper;
import com.draradex.rrgf.net.retbean.online.GetCollectorDetailRetBean;
import com.draradex.rrgf.widget.StateImageView;

public class WifiCollectorDetailView extends AbsFrameLayout<Activity> {

    StateImageView ivSignal;
    TextView tvCommStyle;
    TextView tvMaxDevice;
    TextView tvKitVersion;
    TextView tvKitModel;
    TextView tvMac;
    TextView tvUploadFreq;
    TextView tvHeartFreq;
    TextView tvSamplingFreq;
    TextView tvSignal;

    public WifiCollectorDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateUi(GetCollectorDetailRetBean.LoggerInfoEntity bean) {
        // Offline and the three configuration states show the text signal field; any other status
        // shows the icon and fills the detail fields.
        if (bean.getStatus() == Type.CollectorStatus.OFF_LINE || bean.getStatus() == Type.CollectorStatus.CONFIG_WAIT_FOR_RESULT || bean.getStatus() == Type.CollectorStatus.CONFIG_WAIT_TO_NET || bean.getStatus() == Type.CollectorStatus.CONFIG_FAILED) {

            tvSignal.setVisibility(VISIBLE);
            ivSignal.setVisibility(GONE);

        } else {
            tvSignal.setVisibility(GONE);
            ivSignal.setVisibility(VISIBLE);

            GetCollectorDetailRetBean.LoggerExtendEntity extendEntity = bean.getLoggerExtendEntity();

            // The visibility switch above has already been applied, so with no extended info the
            // detail fields keep whatever text they held before.
            if (extendEntity == null) {
                return;
            }

            tvCommStyle.setText("WiFi");

            // Signal strength is mapped to an icon level with the INNER_GPRS collector type, and
            // the resulting level drives the StateImageView.
            int signal = CollectorHelper.convertSignal(extendEntity.getSignalStrength(), Type.CollectorType.INNER_GPRS);
            ivSignal.setSignal(signal);

            tvMaxDevice.setText("" + extendEntity.getMaxLinedNum());

            // The three frequency rows are built the same way: the number as a string plus a
            // localized unit from resources, styled by TextSpanUtils with the same two size
            // arguments.
            tvUploadFreq.setText(TextSpanUtils.getValueWithUnit("" + extendEntity.getUploadFreq(), mAppContext.getString(R.string.wificollectordetailview_1),
                    25, 15));

            tvSamplingFreq.setText(TextSpanUtils.getValueWithUnit("" + extendEntity.getSample(), mAppContext.getString(R.string.wificollectordetailview_2),
                    25, 15));

            tvHeartFreq.setText(TextSpanUtils.getValueWithUnit("" + extendEntity.getHeadBeatFreq(), mAppContext.getString(R.string.wificollectordetailview_3),
                    25, 15));

            tvKitModel.setText(CollectorHelper.parseKitMode(extendEntity.getWifikitMode()));

            tvKitVersion.setText(extendEntity.getDeviceVersion());

            tvMac.setText(extendEntity.getWifiMac());
        }
    }

}
