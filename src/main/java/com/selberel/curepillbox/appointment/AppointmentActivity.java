/*
 * Hosts the appointment screen: a two-tab ViewPager of AppointmentPlaceHolderFragment pages, plus
 * a container (fragAppointmentContainer) where create, edit, medication-list and medication forms
 * are stacked. Child fragments call back into the listener methods this activity implements, and
 * each callback opens the next fragment through a new MainFragmentManager or shows a confirm or
 * detail dialog. Deletions are soft: the record is written back through AppointmentViewModel with
 * a delete status and a GMT sync timestamp. Back and Up presses both go through backPressed(),
 * which lets a BackPressed fragment veto, confirm or allow leaving.
 */
package com.selberel.curepillbox.appointment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.selberel.atregroup.curepillboxdata.CurePillboxContentObserver;
import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.AppointmentPrescriptionAndPhysician;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.MedicationScheduleAndMedicine;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.appointment.Adapter.AdptMedAlarmTimeline;
import com.selberel.curepillbox.appointment.Fragment.AppointmentCreateEditFragment;
import com.selberel.curepillbox.appointment.Fragment.AppointmentPlaceHolderFragment;
import com.selberel.curepillbox.appointment.Fragment.FragMedicationList;
import com.selberel.curepillbox.appointment.Fragment.FragMedicineNewMedication;
import com.selberel.curepillbox.appointment.Fragment.FragMedicinePrescriptionView;
import com.selberel.curepillbox.appointment.Listener.AppointmentEditFragListener;
import com.selberel.curepillbox.appointment.Listener.AppointmentPlaceHolderEditListener;
import com.selberel.curepillbox.appointment.viewmodel.AppointmentViewModel;
import com.selberel.curepillbox.util.BackPressed;
import com.selberel.curepillbox.util.DateConverter;
import com.selberel.curepillbox.util.MainFragmentManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class AppointmentActivity extends AppCompatActivity implements
        AppointmentPlaceHolderEditListener,
        AppointmentEditFragListener,
        AppointmentCreateEditFragment.OnNewPrescriptionFragInteractionListener,
        FragMedicationList.OnMedicationListFragInteractionListener,
        FragMedicinePrescriptionView.OnFragPrescriptionViewInteractionListener {

    //Appointment Tab
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Obtained from ViewModelProviders, so it is shared across configuration changes; every soft
     * delete in the dialogs below is written through it.
     */
    private AppointmentViewModel mAppointmentViewModel;
    private FloatingActionButton fabAddAppointment;
    private TabLayout mAppointmentTabLayout;
    private ActionBar actionBar;
    private ViewPager mViewPager;

    /**
     * Holds the most recently opened create/edit fragment; it is overwritten on each FAB press or
     * edit callback.
     */
    private AppointmentCreateEditFragment appointmentCreateEditFragment;
    private CurePillboxContentObserver mCurePillboxContentObserver;

    /**
     * Recreated on every navigation call rather than kept, so it holds no state between fragment
     * transactions.
     */
    private MainFragmentManager fragmentManager;
    /**
     * Holds the fragment that last handled a back press; it is reassigned on each press.
     */
    private BackPressed backPressed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment);

        mAppointmentViewModel = ViewModelProviders.of(this).get(AppointmentViewModel.class);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Created here but only registered in onStart and unregistered in onStop, so it listens
        // only while the activity is visible.
        mCurePillboxContentObserver = new CurePillboxContentObserver();

        if (getSupportActionBar() != null) {
            actionBar = getSupportActionBar();
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primaryColor)));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.view_pager_container_appointment);
        mAppointmentTabLayout = findViewById(R.id.tabs_appointment);

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(mSectionsPagerAdapter);
        // These two listeners keep pager and tabs in sync in both directions: swiping selects the
        // tab, and tapping a tab moves the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mAppointmentTabLayout));
        mAppointmentTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        fabAddAppointment = findViewById(R.id.fab_add_appointment);
        fabAddAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The FAB and the tabs are hidden before the create form is added, so the form is
                // not shown with those controls on top of it.
                fabAddAppointment.hide();
                mAppointmentTabLayout.setVisibility(View.GONE);

                // Mode 1 with no data is the create path; the edit paths below pass mode 2 with
                // the selected record.
                appointmentCreateEditFragment = AppointmentCreateEditFragment.newInstance(1, null);

                fragmentManager = new MainFragmentManager(AppointmentActivity.this);
                // This path uses add, while the edit paths use replace; both target the same
                // container and tag.
                fragmentManager.setAddFragment(appointmentCreateEditFragment, R.id.fragAppointmentContainer, "FragCreateEditAppointment");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getSupportActionBar() != null) {
            // Set on every resume so the title is restored after a child fragment changed it.
            getSupportActionBar().setTitle("Appointment");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Passing true also watches descendant URIs, so changes to individual rows under either
        // table reach the same observer.
        getContentResolver().registerContentObserver(CurePillboxContract.AppointmentPrescriptionEntry.CONTENT_URI, true, mCurePillboxContentObserver);
        getContentResolver().registerContentObserver(CurePillboxContract.MedicationScheduleEntry.CONTENT_URI, true, mCurePillboxContentObserver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mCurePillboxContentObserver != null) {
            // One unregister call detaches the observer from both URIs registered in onStart.
            getContentResolver().unregisterContentObserver(mCurePillboxContentObserver);
        }
    }

    @Override
    public void editAppointment(AppointmentPrescriptionAndPhysician data) {
        // Mode 2 passes the existing record so the form opens pre-filled for editing.
        appointmentCreateEditFragment = AppointmentCreateEditFragment.newInstance(2, data);

        fragmentManager = new MainFragmentManager(this);
        fragmentManager.setReplaceFragment(appointmentCreateEditFragment, R.id.fragAppointmentContainer, "FragCreateEditAppointment");
    }

    @Override
    public void updatePlaceHolderAdapter(int position) {
        // A fresh adapter forces the pager to rebuild its pages after the data behind them
        // changed.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mSectionsPagerAdapter);

        // Setting a new adapter returns the pager to the first page, so the caller's position is
        // restored. For example, updatePlaceHolderAdapter(1) rebuilds the pages and then shows the
        // second tab again.
        mViewPager.setCurrentItem(position);
    }

    /**************** Medication Intraction Listeners ****************/
    @Override
    public void onNewPrescriptionFragInteraction(String id, int status){
        // The status argument is ignored; only the prescription id is passed to the medication
        // list.
        fragmentManager = new MainFragmentManager(AppointmentActivity.this);
        fragmentManager.setAddFragment(FragMedicationList.newInstance(id), R.id.fragAppointmentContainer, "FragPrescriptionNewMedication");
    }

    @Override
    public void onMedicationListFragInteraction(final MedicationScheduleAndMedicine medicationScheduleAndMedicine, int i, String s) {
        // The int code selects the action: 2 opens the read-only detail dialog, 0 opens the
        // schedule editor, and 1 asks to soft-delete. Any other value does nothing.
        if (i == 2) {  //Stand For More Info
            View dialogViewMoreInfo = LayoutInflater.from(this).inflate(R.layout.lay_medication_moreinfo, (ViewGroup) findViewById(R.id.lay_medication_moreinfo));

            AlertDialog.Builder builder = new AlertDialog.Builder(AppointmentActivity.this);
            builder.setView(dialogViewMoreInfo);

            EditText edtMoreInfoNote = dialogViewMoreInfo.findViewById(R.id.edt_medication_moreinfo_note);
            EditText edtMoreInfoNoOfDays = dialogViewMoreInfo.findViewById(R.id.edt_medication_moreinfo_noofdays);
            EditText edtMoreInfoPhysician = dialogViewMoreInfo.findViewById(R.id.edt_medication_moreinfo_physician);
            EditText edtMoreInfoDispence = dialogViewMoreInfo.findViewById(R.id.edt_medication_moreinfo_dispense);
            RecyclerView rvAlarmTime = dialogViewMoreInfo.findViewById(R.id.recycler_medication_moreinfo_alarm);

            // Starts empty and is filled from the routine-times JSON below; the adapter holds this
            // same list, so notifyDataSetChanged shows the added entries.
            ArrayList<String> mAlarmList = new ArrayList<>();

            AdptMedAlarmTimeline adptMedAlarmTimeline = new AdptMedAlarmTimeline(mAlarmList);

            // Alarm times are laid out three per row.
            rvAlarmTime.setLayoutManager(new GridLayoutManager(AppointmentActivity.this, 3));
            rvAlarmTime.setAdapter(adptMedAlarmTimeline);

            if (medicationScheduleAndMedicine.getMedicationScheduleRoutineTimes() != null) {
                if (medicationScheduleAndMedicine.getMedicationScheduleRoutineTimes().length() > 0) {
                    JSONArray jsonArraySchedule = null;
                    try {
                        // Routine times are stored as a JSON array string. For example,
                        // ["08:00","20:00"] adds two entries to the grid. If parsing fails, the
                        // stack trace is printed and the grid keeps any entries added before the
                        // failure.
                        jsonArraySchedule = new JSONArray(medicationScheduleAndMedicine.getMedicationScheduleRoutineTimes());
                        for (int j = 0; j < jsonArraySchedule.length(); j++) {
                            mAlarmList.add(jsonArraySchedule.getString(j));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    adptMedAlarmTimeline.notifyDataSetChanged();
                } else {
                    // A null or empty routine-times string hides the grid instead of showing an
                    // empty one.
                    rvAlarmTime.setVisibility(View.GONE);
                }
            } else {
                rvAlarmTime.setVisibility(View.GONE);
            }

            // The dispense field shows the purchased quantity and is hidden when that value is
            // null or empty.
            if (medicationScheduleAndMedicine.getMedicationSchedulePurchasedQuantity() != null) {
                if (medicationScheduleAndMedicine.getMedicationSchedulePurchasedQuantity().length() > 0) {
                    edtMoreInfoDispence.setText(medicationScheduleAndMedicine.getMedicationSchedulePurchasedQuantity());
                } else {
                    edtMoreInfoDispence.setVisibility(View.GONE);
                }
            } else {
                edtMoreInfoDispence.setVisibility(View.GONE);
            }
            // The schedule end date goes into the number-of-days field with no null or empty
            // check.
            edtMoreInfoNoOfDays.setText(medicationScheduleAndMedicine.getMedicationScheduleEndDate());

            // The pharmacy name is shown in the field held by edtMoreInfoPhysician and is hidden
            // when the name is null or empty.
            if (medicationScheduleAndMedicine.getMedicationSchedulePharmacyName() != null) {
                if (medicationScheduleAndMedicine.getMedicationSchedulePharmacyName().length() > 0) {
                    edtMoreInfoPhysician.setText(medicationScheduleAndMedicine.getMedicationSchedulePharmacyName());
                } else {
                    edtMoreInfoPhysician.setVisibility(View.GONE);
                }
            } else {
                edtMoreInfoPhysician.setVisibility(View.GONE);
            }

            // Only an exactly empty instruction hides the note field; the text is set in every
            // case.
            if (medicationScheduleAndMedicine.getMedicationScheduleReminderAdditionalInstruction().equals("")) {
                edtMoreInfoNote.setVisibility(View.GONE);
            }

            edtMoreInfoNote.setText(medicationScheduleAndMedicine.getMedicationScheduleReminderAdditionalInstruction());

            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });

            builder.show();
        } else if (i == 0) {  //Stand For Edit Schedule
            // The editor opens in mode 2 with the schedule's appointment-prescription id and the
            // schedule itself, replacing the current fragment.
            fragmentManager = new MainFragmentManager(this);
            fragmentManager.setReplaceFragment(FragMedicineNewMedication.newInstance(2, medicationScheduleAndMedicine.getMedicationScheduleAppointmentPrescriptionId(),medicationScheduleAndMedicine), R.id.fragAppointmentContainer, "FragNewMedication");
        } else if (i == 1) { //Stand For Delete Schedule
            AlertDialog.Builder builderDeletePrescription = new AlertDialog.Builder(AppointmentActivity.this);
            builderDeletePrescription.setTitle("Delete Medication");
            builderDeletePrescription.setIcon(R.drawable.ic_delete_24dp);
            // Non-cancelable: the dialog closes only through its Delete or Cancel button.
            builderDeletePrescription.setCancelable(false);
            builderDeletePrescription.setMessage("Are you sure you want to delete medication")
                    .setCancelable(false)
                    .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Soft delete: the schedule is not removed but flagged with delete
                            // status "1" and stamped with the current GMT time, then saved through
                            // insertMedicationSchedule.
                            medicationScheduleAndMedicine.setMedicationScheduleDeleteStatus("1");
                            medicationScheduleAndMedicine.setMedicationScheduleSyncTimeStamp(DateConverter.convertToLocalTimestampToGMT().toString());

                            // toObject converts the joined view model back into the entity type
                            // the view model stores.
                            mAppointmentViewModel.insertMedicationSchedule(MedicationScheduleAndMedicine.toObject(medicationScheduleAndMedicine));
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });

            builderDeletePrescription.show();
        }

    }

    @Override
    public void onMedicationListFragFabInteraction(String appointmentPrescription, int status) {
        fragmentManager = new MainFragmentManager(AppointmentActivity.this);
        // Mode 1 with a null schedule opens the medication form empty for the given prescription.
        fragmentManager.setAddFragment(FragMedicineNewMedication.newInstance(1, appointmentPrescription, null), R.id.fragAppointmentContainer, "FragPrescriptionNewMedication");
    }

    @Override
    public void onFragPrescriptionViewInteraction(final AppointmentPrescriptionAndPhysician appointmentPrescription, int status) {
        // Status 0 reopens the prescription in the create/edit form (mode 2); status 1 asks to
        // soft-delete it.
        if (status == 0) {
            fragmentManager = new MainFragmentManager(this);
            fragmentManager.setReplaceFragment(AppointmentCreateEditFragment.newInstance(2, appointmentPrescription), R.id.fragAppointmentContainer, "FragNewPrescription");
        } else if (status == 1) {
            AlertDialog.Builder builderDeletePrescription = new AlertDialog.Builder(AppointmentActivity.this);
            builderDeletePrescription.setTitle("Delete Prescription");
            builderDeletePrescription.setIcon(R.drawable.ic_delete_24dp);
            builderDeletePrescription.setCancelable(false);
            builderDeletePrescription.setMessage("Are you sure you want to delete prescription")
                    .setCancelable(false)
                    .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Same soft-delete pattern as medications: delete status "1" plus a
                            // GMT sync timestamp, saved through the view model.
                            appointmentPrescription.setAppointmentPrecriptionDeleteStatus("1");
                            appointmentPrescription.setAppointmentPrescritionSyncTime(DateConverter.convertToLocalTimestampToGMT().toString());

                            mAppointmentViewModel.insertAppointmentPrescriptionAndPhysicianData(AppointmentPrescriptionAndPhysician.toAppointmentPrescription(appointmentPrescription));

                            // Tells the pager its data changed so the tab pages can refresh after
                            // the delete.
                            mSectionsPagerAdapter.notifyDataSetChanged();
                            Toast.makeText(AppointmentActivity.this, "You've chosen to delete records", Toast.LENGTH_SHORT).show();
                            dialogInterface.dismiss();

                            // Pops the back stack so the deleted prescription's view is left after
                            // confirming.
                            getSupportFragmentManager().popBackStack();
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });

            builderDeletePrescription.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar Up arrow runs the same back logic as the system back button, including
            // any confirmation a fragment asks for.
            case android.R.id.home:
                backPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void backPressed() {
        // Only the fragment currently in the overlay container is asked; the tab pages are never
        // consulted.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragAppointmentContainer);

        // Fragments that do not implement BackPressed get the default back behaviour at once.
        if (!(fragment instanceof BackPressed)) {
            backPressedSuper();
        } else {
            backPressed = (BackPressed) fragment;

            // The fragment answers with a string array. An empty array means go back. Element 0 is
            // a numeric status: 0 with extras shows a confirm dialog, and 2 goes back at once. Any
            // other status, or 0 with no extras, consumes the press and nothing happens.
            String[] backPresArray = backPressed.onBackPressed();
            if (backPresArray.length > 0) {
                // Element 0 must parse as an integer, or parseInt throws a NumberFormatException.
                int status = Integer.parseInt(String.valueOf(backPresArray[0]));
                if (status == 0) {

                    if (backPresArray.length > 1) {
                        // For status 0 the array carries the dialog text in order: title, message,
                        // positive label, negative label. For example, {"0", title, message,
                        // "Yes", "No"} asks before leaving, and "Yes" goes back.
                        String title = backPresArray[1];
                        String messge = backPresArray[2];
                        String posButton = backPresArray[3];
                        String negButton = backPresArray[4];

                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(title);
                        builder.setMessage(messge)
                                .setCancelable(false)
                                .setPositiveButton(posButton, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        backPressedSuper();
                                    }
                                })
                                .setNegativeButton(negButton, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Cancel only closes the dialog, so the user stays on the
                                        // current fragment.
                                        dialogInterface.cancel();
                                    }
                                });

                        builder.show();
                    }
                }

                if (status == 2) {
                    backPressedSuper();
                }
            } else {
                backPressedSuper();
            }
        }
    }

    void backPressedSuper() {
        if (getSupportActionBar() != null) {
            // When at most one back-stack entry is left, this press returns to the tabs, so the
            // screen title is reset first.
            if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                getSupportActionBar().setTitle("Appointment");
            }
        }
        // The superclass pops the fragment back stack if it has entries and otherwise finishes the
        // activity.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The system back button is routed through backPressed() so fragments can intercept it.
        backPressed();
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public static class SectionsPagerAdapter extends FragmentPagerAdapter {
        /**
         * The pager always has two pages, which matches the two cases handled in getItem.
         */
        private static int NUM_ITEMS = 2;

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // Both tabs use the same fragment class; the index passed in is the only
                    // difference between them.
                    return AppointmentPlaceHolderFragment.newInstance(0);

                case 1:
                    return AppointmentPlaceHolderFragment.newInstance(1);
            }
            // Reached only for positions outside 0 and 1, which getCount never allows.
            return null;
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }
    }
}
