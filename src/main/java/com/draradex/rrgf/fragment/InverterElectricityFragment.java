/*
 * Shows one inverter's real-time readings from the device data's getRealTimeDataUseElect list as a
 * grid of labelled values. Each update reads the device data and the parameter dictionary from the
 * host activity. It then turns every reading that has a usable name into a grid entity and
 * installs a new InverterGridAdapter over those rows. A row's label comes from the dictionary,
 * with the reading's own name as the fallback, and its text is built from the key, the value and
 * both candidate units. gridView is bound in onCreateView, so onUpdate needs the view to exist
 * before it runs.
 */
package com.draradex.rrgf.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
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

public class InverterElectricityFragment extends AbstractFragment<InverterDetailNewActivity> {
    @BindView(R.id.gridView)
    NoScrollGridView gridView;


    /**
     * Latest device data pulled from the host activity; while it is null, onUpdate leaves the grid
     * as it was.
     */
    private GetInverterDetailNewRetBean.DeviceWapperBean deviceWapperBean;

    /**
     * Kept between updates, so an update whose reading list is null or empty re-applies the rows
     * built by the last update that had readings.
     */
    private InverterRealTimeEntity realTimeEntity;

    private InverterGridAdapter mAdapter;
    /**
     * Parameter dictionary from the activity, keyed by reading key; a null map or a missing entry
     * leaves name and unit empty for that reading.
     */
    private Map<String, InverterParamBean> inverterParamsMaps;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inverter_electricity_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        deviceWapperBean = mPActivity.getDeviceWapperBean();
        inverterParamsMaps = mPActivity.getInverterParamsMaps();

        // A detached fragment or missing device data leaves the current grid untouched.
        if (deviceWapperBean != null && !isDetached()) {
            // 表格数据的处理

            if (deviceWapperBean.getRealTimeDataUseElect() != null && !deviceWapperBean.getRealTimeDataUseElect().isEmpty()) {
                List<GetInverterDetailNewRetBean.DeviceWapperBean.RealTimeDataUseElectBean> elect = deviceWapperBean.getRealTimeDataUseElect();
                String key;
                List<InverterRealTimeEntity.InverterRealTimeGridEntity> electList = new ArrayList<>();
                for (int i = 0; i < elect.size(); i++) {
                    String name = "";
                    String unit = "";
                    key = elect.get(i).getKey();
                    // A null key or a missing dictionary keeps name and unit empty, so the
                    // server-name fallback below applies and the formatter gets an empty
                    // dictionary unit.
                    if (inverterParamsMaps != null && key != null) {
                        InverterParamBean inverterParamBean = inverterParamsMaps.get(key);
                        if (inverterParamBean != null) {
                            name = inverterParamBean.getName();
                            unit = inverterParamBean.getUnit();
                        }
                    }
                    // 优先使用字典表中的name,如果拿不到,使用服务器返回的name
                    if (name == null || name.equals("")) {
                        name = elect.get(i).getName();
                    }

                    // Readings that still lack a usable name after the fallback are dropped rather
                    // than shown as blank cells.
                    if (!StringUtil.isStringValueValid(name)) {
                        continue;
                    }
                    // Both the dictionary unit and the reading's own unit are handed to the
                    // formatter; key may be null here and is passed through unchanged.
                    String describeByKey = DeviceUtil.getInverterParamsDescribeByKey(key, elect.get(i).getValue(),unit, elect.get(i).getUnit());

                    InverterRealTimeEntity.InverterRealTimeGridEntity entity = new InverterRealTimeEntity.InverterRealTimeGridEntity(
                            0,
                            0,
                            0,
                            name,
                            describeByKey,
                            false,
                            -1);
                    electList.add(entity);

                }
                // The rows go under group 3 with its title string, and this new entity replaces
                // any built earlier.
                realTimeEntity = new InverterRealTimeEntity(
                        3,
                        mAppContext.getString(R.string.inverterrealtimefragment_3),
                        electList);
            }
            // An empty row list keeps the previous adapter, while every update that has rows
            // creates a new adapter.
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
