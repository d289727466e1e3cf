/*
 * Builds the list of doses for one pillbox page. It reads every medication schedule row through
 * the content resolver, keeps the rows whose start-to-end date range covers the page's date, and
 * turns each kept row into one entry per routine time stored in its JSON array. The page date
 * arrives as a fragment argument and is parsed once in onCreate into mCalendar. The list, adapter
 * and calendar created there are shared with updateMed, which onViewCreated calls after binding
 * the views. The entries are then sorted by 24-hour clock time, the count label is set and the
 * adapter is told to redraw.
 */
package com.selberel.curepillbox.home.pillbox;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.curepillbox.R;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

// one pillbox page showing the medicines scheduled for a single date

public class FragPillHolder extends Fragment {
    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * Page date as passed to newInstance. Timestamp.valueOf parses it, so it must have the form
     * yyyy-[m]m-[d]d hh:mm:ss[.f...], or onCreate throws IllegalArgumentException.
     */
    private String date;

    // recycler view for pillbox medicine list params.
    ArrayList<PillboxMed> pillboxMedList;
    /**
     * Built over pillboxMedList in onCreate. updateMed clears and refills that same list object
     * and then calls notifyDataSetChanged, rather than giving the adapter a new list.
     */
    AdptPillboxlist adptPillboxlist;
    RecyclerView recyclerPillBox;
    ConstraintLayout lay_emptystate_pillbox_list;
    TextView pillboxMedCount;

    /**
     * The page date as an instant. Every schedule row's start and end range is compared against
     * it.
     */
    Calendar mCalendar;

    /**
     * Number of entries added by the latest updateMed. Because the list is cleared first, it ends
     * equal to pillboxMedList.size().
     */
    int counter = 0;


    // use ARG_PAGE to pass the date string of this pillbox page
    public static FragPillHolder newInstance(String date) {
        Bundle args = new Bundle();
        args.putString(ARG_PAGE, date);
        FragPillHolder fragment = new FragPillHolder();
        fragment.setArguments(args);
        return fragment;
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was created through newInstance. Without arguments, getArguments()
        // is null and this line throws.
        date = getArguments().getString(ARG_PAGE);
        pillboxMedList = new ArrayList<>();
        adptPillboxlist = new AdptPillboxlist(pillboxMedList);
        mCalendar = convertToCalendarFormat(date);
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_page, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pillboxMedCount = view.findViewById(R.id.pillboxMedCount);
        lay_emptystate_pillbox_list = view.findViewById(R.id.lay_emptystate_pillbox_list);
        recyclerPillBox = view.findViewById(R.id.recyclerPillbox);
        recyclerPillBox.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerPillBox.setAdapter(adptPillboxlist);
        // Must run after the findViewById calls above, because updateMed writes to the count label
        // and the empty-state layout.
        updateMed();
        Log.e("TAG", counter + "");
    }

    /**
     * Reloads the page from scratch: it resets the label, list and counter, scans all schedule
     * rows, filters and expands them, then sorts and publishes the result. Calling it again
     * rebuilds the list rather than appending to it.
     */
    void updateMed() {
        pillboxMedCount.setText("00");
        pillboxMedList.clear();
        counter = 0;
        // A null projection and selection return every column of every schedule. The date
        // filtering happens in memory below.
        Cursor cursor = getActivity().getContentResolver().query(CurePillboxContract.MedicationScheduleEntry.CONTENT_URI, null, null, null, null);
        if (cursor.getCount() > 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                if (cursor.moveToPosition(i)) {
                    // These columns hold yyyy-MM-dd text, so the start calendar is midnight of its
                    // day. The helper returns null when the text does not parse.
                    Calendar mCalendarScheduleStartDate = convertDateToCalendarFormat(cursor.getString(cursor.getColumnIndex("medication_schedule_start_date")));
                    Calendar mCalendarScheduleEndDate = convertDateToCalendarFormat(cursor.getString(cursor.getColumnIndex("medication_schedule_end_date")));
                    // Moves the end instant later in its day, so that a page timestamp falling
                    // during the schedule's last day still passes the upper bound below.
                    mCalendarScheduleEndDate.set(Calendar.HOUR, 23);
                    mCalendarScheduleEndDate.set(Calendar.MINUTE, 59);
                    // Both bounds are inclusive. A page instant equal to midnight of the start day
                    // is kept, and so is one no later than the adjusted end time.
                    if (mCalendar.compareTo(mCalendarScheduleStartDate) >= 0 && mCalendar.compareTo(mCalendarScheduleEndDate) <= 0) {
                        try {
                            String mTime_array = cursor.getString(cursor.getColumnIndex("medication_schedule_routine_time"));
                            if (mTime_array != null && mTime_array.length() > 0) {
                                JSONArray mJsonTime = null;
                                // Each element is read with getString, and that string later goes
                                // through Timestamp.valueOf in the comparator. So each routine
                                // time must be a full timestamp string.
                                mJsonTime = new JSONArray(mTime_array);

                                // one pillbox entry per routine time of the schedule
                                for (int j = 0; j < mJsonTime.length(); j++) {
                                    PillboxMed mPillboxMed = new PillboxMed();
                                    mPillboxMed.setPillboxMedName(cursor.getString(cursor.getColumnIndex("medicine_name")));
                                    // The label joins the quantity and the form with one space, so
                                    // quantity "2" and form "Tablet" give "2 Tablet".
                                    mPillboxMed.setPillboxMedDosage(cursor.getString(cursor.getColumnIndex("medication_schedule_dosage_qty")) + " " + cursor.getString(cursor.getColumnIndex("medicine_form")));
                                    mPillboxMed.setPillboxMedInstruction(cursor.getString(cursor.getColumnIndex("medication_schedule_instr")));

                                    mPillboxMed.setPillboxMedTime(mJsonTime.getString(j));
                                    pillboxMedList.add(mPillboxMed);
                                    counter = counter + 1;

                                }
                            }
                        } catch (JSONException e) {
                            // A malformed time array stops expansion of this row only. Entries
                            // already added from it stay, and the loop carries on with the next
                            // row.
                            e.printStackTrace();
                        }

                    }
                }

            }
        }
        cursor.close();


        // sort by time of day (HH:mm)
        Collections.sort(pillboxMedList, new Comparator<PillboxMed>() {
            @Override
            public int compare(PillboxMed pillboxMed, PillboxMed pillboxMed2) {
                return Objects.requireNonNull(convertToSimpleFormat(convertToCalendarFormat(pillboxMed.getPillboxMedTime()), 5)).compareTo(Objects.requireNonNull(convertToSimpleFormat(convertToCalendarFormat(pillboxMed2.getPillboxMedTime()), 5)));
            }
        });


        pillboxMedCount.setText(String.valueOf(counter));
        // The empty-state layout is only ever hidden here, and only when at least one entry was
        // added.
        if (pillboxMedList.size() > 0) {
            lay_emptystate_pillbox_list.setVisibility(View.GONE);
        }
        adptPillboxlist.notifyDataSetChanged();
    }


    /*
     * @param type :-
     * 0 -> "MMM dd, yyyy hh:mm a"
     * 1 -> "MMM dd, yyyy"
     * 2 -> "hh:mm a"
     * 3 -> "E"
     * 4 -> "dd"
     * 5 -> "HH:mm"
     * */
    @Nullable
    private String convertToSimpleFormat(Calendar calendar, int type) {
        switch (type) {
            case 0:
                return new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault()).format(calendar.getTime());
            case 1:
                return new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(calendar.getTime());
            case 2:
                return new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(calendar.getTime());
            case 3:
                return new SimpleDateFormat("E", Locale.getDefault()).format(calendar.getTime());
            case 4:
                return new SimpleDateFormat("dd", Locale.getDefault()).format(calendar.getTime());
            case 5:
                return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(calendar.getTime());
            default:
                return null;

        }
    }

    /**
     * Timestamp.valueOf throws IllegalArgumentException unless the text has the yyyy-[m]m-[d]d
     * hh:mm:ss[.f...] form. The result is interpreted in the default time zone.
     */
    private Calendar convertToCalendarFormat(String dateTime) {
        Timestamp stamp = Timestamp.valueOf(dateTime);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(stamp.getTime());
        return cal;
    }

    /**
     * Parses a yyyy-MM-dd date into a calendar at midnight in the default time zone. On a
     * ParseException it prints the trace and returns null.
     */
    private Calendar convertDateToCalendarFormat(String dateTime) {
        Calendar mCalendar = null;
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date mDate;
        try {
            mDate = mSimpleDateFormat.parse(dateTime);
            mCalendar = Calendar.getInstance();
            mCalendar.setTime(mDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return mCalendar;
    }

}
