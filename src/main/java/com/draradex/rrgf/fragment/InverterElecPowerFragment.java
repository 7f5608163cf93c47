/*
 * Shows an inverter's power readings in three parts: a grid of general values, a PV input list and
 * an AC output list. On each onUpdate it sorts every reading from the host activity. Readings
 * whose key appears in the input or output key arrays go into inverterValuesMaps, and the rest
 * become grid cells. updateList then reads that map in fixed triples of keys to build one row per
 * PV string or AC phase, and it shows or hides each list section. init, run from onCreateView
 * after binding, loads the key arrays and attaches the adapters, so onUpdate depends on it having
 * run.
 */
package com.draradex.rrgf.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorvovel.home.R;
import com.draradex.basecomponent.adapter.AbsSingleTypeLvAdapter;
import com.draradex.rrgf.adapter.base.AbsLvItemView;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.activity.InverterDetailNewActivity;
import com.draradex.rrgf.adapter.InverterGridAdapter;
import com.draradex.rrgf.bean.InverterParamBean;
import com.draradex.rrgf.bean.InverterValueBean;
import com.draradex.rrgf.bean.device.InverterPVorACEntity;
import com.draradex.rrgf.bean.device.InverterRealTimeEntity;
import com.draradex.rrgf.net.retbean.online.GetInverterDetailNewRetBean;
import com.draradex.rrgf.util.BigDecimalUtil;
import com.draradex.rrgf.util.DeviceUtil;
import com.draradex.rrgf.util.StringUtil;
import com.draradex.rrgf.widget.ListViewForScrollView;
import com.draradex.rrgf.widget.NoScrollGridView;
import com.draradex.rrgf.widget.SubTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function:逆变器电力
 */
public class InverterElecPowerFragment extends AbstractFragment<InverterDetailNewActivity> {

    NoScrollGridView gridView;

    ListViewForScrollView lvPv;
    LinearLayout lyPv;
    ListViewForScrollView lvAc;
    LinearLayout lyAc;

    private InputAdapter inputAdapter;
    private OutputAdapter outputAdapter;

    /**
     * Loaded from resources in init. updateList reads them in groups of three keys, in the order
     * voltage, current, frequency.
     */
    private String[] inputKeys = null;
    private String[] outKeys = null;
    /**
     * Titles for the first three AC rows; further rows fall back to AC4, AC5 and so on.
     */
    private String[] acStr = {"R", "S", "T"};


    private InverterRealTimeEntity realTimeEntity;
    private InverterGridAdapter mAdapter;
    private Map<String, InverterParamBean> inverterParamsMaps;

    /**
     * Rebuilt on every onUpdate. Maps a PV or AC key to its formatted description, its unit and
     * its raw value for updateList.
     */
    private Map<String, InverterValueBean> inverterValuesMaps;
    private GetInverterDetailNewRetBean.DeviceWapperBean deviceWapperBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inverter_elec_power_fragment, container, false);

        ButterKnife.bind(this, view);
        init();

        return view;
    }

    /**
     * Needs the bound views, so it must run after ButterKnife.bind. Both list sections start
     * hidden until updateList finds data.
     */
    private void init() {
            inputKeys = getResources().getStringArray(R.array.inverter_input_keys);
            outKeys = getResources().getStringArray(R.array.inverter_out_keys);
        inputAdapter = new InputAdapter(mPActivity);
        outputAdapter = new OutputAdapter(mPActivity);

        lvPv.setAdapter(inputAdapter);
        lvAc.setAdapter(outputAdapter);

        lyPv.setVisibility(View.GONE);
        lyAc.setVisibility(View.GONE);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        deviceWapperBean = mPActivity.getDeviceWapperBean();
        inverterParamsMaps = mPActivity.getInverterParamsMaps();
        // Reset before the early return, so each updateList call sees only this update's readings.
        inverterValuesMaps = new HashMap<>();
        if (deviceWapperBean == null || isDetached())
            return;

        if (deviceWapperBean.getRealTimeDataPower() != null && !deviceWapperBean.getRealTimeDataPower().isEmpty()) {
            List<GetInverterDetailNewRetBean.DeviceWapperBean.RealTimeDataPowerBean> beans = deviceWapperBean.getRealTimeDataPower();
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
                if (StringUtil.isStringValueValid(name)) {
                    describe = DeviceUtil.getInverterParamsDescribeByKey(key, beans.get(i).getValue(), unit, beans.get(i).getUnit());
                    // PV and AC readings are kept out of the grid and stored for the lists. Other
                    // readings go to the grid unless isShowed matches their key.
                    if (!isPVOrAC(key)) {
                        if (!isShowed(key))
                            gridEntities.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(0, 0, 0, name, describe, false, -1));
                    } else {
                        // If the parameter map gave a null unit, the reading's own unit is stored
                        // with the value instead.
                        if (unit == null)
                            unit = beans.get(i).getUnit();
                        InverterValueBean _valueBean = new InverterValueBean(describe, unit, beans.get(i).getValue());
                        inverterValuesMaps.put(key, _valueBean);
                    }
                }
            }

            realTimeEntity = new InverterRealTimeEntity(1, mAppContext.getString(R.string.inverterrealtimefragment_1), gridEntities);
        }

        // The grid adapter is replaced only when there is at least one cell.
        if (realTimeEntity != null && !realTimeEntity.getGridEntities().isEmpty()) {
            mAdapter = new InverterGridAdapter(mAppContext, realTimeEntity.getGridEntities());
            gridView.setAdapter(mAdapter);
        }
        // Runs even when there were no power readings; updateList then returns early on the empty
        // map and leaves both lists as they were.
        updateList();
    }

    private void updateList() {
        // With no stored PV or AC values nothing changes, so sections hidden by init stay hidden
        // and sections shown earlier stay visible.
        if (deviceWapperBean == null || isDetached() || inverterValuesMaps == null || inverterValuesMaps.isEmpty())
            return;
        List<InverterPVorACEntity> datas = new ArrayList<>();
        if (inputKeys != null && inputKeys.length > 0) {
            // A key array whose length is not a multiple of three is ignored as a whole, since
            // each row needs a full triple.
            if ((inputKeys.length % 3) == 0) {
                for (int i = 0; i < inputKeys.length; i += 3) {
                    // i steps by three, so i = 0 gives PV1, i = 3 gives PV2 and i = 6 gives PV3.
                    String title = "PV" + (i / 3 + 1);
                    String voltage = inverterValuesMaps.get(inputKeys[i]) == null ? "" : inverterValuesMaps.get(inputKeys[i]).getValue();
                    String electric = inverterValuesMaps.get(inputKeys[i + 1]) == null ? "" : inverterValuesMaps.get(inputKeys[i + 1]).getValue();
                    String frequency = inverterValuesMaps.get(inputKeys[i + 2]) == null ? "" : inverterValuesMaps.get(inputKeys[i + 2]).getValue();
                    // A row appears only if voltage or current has a usable value; a frequency
                    // alone is not enough.
                    if (StringUtil.isStringValueValid(voltage) || StringUtil.isStringValueValid(electric)) {
                        // When the third slot is empty, the entity's last field gets power
                        // instead. That is the product of raw voltage and current if both are
                        // present, else "--".
                        if (!StringUtil.isStringValueValid(frequency)) {
                            InverterPVorACEntity entity;
                            if (StringUtil.isStringValueValid(voltage) && StringUtil.isStringValueValid(electric)) {
                                // Uses the unformatted original values, not the display strings,
                                // so units and formatting do not enter the multiplication. For
                                // example, 230 and 2 give 460 before the watt unit is applied.
                                double v = StringUtil.getDoubleValue(inverterValuesMaps.get(inputKeys[i]) == null ? "" : inverterValuesMaps.get(inputKeys[i]).getOriginalValue());
                                double e = StringUtil.getDoubleValue(inverterValuesMaps.get(inputKeys[i + 1]) == null ? "" : inverterValuesMaps.get(inputKeys[i + 1]).getOriginalValue());
                                String value = "" + BigDecimalUtil.multiply(e, v, 2);
                                value = DeviceUtil.getValueWithUnit(value, "W", mPActivity);
                                entity = new InverterPVorACEntity(1, title, voltage, electric, value);
                            } else {
                                entity = new InverterPVorACEntity(1, title, voltage, electric, "--");
                            }
                            datas.add(entity);
                        } else {
                            InverterPVorACEntity entity = new InverterPVorACEntity(1, title, voltage, electric, frequency);
                            datas.add(entity);
                        }
                    }
                }
            }
        }

        // setDatas is called only with a non-empty list, so an empty result hides the section but
        // leaves the adapter's old rows in place.
        if (!datas.isEmpty()) {
            inputAdapter.setDatas(datas);
            lyPv.setVisibility(View.VISIBLE);
        } else {
            lyPv.setVisibility(View.GONE);
        }

        datas = new ArrayList<>();
        if (outKeys != null && outKeys.length > 0) {
            if ((outKeys.length % 3) == 0) {
                String fre = "";
                // Titles come from acStr by row index: j = 0, 3, 6 give R, S, T, and j = 9 gives
                // AC4.
                for (int j = 0; j < outKeys.length; j += 3) {
                    String title = "AC" + (j / 3 + 1);
                    if (acStr != null && acStr.length > j / 3) {
                        title = acStr[j / 3];
                    }
                    String voltage = inverterValuesMaps.get(outKeys[j]) == null ? "" : inverterValuesMaps.get(outKeys[j]).getValue();
                    String electric = inverterValuesMaps.get(outKeys[j + 1]) == null ? "" : inverterValuesMaps.get(outKeys[j + 1]).getValue();
                    String frequency = inverterValuesMaps.get(outKeys[j + 2]) == null ? "" : inverterValuesMaps.get(outKeys[j + 2]).getValue();
                    // The first triple's frequency is remembered whether or not its row is shown.
                    if (j == 0) {
                        fre = frequency;
                    }
                    if (StringUtil.isStringValueValid(voltage) || StringUtil.isStringValueValid(electric)) {
                        // Later phases with no frequency of their own display the first phase's
                        // frequency.
                        if (j != 0 && !StringUtil.isStringValueValid(frequency))
                            frequency = fre;

                        InverterPVorACEntity entity = new InverterPVorACEntity(2, title, voltage, electric, frequency);
                        datas.add(entity);
                    }
                }
            }
        }

        if (!datas.isEmpty()) {
            outputAdapter.setDatas(datas);
            lyAc.setVisibility(View.VISIBLE);
        } else {
            lyAc.setVisibility(View.GONE);
        }

    }

    /**
     * Scans both key arrays in turn. A null key counts as a match, so a reading without a key
     * never reaches the grid.
     */
    private boolean isPVOrAC(String key) {
        if (key == null)
            return true;
        if (inputKeys != null && inputKeys.length > 0) {
            for (int i = 0; i < inputKeys.length; i++) {
                if (key.equals(inputKeys[i]))
                    return true;
            }
        }
        if (outKeys != null && outKeys.length > 0) {
            for (int i = 0; i < outKeys.length; i++) {
                if (key.equals(outKeys[i]))
                    return true;
            }
        }
        return false;
    }

    /**
     * Keys in this fixed list are left out of the grid even though they are not PV or AC keys.
     */
    private boolean isShowed(String key) {
        if (key == null)
            return true;
        if (key.equals("1ao") || key.equals("1bd") || key.equals("1be") || key.equals("1bf") || key.equals("1bc"))
            return true;
        else
            return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Passes the LvInput row class and the input row layout to the base adapter; the rows come
     * from setDatas in updateList.
     */
    static class InputAdapter extends AbsSingleTypeLvAdapter<InverterPVorACEntity, InverterDetailNewActivity> {

        public InputAdapter(Activity context) {
            super(context, LvInput.class, R.layout.inverter_elec_power_lv_item_input);

        }

    }

    /**
     * Same as InputAdapter, but with LvOutput rows and the output row layout.
     */
    static class OutputAdapter extends AbsSingleTypeLvAdapter<InverterPVorACEntity, InverterDetailNewActivity> {

        public OutputAdapter(Activity context) {
            super(context, LvOutput.class, R.layout.inverter_elec_power_lv_item_output);

        }

    }

    /**
     * One PV row; its four fields are filled by the generated LvInput binding.
     */
    static class LvInput extends AbsLvItemView<InverterPVorACEntity, InverterDetailNewActivity> {

        SubTextView tvTitle;
        SubTextView tvVoltage;
        SubTextView tvElectric;
        SubTextView tvFrequency;

        public LvInput(Context _context, int res) {
            super(_context, res);

        }

        @Override
        public void updateUi(int position, List<? extends InverterPVorACEntity> datas) {
            // Runs the base updateUi before reading the inherited entity field. Each text goes
            // through StringUtil.formatStr, including the power or "--" placed in the last slot.
            super.updateUi(position, datas);

            tvTitle.setText(StringUtil.formatStr(entity.getTitle()));
            tvVoltage.setText(StringUtil.formatStr(entity.getVoltage()));
            tvElectric.setText(StringUtil.formatStr(entity.getElectric()));
            tvFrequency.setText(StringUtil.formatStr(entity.getFrequency()));
        }

    }

    static class LvOutput extends AbsLvItemView<InverterPVorACEntity, InverterDetailNewActivity> {

        SubTextView tvTitle;
        SubTextView tvVoltage;
        SubTextView tvElectric;
        SubTextView tvFrequency;

        public LvOutput(Context _context, int res) {
            super(_context, res);

        }

        @Override
        public void updateUi(int position, List<? extends InverterPVorACEntity> datas) {
            super.updateUi(position, datas);

            tvTitle.setText(StringUtil.formatStr(entity.getTitle()));
            tvVoltage.setText(StringUtil.formatStr(entity.getVoltage()));
            tvElectric.setText(StringUtil.formatStr(entity.getElectric()));
            tvFrequency.setText(StringUtil.formatStr(entity.getFrequency()));
        }

    }
}
