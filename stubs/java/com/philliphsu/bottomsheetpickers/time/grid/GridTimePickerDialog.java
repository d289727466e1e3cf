// Stand-in for the bottom-sheet time picker library (not served): the platform TimePickerDialog
// shown from a DialogFragment.
package com.philliphsu.bottomsheetpickers.time.grid;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.TimePicker;

import com.philliphsu.bottomsheetpickers.time.BottomSheetTimePickerDialog;

public class GridTimePickerDialog extends BottomSheetTimePickerDialog {

    private OnTimeSetListener mListener;
    private int mHour, mMinute;
    private boolean mIs24Hour;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (mListener != null) mListener.onTimeSet(view, hourOfDay, minute);
            }
        }, mHour, mMinute, mIs24Hour);
    }

    public static class Builder {
        private final GridTimePickerDialog mDialog = new GridTimePickerDialog();

        public Builder(OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourMode) {
            mDialog.mListener = listener;
            mDialog.mHour = hourOfDay;
            mDialog.mMinute = minute;
            mDialog.mIs24Hour = is24HourMode;
        }

        public GridTimePickerDialog build() {
            return mDialog;
        }
    }
}
