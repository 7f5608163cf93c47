/*
 * Sets the title, asks the server for its time zone list and shows the zones as a checkable list
 * with the plant's current zone checked. A tap builds a modify-plant request from the intro passed
 * in, carrying the tapped zone, the plant id and the intro's currency and benchmark price, and
 * sends it. On a good reply the screen sets RESULT_OK with the zone id and its localized text,
 * then closes. timezones is shared by the load callback and the click handler, and the list rows
 * are built from it in the same order, so a row position is also an index into it.
 */
package com.draradex.rrgf.activity;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorvovel.home.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.reqbean.online.ModifyPlantReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.FindTimezoneListRetBean;
import com.draradex.rrgf.net.retbean.online.GetPlantIntroRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.widget.SubToolbar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the server's time zones with the plant's checked; a tap saves the plant with the new zone
 * and returns its id ("timezone") and display text ("timezoneDesc").
 */
@EActivity(R.layout.checkable_lv_activity)
public class TimezoneActivity extends AbstractActivity {
    @ViewById
    SubToolbar subtoolbar;
    @ViewById(R.id.lv)
    ListView mLv;
    @Extra
    long plantId;
    @Extra("extra")
    GetPlantIntroRetBean intro;

    /**
     * Starts empty, so a tap before the list arrives has no row to hit. It is replaced wholesale
     * by each successful load.
     */
    private List<FindTimezoneListRetBean.TimezoneEntity> timezones = new ArrayList<>();

    @AfterViews
    void afterView() {
        subtoolbar.setMidText(getString(R.string.timezoneactivity_1));
        HttpApi.findTimezoneList(null, new AbsHttpResponseListener<FindTimezoneListRetBean>(mPActivity) {
            @Override
            protected void onSuccessResultCode(FindTimezoneListRetBean bean) {
                super.onSuccessResultCode(bean);
                // A null list in the reply keeps the previous list, which is empty at first. The
                // adapter is still set, so the list shows as empty rather than stale.
                timezones = bean.getList() == null ? timezones : bean.getList();
                List<String> names = new ArrayList<>();
                // Stays -1 when intro is null or no zone id matches, and then no row is checked.
                // With duplicate ids the last match wins, because each match overwrites it.
                int checked = -1;
                for (FindTimezoneListRetBean.TimezoneEntity timezone : timezones) {
                    names.add(display(timezone));
                    if (intro != null && timezone.getId() == intro.getTime_zone_id()) {
                        // names.size() - 1 is the index of the entry just added. For example, a
                        // match on the third zone gives 2.
                        checked = names.size() - 1;
                    }
                }
                mLv.setAdapter(new ArrayAdapter<>(mPActivity, R.layout.checkable_lv_item_view, names));
                if (checked >= 0) {
                    mLv.setItemChecked(checked, true);
                }
            }
        });
    }

    private String display(FindTimezoneListRetBean.TimezoneEntity timezone) {
        // English uses display_en; every other language uses display. The same text is used for
        // the rows and for the returned timezoneDesc.
        return AppUtil.getLan(mAppContext).equals("en") ? timezone.getDisplay_en() : timezone.getDisplay();
    }

    @ItemClick(R.id.lv)
    void onItemClicked(int position) {
        // Without an intro there is nothing to build the request from, so a tap does nothing and
        // no result is set.
        if (intro == null) {
            return;
        }
        // position indexes timezones directly, because names was filled from it in the same order.
        final FindTimezoneListRetBean.TimezoneEntity timezone = timezones.get(position);
        ModifyPlantReqBean reqBean = new ModifyPlantReqBean(intro);
        // The plant id and zone are set after the constructor, so these values take precedence
        // over anything it copied from intro.
        reqBean.setPlant_id(plantId);
        reqBean.setTime_zone(timezone.getId());
        // The currency id is set only when the intro has a currency. Otherwise the request keeps
        // whatever its constructor produced.
        if (intro.getCurrency() != null) {
            reqBean.setCurrencyId(intro.getCurrency().getId());
        }
        reqBean.setBenchmark_price(intro.getBenchmark_price());
        new PlantServiceImpl(mPActivity).modifyPlant(reqBean).subscribe(new CommonSubscriber<BaseResponseBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseResponseBean bean) {
                Intent data = new Intent();
                // Returns the zone captured when the row was tapped, not a fresh read of
                // timezones, so a reload during the request does not change the result.
                data.putExtra("timezone", timezone.getId());
                data.putExtra("timezoneDesc", display(timezone));
                setResult(RESULT_OK, data);
                AppUtil.finish_(TimezoneActivity.this);
            }
        });
    }
}
