/*
 * Shows a data collector's details inside CollectorDetailActivity and reloads them through a
 * pull-to-refresh scroll view. afterView copies the collector's gsn from the activity and puts the
 * scroll view into its refreshing state. The refresh listener sends a detail request for that gsn.
 * Its response updates the activity's status, profile name and update time, sets the collector
 * type, and fills the content frame with a view chosen by logger version and type; onFinish ends
 * the refreshing state.
 */
package com.draradex.rrgf.fragment;

import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.dorvovel.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.draradex.commonutil.viewutil.MeasureUtils;
import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.rrgf.activity.CollectorDetailActivity;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.GetCollectorDetailReqBean;
import com.draradex.rrgf.net.retbean.online.GetCollectorDetailRetBean;
import com.draradex.rrgf.view.EthernetCollectorDetailView;
import com.draradex.rrgf.view.EthernetCollectorDetailView_;
import com.draradex.rrgf.view.GprsCollectorDetailView;
import com.draradex.rrgf.view.GprsCollectorDetailView_;
import com.draradex.rrgf.view.OldDataLoggerView;
import com.draradex.rrgf.view.WifiCollectorDetailView;
import com.draradex.rrgf.view.WifiCollectorDetailView_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.TimeZone;

@EFragment(R.layout.collector_overview_fragment)
public class CollectorOverviewFragment extends AbstractFragment<CollectorDetailActivity> {
    @ViewById
    FrameLayout lyContent;
    @ViewById
    PullToRefreshScrollView scrollview;

    /**
     * The collector id sent with every detail request; copied from the activity once in afterView.
     */
    private String gsn;
    /**
     * Starts as UNKNOW and is only overwritten when a response carries logger info, so it keeps
     * the last known type between refreshes.
     */
    private Type type = Type.UNKNOW;

    @AfterViews
    void afterView() {
        gsn = mPActivity.gsn;
        onUpdate();
        scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                doGetCollectorDetail();
            }
        });
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Puts the scroll view into its refreshing state; the request itself is sent from the
        // refresh listener set in afterView.
        scrollview.setRefreshing();
    }

    private void doGetCollectorDetail() {
        HttpApi.getCollectorDetail(new GetCollectorDetailReqBean(gsn), null, new AbsHttpResponseListener<GetCollectorDetailRetBean>(mPActivity) {

            @Override
            protected void onSuccessResultCode(GetCollectorDetailRetBean result) {

                // getLogger_info() may be null, so it is checked before each use below.
                if (result.getLogger_info() != null)
                    mPActivity.status = result.getLogger_info().getStatus();
                // The activity always gets a profile name, with an empty string when the response
                // has no profile.
                mPActivity.onUpdateLoggerProfile(result.getLogger_pofile() == null ? "" : result.getLogger_pofile().getName());

                // Without logger info nothing below runs, so the content frame keeps whatever it
                // showed before.
                if (result.getLogger_info() == null)
                    return;
                if (result.getLogger_info().getUpdateDate() != null)
                    mPActivity.updateDeviceStatus(result.getLogger_info().getUpdateDate(), TimeZone.getTimeZone("GMT"));

                if (result.getLogger_info() != null) {
                    int collectorType = result.getLogger_info().getType();
                    // Maps the numeric collector type: 3 is WIFI, 1 and 2 are GPRS, 4 is ETHERNET,
                    // 5 is CDMA, and any other value is UNKNOW; a type of 2 therefore shows the
                    // GPRS view.
                    switch (collectorType) {
                        case 3:
                            type = Type.WIFI;
                            break;
                        case 1:
                        case 2:
                            type = Type.GPRS;
                            break;
                        case 4:
                            type = Type.ETHERNET;
                            break;
                        case 5:
                            type = Type.CDMA;
                            break;
                        default:
                            type = Type.UNKNOW;
                            break;
                    }
                }

                GetCollectorDetailRetBean.LoggerInfoEntity loggerInfoEntity = result.getLogger_info();
                // loggerInfoEntity is not null here because of the return above.
                CollectorOverviewFragment.this.updateUi(loggerInfoEntity);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Ends the refreshing state started by setRefreshing or by a pull.
                scrollview.onRefreshComplete();
            }
        });
    }

    private void updateUi(GetCollectorDetailRetBean.LoggerInfoEntity loggerInfo) {
        // Version 2 loggers get one typed view after the frame is cleared; any other version gets
        // OldDataLoggerView instead.
        if (loggerInfo.getDataloggerVersion() == 2) {
            lyContent.removeAllViews();
            // CDMA has no case and falls to default, so the frame is left empty after
            // removeAllViews.
            switch (type) {
                case WIFI:
                    //wifi dataLogger
                    WifiCollectorDetailView wifiView = WifiCollectorDetailView_.build(mPActivity, null);
                    wifiView.updateUi(loggerInfo);
                    lyContent.addView(wifiView);
                    break;
                case ETHERNET:
                    EthernetCollectorDetailView ethernetView = EthernetCollectorDetailView_.build(mPActivity, null);
                    ethernetView.updateUi(loggerInfo);
                    lyContent.addView(ethernetView);
                    break;
                case GPRS:
                // UNKNOW shares the GPRS view, and the type is passed on so that view receives
                // which of the two it is.
                case UNKNOW:
                    GprsCollectorDetailView gprsView = GprsCollectorDetailView_.build(mPActivity, null);
                    gprsView.updateUi(loggerInfo, type);
                    lyContent.addView(gprsView);
                    break;
                default:
                    break;
            }
        } else {//old dataLogger
            OldDataLoggerView oldView = OldDataLoggerView.build(mPActivity, OldDataLoggerView.class);
            // The old view is as wide as the screen and as tall as the screen minus
            // SizeUtils.dip2px of 250; if that gives 750 px on a 1920 px tall screen, the view is
            // 1170 px tall.
            lyContent.addView(oldView, MeasureUtils.getScreenWidth(mPActivity), MeasureUtils.getScreenHeight(mPActivity) - SizeUtils.dip2px(mAppContext, 250));
        }
    }

    /**
     * Collector kinds set from the numeric type in the detail response; UNKNOW covers codes with
     * no mapping.
     */
    public enum Type {
        GPRS,
        WIFI,
        ETHERNET,
        CDMA,
        UNKNOW
    }

}
