/*
 * Shows a full-screen picker that lists medicines, physicians, laboratories, pharmacies, insurance
 * companies or caregiver companies, chosen by the title string given to the constructor. Each list
 * first fills from the local database on a background task. The results become Bundles holding an
 * ID under "Key" and the model under "Obj", and those Bundles go to DataPickerDialogAdapter. While
 * the device is online, a placeholder row may be appended, and remote lists fetched through
 * Retrofit add only rows that are neither stored locally nor already listed. Connectivity events
 * from InternetAvailabilityChecker set the online flag and trigger reloads, and the add-new button
 * swaps in a create/edit fragment and closes the dialog.
 */
package com.selberel.curepillbox.util.datapickerdialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selberel.atregroup.curepillboxdata.CurePillboxPrefManager;
import com.selberel.atregroup.curepillboxdata.CurepillDatabase;
import com.selberel.atregroup.curepillboxdata.dao.CareGiverCompanyDao;
import com.selberel.atregroup.curepillboxdata.dao.InsuranceCompanyDao;
import com.selberel.atregroup.curepillboxdata.dao.LaboratoryDao;
import com.selberel.atregroup.curepillboxdata.dao.MedicineDao;
import com.selberel.atregroup.curepillboxdata.dao.PharmacyDao;
import com.selberel.atregroup.curepillboxdata.dao.PhysicianDao;
import com.selberel.atregroup.curepillboxdata.model.CaregiverCompany;
import com.selberel.atregroup.curepillboxdata.model.InsuranceCompany;
import com.selberel.atregroup.curepillboxdata.model.Laboratory;
import com.selberel.atregroup.curepillboxdata.model.MedicationSchedule;
import com.selberel.atregroup.curepillboxdata.model.Medicine;
import com.selberel.atregroup.curepillboxdata.model.Pharmacy;
import com.selberel.atregroup.curepillboxdata.model.Physician;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.caregivercompany.CareGiverCompanyCreateEditFragment;
import com.selberel.curepillbox.caretaker.viewmodel.CaregiverViewModel;
import com.selberel.curepillbox.insurancecompany.InsuranceCompanyCreateEditFragment;
import com.selberel.curepillbox.laboratory.LaboratoryCreateEditFragment;
import com.selberel.curepillbox.medicine.AddEditMedicineFragment;
import com.selberel.curepillbox.pharmacy.PharmacyCreateEditFragment;
import com.selberel.curepillbox.physician.PhysicianCreateEditFragment;
import com.selberel.curepillbox.util.APIService.APIClient;
import com.selberel.curepillbox.util.APIService.APIInterface;
import com.selberel.curepillbox.util.APIService.model.CaregiverCompanies;
import com.selberel.curepillbox.util.APIService.model.InsuranceCompanies;
import com.selberel.curepillbox.util.APIService.model.Laboratories;
import com.selberel.curepillbox.util.APIService.model.Medicines;
import com.selberel.curepillbox.util.APIService.model.Pharmacies;
import com.selberel.curepillbox.util.APIService.model.Physicianes;
import com.selberel.curepillbox.util.MainFragmentManager;
import com.treebo.internetavailabilitychecker.InternetAvailabilityChecker;
import com.treebo.internetavailabilitychecker.InternetConnectivityListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements InternetConnectivityListener so that createDialog can register this object with the
 * checker; the registration is removed when the dialog is dismissed.
 */
public class DataPickerDialog implements InternetConnectivityListener {

    /**
     * These are the title values that the constructor, the load-more handler, the add-new button
     * and the connectivity handler compare against. INSURANCECOMPANY contains a space, so callers
     * must pass exactly that string.
     */
    public final static String MEDICINE = "Medicine";
    public final static String PHYSICIAN = "Physician";
    public final static String LABORATORY = "Laboratory";
    public final static String PHARMACY = "Pharmacy";
    public final static String CAREGIVERCOMPANY = "CaregiverCompany";
    public final static String INSURANCECOMPANY = "Insurance Company";
    /**
     * Only the constructor recognises this value; it then rewrites the title to MEDICINE and sets
     * IsDialogForSideEffect.
     */
    public final static String SIDEEFFECTS = "sideeffects";
    /**
     * Set only for the side-effects title; it hides a card in createDialog and keeps the medicine
     * list out of load-more and reconnect fetches.
     */
    private Boolean IsDialogForSideEffect = false;
    private Context mContext;
    private APIInterface mApiInterface;
    private RecyclerView recyclerDialogData = null;
    private TextView txtNoResult;
    /**
     * After the constructor, mDialogTitle holds the shown title, with side-effects and
     * prescription titles rewritten to MEDICINE, and every later branch compares against it.
     */
    private String mDialogTitle, mPrefMemberID, mPrefMemberToken;
    /**
     * False for a plain MEDICINE title, true for a prescription title and left null otherwise; it
     * picks the medicine category for both the local query and the remote call.
     */
    private Boolean IsPrescript;
    /**
     * The text after the first eight characters of a prescription title; for example, "Medicine17"
     * gives "17", which is used to look up the medication schedule.
     */
    private String prescriptionID;

    private DataPickerSetValuesListener mSetDialogPickerValues;
    private DataPickerDialogStatusListener dataPickerDialogStatusListener;
    /**
     * Rows shown by the adapter, each a Bundle with "Key" (the ID string) and "Obj" (the model, or
     * null for a placeholder). Local loads replace this list with a new one and hand it to
     * syncFinished, while remote replies edit it in place and hand it to notifyDataChanged.
     */
    private ArrayList<Bundle> mBundleArrayList;
    /**
     * Created in createDialog; every loader's onPostExecute and every remote callback dereferences
     * it, so it must exist before any of them run.
     */
    private DataPickerDialogAdapter cca;
    /**
     * Container view ID in which the add-new button puts the create/edit fragment.
     */
    private int mFragContainer;
    /**
     * Starts false and is changed only by onInternetConnectivityChanged. Until the first
     * connectivity event arrives, local loads add no placeholder and load-more fetches nothing.
     */
    private boolean IsInternetCheck;

    CaregiverViewModel mCaregiverViewModel;

    //Constructor
    public DataPickerDialog(Context pContext, String pDialogTitle, DataPickerSetValuesListener setDataPickerValues,
                            DataPickerDialogStatusListener dataDialogStatusListener, int fragContainer) {
        mContext = pContext;
        mDialogTitle = pDialogTitle;
        mFragContainer = fragContainer;
        mSetDialogPickerValues = setDataPickerValues;
        this.dataPickerDialogStatusListener = dataDialogStatusListener;
        mBundleArrayList = new ArrayList<>();
        // The Retrofit service that the getAllRemote methods call.
        mApiInterface = APIClient.getClient().create(APIInterface.class);
        CurePillboxPrefManager curePillboxPrefManager = new CurePillboxPrefManager(mContext);
        // The member ID and token come from the stored patient details and are sent with each
        // remote list call.
        mPrefMemberID = curePillboxPrefManager.getPatientDetail().get("member_id");
        mPrefMemberToken = curePillboxPrefManager.getPatientDetail().get("member_token");

        // Exactly one loader starts here, and createDialog builds the adapter afterwards.
        // AsyncTask posts onPostExecute to the main thread, so when the constructor runs there,
        // the adapter already exists when the rows arrive.
        if (mDialogTitle.equals("Medicine")) {
            IsPrescript = false;
            getAllMedicineForDialog(IsPrescript);

        } else if (mDialogTitle.equals("Physician")) {
            getAllPhysicianForDialog();

        } else if (mDialogTitle.equals("Laboratory")) {
            getAllLaboratoryForDialog();

        } else if (mDialogTitle.equals("Insurance Company")) {
            getAllInsuranceCompanyForDialog();

        } else if (mDialogTitle.equals("Pharmacy")) {
            getAllPharmacyForDialog();

        } else if (mDialogTitle.equals("CaregiverCompany")) {
            getAllCaregiverCompanyForDialog();

        } else if (mDialogTitle.equals("sideeffects")) {
            // Side-effect mode shows the medicine title and uses the medicine add-new branch, but
            // loads all medicines with no prescription split.
            mDialogTitle = "Medicine";
            IsDialogForSideEffect = true;
            getAllMedicineForSideEffects();

        } else if (mDialogTitle.substring(0, 8).equals("Medicine")) {
            prescriptionID = mDialogTitle.substring(8);
            mDialogTitle = "Medicine";
            IsPrescript = true;
            getAllMedicineForDialog(IsPrescript);
            Log.e("IsPrescripted", ": " + IsPrescript);
        }
        // The dialog is built and shown for every title that gets this far; with no loader
        // running, the list stays as the empty list created above.
        createDialog();
    }


    /**
     * Loads laboratories from the local database, passing "0" to the DAO, and turns them into
     * picker rows. The annotation silences the lint check on the inner AsyncTask, which holds a
     * reference to this dialog.
     */
    @SuppressLint("StaticFieldLeak")
    private void getAllLaboratoryForDialog() {
        new AsyncTask<Void, Void, List<Laboratory>>() {
            // Only an initial value: doInBackground overwrites it, and onPostExecute reads its own
            // parameter of the same name instead.
            List<Laboratory> laboratoryList = new ArrayList<>();

            @Override
            protected List<Laboratory> doInBackground(Void... voids) {
                // Runs on the AsyncTask worker thread, so the database query stays off the main
                // thread.
                laboratoryList = CurepillDatabase.getDatabase(mContext).laboratoryDao().getAllLaboratoryList("0");
                return laboratoryList;
            }

            @Override
            protected void onPostExecute(List<Laboratory> laboratoryList) {
                super.onPostExecute(laboratoryList);
                // A fresh list is built instead of clearing the old one, which the adapter may
                // still hold until syncFinished receives the new one.
                mBundleArrayList = new ArrayList<>();
                // A null or empty result still yields one row, Key "000" with a null Obj, so the
                // adapter gets a one-element list.
                if (laboratoryList == null || laboratoryList.size() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Key", "000");
                    bundle.putSerializable("Obj", null);
                    mBundleArrayList.add(bundle);
                    Log.e("Date Picker Dialog", "Empty Laboratory Cursor");
                } else {
                    // Rows keep the DAO's order, with the ID string under Key and the model under
                    // Obj.
                    for (int i = 0; i < laboratoryList.size(); i++) {
                        Laboratory laboratory = laboratoryList.get(i);
                        Bundle bundle = new Bundle();
                        bundle.putString("Key", laboratory.getLaboratoryId());
                        bundle.putSerializable("Obj", laboratory);
                        mBundleArrayList.add(bundle);
                    }
                }
                // The field now refers to the new list object, so it is passed to the adapter
                // explicitly.
                cca.syncFinished(mBundleArrayList);

                //Add Dummy Bundle for the first load
                if (cca.getItemViewType(mBundleArrayList.size() - 1) == 1 && IsInternetCheck) {
                    // Remote responses drop this trailing placeholder, Key "000" with no object,
                    // before appending. It is added only while online and only when the last row
                    // has view type 1.
                    Bundle bundle = new Bundle();
                    bundle.putString("Key", "000");
                    bundle.putSerializable("Obj", null);
                    mBundleArrayList.add(bundle);
                    cca.notifyDataChanged(mBundleArrayList);
                }
            }

        }.execute();
    }

    /**
     * Same row building as the laboratory loader, for physicians queried with "0".
     */
    @SuppressLint("StaticFieldLeak")
    private void getAllPhysicianForDialog() {
        new AsyncTask<Void, Void, List<Physician>>() {
            List<Physician> physicianList = new ArrayList<>();

            @Override
            protected List<Physician> doInBackground(Void... voids) {
                physicianList = CurepillDatabase.getDatabase(mContext).physicianDao().getAllPhysicianList("0");
                return physicianList;
            }

            @Override
            protected void onPostExecute(List<Physician> physicianList) {
                super.onPostExecute(physicianList);
                mBundleArrayList = new ArrayList<>();
                if (physicianList == null || physicianList.size() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Key", "000");
                    bundle.putSerializable("Obj", null);
                    mBundleArrayList.add(bundle);
                    Log.e("Date Picker Dialog", "Empty Physician Cursor");

                } else {
                    for (int i = 0; i < physicianList.size(); i++) {
                        Physician physician = physicianList.get(i);
                        Bundle bundle = new Bundle();
                        bundle.putString("Key", physician.getPhysicianId());
                        bundle.putSerializable("Obj", physician);
                        mBundleArrayList.add(bundle);
                    }

                }
                cca.syncFinished(mBundleArrayList);

                //Add Dummy Bundle for the first load
                if (cca.getItemViewType(mBundleArrayList.size() - 1) == 1 && IsInternetCheck) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Key", "000");
                    bundle.putSerializable("Obj", null);
                    mBundleArrayList.add(bundle);

                    cca.notifyDataChanged(mBundleArrayList);
                }
            }

        }.execute();
    }

    /**
     * Same row building as the laboratory loader, for pharmacies fetched with
     * getAllPharmacyByDeleteStatus("0").
     */
    @SuppressLint("StaticFieldLeak")
    private void getAllPharmacyForDialog() {
        new AsyncTask<Void, Void, List<Pharmacy>>() {
            List<Pharmacy> pharmacyList = new ArrayList<>();

            @Override
            protected List<Pharmacy> doInBackground(Void... voids) {
                pharmacyList = CurepillDatabase.getDatabase(mContext).pharmacyDao().getAllPharmacyByDeleteStatus("0");
                return pharmacyList;
            }

            @Override
            protected void onPostExecute(List<Pharmacy> pharmacyList) {
                super.onPostExecute(pharmacyList);
                mBundleArrayList = new ArrayList<>();
                if (pharmacyList == null || pharmacyList.size() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Key", "000");
                    bundle.putSerializable("Obj", null);
                    mBundleArrayList.add(bundle);
                    Log.e("Date Picker Dialog", "Empty Pharmacy Cursor");

                } else {
                    for (int i = 0; i < pharmacyList.size(); i++) {
                        Pharmacy pharmacy = pharmacyList.get(i);
                        Bundle bundle = new Bundle();
                        bundle.putString("Key", pharmacy.getPharmacyId());
                        bundle.putSerializable("Obj", pharmacy);
                        mBundleArrayList.add(bundle);
                    }
                }
                cca.syncFinished(mBundleArrayList);

                //Add Dummy Bundle for the first load
                if (cca.getItemViewType(mBundleArrayList.size() - 1) == 1 && IsInternetCheck) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Key", "000");
                    bundle.putSerializable("Obj", null);
                    mBundleArrayList.add(bundle);

                    cca.notifyDataChanged(mBundleArrayList);
                }
            }

        }.execute();
    }

    /**
     * Same row building as the laboratory loader, for insurance companies queried with "0".
     */
    @SuppressLint("StaticFieldLeak")
    private void getAllInsuranceCompanyForDialog() {
        new AsyncTask<Void, Void, List<InsuranceCompany>>() {
            List<InsuranceCompany> insuranceCompanyList = new ArrayList<>();

            @Override
            protected List<InsuranceCompany> doInBackground(Void... voids) {
                insuranceCompanyList = CurepillDatabase.getDatabase(mContext).insuranceCompanyDao().getAllInsuranceCompanyList("0");
                return insuranceCompanyList;
            }

            @Override
            protected void onPostExecute(List<InsuranceCompany> insuranceCompanyList) {
                super.onPostExecute(insuranceCompanyList);
                mBundleArrayList = new ArrayList<>();
                if (insuranceCompanyList == null || insuranceCompanyList.size() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Key", "000");
                    bundle.putSerializable("Obj", null);
                    mBundleArrayList.add(bundle);
                    Log.e("Date Picker Dialog", "Empty Laboratory Cursor");

                } else {
                    for (int i = 0; i < insuranceCompanyList.size(); i++) {
                        InsuranceCompany insuranceCompany = insuranceCompanyList.get(i);
                        Bundle bundle = new Bundle();
                        bundle.putString("Key", insuranceCompany.getInsuranceCompanyId());
                        bundle.putSerializable("Obj", insuranceCompany);
                        mBundleArrayList.add(bundle);
                    }
                }
                cca.syncFinished(mBundleArrayList);

                //Add Dummy Bundle for the first load
                if (cca.getItemViewType(mBundleArrayList.size() - 1) == 1 && IsInternetCheck) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Key", "000");
                    bundle.putSerializable("Obj", null);
                    mBundleArrayList.add(bundle);
                    cca.notifyDataChanged(mBundleArrayList);
                }
            }

        }.execute();
    }

    /**
     * Same row building as the laboratory loader, for caregiver companies queried with "0".
     */
    @SuppressLint("StaticFieldLeak")
    private void getAllCaregiverCompanyForDialog() {
        new AsyncTask<Void, Void, List<CaregiverCompany>>() {
            List<CaregiverCompany> caregiverCompanyList = new ArrayList<>();

            @Override
            protected List<CaregiverCompany> doInBackground(Void... voids) {
                caregiverCompanyList = CurepillDatabase.getDatabase(mContext).careGiverCompanyDao().getAllCaregiverCompaniesList("0");
                return caregiverCompanyList;
            }

            @Override
            protected void onPostExecute(List<CaregiverCompany> caregiverCompanyList) {
                super.onPostExecute(caregiverCompanyList);
                mBundleArrayList = new ArrayList<>();
                if (caregiverCompanyList == null || caregiverCompanyList.size() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Key", "000");
                    bundle.putSerializable("Obj", null);
                    mBundleArrayList.add(bundle);
                    Log.e("Date Picker Dialog", "Empty CaregiverCompany Cursor");

                } else {
                    for (int i = 0; i < caregiverCompanyList.size(); i++) {
                        CaregiverCompany caregiverCompany = caregiverCompanyList.get(i);
                        Bundle bundle = new Bundle();
                        bundle.putString("Key", caregiverCompany.getCareGiverCompanyId());
                        bundle.putSerializable("Obj", caregiverCompany);
                        mBundleArrayList.add(bundle);
                    }
                }
                cca.syncFinished(mBundleArrayList);

                //Add Dummy Bundle for the first load
                if (cca.getItemViewType(mBundleArrayList.size() - 1) == 1 && IsInternetCheck) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Key", "000");
                    bundle.putSerializable("Obj", null);
                    mBundleArrayList.add(bundle);
                    cca.notifyDataChanged(mBundleArrayList);
                }
            }

        }.execute();
    }

    /**
     * Loads every medicine with the "0" filter, with no prescription split. On an empty result it
     * adds no row and shows the no-result text instead. It never appends a placeholder, because
     * side-effect lists are never fetched remotely.
     */
    @SuppressLint("StaticFieldLeak")
    private void getAllMedicineForSideEffects() {
        new AsyncTask<Void, Void, List<Medicine>>() {
            List<Medicine> medicineList = new ArrayList<>();

            @Override
            protected List<Medicine> doInBackground(Void... voids) {
                medicineList = CurepillDatabase.getDatabase(mContext).medicineDao().getAllMedicineList("0");
                return medicineList;
            }

            @Override
            protected void onPostExecute(List<Medicine> medicineList) {
                super.onPostExecute(medicineList);
                mBundleArrayList = new ArrayList<>();
                if (medicineList == null || medicineList.size() == 0) {
                    // createDialog hides this text, so an empty side-effects load is the only path
                    // in this class that shows it.
                    txtNoResult.setVisibility(View.VISIBLE);
                    Log.e("Date Picker Dialog", "Empty Medicine Cursor");

                } else {
                    for (int i = 0; i < medicineList.size(); i++) {
                        Medicine medicine = medicineList.get(i);
                        Bundle bundle = new Bundle();
                        bundle.putString("Key", medicine.getMedicineId());
                        bundle.putSerializable("Obj", medicine);
                        mBundleArrayList.add(bundle);
                    }
                }
                // The list may be empty here, unlike in the other loaders, which always pass at
                // least one row.
                cca.syncFinished(mBundleArrayList);
            }

        }.execute();
    }


    /**
     * The parameter shadows the field of the same name. The DAO's second argument is "0" for a
     * prescription list and "1" otherwise, the same category that getAllRemoteMedicine sends.
     */
    @SuppressLint("StaticFieldLeak")
    private void getAllMedicineForDialog(Boolean IsPrescript) {
        new AsyncTask<Void, Void, List<Medicine>>() {
            List<Medicine> medicineList = new ArrayList<>();

            @Override
            protected List<Medicine> doInBackground(Void... voids) {
                MedicineDao dao = CurepillDatabase.getDatabase(mContext).medicineDao();
                if (IsPrescript) {
                    // If prescriptionID were null, the initial empty list would be returned and
                    // onPostExecute would add the "000" row.
                    if (prescriptionID != null) {
                        // The schedule is looked up by the prescription ID with the "0" filter,
                        // and its medicine ID decides which listed medicine is removed.
                        final MedicationSchedule medicationSchedule = CurepillDatabase.getDatabase(mContext).medicationScheduleDao().getAllMedicationScheduleByAppointmentID("0", prescriptionID);
                        medicineList = dao.getAllMedicineListBYIsPrescripted("0", "0");
                        // With no schedule for this prescription, the full prescription-category
                        // list is returned.
                        if (medicationSchedule != null) {
                            for (int i = 0; i < medicineList.size(); i++) {
                                // A medicine whose ID equals the schedule's medicine ID is removed
                                // from the returned list, so it is not offered in the picker.
                                if (medicationSchedule.getMedicationScheduleMedicineId().equals(medicineList.get(i).getMedicineId())) {
                                    medicineList.remove(i);

                                }
                            }
                        }
                    }
                } else {
                    medicineList = dao.getAllMedicineListBYIsPrescripted("0", "1");
                }

                return medicineList;
            }

            @Override
            protected void onPostExecute(List<Medicine> medicineList) {
                super.onPostExecute(medicineList);
                // From here on, the steps match the laboratory loader: build rows or a single
                // "000" row, pass them to the adapter, then possibly add the placeholder.
                mBundleArrayList = new ArrayList<>();
                if (medicineList == null || medicineList.size() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Key", "000");
                    bundle.putSerializable("Obj", null);
                    mBundleArrayList.add(bundle);
                    Log.e("Date Picker Dialog", "Empty MEdicine Cursor");
                } else {
                    for (int i = 0; i < medicineList.size(); i++) {
                        Medicine medicine = medicineList.get(i);
                        Bundle bundle = new Bundle();
                        bundle.putString("Key", medicine.getMedicineId());
                        bundle.putSerializable("Obj", medicine);
                        mBundleArrayList.add(bundle);
                    }
                }
                cca.syncFinished(mBundleArrayList);

                //Add Dummy Bundle for the first load
                if (cca.getItemViewType(mBundleArrayList.size() - 1) == 1 && IsInternetCheck) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Key", "000");
                    bundle.putSerializable("Obj", null);
                    mBundleArrayList.add(bundle);

                    cca.notifyDataChanged(mBundleArrayList);
                }

            }


        }.execute();

    }

    //Creating a Dialog
    private void createDialog() {
        // The dialog uses the device's full-screen light theme without an action bar, and its
        // layout is set on the window.
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        dialog.getWindow().setContentView(R.layout.dialog_data_picker);

        TextView txtDialogTitle = (TextView) dialog.findViewById(R.id.txtDialogTitle);
        // txtNoResult and recyclerDialogData are stored in fields because the loaders and the
        // load-more handler use them after this method returns.
        txtNoResult = (TextView) dialog.findViewById(R.id.txtNoResult);
        Button btnDialogAddNew = (Button) dialog.findViewById(R.id.btnDialogAddNew);
        EditText edtDialogSearch = (EditText) dialog.findViewById(R.id.edtDialogSearch);
        ImageView imgDialogClearSearchQuery = dialog.findViewById(R.id.imgDialogClearSearchQuery);
        recyclerDialogData = (RecyclerView) dialog.findViewById(R.id.recyclerDialogData);
        CardView rl_query_holder = dialog.findViewById(R.id.rl_query_holder);

        txtDialogTitle.setText(mDialogTitle);
        // The cast assumes the RecyclerView sits in a FrameLayout. Forcing WRAP_CONTENT lets the
        // list take only the height of its rows.
        FrameLayout.LayoutParams mParam = (FrameLayout.LayoutParams) recyclerDialogData.getLayoutParams();
        CardView card_view_next_to_physician_contact_details = dialog.findViewById(R.id.card_view_next_to_physician_contact_details);
        mParam.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        recyclerDialogData.setLayoutParams(mParam);
        // The checker is initialised with this context, and this object listens until dismissal,
        // so reconnects reload lists only while the dialog is open.
        InternetAvailabilityChecker.init(mContext);
        InternetAvailabilityChecker mInternetAvailabilityChecker = InternetAvailabilityChecker.getInstance();
        mInternetAvailabilityChecker.addInternetConnectivityListener(this);
        dialog.setOnDismissListener(d -> mInternetAvailabilityChecker.removeInternetConnectivityChecker(this));
        // Side-effect mode hides this card.
        if (IsDialogForSideEffect) {
            card_view_next_to_physician_contact_details.setVisibility(View.GONE);
        }

        recyclerDialogData.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets the current row list along with the search box, the clear icon, the
        // no-result text, the dialog, the title, the picker callback and the RecyclerView itself.
        cca = new DataPickerDialogAdapter(mContext, mBundleArrayList, rl_query_holder, edtDialogSearch,
                imgDialogClearSearchQuery, txtNoResult, dialog, mDialogTitle, mSetDialogPickerValues, recyclerDialogData);
        recyclerDialogData.setAdapter(cca);

        // Hidden at start; a loader that finishes later can still show it.
        txtNoResult.setVisibility(View.GONE);

        // Scroll Listener used for implementing endless recycler view
        cca.setOnLoadMoreListener(() -> {
            recyclerDialogData.post(() -> {
                // Offline, load-more does nothing. The MEDICINE branch excludes side-effect mode,
                // so that list is never fetched remotely.
                if (IsInternetCheck) {
                    if (LABORATORY.equals(mDialogTitle)) {
                        getAllRemoteLaboratory();
                    } else if (INSURANCECOMPANY.equals(mDialogTitle)) {
                        getAllRemoteInsuranceCompany();
                    } else if (CAREGIVERCOMPANY.equals(mDialogTitle)) {
                        getAllRemoteCaregiverCompany();
                    } else if (MEDICINE.equals(mDialogTitle) && !IsDialogForSideEffect) {
                        getAllRemoteMedicine();
                    } else if (PHYSICIAN.equals(mDialogTitle)) {
                        getAllRemotePhysician();
                    } else if (PHARMACY.equals(mDialogTitle)) {
                        getAllRemotePharmacy();
                    }
                }
            });
        });


        // Each branch opens the create/edit fragment for the current title with 3 as its first
        // argument, hands it the status listener, puts it in mFragContainer and dismisses the
        // dialog. The cast requires the context to be an Activity.
        btnDialogAddNew.setOnClickListener(v -> {
            if (mDialogTitle.equals(MEDICINE)) {

                // Medicine is the only branch that passes a new model object and the prescription
                // flag; the other branches pass null.
                AddEditMedicineFragment addEditMedicineFragment = AddEditMedicineFragment.newInstance(3, new Medicine(), IsPrescript);
                addEditMedicineFragment.setDialogStatusListener(dataPickerDialogStatusListener);
                MainFragmentManager mFrafmentManager = new MainFragmentManager((Activity) mContext);
                mFrafmentManager.setReplaceFragment(addEditMedicineFragment, mFragContainer, "FragCreateEditMedicine");
                dialog.dismiss();

            } else if (mDialogTitle.equals(PHYSICIAN)) {
                PhysicianCreateEditFragment physicianCreateEditFragment = PhysicianCreateEditFragment.newInstance(3, null);
                physicianCreateEditFragment.setDialogStatusListener(dataPickerDialogStatusListener);
                MainFragmentManager mFrafmentManager = new MainFragmentManager((Activity) mContext);
                mFrafmentManager.setReplaceFragment(physicianCreateEditFragment, mFragContainer, "FragCreateEditPhysician");
                dialog.dismiss();

            } else if (mDialogTitle.equals(INSURANCECOMPANY)) {
                InsuranceCompanyCreateEditFragment insuranceCompanyCreateEditFragment = InsuranceCompanyCreateEditFragment.newInstance(3, null);
                insuranceCompanyCreateEditFragment.setDialogStatusListener(dataPickerDialogStatusListener);
                MainFragmentManager mFrafmentManager = new MainFragmentManager((Activity) mContext);
                mFrafmentManager.setReplaceFragment(insuranceCompanyCreateEditFragment, mFragContainer, "FragCreateEditInsuranceCompany");
                dialog.dismiss();

            } else if (mDialogTitle.equals(CAREGIVERCOMPANY)) {
                CareGiverCompanyCreateEditFragment mCareGiverCompanyCreateEditFragment = CareGiverCompanyCreateEditFragment.newInstance(3, null);
                mCareGiverCompanyCreateEditFragment.setDialogStatusListener(dataPickerDialogStatusListener);
                MainFragmentManager mFrafmentManager = new MainFragmentManager((Activity) mContext);
                mFrafmentManager.setReplaceFragment(mCareGiverCompanyCreateEditFragment, mFragContainer, "FragCreateEditCaregiverCompany");
                dialog.dismiss();


            } else if (mDialogTitle.equals(PHARMACY)) {
                PharmacyCreateEditFragment pharmacyCreateEditFragment = PharmacyCreateEditFragment.newInstance(3, null);
                pharmacyCreateEditFragment.setDialogStatusListener(dataPickerDialogStatusListener);
                MainFragmentManager mFrafmentManager = new MainFragmentManager((Activity) mContext);
                mFrafmentManager.setReplaceFragment(pharmacyCreateEditFragment, mFragContainer, "FragCreateEditPharmacy");
                dialog.dismiss();


            } else if (mDialogTitle.equals(LABORATORY)) {
                LaboratoryCreateEditFragment laboratoryCreateEdit = LaboratoryCreateEditFragment.newInstance(3, null);
                laboratoryCreateEdit.setDialogStatusListener(dataPickerDialogStatusListener);
                MainFragmentManager mFrafmentManager = new MainFragmentManager((Activity) mContext);
                mFrafmentManager.setReplaceFragment(laboratoryCreateEdit, mFragContainer, "FragCreateEditLaboratory");
                dialog.dismiss();
            }


        });

        // The dialog appears at once, and rows arrive later when a loader or remote reply
        // finishes.
        dialog.show();

    }

    /**
     * Removes the placeholder that a local load appends while online. A reply may come when there
     * is none: before the first local load, or after another reply (load-more) took it.
     */
    private void removeDummyBundle() {
        int last = mBundleArrayList.size() - 1;
        // Only the last row is checked, and only for a null Obj. For example, [lab A, "000"/null]
        // becomes [lab A]. An empty local load's single "000" row is removed the same way, so an
        // empty table plus an empty reply leaves no rows.
        if (last >= 0 && mBundleArrayList.get(last).getSerializable("Obj") == null) {
            mBundleArrayList.remove(last);
        }
    }

    /** Whether a row with this ID is already listed. */
    private boolean isListed(String key) {
        // Linear scan over all rows, so a reply of n items against m listed rows costs up to n × m
        // comparisons. Remote rows store Key with putSerializable, but the value is the ID String,
        // so getString still reads it.
        for (Bundle bundle : mBundleArrayList) {
            if (key.equals(bundle.getString("Key"))) {
                return true;
            }
        }
        return false;
    }

    private void getAllRemoteLaboratory() {
        // On Android, Retrofit delivers onResponse and onFailure on the main thread, so the row
        // list and adapter are changed there, and the DAO lookups below run there too.
        mApiInterface.GetAllLaboratoryList(mPrefMemberID, mPrefMemberToken).enqueue(new Callback<Laboratories>() {
            @Override
            public void onResponse(Call<Laboratories> call, Response<Laboratories> response) {
                //Removing the dummy Bundle
                removeDummyBundle();
                // The adapter is told about the removal before the body is checked, so the
                // placeholder disappears even when the reply brings nothing.
                cca.notifyDataChanged(mBundleArrayList);
                Laboratories laboratories = response.body();
                // Retrofit leaves body() null for an unsuccessful HTTP response; then nothing is
                // appended.
                if (laboratories == null) return;
                LaboratoryDao mLaboratoryDao = CurepillDatabase.getDatabase(mContext).laboratoryDao();
                ArrayList<Laboratory> laboratoryArrayList = (ArrayList<Laboratory>) laboratories.getAllLaboratories();
                // A null or empty list appends nothing and skips the second refresh.
                if (laboratoryArrayList != null && laboratoryArrayList.size() > 0) {
                    for (int i = 0; laboratoryArrayList.size() > i; i++) {
                        // A remote row is appended only when its ID is neither in the local table
                        // nor already listed (a load-more reply brings the whole list again).
                        Laboratory mLaboratory = mLaboratoryDao.getAllLaboratoryByLabID(laboratoryArrayList.get(i).getLaboratoryId());
                        if (mLaboratory == null && !isListed(laboratoryArrayList.get(i).getLaboratoryId())) {
                            // For example, with local IDs {L1}, listed rows {L1, L2} and a reply
                            // {L1, L2, L3}, only L3 is appended, at the end of the list.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("Key", laboratoryArrayList.get(i).getLaboratoryId());
                            bundle.putSerializable("Obj", laboratoryArrayList.get(i));
                            mBundleArrayList.add(bundle);
                        }
                    }
                    // One refresh after the loop covers all appended rows.
                    cca.notifyDataChanged(mBundleArrayList);
                }
            }

            // A failed call changes nothing, so rows stay as they were.
            @Override
            public void onFailure(Call<Laboratories> call, Throwable t) {


            }
        });
    }


    private void getAllRemoteInsuranceCompany() {
        // Same flow as the laboratory fetch, for insurance companies.
        mApiInterface.GetAllInsuranceCompaniesList(mPrefMemberID, mPrefMemberToken).enqueue(new Callback<InsuranceCompanies>() {
            @Override
            public void onResponse(Call<InsuranceCompanies> call, Response<InsuranceCompanies> response) {
                //Removing the dummy Bundle
                removeDummyBundle();
                cca.notifyDataChanged(mBundleArrayList);
                InsuranceCompanies insuranceCompany = response.body();
                // A null body ends the reply after the placeholder is gone.
                if (insuranceCompany == null) return;
                InsuranceCompanyDao mInsuranceCompanyDao = CurepillDatabase.getDatabase(mContext).insuranceCompanyDao();
                ArrayList<InsuranceCompany> insuranceCompanies = (ArrayList<InsuranceCompany>) insuranceCompany.getAllInsuranceCompany();
                if (insuranceCompanies != null && insuranceCompanies.size() > 0) {
                    for (int i = 0; insuranceCompanies.size() > i; i++) {
                        // As with laboratories, a remote row is appended only when its ID is not
                        // stored locally nor already listed.
                        InsuranceCompany company = mInsuranceCompanyDao.getAllInsuranceCompanyByID(insuranceCompanies.get(i).getInsuranceCompanyId());
                        if (company == null && !isListed(insuranceCompanies.get(i).getInsuranceCompanyId())) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("Key", insuranceCompanies.get(i).getInsuranceCompanyId());
                            bundle.putSerializable("Obj", insuranceCompanies.get(i));
                            mBundleArrayList.add(bundle);
                        }
                    }
                    cca.notifyDataChanged(mBundleArrayList);
                }
            }

            @Override
            public void onFailure(Call<InsuranceCompanies> call, Throwable t) {


            }
        });
    }

    private void getAllRemoteCaregiverCompany() {
        // Same flow as the laboratory fetch, for caregiver companies; the reply body is also
        // logged.
        mApiInterface.GetAllCaregiverCompaniesList(mPrefMemberID, mPrefMemberToken).enqueue(new Callback<CaregiverCompanies>() {
            @Override
            public void onResponse(Call<CaregiverCompanies> call, Response<CaregiverCompanies> response) {
                //Removing the dummy Bundle
                removeDummyBundle();
                cca.notifyDataChanged(mBundleArrayList);
                CaregiverCompanies caregiverCompanies = response.body();
                if (caregiverCompanies == null) return;
                Log.e("CaregiverComapny", "" + caregiverCompanies.toString());
                CareGiverCompanyDao mCareGiverCompanyDao = CurepillDatabase.getDatabase(mContext).careGiverCompanyDao();
                ArrayList<CaregiverCompany> mArrayList = (ArrayList<CaregiverCompany>) caregiverCompanies.getAllCaregiverCompany();
                if (mArrayList != null && mArrayList.size() > 0) {
                    for (int i = 0; mArrayList.size() > i; i++) {
                        CaregiverCompany mInsuranceCompany = mCareGiverCompanyDao.getAllCaregiverCompanyByID(mArrayList.get(i).getCareGiverCompanyId());
                        // A caregiver company found in the local table or already listed is
                        // skipped.
                        if (mInsuranceCompany == null && !isListed(mArrayList.get(i).getCareGiverCompanyId())) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("Key", mArrayList.get(i).getCareGiverCompanyId());
                            bundle.putSerializable("Obj", mArrayList.get(i));
                            mBundleArrayList.add(bundle);
                        }
                    }
                    cca.notifyDataChanged(mBundleArrayList);
                }
            }

            // A failed call changes nothing, so rows stay as they were.
            @Override
            public void onFailure(Call<CaregiverCompanies> call, Throwable t) {


            }
        });
    }

    private void getAllRemoteMedicine() {
        // Sends the app's medicine_category: "0" for a prescription list and "1" otherwise.
        mApiInterface.GetAllMedicinesList(mPrefMemberID, mPrefMemberToken, IsPrescript ? "0" : "1").enqueue(new Callback<Medicines>() {
            @Override
            public void onResponse(Call<Medicines> call, Response<Medicines> response) {
                //Removing the dummy Bundle
                removeDummyBundle();
                cca.notifyDataChanged(mBundleArrayList);
                // A null body ends the reply after the placeholder is gone.
                Medicines medicine = response.body();
                if (medicine == null) return;
                MedicineDao mMedicineDao = CurepillDatabase.getDatabase(mContext).medicineDao();
                ArrayList<Medicine> medicineArrayList = (ArrayList<Medicine>) medicine.getAllMedicine();
                if (medicineArrayList != null && medicineArrayList.size() > 0) {
                    for (int i = 0; medicineArrayList.size() > i; i++) {

                        // As with laboratories, a remote medicine is appended only when its ID is
                        // not stored locally nor already listed.
                        Medicine mMedicine = mMedicineDao.getAllMedicineByID(medicineArrayList.get(i).getMedicineId());
                        if (mMedicine == null && !isListed(medicineArrayList.get(i).getMedicineId())) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("Key", medicineArrayList.get(i).getMedicineId());
                            bundle.putSerializable("Obj", medicineArrayList.get(i));
                            mBundleArrayList.add(bundle);
                        }
                    }
                    // Appended medicines come after the local ones, whose category the loader
                    // chose with the same flag.
                    cca.notifyDataChanged(mBundleArrayList);
                }

            }

            // A failed call changes nothing, so rows stay as they were.
            @Override
            public void onFailure(Call<Medicines> call, Throwable t) {


            }
        });
    }

    private void getAllRemotePhysician() {
        // Same flow as the laboratory fetch, for physicians.
        mApiInterface.GetAllPhysicianList(mPrefMemberID, mPrefMemberToken).enqueue(new Callback<Physicianes>() {
            @Override
            public void onResponse(Call<Physicianes> call, Response<Physicianes> response) {
                //Removing the dummy Bundle
                removeDummyBundle();
                cca.notifyDataChanged(mBundleArrayList);
                Physicianes mPhysicians = response.body();
                if (mPhysicians == null) return;
                PhysicianDao mPhysicianDao = CurepillDatabase.getDatabase(mContext).physicianDao();
                ArrayList<Physician> mArrayList = (ArrayList<Physician>) mPhysicians.getAllPhysicianes();
                if (mArrayList != null && mArrayList.size() > 0) {
                    for (int i = 0; mArrayList.size() > i; i++) {

                        Physician mPhysician = mPhysicianDao.getAllPhysicianByID(mArrayList.get(i).getPhysicianId());
                        // A physician already stored locally is only logged and is not appended.
                        if (mPhysician != null) {
                            Log.e("Physician", mPhysician.toString() + "");
                        }
                        // As with laboratories, only physicians missing from the local table and
                        // the list are appended.
                        if (mPhysician == null && !isListed(mArrayList.get(i).getPhysicianId())) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("Key", mArrayList.get(i).getPhysicianId());
                            bundle.putSerializable("Obj", mArrayList.get(i));
                            mBundleArrayList.add(bundle);
                        }
                    }
                    cca.notifyDataChanged(mBundleArrayList);
                }
            }


            @Override
            public void onFailure(Call<Physicianes> call, Throwable t) {


            }
        });
    }

    private void getAllRemotePharmacy() {
        // Same flow as the laboratory fetch, for pharmacies.
        mApiInterface.GetAllPharmacyList(mPrefMemberID, mPrefMemberToken).enqueue(new Callback<Pharmacies>() {
            @Override
            public void onResponse(Call<Pharmacies> call, Response<Pharmacies> response) {
                //Removing the dummy Bundle
                removeDummyBundle();
                cca.notifyDataChanged(mBundleArrayList);
                Pharmacies pharmacies = response.body();
                if (pharmacies == null) return;
                PharmacyDao mPharmacyDao = CurepillDatabase.getDatabase(mContext).pharmacyDao();
                ArrayList<Pharmacy> mArrayList = (ArrayList<Pharmacy>) pharmacies.getAllPharmacies();
                if (mArrayList != null && mArrayList.size() > 0) {
                    for (int i = 0; mArrayList.size() > i; i++) {
                        // As with laboratories, only pharmacies missing from the local table and
                        // the list are appended.
                        Pharmacy mPharmacy = mPharmacyDao.getAllPharmacyByID(mArrayList.get(i).getPharmacyId());
                        if (mPharmacy == null && !isListed(mArrayList.get(i).getPharmacyId())) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("Key", mArrayList.get(i).getPharmacyId());
                            bundle.putSerializable("Obj", mArrayList.get(i));
                            mBundleArrayList.add(bundle);
                        }
                    }
                    cca.notifyDataChanged(mBundleArrayList);
                }
            }

            // A failed call changes nothing, so rows stay as they were.
            @Override
            public void onFailure(Call<Pharmacies> call, Throwable t) {


            }
        });
    }


    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        // The flag is set before the reload so that the local load's placeholder check and later
        // load-more requests see the new state.
        IsInternetCheck = isConnected;
        Log.e("IsNetworkAvailabale", "" + isConnected);
        if (IsInternetCheck) {
            // Each connect event first reloads local rows, which replaces mBundleArrayList and may
            // append the placeholder. It then starts the remote fetch, whose response removes the
            // placeholder.
            if (LABORATORY.equals(mDialogTitle)) {
                getAllLaboratoryForDialog();  // Reloading local data
                getAllRemoteLaboratory(); // Fetching new  data
            } else if (INSURANCECOMPANY.equals(mDialogTitle)) {
                getAllInsuranceCompanyForDialog();
                getAllRemoteInsuranceCompany();
            } else if (CAREGIVERCOMPANY.equals(mDialogTitle)) {
                getAllCaregiverCompanyForDialog();
                getAllRemoteCaregiverCompany();
            } else if (MEDICINE.equals(mDialogTitle) && !IsDialogForSideEffect) {
                // The reload replaces the row list, so remote rows from an earlier fetch are
                // dropped and added again by the new reply.
                getAllMedicineForDialog(IsPrescript);
                getAllRemoteMedicine();
            } else if (PHYSICIAN.equals(mDialogTitle)) {
                getAllPhysicianForDialog();
                getAllRemotePhysician();
            } else if (PHARMACY.equals(mDialogTitle)) {
                getAllPharmacyForDialog();
                getAllRemotePharmacy();
            }
        } else {
            // Going offline only shows a toast, and rows already listed, including remote ones,
            // stay.
            Toast.makeText(mContext, "No Internet Connection!", Toast.LENGTH_SHORT).show();
        }

    }
}
