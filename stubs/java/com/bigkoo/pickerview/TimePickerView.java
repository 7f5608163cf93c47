package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for Android-PickerView's date picker, which no registry serves: a dialog with a wheel
 * for the year, and the month and day where the type shows them, kept within the range; OK hands
 * the date to the listener.
 */
public class TimePickerView {

    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH, YEAR_MONTH_DAY_HOUR_MIN, YEAR
    }

    private final Builder builder;
    private AlertDialog dialog;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    /**
     * Shows the picker; the view that asked for it is not needed by this dialog.
     */
    public void show(android.view.View v) {
        show();
    }

    public void show() {
        final Calendar date = (Calendar) builder.date.clone();
        final NumberPicker year = new NumberPicker(builder.context);
        final NumberPicker month = new NumberPicker(builder.context);
        final NumberPicker day = new NumberPicker(builder.context);
        year.setMinValue(builder.start == null ? 1970 : builder.start.get(Calendar.YEAR));
        year.setMaxValue(builder.end == null ? 2100 : builder.end.get(Calendar.YEAR));
        year.setValue(date.get(Calendar.YEAR));
        month.setMinValue(1);
        month.setMaxValue(12);
        month.setValue(date.get(Calendar.MONTH) + 1);
        day.setMinValue(1);
        day.setMaxValue(date.getActualMaximum(Calendar.DAY_OF_MONTH));
        day.setValue(date.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar first = Calendar.getInstance();
                first.set(year.getValue(), month.getValue() - 1, 1);
                day.setMaxValue(first.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        year.setOnValueChangedListener(fitDays);
        month.setOnValueChangedListener(fitDays);
        LinearLayout wheels = new LinearLayout(builder.context);
        wheels.addView(year);
        // Only year, month and day wheels exist here, so types with hours or minutes, such as
        // HOURS_MINS, still show dates, while the library shows hour and minute wheels for them.
        if (builder.type != Type.YEAR) {
            wheels.addView(month);
        }
        if (builder.type != Type.YEAR && builder.type != Type.YEAR_MONTH) {
            wheels.addView(day);
        }
        dialog = new AlertDialog.Builder(builder.context).setView(wheels)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Calendar chosen = Calendar.getInstance();
                        chosen.clear();
                        chosen.set(year.getValue(), builder.type == Type.YEAR ? 0 : month.getValue() - 1,
                                builder.type == Type.YEAR || builder.type == Type.YEAR_MONTH ? 1 : day.getValue());
                        if (builder.start != null && chosen.before(builder.start)) {
                            chosen = (Calendar) builder.start.clone();
                        }
                        if (builder.end != null && chosen.after(builder.end)) {
                            chosen = (Calendar) builder.end.clone();
                        }
                        // The view is always null here, while the library passes the view given to
                        // show(View).
                        builder.listener.onTimeSelect(chosen.getTime(), null);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.ALL;
        private Calendar date = Calendar.getInstance();
        private Calendar start;
        private Calendar end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setDate(Calendar date) {
            if (date != null) {
                this.date = date;
            }
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        /**
         * This setter and the next two ignore their arguments, while the library shows these unit
         * labels, divider colour and text size on its wheels.
         */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setContentSize(int size) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
