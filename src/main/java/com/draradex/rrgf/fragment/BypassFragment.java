/*
 * Shows the bypass real-time readings as a grid of labelled values inside
 * InverterDetailNewActivity. Each onUpdate reads the device wrapper and parameter map from the
 * host activity. It builds one cell per named bypass reading, except the one keyed "2vf", and
 * gives the cells to a new InverterGridAdapter. gridView is bound in onCreateView through the
 * matching view binding, so the view has to exist before onUpdate sets the adapter.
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

public class BypassFragment extends AbstractFragment<InverterDetailNewActivity> {
    /**
     * Filled by BypassFragment_ViewBinding during ButterKnife.bind; stays null until then.
     */
    NoScrollGridView gridView;

    private InverterGridAdapter mAdapter;
    private GetInverterDetailNewRetBean.DeviceWapperBean deviceWapperBean;
    private Map<String, InverterParamBean> inverterParamsMaps;
    /**
     * Not reset per update: with no bypass readings, the grid is redrawn from the entity built
     * last time.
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

        // The early return happens after both fields are refreshed from the activity.
        if (deviceWapperBean == null || isDetached()) {
            return;
        }

        if(deviceWapperBean.getRealTimeDataBypass() != null && !deviceWapperBean.getRealTimeDataBypass().isEmpty()){
            List<GetInverterDetailNewRetBean.DeviceWapperBean.RealTimeDataBypassEntity> realTimeDataBypassEntities = deviceWapperBean.getRealTimeDataBypass();
            List<InverterRealTimeEntity.InverterRealTimeGridEntity> realTimeEntities = new ArrayList<>();
            for (int i = 0; i < realTimeDataBypassEntities.size(); i++) {
                String key = realTimeDataBypassEntities.get(i).getKey();
                String name = "";
                String uint = "";
                // Display name and unit are looked up by key in the parameter map; without a match
                // the unit stays empty.
                if (inverterParamsMaps != null && key != null) {
                    InverterParamBean inverterParamBean = inverterParamsMaps.get(key);
                    if (inverterParamBean != null) {
                        name = inverterParamBean.getName();
                        uint = inverterParamBean.getUnit();
                    }
                }
                // The reading's own name replaces a null or empty name from the map.
                if (name == null || name.equals("")) {
                    name = realTimeDataBypassEntities.get(i).getName();
                }

                // The reading keyed "2vf" is skipped and gets no cell.
                if("2vf".equals(key))
                    continue;

                // StringUtil.isStringValueValid decides whether the name is usable; DeviceUtil
                // then formats the value using the key, the map's unit and the reading's own unit.
                if (StringUtil.isStringValueValid(name))
                    realTimeEntities.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(0, 0, 0, name, DeviceUtil.getInverterParamsDescribeByKey(key, realTimeDataBypassEntities.get(i).getValue(), uint, realTimeDataBypassEntities.get(i).getUnit()), false,-1));
            }
            realTimeEntity = new InverterRealTimeEntity(2, mAppContext.getString(R.string.inverterrealtimefragment_2), realTimeEntities);
        }

        // An empty cell list leaves the grid's current adapter untouched.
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
