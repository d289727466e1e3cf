// Stand-in for the spinner date picker library (not served): the platform DatePicker, styled by
// the builder's spinnerTheme (a style whose datePickerMode is spinner).
package com.tsongkha.spinnerdatepicker;

import android.content.Context;

public class DatePicker extends android.widget.DatePicker {

    public DatePicker(Context context, int styleRes) {
        super(context, null, 0, styleRes);
    }
}
