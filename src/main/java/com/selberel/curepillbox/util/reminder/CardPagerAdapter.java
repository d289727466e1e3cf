/*
 * Pages a list of ReminderMed entries as cards on the full-screen alarm screen, one card per
 * entry. Each card shows the name, the dosage with form, and the instruction. Its dismiss, taken
 * and snooze buttons report an action string and the card's position to the AlarmScreenButtonClick
 * callback. mViews runs parallel to mData: it holds each position's CardView while that page is
 * instantiated and null otherwise. The first inflated card fixes the base elevation reported
 * through CardAdapter.
 */
package com.selberel.curepillbox.util.reminder;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selberel.curepillbox.R;
import com.selberel.curepillbox.util.CardAdapter;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    private List<ReminderMed> mData;
    private float mBaseElevation;
    /**
     * Always the same length as mData. addCardItem and addCardItemList add a null slot per item,
     * instantiateItem fills the slot and destroyItem clears it.
     */
    private List<CardView> mViews;
    private AlarmFullScreenActivty.AlarmScreenButtonClick mAlarmScreenButtonClick;

    public CardPagerAdapter(AlarmFullScreenActivty.AlarmScreenButtonClick mAlarmScreenButtonClick) {

        mData = new ArrayList<>();
        mViews = new ArrayList<>();
        this.mAlarmScreenButtonClick = mAlarmScreenButtonClick;
    }

    public void addCardItem(ReminderMed item) {
        mViews.add(null);
        mData.add(item);
    }

    /**
     * Replaces all items. One null view slot is made per new item, so positions line up with the
     * new data.
     */
    public void addCardItemList(ArrayList<ReminderMed> itemlist) {
        mViews.clear();
        mData.clear();
        for (int i=0;i<itemlist.size();i++){
            mViews.add(null);
        }
        mData.addAll(itemlist);
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Returns null for a position whose card is not currently instantiated.
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.lay_alarmfullscreen_cardadapter, container, false);

        // The inflated view is added to the container and returned as the page key, which
        // isViewFromObject matches by identity.
        container.addView(view);
        bind(mData.get(position), view,position);
        CardView cardView = (CardView) view.findViewById(R.id.cardView);

        // Zero means no base has been captured yet, so the first card's layout elevation becomes
        // the base. Max elevation is then eight times it; a base of 2 gives 16.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();

        }
        cardView.setMaxCardElevation(mBaseElevation * 8);
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clearing the slot keeps getCardViewAt from handing out a removed card.
        mViews.set(position, null);
    }

    /**
     * Fills one freshly inflated card. Each listener captures position at bind time, so the
     * callback receives this item's index in mData.
     */
    private void bind(ReminderMed item, View view, final int position) {
        TextView titleTextView = (TextView) view.findViewById(R.id.txtalarmtitle);
        TextView instructionTextView = (TextView) view.findViewById(R.id.txtalarminstruction);
        TextView subinstructionTextView = (TextView) view.findViewById(R.id.txtalarmsubinstruction);
        FloatingActionButton dismissbutton = (FloatingActionButton) view.findViewById(R.id.BtnAlarmDismiss);
        FloatingActionButton takenbutton = (FloatingActionButton) view.findViewById(R.id.BtnAlarmTaken);
        Button snoozebutton = (Button) view.findViewById(R.id.BtnAlarmSnooze);

        titleTextView.setText(item.getMedName());
        instructionTextView.setText(item.getMedDosage() + " " + item.getMedForm());
        subinstructionTextView.setText(item.getMedInstruction());
        // Cards whose taken status is "45" lose the snooze button. Every card is newly inflated,
        // so the other cards keep the layout's visibility.
        if ("45".equals(item.getMedTakenStatus())) {
            snoozebutton.setVisibility(View.GONE);
        }
        dismissbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlarmScreenButtonClick.alarmScreenOnclick("dismiss", position);
            }
        });
        takenbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlarmScreenButtonClick.alarmScreenOnclick("taken",position);
            }
        });
        snoozebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlarmScreenButtonClick.alarmScreenOnclick("snooze",position);
            }
        });
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
