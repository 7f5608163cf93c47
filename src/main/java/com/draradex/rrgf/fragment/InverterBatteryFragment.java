/*
 * Shows an inverter's battery readings as a grid of cells. On each onUpdate it pulls the device
 * data and the parameter map from the host activity and turns each battery reading into a name and
 * description cell. It wraps the cells in an entity and hands them to a new InverterGridAdapter.
 * onCreateView must have bound gridView before onUpdate runs, because onUpdate writes to it.
 */
package com.draradex.rrgf.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dorvovel.home.R;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.activity.InverterDetailNewActivity;
import com.draradex.rrgf.adapter.InverterGridAdapter;
import com.draradex.rrgf.bean.InverterParamBean;
import com.draradex.rrgf.bean.device.InverterRealTimeEntity;
import com.draradex.rrgf.net.retbean.online.GetInverterDetailNewRetBean;
import com.draradex.rrgf.util.DeviceUtil;
import com.draradex.rrgf.util.StringUtil;
import com.draradex.rrgf.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Function:逆变器电池
 */
public class InverterBatteryFragment extends AbstractFragment<InverterDetailNewActivity> {

    /**
     * Set by the generated InverterBatteryFragment_ViewBinding during onCreateView, and set back
     * to null when that binding's unbind runs.
     */
    NoScrollGridView gridView;

    /**
     * Kept across updates: if a later update has no battery readings, the previous entity is shown
     * again.
     */
    private InverterRealTimeEntity realTimeEntity;
    private InverterGridAdapter mAdapter;

    private GetInverterDetailNewRetBean.DeviceWapperBean deviceWapperBean;
    private Map<String, InverterParamBean> inverterParamsMaps;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inverter_battery_fragment, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        deviceWapperBean = mPActivity.getDeviceWapperBean();
        inverterParamsMaps = mPActivity.getInverterParamsMaps();
        // Returns before touching the view when the activity has no device data yet or the
        // fragment is detached.
        if (deviceWapperBean == null || isDetached())
            return;

        if (deviceWapperBean.getRealTimeDataBattery() != null && !deviceWapperBean.getRealTimeDataBattery().isEmpty()) {
            List<GetInverterDetailNewRetBean.DeviceWapperBean.RealTimeDataBatteryBean> beans = deviceWapperBean.getRealTimeDataBattery();
            List<InverterRealTimeEntity.InverterRealTimeGridEntity> gridEntities = new ArrayList<>();
            for (int i = 0; i < beans.size(); i++) {
                String key = beans.get(i).getKey();
                String name = "";
                String unit = "";
                if (inverterParamsMaps != null && key != null) {
                    InverterParamBean inverterParamBean = inverterParamsMaps.get(key);

                    if (inverterParamBean != null) {
                        name = inverterParamBean.getName();
                        unit = inverterParamBean.getUnit();
                    }
                }
                // A label from the parameter map wins. The reading's own name is used when the map
                // lacks the key or gives a null or empty name.
                if (name == null || name.equals("")) {
                    name = beans.get(i).getName();
                }

                String describe = "";
                // Readings with no usable name are left out of the grid entirely, so gridEntities
                // can be shorter than beans.
                if (StringUtil.isStringValueValid(name)) {
                    describe = DeviceUtil.getInverterParamsDescribeByKey(key, beans.get(i).getValue(), unit, beans.get(i).getUnit());
                    gridEntities.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(0, 0, 0, name, describe, false, -1));
                }
            }
            realTimeEntity = new InverterRealTimeEntity(4, mAppContext.getString(R.string.inverterrealtimefragment_4), gridEntities);

        }

        // The adapter is replaced only when there is at least one cell, so an empty result keeps
        // whatever the grid already shows.
        if (realTimeEntity != null && !realTimeEntity.getGridEntities().isEmpty()) {
            mAdapter = new InverterGridAdapter(mAppContext, realTimeEntity.getGridEntities());
            gridView.setAdapter(mAdapter);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
