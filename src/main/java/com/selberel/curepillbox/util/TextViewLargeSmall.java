/*
 * Compound view that inflates a layout holding two text views, a large one and a small one, into
 * this LinearLayout. Each of the three constructors calls init, so the children exist whether the
 * view is built in code or from XML. setDateText splits one date string between the two views.
 */
package com.selberel.curepillbox.util;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selberel.curepillbox.R;

public class TextViewLargeSmall extends LinearLayout {

    Context mContext;
    /**
     * Both are assigned in init, so every setter below depends on init having run.
     */
    TextView mTxtLarge,mTxtSmall;

    public TextViewLargeSmall(Context context) {
        super(context);
        this.mContext=context;

        init();
    }

    public TextViewLargeSmall(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;

        init();
    }

    public TextViewLargeSmall(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;

        init();

    }


    /**
     * Passing this as the root attaches the inflated children to this view and returns this view,
     * so the lookups below search its children.
     */
    private void init(){

        View v= LayoutInflater.from(mContext).inflate(R.layout.textviewlargeandsmall,this);

        mTxtLarge=v.findViewById(R.id.txt_large);
        mTxtSmall=v.findViewById(R.id.txt_small);

        // Sets initial text with sizes of 24 sp for the large line and 16 sp for the small line.
        setLargeText("06");
        setLargeTextSize(24);

        setSmallText("OCT, 2018");
        setmTxtSmallTextSize(16);


    }

    public void setLargeText(String text){
        mTxtLarge.setText(text);
    }

    /**
     * Size is in scale-independent pixels, so it follows the user's font scale setting.
     */
    public void setLargeTextSize(int size){
        mTxtLarge.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
    }

    public void setSmallText(String text){
        mTxtSmall.setText(text);
    }

    public void setmTxtSmallTextSize(int size){
        mTxtSmall.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
    }

    /**
     * Takes characters 4-5 as the large text and the first three characters plus everything from
     * index 7 as the small text; "Mmm DD, YYYY" gives "DD" and "Mmm YYYY". Shorter input than 7
     * characters throws StringIndexOutOfBoundsException.
     */
    public void setDateText(String date){
        String st=date.substring(4,6);
        setLargeText(st);
        String smallText=date.substring(0,3)+date.substring(7);
        setSmallText(smallText);
    }
}
