package com.selberel.curepillbox.curepillboxhistory;

import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.model.RecentHistory;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.util.BackPressed;
import com.selberel.curepillbox.util.MainFragmentManager;
import com.ramotion.foldingcell.FoldingCell;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Shows the user's history from six content-provider tables, grouped into one list per calendar
 * day and shown as folding cells in a RecyclerView.
 */
public class CurepillHistoryActivity extends AppCompatActivity implements CurepillHistoryAdapterListener {

    private CoordinatorLayout mCurepillboxhistory;
    CurepillboxHistory recentHistory;
    private MainFragmentManager mFragmentMaganerHistory;
    private RecyclerView mListofCurepillHistory;
    private BackPressed backPressed;
    private ActionBar actionBar;
    private CurepillboxHistoryRecyclerViewAdapter mCurepillboxHistoryRecyclerViewAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curepill_history);
         mListofCurepillHistory = (RecyclerView) findViewById(R.id.recyclerViewCurepillboxHistory);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_Curepill_History);
        toolbar.setTitle(R.string.title_activity_CurepillboxHistory);
        setSupportActionBar(toolbar);
        // setStatusBarColor exists only from API 21. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set
        // for the colour to take effect.
        if (Build.VERSION.SDK_INT >= 21) {

            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.primaryDarkColor));
        }
        if (getSupportActionBar() != null) {

            actionBar = getSupportActionBar();
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primaryColor)));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

                /** Creating a layout manager and providing that to the RecyclerView.
                 *  The layout manager helps the RecyclerView in positioning its items.
                 */
                mListofCurepillHistory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

                /* Creating the RecyclerViewAdapter of type
                 * CurepillHistoryAdapter and passing the history map to the CurepillboxHistoryRecyclerViewAdapter on which the
                 * recyclerview will work.
                 */
                mCurepillboxHistoryRecyclerViewAdapter = new CurepillboxHistoryRecyclerViewAdapter(this, getHistoryDataList(), this);
                 // The history map is read once here. Nothing in this class rebuilds it, so later
                 // table changes appear only when the activity is created again.
                 mListofCurepillHistory.setAdapter(mCurepillboxHistoryRecyclerViewAdapter);

    }

    /**
     * Builds a map from day label to the entries synced on that day. HashMap keeps no key order,
     * so the days come out in no particular order.
     */
    private HashMap<String, ArrayList<RecentHistory>> getHistoryDataList() {

        Cursor cursorPrescription = getCurePillHistory();
        Cursor cursorAppointment = getCurePillAppointmentHistory();
        Cursor cursorOTC = getCurePillOTCHistory();
        Cursor cursorSideEffect = getCurePillSideEffect();
        Cursor cursorReport = getCurePillReport();
        Cursor cursorMedicationSchedule = getCurePillMedication();
        // Keys come from convertToSimpleFormat(..., 1), which keeps the date and drops the time.
        // Rows from different tables on the same day therefore share one list.
        HashMap<String, ArrayList<RecentHistory>> HistoryList = new HashMap<>();
         // Within a day's list, entries appear in loop order: prescriptions, OTC, appointments,
         // side effects, lab reports, then medication schedules.
         while (cursorPrescription.moveToNext()) {

            RecentHistory mPrescription = new RecentHistory();
            mPrescription.setHistoryTableName("Prescription");
            // The image is stored as the decimal string of the drawable resource id, not as a
            // path.
            mPrescription.setmImage(String.valueOf(R.drawable.ic_local_pharmacy_black_24dp));


            // getColumnIndex returns -1 for a missing column, and getString(-1) throws. The column
            // names must match the provider's schema.
            mPrescription.setHistoryTag(cursorPrescription.getString(cursorPrescription.getColumnIndex("prescription_tag")));
            mPrescription.setHistoryTime(cursorPrescription.getString(cursorPrescription.getColumnIndex("prescription_sync_timestamp")));


             // The key is derived from the sync timestamp. For example, "2015-08-18 17:30:00"
             // gives "Aug 18, 2015" in an English locale. A malformed or null timestamp throws and
             // aborts building the whole map.
             if(HistoryList.containsKey((convertToSimpleFormat(convertToCalendarFormat(cursorPrescription.getString(cursorPrescription.getColumnIndex("prescription_sync_timestamp"))),1)))){

                 /*Retrive the mrecentHistoryList corresponding to the current key (sync date) */

                 ArrayList<RecentHistory> mrecentHistoryList = HistoryList.get((convertToSimpleFormat(convertToCalendarFormat(cursorPrescription.getString(cursorPrescription.getColumnIndex("prescription_sync_timestamp"))),1)));

                 /*add the new RecentHistory to the mrecentHistoryList*/
                 mrecentHistoryList.add(mPrescription);

                 /*
                 remove the existing list at the current key(sync date)
                 and push the same list with the updated value
                 */
                 HistoryList.remove(convertToSimpleFormat(convertToCalendarFormat(cursorPrescription.getString(cursorPrescription.getColumnIndex("prescription_sync_timestamp"))),1));
                 HistoryList.put((convertToSimpleFormat(convertToCalendarFormat(cursorPrescription.getString(cursorPrescription.getColumnIndex("prescription_sync_timestamp"))),1)), mrecentHistoryList);
                   } else {

                 /*
                  * Create a new List as that sync date doesn't exist
                  * and add the RecentHistory to the arrayList and put in the hashmap
                  */
                 ArrayList<RecentHistory> mrecentHistoryList = new ArrayList<>();

                 /*add the new Recent History to the List*/
                 mrecentHistoryList.add(mPrescription);

                 HistoryList.put((convertToSimpleFormat(convertToCalendarFormat(cursorPrescription.getString(cursorPrescription.getColumnIndex("prescription_sync_timestamp"))),1)), mrecentHistoryList);
                 }

             Log.e("Show 12",""+mPrescription);

        }

         // Same grouping as for prescriptions, keyed on the OTC sync timestamp.
         while (cursorOTC.moveToNext()) {

            RecentHistory mOTCEntry = new RecentHistory();
            mOTCEntry.setHistoryTableName("OTC");
            mOTCEntry.setmImage(String.valueOf(R.drawable.ic_av_timer_black_24dp));
            mOTCEntry.setHistoryTag(cursorOTC.getString(cursorOTC.getColumnIndex("otc_medicine_purpose_tag")));
             mOTCEntry.setHistoryTime(cursorOTC.getString(cursorOTC.getColumnIndex("otc_sync_timestamp")));

             if(HistoryList.containsKey((convertToSimpleFormat(convertToCalendarFormat(cursorOTC.getString(cursorOTC.getColumnIndex("otc_sync_timestamp"))),1)))){

                 /*Retrive the mrecentHistoryList corresponding to the current key (sync date) */

                 ArrayList<RecentHistory> mrecentHistoryList = HistoryList.get((convertToSimpleFormat(convertToCalendarFormat(cursorOTC.getString(cursorOTC.getColumnIndex("otc_sync_timestamp"))),1)));

                 /*add the new RecentHistory to the mrecentHistoryList*/
                 mrecentHistoryList.add(mOTCEntry);

                 /*
                 remove the existing list at the current key(sync date)
                 and push the same list with the updated value
                 */
                 HistoryList.remove(convertToSimpleFormat(convertToCalendarFormat(cursorOTC.getString(cursorOTC.getColumnIndex("otc_sync_timestamp"))),1));
                 HistoryList.put((convertToSimpleFormat(convertToCalendarFormat(cursorOTC.getString(cursorOTC.getColumnIndex("otc_sync_timestamp"))),1)), mrecentHistoryList);
             } else {

                 /*
                  * Create a new List as that sync date doesn't exist
                  * and add the RecentHistory to the arrayList and put in the hashmap
                  */
                 ArrayList<RecentHistory> mrecentHistoryList = new ArrayList<>();

                 /*add the new Recent History to the List*/
                 mrecentHistoryList.add(mOTCEntry);

                 HistoryList.put((convertToSimpleFormat(convertToCalendarFormat(cursorOTC.getString(cursorOTC.getColumnIndex("otc_sync_timestamp"))),1)), mrecentHistoryList);
             }

             Log.e("Show",""+mOTCEntry);

        }

         // Same grouping, keyed on the appointment sync timestamp.
         while (cursorAppointment.moveToNext()) {

            RecentHistory mAppointmentEntry = new RecentHistory();
            mAppointmentEntry.setHistoryTableName("Appointment");
            mAppointmentEntry.setmImage(String.valueOf(R.drawable.ic_event_black_48dp));
            mAppointmentEntry.setHistoryTag(cursorAppointment.getString(cursorAppointment.getColumnIndex("appointment_tag")));
             mAppointmentEntry.setHistoryTime(cursorAppointment.getString(cursorAppointment.getColumnIndex("appointment_sync_timestamp")));

             if(HistoryList.containsKey((convertToSimpleFormat(convertToCalendarFormat(cursorAppointment.getString(cursorAppointment.getColumnIndex("appointment_sync_timestamp"))),1)))){

                 /*Retrive the mrecentHistoryList corresponding to the current key (sync date) */

                 ArrayList<RecentHistory> mrecentHistoryList = HistoryList.get((convertToSimpleFormat(convertToCalendarFormat(cursorAppointment.getString(cursorAppointment.getColumnIndex("appointment_sync_timestamp"))),1)));

                 /*add the new RecentHistory to the mrecentHistoryList*/
                 mrecentHistoryList.add(mAppointmentEntry);

                 /*
                 remove the existing list at the current key(sync date)
                 and push the same list with the updated value
                 */
                 HistoryList.remove(convertToSimpleFormat(convertToCalendarFormat(cursorAppointment.getString(cursorAppointment.getColumnIndex("appointment_sync_timestamp"))),1));
                 HistoryList.put((convertToSimpleFormat(convertToCalendarFormat(cursorAppointment.getString(cursorAppointment.getColumnIndex("appointment_sync_timestamp"))),1)), mrecentHistoryList);
             } else {

                 /*
                  * Create a new List as that sync date doesn't exist
                  * and add the RecentHistory to the arrayList and put in the hashmap
                  */
                 ArrayList<RecentHistory> mrecentHistoryList = new ArrayList<>();

                 /*add the new Recent History to the List*/
                 mrecentHistoryList.add(mAppointmentEntry);

                 HistoryList.put((convertToSimpleFormat(convertToCalendarFormat(cursorAppointment.getString(cursorAppointment.getColumnIndex("appointment_sync_timestamp"))),1)), mrecentHistoryList);
             }

             Log.e("Show",""+mAppointmentEntry);

        }

         // Same grouping. The tag shown for a side effect is its reaction text.
         while (cursorSideEffect.moveToNext()) {

            RecentHistory mSideEffects = new RecentHistory();
            mSideEffects.setHistoryTableName("SideEffect");
            mSideEffects.setmImage(String.valueOf(R.drawable.ic_accessible_black_24dp));
            mSideEffects.setHistoryTag(cursorSideEffect.getString(cursorSideEffect.getColumnIndex("medication_side_effects_reaction")));
             mSideEffects.setHistoryTime(cursorSideEffect.getString(cursorSideEffect.getColumnIndex("medication_side_effects_sync_timestamp")));

             if(HistoryList.containsKey((convertToSimpleFormat(convertToCalendarFormat(cursorSideEffect.getString(cursorSideEffect.getColumnIndex("medication_side_effects_sync_timestamp"))),1)))){

                 /*Retrive the mrecentHistoryList corresponding to the current key (sync date) */

                 ArrayList<RecentHistory> mrecentHistoryList = HistoryList.get((convertToSimpleFormat(convertToCalendarFormat(cursorSideEffect.getString(cursorSideEffect.getColumnIndex("medication_side_effects_sync_timestamp"))),1)));

                 /*add the new RecentHistory to the mrecentHistoryList*/
                 mrecentHistoryList.add(mSideEffects);

                 /*
                 remove the existing list at the current key(sync date)
                 and push the same list with the updated value
                 */
                 HistoryList.remove(convertToSimpleFormat(convertToCalendarFormat(cursorSideEffect.getString(cursorSideEffect.getColumnIndex("medication_side_effects_sync_timestamp"))),1));
                 HistoryList.put((convertToSimpleFormat(convertToCalendarFormat(cursorSideEffect.getString(cursorSideEffect.getColumnIndex("medication_side_effects_sync_timestamp"))),1)), mrecentHistoryList);
             } else {

                 /*
                  * Create a new List as that sync date doesn't exist
                  * and add the RecentHistory to the arrayList and put in the hashmap
                  */
                 ArrayList<RecentHistory> mrecentHistoryList = new ArrayList<>();

                 /*add the new Recent History to the List*/
                 mrecentHistoryList.add(mSideEffects);

                 HistoryList.put((convertToSimpleFormat(convertToCalendarFormat(cursorSideEffect.getString(cursorSideEffect.getColumnIndex("medication_side_effects_sync_timestamp"))),1)), mrecentHistoryList);
             }

             Log.e("Show",""+mSideEffects);

        }

         // Same grouping, keyed on the lab test report sync timestamp.
         while (cursorReport.moveToNext()) {

            RecentHistory mReport = new RecentHistory();
            // The label includes a trailing space, and any comparison against it must match it
            // exactly.
            mReport.setHistoryTableName("LabTest Report ");
            mReport.setmImage(String.valueOf(R.drawable.ic_assignment_black_48dp));
            mReport.setHistoryTag(cursorReport.getString(cursorReport.getColumnIndex("lab_test_report_tag")));
             mReport.setHistoryTime(cursorReport.getString(cursorReport.getColumnIndex("lab_test_report_sync_timestamp")));

             if(HistoryList.containsKey((convertToSimpleFormat(convertToCalendarFormat(cursorReport.getString(cursorReport.getColumnIndex("lab_test_report_sync_timestamp"))),1)))){

                 /*Retrive the mrecentHistoryList corresponding to the current key (sync date) */

                 ArrayList<RecentHistory> mrecentHistoryList = HistoryList.get((convertToSimpleFormat(convertToCalendarFormat(cursorReport.getString(cursorReport.getColumnIndex("lab_test_report_sync_timestamp"))),1)));

                 /*add the new RecentHistory to the mrecentHistoryList*/
                 mrecentHistoryList.add(mReport);

                 /*
                 remove the existing list at the current key(sync date)
                 and push the same list with the updated value
                 */
                 HistoryList.remove(convertToSimpleFormat(convertToCalendarFormat(cursorReport.getString(cursorReport.getColumnIndex("lab_test_report_sync_timestamp"))),1));
                 HistoryList.put((convertToSimpleFormat(convertToCalendarFormat(cursorReport.getString(cursorReport.getColumnIndex("lab_test_report_sync_timestamp"))),1)), mrecentHistoryList);
             } else {

                 /*
                  * Create a new List as that sync date doesn't exist
                  * and add the RecentHistory to the arrayList and put in the hashmap
                  */
                 ArrayList<RecentHistory> mrecentHistoryList = new ArrayList<>();

                 /*add the new Recent History to the List*/
                 mrecentHistoryList.add(mReport);

                 HistoryList.put((convertToSimpleFormat(convertToCalendarFormat(cursorReport.getString(cursorReport.getColumnIndex("lab_test_report_sync_timestamp"))),1)), mrecentHistoryList);
             }

             Log.e("Show",""+mReport.toString());

        }

         // Same grouping. The tag shown for a schedule is its instruction text.
         while (cursorMedicationSchedule.moveToNext()) {

            RecentHistory mMedication = new RecentHistory();
            // The label includes a trailing space, as above.
            mMedication.setHistoryTableName("Medication ");
            mMedication.setmImage(String.valueOf(R.drawable.ic_mode_comment_black_24dp));
            mMedication.setHistoryTag(cursorMedicationSchedule.getString(cursorMedicationSchedule.getColumnIndex("medication_schedule_instr")));
             mMedication.setHistoryTime(cursorMedicationSchedule.getString(cursorMedicationSchedule.getColumnIndex("medication_schedule_sync_timestamp")));

             if(HistoryList.containsKey((convertToSimpleFormat(convertToCalendarFormat(cursorMedicationSchedule.getString(cursorMedicationSchedule.getColumnIndex("medication_schedule_sync_timestamp"))),1)))){

                 /*Retrive the mrecentHistoryList corresponding to the current key (sync date) */

                 ArrayList<RecentHistory> mrecentHistoryList = HistoryList.get((convertToSimpleFormat(convertToCalendarFormat(cursorMedicationSchedule.getString(cursorMedicationSchedule.getColumnIndex("medication_schedule_sync_timestamp"))),1)));

                 /*add the new RecentHistory to the mrecentHistoryList*/
                 mrecentHistoryList.add(mMedication);

                 /*
                 remove the existing list at the current key(sync date)
                 and push the same list with the updated value
                 */
                 HistoryList.remove(convertToSimpleFormat(convertToCalendarFormat(cursorMedicationSchedule.getString(cursorMedicationSchedule.getColumnIndex("medication_schedule_sync_timestamp"))),1));
                 HistoryList.put((convertToSimpleFormat(convertToCalendarFormat(cursorMedicationSchedule.getString(cursorMedicationSchedule.getColumnIndex("medication_schedule_sync_timestamp"))),1)), mrecentHistoryList);
             } else {

                 /*
                  * Create a new List as that sync date doesn't exist
                  * and add the RecentHistory to the arrayList and put in the hashmap
                  */
                 ArrayList<RecentHistory> mrecentHistoryList = new ArrayList<>();

                 /*add the new Recent History to the List*/
                 mrecentHistoryList.add(mMedication);

                 HistoryList.put((convertToSimpleFormat(convertToCalendarFormat(cursorMedicationSchedule.getString(cursorMedicationSchedule.getColumnIndex("medication_schedule_sync_timestamp"))),1)), mrecentHistoryList);
             }

             Log.e("Show",""+mMedication);

        }





        cursorPrescription.close();
        cursorAppointment.close();
        cursorOTC.close();
        cursorSideEffect.close();
        cursorReport.close();
        cursorMedicationSchedule.close();

        return HistoryList ;
    }



    /**
     * Selects only prescriptions whose delete status equals "0". The other five queries filter
     * their own tables the same way.
     */
    private Cursor getCurePillHistory(){

        Uri CurePillPrescriptionUri = CurePillboxContract.PrescriptionEntry.CONTENT_URI;
        return getContentResolver().query(CurePillPrescriptionUri, null, "prescription_delete_status=?", new String[]{"0"}, null);

    }


    private Cursor getCurePillAppointmentHistory(){

        Uri CurePillAppointmentUri = CurePillboxContract.AppointmentEntry.CONTENT_URI;
        return getContentResolver().query(CurePillAppointmentUri, null, "appointment_delete_status=?",new String[]{"0"}, null);

    }


    private Cursor getCurePillOTCHistory(){

        Uri CurePillOTCUri = CurePillboxContract.OTCEntry.CONTENT_URI;
        return getContentResolver().query(CurePillOTCUri, null, "otc_delete_status=?",new String[]{"0"}, null);

    }


    private Cursor getCurePillSideEffect(){

        Uri CurePillSideEffectUri = CurePillboxContract.SideEffectsEntry.CONTENT_URI;
        return getContentResolver().query(CurePillSideEffectUri, null, "medication_side_effects_delete_status=?",new String[]{"0"}, null);

    }


    private Cursor getCurePillReport(){

        Uri CurePillLabTestReportUri = CurePillboxContract.LabTestReportEntry.CONTENT_URI;
        return getContentResolver().query(CurePillLabTestReportUri, null, "lab_test_report_delete_status=?",new String[]{"0"}, null);

    }


    private Cursor getCurePillMedication(){

        Uri CurePillMedicationScheduleUri = CurePillboxContract.MedicationScheduleEntry.CONTENT_URI;
        return getContentResolver().query(CurePillMedicationScheduleUri, null, "medication_schedule_delete_status=?",new String[]{"0"}, null);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:

                // Both bounds together mean exactly one back-stack entry. In that case the current
                // fragment gets a say before leaving.
                int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
                if (getSupportActionBar() != null && getSupportFragmentManager().getBackStackEntryCount() <= 1 && getSupportFragmentManager().getBackStackEntryCount() >= 1) {

                    backPressed();
                }

                // With an empty back stack the tap leaves the activity directly. With two or more
                // entries the tap is consumed and nothing else happens.
                if (backStackCount <= 0) {
                    backPressedSuper();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Handles back navigation for the fragment shown in the main container
     */

    public void backPressed() {

        // The fragment in R.id.MainContainer decides the outcome only if it implements
        // BackPressed. Any other fragment, or none, falls through to a plain back.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.MainContainer);

        if (f instanceof BackPressed) {
            backPressed = (BackPressed) f;
            String[] actionDetails = backPressed.onBackPressed();

            // An empty result from the fragment means a plain back.
            if (actionDetails.length > 0) {
                // The first entry must be a decimal integer, or parseInt throws
                // NumberFormatException.
                int actionCode = Integer.parseInt(String.valueOf(actionDetails[0]));

                // Code 0 asks for confirmation. The fragment must then return at least five
                // entries: code, title, message, positive label and negative label.
                if(actionCode == 0 && actionDetails.length > 1){
                    String alertTitel = actionDetails[1];
                    String alertMessage = actionDetails[2];
                    String alertpositiveButton = actionDetails[3];
                    String alertNegitiveButton = actionDetails[4];

                    // Create the Alert dialog
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    // The dialog is not cancelable, so the user must pick a button. Only the
                    // positive button goes back; the negative button just closes the dialog.
                    builder.setTitle(alertTitel);
                    // Add the buttons
                    builder.setMessage(alertMessage)
                            .setCancelable(false)
                            .setPositiveButton(alertpositiveButton, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    backPressedSuper();
                                }
                            })
                            .setNegativeButton(alertNegitiveButton, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();

                                }
                            });

                    builder.show();
                }

                // Code 2 goes back with no prompt. Any other code leaves the user on the current
                // screen.
                if(actionCode == 2){
                    backPressedSuper();
                }
            }else {
            // no action details returned by the fragment
            backPressedSuper();
            }
        } else {

            backPressedSuper();
        }


    }

    /**
     * Calls the framework back handling directly, skipping this class's override and its
     * back-stack checks. The dialog listener uses it so it does not loop back into backPressed.
     */
    void backPressedSuper() {

        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {

        // Restores the activity title when at most one fragment remains, since leaving it returns
        // to the history list.
        if (getSupportActionBar() != null && getSupportFragmentManager().getBackStackEntryCount() <= 1) {

            getSupportActionBar().setTitle("CurepillHistory");
        }

        // While any fragment is on the back stack, its BackPressed handler runs first.
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {

            backPressed();
        } else {

            backPressedSuper();
        }

    }

    /**
     * Called by the adapter when a day's title cell is tapped. position is that cell's adapter
     * position.
     */
    @Override
    public void OnDateTitel(View view, int position) {

        // simple animation for opening one element without auto closing others
        ((FoldingCell) view).toggle(false);
        // register in adapter that state for selected cell is toggled
        mCurepillboxHistoryRecyclerViewAdapter.registerToggle(position);
    }

    /**
     * Formats with the device's default locale. Day keys therefore depend on the display language,
     * for example "Aug 18, 2015" in English.
     */
    private String convertToSimpleFormat(Calendar cal, int DateFormatSelecter){

        /* DateFormatSelecter is int number to select which time format to be return.

         * DateFormatSelecter = 0 will return date and time format: "MMM dd, yyyy hh:mm a" Ex. Aug 18, 2015 05:30 PM

         * DateFormatSelecter = 1 will return date format: "MMM dd, yyyy" Ex. Aug 18, 2015

         * DateFormatSelecter = 2 will return time format: "hh:mm a" Ex. 05:30 PM

         */

        switch (DateFormatSelecter) {

            // hh is the 12-hour clock with an AM/PM marker, so 17:30 prints as "05:30 PM".
            case 0: SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault());

                return formatter.format(cal.getTime());


            case 1: SimpleDateFormat formatter1 = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());

                return formatter1.format(cal.getTime());

            case 2: SimpleDateFormat formatter2 = new SimpleDateFormat("hh:mm a", Locale.getDefault());

                return formatter2.format(cal.getTime());

        }

        // Any selector other than 0, 1 or 2 returns null.
        return null;

    }

    /**
     * The string must be in JDBC timestamp form, yyyy-[m]m-[d]d hh:mm:ss[.f...]. Timestamp.valueOf
     * throws IllegalArgumentException otherwise.
     */
    private Calendar convertToCalendarFormat(String timeStemp){

        /*
        define a calendar for setting date
         */

        Timestamp stamp = Timestamp.valueOf(timeStemp);
        // The timestamp is read in the device's default time zone. A sync time near midnight can
        // therefore land on a different day key in another zone.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(stamp.getTime());

        return cal;


    }
}
