/*
 * Shows a list of medication schedules that have a recorded purchased quantity, rebuilding it from
 * the database each time the screen resumes. onCreate sets up the toolbar and hands one list
 * instance to the adapter. onResume calls refreshAdapter, which queries the schedule DAO, turns
 * each usable cursor row into a Refill, swaps that list into the adapter and toggles the
 * empty-state layout. The activity and adapter share the same ArrayList object, so clearing and
 * refilling it in getStoredDataList changes the adapter's data before swapArrayList notifies it.
 * Toolbar home and the back key both pass through backPressed or backPressedSuper to the default
 * back handling.
 */
package com.selberel.curepillbox.refill;

import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.selberel.atregroup.curepillboxdata.CurepillDatabase;
import com.selberel.atregroup.curepillboxdata.model.AppointmentPrescription;
import com.selberel.atregroup.curepillboxdata.model.MedicationSchedule;
import com.selberel.atregroup.curepillboxdata.model.Medicine;
import com.selberel.curepillbox.R;

import java.util.ArrayList;

public class RefillActivity extends AppCompatActivity {

    //region initial declaration
    private RefillRecyclerViewAdapter refillRecyclerViewAdapter;
    /**
     * Created once in onCreate and reused on every refresh; the adapter holds this same instance.
     */
    private ArrayList<Refill> refillArrayList;
    private LinearLayout mLayEmptyStateRefillList;
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refill);

        //region initial reference
        RecyclerView mRecyclerViewAppointmentRefill = (RecyclerView) findViewById(R.id.recycler_view_refill);
        // Must exist before the adapter is built below, because the adapter keeps this reference.
        refillArrayList = new ArrayList<>();
        //endregion

        // Setup toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_refill);
        toolbar.setTitle(R.string.txt_refill);
        setSupportActionBar(toolbar);

        // Setup actionBar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            //Enable up navigation
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primaryColor)));
            // Shows the up arrow, whose clicks arrive as android.R.id.home in
            // onOptionsItemSelected.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        //region initial view
        mLayEmptyStateRefillList = (LinearLayout) findViewById(R.id.lay_emptystate_refill_list);
        //endregion

        //region set RecyclerViewAdapter
        //set layout manager
        mRecyclerViewAppointmentRefill.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));

        //set adapter
        refillRecyclerViewAdapter = new RefillRecyclerViewAdapter(
                this, refillArrayList);
        mRecyclerViewAppointmentRefill.setAdapter(refillRecyclerViewAdapter);
        //endregion

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The title is reset to the screen's own while at most one fragment entry remains
                // on the back stack.
                if (getSupportActionBar() != null)
                    if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                        getSupportActionBar().setTitle("Refill");
                    }

                // The back stack count is read fresh for each check; with no entries only the
                // second branch runs, giving the activity's default back handling.
                if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
                    backPressed();
                }
                if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                    backPressedSuper();
                }
                // Returning true marks the home click as handled, so the superclass does not
                // process it too.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle("Refill");
        // Reloading here, not only in onCreate, picks up database changes made while this screen
        // was not in front.
        refreshAdapter();

    }

    //Reloads the refill list and toggles the empty state view.
    public void refreshAdapter() {

        ArrayList<Refill> dataArrayList = getStoredDataList();

        //If data is not available display the empty state
        if (dataArrayList.size() <= 0) {
            mLayEmptyStateRefillList.setVisibility(View.VISIBLE);
            // Both branches swap the list so the adapter is notified even when it becomes empty,
            // which clears any rows shown before.
            refillRecyclerViewAdapter.swapArrayList(dataArrayList);
        } else {
            mLayEmptyStateRefillList.setVisibility(View.GONE);
            refillRecyclerViewAdapter.swapArrayList(dataArrayList);
        }
    }

    //This method reads the refill cursor and returns the refill list.
    private ArrayList<Refill> getStoredDataList() {
        // The query runs on the calling thread; when called from onResume, that is the main
        // thread.
        Cursor cursor = getRefillCursor();
        // These first objects are replaced for each row and are never added to the list.
        Medicine medicine = new Medicine();
        MedicationSchedule medicationSchedule = new MedicationSchedule();
        AppointmentPrescription appointmentPrescription = new AppointmentPrescription();

        // Clears the list the adapter already holds, so each rebuild replaces the previous load
        // instead of appending to it.
        refillArrayList.clear();
        while (cursor.moveToNext()) {
            //Reading medication schedule table
            medicationSchedule = new MedicationSchedule();
            medicationSchedule.setMedicationSchedulePurchasedQuantity(cursor
                    .getString(cursor.getColumnIndex("medication_schedule_purchased_qty")));
            // Rows with a null purchased quantity are skipped. The lookups below need these exact
            // column names in the query result, since getColumnIndex returns -1 for a missing one.
            if(medicationSchedule.getMedicationSchedulePurchasedQuantity() != null) {
                medicationSchedule.setMedicationScheduleId(cursor.getString(cursor.getColumnIndex("medication_schedule_id")));
                medicationSchedule.getMedicationScheduleMedicine().setMedicineId(cursor.getString(cursor.getColumnIndex("medication_schedule_medicine_id")));
                medicationSchedule.setMedicationScheduleDosageQuantity(cursor.getString(cursor.getColumnIndex("medication_schedule_dosage_qty")));
                medicationSchedule.setMedicationScheduleStartDate(cursor.getString(cursor.getColumnIndex("medication_schedule_start_date")));
                medicationSchedule.setMedicationScheduleRoutineTimes(cursor.getString(cursor.getColumnIndex("medication_schedule_routine_times")));
                medicationSchedule.setMedicationScheduleEndDate(cursor.getString(cursor.getColumnIndex("medication_schedule_end_date")));
                medicationSchedule.setMedicationScheduleRoutine(cursor.getString(cursor.getColumnIndex("medication_schedule_routine")));

                //Reading medicine table
                medicine = new Medicine();
                // The medicine id is read from the schedule's medicine id column, so the schedule
                // and its medicine carry the same id.
                medicine.setMedicineId(cursor.getString(cursor.getColumnIndex("medication_schedule_medicine_id")));
                medicine.setMedicineName(cursor.getString(cursor.getColumnIndex("medicine_name")));
                medicine.setMedicineForm(cursor.getString(cursor.getColumnIndex("medicine_form")));

                appointmentPrescription = new AppointmentPrescription();
                appointmentPrescription.setAppointmentPrescriptionPurpose(cursor.getString(cursor.getColumnIndex("appointment_prescription_purpose")));

                Refill refill = new Refill();

                refill.setMedicine(medicine);
                refill.setMedicationSchedule(medicationSchedule);
                refill.setPrescription(appointmentPrescription);

                // An empty purchased quantity is dropped as well, so only rows with a non-empty
                // value reach the adapter, which parses that value as a number.
                if (!medicationSchedule.getMedicationSchedulePurchasedQuantity().equals("")) {
                    refillArrayList.add(refill);
                }
            }

        }
        // Closed after the loop to release the cursor; the returned list is the shared field, not
        // a copy.
        cursor.close();

        return refillArrayList;
    }

    //This method reads storing values of medication schedule table and returns a cursor.
    private Cursor getRefillCursor() {
        // Gets the database through its static accessor on each call and returns the DAO's cursor;
        // the caller owns it and must close it.
        return CurepillDatabase.getDatabase(this).medicationScheduleDao().getAllRefillMedicationSchedule();
    }

    /**
     * The back stack is checked before the back handling runs, and that handling runs once.
     */
    @Override
    public void onBackPressed() {
        if (getSupportActionBar() != null)
            if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                getSupportActionBar().setTitle("Refill");
            }

        // The same count decides the path after the title update; with no entries the activity's
        // default back handling runs directly.
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            backPressed();
        } else {
            backPressedSuper();
        }
    }

    /**
     * Both branches of the back stack check therefore reach super.onBackPressed, which pops a
     * fragment entry if one exists and otherwise finishes the activity.
     */
    public void backPressed() {
        backPressedSuper();
    }

    /**
     * Package-private wrapper that lets the other methods here reach the superclass back handling.
     */
    void backPressedSuper() {
        super.onBackPressed();
    }

}
