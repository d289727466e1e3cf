/*
 * Shows one stored prescription (tag, physician, date and photo) and, in a bottom sheet, the
 * medication schedule rows linked to it, both read through the content resolver by prescription
 * ID. The ID comes in as a fragment argument from newInstance. onCreate loads the Prescription,
 * onViewCreated binds the views, sets up the sheet and the list adapter, and onResume reloads both
 * so changes made on other screens appear. Edit and delete taps go to the host activity as the ID
 * plus a tag. The add button and list adapter use a second host listener, and touching any
 * non-EditText view hides the keyboard.
 */
package com.selberel.curepillbox.medicine.prescription.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.model.Prescription;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.medicine.prescription.Adapter.AdptMedicineNewPrescriptionMedicationList;
import com.selberel.curepillbox.medicine.prescription.Listener.RefreshListener;
import com.selberel.curepillbox.util.BackPressed;
import com.selberel.curepillbox.util.BitmapSettings;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * The host activity must implement both OnFragPrescriptionViewInteractionListener and
 * FragMedicationList.OnMedicationListFragInteractionListener, otherwise onAttach throws.
 * RefreshListener lets others ask for the medication list to be re-queried through refreshAdapter.
 */
public class FragMedicinePrescriptionView extends Fragment implements BackPressed, View.OnClickListener, RefreshListener {
    /**
     * Bundle key under which newInstance stores the prescription ID string read back in onCreate.
     */
    private static final String ARG_DATA_OBJECT = "objectToBeEdited";
    /**
     * Kept so onResume can re-query the prescription and so edit and delete report the same ID the
     * fragment was created with.
     */
    private String mPrescriptionID;
    private Context mContext;
    private OnFragPrescriptionViewInteractionListener mListener;
    /**
     * Passed to the medication list adapter and used by the add button. onDetach does not clear
     * it.
     */
    private FragMedicationList.OnMedicationListFragInteractionListener mListenerMedication;
    private Prescription prescriptionObj;
    /**
     * Offline image path of the current prescription, set by updatePrescriptionUI; a non-empty
     * value gates both the thumbnail and the zoom dialog.
     */
    private String existedPrescriptionOfflineImg;
    private BitmapSettings bitmapSettings;

    private CoordinatorLayout lay_main_fragmedicinenewprescription;
    private ImageView mImg_prescription_view_img;
    private TextView mTxt_prescription_view_Title;
    private TextView mTxt_prescription_view_physician;
    private TextView mTxt_prescription_view_date;
    private Button mBtn_prescription_view_delete;
    private Button mBtn_prescription_view_edit;

    private View mBottomSheet;
    private BottomSheetBehavior mBottomSheetBehavior;
    private TextView mTxt_prescription_view_medication_bottomsheet;
    private ConstraintLayout mLay_constraint_medication_view_prescription_details;

    private FloatingActionButton mBtn_new_prescription_add_more_med_list;
    private TextView mTxtMedicationListPrescriptionDate;
    private TextView mTxtMedicationListPrescriptionPhysician;
    private TextView mTxtMedicationListPrescriptionTitle;

    private RecyclerView mRecycler_new_prescription_med_list;
    private LinearLayout mLay_emptystate_medication_list;
    private AdptMedicineNewPrescriptionMedicationList mAdptMedicineNewPrescriptionMedicationList;

    /**
     * Callback to the host for actions on this prescription; the int tag says which action was
     * chosen.
     */
    public interface OnFragPrescriptionViewInteractionListener {
        int EDIT_TAG = 0;
        int DELETE_TAG = 1;
        int VIEW_TAG = 2;

        void onFragPrescriptionViewInteraction(String prescriptionID, int tag);
    }

    /**
     * Uses the arguments Bundle rather than a constructor so the ID is restored when the system
     * recreates the fragment.
     */
    public static FragMedicinePrescriptionView newInstance(String prescriptionID) {
        FragMedicinePrescriptionView fragment = new FragMedicinePrescriptionView();
        Bundle args = new Bundle();
        args.putString(ARG_DATA_OBJECT, prescriptionID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts from an empty Prescription so the field is set even when no arguments were
        // supplied.
        prescriptionObj = new Prescription();
        if (getArguments() != null) {
            mPrescriptionID = getArguments().getString(ARG_DATA_OBJECT);
            prescriptionObj = getPrescription(mPrescriptionID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lay_medicine_prescription_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mContext = view.getContext();
        lay_main_fragmedicinenewprescription = view.findViewById(R.id.lay_main_fragmedicinenewprescription);
        mTxt_prescription_view_Title = view.findViewById(R.id.txt_prescription_view_title);
        mTxt_prescription_view_date = view.findViewById(R.id.txt_prescription_view_date);
        mTxt_prescription_view_physician = view.findViewById(R.id.txt_prescription_view_physican);
        mImg_prescription_view_img = view.findViewById(R.id.img_prescription_view_img);
        mBtn_prescription_view_delete = view.findViewById(R.id.Btn_prescription_view_delete);
        mBtn_prescription_view_edit = view.findViewById(R.id.Btn_prescription_view_edit);
        mTxt_prescription_view_medication_bottomsheet = view.findViewById(R.id.txt_prescription_view_medication_list);
        mLay_constraint_medication_view_prescription_details = view.findViewById(R.id.lay_constraint_medication_view_prescription_details);
        bitmapSettings = new BitmapSettings();

        // Guards the header views against a null result from the lookup in onCreate.
        if (prescriptionObj != null) {
            updatePrescriptionUI();
        }

        // A MeasureSpec of 0 is UNSPECIFIED in both directions, so the label measures to its
        // natural height. That height becomes the peek height below, leaving only the label
        // visible while collapsed.
        mTxt_prescription_view_medication_bottomsheet.measure(0,0);
        mBottomSheet = view.findViewById(R.id.constraint_view_prescription_medication);
        mBottomSheetBehavior = BottomSheetBehavior.from(mBottomSheet);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        mBottomSheetBehavior.setPeekHeight(mTxt_prescription_view_medication_bottomsheet.getMeasuredHeight());

        // The sheet starts collapsed, so the details card starts at scale 0 and only the label
        // shows; the callback below swaps the two by scaling.
        mLay_constraint_medication_view_prescription_details.setScaleX(0);
        mLay_constraint_medication_view_prescription_details.setScaleY(0);
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals yet must update the flag. It is true while the last settled state was expanded.
        final boolean[] bottomsheetstate = {false};

        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // When the sheet settles, scales snap to exact 0 or 1, so any in-between scale
                // left by onSlide is cleared.
                if(newState==BottomSheetBehavior.STATE_EXPANDED){
                    bottomsheetstate[0] = true;
                    mTxt_prescription_view_medication_bottomsheet.setScaleX(0);
                    mTxt_prescription_view_medication_bottomsheet.setScaleY(0);
                    mLay_constraint_medication_view_prescription_details.setScaleX(1);
                    mLay_constraint_medication_view_prescription_details.setScaleY(1);
                }else if(newState==BottomSheetBehavior.STATE_COLLAPSED){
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
                // expanded sets the card's scale to the offset (at 0.4 it is 0.4 size). Dragging
                // up from collapsed shrinks the label to 1 minus the offset (at 0.25 it is 0.75
                // size). Duration 0 applies each step at once.
                if (bottomsheetstate[0]) {
                    mLay_constraint_medication_view_prescription_details.animate().scaleX(0 + slideOffset).scaleY(0 + slideOffset).setDuration(0).start();
                } else {
                    mTxt_prescription_view_medication_bottomsheet.animate().scaleX(1 - slideOffset).scaleY(1 - slideOffset).setDuration(0).start();
                }
            }
        });

        /**
         * When card is clicked, it will expand or collapse. Based on its current state.
         */
        mLay_constraint_medication_view_prescription_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomSheetBehavior.getState() == 3) {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });

        mBtn_new_prescription_add_more_med_list = view.findViewById(R.id.Btn_view_prescription_add_more_med_list);
        mRecycler_new_prescription_med_list = view.findViewById(R.id.recycler_view_prescription_med_list);
        mTxtMedicationListPrescriptionDate = view.findViewById(R.id.txt_medication_view_prescription_date);
        mTxtMedicationListPrescriptionTitle = view.findViewById(R.id.txt_medication_view_prescription_title);
        mTxtMedicationListPrescriptionPhysician = view.findViewById(R.id.txt_medication_view_prescription_physician);
        mLay_emptystate_medication_list = view.findViewById(R.id.lay_emptystate_medication_list);

        mRecycler_new_prescription_med_list.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets an open cursor of this prescription's schedule rows, the host
        // medication listener and a string naming this screen. The query uses the loaded object's
        // ID, not mPrescriptionID.
        mAdptMedicineNewPrescriptionMedicationList = new AdptMedicineNewPrescriptionMedicationList(getMedicationCursor(prescriptionObj.getPrescriptionId()), mListenerMedication, "FragViewPrescription");
        mRecycler_new_prescription_med_list.setAdapter(mAdptMedicineNewPrescriptionMedicationList);

        // The date goes through toString, Timestamp.valueOf and Calendar and is shown with option
        // 1, "MMM dd, yyyy". Timestamp.valueOf throws IllegalArgumentException if the string is
        // not in yyyy-mm-dd hh:mm:ss form.
        mTxtMedicationListPrescriptionDate.setText(convertToSimpleFormat(convertToCalendarFormat(prescriptionObj.getPrescriptionDateTime().toString()), 1));
        mTxtMedicationListPrescriptionTitle.setText(prescriptionObj.getPrescriptionTag());
        mTxtMedicationListPrescriptionPhysician.setText(prescriptionObj.getPrescriptionPhysicianName());

        mBtn_new_prescription_add_more_med_list.setOnClickListener(this);
        mBtn_prescription_view_edit.setOnClickListener(this);
        mBtn_prescription_view_delete.setOnClickListener(this);
        mImg_prescription_view_img.setOnClickListener(this);

        // Starting at the root layout makes setupUI reach every view in the fragment.
        setupUI(lay_main_fragmedicinenewprescription);
    }

    /**
     * Walks the view tree depth first. Every view that is not an EditText gets a touch listener
     * that hides the keyboard. Returning false leaves the touch unconsumed, so the view's own
     * click and scroll handling still runs.
     */
    public void setupUI(View view) {

        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {

            view.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard();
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

    /**
     * Needs a focused view because hideSoftInputFromWindow takes that view's window token. With no
     * focus, nothing is done.
     */
    public void hideSoftKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Prescription");
        }

        // Re-queried on every resume so edits made on another screen show here. mPrescriptionID is
        // the only input.
        prescriptionObj = getPrescription(mPrescriptionID);
        if (prescriptionObj != null) {
            updatePrescriptionUI();
        }

        // Also re-queries the medication list on resume, which sets the empty state for the first
        // display as well.
        refreshAdapter();
    }

    @Override
    public void onRefresh() {
        refreshAdapter();
    }

    /**
     * Queries a new cursor each call. A count of zero or less shows the empty-state layout, any
     * row hides it. The cursor is then handed to the adapter through swapCursor, and
     * notifyDataSetChanged redraws the list.
     */
    public void refreshAdapter() {
        Cursor cursor = getMedicationCursor(prescriptionObj.getPrescriptionId());

        if (cursor.getCount() <= 0) {
            mLay_emptystate_medication_list.setVisibility(View.VISIBLE);
        } else {
            mLay_emptystate_medication_list.setVisibility(View.GONE);
        }

        mAdptMedicineNewPrescriptionMedicationList.swapCursor(cursor);
        mAdptMedicineNewPrescriptionMedicationList.notifyDataSetChanged();
    }

    private Prescription getPrescription(String prescriptionID) {
        // Selects the prescription row whose prescription_id matches. The ID is passed as a
        // selection argument rather than joined into the SQL.
        Cursor prescriptionCursor = getActivity().getContentResolver().query(
                CurePillboxContract.PrescriptionEntry.CONTENT_URI,
                null,
                "prescription_id= ?",
                new String[]{prescriptionID},
                null
        );
        // The cursor is closed in finally, after Prescription.toObject has read the row, so the
        // returned object must not depend on the cursor staying open.
        try {
            prescriptionCursor.moveToFirst();
            return (Prescription.toObject(prescriptionCursor));
        } finally {
            prescriptionCursor.close();
        }
    }

    /**
     * Returns the cursor still open. Callers pass it to the adapter rather than closing it.
     */
    private Cursor getMedicationCursor(String prescriptionID) {
        Cursor medicationCursor = getActivity().getContentResolver().query(
                CurePillboxContract.MedicationScheduleEntry.CONTENT_URI,
                null,
                "medication_schedule_prescription_id= ?",
                new String[]{prescriptionID},
                null
        );
        return medicationCursor;
    }

    /**
     * Fills the header views from prescriptionObj, so it must be set first. The image is only
     * loaded when the offline path is non-empty; otherwise the ImageView keeps what it already
     * shows.
     */
    private void updatePrescriptionUI() {
        mTxt_prescription_view_Title.setText(prescriptionObj.getPrescriptionTag());
        mTxt_prescription_view_physician.setText(prescriptionObj.getPrescriptionPhysicianName());
        mTxt_prescription_view_date.setText(convertToSimpleFormat(convertToCalendarFormat(prescriptionObj.getPrescriptionDateTime().toString()), 1));

        existedPrescriptionOfflineImg = prescriptionObj.getPrescriptionOfflineImage();
        if (existedPrescriptionOfflineImg != null && !existedPrescriptionOfflineImg.equals("")) {
            bitmapSettings.setPic(mImg_prescription_view_img, existedPrescriptionOfflineImg);
        }
    }

    private String getPhysicianName(String physicianID) {
        Cursor physicianCursor = getActivity().getContentResolver().query(
                CurePillboxContract.PhysicianEntry.CONTENT_URI,
                null,
                "physician_id= ?",
                new String[]{physicianID},
                null
        );
        physicianCursor.moveToFirst();
        return physicianCursor.getString(physicianCursor.getColumnIndex("physician_first_name")) + " " +
                physicianCursor.getString(physicianCursor.getColumnIndex("physician_last_name"));
    }

    /**
     * Both host interfaces are checked here, before any view exists, so a wrong host fails as soon
     * as the fragment is attached. The RuntimeException message names the context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragPrescriptionViewInteractionListener) {
            mListener = (OnFragPrescriptionViewInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragPrescriptionViewInteractionListener");
        }

        if (context instanceof FragMedicationList.OnMedicationListFragInteractionListener) {
            mListenerMedication = (FragMedicationList.OnMedicationListFragInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnMedicationListFragInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public String[] onBackPressed() {
        // Returns the same one-element array on every back press; what "2" means is decided by the
        // BackPressed caller.
        return new String[]{"2"};
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view ID. The image opens the zoom dialog only when an offline image path
        // exists. Edit and delete report mPrescriptionID with their tag. The add button passes the
        // loaded prescription's ID and 0 to the medication listener.
        switch (v.getId()) {
            case R.id.img_prescription_view_img:
                if (existedPrescriptionOfflineImg != null && !existedPrescriptionOfflineImg.equals("")) {
                    // A full-screen dialog built for each tap and not kept in a field, so every
                    // tap loads the image again.
                    final Dialog settingsDialog = new Dialog(mContext, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                    settingsDialog.getWindow().setContentView(R.layout.lay_image_zoom);
                    ImageView mImg_image_zoom_img = settingsDialog.findViewById(R.id.image_zoom_img);
                    ImageView mImg_image_zoom_info = settingsDialog.findViewById(R.id.image_zoom_close);

                    bitmapSettings.setPic(mImg_image_zoom_img, existedPrescriptionOfflineImg);

                    // PhotoViewAttacher adds pinch-zoom and pan to the ImageView. update() is
                    // called after the bitmap has been set so the attacher recalculates for the
                    // current drawable.
                    PhotoViewAttacher mAttacher = new PhotoViewAttacher(mImg_image_zoom_img);
                    mAttacher.update();

                    // The close icon is the dialog's own way out: it dismisses the dialog.
                    mImg_image_zoom_info.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            settingsDialog.dismiss();
                        }
                    });

                    settingsDialog.show();
                }
                break;
            case R.id.Btn_prescription_view_edit:
                mListener.onFragPrescriptionViewInteraction(mPrescriptionID, OnFragPrescriptionViewInteractionListener.EDIT_TAG);
                break;
            case R.id.Btn_prescription_view_delete:
                mListener.onFragPrescriptionViewInteraction(mPrescriptionID, OnFragPrescriptionViewInteractionListener.DELETE_TAG);
                break;
            case R.id.Btn_view_prescription_add_more_med_list:
                mListenerMedication.onMedicationListFragFabInteraction(prescriptionObj.getPrescriptionId(), 0);
                break;
        }

    }

    /**
     * Convert calendar time to appropriate format.
     *
     * @param c   Calendar time.
     * @param opt integer index option of the following options: 0. "MMM dd, yyyy hh:mm a"
     *            1. "MMM dd, yyyy"
     *            2. "hh:mm a"
     * @return converted time in selected format.
     * If option is invalid, a null value will be returned.
     */
    private String convertToSimpleFormat(Calendar c, int opt) {
        // Makes a new SimpleDateFormat on each call with the default locale, so month names follow
        // the device language. This class only calls it with option 1.
        String simpleDate;
        switch (opt) {
            case 0:
                SimpleDateFormat sdf0 = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault());
                simpleDate = sdf0.format(c.getTime());
                break;
            case 1:
                SimpleDateFormat sdf1 = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                simpleDate = sdf1.format(c.getTime());
                break;
            case 2:
                SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                simpleDate = sdf2.format(c.getTime());
                break;
            default:
                simpleDate = null;
                break;
        }
        return simpleDate;
    }

    /**
     * Timestamp.valueOf reads the string as local date-time. Its epoch milliseconds go into a
     * Calendar in the default time zone, so the fields formatted later match the digits in the
     * string.
     */
    private Calendar convertToCalendarFormat(String timestamp) {
        Timestamp ts = Timestamp.valueOf(timestamp);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(ts.getTime());
        return cal;
    }

}
