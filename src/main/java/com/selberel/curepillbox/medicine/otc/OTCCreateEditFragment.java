/*
 * Creates or edits an OTC record through a form: medicine name from a picker dialog, purpose,
 * quantity, date, time and instructions. newInstance stores a process code (1 insert, 2 update)
 * and, for update, the record; onCreate reads them back, and onViewCreated fills the form when
 * editing and then runs validation once. The date and time pickers write into the shared
 * calendarOTC, and the medicine picker sets the static existedMedicinId after a side-effect check.
 * Saving validates the form, builds a new OTC from it, inserts it or updates it by the kept id,
 * and then pops the back stack.
 */
package com.selberel.curepillbox.medicine.otc;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TimePicker;

import com.selberel.atregroup.curepillboxdata.CurePillboxContentValues;
import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.model.Medicine;
import com.selberel.atregroup.curepillboxdata.model.OTC;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.util.datapickerdialog.DataPickerDialog;
import com.selberel.curepillbox.util.datapickerdialog.DataPickerDialogStatusListener;
import com.selberel.curepillbox.util.datapickerdialog.DataPickerSetValuesListener;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

public class OTCCreateEditFragment extends Fragment implements View.OnClickListener,
        View.OnFocusChangeListener, View.OnTouchListener,
        DatePickerDialog.OnDateSetListener, DataPickerDialogStatusListener,
        DataPickerSetValuesListener {
    private static final String ARG_PROCESS_TYPE = "isEdit";
    private static final String ARG_DATA_OBJECT = "objectToBeEdited";
    /**
     * Static, so it is shared by every instance of this fragment and outlives any one of them. It
     * is set by updateUI and by the medicine picker, and getUIData reads it as the record's
     * medicine id.
     */
    private static String existedMedicinId;
    private OTC OTCObj;
    private ConstraintLayout mMainOTCLayout;
    private TextInputEditText mEdtOTCName;
    private TextInputEditText mEdtOTCPurpose;
    private TextInputEditText mEdtOTCQuantity;
    private TextInputEditText mEdtOTCDate;
    private TextInputEditText mEdtOTCTime;
    private TextInputEditText mEdtOTCInstruction;
    private Button mBtnSaveOTC;
    /**
     * Holds the chosen date and time. initialize sets it to the current moment and updateUI
     * replaces it with the saved value. The pickers change only year, month and day, or hour and
     * minute, so for a new record the seconds and milliseconds remain from the moment initialize
     * ran.
     */
    private Calendar calendarOTC;
    private Timestamp timestampOTC;
    /**
     * Stays 0 when no arguments are given. SaveData acts only on 1 (insert) and 2 (update); with 0
     * it writes nothing but still pops the back stack.
     */
    private int process_type = 0;
    private String medicationID = "";
    private String errorMsg;
    private Drawable errorIcon;
    /**
     * Static like existedMedicinId. It is set only in updateUI and becomes the otc_id key for an
     * update.
     */
    private static String existedOTCId;

    /**
     * For the create path the record argument can be null; onCreate reads it only when the process
     * code is 2.
     */
    public static OTCCreateEditFragment newInstance(int process, OTC OTCObj) {
        OTCCreateEditFragment OTCFragment = new OTCCreateEditFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PROCESS_TYPE, process);
        args.putSerializable(ARG_DATA_OBJECT, OTCObj);
        OTCFragment.setArguments(args);
        return OTCFragment;
    }

    /**
     * Changes only the hour and minute of calendarOTC and leaves its date alone. The field then
     * shows the time in "hh:mm a" form, so 14:05 displays as 02:05 PM.
     */
    private TimePickerDialog.OnTimeSetListener OTCTimeListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            hideSoftKeyboard();
            calendarOTC.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendarOTC.set(Calendar.MINUTE, minute);

            mEdtOTCTime.setText(convertToSimpleFormat(calendarOTC, 2).toString());

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            process_type = getArguments().getInt(ARG_PROCESS_TYPE);
            if (process_type == 2) {
                OTCObj = (OTC) getArguments().getSerializable(ARG_DATA_OBJECT);
            }
        }
        //For validation errors
        this.errorMsg = "Field should not be empty";
        // TextView.setError with a drawable needs the icon's bounds already set, so they are set
        // once here to the icon's intrinsic size.
        this.errorIcon = getResources().getDrawable(R.drawable.ic_new_releases_24dp);
        this.errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_otccreate_edit, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialize(view);

        // The form is filled before validation, so an edit screen that arrives with data shows no
        // error marks.
        if (process_type == 2) {
            updateUI();
        }

        // Validation runs once at startup. On a create screen this marks all four required fields
        // as empty straight away, and the text watchers clear each mark as the field gets text.
        dataValidationOTCDetails();
        mBtnSaveOTC.setOnClickListener(this);
        mEdtOTCDate.setOnFocusChangeListener(this);
        mEdtOTCTime.setOnFocusChangeListener(this);

        // The name, date and time fields open their pickers on touch instead of taking typed
        // input; see onTouch.
        mEdtOTCName.setOnTouchListener(this);
        mEdtOTCDate.setOnTouchListener(this);
        mEdtOTCTime.setOnTouchListener(this);


        // The empty listener makes the root view clickable, so taps on blank space are consumed
        // here instead of reaching views underneath.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * @param view method to initialize the views in custom
     *             layout
     */
    public void initialize(View view) {
        mMainOTCLayout = view.findViewById(R.id.lay_OTC_contraint);
        mEdtOTCName = view.findViewById(R.id.OTCMedicineName);
        mEdtOTCPurpose = view.findViewById(R.id.OTCPurpose);
        mEdtOTCQuantity = view.findViewById(R.id.OTCQualification);

        mEdtOTCDate = view.findViewById(R.id.OTCDate);
        mEdtOTCTime = view.findViewById(R.id.OTCTime);

        mEdtOTCInstruction = view.findViewById(R.id.OTCInstructio);
        mBtnSaveOTC = view.findViewById(R.id.BtnSaveOTC);

        calendarOTC = Calendar.getInstance();


        // The four watchers only clear a field's error once it has text. They never set an error
        // again, so a field that is emptied shows no mark until the next validation.
        mEdtOTCName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mEdtOTCName.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEdtOTCQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mEdtOTCQuantity.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEdtOTCDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mEdtOTCDate.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEdtOTCTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mEdtOTCTime.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Requires OTCObj to be non-null, which holds only on the edit path (process code 2).
     */
    private void updateUI() {

        existedOTCId = OTCObj.getOTCID();
        //set values to the inputfields
        existedMedicinId = OTCObj.getOTCMedicine().getMedId();
        mEdtOTCName.setText(OTCObj.getOTCMedicine().getMedName());
        mEdtOTCPurpose.setText(OTCObj.getOTCMedicinePurposeTag());
        mEdtOTCQuantity.setText(OTCObj.getOTCQuantity());
        // Timestamp.valueOf accepts only the form yyyy-[m]m-[d]d hh:mm:ss[.f...] and throws
        // IllegalArgumentException otherwise, so the string form of the taken date-time must match
        // it.
        timestampOTC = Timestamp.valueOf(String.valueOf(OTCObj.getOTCTakenDateTime()));
        // The calendar is built from the same saved value, so the date and time fields and a later
        // save start from the stored moment.
        calendarOTC = convertToCalendarFormat(String.valueOf(OTCObj.getOTCTakenDateTime()));

        mEdtOTCDate.setText(convertToSimpleFormat(calendarOTC, 1).toString());// for Date
        mEdtOTCTime.setText(convertToSimpleFormat(calendarOTC, 2).toString());// for Time

        mEdtOTCInstruction.setText(OTCObj.getOTCTakenInstructions());
    }

    /**
     * A fresh OTC is built on every save, so its id is empty until SaveData sets one. Only the
     * medicine id is stored from the name field; the displayed name is not.
     */
    private void getUIData() {
        OTCObj = new OTC();
        OTCObj.getOTCMedicine().setMedId(existedMedicinId);
        OTCObj.setOTCMedicinePurposeTag(mEdtOTCPurpose.getText().toString());
        OTCObj.setOTCQuantity(mEdtOTCQuantity.getText().toString());

        // The taken moment comes from calendarOTC as edited by the date and time pickers.
        timestampOTC = new Timestamp(calendarOTC.getTimeInMillis());
        OTCObj.setOTCTakenDateTime(timestampOTC);

        OTCObj.setOTCTakenInstructions(mEdtOTCInstruction.getText().toString());

        // Each save marks the record as not deleted and stamps its sync time with the current
        // moment.
        OTCObj.setOTCDeleteStatus(false);
        Timestamp syncTimestamp = new Timestamp(System.currentTimeMillis());
        OTCObj.setOTCSyncTimestamp(syncTimestamp);
    }

    private void SaveData() {
        CurePillboxContentValues curePillboxContentValues = new CurePillboxContentValues();

        switch (process_type) {
            case 1://Insert
                // A new record gets a random UUID string as its id.
                OTCObj.setOTCID(UUID.randomUUID().toString());
                ContentValues addNewOTCContentValues = curePillboxContentValues.OTCInsertOrUpdate(OTCObj);
                getActivity().getContentResolver().insert(CurePillboxContract.OTCEntry.CONTENT_URI, addNewOTCContentValues);
                Snackbar.make(mMainOTCLayout, "Insert Successfully", Snackbar.LENGTH_SHORT).show();
                break;
            case 2:// Update
                // An update reuses the id kept by updateUI and changes the row whose otc_id
                // matches it.
                OTCObj.setOTCID(existedOTCId);
                Log.e("OTC", "ID " + OTCObj.getOTCID());
                ContentValues updateOTCContentValues = curePillboxContentValues.OTCInsertOrUpdate(OTCObj);
                getActivity().getContentResolver().update(CurePillboxContract.OTCEntry.CONTENT_URI,
                        updateOTCContentValues,
                        "otc_id= ?",
                        new String[]{OTCObj.getOTCID()});
                Snackbar.make(mMainOTCLayout, "Update Successfully", Snackbar.LENGTH_SHORT).show();
                break;
        }
        //Close this screen and go back
        Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStackImmediate();
    }

    /**
     * method to validate the required fields and mark the empty ones
     *
     * @return boolean
     */
    private boolean dataValidationOTCDetails() {
        // Only name, date, time and quantity are required; purpose and instructions may be empty.
        // Every check runs even after one fails, so if name and time are both empty, both get
        // marked and the method returns false.
        boolean isValidated = true;

        if (mEdtOTCName.getText().length() == 0) {
            mEdtOTCName.setError(errorMsg, errorIcon);
            isValidated = false;
        }

        if (mEdtOTCDate.getText().length() == 0) {
            mEdtOTCDate.setError(errorMsg, errorIcon);
            isValidated = false;
        }
        if (mEdtOTCTime.getText().length() == 0) {
            mEdtOTCTime.setError(errorMsg, errorIcon);
            isValidated = false;
        }

        if (mEdtOTCQuantity.getText().length() == 0) {
            mEdtOTCQuantity.setError(errorMsg, errorIcon);
            isValidated = false;
        }
        return isValidated;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.BtnSaveOTC:
                // getUIData must run before SaveData, because SaveData reads the OTCObj that it
                // builds.
                if (dataValidationOTCDetails()) {
                    getUIData();
                    SaveData();
                }

                break;

        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        Calendar calendar = Calendar.getInstance();

        // The keyboard is hidden when the date or time field gains focus, because those fields are
        // filled by dialogs and not by typing.
        if (hasFocus) {
            switch (view.getId()) {


                case R.id.OTCDate:
                    hideSoftKeyboard();

                    break;
                case R.id.OTCTime:
                    hideSoftKeyboard();
                    break;
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Calendar mcurrentTime = Calendar.getInstance();
        // Acting only on ACTION_DOWN opens one dialog per tap. Returning false lets the field
        // handle the touch as usual as well.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.OTCMedicineName:
                    // This fragment is passed as both listeners, so the picked medicine comes back
                    // through setValue and a reopen request comes back through openDialog.
                    new DataPickerDialog(getContext(), "Medicine", this, this, R.id.medicine_module_contanier);

                    break;
                case R.id.OTCDate:
                    hideSoftKeyboard();

                    mcurrentTime.setTimeInMillis(System.currentTimeMillis());
                    // The date dialog defaults to today and uses today as the maximum date, so a
                    // future date can't be chosen.
                    new SpinnerDatePickerDialogBuilder()
                            .context(getContext())
                            .callback(this)
                            .spinnerTheme(R.style.DatePickerSpinner)
                            .defaultDate(mcurrentTime.get(Calendar.YEAR),
                                    mcurrentTime.get(Calendar.MONTH), mcurrentTime.get(Calendar.DAY_OF_MONTH))
                            .maxDate(mcurrentTime.get(Calendar.YEAR),
                                    mcurrentTime.get(Calendar.MONTH), mcurrentTime.get(Calendar.DAY_OF_MONTH))
                            .build()
                            .show();

                    break;
                case R.id.OTCTime:

                    // The time dialog starts at the current hour and minute, not at calendarOTC,
                    // and uses the 12-hour view (false means not 24-hour).
                    new TimePickerDialog(getActivity(), OTCTimeListener, mcurrentTime.get(Calendar.HOUR_OF_DAY),
                            mcurrentTime.get(Calendar.MINUTE), false).show();
                    hideSoftKeyboard();

                    break;
                default:
                    break;
            }
        }

        return false;
    }

    /**
     * Convert Calendar to readable formatted in Simple form
     *
     * @param Obj, formatType
     * @return formatted calendar in readable formatted
     */
    private String convertToSimpleFormat(Calendar Obj, int formatType) {
        // formatType 0 gives date and time, 1 gives the date only and 2 gives the time only. Any
        // other value returns null, and this class's callers pass only 1 and 2.
        String readableFormat = null;

        switch (formatType) {
            case 0:// to get date and time
                readableFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault()).format(Obj.getTime());
                break;
            case 1:// to get date
                readableFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(Obj.getTime());
                break;
            case 2:// to get time
                readableFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(Obj.getTime());
                break;

        }

        return readableFormat;
    }


    /**
     * Convert string to calendar
     *
     * @param Obj
     * @return the calendar form
     */
    private Calendar convertToCalendarFormat(String Obj) {
        // Uses the same strict Timestamp.valueOf format as updateUI. The result is a calendar in
        // the default time zone set to that instant.
        Timestamp ts = Timestamp.valueOf(Obj);
        Calendar reminderTime = Calendar.getInstance();
        reminderTime.setTimeInMillis(ts.getTime());
        return reminderTime;
    }

    public void hideSoftKeyboard() {
        // The keyboard is hidden only when some view has focus, since the window token is taken
        // from the focused view.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);

            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * The month arrives zero-based, the same as Calendar.MONTH expects. Only the date changes, so
     * a time already picked is kept.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        calendarOTC.set(Calendar.YEAR, year);
        calendarOTC.set(Calendar.MONTH, monthOfYear);
        calendarOTC.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        mEdtOTCDate.setText(convertToSimpleFormat(calendarOTC, 1).toString());
    }

    @Override
    public void openDialog() {
        // Reopens the medicine picker when the picker asks for it through
        // DataPickerDialogStatusListener.
        new DataPickerDialog(getContext(), "Medicine", this, this, R.id.medicine_module_contanier);
    }

    @Override
    public void setValue(Bundle bundle) {
        // The picker returns the medicine under the key "Obj". If it is null, the form is left
        // unchanged.
        Medicine medicineObj = (Medicine) bundle.getSerializable("Obj");
        if (medicineObj != null) {
            // Counts the side-effect rows linked to this medicine id. The cursor is closed right
            // after the count because only the count is needed.
            Cursor sideEffectCursor = getActivity().getContentResolver().query(CurePillboxContract.SideEffectsEntry.CONTENT_URI,
                    null, "medication_side_effects_medicine_id=?",
                    new String[]{medicineObj.getMedId()}, null);//get cursor from database depend on medicineID
            boolean hasSideEffect = sideEffectCursor.getCount() > 0;
            sideEffectCursor.close();

            // A medicine with side effects must be confirmed. Yes accepts it, and No reopens the
            // picker so another medicine can be chosen.
            if (hasSideEffect) {//detect if this medicine had sideEffect

                AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
                adb.setCancelable(false);
                adb.setTitle("Are you sure?");
                adb.setMessage("This medicine have a sideEffect");
                adb.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                existedMedicinId = medicineObj.getMedId();
                                mEdtOTCName.setText(medicineObj.getMedName());
                            }
                        }).setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                new DataPickerDialog(getContext(), "Medicine", OTCCreateEditFragment.this, OTCCreateEditFragment.this, R.id.medicine_module_contanier);
                            }
                        });
                adb.show();

            } else {
                // A medicine without side effects is accepted straight away, in the same way as
                // Yes above.
                existedMedicinId = medicineObj.getMedId();
                mEdtOTCName.setText(medicineObj.getMedName());
            }
        }

    }
}
