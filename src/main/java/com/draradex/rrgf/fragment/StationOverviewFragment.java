/*
 * Shows a station's overview. After the view is bound, afterView reads the station id from the
 * host StationMainActivity, adds a PlantChartView and requests the overview from the server. The
 * success callback adjusts the response, stores it on both the fragment and the activity and
 * passes it to updateUI, which fills the header, description, card list and chart and reports the
 * owner type to the activity. Refreshes also happen on resume when a shared-preference dirty flag
 * is set, and when the fragment is shown again with isNeedUpdateDueToInstallChanged set. An
 * optional orientation listener opens a landscape chart screen when the device turns sideways.
 */
package com.draradex.rrgf.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.activity.SelfInfoActivity_;
import com.draradex.rrgf.activity.StationChartDetailActivity_;
import com.draradex.rrgf.activity.StationMainActivity;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.mangager.map.PlantCardManager;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.retbean.online.GetPlantOverviewRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.util.StringUtil;
import com.draradex.rrgf.view.chart.PlantChartView;

import java.util.TimeZone;

public class StationOverviewFragment extends AbstractFragment<StationMainActivity> {
    ImageView ivPortrait;
    LinearLayout lyCardContainer;
    FrameLayout lyChart;
    TextView tvName;
    TextView tvStationDesc;
    /**
     * Set from outside to request a refresh; onHiddenChanged consumes it the next time the
     * fragment becomes visible.
     */
    public boolean isNeedUpdateDueToInstallChanged = false;
    PlantCardManager mPlantCardManager;
    /**
     * Last successful overview response; null until the first request succeeds, which keeps
     * onSelfInfoClicked and toLandscapeChart from acting.
     */
    private GetPlantOverviewRetBean mOverviewRetBean;
    private long mStationId;
    /**
     * Created only when the orientation preference equals 1; otherwise null, and the resume and
     * pause hooks skip it.
     */
    private MyOrientationDetector myOrientationDetector;
    /**
     * Bit flags set by the orientation listener: 1 once the device was seen upright or flat, 2
     * once it was seen sideways.
     */
    private byte oriented;
    private PlantChartView plantChartView;

    public class MyOrientationDetector extends OrientationEventListener {
        public MyOrientationDetector(Context context) {
            super(context);
        }

        /**
         * Opens the landscape chart only after an upright or flat reading followed by a sideways
         * one, so a device already lying sideways does not trigger it by itself. Example: a
         * reading of 5 sets oriented to 1, a later 270 adds 2 to give 3, which resets oriented to
         * 0 and calls toLandscapeChart.
         */
        public void onOrientationChanged(int orientation) {
            // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported when the device lies
            // flat; it counts as upright here.
            if (orientation == -1) {
                StationOverviewFragment.this.oriented = (byte) (StationOverviewFragment.this.oriented | 1);
            } else if ((orientation <= 260 || orientation >= 280) && (orientation <= 80 || orientation >= 100)) {
                if ((orientation > 0 && orientation < 10) || (orientation > 350 && orientation < 359)) {
                    StationOverviewFragment.this.oriented = (byte) (StationOverviewFragment.this.oriented | 1);
                }
            } else {
                StationOverviewFragment.this.oriented = (byte) (StationOverviewFragment.this.oriented | 2);
                if ((StationOverviewFragment.this.oriented & 3) == 3) {
                    // Resetting first means a new upright-then-sideways sequence is needed before
                    // the chart opens again.
                    StationOverviewFragment.this.oriented = (byte) 0;
                    StationOverviewFragment.this.toLandscapeChart();
                }
            }
        }
    }

    /**
     * Runs once views are bound; mStationId must be read here before onUpdate because the request
     * uses it.
     */
    void afterView() {
        this.mStationId = ((StationMainActivity) this.mPActivity).stationId;
        this.plantChartView = new PlantChartView(this.mPActivity, null);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        this.lyChart.addView(this.plantChartView, new ViewGroup.LayoutParams(-1, -2));
        onUpdate();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the preference absent, the default 0 leaves rotation handling off.
        if (SharedPrefUtil.getInt(this.mAppContext, SharedPreKey.ORIENTATION, 0) == 1) {
            this.myOrientationDetector = new MyOrientationDetector(this.mPActivity);
        }
    }

    public void onResume() {
        super.onResume();
        if (this.myOrientationDetector != null) {
            // Enabled here and disabled in onPause so sensor callbacks arrive only while the
            // fragment is resumed.
            this.myOrientationDetector.enable();
        }
        if (SharedPrefUtil.getBoolean(this.mAppContext, SharedPreKey.IS_PLANTOVERVIEW_DIRTY, false)) {
            // The flag is cleared before refreshing so one set flag triggers one reload.
            SharedPrefUtil.putBoolean(this.mAppContext, SharedPreKey.IS_PLANTOVERVIEW_DIRTY, false);
            onUpdate();
        }
    }

    public void onPause() {
        super.onPause();
        if (this.myOrientationDetector != null) {
            this.myOrientationDetector.disable();
        }
    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes only when becoming visible with the flag set, then clears the flag.
        if (!hidden && this.isNeedUpdateDueToInstallChanged) {
            onUpdate();
            this.isNeedUpdateDueToInstallChanged = false;
        }
    }

    public void onUpdate() {
        updateData();
    }

    private void updateData() {
        // Asynchronous: the fragment's fields and the activity's overview, timezone and energy
        // type change only when the callback reports success.
        HttpApi.getPlantOverview(this.mStationId, null, new AbsHttpResponseListener<GetPlantOverviewRetBean>(this.mPActivity) {
            protected void onSuccessResultCode(GetPlantOverviewRetBean mOverviewRetBean) {
                // The plant timezone is set before updateUI, which uses it for the name status
                // line and the chart.
                if (mOverviewRetBean.getPower_out() != null && StringUtil.isStringValueValid(mOverviewRetBean.getPower_out().getTime_zone())) {
                    ((StationMainActivity) StationOverviewFragment.this.mPActivity).plantTimezone = TimeZone.getTimeZone(mOverviewRetBean.getPower_out().getTime_zone());
                }
                // NO_IN and ALL_IN_GROUND installation values are rewritten to ALL_IN_DISTRIBUTED
                // before the response is stored, so every later reader, including the chart and
                // the landscape screen, sees the rewritten value.
                if (mOverviewRetBean.getInstallation() == Type.InstallationType.NO_IN.toNum() || mOverviewRetBean.getInstallation() == Type.InstallationType.ALL_IN_GROUND.toNum()) {
                    mOverviewRetBean.setInstallation(Type.InstallationType.ALL_IN_DISTRIBUTED.toNum());
                }
                StationOverviewFragment.this.mOverviewRetBean = mOverviewRetBean;
                ((StationMainActivity) StationOverviewFragment.this.mPActivity).mOverviewRetBean = mOverviewRetBean;
                StationOverviewFragment.this.updateUI(mOverviewRetBean);
                ((StationMainActivity) StationOverviewFragment.this.mPActivity).energyType = mOverviewRetBean.getEnergy_type();
            }
        });
    }

    /**
     * Does nothing for null. Otherwise caches the currency code when present, fills the header,
     * portrait, nickname and description, rebuilds the plant cards and reinitialises the chart.
     */
    public void updateUI(GetPlantOverviewRetBean overviewRetBean) {
        if (overviewRetBean != null) {
            if (!(overviewRetBean.getCurrency() == null || TextUtils.isEmpty(overviewRetBean.getCurrency().getCurrencyCode()))) {
                SharedPrefUtil.putString(this.mAppContext, SharedPreKey.CURRENCY_TMP, overviewRetBean.getCurrency().getCurrencyCode());
            }
            ((StationMainActivity) this.mPActivity).urlToShare = "http://share.example/html/share/share.html";
            // The name and status are updated only when the response carries a power output section.
            if (overviewRetBean.getPower_out() != null) {
                this.mPActivity.updateStationNameStatus(overviewRetBean.getName(), overviewRetBean.getState(), overviewRetBean.getPower_out().getUpdate_time(), ((StationMainActivity) this.mPActivity).plantTimezone);
            }
            // The portrait URL is the response path and photo joined with no separator added.
            LoadImageUtil.loadPortrait(overviewRetBean.getPath() + overviewRetBean.getPhoto(), this.ivPortrait);
            ((StationMainActivity) this.mPActivity).desc = overviewRetBean.getAbout();
            this.tvName.setText(overviewRetBean.getNikename());
            TextView textView = this.tvStationDesc;
            // An empty or null about text falls back to a fixed string resource.
            String string = TextUtils.isEmpty(overviewRetBean.getAbout()) ? this.mAppContext.getString(R.string.stationoverviewfragment_3) : overviewRetBean.getAbout();
            textView.setText(string);
            this.mPlantCardManager.managePlantCard(this.lyCardContainer, overviewRetBean);
            // Resets the chart to the DAY period and PRODUCT item on every update, with the
            // installation value mapped through StationUtil.parseInstallation.
            this.plantChartView.init(this.mStationId, Type.PlantChartDate.DAY, Type.PlantChartItem.PRODUCT, StationUtil.parseInstallation(overviewRetBean.getInstallation()), ((StationMainActivity) this.mPActivity).plantTimezone, false);
            this.mPActivity.onOwnChanged(overviewRetBean.getOwner_type());
        }
    }

    /**
     * Ignored until an overview has loaded; the name falls back to the logged-in account when the
     * nickname is empty.
     */
    void onSelfInfoClicked() {
        if (this.mOverviewRetBean != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("ownerId", this.mOverviewRetBean.getUid());
            bundle.putInt("ownerType", this.mOverviewRetBean.getOwner_type());
            bundle.putString("desc", this.mOverviewRetBean.getSig());
            String string = "name";
            String nikename = TextUtils.isEmpty(this.mOverviewRetBean.getNikename()) ? UserDao.getInStance().getAccount() : this.mOverviewRetBean.getNikename();
            bundle.putString(string, nikename);
            bundle.putString("portraitUrl", this.mOverviewRetBean.getPath() + this.mOverviewRetBean.getPhoto());
            AppUtil.startActivity_(this.mPActivity, SelfInfoActivity_.class, bundle);
        }
    }

    /**
     * Passes the chart's current item and period so the detail screen opens on the same view; the
     * date is added only when the chart holds loaded page data, and nothing happens before the
     * first overview arrives.
     */
    private void toLandscapeChart() {
        if (this.mOverviewRetBean != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("plantId", this.mStationId);
            bundle.putSerializable("plantChartItem", this.plantChartView.getCurrentChartItem());
            bundle.putSerializable("plantChartDate", this.plantChartView.getCurrentChartDate());
            bundle.putSerializable("installation", Integer.valueOf(this.mOverviewRetBean.getInstallation()));
            bundle.putSerializable("plantTimezone", ((StationMainActivity) this.mPActivity).plantTimezone);
            if (this.plantChartView.getCurrentPageData() != null) {
                bundle.putSerializable("date", this.plantChartView.getCurrentPageData().getReqParam().getRequestDate());
            }
            AppUtil.startActivity_(this.mPActivity, StationChartDetailActivity_.class, bundle);
        }
    }
}
