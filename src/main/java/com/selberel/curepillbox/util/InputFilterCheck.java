package com.selberel.curepillbox.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * type picks the check. "number" and "numberDecimal" enforce a range, "nosymbole" rejects listed
 * characters, and any other type lets all input through.
 */
public class InputFilterCheck implements InputFilter {

    private double minDouble;
    private double maxDouble;
    private int min, max;
    private String type;

    //nosymbole
    private String blockCharacterSet = "~#^|$*&*![]{};:<>?\\";

    /**
     * Each constructor sets only its own pair of bounds; the other pair stays 0.
     */
    public InputFilterCheck(double min, double max,String type) {
        this.minDouble = min;
        this.maxDouble = max;
        this.type=type;
    }

    public InputFilterCheck(int start, int endIndex,String type) {
        this.min = start;
        this.max = endIndex;
        this.type=type;
    }

    public InputFilterCheck(String minDose, String maxDose,String type) {
        // Throws NumberFormatException if either string is not an integer.
        this.min = Integer.parseInt(minDose);
        this.max = Integer.parseInt(maxDose);
        this.type=type;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        if (type.equals("number")){
            try {
                // The candidate is the field as it would read after the edit: the new text in
                // place of dest's dstart..dend, e.g. "3" then "5" typed at the end tests 35. Text
                // that does not parse, such as a lone "-", is rejected by returning "".
                int input = Integer.parseInt(dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length()));
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) {
            }
            return "";

        }else if (type.equals("nosymbole")){
            // One blocked character cancels the whole insertion.
            for (int i = start; i < end; i++) {
                if(source!=null && blockCharacterSet.contains(source.charAt(i)+"")){
                    return "";
                }
            }
        }else if (type.equals("numberDecimal")){

            try {
                double input = Double.parseDouble(dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length()));
                if (isInRangeFloat(minDouble, maxDouble, input))
                    return null;
            } catch (NumberFormatException nfe) {
            }
            return "";
        }

        return null;
    }

    // bounds may be given in either order
    private boolean isInRange(int a, int b, int c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }

    private boolean isInRangeFloat(double a, double b, double c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }

}
