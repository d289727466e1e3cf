// Stand-in for the spinner date picker library (not served): an AlertDialog around the platform
// DatePicker that hands the chosen date to the OnDateSetListener when OK is tapped.
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final DatePicker mDatePicker;
    private final OnDateSetListener mCallBack;

    DatePickerDialog(Context context, int spinnerTheme, OnDateSetListener callBack,
                     int year, int month, int day, Long minDate, Long maxDate) {
        super(context);
        mCallBack = callBack;
        mDatePicker = new DatePicker(context, spinnerTheme);
        if (minDate != null) mDatePicker.setMinDate(minDate);
        if (maxDate != null) mDatePicker.setMaxDate(maxDate);
        mDatePicker.updateDate(year, month, day);
        setView(mDatePicker);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), this);
    }

    public DatePicker getDatePicker() {
        return mDatePicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && mCallBack != null) {
            mDatePicker.clearFocus();
            mCallBack.onDateSet(mDatePicker, mDatePicker.getYear(), mDatePicker.getMonth(),
                    mDatePicker.getDayOfMonth());
        }
    }
}
