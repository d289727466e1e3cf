/*
 * Form for adding a side effect to a medicine or editing an existing one. The process type from
 * the arguments selects the mode: 1 inserts, 2 edits a passed ReactionAndMedicine, and 3 only
 * changes whether the activity's add button reappears. Touching or focusing the fields opens
 * either a medicine picker, which answers through setValue, or a spinner date picker, which
 * answers through onDateSet. Saving validates the three fields, builds a Reaction in getUIData,
 * writes it through the activity-scoped ReactionViewModel, notifies the reaction content URI and
 * pops the back stack.
 */
package com.selberel.curepillbox.reaction;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.CurePillboxPrefManager;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.ReactionAndMedicine;
import com.selberel.atregroup.curepillboxdata.model.Medicine;
import com.selberel.atregroup.curepillboxdata.model.Reaction;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.reaction.viewmodel.ReactionViewModel;
import com.selberel.curepillbox.util.BackPressed;
import com.selberel.curepillbox.util.DateConverter;
import com.selberel.curepillbox.util.datapickerdialog.DataPickerDialog;
import com.selberel.curepillbox.util.datapickerdialog.DataPickerDialogStatusListener;
import com.selberel.curepillbox.util.datapickerdialog.DataPickerSetValuesListener;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.util.Calendar;

/**
 * Fragment to add a new reaction (side effect) to a medicine or edit an existing one.
 */
public class AddEditSideEffectsFragment extends Fragment implements View.OnTouchListener, View.OnFocusChangeListener, BackPressed, DataPickerSetValuesListener, DataPickerDialogStatusListener, View.OnClickListener, DatePickerDialog.OnDateSetListener
{
    private static final String ARG_PROCESS_TYPE = "isEdit";
    private static final String ARG_DATA_OBJECT = "objectToBeEdited";
    /**
     * Static, so a single value is shared by every instance of this fragment and survives between
     * them. It is set by updateUI when editing and by setValue when a medicine is accepted, and
     * getUIData stores it as the reaction's medicine id.
     */
    private static String existedMedicineId;
    private TextInputEditText mSideEffectMedicineName, mReactionDate;
    private AutoCompleteTextView mSideEffect;
    private Button mBtnSaveSideEffect;
    private Toolbar mtoolbar;
    private FloatingActionButton mFloatingActionButton;
    private String errorMsg;
    private Drawable errorIcon;
    private int process_type = 0;
    private Reaction mReactionObj;
    private Medicine mMedicineObj;
    private ReactionAndMedicine mReactionAndMedicineObj;
    private String mPrefMemberID;
    /**
     * Holds the chosen reaction date. It starts as now, is replaced from the stored date when
     * editing, and is updated field by field in onDateSet.
     */
    private Calendar calendarReactionDate;
    /**
     * Supplies the default date and the upper limit for the date picker.
     */
    private Calendar calendarCurrent;
    private ReactionViewModel mReactionViewModel;
    private TextView mReactionAlert;
    private View viewSideEffects;
    /**
     * Id of the view group this fragment is inflated into. It is handed to every DataPickerDialog.
     */
    private int mFragContainer;
    private ConstraintLayout mMainSideEffectLayout;

    public AddEditSideEffectsFragment()
    {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of AddEditSideEffectsFragment.
     */
    public static AddEditSideEffectsFragment newInstance(int isEdit, ReactionAndMedicine reactionAndMedicine)
    {
        AddEditSideEffectsFragment fragment = new AddEditSideEffectsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PROCESS_TYPE, isEdit);
        args.putSerializable(ARG_DATA_OBJECT, reactionAndMedicine);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getArguments() != null)
        {
            process_type = getArguments().getInt(ARG_PROCESS_TYPE);

            if (process_type == 2)
            {
                mReactionAndMedicineObj = (ReactionAndMedicine) getArguments().getSerializable(ARG_DATA_OBJECT);
            }
        }

        errorMsg = "Field should not be empty";
        errorIcon = getResources().getDrawable(R.drawable.ic_new_releases_24dp);
        // setError with a custom icon needs the drawable's bounds already set, so the intrinsic
        // size is applied once here and the icon is reused by every field.
        errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight());

        calendarReactionDate = Calendar.getInstance();
        calendarCurrent = Calendar.getInstance();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Requires a non-null container. A null container would throw here.
        mFragContainer = container.getId();
        // Inflate the layout for this reaction
        viewSideEffects = inflater.inflate(R.layout.lay_sideeffects_fragment_addedit_sideeffects, container, false);
        return viewSideEffects;
    }


    @Override
    public void onResume()
    {
        super.onResume();
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null)
        {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("New Reaction");
        }
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The add button is hidden while this form is showing; onDestroy shows it again.
        if (mFloatingActionButton != null && mFloatingActionButton.getVisibility() == View.VISIBLE)
        {
            mFloatingActionButton.hide();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        //calling  findviewbyid.
        initialize(view);

        //getting toolbar ref from activity layout.
        mtoolbar = (Toolbar) getActivity().findViewById(R.id.toolbar_Side_effect);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mtoolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // if updating calling update method.
        if (process_type == 2)
        {
            // Runs before the listeners are attached, so filling the fields in edit mode cannot
            // trigger the pickers.
            updateUI();
        }
        mSideEffectMedicineName.setOnTouchListener(this);
        mSideEffectMedicineName.setOnFocusChangeListener(this);
        mReactionDate.setOnTouchListener(this);
        mReactionDate.setOnFocusChangeListener(this);

        // Suggestions come from the SideEffects string array, but the field still accepts any
        // typed text, since validation only rejects an empty value.
        String[] strSideEffects = getResources().getStringArray(R.array.SideEffects);

        ArrayAdapter adapter = new ArrayAdapter(getContext(), android.R.layout.select_dialog_item, strSideEffects);
        mSideEffect.setThreshold(1);//will start working from first character
        mSideEffect.setAdapter(adapter);

        mBtnSaveSideEffect.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (dataValidation())
                {
                    getUIData();
                    saveData();
                }
            }
        });

        // A click listener makes the root view clickable, so taps on empty parts of the form are
        // consumed here and do not reach views behind the fragment.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

            }
        });
    }

    private void initialize(View view)
    {
        mReactionAlert = (TextView) view.findViewById(R.id.AlertMessage);
        //calling viewmodel to initialise the reaction
        mReactionViewModel = ViewModelProviders.of(getActivity()).get(ReactionViewModel.class);

        mMainSideEffectLayout = (ConstraintLayout) view.findViewById(R.id.lay_sideeffects_contraint);

        mSideEffectMedicineName = view.findViewById(R.id.SideEffectsMedicineName);
        mBtnSaveSideEffect = view.findViewById(R.id.BtnSaveOTC);
        mSideEffect = view.findViewById(R.id.SideEffectsPurpose);
        mReactionDate = view.findViewById(R.id.edt_reaction_date);
        mFloatingActionButton = (FloatingActionButton) getActivity().findViewById(R.id.fab_add_side_effects);
        // The member id comes from the "member_id" entry of the stored patient details and becomes
        // the patient id of every saved reaction.
        mPrefMemberID = new CurePillboxPrefManager(getContext()).getPatientDetail().get("member_id");

    }


    private void updateUI()
    {
        // Edit mode locks the medicine field. Only the reaction text and the date can change, and
        // the saved reaction keeps the original medicine id.
        mReactionAlert.setVisibility(View.VISIBLE);
        mSideEffectMedicineName.setEnabled(false);
        existedMedicineId = mReactionAndMedicineObj.getReactionMedicineId();
        mSideEffectMedicineName.setText(mReactionAndMedicineObj.getReactionMedicineName());
        mSideEffect.setText(mReactionAndMedicineObj.getReactionAction());

        // The stored date is parsed back into the calendar, so the picker opens on that date. It
        // is shown with format 1, while getUIData stores it with format 3.
        calendarReactionDate = DateConverter.convertDateToCalendarFormat(mReactionAndMedicineObj.getReactionDate());
        mReactionDate.setText(DateConverter.convertToSimpleFormat(calendarReactionDate, 1));

    }

    private void getUIData()
    {
        // A new Reaction is built on every save, also when editing. The Medicine object carries
        // only the id.
        mMedicineObj = new Medicine();
        mReactionObj = new Reaction();


        mReactionObj.setReactionDate(DateConverter.convertToSimpleFormat(calendarReactionDate, 3));
        mMedicineObj.setMedicineId(existedMedicineId);
        mReactionObj.setReactionPatientId(mPrefMemberID);
        mReactionObj.setReactionMedicine(mMedicineObj);
        mReactionObj.setReactionAction(mSideEffect.getText().toString());
        mReactionObj.setReactionMedicineId(existedMedicineId);
        // "0" is the same delete status that setValue treats as an existing, blocking side effect.
        mReactionObj.setReactionDeleteStatus("0");
        mReactionObj.setReactionSyncTimestamp(String.valueOf(DateConverter.convertToLocalTimestampToGMT()));


    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {

        // Only the initial press opens a dialog, so one tap does not open it again on the move or
        // release events.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            switch (v.getId())
            {
                case R.id.SideEffectsMedicineName:
                    new DataPickerDialog(getContext(), "sideeffects", this, this, mFragContainer);
                    break;

                case R.id.edt_reaction_date:
                    hideSoftKeyboard();

                    // New entries start on today. Edits start on the stored date. Both cap the
                    // date at calendarCurrent, which edits do not refresh here. Calendar.MONTH is
                    // zero-based, so March is passed as 2, and onDateSet writes the picked month
                    // back into the same field.
                    if (process_type == 1)
                    {
                        calendarCurrent.setTimeInMillis(System.currentTimeMillis());
                        new SpinnerDatePickerDialogBuilder()
                                .context(getContext())
                                .callback(this)
                                .spinnerTheme(R.style.DatePickerSpinner)
                                .defaultDate(calendarCurrent.get(Calendar.YEAR), calendarCurrent.get(Calendar.MONTH), calendarCurrent.get(Calendar.DAY_OF_MONTH))
                                .maxDate(calendarCurrent.get(Calendar.YEAR), calendarCurrent.get(Calendar.MONTH), calendarCurrent.get(Calendar.DAY_OF_MONTH))
                                .build()
                                .show();
                    }
                    else if (process_type == 2)
                    {

                        new SpinnerDatePickerDialogBuilder()
                                .context(getContext())
                                .callback(this)
                                .spinnerTheme(R.style.DatePickerSpinner)
                                .defaultDate(calendarReactionDate.get(Calendar.YEAR), calendarReactionDate.get(Calendar.MONTH), calendarReactionDate.get(Calendar.DAY_OF_MONTH))
                                .maxDate(calendarCurrent.get(Calendar.YEAR), calendarCurrent.get(Calendar.MONTH), calendarCurrent.get(Calendar.DAY_OF_MONTH))
                                .build()
                                .show();

                    }


                    break;
            }
        }

        // Returning true consumes every touch on both fields, so the EditText's own touch
        // handling, such as placing the cursor, never runs and the pickers are the only way to
        // fill them.
        return true;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        // The date field also opens the picker when it gains focus without a touch. A medicine
        // field gaining focus does nothing; only touches open its picker.
        if (hasFocus)
        {
            switch (v.getId())
            {
                case R.id.SideEffectsMedicineName:

                    break;
                case R.id.edt_reaction_date:
                    hideSoftKeyboard();

                    if (process_type == 1)
                    {
                        calendarCurrent.setTimeInMillis(System.currentTimeMillis());
                        new SpinnerDatePickerDialogBuilder()
                                .context(getContext())
                                .callback(this)
                                .spinnerTheme(R.style.DatePickerSpinner)
                                .defaultDate(calendarCurrent.get(Calendar.YEAR), calendarCurrent.get(Calendar.MONTH), calendarCurrent.get(Calendar.DAY_OF_MONTH))
                                .maxDate(calendarCurrent.get(Calendar.YEAR), calendarCurrent.get(Calendar.MONTH), calendarCurrent.get(Calendar.DAY_OF_MONTH))
                                .build()
                                .show();
                    }
                    else if (process_type == 2)
                    {

                        new SpinnerDatePickerDialogBuilder()
                                .context(getContext())
                                .callback(this)
                                .spinnerTheme(R.style.DatePickerSpinner)
                                .defaultDate(calendarReactionDate.get(Calendar.YEAR), calendarReactionDate.get(Calendar.MONTH), calendarReactionDate.get(Calendar.DAY_OF_MONTH))
                                .maxDate(calendarCurrent.get(Calendar.YEAR), calendarCurrent.get(Calendar.MONTH), calendarCurrent.get(Calendar.DAY_OF_MONTH))
                                .build()
                                .show();

                    }
                    break;
            }

        }
    }

    private void saveData()
    {
        // Both modes call insertReaction, so an edit saves a fresh Reaction object. A type other
        // than 1 or 2 saves nothing but still notifies and closes the form.
        switch (process_type)
        {

            case 1:
                //inserting or updating on viewmodel.
                if (mReactionObj != null)
                {
                    mReactionViewModel.insertReaction(mReactionObj);

                }
                Snackbar.make(mMainSideEffectLayout, "Insert Successfully", Snackbar.LENGTH_SHORT).show();

                break;
            case 2:
                mReactionViewModel.insertReaction(mReactionObj);
                Snackbar.make(mSideEffectMedicineName, "Update Successfully", Snackbar.LENGTH_SHORT).show();

                break;
        }


        // The notification is sent after the insert is requested, so observers of the reaction URI
        // query again. Then the form is removed at once from the back stack.
        getActivity().getContentResolver().notifyChange(CurePillboxContract.ReactionEntry.CONTENT_URI, null);
        getActivity().getSupportFragmentManager().popBackStackImmediate();


    }

    @Override
    public void setValue(Bundle bundle)
    {
        // Called by the medicine picker with the selected Medicine under the key "Obj". A missing
        // medicine leaves the field and the stored id unchanged.
        Medicine medicine = (Medicine) bundle.getSerializable("Obj");
        if (medicine != null)
        {
            final String medicationName = medicine.getMedicineName();
            // The id is kept only for an accepted medicine, so a refused one is never saved.
            Reaction reaction = mReactionViewModel.getReactionByMedicationID(medicine.getMedicineId());

            if (reaction != null)
            {
                // An existing reaction with status "0" blocks the choice, while any other status
                // allows reuse. Because the dialog is not cancelable, the user must press Ok,
                // which reopens the picker in this form's container.
                if (reaction.getReactionDeleteStatus().equals("0"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setCancelable(false);
                    builder.setTitle("Sorry!");
                    builder.setMessage("This medicine already have a sideEffect");
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            dialogInterface.dismiss();
                            new DataPickerDialog(getContext(), "sideeffects", AddEditSideEffectsFragment.this, AddEditSideEffectsFragment.this, mFragContainer);

                        }
                    });
                    builder.show();

                }
                else
                {
                    existedMedicineId = medicine.getMedicineId();
                    mSideEffectMedicineName.setText(medicationName);
                }
            }
            else
            {
                existedMedicineId = medicine.getMedicineId();
                mSideEffectMedicineName.setText(medicationName);
            }

            mSideEffectMedicineName.setError(null);

        }
        // Runs whether or not a medicine was chosen, asking the root view to take focus away from
        // the input fields.
        viewSideEffects.requestFocus();
        viewSideEffects.requestFocusFromTouch();
    }

    @Override
    public void openDialog()
    {
        // Callback from the picker that reopens a new medicine picker in this form's container.
        new DataPickerDialog(getContext(), "sideeffects", this, this, mFragContainer);

    }

    private boolean dataValidation()
    {
        // Every check runs even after one fails, so all empty fields are flagged at once. With an
        // empty name and an empty date, both show the error icon and false is returned.
        boolean valid = true;

        if ((mSideEffectMedicineName.getText().length() == 0))
        {
            mSideEffectMedicineName.setError(errorMsg, errorIcon);
            valid = false;
        }
        if ((mReactionDate.getText().length() == 0))
        {
            mReactionDate.setError(errorMsg, errorIcon);
            valid = false;
        }

        if ((mSideEffect.getText().length() == 0))
        {
            mSideEffect.setError(errorMsg, errorIcon);
            valid = false;
        }

        return valid;

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Type 3 leaves the activity's add button hidden; the other types show it again.
        if (process_type != 3)
        {
            mFloatingActionButton.show();
        }

        ((AppCompatActivity) getActivity()).setSupportActionBar(mtoolbar);
    }


    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {


        }
    }

    public void hideSoftKeyboard()
    {
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (getActivity().getCurrentFocus() != null)
        {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public String[] onBackPressed()
    {
        // Gives the BackPressed caller five strings: a leading "0", a question, a warning that
        // unsaved changes are lost, and the labels YES and NO.
        return new String[]{"0", "Are you sure?", "Your changes will be lost if you don't save them", "YES", "NO"};
    }

    @Override
    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay)
    {
        // Only year, month and day change. The time of day stays at whatever the calendar held
        // before.
        calendarReactionDate.set(Calendar.YEAR, selectedYear);
        calendarReactionDate.set(Calendar.MONTH, selectedMonth);
        calendarReactionDate.set(Calendar.DATE, selectedDay);

        mReactionDate.setText(DateConverter.convertToSimpleFormat(calendarReactionDate, 1));

        // The formatted date is never empty after a pick, so any earlier error on the field is
        // cleared.
        if (mReactionDate.getText().length() != 0)
        {
            mReactionDate.setError(null);
        }

        // Removes all compound drawables from the date field, including an error icon left behind
        // by validation.
        mReactionDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
    }

}
