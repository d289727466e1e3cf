// Stand-in for the country code picker library (its served builds need androidx, which can't run
// beside support 28): a text view showing the chosen country's calling code (tap to choose
// another), joined to the EditText that holds the carrier number; numbers are parsed and checked
// with the served libphonenumber-android.
package com.hbb20;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

public class CountryCodePicker extends TextView {

    public interface PhoneNumberValidityChangeListener {
        void onValidityChanged(boolean isValidNumber);
    }

    private final PhoneNumberUtil mUtil;
    private String mRegion;
    private EditText mCarrierEditText;
    private PhoneNumberValidityChangeListener mListener;
    private Boolean mReportedValidity;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mUtil = PhoneNumberUtil.createInstance(context);
        String region = Locale.getDefault().getCountry();
        setRegion(mUtil.getCountryCodeForRegion(region) != 0 ? region : "US");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseRegion();
            }
        });
    }

    /** With true, selects the country of the SIM card when there is one. */
    public void detectSIMCountry(boolean detect) {
        TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String iso = (detect && tm != null) ? tm.getSimCountryIso() : null;
        if (iso != null && mUtil.getCountryCodeForRegion(iso.toUpperCase(Locale.ROOT)) != 0) {
            setRegion(iso.toUpperCase(Locale.ROOT));
        }
    }

    public void registerCarrierNumberEditText(EditText editText) {
        mCarrierEditText = editText;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                reportValidity(false);
            }
        });
        reportValidity(false);
    }

    /** The listener hears the current validity at once, then each change of it. */
    public void setPhoneNumberValidityChangeListener(PhoneNumberValidityChangeListener listener) {
        mListener = listener;
        reportValidity(true);
    }

    /** "+", the country code, then the digits of the carrier number. */
    public String getFullNumberWithPlus() {
        String carrier = mCarrierEditText == null ? "" : mCarrierEditText.getText().toString();
        return "+" + mUtil.getCountryCodeForRegion(mRegion) + carrier.replaceAll("[^0-9]", "");
    }

    public boolean isValidFullNumber() {
        try {
            return mUtil.isValidNumber(mUtil.parse(getFullNumberWithPlus(), null));
        } catch (NumberParseException e) {
            return false;
        }
    }

    /** Takes a full number, with or without "+": selects its country, puts the rest in the EditText. */
    public void setFullNumber(String fullNumber) {
        try {
            Phonenumber.PhoneNumber number = mUtil.parse("+" + fullNumber.replaceAll("[^0-9]", ""), null);
            setRegion(mUtil.getRegionCodeForCountryCode(number.getCountryCode()));
            if (mCarrierEditText != null) mCarrierEditText.setText(mUtil.getNationalSignificantNumber(number));
        } catch (NumberParseException e) {
            if (mCarrierEditText != null) mCarrierEditText.setText(fullNumber);
        }
    }

    private void setRegion(String region) {
        mRegion = region;
        setText("+" + mUtil.getCountryCodeForRegion(region));
        reportValidity(false);
    }

    private void reportValidity(boolean always) {
        if (mListener == null || mCarrierEditText == null) return;
        boolean valid = isValidFullNumber();
        if (always || mReportedValidity == null || mReportedValidity != valid) {
            mReportedValidity = valid;
            mListener.onValidityChanged(valid);
        }
    }

    private void chooseRegion() {
        final List<String> regions = new ArrayList<>(mUtil.getSupportedRegions());
        Collections.sort(regions);
        String[] labels = new String[regions.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = new Locale("", regions.get(i)).getDisplayCountry() + " (+"
                    + mUtil.getCountryCodeForRegion(regions.get(i)) + ")";
        }
        new AlertDialog.Builder(getContext()).setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setRegion(regions.get(which));
            }
        }).show();
    }
}
