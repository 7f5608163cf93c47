/*
 * Shows an electric meter's real-time readings as a grid of labelled values inside
 * InverterDetailNewActivity. Each onUpdate reads the device wrapper and the parameter map from the
 * host activity. It turns each usable meter reading into a grid cell with a display name and a
 * formatted value, then hands the cells to a new InverterGridAdapter. The gridView field is only
 * filled when onCreateView binds the layout, so onUpdate needs the view to exist before it reaches
 * setAdapter.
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

public class AmmeterFragment extends AbstractFragment<InverterDetailNewActivity> {
    /**
     * Written by AmmeterFragment_ViewBinding during ButterKnife.bind and null before that; it is
     * package-private so the binding class can assign it.
     */
    NoScrollGridView gridView;

    private InverterGridAdapter mAdapter;
    private GetInverterDetailNewRetBean.DeviceWapperBean deviceWapperBean;
    private Map<String, InverterParamBean> inverterParamsMaps;
    /**
     * Kept between calls: when a later update has no meter readings, the grid is rebuilt from the
     * entity made by an earlier update.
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

        // Both activity values are stored before this check, so the fields hold the latest state
        // even when the update stops here.
        if (deviceWapperBean == null || isDetached()) {
            return;
        }

        if(deviceWapperBean.getRealTimeDataElectricMeter() != null && !deviceWapperBean.getRealTimeDataElectricMeter().isEmpty()){
            List<GetInverterDetailNewRetBean.DeviceWapperBean.RealTimeDataElectricMeterEntity> realTimeDataElectricMeterEntities = deviceWapperBean.getRealTimeDataElectricMeter();
            List<InverterRealTimeEntity.InverterRealTimeGridEntity> realTimeEntities = new ArrayList<>();
            for (int i = 0; i < realTimeDataElectricMeterEntities.size(); i++) {
                // The name and unit come from the activity's parameter map when it has an entry
                // for the key; otherwise the unit stays empty.
                String key = realTimeDataElectricMeterEntities.get(i).getKey();
                String name = "";
                String uint = "";
                if (inverterParamsMaps != null && key != null) {
                    InverterParamBean inverterParamBean = inverterParamsMaps.get(key);
                    if (inverterParamBean != null) {
                        name = inverterParamBean.getName();
                        uint = inverterParamBean.getUnit();
                    }
                }
                // A reading's own name is used when the map gives no name or an empty one.
                if (name == null || name.equals("")) {
                    name = realTimeDataElectricMeterEntities.get(i).getName();
                }

                // Readings keyed "2tp" never become a cell.
                if("2tp".equals(key))
                    continue;

                // A cell is added only when the resolved name passes
                // StringUtil.isStringValueValid; DeviceUtil formats the value from the key, the
                // raw value, the map's unit and then the reading's own unit.
                if (StringUtil.isStringValueValid(name))
                    realTimeEntities.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(0, 0, 0, name, DeviceUtil.getInverterParamsDescribeByKey(key, realTimeDataElectricMeterEntities.get(i).getValue(), uint, realTimeDataElectricMeterEntities.get(i).getUnit()), false,-1));
            }
            realTimeEntity = new InverterRealTimeEntity(2, mAppContext.getString(R.string.inverterrealtimefragment_2), realTimeEntities);
        }

        // The adapter is replaced only when there is at least one cell; with none, the grid keeps
        // the adapter it already had.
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
