/*
 * Shows a birthday picker dialog with year, month and day wheels driven by NumberAdapter. The
 * constructor sets the starting date to today, setDate can replace it before the dialog is first
 * shown, and onCreate builds the wheels from those fields. Changing the year or month rebuilds the
 * day wheel through updateDays. Confirm hands the selected values to the OnBirthListener as
 * strings, and either button closes the dialog.
 */
package com.quatemex.app.ui.person;

import android.app.Dialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.quatemex.app.R;
import com.quatemex.app.view.custompopwin.wheel.adapters.WheelViewAdapter;
import com.quatemex.app.view.custompopwin.wheel.views.OnWheelChangedListener;
import com.quatemex.app.view.custompopwin.wheel.views.WheelView;

import java.util.Calendar;

/**
 * 选择生日的对话框：年、月、日三个滑轮，确定时把选中的日期交给 OnBirthListener(月、日不补零)
 */
public class PersonDateBaseActivity extends Dialog implements View.OnClickListener {
    private static final int START_YEAR = 1900;

    private WheelView wvYear, wvMonth, wvDay;
    /**
     * The date the wheels start on, with month from 1 to 12; these fields are read only in
     * onCreate, so a setDate call after the dialog has been created does not move the wheels.
     */
    private int year, month, day;
    private OnBirthListener onBirthListener;

    public PersonDateBaseActivity(Context context) {
        super(context);
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1 to match the 1 to 12 months that setDate
        // expects.
        setDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_person_date);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wvYear = (WheelView) findViewById(R.id.wv_year);
        wvMonth = (WheelView) findViewById(R.id.wv_month);
        wvDay = (WheelView) findViewById(R.id.wv_day);
        findViewById(R.id.btn_date_sure).setOnClickListener(this);
        findViewById(R.id.btn_date_cancel).setOnClickListener(this);

        wvYear.setViewAdapter(new NumberAdapter(START_YEAR, Calendar.getInstance().get(Calendar.YEAR)));
        // Year items run from START_YEAR to the current year, so the index is the year minus
        // START_YEAR; for example, 1990 gives index 90.
        wvYear.setCurrentItem(year - START_YEAR);
        wvMonth.setViewAdapter(new NumberAdapter(1, 12));
        wvMonth.setCurrentItem(month - 1);
        // The year and month wheels must be set first, because updateDays reads their current
        // items.
        updateDays();
        wvDay.setCurrentItem(day - 1);
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays();
            }
        };
        // Only year and month changes rebuild the day wheel; the day wheel itself has no listener.
        wvYear.addChangingListener(listener);
        wvMonth.addChangingListener(listener);
    }

    /**
     * 日的个数随选中的年、月变化
     */
    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // The month wheel's index is already zero-based, like Calendar's month, so it is passed
        // unchanged. For example, year index 100 and month index 1 give February 2000, which has
        // 29 days, so the day wheel shows 1 to 29.
        c.set(START_YEAR + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), 1);
        wvDay.setViewAdapter(new NumberAdapter(1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /**
     * month 为 1-12
     */
    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setBirthdayListener(OnBirthListener onBirthListener) {
        this.onBirthListener = onBirthListener;
    }

    @Override
    public void onClick(View v) {
        // The values come from the wheels, not from the year, month and day fields; with no
        // listener set, confirm only closes the dialog.
        if (v.getId() == R.id.btn_date_sure && onBirthListener != null) {
            onBirthListener.onClick(String.valueOf(START_YEAR + wvYear.getCurrentItem()),
                    String.valueOf(wvMonth.getCurrentItem() + 1), String.valueOf(wvDay.getCurrentItem() + 1));
        }
        dismiss();
    }

    public interface OnBirthListener {
        void onClick(String year, String month, String day);
    }

    /**
     * 从 min 到 max 的数字
     */
    private class NumberAdapter implements WheelViewAdapter {
        private final int min, max;

        NumberAdapter(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public int getItemsCount() {
            // The range is inclusive: 1 to 12 gives 12 items.
            return max - min + 1;
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            // The convertView passed in is ignored, because getEmptyItem builds a new TextView
            // each time.
            TextView textView = (TextView) getEmptyItem(convertView, parent);
            textView.setText(String.valueOf(min + index));
            return textView;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(18);
            textView.setTextColor(getContext().getResources().getColor(R.color.person_text));
            return textView;
        }

        /**
         * No observers are kept because the numbers never change; a new range is set by replacing
         * the adapter, as updateDays does.
         */
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
        }
    }
}
