/*
 * Shows the detail screen for one collector identified by gsn, with its name, serial, status tip,
 * last-update text and two tabbed child fragments. The gsn, name, plantId, status and ownerType
 * fields are read by afterView and the other methods. afterView applies the status, builds both
 * fragments through initFragment, then wires the tab strip and the popup menu. The tab listener
 * depends on the fragment fields that initFragment fills. Choosing delete in the popup opens a
 * confirmation dialog; a successful delete request marks the collector list dirty in shared
 * preferences and closes the screen.
 */
package com.draradex.rrgf.activity;

import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.dialog.CustomAlertDialog;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.fragment.CollectorOverviewFragment_;
import com.draradex.rrgf.fragment.CollectorOwnDevicesFragment_;
import com.draradex.rrgf.help.CollectorHelper;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.pop.AbsPop;
import com.draradex.rrgf.pop.CollectorPop;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.view.SubPagerTabStripForCollector;

import java.util.Date;
import java.util.TimeZone;

public class CollectorDetailActivity extends AbstractActivity {

    public TextView tvName;
    public TextView tvStatus;
    public TextView tvUpdateStatus;
    public TextView tvBrand;
    public TextView tvSn;
    SubPagerTabStripForCollector strip;
    ImageButton btnMore;

    /**
     * Serial of the collector; while null, both the popup's delete action and doDelete return
     * without doing anything.
     */
    public String gsn;
    public String name;
    public long plantId;
    /**
     * When null, afterView skips the status icon and tip entirely.
     */
    public Type.CollectorStatus status;
    public Date startDate;
    /**
     * Converted by StationUtil into the account's relationship to the plant; only a GUEST
     * relationship hides the more button.
     */
    public int ownerType;

    ViewGroup mLyroot;

    private FragmentManager mFragmentManager = null;
    CollectorPop collectorPop;

    /**
     * Both fragment fields stay null until initFragment runs, and the tab listener dereferences
     * them, so initFragment must run before any tab is chosen.
     */
    private AbstractFragment<CollectorDetailActivity> collectorOverviewFrag = null;
    private AbstractFragment<CollectorDetailActivity> collectorOwnDevicesFrag = null;

    /**
     * Set by onStatusClicked once the user dismisses the tip; while true, afterView no longer
     * changes the tip's visibility.
     */
    private boolean isWarningClicked = false;



    /**
     * Applies the status to the name icon and the tip, then builds the fragments and wires the tab
     * strip, the popup menu and the more button.
     */
    void afterView() {

        if (status != null) {

            int drawableId = CollectorHelper.parseCollectorStatusDrawableRes(status);

            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);

            // The tip is hidden for NORMAL and shown for every other status, unless the user has
            // already dismissed it.
            if (!isWarningClicked) {
                tvStatus.setVisibility(status == Type.CollectorStatus.NORMAL ? View.GONE : View.VISIBLE);
            }

            tvStatus.setBackgroundColor(CollectorHelper
                    .parseCollectorStatusColorForTip(status));
            tvStatus.setText(CollectorHelper
                    .parseCollectorStatusTips(status));

        }

             /*
             根据选择tab 来切换fragment
              */
        initFragment();
        // Both fragments sit in the same container, so switching tabs only hides one and shows the
        // other. onUpdate then refreshes the fragment that just became visible. Positions other
        // than 0 and 1 commit an empty transaction.
        strip.setOnPagerTabChoosedListener(new SubPagerTabStripForCollector.OnPagerTabChoosedListener() {
            @Override
            public void onPagerTabChoosed(int position) {

                FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();

                switch (position) {
                    case 0:
                        fragmentTransaction.hide(collectorOwnDevicesFrag);
                        fragmentTransaction.show(collectorOverviewFrag);
                        collectorOverviewFrag.onUpdate();
                        break;
                    case 1:
                        fragmentTransaction.hide(collectorOverviewFrag);
                        fragmentTransaction.show(collectorOwnDevicesFrag);
                        collectorOwnDevicesFrag.onUpdate();
                        break;
                }

                fragmentTransaction.commit();
            }
        });



        collectorPop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {
            @Override
            public void onActionToggled(AbsPop.PopAction popAction) {
                if(gsn==null)
                    return;
                // 1: delete action
                if(popAction.getActionType()==1){
                    doDelete();
                }
            }
        });


        Type.AccountRelationshipInPlant accountRelationInPlant = StationUtil.parseAccoutRelationshipInPlant(ownerType);

        btnMore.setVisibility(accountRelationInPlant!= Type.AccountRelationshipInPlant.GUEST?View.VISIBLE:View.GONE);
    }

    /**
     * Asks for confirmation with a title built from gsn, and sends the delete request only when
     * the positive button is pressed.
     */
    private void doDelete(){

        if(gsn==null)
            return;

        CustomAlertDialog customAlertDialog = new CustomAlertDialog.Builder(this).setTitle(String.format(mAppContext.getString(R.string.collectordetailactivity_7), gsn)).setPositiveButton(mAppContext.getString(R.string.collectordetailactivity_8), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                int option = 1;
                AbsHttpResponseListener<BaseResponseBean> httpResponseListener = new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                    @Override
                    protected void onSuccessResultCode(BaseResponseBean bean) {
                        super.onSuccessResultCode(bean);
                        // Records in shared preferences that the collector list has changed before
                        // this screen finishes.
                        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.COLLECTOR_LIST_DIRTY, true);
                        AppUtil.finish_(mPActivity);
                    }
                };

                HttpApi.deleteLogger(plantId, gsn, option, mPActivity, httpResponseListener);

            }
        }).setNegativeButton(mAppContext.getString(R.string.collectordetailactivity_9), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create();

        customAlertDialog.show();
    }

    /**
     * 加载Fragment
     */

    private void initFragment() {

        // Adds both fragments to R.id.frg in a single transaction, with the overview shown and the
        // device list hidden, so tab 0 is the starting view. Each call adds two new fragment
        // instances.
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();

        collectorOverviewFrag = new CollectorOverviewFragment_();
        collectorOwnDevicesFrag = new CollectorOwnDevicesFragment_();

        fragmentTransaction.add(R.id.frg, collectorOverviewFrag, "collectorOverviewFragment");
        fragmentTransaction.show(collectorOverviewFrag);
        fragmentTransaction.add(R.id.frg, collectorOwnDevicesFrag, "collectorOwnDevicesFragment");
        fragmentTransaction.hide(collectorOwnDevicesFrag);

        fragmentTransaction.commit();
    }

    void onBack() {
        super.onBackKey();
    }


    void onMore(){
        collectorPop.showAtLocation(mLyroot, Gravity.TOP, 0,0);
    }

    void onNameEditResult(int resultCode, String name){
        // Only a RESULT_OK edit changes the label; the name field itself is left as it was.
        if (resultCode == RESULT_OK) {
            tvName.setText(name);
        }
    }

    /**
     * 更新设备的上次更新状态
     *
     * @param lastUpdateString 上次更新的时间
     * @param serverTimeZone   服务器的时区
     */
    public void updateDeviceStatus(String lastUpdateString, TimeZone serverTimeZone) {

        // Returns early on a null or empty time string or a null zone, leaving the previous text
        // in place.
        if (lastUpdateString == null || serverTimeZone == null || TextUtils.isEmpty(lastUpdateString)) {
            return;
        }

        // The current time is taken in the server's zone and the last update is parsed as
        // "yyyy-MM-dd HH:mm:ss"; their difference in milliseconds is formatted as a single unit.
        // For example, a last update at 10:00:00 with a server time of 10:05:00 gives 300000 ms. A
        // null result shows the fallback string instead.
        Date serverNowDate = DateTimeUtil.changeStringFormat(DateTimeUtil.getCurrentDate(), serverTimeZone);
        Date lastUpdateDate = DateTimeUtil.getDateFromTimeStr(lastUpdateString, "yyyy-MM-dd HH:mm:ss");
        String lastUpdateTimeStatus = DateTimeUtil.calculateDiffTimeSingleFeild(serverNowDate.getTime() - lastUpdateDate.getTime());

        if (lastUpdateTimeStatus == null) {
            tvUpdateStatus.setText(mAppContext.getString(R.string.collectordetailactivity_10));
        } else {
            tvUpdateStatus.setText(String.format(mAppContext.getString(R.string.inverterdetailactivity_6), lastUpdateTimeStatus));
        }

    }

    /**
     * Stores the new name, refreshes the serial and brand labels, and shows a default string when
     * the name is null or empty.
     */
    public void onUpdateLoggerProfile(String name) {
        this.name = name;
        tvSn.setText(gsn);
        tvBrand.setText("SolarMAN");
        tvName.setText(TextUtils.isEmpty(name) ? mAppContext.getString(R.string.collectordetailactivity_3) : name);
    }

    /**
     * Hides the tip and sets the flag so that afterView will not show it again.
     */
    void onStatusClicked(){
        isWarningClicked=true;
        tvStatus.setVisibility(View.GONE);
    }

}
