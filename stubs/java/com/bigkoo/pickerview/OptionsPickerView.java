package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.List;

/**
 * Stand-in for Android-PickerView's option picker, which no registry serves: a dialog with the
 * caller's layout above up to three independent wheels; returnData hands the chosen indexes to
 * the listener.
 */
public class OptionsPickerView<T> {

    private final Builder builder;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private Dialog dialog;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        for (int i = 0; i < 3; i++) {
            wheels[i] = new NumberPicker(builder.context);
            wheels[i].setVisibility(View.GONE);
        }
    }

    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        List<?>[] options = {options1, options2, options3};
        for (int i = 0; i < 3; i++) {
            if (options[i] == null || options[i].isEmpty()) {
                continue;
            }
            String[] labels = new String[options[i].size()];
            for (int j = 0; j < labels.length; j++) {
                labels[j] = String.valueOf(options[i].get(j));
            }
            wheels[i].setDisplayedValues(null);
            wheels[i].setMinValue(0);
            wheels[i].setMaxValue(labels.length - 1);
            wheels[i].setDisplayedValues(labels);
            wheels[i].setWrapSelectorWheel(builder.cyclic[i]);
            wheels[i].setValue(Math.min(builder.selected[i], labels.length - 1));
            wheels[i].setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        if (dialog == null) {
            LinearLayout root = new LinearLayout(builder.context);
            root.setOrientation(LinearLayout.VERTICAL);
            if (builder.layoutRes != 0) {
                View custom = LayoutInflater.from(builder.context).inflate(builder.layoutRes, root, false);
                root.addView(custom);
                if (builder.customListener != null) {
                    builder.customListener.customLayout(custom);
                }
            }
            LinearLayout row = new LinearLayout(builder.context);
            for (NumberPicker wheel : wheels) {
                row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
            root.addView(row);
            dialog = new Dialog(builder.context);
            dialog.setContentView(root);
        }
        dialog.show();
    }

    public void returnData() {
        // The view given to the listener is always null here, while the library passes the view
        // given to show(View).
        builder.listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), null);
        dismiss();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private boolean[] cyclic = new boolean[3];
        private int[] selected = new int[3];

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            cyclic = new boolean[]{cyclic1, cyclic2, cyclic3};
            return this;
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            selected = new int[]{option1, option2, option3};
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
