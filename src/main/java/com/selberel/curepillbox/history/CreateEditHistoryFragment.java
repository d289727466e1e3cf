/*
 * Screen for viewing and editing one history category of a PatientHistory record, chosen by an int
 * type passed to newInstance. When the view is created, the category's stored JSON array string is
 * parsed into mHistoryArrayList. That list is handed to HistoryAdapter by reference, so entries
 * typed into the field, checkbox changes and confirmed row deletions all edit the same list. The
 * save button writes the list back into the record as JSON, inserts the record through
 * PatientHistoryViewModel, notifies the history content URI and pops the fragment. For type 4,
 * lay_history is hidden and a checkbox list is shown instead.
 */
package com.selberel.curepillbox.history;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.model.PatientHistory;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.history.viewmodel.PatientHistoryViewModel;
import com.selberel.curepillbox.util.DateConverter;
import com.selberel.curepillbox.util.SharePreferencesManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts as the click listener for the add image and the save button, and as the adapter's
 * HistoryListener for row deletion.
 */
public class CreateEditHistoryFragment extends Fragment implements View.OnClickListener, HistoryListener {

    // Process type: 1 = medical issues, 2 = allergies, 3 = surgeries, 4 = diseases
    private static final String ARG_PROCESS_TYPE = "isEdit";
    /**
     * Key for the PatientHistory stored as a Serializable argument.
     */
    private static final String ARG_DATA_OBJECT = "objectToBeEdited";
    private PatientHistoryViewModel mPatientHistoryViewModel;
    /**
     * getData and SaveData use this without a null check, so it must be non-null before the add or
     * save buttons are pressed.
     */
    private PatientHistory mPatientHistory;
    private String existingPatientID;
    private HistoryAdapter mHistoryAdapter;
    private SharePreferencesManager mSharePreferencesManager;

    private TextView mTxtTitle;
    private RecyclerView mRecyclerViewHistoryDetails;
    private Button btnDataSave;
    private LinearLayout mLayProblemse;
    private ConstraintLayout mHistoryMainContainer, mLayHistory;
    Toolbar toolbar;
    private String[] mDisesesArray;
    ConstraintLayout mLayDieses;

    /**
     * Stays 0 until it is read from the arguments. Any value outside 1–4 matches no case, so
     * nothing loads, and onResume uses the generic action bar title.
     */
    int process_type = 0;
    private AutoCompleteTextView mTxtHistoryAdd;
    private String errorMsg;
    private Drawable errorIcon;


    /**
     * Raw list that holds Strings from the JSON and the text field, and CharSequences from
     * checkbox labels. After setmHistorygetData, the adapter holds this same object.
     */
    private ArrayList mHistoryArrayList = new ArrayList<>();

    JSONArray jsonArray;


    public CreateEditHistoryFragment() {
    }


    /**
     * type selects the category (1–4, as listed above). Both values go into the arguments Bundle,
     * which is kept when the fragment is recreated.
     */
    public static CreateEditHistoryFragment newInstance(int type, PatientHistory obj) {
        CreateEditHistoryFragment createEditPhysicianFragment = new CreateEditHistoryFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PROCESS_TYPE, type);
        args.putSerializable(ARG_DATA_OBJECT, obj);
        createEditPhysicianFragment.setArguments(args);
        return createEditPhysicianFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPatientHistoryViewModel = ViewModelProviders.of(this).get(PatientHistoryViewModel.class);
        // Without arguments, the type stays 0 and mPatientHistory stays null, so UpdateUI is
        // skipped later.
        if (getArguments() != null) {
            process_type = getArguments().getInt(ARG_PROCESS_TYPE);
            mPatientHistory = (PatientHistory) getArguments().getSerializable(ARG_DATA_OBJECT);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lay_history_addnew_autocomplete, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initialize(view);

        //AutoComplete validation declaration
        errorMsg = "Field should not be empty";
        // setError with a drawable needs bounds set on it, so they are set to the icon's intrinsic
        // size.
        errorIcon = getResources().getDrawable(R.drawable.ic_new_releases_24dp);
        errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight());


        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerViewHistoryDetails.setLayoutManager(layoutManager);

        // The adapter must exist before UpdateUI, which feeds it.
        mHistoryAdapter = new HistoryAdapter(this);
        mRecyclerViewHistoryDetails.setAdapter(mHistoryAdapter);

        if (mPatientHistory != null) {
            UpdateUI();
        }
    }

    /**
     * Parses the stored JSON array string for process_type into mHistoryArrayList and shows it.
     * For example, a stored ["Asthma","Flu"] yields two entries and two rows.
     */
    private void UpdateUI() {


        // Load the stored entries of the selected history type

        switch (process_type) {
            case 1:
                // Medical issues
                try {
                    // A null field means nothing is stored, so the save button is hidden until
                    // getData adds a first entry. An empty string, which SaveData writes for an
                    // empty list, is not null and fails to parse, so it ends in the catch with no
                    // entries and the button left as the layout sets it.
                    if (mPatientHistory.getPatientMedicalIssue() != null) {

                        jsonArray = new JSONArray(mPatientHistory.getPatientMedicalIssue());

                        // json array to list conversion
                        for (int i = 0; i < jsonArray.length(); i++) {
                            mHistoryArrayList.add(jsonArray.getString(i));
                            // set data sent to recyclerview to display
                            mHistoryAdapter.setmHistorygetData(mHistoryArrayList);
                            mHistoryAdapter.notifyDataSetChanged();

                        }
                    } else {
                        btnDataSave.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // On malformed JSON, the list keeps any entries read before the failure.
                    e.printStackTrace();
                }
                break;
            case 2:
                // Allergies
                jsonArray = null;
                try {
                    if (mPatientHistory.getPatientAllergies() != null) {
                        jsonArray = new JSONArray(mPatientHistory.getPatientAllergies());

                        for (int i = 0; i < jsonArray.length(); i++) {
                            mHistoryArrayList.add(jsonArray.getString(i));
                            // set data sent to recyclerview to display
                            mHistoryAdapter.setmHistorygetData(mHistoryArrayList);
                            mHistoryAdapter.notifyDataSetChanged();
                        }
                    } else {
                        btnDataSave.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                // Surgeries
                jsonArray = null;
                try {
                    if (mPatientHistory.getPatientSurgeries() != null) {
                        jsonArray = new JSONArray(mPatientHistory.getPatientSurgeries());

                        for (int i = 0; i < jsonArray.length(); i++) {
                            mHistoryArrayList.add(jsonArray.getString(i));
                            // set data sent to recyclerview to display
                            mHistoryAdapter.setmHistorygetData(mHistoryArrayList);
                            mHistoryAdapter.notifyDataSetChanged();
                        }
                    } else {
                        btnDataSave.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                // Diseases
                //checkbox dynamic list
                mLayHistory.setVisibility(View.GONE);
                mLayDieses.setVisibility(View.VISIBLE);
                try {
                    if (mPatientHistory.getPatientDiseases() != null) {
                        jsonArray = new JSONArray(mPatientHistory.getPatientDiseases());

                        for (int i = 0; i < jsonArray.length(); i++) {
                            mHistoryArrayList.add(jsonArray.getString(i));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Builds one checkbox per label in R.array.disese_list, with its index as the id.
                // For example, with a stored ["Diabetes"] and labels "Asthma","Diabetes", only the
                // second box starts checked.
                for (int j = 0; j < mDisesesArray.length; j++) {
                    CheckBox mCheckButton = new CheckBox(getContext());
                    mCheckButton.setId(j);

                    if (mHistoryArrayList.size() > 0) {
                        if (mHistoryArrayList.contains(mDisesesArray[j])) {

                            // The box is checked before the listener is attached, so stored
                            // entries are not added to the list a second time.
                            mCheckButton.setChecked(true);
                        }
                    }
                    mCheckButton.setText(mDisesesArray[j]);
                    mCheckButton.setOnCheckedChangeListener(getOnCheck(mCheckButton));
                    mLayProblemse.addView(mCheckButton);
                }
                // The list is handed over without notify, because this layout shows boxes rather
                // than rows.
                mHistoryAdapter.setmHistorygetData(mHistoryArrayList);

                break;
            default:
                break;
        }
    }

    /**
     * The listener is bound to one button: checking adds its label and unchecking removes it, so
     * the list follows the boxes. Stored labels that are absent from the array get no box and stay
     * in the list.
     */
    CompoundButton.OnCheckedChangeListener getOnCheck(final Button tst) {

        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (b) {
                    mHistoryArrayList.add(tst.getText());

                } else {
                    mHistoryArrayList.remove(tst.getText());
                }
            }
        };
    }

    /**
     * Looks up the views. The main container and toolbar come from the host activity rather than
     * this fragment's view. This must run before any other use of these fields.
     */
    private void initialize(View view) {

        mRecyclerViewHistoryDetails = view.findViewById(R.id.recycler_view_history_details);
        mTxtTitle = view.findViewById(R.id.txt_history_addnew_title);
        mSharePreferencesManager = new SharePreferencesManager(getActivity());

        mTxtHistoryAdd = view.findViewById(R.id.auto_txt_history);
        ImageView imgAddNew = view.findViewById(R.id.img_addnew);
        mHistoryMainContainer = getActivity().findViewById(R.id.MainHisytoryContainer);
        toolbar = getActivity().findViewById(R.id.toolbar_history);

        btnDataSave = view.findViewById(R.id.btn_history_data);
        mLayDieses = view.findViewById(R.id.history_lay_desiese);
        mLayProblemse = view.findViewById(R.id.lay_problems);
        mLayHistory = view.findViewById(R.id.lay_history);

        btnDataSave.setOnClickListener(this);
        imgAddNew.setOnClickListener(this);

        // Labels used by the type 4 branch of UpdateUI.
        mDisesesArray = getResources().getStringArray(R.array.disese_list);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_addnew:
                //Image add btn click
                if (dataValidation()) {
                    getData();
                    SaveDataRecyclerview();
                    mTxtHistoryAdd.setText(null);
                    hideSoftKeyboard();
                }
                break;
            case R.id.btn_history_data:
                //Save btn called
                SaveData();
                hideSoftKeyboard();
                break;
        }
    }


    /**
     * Writes the list into the current type's field as a JSON array string, or as "" when the list
     * is empty. It then stamps the patient id, the live delete status "0" and the time, inserts the
     * record, notifies observers and leaves the screen. mPatientHistory must be non-null here.
     */
    private void SaveData() {
        switch (process_type) {
            case 1:
                if (mHistoryArrayList.size() > 0) {
                    mHistoryAdapter.setmHistorygetData(mHistoryArrayList);
                    JSONArray jsonArray = new JSONArray(mHistoryArrayList);
                    mPatientHistory.setPatientMedicalIssue(jsonArray.toString());
                } else {
                    mPatientHistory.setPatientMedicalIssue("");
                }
                break;
            case 2:
                if (mHistoryArrayList.size() > 0) {
                    mHistoryAdapter.setmHistorygetData(mHistoryArrayList);
                    JSONArray jsonArray = new JSONArray(mHistoryArrayList);
                    mPatientHistory.setPatientAllergies(jsonArray.toString());
                } else {
                    mPatientHistory.setPatientAllergies("");
                }
                break;
            case 3:
                if (mHistoryArrayList.size() > 0) {
                    mHistoryAdapter.setmHistorygetData(mHistoryArrayList);
                    JSONArray jsonArray = new JSONArray(mHistoryArrayList);
                    mPatientHistory.setPatientSurgeries(jsonArray.toString());
                } else {
                    mPatientHistory.setPatientSurgeries("");

                }
                break;
            case 4:
                if (mHistoryArrayList.size() > 0) {
                    mHistoryAdapter.setmHistorygetData(mHistoryArrayList);
                    JSONArray jsonArray = new JSONArray(mHistoryArrayList);
                    mPatientHistory.setPatientDiseases(jsonArray.toString());
                } else {
                    mPatientHistory.setPatientDiseases("");
                }
                break;
            default:
                break;
        }

        // The patient id is read from shared preferences at save time, not taken from the passed
        // record.
        existingPatientID = mSharePreferencesManager.getPatientId();
        mPatientHistory.setHistoryPatientId(existingPatientID);
        mPatientHistory.setHistoryDeleteStatus("0");
        mPatientHistory.setHistoryTimeStamp(DateConverter.convertToLocalTimestampToGMT().toString());
        mPatientHistoryViewModel.insert(mPatientHistory);
        // Observers registered on the history URI, such as HistoryActivity's, are told of the
        // change.
        getActivity().getContentResolver().notifyChange(CurePillboxContract.PatientHistoryEntry.CONTENT_URI, null);
        // Popping removes this fragment's view, so the Snackbar below uses the activity's
        // container found in initialize.
        getActivity().getSupportFragmentManager().popBackStack();
        Snackbar.make(mHistoryMainContainer, "Insert Successfully", Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Appends the field's text to the list for types 1–4 and stamps the patient id, delete status
     * "0" and time. Other types add nothing but are still stamped. Nothing is stored here; only
     * SaveData inserts.
     */
    private void getData() {
        // get details from textview s its newly created
        existingPatientID = mSharePreferencesManager.getPatientId();
        if (process_type == 1) {
            mPatientHistory.setHistoryPatientId(existingPatientID);
            mHistoryArrayList.add(mTxtHistoryAdd.getText().toString());

        }

        if (process_type == 2) {
            mPatientHistory.setHistoryPatientId(existingPatientID);
            mHistoryArrayList.add(mTxtHistoryAdd.getText().toString());

        }

        if (process_type == 3) {
            mPatientHistory.setHistoryPatientId(existingPatientID);
            mHistoryArrayList.add(mTxtHistoryAdd.getText().toString());

        }

        if (process_type == 4) {
            mPatientHistory.setHistoryPatientId(existingPatientID);
            mHistoryArrayList.add(mTxtHistoryAdd.getText().toString());

        }

        // The save button is shown once the list holds an entry, reversing the hide done in
        // UpdateUI.
        if (mHistoryArrayList.size() > 0 && mHistoryArrayList != null) {
            btnDataSave.setVisibility(View.VISIBLE);
        }

        mPatientHistory.setHistoryDeleteStatus("0");
        mPatientHistory.setHistoryTimeStamp(DateConverter.convertToLocalTimestampToGMT().toString());
    }

    /**
     * Each case 1–4 rebinds the same list and refreshes all rows. Other types leave the rows
     * unchanged.
     */
    private void SaveDataRecyclerview() {
        switch (process_type) {
            case 1:
                // set add data to recyclerview to display
                mHistoryAdapter.setmHistorygetData(mHistoryArrayList);
                mHistoryAdapter.notifyDataSetChanged();
                break;
            case 2:
                // set add data to recyclerview to display
                mHistoryAdapter.setmHistorygetData(mHistoryArrayList);
                mHistoryAdapter.notifyDataSetChanged();
                break;
            case 3:
                // set add data to recyclerview to display
                mHistoryAdapter.setmHistorygetData(mHistoryArrayList);
                mHistoryAdapter.notifyDataSetChanged();
                break;
            case 4:
                // set add data to recyclerview to display
                mHistoryAdapter.setmHistorygetData(mHistoryArrayList);
                mHistoryAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // Each resume installs the activity's toolbar as the action bar again and sets the title
        // for the current type.
        super.onResume();

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        // Known types set the in-layout title; any other value sets the action bar title instead.
        if (process_type == 1) {
            mTxtTitle.setText(R.string.History_Chronical);
        } else if (process_type == 2) {
            mTxtTitle.setText(R.string.History_Allergies);
        } else if (process_type == 3) {
            mTxtTitle.setText(R.string.History_Surgeries);
        } else if (process_type == 4) {
            mTxtTitle.setText(R.string.History_Diseases);
        } else {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("New Hsitory");
        }

        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    // Listener of delete btn
    @Override
    public void OnDeleteHistory(final ArrayList list, final int position) {

        // Confirm delete Alert
        AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
        // The list comes from the adapter and is the same object as mHistoryArrayList once handed
        // over, so a removal also drops the entry from what SaveData writes. Nothing is stored
        // until save.
        adb.setTitle("Confirm delete!");
        adb.setMessage("Are you sure you want to delete this entry?");
        // The dialog cannot be dismissed by back or by tapping outside, so one of the two buttons
        // must be pressed.
        adb.setCancelable(false);

        adb.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Removes the element at the tapped position, then rebinds and refreshes so the
                // rows match the list.
                list.remove(position);
                mHistoryAdapter.setmHistorygetData(list);
                mHistoryAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        adb.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choosing "No" leaves the list untouched and only shows a toast.
                Toast.makeText(getContext(), "You've changed your mind to delete records", Toast.LENGTH_SHORT).show();
            }
        });

        adb.show();

    }

    /**
     * Only a zero-length field fails. Whitespace such as "  " (length 2) passes and is added as an
     * entry.
     */
    private boolean dataValidation() {
        boolean result = true;
        // field should not be empty
        if (mTxtHistoryAdd.getText().length() == 0) {
            mTxtHistoryAdd.setError(errorMsg, errorIcon);
            result = false;
        }
        return result;
    }

    /**
     * The window token comes from the focused view, so with nothing focused the keyboard is left
     * alone.
     */
    public void hideSoftKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

}
