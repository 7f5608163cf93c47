/*
 * Shows generator real-time readings of the inverter held by InverterDetailNewActivity as a grid.
 * onCreateView inflates the layout and binds gridView through ButterKnife. Each onUpdate then
 * pulls the device data and the parameter map from the host activity, turns every generator
 * reading that has a valid display name into a grid entity, and hands the list to a new
 * InverterGridAdapter.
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

public class GeneratorGridFragment extends AbstractFragment<InverterDetailNewActivity> {

    NoScrollGridView gridView;
    private GetInverterDetailNewRetBean.DeviceWapperBean deviceWapperBean;
    private Map<String, InverterParamBean> inverterParamsMaps;
    private InverterRealTimeEntity realTimeEntity;
    private InverterGridAdapter mAdapter;

    public GeneratorGridFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inverter_power_grid_fragment, container, false);
        // The bind call fills gridView. onUpdate uses gridView, so it depends on this having run
        // first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        deviceWapperBean = mPActivity.getDeviceWapperBean();
        inverterParamsMaps = mPActivity.getInverterParamsMaps();
        // Nothing is done without device data or once the fragment is detached from its activity.
        if(deviceWapperBean != null && !isDetached()) {
            //发电机
            if (deviceWapperBean.getRealTimeGenerator() != null && !deviceWapperBean.getRealTimeGenerator().isEmpty()) {
                List<GetInverterDetailNewRetBean.DeviceWapperBean.RealTimeGeneratorDataBean> listRealTimeGenerators = deviceWapperBean.getRealTimeGenerator();
                List<InverterRealTimeEntity.InverterRealTimeGridEntity> listgenerator = new ArrayList<>();
                for (int j = 0; j < listRealTimeGenerators.size(); j++) {
                    String key = listRealTimeGenerators.get(j).getKey();
                    String name = "";
                    String unit = "";
                    // Name and unit come from the parameter map entry for the reading's key. If
                    // the map, the key or the entry is missing, or the mapped name is empty, the
                    // name falls back to the reading's own name and the unit stays "". For
                    // example, a key absent from the map gives the bean's name with unit "".
                    if (inverterParamsMaps != null && (key != null)) {
                        InverterParamBean inverterParamBean = inverterParamsMaps.get(key);
                        if (inverterParamBean != null) {
                            name = inverterParamsMaps.get(key).getName();
                            unit = inverterParamsMaps.get(key).getUnit();
                        }
                    }
                    if (name == null || name.equals("")) {
                        name = listRealTimeGenerators.get(j).getName();
                    }
                    // Readings whose final name fails StringUtil's check are left out of the grid.
                    if (StringUtil.isStringValueValid(name)) {

                        // The value text comes from DeviceUtil using the key, the mapped unit and
                        // the reading's own unit. The leading numbers and the flag are the same
                        // for every entry.
                        listgenerator.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(0,0,0,
                                name, DeviceUtil.getInverterParamsDescribeByKey(key,listRealTimeGenerators.get(j).getValue(), unit,
                                listRealTimeGenerators.get(j).getUnit()),false,-1));
                    }
                }
                // realTimeEntity is a field. When a later update has no generator data, the entity
                // from an earlier update stays in place and is shown again below.
                realTimeEntity = new InverterRealTimeEntity(2,
                        mAppContext.getString(R.string.inverterrealtimefragment_2), listgenerator);
            }
            // A new adapter is set only for a non-empty list. Otherwise the grid keeps whatever
            // adapter it already had.
            if (realTimeEntity != null && !realTimeEntity.getGridEntities().isEmpty()) {

                mAdapter = new InverterGridAdapter(mAppContext, realTimeEntity.getGridEntities());
                gridView.setAdapter(mAdapter);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
