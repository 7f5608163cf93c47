/*
 * Shows the battery management system's real-time readings as a grid of labelled values inside
 * InverterDetailNewActivity. Each onUpdate takes the device wrapper and the parameter map from the
 * host activity and maps every BMS reading to a grid cell. Cells are then passed to a fresh
 * InverterGridAdapter. gridView is set by the binding when onCreateView binds the layout, so it
 * must be bound before onUpdate sets the adapter.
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

public class BMSFragment extends AbstractFragment<InverterDetailNewActivity> {
    /**
     * Assigned by BMSFragment_ViewBinding while ButterKnife.bind runs; package-private so that
     * class can reach it.
     */
    NoScrollGridView gridView;

    private InverterGridAdapter mAdapter;
    private GetInverterDetailNewRetBean.DeviceWapperBean deviceWapperBean;
    private Map<String, InverterParamBean> inverterParamsMaps;
    /**
     * Survives between updates, so an update with no BMS readings redraws the grid from the
     * previous entity.
     */
    private InverterRealTimeEntity realTimeEntity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inverter_power_grid_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();

        deviceWapperBean = mPActivity.getDeviceWapperBean();
        inverterParamsMaps = mPActivity.getInverterParamsMaps();

        // The wrapper and map are already stored when this returns early.
        if (deviceWapperBean == null || isDetached()) {
            return;
        }

        if(deviceWapperBean.getRealTimeDataBMS() != null && !deviceWapperBean.getRealTimeDataBMS().isEmpty()){
            List<GetInverterDetailNewRetBean.DeviceWapperBean.RealTimeDataBMSEntity> realTimeDataBMSEntities = deviceWapperBean.getRealTimeDataBMS();
            List<InverterRealTimeEntity.InverterRealTimeGridEntity> realTimeEntities = new ArrayList<>();
            for (int i = 0; i < realTimeDataBMSEntities.size(); i++) {
                String key = realTimeDataBMSEntities.get(i).getKey();
                String name = "";
                String uint = "";
                // The parameter map supplies the display name and unit for known keys; an unknown
                // or null key leaves the unit empty.
                if (inverterParamsMaps != null && key != null) {
                    InverterParamBean inverterParamBean = inverterParamsMaps.get(key);
                    if (inverterParamBean != null) {
                        name = inverterParamBean.getName();
                        uint = inverterParamBean.getUnit();
                    }
                }
                // Falls back to the reading's own name when the map has no name or an empty one
                // for this key.
                if (name == null || name.equals("")) {
                    name = realTimeDataBMSEntities.get(i).getName();
                }

                // Only names passing StringUtil.isStringValueValid produce a cell, whose text
                // DeviceUtil builds from the key, value, map unit and reading unit.
                if (StringUtil.isStringValueValid(name))
                    realTimeEntities.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(0, 0, 0, name, DeviceUtil.getInverterParamsDescribeByKey(key, realTimeDataBMSEntities.get(i).getValue(),uint, realTimeDataBMSEntities.get(i).getUnit()), false,-1));
            }
            realTimeEntity = new InverterRealTimeEntity(2, mAppContext.getString(R.string.inverterrealtimefragment_2), realTimeEntities);
        }

        // With no cells the current adapter is left in place.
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
