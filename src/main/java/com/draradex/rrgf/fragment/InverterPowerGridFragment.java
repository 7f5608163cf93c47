/*
 * Shows one inverter's real-time readings from the device data's getRealTimeDataElect list as a
 * grid of labelled values. Each update pulls the device data and the parameter dictionary from the
 * host activity. It resolves each reading's label from the dictionary, falling back to the
 * reading's own name, and drops the reading keyed "2tp" and any without a usable name. It then
 * installs a new InverterGridAdapter over the remaining rows under group 2. gridView is bound in
 * onCreateView, so updates need the view to exist first.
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

public class InverterPowerGridFragment extends AbstractFragment<InverterDetailNewActivity> {

    @BindView(R.id.gridView)
    NoScrollGridView gridView;


    /**
     * Set from the activity on each update; when it is null the update leaves the grid as it was.
     */
    private GetInverterDetailNewRetBean.DeviceWapperBean deviceWapperBean;

    /**
     * Survives between updates, so an update whose reading list is null or empty re-applies the
     * rows from the last update that had readings.
     */
    private InverterRealTimeEntity realTimeEntity;

    private InverterGridAdapter mAdapter;
    /**
     * Parameter dictionary keyed by reading key; a null map or a missing entry leaves that
     * reading's name and unit empty.
     */
    private Map<String, InverterParamBean> inverterParamsMaps;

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

        if (deviceWapperBean != null && !isDetached()) {
            // 表格数据的处理
            String key;
            if (deviceWapperBean.getRealTimeDataElect() != null && !deviceWapperBean.getRealTimeDataElect().isEmpty()) {
                List<GetInverterDetailNewRetBean.DeviceWapperBean.RealTimeDataElectBean> elect = deviceWapperBean.getRealTimeDataElect();
                List<InverterRealTimeEntity.InverterRealTimeGridEntity> electList = new ArrayList<>();
                for (int i = 0; i < elect.size(); i++) {
                    String unit = "";
                    String name = "";
                    key = elect.get(i).getKey();
                    // A null key or missing dictionary skips the lookup, so the formatter later
                    // receives an empty dictionary unit.
                    if (inverterParamsMaps != null && key != null) {
                        InverterParamBean inverterParamBean = inverterParamsMaps.get(key);
                        if (inverterParamBean != null) {
                            unit = inverterParamBean.getUnit();
                            name = inverterParamBean.getName();
                        }
                    }
                    // 优先使用字典表中的name,如果拿不到,使用服务器返回的name
                    if (name == null || name.equals("")) {
                        name = elect.get(i).getName();
                    }
                    // The "2tp" reading is left out of this grid whatever its name; the check
                    // comes after name resolution, so the lookup for it is wasted but harmless.
                    if ("2tp".equals(key)) {
                        continue;
                    }

                    // Rows without a valid name after the fallback are dropped rather than shown
                    // blank.
                    if (!StringUtil.isStringValueValid(name)) {
                        continue;
                    }
                    // The dictionary unit and the reading's own unit are both passed on, and the
                    // key goes through unchanged even when null.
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
                // The rows go under group 2 with its own title string, and this entity replaces
                // any built earlier.
                realTimeEntity = new InverterRealTimeEntity(
                        2,
                        mAppContext.getString(R.string.inverterrealtimefragment_2),
                        electList);
            }
            // An empty row list keeps the previous adapter, while every update with rows creates a
            // new one.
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
