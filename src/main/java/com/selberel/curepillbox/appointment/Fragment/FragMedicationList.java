/*
 * Shows the medication schedule of one appointment, identified by an id string, under a header
 * with the prescription's date, purpose and physician. onCreate makes a fragment-scoped
 * AppointmentViewModel and fetches the prescription by id through a call that returns it directly.
 * onViewCreated observes the schedule list, binds the adapter, fills the header and wires the add
 * button. Row actions and the add button go straight to the host activity through
 * OnMedicationListFragInteractionListener, which onAttach requires. Touching any non-text view
 * hides the soft keyboard.
 */
package com.selberel.curepillbox.appointment.Fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.model.Joinmodel.AppointmentPrescriptionAndPhysician;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.MedicationScheduleAndMedicine;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.appointment.Adapter.AdptMedicineNewPrescriptionMedicationList;
import com.selberel.curepillbox.appointment.viewmodel.AppointmentViewModel;
import com.selberel.curepillbox.util.DateConverter;

import java.util.List;

public class FragMedicationList extends Fragment implements View.OnClickListener{

    /**
     * The key is "Object", but the value stored under it is the appointment id string.
     */
    private static final String ARG_APPOINTMENT_ID = "Object";

    private AppointmentViewModel mAppointmentViewModel;
    private AdptMedicineNewPrescriptionMedicationList mAdptMedicineNewPrescriptionMedicationList;
    private OnMedicationListFragInteractionListener mListener;
    private FloatingActionButton mBtn_new_prescription_add_more_med_list;
    MedicationScheduleAndMedicine medicationScheduleAndMedicine;
    private LinearLayout mLay_emptystate_medication_list;
    Toolbar toolbar;
    ConstraintLayout constraint_new_prescription_new_medicationlist;
    private String appoitmentID;
    private AppointmentPrescriptionAndPhysician prescriptionObj;
    private TabLayout mAppointmentTabLayout;

    /**
     * Contract the host activity implements; the adapter receives the host directly, so row taps
     * reach it without passing through this fragment.
     */
    public interface OnMedicationListFragInteractionListener {
        public int EDIT_TAG = 0;
        public int DELETE_TAG = 1;
        public int VIEW_TAG = 2;
        /**
         * ADDMORE equals EDIT_TAG at 0; onClick sends it as the position for the add button.
         */
        public int ADDMORE = 0;


        void onMedicationListFragInteraction(MedicationScheduleAndMedicine MedicationScheduleAndMedicine, int Position, String Tag);
        void onMedicationListFragFabInteraction(String appointmentID, int position);

    }

    public static FragMedicationList newInstance(String appointmentID){
        FragMedicationList fragment = new FragMedicationList();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_APPOINTMENT_ID, appointmentID);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so this is a separate instance from the activity-scoped
        // ViewModel used by the appointment tabs.
        mAppointmentViewModel = ViewModelProviders.of(this).get(AppointmentViewModel.class);

        if(getArguments() != null){
            appoitmentID = getArguments().getString(ARG_APPOINTMENT_ID);
            // prescriptionObj is set only when arguments exist; onViewCreated reads it to fill the
            // header.
            prescriptionObj = getPrescription(appoitmentID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       return inflater.inflate(R.layout.lay_medicine_new_prescription_medicationlist, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = view.getContext();

        medicationScheduleAndMedicine = new MedicationScheduleAndMedicine();

        // Installs the activity's toolbar as its action bar, which lets onResume set the
        // "Medication" title.
        mAppointmentTabLayout = (TabLayout)getActivity().findViewById(R.id.tabs_appointment);
        toolbar = (Toolbar)getActivity().findViewById(R.id.toolbar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);

        mBtn_new_prescription_add_more_med_list = (FloatingActionButton)view.findViewById(R.id.Btn_new_prescription_add_more_med_list);
        RecyclerView recyclerViewSchedule = (RecyclerView) view.findViewById(R.id.recycler_new_prescription_med_list);
        TextView txt_median_list_prescription_date = (TextView)view.findViewById(R.id.txt_medication_list_prescription_date);
        TextView txt_median_list_prescription_title = (TextView)view.findViewById(R.id.txt_medication_list_prescription_title);
        TextView txt_median_list_prescription_physican = (TextView)view.findViewById(R.id.txt_medication_list_prescription_physician);

        mLay_emptystate_medication_list = (LinearLayout)view.findViewById(R.id.lay_emptystate_medication_list);

        recyclerViewSchedule.setLayoutManager(new LinearLayoutManager(context));
        constraint_new_prescription_new_medicationlist = (ConstraintLayout) view.findViewById(R.id.constraint_new_prescription_new_medicationlist);

        // The observer is registered before the adapter is created below. LiveData delivers only
        // once the view lifecycle is at least STARTED, after onViewCreated returns, so the adapter
        // exists by the first onChanged.
        mAppointmentViewModel.getMedicationScheduleByAppointment(appoitmentID).observe(getViewLifecycleOwner(), new Observer<List<MedicationScheduleAndMedicine>>() {
            @Override
            public void onChanged(@Nullable List<MedicationScheduleAndMedicine> medicationScheduleAndMedicines) {
                mAdptMedicineNewPrescriptionMedicationList.setMedicationScheduleList(medicationScheduleAndMedicines);

                // An empty schedule shows the empty-state layout and a non-empty one hides it.
                if(medicationScheduleAndMedicines.size() <= 0){
                    mLay_emptystate_medication_list.setVisibility(View.VISIBLE);

                } else {
                    mLay_emptystate_medication_list.setVisibility(View.GONE);
                }

            }
        });
        // mListener was set in onAttach, which runs before this, so the adapter gets the host
        // activity as its row-action listener.
        mAdptMedicineNewPrescriptionMedicationList = new AdptMedicineNewPrescriptionMedicationList(mListener, "FragPrescriptionNewMedication");
        recyclerViewSchedule.setAdapter(mAdptMedicineNewPrescriptionMedicationList);

        // The stored date-time is parsed into a Calendar and then formatted with style 1 for the
        // header.
        txt_median_list_prescription_date.setText(DateConverter.convertToSimpleFormat(DateConverter.convertToCalendarFormat(String.valueOf(prescriptionObj.getApointmentPrescriptionDateTime())), 1));
        txt_median_list_prescription_title.setText(prescriptionObj.getAppointmentPrescriptionPurpose());
        txt_median_list_prescription_physican.setText(prescriptionObj.getAppointmentPrescriptionPhysicianName());
        mBtn_new_prescription_add_more_med_list.setOnClickListener(this);
        // Starts the keyboard-hiding setup from the root layout so every view below it is covered.
        setupUI(constraint_new_prescription_new_medicationlist);
    }

    /**
     * Walks the view tree recursively: every view except an EditText gets a touch listener that
     * hides the keyboard, and each ViewGroup recurses into its children, so text fields keep
     * normal touch handling.
     */
    public void setupUI(View view) {

        //Set up touch listener for non-text box views to hide keyboard.
        if(!(view instanceof EditText)) {

            view.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {

                    hideSoftKeyboard();
                    // Returning false leaves the touch event unconsumed, so clicks and scrolling
                    // on the same view still work.
                    return false;
                }

            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    //to hide virtual keyboard
    public void hideSoftKeyboard() {
        // With no focused view there is no window token to pass, so nothing is hidden.
        if(getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    private AppointmentPrescriptionAndPhysician getPrescription(String appointmentID){
        return mAppointmentViewModel.getAppointmentPrescriptionForMEdicationFragByID(appointmentID);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The action bar can be null, and setting the title is skipped in that case.
        if(((AppCompatActivity)getActivity()).getSupportActionBar() != null)
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Medication");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the interface, otherwise attaching throws, since both the
        // adapter and onClick depend on mListener.
        if (context instanceof OnMedicationListFragInteractionListener) {
            mListener = (OnMedicationListFragInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops the fragment from holding the activity after detach.
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // On destroy the activity's tab bar is left hidden, and the add button is hidden as well.
        mAppointmentTabLayout.setVisibility(View.GONE);
        mBtn_new_prescription_add_more_med_list.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        switch (viewID){
            case R.id.Btn_new_prescription_add_more_med_list:
                // The host receives the appointment id and ADDMORE (0) as the position for adding
                // another medication.
                mListener.onMedicationListFragFabInteraction(appoitmentID, mListener.ADDMORE);
                break;
        }
    }
}
