/*
 * Runs the medicine section: three menu buttons each put a list screen into one fragment
 * container, and the fragments shown there call back into the activity through their listener
 * interfaces. Those callbacks open other fragments by tag, show confirmation or detail dialogs,
 * write prescription and medication-schedule changes through the content resolver, and then ask
 * the tagged list fragment to reload through RefreshListener. Back and up navigation both go
 * through backPressed(), which lets the current fragment choose whether to leave, ask first, or
 * stay. Each navigation creates a new MainFragmentManager and stores it in the shared
 * fragmentManager field, and the cached actionBar is used for titles.
 */
package com.selberel.curepillbox.medicine.prescription.Activity;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.selberel.atregroup.curepillboxdata.CurePillboxContentValues;
import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.model.MedicationSchedule;
import com.selberel.atregroup.curepillboxdata.model.Prescription;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.medicine.otc.OTCListFragment;
import com.selberel.curepillbox.medicine.prescription.Adapter.AdptMedAlarmTimeline;
import com.selberel.curepillbox.medicine.prescription.Fragment.FragMedicationList;
import com.selberel.curepillbox.medicine.prescription.Fragment.FragMedicineNewMedication;
import com.selberel.curepillbox.medicine.prescription.Fragment.FragMedicineNewPrescription;
import com.selberel.curepillbox.medicine.prescription.Fragment.FragMedicinePrescriptionList;
import com.selberel.curepillbox.medicine.prescription.Fragment.FragMedicinePrescriptionView;
import com.selberel.curepillbox.medicine.prescription.Listener.RefreshListener;
import com.selberel.curepillbox.sideeffects.SideEffectsFragment;
import com.selberel.curepillbox.util.BackPressed;
import com.selberel.curepillbox.util.MainFragmentManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Each fragment callback carries an integer action code, and the handlers branch on it: 0 edits, 1
 * deletes after confirmation, and 2 shows the item.
 */
public class ActMedicineMenu extends AppCompatActivity implements View.OnClickListener,
        FragMedicinePrescriptionList.OnPrescriptionListFragInteractionListener,
        FragMedicineNewPrescription.OnNewPrescriptionFragInteractionListener,
        FragMedicineNewMedication.OnNewMedicationFragInteractionListener,
        FragMedicationList.OnMedicationListFragInteractionListener,FragMedicinePrescriptionView.OnFragPrescriptionViewInteractionListener{

    /**
     * Set only inside backPressed(), to the fragment currently in the container once it is known
     * to implement BackPressed.
     */
    BackPressed backPressed;
    /**
     * Replaced on every navigation with a new instance, so it holds only the most recently used
     * manager.
     */
    MainFragmentManager fragmentManager;
    /**
     * Stays null when onCreate finds no support action bar, which is why initToolBar checks it
     * before use.
     */
    ActionBar actionBar;
    Button mBtnMedicineMenuPrescription;
    Button mBtnMedicineMenuAllMedicine;
    Button mBtnMedicineMenuOTC;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, and the status bar colour shows only when
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set first.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.primaryDarkColor));
        }
        if (getSupportActionBar() != null) {
            actionBar = getSupportActionBar();
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorAccent)));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The layout has to be inflated before init(), because init() looks up the three buttons
        // by id and would get null views otherwise.
        setContentView(R.layout.lay_medicine_act_menu);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getSupportActionBar() != null) {
            // Runs on every resume, so returning to this activity resets the title to the section
            // name even if a fragment changed it.
            getSupportActionBar().setTitle("Medicine");
        }
    }


    /**
     * Registers the activity as the single click handler for all three menu buttons, and onClick
     * tells them apart by view id.
     */
    private void init(){
        mBtnMedicineMenuPrescription = (Button)findViewById(R.id.btn_medicine_menu_prescription);
        mBtnMedicineMenuOTC = (Button)findViewById(R.id.btn_medicine_menu_otc);
        mBtnMedicineMenuAllMedicine = (Button)findViewById(R.id.btn_medicine_menu_all_medicine);

        mBtnMedicineMenuPrescription.setOnClickListener(this);
        mBtnMedicineMenuOTC.setOnClickListener(this);
        mBtnMedicineMenuAllMedicine.setOnClickListener(this);
    }

    /**
     * Uses the cached actionBar instead of fetching it again, so it does nothing when onCreate
     * found no action bar.
     */
    public void initToolBar(String title) {
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * Reads the fragment in the container. A menu-level fragment relaunches the activity. Any
     * other BackPressed fragment returns a String array whose first element is an integer code: an
     * empty array pops immediately, "2" pops immediately, and "0" followed by more elements shows
     * a confirm dialog. Any other code leaves the screen as it is. A fragment without BackPressed
     * always pops.
     */
    public void backPressed() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.medicine_module_contanier);
        if (currentFragment instanceof BackPressed) {
            // These three tags are exactly the ones onClick assigns to the menu-level list
            // fragments.
            if (currentFragment.getTag().equals("FragPrescriptionList") || currentFragment.getTag().equals("FragOTC") || currentFragment.getTag().equals("FragSideEffects")) {
                // Finishing and restarting with the same intent returns the user to a fresh menu
                // screen instead of popping one fragment at a time.
                Intent i = getIntent();
                finish();
                startActivity(i);
            } else {
                backPressed = (BackPressed) currentFragment;
                String[] a = backPressed.onBackPressed();
                if (a.length > 0) {
                    // The code arrives as a string, so the first element must parse as an integer.
                    int action = Integer.parseInt(String.valueOf(a[0]));
                    if (action == 0) {
                        // With more than one element, indices 1 to 4 are read as title, message,
                        // positive label and negative label, so the fragment must supply five
                        // elements.
                        if (a.length > 1) {
                            final String title = a[1];
                            final String msg = a[2];
                            final String positive = a[3];
                            final String negative = a[4];
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                            alertDialogBuilder.setTitle(title);
                            // Not cancelable, so the dialog closes only through one of its two
                            // buttons.
                            alertDialogBuilder.setMessage(msg).setCancelable(false)
                                    .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // Confirming performs the real back navigation. It
                                            // skips the fragment check, which would otherwise show
                                            // the same dialog again.
                                            backPressedSuper();
                                        }
                                    })
                                    .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // Declining only closes the dialog and leaves the
                                            // fragment in place.
                                            dialogInterface.cancel();
                                        }
                                    });

                            AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.show();
                        }
                    }
                    // Code 2 means the fragment agrees to leave without asking.
                    if (action == 2) {
                        backPressedSuper();
                    }
                } else {
                    backPressedSuper();
                }
            }
        } else {
            backPressedSuper();
        }

    }

    /**
     * Calls AppCompatActivity's onBackPressed directly and bypasses this class's override, so the
     * anonymous dialog listeners can go back without repeating the fragment check.
     */
    void backPressedSuper() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow follows the same steps as the system back button in onBackPressed.
        switch (item.getItemId()) {
            // app icon in action bar clicked; go back
            case android.R.id.home:
                if (getSupportActionBar() != null) {
                    // At one entry or fewer, the pop that follows returns to the menu, so the
                    // title goes back to the section name.
                    if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                        getSupportActionBar().setTitle("Medicine");
                    }
                }

                // The two count checks are separate ifs, and the second one reads the count again
                // after backPressed(). For example, starting at 0 entries only the second branch
                // runs, and super.onBackPressed leaves the activity.
                if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
                    backPressed();
                }
                if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                    backPressedSuper();
                }

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Same sequence as the home branch of onOptionsItemSelected: reset the title, let
     * backPressed() handle any fragment, then fall back to the default when no entries remain.
     */
    @Override
    public void onBackPressed() {
        if (getSupportActionBar() != null) {
            // With one entry or fewer, going back will show the menu, so the menu title is
            // restored first.
            if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                getSupportActionBar().setTitle("Medicine");
            }
        }

        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            backPressed();
        }
        // The count is re-read here, so this reflects whatever backPressed() just did.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            backPressedSuper();
        }
    }

    @Override
    public void onClick(View v) {
    // Each button replaces the container's content. The tags given here are the ones backPressed()
    // treats as top level, and "FragPrescriptionList" is also the tag the delete handlers use to
    // find the list to refresh.
    switch (v.getId()){
        case R.id.btn_medicine_menu_prescription:
            // Only this branch keeps the manager in the field. The other two use a manager that is
            // thrown away after the call.
            fragmentManager = new MainFragmentManager(ActMedicineMenu.this);
            fragmentManager.setReplaceFragment(FragMedicinePrescriptionList.newInstance(), R.id.medicine_module_contanier, "FragPrescriptionList");
        break;
        case R.id.btn_medicine_menu_otc:
            new MainFragmentManager(ActMedicineMenu.this).setReplaceFragment(OTCListFragment.newInstance(), R.id.medicine_module_contanier, "FragOTC");
        break;
        case R.id.btn_medicine_menu_all_medicine:
            new MainFragmentManager(ActMedicineMenu.this).setReplaceFragment(SideEffectsFragment.newInstance(), R.id.medicine_module_contanier, "FragSideEffects");
        break;
    }
    }

    /**
     * Fragment Prescription List view event listeners
     * start
     */

    @Override
    public void onPrescriptionListFragInteraction(final Prescription item, int action) {
        // Code 2 is tested in its own if before the 0/1 chain. The codes are distinct, so at most
        // one branch runs per call.
        if(action == 2){
            fragmentManager = new MainFragmentManager(ActMedicineMenu.this);
            fragmentManager.setReplaceFragment(FragMedicinePrescriptionView.newInstance(item.getPrescriptionId()), R.id.medicine_module_contanier, "FragViewPrescription");

        }
        if (action == 0) {
            fragmentManager = new MainFragmentManager(ActMedicineMenu.this);
            // Opens the prescription editor with 2 and the item's id. The FAB handler below uses 1
            // instead, with no existing id.
            fragmentManager.setReplaceFragment(FragMedicineNewPrescription.newInstance(2,item.getPrescriptionId()), R.id.medicine_module_contanier, "FragNewPrescription");
        } else if (action == 1) {
            // Looked up before the dialog and captured as final for the click listener. The
            // fragment tagged "FragPrescriptionList" must implement RefreshListener for this cast
            // to succeed.
            final RefreshListener refreshListener = (RefreshListener)getSupportFragmentManager().findFragmentByTag("FragPrescriptionList");
            AlertDialog.Builder builder = new AlertDialog.Builder(ActMedicineMenu.this);
            builder.setTitle("Delete Prescription");
            builder.setIcon(R.drawable.ic_delete_24dp);
            builder.setCancelable(false);
            builder.setMessage("Are you sure you want to delete prescription")
                    .setCancelable(false)
                    .setPositiveButton("Delete",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {

                                    // The prescription is not removed. Its delete flag is set on
                                    // the model, and the whole row is written back through
                                    // CurePillboxContentValues, matched on prescription_id.
                                    item.setPrescriptionDeleteStatus(true);
                                    ContentValues prescriptionValues = new CurePillboxContentValues().PrescriptionInsertOrUpdate(item);
                                    //DELETING PRESCRIPTION
                                    getContentResolver().update(CurePillboxContract.PrescriptionEntry.CONTENT_URI, prescriptionValues, "prescription_id=?", new String[]{item.getPrescriptionId()});
                                   //DELETING DEPENDENT MEDICATIONS
                                    ContentValues medicationScheduleValues = new ContentValues();
                                    // Every schedule row linked to this prescription is flagged as
                                    // deleted in a single update, and the rows are kept.
                                    medicationScheduleValues.put("medication_schedule_delete_status", true);
                                    getContentResolver().update(CurePillboxContract.MedicationScheduleEntry.CONTENT_URI, medicationScheduleValues, "medication_schedule_prescription_id=?", new String[]{item.getPrescriptionId()});
                                    // Refresh runs only after both updates, so the list reloads
                                    // data that already includes the flags.
                                    refreshListener.onRefresh();

                                }
                            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            builder.show();

        }
    }

    @Override
    public void onPrescriptionListFragFabInteraction() {
        fragmentManager = new MainFragmentManager(ActMedicineMenu.this);
        // Starts the editor with 1 and no prescription id, unlike the edit path, which passes 2
        // and an existing id.
        fragmentManager.setReplaceFragment(FragMedicineNewPrescription.newInstance(1,""), R.id.medicine_module_contanier, "FragNewPrescription");
    }
    /**
     * Fragment Prescription List view event listeners
     * end
     */
    /**
     * Fragment New Prescription view event listeners
     * start
     */
    @Override
    public void onNewPrescriptionFragInteraction(String prescriptionID, int medication_mode) {
        fragmentManager = new MainFragmentManager(ActMedicineMenu.this);
        // After the prescription is saved, its medication list replaces the editor through the
        // no-back-stack variant of MainFragmentManager, unlike every other navigation here.
        fragmentManager.setReplaceFragmentWithNoBackStack(FragMedicationList.newInstance(prescriptionID), R.id.medicine_module_contanier, "FragPrescriptionNewMedication");
    }
    /**
     * Fragment New Prescription view event listeners
     * end
     */
    /**
     * Fragment New Medication view event listeners
     * start
     */
    @Override
    public void onNewMedicationFragInteraction() {
        // popBackStack is asynchronous, so the previous screen comes back after this callback
        // returns.
        getSupportFragmentManager().popBackStack();
    }
    /**
     * Fragment New Medication view event listeners
     * end
     */
    /**
     * Fragment Medication List view event listeners
     * start
     */
    @Override
    public void onMedicationListFragInteraction(final MedicationSchedule item, int action, String fragTag) {
        // Code 2 builds a read-only details dialog from the schedule; codes 0 and 1 are handled
        // below.
        if (action == 2) {
            View moreinfoPopUpView = LayoutInflater.from(ActMedicineMenu.this).inflate(R.layout.lay_medication_moreinfo, (ViewGroup) findViewById(R.id.lay_medication_moreinfo));
            AlertDialog.Builder moreinfoPopUpAlertDialogBuilder = new AlertDialog.Builder(ActMedicineMenu.this);
            moreinfoPopUpAlertDialogBuilder.setView(moreinfoPopUpView);
            EditText noteEditText = (EditText)moreinfoPopUpView.findViewById(R.id.edt_medication_moreinfo_note);
            EditText noOfDaysEditText = (EditText)moreinfoPopUpView.findViewById(R.id.edt_medication_moreinfo_noofdays);
            EditText durationEditText = (EditText)moreinfoPopUpView.findViewById(R.id.edt_medication_moreinfo_duration);
            EditText dispenseEditText = (EditText)moreinfoPopUpView.findViewById(R.id.edt_medication_moreinfo_dispense);
            RecyclerView alarmRecycler = (RecyclerView) moreinfoPopUpView.findViewById(R.id.recycler_medication_moreinfo_alarm);
            // The adapter keeps a reference to this same list, so the times added below reach it
            // through notifyDataSetChanged.
            final ArrayList<String> alarmRecyclerDataArray = new ArrayList<String>();
            final AdptMedAlarmTimeline timelineAdapter = new AdptMedAlarmTimeline(alarmRecyclerDataArray);
            // The reminder times are laid out in three columns. For example, a five-entry array
            // fills one row of three and then a row of two.
            alarmRecycler.setLayoutManager(new GridLayoutManager(this,3));
            alarmRecycler.setAdapter(timelineAdapter);

            // The reminder times are stored as a JSON array string, and each element becomes one
            // grid cell. A null or empty value hides the grid altogether.
            if(item.getMedicationReminderTime()!=null) {
                if(item.getMedicationReminderTime().length() > 0){
                    try {
                        JSONArray timeArray = new JSONArray(item.getMedicationReminderTime());
                        for (int i = 0; i < timeArray.length(); i++){
                            alarmRecyclerDataArray.add(timeArray.getString(i));
                        }
                    } catch (JSONException e) {
                        // On a parse error the stack trace is printed and the dialog still opens,
                        // showing any elements read before the error.
                        e.printStackTrace();
                    }
                    // Runs once, after the loop, so the grid is rebuilt a single time for all the
                    // times.
                    timelineAdapter.notifyDataSetChanged();
                }else{
                    alarmRecycler.setVisibility(View.GONE);
                }
            }else {
                alarmRecycler.setVisibility(View.GONE);
            }

            // The purchased quantity fills the dispense field, and the field is hidden when the
            // value is null or empty.
            if(item.getMedicationPurchasedQuantity()!=null){
                if(item.getMedicationPurchasedQuantity().length() > 0){
                    dispenseEditText.setText(item.getMedicationPurchasedQuantity());
                }else{
                    dispenseEditText.setVisibility(View.GONE);
                }
            }else{
                dispenseEditText.setVisibility(View.GONE);
            }


            // The end date is shown as-is in the number-of-days field.
            noOfDaysEditText.setText(item.getMedicationEndDate());

            // equals is called on the returned value, so
            // getMedicationReminderAdditionalInstruction must not return null. An empty note hides
            // the field, and the setText below still runs.
            if(item.getMedicationReminderAdditionalInstruction().equals("")){
                noteEditText.setVisibility(View.GONE);
            }
            noteEditText.setText(item.getMedicationReminderAdditionalInstruction());

            // The dialog only displays values, so its one button just dismisses it.
            moreinfoPopUpAlertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            moreinfoPopUpAlertDialogBuilder.show();


        }
        // Editing needs both the prescription id and the medicine id, taken from the schedule's
        // linked objects, with 2 as the first argument.
        if (action == 0) {
            fragmentManager = new MainFragmentManager(ActMedicineMenu.this);
            fragmentManager.setReplaceFragment(FragMedicineNewMedication.newInstance(2, item.getMedicationPrescription().getPrescriptionId(), item.getMedicationMedicine().getMedId()), R.id.medicine_module_contanier, "FragNewMedication");
        } else if (action == 1) {
            // The caller passes its own tag, so whichever fragment showed the medication gets
            // refreshed. That fragment must implement RefreshListener.
            final RefreshListener refreshListener = (RefreshListener)getSupportFragmentManager().findFragmentByTag(fragTag);

            AlertDialog.Builder builder = new AlertDialog.Builder(ActMedicineMenu.this);
            builder.setTitle("Delete Medication");
            builder.setIcon(R.drawable.ic_delete_24dp);
            builder.setCancelable(false);
            builder.setMessage("Are you sure you want to delete medication")
                    .setCancelable(false)
                    .setPositiveButton("Delete",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    //DELETING MEDICATION
                                   getContentResolver().delete(CurePillboxContract.MedicationScheduleEntry.CONTENT_URI, "medication_schedule_prescription_id=? AND medication_schedule_medicine_id=?", new String[]{item.getMedicationPrescription().getPrescriptionId(), item.getMedicationMedicine().getMedId()});
                                   // Called after the delete so the list re-reads without the
                                   // removed rows.
                                   refreshListener.onRefresh();
                                }
                            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            builder.show();

        }

    }

    /**
     * The first argument is 1 and the medicine id is empty, matching the prescription FAB's
     * pattern for a new entry. The prescriptionID passed in ties the new medication to its
     * prescription.
     */
    @Override
    public void onMedicationListFragFabInteraction(String prescriptionID, int medication_mode) {
        fragmentManager = new MainFragmentManager(ActMedicineMenu.this);
        fragmentManager.setReplaceFragment(FragMedicineNewMedication.newInstance( 1, prescriptionID, "" ), R.id.medicine_module_contanier, "FragNewMedication");
    }
    /**
     * Fragment Medication List view event listeners
     * end
     */
    /**
     * Fragment Prescription view event listeners
     * start
     */

    @Override
    public void onFragPrescriptionViewInteraction(final String prescriptionID, int action) {
            // The view screen sends only the prescription id. Code 0 opens the editor with 2, the
            // same way the list's edit path does.
            if(action == 0){
                fragmentManager = new MainFragmentManager(ActMedicineMenu.this);
                fragmentManager.setReplaceFragment(FragMedicineNewPrescription.newInstance(2,prescriptionID), R.id.medicine_module_contanier, "FragNewPrescription");
            }else if(action == 1){
                // It is the list fragment, not this view fragment, that gets refreshed, so the
                // list must still be registered under "FragPrescriptionList".
                final RefreshListener refreshListener = (RefreshListener)getSupportFragmentManager().findFragmentByTag("FragPrescriptionList");
                AlertDialog.Builder builder = new AlertDialog.Builder(ActMedicineMenu.this);
                builder.setTitle("Delete Prescription");
                builder.setIcon(R.drawable.ic_delete_24dp);
                builder.setCancelable(false);
                builder.setMessage("Are you sure you want to delete prescription")
                        .setCancelable(false)
                        .setPositiveButton("Delete",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        //DELETING PRESCRIPTION
                                        getContentResolver().delete(CurePillboxContract.PrescriptionEntry.CONTENT_URI, "prescription_id=?", new String[]{prescriptionID});
                                        //DELETING DEPENDENT MEDICATIONS
                                        ContentValues medicationScheduleValues = new ContentValues();
                                        medicationScheduleValues.put("medication_schedule_delete_status", true);
                                        getContentResolver().update(CurePillboxContract.MedicationScheduleEntry.CONTENT_URI, medicationScheduleValues, "medication_schedule_prescription_id=?", new String[]{prescriptionID});
                                        // Refresh comes before the pop, so the list has already
                                        // reloaded by the time it is shown again.
                                        refreshListener.onRefresh();
                                        // Pops the view of the prescription that was just deleted
                                        // and returns toward the list.
                                        getSupportFragmentManager().popBackStack();
                                    }
                                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                builder.show();
            }

    }
    /**
     * Fragment Prescription view event listeners
     * end
     */

}
