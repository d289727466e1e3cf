/*
 * A compound row view that inflates its layout into itself and offers setters that write text and
 * an icon into its child views, plus a click hook on its inner card. All three constructors call
 * init, so the child views exist whether the view is built in code or inflated from XML.
 */
package com.selberel.curepillbox.curepillboxhistory;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selberel.curepillbox.R;

public class RecentHistoryTimeView extends LinearLayout {
    private Context mContext;
    private CardView mCardviewRecentHistoryData;
    private TextView mTxt_curepillhistory_tag;
    private TextView mTxt_curepillhistory_time;
    private TextView mTxt_new_history_data;
    private ImageView mImgRecentHistoryTimeViewModuleIcon;


    public RecentHistoryTimeView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public RecentHistoryTimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public RecentHistoryTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    public void init() {
        // Passing this as the root attaches the inflated layout as children of this LinearLayout,
        // so the lookups below search that layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.lay_recenthistorytimeview, this);
        mTxt_curepillhistory_tag = (TextView) view.findViewById(R.id.txt_curepillhistory_tag);
        mTxt_curepillhistory_time = (TextView) view.findViewById(R.id.txt_curepillhistory_time);
        mTxt_new_history_data = (TextView) view.findViewById(R.id.txt_new_history_data);
        mImgRecentHistoryTimeViewModuleIcon = (ImageView) view.findViewById(R.id.imageView);
        mCardviewRecentHistoryData = (CardView) view.findViewById(R.id.cardviewRecentHistoryData);
    }

    /**
     * Overloads View.setTag(Object): a String argument selects this method, which sets the tag
     * label's text rather than storing a view tag.
     */
    public void setTag(String tag) {
        mTxt_curepillhistory_tag.setText(tag);
    }

    public void setTime(String time) {
        mTxt_curepillhistory_time.setText(time);
    }

    public void setData(String data) {
        mTxt_new_history_data.setText(data);
    }

    /**
     * icon is a drawable resource id, passed straight to setImageResource.
     */
    public void setImage(int icon) {
        mImgRecentHistoryTimeViewModuleIcon.setImageResource(icon);
    }

    /**
     * Overloads View.setOnClickListener: only taps on the inner card reach the callback, and the
     * callback receives no view argument.
     */
    public void setOnClickListener(final OnCardClickListener clickListener) {
        mCardviewRecentHistoryData.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick();
            }
        });
    }

    public interface OnCardClickListener {
        void onClick();
    }
}
