package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Stand-in for the AndroidPicker library (not served here), written from its callers: a dialog
 * with three wheels (year, month, day) kept inside a range of dates, with OK and Cancel. On OK the
 * listener gets the date as strings: the year in four digits, month and day in two ("2020",
 * "01", "09"), the form of the "yyyy-MM-dd" dates the callers show.
 */
public class DatePicker {

    /** Told the date picked, on OK. */
    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private final Activity activity;
    private boolean canceledOnTouchOutside;
    private boolean useWeight;
    private int topPadding;
    private int[] start = {1900, 1, 1};
    private int[] end = {2100, 12, 31};
    private int[] selected;
    private OnYearMonthDayPickListener listener;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;

    public DatePicker(Activity activity) {
        this.activity = activity;
        Calendar today = Calendar.getInstance();
        selected = new int[]{today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)};
    }

    /** Whether a touch outside the dialog closes it (as Cancel). */
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /** Whether the three wheels share the dialog's width equally, or each takes only its own width. */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    /** Space in pixels above the wheels. */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    /** The earliest date offered; month 1-12. */
    public void setRangeStart(int year, int month, int day) {
        start = new int[]{year, month, day};
    }

    /** The latest date offered; month 1-12. */
    public void setRangeEnd(int year, int month, int day) {
        end = new int[]{year, month, day};
    }

    /** The date shown first (brought inside the range); month 1-12. */
    public void setSelectedItem(int year, int month, int day) {
        selected = new int[]{year, month, day};
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        row.setPadding(0, topPadding, 0, 0);
        yearPicker = addWheel(row);
        monthPicker = addWheel(row);
        dayPicker = addWheel(row);
        setRange(yearPicker, start[0], end[0]);
        yearPicker.setValue(selected[0]);
        refreshMonths();
        monthPicker.setValue(selected[1]);
        refreshDays();
        dayPicker.setValue(selected[2]);
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshMonths();
                refreshDays();
            }
        };
        yearPicker.setOnValueChangedListener(onChange);
        monthPicker.setOnValueChangedListener(onChange);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onDatePicked(String.valueOf(yearPicker.getValue()),
                                    String.format(Locale.US, "%02d", monthPicker.getValue()),
                                    String.format(Locale.US, "%02d", dayPicker.getValue()));
                        }
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    private NumberPicker addWheel(LinearLayout row) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setWrapSelectorWheel(false);
        row.addView(wheel, useWeight
                ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return wheel;
    }

    /** Months of the year shown, cut at the range's ends. */
    private void refreshMonths() {
        int year = yearPicker.getValue();
        setRange(monthPicker, year == start[0] ? start[1] : 1, year == end[0] ? end[1] : 12);
    }

    /** Days of the month shown, cut at the range's ends. */
    private void refreshDays() {
        int year = yearPicker.getValue();
        int month = monthPicker.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int first = year == start[0] && month == start[1] ? start[2] : 1;
        int last = year == end[0] && month == end[1] ? end[2] : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(dayPicker, first, last);
    }

    /** Sets a wheel's bounds in an order that never has min above max; the value is kept inside them. */
    private static void setRange(NumberPicker wheel, int min, int max) {
        wheel.setMinValue(0);
        wheel.setMaxValue(max);
        wheel.setMinValue(min);
    }
}
