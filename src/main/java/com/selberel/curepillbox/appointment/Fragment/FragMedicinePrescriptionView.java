/*
 * Shows one saved appointment prescription: its purpose, physician, date and a picture read from
 * external storage, plus a bottom sheet listing the medication schedules linked to it. The
 * prescription arrives serialized in the arguments from newInstance. onCreate then swaps it for a
 * live copy observed from AppointmentViewModel by its id, and updatePrescriptionUI redraws the
 * header from whichever copy is current. onViewCreated wires the bottom sheet, which trades a
 * collapsed label for a details panel by scaling the two, and feeds the observed medication list
 * into the adapter. Button clicks go to the host activity through two listener interfaces that
 * onAttach requires it to implement; the activity's tab bar and add button are hidden in onResume
 * and restored in onDestroy.
 */
package com.selberel.curepillbox.appointment.Fragment;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.CurePillboxPrefManager;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.AppointmentPrescriptionAndPhysician;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.MedicationScheduleAndMedicine;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.appointment.Adapter.AdptMedicineNewPrescriptionMedicationList;
import com.selberel.curepillbox.appointment.viewmodel.AppointmentViewModel;
import com.selberel.curepillbox.util.BitmapSettings;
import com.selberel.curepillbox.util.DateConverter;

import java.util.Calendar;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class FragMedicinePrescriptionView extends Fragment implements View.OnClickListener {

    /**
     * Bundle key under which newInstance stores the serialized prescription and onCreate reads it
     * back.
     */
    private static final String ARG_DATA_OBJECT = "objectToBeEdited";
    private Context mContext;

    private AppointmentViewModel mAppointmentViewModel;
    /**
     * prescriptionObj is the prescription being shown: first the argument copy, then each value
     * the view model emits for its id.
     */
    private AppointmentPrescriptionAndPhysician prescriptionObj, appointmentObj;

    private String mPrefMemberID;

    private CurePillboxPrefManager mCurePillboxPrefManager;
    private BitmapSettings bitmapSettings;


    private CoordinatorLayout lay_main_fragmedicinenewprescription;
    private ImageView mImg_prescription_view_img;
    private Button mBtn_prescription_view_delete, mBtn_prescription_view_edit;
    private TextView mTxt_prescription_view_Title, mTxt_prescription_view_physician, mTxt_prescription_view_date,
            mTxt_prescription_view_medication_bottomsheet;

    /**
     * Absolute path of the prescription picture, built from the public Pictures directory, member
     * id, prescription id and stored file name; both fields are given the same value.
     */
    private String existedPrescriptionOfflineImg, existedPrescriptionOldOfflineImg;

    private View mBottomSheet;
    private BottomSheetBehavior mBottomSheetBehavior;
    private ConstraintLayout mLay_constraint_medication_view_prescription_details;
    Toolbar toolbar;

    private AdptMedicineNewPrescriptionMedicationList mAdptMedicineNewPrescriptionMedicationList;
    private RecyclerView mRecycler_new_prescription_med_list;
    private FloatingActionButton mBtn_new_prescription_add_more_med_list;
    private FloatingActionButton fabAddAppointment;
    private TabLayout mAppointmentTabLayout;
    private TextView mTxtMedicationListPrescriptionTitle, mTxtMedicationListPrescriptionPhysician, mTxtMedicationListPrescriptionDate;
    private LinearLayout mLay_emptystate_medication_list;
    /**
     * Both listeners are cast from the host context in onAttach, so they are set before any view
     * exists to be clicked.
     */
    private FragMedicationList.OnMedicationListFragInteractionListener mListenerMedication;
    private OnFragPrescriptionViewInteractionListener mListener;

    public FragMedicinePrescriptionView() {
        // Required empty public constructor
    }

    //Use static method newInstance if we want to get the data while navigate from different fragment
    public static FragMedicinePrescriptionView newInstance(AppointmentPrescriptionAndPhysician appointment) {

        // The prescription is stored as Serializable in the arguments, so it is handed back to the
        // new instance when the system recreates the fragment.
        FragMedicinePrescriptionView fragment = new FragMedicinePrescriptionView();
        Bundle args = new Bundle();
        args.putSerializable(ARG_DATA_OBJECT, appointment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Default object, kept only when the fragment was created without arguments.
        prescriptionObj = new AppointmentPrescriptionAndPhysician();
        mAppointmentViewModel = ViewModelProviders.of(this).get(AppointmentViewModel.class);

        if (getArguments() != null) {
            // The argument copy supplies the id for the query below and fills the header until the
            // first database value arrives.
            prescriptionObj = (AppointmentPrescriptionAndPhysician) getArguments().getSerializable(ARG_DATA_OBJECT);
            // Observed with the fragment as owner, so updates keep arriving across view
            // recreation. Each emission replaces prescriptionObj, including a null one, but the
            // header is redrawn only for a non-null value.
            mAppointmentViewModel.getAppointmentPrescriptionAndPhysicianByAppointmentId(prescriptionObj.getAppointmentPrescritionId())
                    .observe(this, new Observer<AppointmentPrescriptionAndPhysician>() {
                        @Override
                        public void onChanged(@Nullable AppointmentPrescriptionAndPhysician appointmentPriscription) {
                            prescriptionObj = appointmentPriscription;

                            if (prescriptionObj != null)
                                updatePrescriptionUI();
                        }
                    });

        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootview = inflater.inflate(R.layout.lay_medicine_prescription_view, container, false);
        int id = container.getId();
        return rootview;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mContext = view.getContext();

        bitmapSettings = new BitmapSettings();
        // These widgets belong to the activity layout, not this fragment; they are looked up here
        // so onResume and onDestroy can hide and restore them.
        mAppointmentTabLayout = getActivity().findViewById(R.id.tabs_appointment);
        fabAddAppointment= getActivity().findViewById(R.id.fab_add_appointment);
        toolbar = getActivity().findViewById(R.id.toolbar);

        lay_main_fragmedicinenewprescription = view.findViewById(R.id.lay_main_fragmedicinenewprescription);

        mTxt_prescription_view_Title = view.findViewById(R.id.txt_prescription_view_title);
        mTxt_prescription_view_date = view.findViewById(R.id.txt_prescription_view_date);
        mTxt_prescription_view_physician = view.findViewById(R.id.txt_prescription_view_physican);
        mImg_prescription_view_img = view.findViewById(R.id.img_prescription_view_img);
        mBtn_prescription_view_delete = view.findViewById(R.id.Btn_prescription_view_delete);
        mBtn_prescription_view_edit = view.findViewById(R.id.Btn_prescription_view_edit);
        mTxt_prescription_view_medication_bottomsheet = view.findViewById(R.id.txt_prescription_view_medication_list);

        mLay_constraint_medication_view_prescription_details = view.findViewById(R.id.lay_constraint_medication_view_prescription_details);

        // Fills the header from the argument copy right away instead of waiting for the LiveData
        // value.
        if(prescriptionObj!=null) {
            updatePrescriptionUI();
        }


        mCurePillboxPrefManager = new CurePillboxPrefManager(getContext());

        // Member id from the stored patient details; it is one folder of the picture path.
        mPrefMemberID = mCurePillboxPrefManager.getPatientDetail().get("member_id");

        // measure(0, 0) passes UNSPECIFIED specs, so the label reports its natural height; that
        // height becomes the peek height, leaving only the label visible while collapsed.
        mTxt_prescription_view_medication_bottomsheet.measure(0, 0);
        mBottomSheet = view.findViewById(R.id.constraint_view_prescription_medication);
        mBottomSheetBehavior = BottomSheetBehavior.from(mBottomSheet);

        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        mBottomSheetBehavior.setPeekHeight(mTxt_prescription_view_medication_bottomsheet.getMeasuredHeight());
        // The details panel starts scaled to zero to match the collapsed state set above.
        mLay_constraint_medication_view_prescription_details.setScaleX(0);
        mLay_constraint_medication_view_prescription_details.setScaleY(0);

        // One-element array so the anonymous callback can change it; true once the sheet has
        // settled expanded, false once collapsed, and onSlide uses it to pick which view to scale.
        final boolean[] bottomsheetstate = {false};

        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                // At a resting state each view is snapped to full or zero scale, undoing any
                // partial scale left by onSlide.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomsheetstate[0] = true;
                    mTxt_prescription_view_medication_bottomsheet.setScaleX(0);
                    mTxt_prescription_view_medication_bottomsheet.setScaleY(0);

                    mLay_constraint_medication_view_prescription_details.setScaleX(1);
                    mLay_constraint_medication_view_prescription_details.setScaleY(1);

                } else if(newState == BottomSheetBehavior.STATE_COLLAPSED){
                    bottomsheetstate[0] = false;
                    mLay_constraint_medication_view_prescription_details.setScaleX(0);
                    mLay_constraint_medication_view_prescription_details.setScaleY(0);

                    mTxt_prescription_view_medication_bottomsheet.setScaleX(1);
                    mTxt_prescription_view_medication_bottomsheet.setScaleY(1);
                }

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                // slideOffset runs from 0 when collapsed to 1 when expanded. Dragging down from
                // expanded to 0.3 shrinks the panel to 0.3; dragging up from collapsed to 0.3
                // shrinks the label to 0.7. Duration 0 applies the scale at once on each slide
                // event.
                if (bottomsheetstate[0]) {
                    mLay_constraint_medication_view_prescription_details.animate().scaleX(slideOffset+ 0).scaleY(slideOffset+ 0).setDuration(0).start();
                } else {
                    mTxt_prescription_view_medication_bottomsheet.animate().scaleX(1 - slideOffset).scaleY(1 - slideOffset).setDuration(0).start();
                }

            }
        });

        // Tapping the panel toggles the sheet; any state other than expanded, such as collapsed,
        // dragging or settling, leads to expanding it.
        mLay_constraint_medication_view_prescription_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });


        mPrefMemberID = mCurePillboxPrefManager.getPatientDetail().get("member_id");

        mBtn_new_prescription_add_more_med_list = view.findViewById(R.id.Btn_view_prescription_add_more_med_list);
        mRecycler_new_prescription_med_list = view.findViewById(R.id.recycler_view_prescription_med_list);
        mTxtMedicationListPrescriptionDate = view.findViewById(R.id.txt_medication_view_prescription_date);
        mTxtMedicationListPrescriptionTitle = view.findViewById(R.id.txt_medication_view_prescription_title);
        mTxtMedicationListPrescriptionPhysician = view.findViewById(R.id.txt_medication_view_prescription_physician);
        mLay_emptystate_medication_list = view.findViewById(R.id.lay_emptystate_medication_list);

        mRecycler_new_prescription_med_list.setLayoutManager(new LinearLayoutManager(mContext));

        // Observed with the view's lifecycle owner, so the observer is removed with the view.
        // LiveData delivers only once that owner is started, which comes after onViewCreated
        // returns, so the adapter created below already exists when onChanged runs.
        mAppointmentViewModel.getMedicationScheduleByAppointment(prescriptionObj.getAppointmentPrescritionId())
                .observe(getViewLifecycleOwner(), new Observer<List<MedicationScheduleAndMedicine>>() {
                    @Override
                    public void onChanged(@Nullable List<MedicationScheduleAndMedicine> medicationLists) {


                        mAdptMedicineNewPrescriptionMedicationList.setMedicationScheduleList(medicationLists);

                        // An empty list shows the empty-state layout instead of leaving a blank
                        // recycler.
                        if (medicationLists.size() > 0)
                            mLay_emptystate_medication_list.setVisibility(View.GONE);


                        else
                            mLay_emptystate_medication_list.setVisibility(View.VISIBLE);

                    }
                });

        // The adapter gets the host's medication listener and a fixed tag string identifying this
        // screen.
        mAdptMedicineNewPrescriptionMedicationList = new AdptMedicineNewPrescriptionMedicationList( mListenerMedication,"FragViewPrescription");
        mRecycler_new_prescription_med_list.setAdapter(mAdptMedicineNewPrescriptionMedicationList);

        // The stored date-time is converted through its string form into a Calendar and then into
        // display style 1 of DateConverter, the same steps updatePrescriptionUI uses for the main
        // header.
        String dateString = prescriptionObj.getApointmentPrescriptionDateTime().toString();
        Calendar prescriptionDate = DateConverter.convertToCalendarFormat(dateString);
        String dateView = DateConverter.convertToSimpleFormat(prescriptionDate, 1);

        // The bottom sheet's own header copy is set once here; later LiveData updates only refresh
        // the main header through updatePrescriptionUI.
        mTxtMedicationListPrescriptionDate.setText(dateView);
        mTxtMedicationListPrescriptionTitle.setText(prescriptionObj.getAppointmentPrescriptionPurpose());
        mTxtMedicationListPrescriptionPhysician.setText(prescriptionObj.getAppointmentPrescriptionPhysicianName());

        // All four views share this fragment's onClick, which dispatches on the view id.
        mBtn_new_prescription_add_more_med_list.setOnClickListener(this);
        mBtn_prescription_view_edit.setOnClickListener(this);
        mBtn_prescription_view_delete.setOnClickListener(this);
        mImg_prescription_view_img.setOnClickListener(this);

        // Starting at the root layout makes every non-EditText view in the tree dismiss the
        // keyboard on touch.
        setupUI(lay_main_fragmedicinenewprescription);
    }

    /**
     * Walks the view tree depth first, giving each view that is not an EditText a touch listener
     * and then recursing into each child of a ViewGroup. The listener returns false so the touch
     * still reaches the view's normal handling.
     */
    public void setupUI(View view) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard();
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * Only acts when some view in the activity has focus, since the window token is taken from
     * that focused view.
     */
    public void hideSoftKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The title and up arrow are set on each resume because other screens in the same activity
        // may have changed the action bar.
        if (((AppCompatActivity)getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Prescription");
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Redraws the header and hides the activity's add button and tabs while this screen is
        // visible; onDestroy shows them again.
        if (prescriptionObj != null) {
            updatePrescriptionUI();
            fabAddAppointment.hide();
            mAppointmentTabLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Rebuilds the picture path from the current prescription and member id, loads the picture
     * through BitmapSettings only when a file name is stored, and records the path on that helper
     * with setFileLocation. The title, physician and converted date are set in every case.
     */
    private void updatePrescriptionUI() {
        existedPrescriptionOfflineImg = prescriptionObj.getAppointmentPrescriptionOfflineImg();

        existedPrescriptionOfflineImg = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
                + "/CurePillBox/" + mPrefMemberID
                + "/Appointment_Priscription_Pictures/"
                + prescriptionObj.getAppointmentPrescritionId()
                + "/" + prescriptionObj.getAppointmentPrescriptionOfflineImg();

        existedPrescriptionOldOfflineImg = existedPrescriptionOfflineImg;

        if (prescriptionObj.getAppointmentPrescriptionOfflineImg() != null && !prescriptionObj.getAppointmentPrescriptionOfflineImg().equals("")) {
            bitmapSettings.setPic(mImg_prescription_view_img,existedPrescriptionOfflineImg);

            bitmapSettings.setFileLocation(existedPrescriptionOfflineImg);
        }

        mTxt_prescription_view_Title.setText(prescriptionObj.getAppointmentPrescriptionPurpose());
        mTxt_prescription_view_physician.setText(prescriptionObj.getAppointmentPrescriptionPhysicianName());

        String dateString = prescriptionObj.getApointmentPrescriptionDateTime().toString();
        Calendar prescriptionDate = DateConverter.convertToCalendarFormat(dateString);
        String dateView = DateConverter.convertToSimpleFormat(prescriptionDate, 1);
        mTxt_prescription_view_date.setText(dateView);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement both interfaces; a host missing either one makes attaching throw
        // a RuntimeException.
        if (context instanceof OnFragPrescriptionViewInteractionListener) {
            mListener = (OnFragPrescriptionViewInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragPrescriptionViewInteractionListener");
        }
        if (context instanceof FragMedicationList.OnMedicationListFragInteractionListener) {
            mListenerMedication = (FragMedicationList.OnMedicationListFragInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnMedicationListFragInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the edit/delete listener so it is not kept after the fragment leaves the
        // activity.
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the hiding done in onResume so the activity's appointment list controls come back
        // when this screen is removed.
        fabAddAppointment.show();
        mAppointmentTabLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Passes the prescription id and 0 to the host, which handles adding a medication to
            // this prescription.
            case R.id.Btn_view_prescription_add_more_med_list: {
                mListenerMedication.onMedicationListFragFabInteraction(prescriptionObj.getAppointmentPrescritionId()
                        , 0);

                Log.e("",""+prescriptionObj);
                break;
            }
            case R.id.Btn_prescription_view_edit: {
                mListener.onFragPrescriptionViewInteraction(prescriptionObj, OnFragPrescriptionViewInteractionListener.EDIT_TAG);
                break;
            }
            case R.id.Btn_prescription_view_delete: {
                // Delete only sets the status field to "1" on the in-memory object and hands it to
                // the host with DELETE_TAG; saving it is left to the host.
                prescriptionObj.setAppointmentPrecriptionDeleteStatus("1");
                mListener.onFragPrescriptionViewInteraction(prescriptionObj, OnFragPrescriptionViewInteractionListener.DELETE_TAG);
                break;
            }
            case R.id.img_prescription_view_img: {
                // Builds the picture path again from current data, as updatePrescriptionUI does,
                // so it reflects the latest prescription and member id.
                existedPrescriptionOfflineImg = Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
                        + "/CurePillBox/" + mPrefMemberID
                        + "/Appointment_Priscription_Pictures/"
                        + prescriptionObj.getAppointmentPrescritionId()
                        + "/" + prescriptionObj.getAppointmentPrescriptionOfflineImg();

                existedPrescriptionOldOfflineImg = existedPrescriptionOfflineImg;

                if (prescriptionObj.getAppointmentPrescriptionOfflineImg() != null && !prescriptionObj.getAppointmentPrescriptionOfflineImg().equals("")) {
                    // Full-screen dialog with the same picture, opened only when a file name is
                    // stored; its close icon dismisses it.
                    final Dialog dialog = new Dialog(mContext, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                    dialog.getWindow().setContentView(R.layout.lay_image_zoom);
                    ImageView zoomImg = (ImageView) dialog.findViewById(R.id.image_zoom_img);
                    ImageView zoomClose = (ImageView) dialog.findViewById(R.id.image_zoom_close);
                    bitmapSettings.setPic(zoomImg, existedPrescriptionOfflineImg);
                    // PhotoViewAttacher adds pinch and double-tap zoom to the dialog image;
                    // update() is called after the bitmap is set so the attacher recalculates for
                    // the new drawable.
                    PhotoViewAttacher mAttacher = new PhotoViewAttacher(zoomImg);
                    mAttacher.update();
                    zoomClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
                break;
            }
        }
    }

    /**
     * Host callback for this screen: the same method carries both actions, told apart by EDIT_TAG
     * or DELETE_TAG, with the current prescription object.
     */
    public interface OnFragPrescriptionViewInteractionListener {
        int EDIT_TAG = 0;
        int DELETE_TAG = 1;

        void onFragPrescriptionViewInteraction(AppointmentPrescriptionAndPhysician data, int tag);
    }
}
