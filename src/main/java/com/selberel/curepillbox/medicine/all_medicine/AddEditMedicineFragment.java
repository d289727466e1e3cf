/*
 * Shows a form for creating or editing one medicine record: a name, a dosage form picked from a
 * spinner, and a manufacturer. The mode number, plus the Medicine to change when editing, arrive
 * as fragment arguments. onViewCreated binds the views, prefills them in edit mode and runs the
 * empty-name check. When the save button is pressed, onClick validates the name, getUIData builds
 * a fresh Medicine from the fields, and SaveData either inserts it under a new random id or
 * updates the row with its id through the content resolver, then pops the back stack. Mode 3 also
 * calls the registered DataPickerDialogStatusListener after inserting.
 */
package com.selberel.curepillbox.medicine.all_medicine;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.CurePillboxContentValues;
import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.model.Medicine;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.util.datapickerdialog.DataPickerDialogStatusListener;

import java.sql.Timestamp;
import java.util.Objects;
import java.util.UUID;

public class AddEditMedicineFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener {

    /**
     * Bundle keys used by newInstance and read back in onCreate.
     */
    private static final String ARG_DATA_OBJECT = "objectToBeEdited";
    private static final String ARG_PROCESS_TYPE = "isEdit";
    // set in updateUI() and used in getUIData()
    private static String existedMedicineId;
    // entries of the dosage type array
    String[] mMedicineForm_array, mMedicineUnit_array;
    // 1 -> insert, 2 -> edit, 3 -> insert and open dialog
    private int process_type = 0;
    /**
     * Must be set through setDialogStatusListener before a save in mode 3, because SaveData calls
     * openDialog on it in that mode.
     */
    private DataPickerDialogStatusListener dialogStatusListener;
    // initialise UI variable
    private ConstraintLayout mMainMedicineLayout;
    private TextView mTxtMedicineForm, mTxtMedicineUnit;
    private LinearLayout mLayMedicineForm;
    private TextInputEditText mEdtMedicineName, mEdtMedicineManufacturer;
    /**
     * In edit mode this holds the argument medicine until save. getUIData then replaces it with a
     * new object built from the form.
     */
    private Medicine mMedicineObj;
    private Button mBtnSaveMedicine;
    private Spinner mSpinnerMedicineForm, mSpinnerMedicineUnit;
    /**
     * The icon and message shown beside the name field when it is empty.
     */
    private Drawable errorIcon;
    private String errorMsg;

    // this is used to just set position of spinner, not for storing in db
    int mSpinner_form_position, mSpinner_unit_position;

    public AddEditMedicineFragment() {
    }

    public void setDialogStatusListener(DataPickerDialogStatusListener dialogStatusListener) {
        this.dialogStatusListener = dialogStatusListener;
    }

    /**
     * isedit is the mode number 1, 2 or 3. The medicine is stored in every mode but read back only
     * in mode 2.
     */
    public static AddEditMedicineFragment newInstance(int isedit, Medicine mOTCObj) {
        AddEditMedicineFragment fragment = new AddEditMedicineFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PROCESS_TYPE, isedit);
        args.putSerializable(ARG_DATA_OBJECT, mOTCObj);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments the mode stays 0. No case in SaveData matches 0, so saving then
            // only pops the back stack.
            process_type = getArguments().getInt(ARG_PROCESS_TYPE);
            if (process_type == 2) {
                mMedicineObj = (Medicine) getArguments().getSerializable(ARG_DATA_OBJECT);
            }
        }
        // for error handling
        errorMsg = "Field should not be empty";

        // Bounds are set here because TextView.setError(CharSequence, Drawable) draws the icon
        // only if its bounds are already set.
        errorIcon = getResources().getDrawable(R.drawable.ic_new_releases_24dp);
        errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight());


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lay_medicine_fragment_addedit_medicinefragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initialise variable with UI components
        initialize(view);
        // check edit or not and update the component
        if (process_type == 2) {
            // Relies on initialize having run first, because it fills the views and reads the form
            // array found there.
            updateUI();
        }
        if (process_type == 3) {
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("New Medicine");
        }
        // Runs once on opening as well as on save. In the insert modes the name starts empty, so
        // the error appears immediately. The return value is ignored here.
        dataValidationOTCDetails();
        mBtnSaveMedicine.setOnClickListener(this);
        // consume clicks on the fragment's root view
        view.setOnClickListener(new View.OnClickListener() {
            // Even an empty listener makes the root clickable, so taps on blank areas are consumed
            // here instead of reaching views behind the fragment.
            public void onClick(View view) {

            }
        });
    }


    public void initialize(View view) {
        mMainMedicineLayout = view.findViewById(R.id.lay_medicine_contraint);
        mEdtMedicineName = view.findViewById(R.id.MedicineName);
        mSpinnerMedicineForm = view.findViewById(R.id.spinnerMedicineform);
        mEdtMedicineManufacturer = view.findViewById(R.id.Medicinemanufacturer);
        mBtnSaveMedicine = view.findViewById(R.id.BtnSaveMedicine);
        mLayMedicineForm = view.findViewById(R.id.laymedicineform);
        mTxtMedicineForm = view.findViewById(R.id.LabelMedicineForm);
        // Entries of the form spinner. updateUI searches them to find the index of the stored
        // form.
        mMedicineForm_array = getResources().getStringArray(R.array.dosagetype);
        mMedicineUnit_array = getResources().getStringArray(R.array.dosagetype);

    }


    private void updateUI() {
        // assign medicine id which we can use further in save button to update data in database
        existedMedicineId = mMedicineObj.getMedId();
        mEdtMedicineName.setText(mMedicineObj.getMedName());
        // Matching uses contains, so with several matches the highest index wins. With no match
        // the position keeps its previous value, which is 0 on first use.
        String s = mMedicineObj.getMedForm();
        for (int i = 0; i < mMedicineForm_array.length; i++) {
            // select the last spinner entry that contains the stored form
            if (mMedicineForm_array[i].contains(s)) {
                mSpinner_form_position = i;
            }
        }
        mSpinnerMedicineForm.setSelection(mSpinner_form_position);
        mEdtMedicineManufacturer.setText(mMedicineObj.getMedManufacturer());
    }


    // all UI data save to MedicineObj
    private void getUIData() {
        // A new object is built each time, so only the fields on this form are saved. The id comes
        // from existedMedicineId, which is set only by updateUI. The insert modes overwrite it in
        // SaveData.
        mMedicineObj = new Medicine();
        mMedicineObj.setMedId(existedMedicineId);
        mMedicineObj.setMedName(mEdtMedicineName.getText().toString());
        // Stores the visible text of the selected spinner entry as the medicine form.
        String selectedForm = mSpinnerMedicineForm.getSelectedItem().toString();
        mMedicineObj.setMedForm(selectedForm);
        mMedicineObj.setMedManufacturer(mEdtMedicineManufacturer.getText().toString());
        mMedicineObj.setMedDeleteStatus(false);
        // get time to for med_sync timestamp
        Timestamp mTimestamp = new Timestamp(System.currentTimeMillis());
        mMedicineObj.setMedSyncTimestamp(mTimestamp);
    }

    /**
     * Returns true only when the name has text, marking the field with the error otherwise. The
     * manufacturer may be left empty.
     */
    private boolean dataValidationOTCDetails() {
        boolean bSubstanceUnit = true;
        if (mEdtMedicineName.getText().length() == 0) {
            mEdtMedicineName.setError(errorMsg, errorIcon);
            bSubstanceUnit = false;
        }
        return bSubstanceUnit;
    }


    /**
     * Expects mMedicineObj to have just been filled by getUIData. It writes that object in the way
     * the mode selects, shows a snackbar, and finally leaves the screen.
     */
    private void SaveData() {
        CurePillboxContentValues mCurePillboxContentValues = new CurePillboxContentValues();
        switch (process_type) {
            case 1:
            // insert new medicine if the process type is insert i.e 1
                Log.e("inserted_form", " " + mMedicineObj.getMedForm());
                // Each insert gets a freshly generated UUID as its medicine id.
                mMedicineObj.setMedId(UUID.randomUUID().toString());
                ContentValues mMedicineContentValues = mCurePillboxContentValues.MedicineInsertOrUpdate(mMedicineObj);
                getActivity().getContentResolver().insert(CurePillboxContract.MedicineEntry.CONTENT_URI, mMedicineContentValues);
                Snackbar.make(mMainMedicineLayout, "Insert Successfully", Snackbar.LENGTH_SHORT).show();
                break;
            case 2:
                // update the medicine in the medicine table
                ContentValues mMedicineContentValues1 = mCurePillboxContentValues.MedicineInsertOrUpdate(mMedicineObj);
                // Only the row whose medicine_id equals the id kept from updateUI is updated.
                getActivity().getContentResolver().update(CurePillboxContract.MedicineEntry.CONTENT_URI, mMedicineContentValues1, "medicine_id= ?", new String[]{mMedicineObj.getMedId()});
                Snackbar.make(mMainMedicineLayout, "Update Successfully", Snackbar.LENGTH_SHORT).show();
                break;
            case 3:
                mMedicineObj.setMedId(UUID.randomUUID().toString());
                Log.e("TOSTRINGMED", mMedicineObj.toString());
                ContentValues mMedicineContentValues3 = mCurePillboxContentValues.MedicineInsertOrUpdate(mMedicineObj);
                getActivity().getContentResolver().insert(CurePillboxContract.MedicineEntry.CONTENT_URI, mMedicineContentValues3);
                Snackbar.make(mMainMedicineLayout, "Insert Successfully", Snackbar.LENGTH_SHORT).show();
                // Calls the dialog listener once the insert and the snackbar are done.
                dialogStatusListener.openDialog();
                break;
        }

        // pop back to the previous fragment
        Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onClick(View v) {

        // Only the save button is given this listener here. An empty name leaves the form open
        // with the error shown.
        switch (v.getId()) {
            case R.id.BtnSaveMedicine:
                if (dataValidationOTCDetails()) {
                    getUIData();
                    SaveData();
                }

                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Closes the soft keyboard left open by the text fields when the form spinner gains focus.
        if (hasFocus) {
            switch (view.getId()) {

                case R.id.spinnerMedicineform:
                    hideSoftKeyboard();
                    break;
            }
        }
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            switch (view.getId()) {

                case R.id.spinnerMedicineform:
                    hideSoftKeyboard();
                    break;
            }
        }

        // Returning false leaves the touch unconsumed, so the spinner still handles it and opens
        // normally.
        return false;
    }

    public void hideSoftKeyboard() {
        // Hiding needs the window token of the currently focused view, so nothing is done when no
        // view has focus.
        if (Objects.requireNonNull(getActivity()).getCurrentFocus() != null) {
            InputMethodManager imm =
                    (InputMethodManager) getActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(Objects.requireNonNull(getActivity().getCurrentFocus()).getWindowToken(), 0);
        }
    }

}
