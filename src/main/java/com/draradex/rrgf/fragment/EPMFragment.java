/*
 * Shows the energy-meter readings of the device held by InverterDetailNewActivity in a grid.
 * onUpdate reads the device wrapper and the parameter map from the host activity. Each
 * RealTimeDataEPMManage entry becomes a cell labelled from the parameter map, or else from the
 * entry's own name, and the cells go to a new InverterGridAdapter. onUpdate relies on gridView,
 * which ButterKnife binds in onCreateView.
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
 * 电能表 界面Fragment
 */
public class EPMFragment extends AbstractFragment<InverterDetailNewActivity> {

    NoScrollGridView gridView;

    private InverterGridAdapter mAdapter;

    private GetInverterDetailNewRetBean.DeviceWapperBean deviceWapperBean;
    /**
     * Kept between updates: when a later update has no meter entries, the previously built cells
     * are shown again.
     */
    private InverterRealTimeEntity realTimeEntity;

    private Map<String, InverterParamBean> inverterParamsMaps;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.inverter_power_grid_fragment, container, false);
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();

        deviceWapperBean = mPActivity.getDeviceWapperBean();
        inverterParamsMaps = mPActivity.getInverterParamsMaps();

        // With no device data, the grid is left unchanged.
        if (deviceWapperBean == null) return;

        if (isDetached()) {// 当前Fragment是否在托管Activity中
            return;
        }

        // 电能表信息
         if (deviceWapperBean.getRealTimeDataEPMManage() != null && !deviceWapperBean.getRealTimeDataEPMManage().isEmpty()) {
            List<GetInverterDetailNewRetBean.DeviceWapperBean.RealTimeDataEPMManageEntity> epmManageEntities = deviceWapperBean.getRealTimeDataEPMManage();
             List<InverterRealTimeEntity.InverterRealTimeGridEntity> epmManageList = new ArrayList<>();
            for (int i = 0; i < epmManageEntities.size(); i++) {
                String key = epmManageEntities.get(i).getKey();

                // Label and unit start empty, and they stay empty when the map or the key is null
                // or the key has no entry.
                String keyName = "";
                String unit = "";
                if (inverterParamsMaps != null && key != null) {
                    InverterParamBean inverterParamBean = inverterParamsMaps.get(key);
                    if (inverterParamBean != null) {
                        keyName = inverterParamBean.getName();
                        unit = inverterParamBean.getUnit();
                    }
                }
                // For example, a key missing from the map leaves keyName as "", so the entry's own
                // name is used; if StringUtil rejects that too, the entry is skipped.
                if (keyName == null || keyName.equals("")) {
                    keyName = epmManageEntities.get(i).getName();
                }
                if (StringUtil.isStringValueValid(keyName)) {
                     // The cell text is built by DeviceUtil from the key, the raw value, the unit
                     // from the map and the entry's own unit.
                     epmManageList.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(0, 0, 0, keyName,
                             DeviceUtil.getInverterParamsDescribeByKey(key, epmManageEntities.get(i).getValue(), unit, epmManageEntities.get(i).getUnit()), false, -1));
                }
            }
            // Built even when every entry was skipped; the empty check below then keeps the old
            // adapter.
            realTimeEntity = new InverterRealTimeEntity(2, mAppContext.getString(R.string.inverterrealtimefragment_2), epmManageList);
        }

        if (realTimeEntity != null && !realTimeEntity.getGridEntities().isEmpty()) {
            // A new adapter replaces the old one on each update that has cells.
            mAdapter = new InverterGridAdapter(mAppContext, realTimeEntity.getGridEntities());
            gridView.setAdapter(mAdapter);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
