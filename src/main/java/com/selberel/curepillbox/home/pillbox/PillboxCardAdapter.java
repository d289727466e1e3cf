/*
 * Supplies the pager pages for the pillbox screen, one card per date string. Each page is inflated
 * in instantiateItem, which calls bind to query that date's medication schedules from the
 * database. bind turns each entry in a schedule's JSON list of times into its own PillboxMed row,
 * sorts the rows by time and hands them to an AdptPillboxlist. mViews keeps the live CardView for
 * each position so a card transformer can reach it through getCardViewAt, and destroyItem releases
 * the slot.
 */
package com.selberel.curepillbox.home.pillbox;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.CurepillDatabase;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.MedicationScheduleAndMedicine;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.util.CardAdapter;
import com.selberel.curepillbox.util.DateConverter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

public class PillboxCardAdapter extends PagerAdapter implements CardAdapter {

    /**
     * mViews and mData stay the same length; a null entry marks a position with no live page.
     */
    private List<CardView> mViews;
    private List<String> mData;
    /**
     * Zero until the first page is inflated, then the elevation read from that card's layout.
     */
    private float mBaseElevation;
    private Context mContext;

    public PillboxCardAdapter(Context context) {
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
        this.mContext = context;
    }

    public void addCardItem(String item) {
        mViews.add(null);
        mData.add(item);
    }

    /**
     * Replaces all dates; because getItemPosition returns POSITION_NONE, the notify call makes the
     * pager rebuild every page.
     */
    public void addCardItemList(ArrayList<String> dateList) {
        mViews.clear();
        mData.clear();
        for(int i=0;i<dateList.size();i++){
            mViews.add(null);
        }
        mData.addAll(dateList);
        notifyDataSetChanged();

    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Returns null for a position whose page is not currently instantiated.
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.adapterpilboxcard, container, false);

        container.addView(view);
        // bind runs the date's database query here, so each page creation waits for it.
        bind(mData.get(position), view, position);
        CardView cardView = (CardView) view.findViewById(R.id.cardView);

        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        // The maximum is eight times the base; for example, a base elevation of 2 sets a maximum
        // of 16.
        cardView.setMaxCardElevation(mBaseElevation * 8);
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The slot is cleared only if it still holds this page's card, so a page destroyed after
        // addCardItemList refilled the lists cannot wipe a newer entry or index past the end.
        if (position < mViews.size() && mViews.get(position) == ((View) object).findViewById(R.id.cardView)) {
            mViews.set(position, null);
        }
    }

    private void bind(String dateTime, View view,int position) {

        ArrayList<PillboxMed> pillboxMedArrayList = new ArrayList<>();
        final AdptPillboxlist pillboxlistAdapter = new AdptPillboxlist(pillboxMedArrayList);

        Calendar calendar = DateConverter.convertToCalendarFormat(dateTime);

        TextView pillboxMedCount = view.findViewById(R.id.pillboxMedCount);
        ConstraintLayout lay_emptystate_pillbox_list = view.findViewById(R.id.lay_emptystate_pillbox_list);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerPillbox);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(pillboxlistAdapter);

        // Shown until the rows are counted below.
        String count = "00"; //default count
        pillboxMedCount.setText(count);
        pillboxMedArrayList.clear();

        // Schedules are fetched by the date printed with DateConverter pattern 3.
        List<MedicationScheduleAndMedicine> medicationScheduleAndMedicineList = CurepillDatabase.getDatabase(mContext).medicationScheduleDao().getAllMedicationScheduleByDate(DateConverter.convertToSimpleFormat(calendar,3));
        int medCount = 0;

        if(medicationScheduleAndMedicineList != null){
            for (int i = 0; i < medicationScheduleAndMedicineList.size(); i++) {
                MedicationScheduleAndMedicine med = medicationScheduleAndMedicineList.get(i);
                try {
                    String medicationTimes = med.getMedicationScheduleRoutineTimes();
                    // The routine times hold a JSON array with one entry per dose; a schedule with
                    // two entries yields two rows and adds 2 to medCount.
                    if (medicationTimes != null && medicationTimes.length() > 0) {
                        JSONArray medicationTimesJson = new JSONArray(medicationTimes);
                        for (int j = 0; j < medicationTimesJson.length(); j++) {
                            PillboxMed pillboxMed = new PillboxMed();
                            pillboxMed.setPillboxMedName(med.getMedicationScheduleMedicineName());
                            String medicationDosageInstruction = med.getMedicationScheduleDosageQuantity()+" "+med.getMedicationScheduleMedicineForm();
                            pillboxMed.setPillboxMedDosage(medicationDosageInstruction);
                            pillboxMed.setPillboxMedInstruction(med.getMedicationScheduleReminderInstruction());
                            pillboxMed.setPillboxMedTime(medicationTimesJson.getString(j));

                            pillboxMedArrayList.add(pillboxMed);
                            medCount++;
                        }

                    }
                } catch (JSONException e) {
                    // Bad JSON stops only this schedule; rows already added for it remain, and the
                    // other schedules are still processed.
                    e.printStackTrace();
                }


            }
        }
        //Sort the pillbox Med in time

        Collections.sort(pillboxMedArrayList, new Comparator<PillboxMed>() {
            // Compares times as strings printed with pattern 4, so the order is lexicographic;
            // requireNonNull throws if a time cannot be printed.
            @Override
            public int compare(PillboxMed medication, PillboxMed t1) {
                Calendar medTimeCal = DateConverter.convertTimeToCalendarFormat(medication.getPillboxMedTime());
                String mid = Objects.requireNonNull(DateConverter.convertToSimpleFormat(medTimeCal, 4));
                Calendar tMedTimeCal = DateConverter.convertTimeToCalendarFormat(t1.getPillboxMedTime());
                String tid = Objects.requireNonNull(DateConverter.convertToSimpleFormat(tMedTimeCal, 4));
                return mid.compareTo(tid);
            }
        });


        // medCount always equals the number of rows, since both grow together.
        pillboxMedCount.setText(String.valueOf(medCount));
        // With no rows, the empty-state layout keeps the visibility set in its layout file.
        if(pillboxMedArrayList.size()>0){
            lay_emptystate_pillbox_list.setVisibility(View.GONE);
        }

        pillboxlistAdapter.notifyDataSetChanged();


    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Treating every page as changed makes notifyDataSetChanged destroy and re-create all live
        // pages.
        return POSITION_NONE;
    }


}
