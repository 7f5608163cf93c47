/*
 * Shows a three-wheel picker for a latitude or longitude in degrees, minutes and seconds, and
 * reports the choice as text. The constructor fills the wheel lists and converts initVal with
 * PlantGeoUtil to preselect the matching wheel positions. It then builds the picker with a custom
 * layout whose finish and cancel buttons call returnData or dismiss. show is called afterwards to
 * display it.
 */
package com.draradex.rrgf.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.dorvovel.home.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.util.PlantGeoUtil;

import java.util.ArrayList;

// 经纬度选择弹出器
public class LocationPicker {
    private ArrayList<Integer> dus = new ArrayList<>();
    private ArrayList<Integer> fens = new ArrayList<>();
    private ArrayList<Integer> miaos = new ArrayList<>();

    private Activity ctx;
    private OptionsPickerView optionsPickerView;
    private ValueChoosedListener listener;

    public enum Type {LAT, LON}

    public LocationPicker(Activity ctx, final Type type, double initVal, final ValueChoosedListener listener) {
        // Minutes and seconds both run from 0 to 59. Degrees run from -90 to 90 for LAT and from
        // -180 to 180 for LON, which gives 181 or 361 entries.
        for (int i = 0; i < 60; i++) {
            fens.add(i);
            miaos.add(i);
        }
        switch (type) {
            case LAT:
                for (int i = -90; i <= 90; i++) dus.add(i);
                break;
            case LON:
                for (int i = -180; i <= 180; i++) dus.add(i);
                break;
        }
        this.ctx = ctx;
        // 将原始角度转换为度分秒的表示形式
        final PlantGeoUtil.SexagesimalEntity entity = PlantGeoUtil.convertSexagesimalEntity(initVal);
        // The degree index is offset by the list's lowest value, so a latitude of 30 degrees
        // selects index 120 and a longitude of -120 selects index 60.
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(ctx, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Wheel indices map back to values through the lists, and the result is formatted
                // as degrees°minutes'seconds", so 31, 5 and 7 become 31°5'7".
                int du = dus.get(options1);
                int fen = fens.get(options2);
                int miao = miaos.get(options3);
                // 如果设置极端角度直接设置分秒为0
                if ((type == Type.LAT && (du == -90 || du == 90))
                        || (type == Type.LON && (du == 180 || du == -180))) {
                    fen = 0;
                    miao = 0;
                }
                listener.onValueChooseed(type, du + "°"
                        + fen + "'"
                        + miao + "\"");
            }
        }).setLayoutRes(R.layout.location_picker_layout, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                TextView tvType = (TextView) v.findViewById(R.id.tvType);
                tvType.setText(type == Type.LAT ? MyApplication.getAppContext().getString(R.string.locationpicker_1) : MyApplication.getAppContext().getString(R.string.locationpicker_2));
                tv_finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // returnData passes the current wheel positions to onOptionsSelect above.
                        optionsPickerView.returnData();
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        optionsPickerView.dismiss();
                    }
                });
            }
        }).setCyclic(false, false, false)
                .setSelectOptions((type == Type.LAT) ? (entity.getD() + 90) : (entity.getD() + 180),
                        entity.getM(), entity.getS());
        optionsPickerView = builder.build();
        optionsPickerView.setNPicker(dus, fens, miaos);
    }

    // 展现弹框
    public void show() {
        optionsPickerView.show();
    }

    // 回调接口
    public interface ValueChoosedListener {
        void onValueChooseed(Type type, String val);

    }
}
