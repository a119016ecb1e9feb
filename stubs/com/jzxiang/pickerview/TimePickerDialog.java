// Stand-in for jzxiang pickerview's TimePickerDialog: a support DialogFragment with year, month, day,
// hour and minute pickers (plain NumberPickers, tagged "year".."minute"; buttons tagged "sure" and
// "cancel") that hands the chosen time, kept within the min/max range, to its OnDateSetListener.
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private Builder config = new Builder();
    private final NumberPicker[] pickers = new NumberPicker[5];

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(getActivity());
        bar.setBackgroundColor(config.themeColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = button(config.cancel, "cancel");
        TextView title = new TextView(getActivity());
        title.setText(config.title);
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        Button sure = button(config.sure, "sure");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure);
        root.addView(bar);

        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(Math.max(config.min, Math.min(config.max, config.current)));
        Calendar min = Calendar.getInstance();
        min.setTimeInMillis(config.min);
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(config.max);
        LinearLayout wheels = new LinearLayout(getActivity());
        String[] labels = {config.yearText, config.monthText, config.dayText, config.hourText, config.minuteText};
        String[] tags = {"year", "month", "day", "hour", "minute"};
        // Only the year wheel follows min and max; month, day, hour and minute keep full ranges,
        // unlike the library, whose wheels narrow at the boundary year, month and day, so an
        // out-of-range pick is only clamped when OK is pressed.
        int[][] ranges = {{min.get(Calendar.YEAR), max.get(Calendar.YEAR)}, {1, 12},
                {1, now.getActualMaximum(Calendar.DAY_OF_MONTH)}, {0, 23}, {0, 59}};
        int[] values = {now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)};
        // All five wheels always show; the builder's type is stored but never read, while the
        // library shows only the wheels its Type names, such as year, month and day.
        for (int i = 0; i < 5; i++) {
            NumberPicker picker = new NumberPicker(getActivity());
            picker.setTag(tags[i]);
            picker.setMinValue(ranges[i][0]);
            picker.setMaxValue(ranges[i][1]);
            picker.setValue(values[i]);
            picker.setWrapSelectorWheel(config.cyclic);
            // Before API 29 the selector colour and text size are not applied at all, since
            // NumberPicker lacks those setters there; the library's wheels use both on every
            // version.
            if (Build.VERSION.SDK_INT >= 29) {
                picker.setTextColor(config.selectorColor);
                picker.setTextSize(config.textSize * getResources().getDisplayMetrics().scaledDensity);
            }
            pickers[i] = picker;
            LinearLayout column = new LinearLayout(getActivity());
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.CENTER_HORIZONTAL);
            column.addView(picker);
            TextView label = new TextView(getActivity());
            label.setText(labels[i]);
            // The normal colour only tints these labels here; the library uses it for the wheel
            // items that are not selected.
            label.setTextColor(config.normalColor);
            column.addView(label);
            wheels.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(pickers[0].getValue(), pickers[1].getValue() - 1, 1);
                pickers[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        pickers[0].setOnValueChangedListener(fitDays);
        pickers[1].setOnValueChangedListener(fitDays);
        root.addView(wheels);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (config.callBack != null) {
                    config.callBack.onDateSet(TimePickerDialog.this, getSelectedMillseconds());
                }
            }
        });
        dialog.setContentView(root);
        return dialog;
    }

    private Button button(String text, String tag) {
        Button b = new Button(getActivity());
        b.setText(text);
        b.setTag(tag);
        b.setTextColor(Color.WHITE);
        b.setBackgroundColor(Color.TRANSPARENT);
        return b;
    }

    /** The wheels' time (seconds 0), kept within the builder's min and max. */
    private long getSelectedMillseconds() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(pickers[0].getValue(), pickers[1].getValue() - 1, pickers[2].getValue(),
                pickers[3].getValue(), pickers[4].getValue(), 0);
        return Math.max(config.min, Math.min(config.max, c.getTimeInMillis()));
    }

    public static class Builder {
        private OnDateSetListener callBack;
        private String cancel = "Cancel", sure = "OK", title = "";
        private String yearText = "", monthText = "", dayText = "", hourText = "", minuteText = "";
        private boolean cyclic = true;
        private int themeColor = 0xFF2196F3, normalColor = Color.GRAY, selectorColor = Color.BLACK, textSize = 12;
        private Type type = Type.ALL;
        private long min = 0, max = Long.MAX_VALUE / 2, current = System.currentTimeMillis();

        public Builder setCallBack(OnDateSetListener l) { callBack = l; return this; }
        public Builder setCancelStringId(String s) { cancel = s; return this; }
        public Builder setSureStringId(String s) { sure = s; return this; }
        public Builder setTitleStringId(String s) { title = s; return this; }
        public Builder setYearText(String s) { yearText = s; return this; }
        public Builder setMonthText(String s) { monthText = s; return this; }
        public Builder setDayText(String s) { dayText = s; return this; }
        public Builder setHourText(String s) { hourText = s; return this; }
        public Builder setMinuteText(String s) { minuteText = s; return this; }
        public Builder setCyclic(boolean b) { cyclic = b; return this; }
        public Builder setThemeColor(int c) { themeColor = c; return this; }
        public Builder setType(Type t) { type = t; return this; }
        public Builder setWheelItemTextNormalColor(int c) { normalColor = c; return this; }
        public Builder setWheelItemTextSelectorColor(int c) { selectorColor = c; return this; }
        public Builder setWheelItemTextSize(int size) { textSize = size; return this; }
        public Builder setMinMillseconds(long ms) { min = ms; return this; }
        public Builder setMaxMillseconds(long ms) { max = ms; return this; }
        public Builder setCurrentMillseconds(long ms) { current = ms; return this; }

        /** A dialog with a copy of the current settings, so the builder can be changed and built again. */
        public TimePickerDialog build() {
            Builder copy = new Builder();
            copy.callBack = callBack; copy.cancel = cancel; copy.sure = sure; copy.title = title;
            copy.yearText = yearText; copy.monthText = monthText; copy.dayText = dayText;
            copy.hourText = hourText; copy.minuteText = minuteText; copy.cyclic = cyclic;
            copy.themeColor = themeColor; copy.normalColor = normalColor; copy.selectorColor = selectorColor;
            copy.textSize = textSize; copy.type = type; copy.min = min; copy.max = max; copy.current = current;
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.config = copy;
            return dialog;
        }
    }
}
