/*
 * Compound counter view: an edit field between a decrement and an increment button, in integer
 * mode (default range 0 to 31, step 1) or decimal mode (0.5 to 30, step 0.5). The buttons step the
 * value only when the result stays in range, an InputFilterCheck limits typed text to the range,
 * and a watcher refills an emptied field with the step. The filter is built from the bounds at the
 * time setDecimal runs, so setMaxMin or setMaxMinDecimal must come before it for typed input to
 * follow new bounds.
 */
package com.selberel.curepillbox.util;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selberel.curepillbox.R;

public class NumberCountButton extends LinearLayout {

    private Context mContext;

    private int max, min;
    private int incrementBy;
    /**
     * Decimal-mode bounds and step; read only while isDecimal is true.
     */
    private double maxDouble, minDouble, incrementDoubleBy;

    private boolean isDecimal;

    private EditText mEdtCount;

    public NumberCountButton(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public NumberCountButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public NumberCountButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    public double getIncrementFoubleBy() {
        return incrementDoubleBy;
    }

    /**
     * The float argument is widened, so 0.1f becomes 0.10000000149011612 and repeated steps carry
     * that error into the text.
     */
    public void setIncrementDoubleBy(float incrementDoubleBy) {
        this.incrementDoubleBy = incrementDoubleBy;
    }

    public int getIncrementBy() {
        return incrementBy;
    }

    public void setIncrementBy(int incrementBy) {
        this.incrementBy = incrementBy;
    }

    /**
     * The text goes through the installed filter like typed input, so an out-of-range value
     * becomes empty and the watcher then writes the step instead; e.g. "40" in default integer
     * mode shows "1".
     */
    public void setText(String text) {
        mEdtCount.setText(text);
    }

    /**
     * Note the max, min order. Only the buttons see new bounds at once; the typed-input filter
     * keeps the old ones until setDecimal is called.
     */
    public void setMaxMin(int max, int min) {
        this.max = max;
        this.min = min;
    }

    public void setMaxMinDecimal(double max, double min) {
        this.maxDouble = max;
        this.minDouble = min;
    }

    public boolean isDecimal() {
        return isDecimal;
    }

    /**
     * Passes max before min, which InputFilterCheck accepts in either order. setFilters replaces
     * every filter on the field, including any set in the layout. The current text is not
     * converted, so integer mode needs text that parses as an int before a button is pressed, else
     * Integer.parseInt throws NumberFormatException.
     */
    public void setDecimal(boolean decimal) {
        isDecimal = decimal;
        if (isDecimal) {
            mEdtCount.setFilters(new InputFilterCheck[]{new InputFilterCheck(maxDouble, minDouble, "numberDecimal")});
        } else {
            mEdtCount.setFilters(new InputFilterCheck[]{new InputFilterCheck(max, min, "number")});
        }

    }

    private void init() {
        isDecimal = false;

        max = 31;
        min = 0;

        minDouble = 0.5;
        maxDouble = 30;
        incrementDoubleBy = 0.5;
        incrementBy = 1;

        // Inflating with this as root attaches the layout to this LinearLayout, and the returned
        // view is this view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.lay_customnumbercountbtn, this);

        mEdtCount = view.findViewById(R.id.edtCount);
        TextView txtDecrementCount = view.findViewById(R.id.txtDecrementCount);
        TextView txtIncreamentCount = view.findViewById(R.id.txtIncreamentCount);

        txtDecrementCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                decrementCount();
            }
        });
        txtIncreamentCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                incrementCount();
            }
        });

        // isDecimal was just set false, so construction always installs the integer filter for 0
        // to 31.
        if (isDecimal) {
            mEdtCount.setFilters(new InputFilterCheck[]{new InputFilterCheck(maxDouble, minDouble, "numberDecimal")});
        } else {
            mEdtCount.setFilters(new InputFilterCheck[]{new InputFilterCheck(max, min, "number")});
        }

        mEdtCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // an emptied field falls back to the step value
                if (charSequence.toString().trim().equals("")) {
                    // setText calls this watcher again; with the default ranges the step value
                    // passes the filter, so the nested call sees non-empty text and does nothing.
                    if (!isDecimal) {
                        mEdtCount.setText(String.valueOf(incrementBy));
                        mEdtCount.setSelection(mEdtCount.getText().toString().length());
                    } else {
                        mEdtCount.setText(String.valueOf(incrementDoubleBy));
                        mEdtCount.setSelection(mEdtCount.getText().toString().indexOf(46));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    void incrementCount() {

        if (!isDecimal) {
            int count = Integer.parseInt(mEdtCount.getText().toString());
            // Steps only while the result stays within max, so 31 with max 31 and step 1 stays
            // at 31.
            if (count + incrementBy <= max) {
                count = count + incrementBy;
                mEdtCount.setText(count + "");
                mEdtCount.setSelection(mEdtCount.getText().toString().length());

            }
        } else {
            double countDouble = Double.parseDouble(mEdtCount.getText().toString());
            // Steps only while the result stays within maxDouble, e.g. up to 100 in the
            // medication form.
            if (countDouble + incrementDoubleBy <= maxDouble) {
                countDouble = countDouble + incrementDoubleBy;
                // Concatenating a double prints a decimal point, so 0.5 plus 0.5 shows "1.0", not
                // "1".
                mEdtCount.setText(countDouble + "");
                mEdtCount.setSelection(mEdtCount.getText().toString().indexOf(46));

            }
        }

    }

    void decrementCount() {

        if (!isDecimal) {
            int count = Integer.parseInt(mEdtCount.getText().toString());

            // Steps only while the result stays within min, so with min 0 and step 2 a count of 1
            // stays at 1.
            if (count - incrementBy >= min) {
                count = count - incrementBy;
                mEdtCount.setText(count + "");
                mEdtCount.setSelection(mEdtCount.getText().toString().length());

            }
        } else {

            double countDouble = Double.parseDouble(mEdtCount.getText().toString());

            // Same result-within-bound test as the integer branch, against minDouble.
            if (countDouble - incrementDoubleBy >= minDouble) {
                countDouble = countDouble - incrementDoubleBy;
                mEdtCount.setText(countDouble + "");
                mEdtCount.setSelection(mEdtCount.getText().toString().indexOf(46));

            }
        }
    }

    /**
     * Returns the raw text, e.g. "1.0" in decimal mode, so callers must parse it with the type of
     * the current mode.
     */
    public String getNumberCount() {
        return mEdtCount.getText().toString();
    }

}
