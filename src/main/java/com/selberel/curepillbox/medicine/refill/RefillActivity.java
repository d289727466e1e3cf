/*
 * Shows a list of medicines to refill, built once from the medication schedule content provider.
 * onCreate reads every schedule row into Refill items (medicine, schedule, prescription), skipping
 * rows without a purchased quantity, and hands the list to RefillRecyclerViewAdapter. onResume
 * resets the title and toggles an empty-state layout from a fresh row count. Up navigation and the
 * back key share the same logic: reset the title when at most one fragment entry is on the back
 * stack, then fall through to the framework back handling.
 */
package com.selberel.curepillbox.medicine.refill;

import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.model.MedicationSchedule;
import com.selberel.atregroup.curepillboxdata.model.Medicine;
import com.selberel.atregroup.curepillboxdata.model.Prescription;
import com.selberel.curepillbox.R;

import java.util.ArrayList;

public class RefillActivity extends AppCompatActivity {
    /**
     * Filled by getStoredDataList and passed by reference to the adapter, so both read the same
     * list object.
     */
    private ArrayList<Refill> refillArrayList;
    private ActionBar actionBar;
    private RefillRecyclerViewAdapter refillRecyclerViewAdapter;
    private RecyclerView recyclerViewRefill;
    private LinearLayout mLayEmptyStateRefillList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_refill);


        recyclerViewRefill = (RecyclerView) findViewById(R.id.recycler_view_refill);
        refillArrayList = new ArrayList<>();

        // Status bar colouring needs API 21, so older devices skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.primaryDarkColor));

        }

        // getSupportActionBar returns null when the theme has no action bar, so the styling is
        // skipped then.
        if (getSupportActionBar() != null) {

            actionBar = getSupportActionBar();

            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primaryColor)));
            // Shows the up arrow, whose clicks arrive in onOptionsItemSelected as
            // android.R.id.home.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }


        mLayEmptyStateRefillList = (LinearLayout) findViewById(R.id.lay_emptystate_refill_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerViewRefill.setLayoutManager(linearLayoutManager);


        // The adapter gets the list built here, and later refreshes rebind from this same list.
        refillRecyclerViewAdapter = new RefillRecyclerViewAdapter(this, getStoredDataList());
        recyclerViewRefill.setAdapter(refillRecyclerViewAdapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The title is reset only when at most one fragment entry remains on the back
                // stack.
                if (getSupportActionBar() != null && getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                    getSupportActionBar().setTitle("Refill");
                }

                // Each check reads the back stack count again, so the second check sees the state
                // after backPressed has run.
                if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
                    backPressed();
                }
                if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                    backPressedSuper();
                }
                // Returning true marks the home click as handled, so it isn't passed on to super.
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is set on every resume, so it is restored whenever the activity returns to the
        // foreground.
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle("Refill");
        refreshAdapter();
    }

    /**
     * Shows the empty-state layout when the schedule provider has no rows and hides it otherwise,
     * then asks the adapter to rebind its current list; the list itself isn't rebuilt here.
     */
    public void refreshAdapter() {
        if (getRefillCursor().getCount() <= 0) {

            mLayEmptyStateRefillList.setVisibility(View.VISIBLE);
        } else {
            mLayEmptyStateRefillList.setVisibility(View.GONE);
        }
        refillRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds refillArrayList from the schedule cursor and returns that same list object. Each
     * row becomes one Refill holding fresh Medicine, MedicationSchedule and Prescription objects,
     * so items never share them. Rows whose purchased quantity is null are skipped, and columns
     * are looked up by name on every read.
     */
    private ArrayList<Refill> getStoredDataList() {
        Cursor mRefillCursor = getRefillCursor();
        Medicine medicineObj = new Medicine();
        MedicationSchedule medicationScheduleObj = new MedicationSchedule();
        Prescription prescriptionObj = new Prescription();
        MedicationSchedule medicationScheduleObjtest;

        // Clearing first keeps a repeat call from appending duplicates to the shared list.
        refillArrayList.clear();
        while (mRefillCursor.moveToNext()) {
            medicationScheduleObjtest = new MedicationSchedule();
            medicationScheduleObjtest.setMedicationPurchasedQuantity(
                    mRefillCursor.getString(mRefillCursor.getColumnIndex("medication_schedule_purchased_qty"))
            );
            // Rows with no purchased quantity are dropped, since the adapter parses this value as
            // a number.
            if (medicationScheduleObjtest.getMedicationPurchasedQuantity() != null) {


                // The ids are also stored on the schedule's own nested medicine and prescription,
                // which the adapter reads to look up taken statuses.
                medicationScheduleObjtest.getMedicationMedicine().setMedId(
                        mRefillCursor.getString(mRefillCursor.getColumnIndex("medication_schedule_medicine_id"))
                );
                medicationScheduleObjtest.getMedicationPrescription().setPrescriptionId(
                        mRefillCursor.getString(mRefillCursor.getColumnIndex("medication_schedule_prescription_id"))
                );
                medicationScheduleObjtest.setMedicationPrescriptDosageQuantity(
                        mRefillCursor.getString(mRefillCursor.getColumnIndex("medication_schedule_dosage_qty"))
                );
                medicationScheduleObjtest.setMedicationStartDate(
                        mRefillCursor.getString(mRefillCursor.getColumnIndex("medication_schedule_start_date"))
                );
                medicationScheduleObjtest.setMedicationReminderTime(
                        mRefillCursor.getString(mRefillCursor.getColumnIndex("medication_schedule_routine_time"))
                );
                medicationScheduleObjtest.setMedicationEndDate(
                        mRefillCursor.getString(mRefillCursor.getColumnIndex("medication_schedule_end_date"))
                );
                medicationScheduleObjtest.setMedicationRoutine(
                        mRefillCursor.getString(mRefillCursor.getColumnIndex("medication_schedule_routine"))
                );
                //Medicine
                medicineObj = new Medicine();
                medicineObj.setMedId(
                        mRefillCursor.getString(mRefillCursor.getColumnIndex("medication_schedule_medicine_id"))
                );
                medicineObj.setMedName(
                        mRefillCursor.getString(mRefillCursor.getColumnIndex("medicine_name"))
                );
                medicineObj.setMedForm(
                        mRefillCursor.getString(mRefillCursor.getColumnIndex("medicine_form"))
                );

                //Prescription
                prescriptionObj = new Prescription();
                prescriptionObj.setPrescriptionId(
                        mRefillCursor.getString(mRefillCursor.getColumnIndex("medication_schedule_prescription_id"))
                );

                prescriptionObj.setPrescriptionTag(
                        mRefillCursor.getString(mRefillCursor.getColumnIndex("prescription_tag"))
                );


                //save data into Refill Lists
                Refill refillItemObj = new Refill();
                // Bundles the three objects for one row: the adapter reads name and form from the
                // medicine, the tag from the prescription, and quantities and times from the
                // schedule.
                refillItemObj.setMedicine(medicineObj);
                refillItemObj.setMedicationSchedule(medicationScheduleObjtest);
                refillItemObj.setPrescription(prescriptionObj);

                //add data into array list
                if (medicationScheduleObjtest.getMedicationPurchasedQuantity() != null) {
                    refillArrayList.add(refillItemObj);
                }
            }
        }
        return refillArrayList;

    }

    /**
     * Queries every column of every medication schedule row, with no filter or sort order; each
     * call opens a new cursor.
     */
    private Cursor getRefillCursor() {

        final Cursor cursor = getContentResolver().query(CurePillboxContract.MedicationScheduleEntry.CONTENT_URI, null, null, null, null);

        return cursor;
    }

    @Override
    public void onBackPressed() {

        // Runs the framework back handling first, then applies the same title and back-stack
        // checks as the up button.
        super.onBackPressed();
        if (getSupportActionBar() != null && getSupportFragmentManager().getBackStackEntryCount() <= 1)
            getSupportActionBar().setTitle("Refill");

        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            backPressed();
        }
        if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            backPressedSuper();
        }

    }

    public void backPressed() {
        backPressedSuper();
    }


    /**
     * Calls AppCompatActivity's onBackPressed directly, bypassing this class's override, so
     * calling it from onBackPressed doesn't loop back into it.
     */
    void backPressedSuper() {
        super.onBackPressed();
    }

}
