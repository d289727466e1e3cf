/*
 * Shows a form that creates or edits one medicine, driven by an int process type passed through
 * newInstance: 1 adds, 2 edits a Medicine given in the arguments, and 3 adds one and then opens a
 * dialog through the listener. onCreate reads the arguments, and onViewCreated binds the views,
 * prefills the form for type 2 and flags an empty name. A save click runs validation, then
 * getUIData builds a fresh Medicine from the fields, and SaveData hands it to MedicineViewModel
 * and pops the back stack. Touching or focusing the form spinner hides the soft keyboard.
 */
package com.selberel.curepillbox.medicine;

import android.arch.lifecycle.ViewModelProviders;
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Spinner;

import com.selberel.atregroup.curepillboxdata.model.Medicine;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.medicine.viewmodel.MedicineViewModel;
import com.selberel.curepillbox.util.DateConverter;
import com.selberel.curepillbox.util.SharePreferencesManager;
import com.selberel.curepillbox.util.datapickerdialog.DataPickerDialogStatusListener;

import java.util.UUID;

public class AddEditMedicineFragment extends Fragment
        implements View.OnClickListener,
        View.OnFocusChangeListener,
        View.OnTouchListener {

    /**
     * Static, so it outlives this fragment instance. updateUI sets it in edit mode and getUIData
     * copies it into every Medicine it builds; types 1 and 3 then replace it with a random UUID
     * before insert.
     */
    private static String existedMedicineId;

    private static final String ARG_DATA_OBJECT = "objectToBeEdited";
    private static final String ARG_IS_PRESCRIPT = "isPrescript";
    private static final String ARG_PROCESS_TYPE = "isEdit";

    private MedicineViewModel mMedicineViewModel;
    private DataPickerDialogStatusListener dialogStatusListener;
    private Medicine mMedicineObj;
    private SharePreferencesManager mSharePreferencesManager;

    private ConstraintLayout mMainMedicineLayout;

    private TextInputEditText mEdtMedicineName, mEdtMedicineManufacturer, mEdtMedicineStrength,
            mEdtMedicineSideEffect;
    private Spinner mSpinnerMedicineForm, mSpinnerMedicineCategory;
    private Button mBtnSaveMedicine;

    private String errorMsg;
    private Drawable errorIcon;

    /**
     * Process type read from the arguments; it stays 0 when no arguments were set, and then
     * SaveData matches no case and saves nothing.
     */
    private int process_type = 0;

    String[] mMedicineForm_array;
    String[] mMedicineUnit_array;
    String[] mMedicineCategory_array;

    /**
     * Spinner indexes found by updateUI; they start at 0, so a stored value with no match selects
     * the first entry.
     */
    int mSpinner_category_position;
    int mSpinner_form_position;


    /**
     * Must be set before a type 3 save, because SaveData calls openDialog on it without a null
     * check.
     */
    public void setDialogStatusListener(DataPickerDialogStatusListener dialogStatusListener) {
        this.dialogStatusListener = dialogStatusListener;
    }


    public AddEditMedicineFragment() {
        // Required empty public constructor
    }

    /**
     * isEdit carries the process type (1, 2 or 3), not a flag. obj is read back only when it is 2,
     * and isPrescript only in initialize when it is 3.
     */
    public static AddEditMedicineFragment newInstance(int isEdit, Medicine obj, Boolean isPrescript) {
        AddEditMedicineFragment fragment = new AddEditMedicineFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PROCESS_TYPE, isEdit);
        args.putSerializable(ARG_DATA_OBJECT, obj);
        args.putBoolean(ARG_IS_PRESCRIPT, isPrescript);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMedicineViewModel = ViewModelProviders.of(this).get(MedicineViewModel.class);

        if (getArguments() != null) {
            process_type = getArguments().getInt(ARG_PROCESS_TYPE);
            if (process_type == 2) {
                mMedicineObj = (Medicine) getArguments().getSerializable(ARG_DATA_OBJECT);
            }
        }

        //To set error message
        errorMsg = "Field should not be empty";
        // setError draws a Drawable at its existing bounds, so they are set here to the icon's
        // intrinsic size.
        errorIcon = getResources().getDrawable(R.drawable.ic_new_releases_24dp);
        errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lay_medicine_fragment_addedit_medicinefragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initialize(view);

        // The fields are filled only after initialize has found the views and loaded the string
        // arrays that updateUI searches.
        if (process_type == 2) {
            updateUI();
        }

        if (process_type == 3) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("New Medicine");
        }

        // Runs once when the view is shown, so a new form shows the empty-name error at once; the
        // result is ignored here.
        dataValidationOTCDetails();

        mBtnSaveMedicine.setOnClickListener(this);

        // Consumes clicks on the root view
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    public void initialize(View view) {
        mMainMedicineLayout = view.findViewById(R.id.lay_medicine_contraint);
        mEdtMedicineName = view.findViewById(R.id.MedicineName);
        mSpinnerMedicineForm = view.findViewById(R.id.spinnerMedicineform);
        mSpinnerMedicineCategory = view.findViewById(R.id.spinnerMedicineCategort);
        mEdtMedicineManufacturer = view.findViewById(R.id.Medicinemanufacturer);
        mEdtMedicineStrength = view.findViewById(R.id.MedicineStrength);
        mEdtMedicineSideEffect = view.findViewById(R.id.MedicineSideEffect);
        mBtnSaveMedicine = view.findViewById(R.id.BtnSaveMedicine);

        // Both listeners hide the keyboard: touch covers a tap on the spinner, and focus covers
        // the spinner gaining focus without a tap.
        mSpinnerMedicineForm.setOnTouchListener(this);
        mSpinnerMedicineForm.setOnFocusChangeListener(this);

        mMedicineForm_array = getResources().getStringArray(R.array.dosagetype);
        mMedicineUnit_array = getResources().getStringArray(R.array.dosagetype);
        mMedicineCategory_array = getResources().getStringArray(R.array.medicine_category);

        mSharePreferencesManager = new SharePreferencesManager(getContext());

        // For a new medicine on the type 3 path, category 0 is preselected when isPrescript is
        // true and 1 otherwise; getUIData later stores that position as the category.
        if (process_type == 3) {
            if (getArguments() != null) {
                if (getArguments().getBoolean(ARG_IS_PRESCRIPT)) {
                    mSpinnerMedicineCategory.setSelection(0);
                } else {
                    mSpinnerMedicineCategory.setSelection(1);
                }
            }
        }

    }

    private void updateUI() {

        // Kept so that getUIData, which builds a new Medicine, gives the edited copy the same id
        // for the type 2 save.
        existedMedicineId = mMedicineObj.getMedicineId();
        mEdtMedicineName.setText(mMedicineObj.getMedicineName());

        String spinnerMedicineForm = mMedicineObj.getMedicineForm();
        String spinnerMedicineCategort = mMedicineObj.getMedicineCategory();

        // This is a substring match, and the last match wins: a stored form contained in several
        // entries picks the highest index.
        for (int i = 0; i < mMedicineForm_array.length; i++) {
            if (mMedicineForm_array[i].contains(spinnerMedicineForm)) {
                mSpinner_form_position = i;
            }
        }

        // getUIData stores the category as a spinner position, so an exact match on the index text
        // (for example "1" selects entry 1) is tried alongside a substring match on the entry
        // text.
        for (int i = 0; i < mMedicineCategory_array.length; i++) {
            if (mMedicineCategory_array[i].contains(spinnerMedicineCategort)
                    || String.valueOf(i).equals(spinnerMedicineCategort)) {
                mSpinner_category_position = i;
            }
        }

        mSpinnerMedicineForm.setSelection(mSpinner_form_position);
        mSpinnerMedicineCategory.setSelection(mSpinner_category_position);

        mEdtMedicineManufacturer.setText(mMedicineObj.getMedicineManufacturer());
        mEdtMedicineStrength.setText(mMedicineObj.getMedicineStrength());
        mEdtMedicineSideEffect.setText(mMedicineObj.getMedicineSideEffect());
    }

    private void getUIData() {

        // A fresh object is built on each save, so any Medicine fields not set below keep their
        // defaults instead of being copied from the edited one.
        mMedicineObj = new Medicine();
        mMedicineObj.setMedicineId(existedMedicineId);
        mMedicineObj.setMedicinePatientId(mSharePreferencesManager.getPatientId());

        String name = mEdtMedicineName.getText().toString();
        String form = mSpinnerMedicineForm.getSelectedItem().toString();
        // The category is saved as the selected position in text form, so the second entry becomes
        // "1", which updateUI maps back by index.
        String category = String.valueOf(mSpinnerMedicineCategory.getSelectedItemPosition());
        String manufacturer = mEdtMedicineManufacturer.getText().toString();

        mMedicineObj.setMedicineName(name);
        mMedicineObj.setMedicineForm(form);
        mMedicineObj.setMedicineCategory(category);
        mMedicineObj.setMedicineManufacturer(manufacturer);
        mMedicineObj.setMedicineStrength(mEdtMedicineStrength.getText().toString());
        mMedicineObj.setMedicineSideEffect(mEdtMedicineSideEffect.getText().toString());
        // Each save marks the record as not deleted and stamps the sync time from DateConverter.
        mMedicineObj.setMedicineDeleteStatus("0");
        mMedicineObj.setMedicineSyncTimestamp(DateConverter.convertToLocalTimestampToGMT().toString());
    }

    private boolean dataValidationOTCDetails() {

        boolean isSucceed = true;

        // Only the name is required; the other fields may be left empty.
        if (mEdtMedicineName.getText().length() == 0) {
            mEdtMedicineName.setError(errorMsg, errorIcon);
            isSucceed = false;
        }

        return isSucceed;
    }

    /**
     * Types 1 and 3 give the object a new random UUID, while type 2 keeps the id set by updateUI.
     * All three go through insert, and then the fragment pops itself off the back stack.
     */
    private void SaveData() {

        switch (process_type) {
            case 1:
                mMedicineObj.setMedicineId(UUID.randomUUID().toString());
                mMedicineViewModel.insert(mMedicineObj);

                Snackbar.make(mMainMedicineLayout, "Insert Successfully", Snackbar.LENGTH_SHORT).show();
                getActivity().getSupportFragmentManager().popBackStackImmediate();
                break;

            case 2:
                mMedicineViewModel.insert(mMedicineObj);

                Snackbar.make(mMainMedicineLayout, "Update Successfully", Snackbar.LENGTH_SHORT).show();
                getActivity().getSupportFragmentManager().popBackStackImmediate();
                break;

            case 3:
                mMedicineObj.setMedicineId(UUID.randomUUID().toString());
                mMedicineViewModel.insert(mMedicineObj);

                Snackbar.make(mMainMedicineLayout, "Insert Successfully", Snackbar.LENGTH_SHORT).show();
                // The listener's dialog is opened before this fragment pops itself.
                dialogStatusListener.openDialog();

                getActivity().getSupportFragmentManager().popBackStackImmediate();

                break;
        }
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.BtnSaveMedicine) {
            // Order matters: getUIData builds the mMedicineObj that SaveData then uses.
            if (dataValidationOTCDetails()) {
                getUIData();
                SaveData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View view, boolean b) {

        if (b == true && view.getId() == R.id.spinnerMedicineform) {
            hideSoftKeyboard();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && view.getId() == R.id.spinnerMedicineform) {
            hideSoftKeyboard();
        }

        // Returning false leaves the event unconsumed, so the spinner still opens its list.
        return false;
    }

    /**
     * A focused view is needed to supply the window token; with nothing focused this does nothing.
     */
    public void hideSoftKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }
}
