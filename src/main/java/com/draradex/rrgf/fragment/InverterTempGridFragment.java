package com.draradex.rrgf.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dorvovel.home.R;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.activity.InverterDetailNewActivity;
import com.draradex.rrgf.adapter.InverterTempGridAdapter;
import com.draradex.rrgf.bean.InverterParamBean;
import com.draradex.rrgf.bean.device.InverterRealTimeEntity;
import com.draradex.rrgf.net.retbean.online.GetInverterDetailNewRetBean;
import com.draradex.rrgf.util.DeviceUtil;
import com.draradex.rrgf.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InverterTempGridFragment extends AbstractFragment<InverterDetailNewActivity> {
    private GetInverterDetailNewRetBean.DeviceWapperBean deviceWapperBean;
    private InverterRealTimeEntity realTimeEntity;
    private InverterTempGridAdapter mAdapter;
    private Map<String, InverterParamBean> inverterParamsMaps;
    NoScrollGridView gridView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.inverter_power_grid_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();

        if (mPActivity != null) {
            deviceWapperBean = mPActivity.getDeviceWapperBean();
            inverterParamsMaps = mPActivity.getInverterParamsMaps();
        }
        if (deviceWapperBean == null || isDetached()) {
            return;
        }

        if (deviceWapperBean.getRealTimeDataTemp() != null && !deviceWapperBean.getRealTimeDataTemp().isEmpty()) {
            List<GetInverterDetailNewRetBean.DeviceWapperBean.RealTimeDataTempBean> list = deviceWapperBean.getRealTimeDataTemp();
            List<InverterRealTimeEntity.InverterRealTimeGridEntity> gridEntityList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                String paramName = "";
                String unit = "";
                String keyName = list.get(i).getKey();
                if (inverterParamsMaps != null && keyName != null) {
                    InverterParamBean paramBean = inverterParamsMaps.get(keyName);
                    if (paramBean != null) {
                        paramName = paramBean.getName();
                        unit = paramBean.getUnit();
                    }
                }
                if (paramName == null || paramName.equals("")) {
                    paramName = list.get(i).getName();
                }
                InverterRealTimeEntity.InverterRealTimeGridEntity entity = new InverterRealTimeEntity.InverterRealTimeGridEntity(0, 0, 0, paramName, DeviceUtil.getInverterParamsDescribeByKey(keyName, list.get(i).getValue(), unit, list.get(i).getUnit()), false, -1);
                entity.setParamKey(keyName);
                gridEntityList.add(entity);
            }
            realTimeEntity = new InverterRealTimeEntity(2, mAppContext.getString(R.string.inverterrealtimefragment_2), gridEntityList);
        }
        if (realTimeEntity != null && !realTimeEntity.getGridEntities().isEmpty()) {
            mAdapter = new InverterTempGridAdapter(mPActivity, realTimeEntity.getGridEntities());
            gridView.setAdapter(mAdapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
