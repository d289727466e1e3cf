/*
 * Shows a patient's medical history in four sections (chronic issues, allergies, surgeries and
 * diseases) and opens an add screen for a section when its add icon is tapped. When the view is
 * created, initialization binds the views and seeds an empty PatientHistory. A LiveData observer
 * from an activity-scoped view model then stores each non-null record and calls UIData to redraw.
 * UIData reads each section's string as a JSON array and shows it comma-joined, or switches to
 * that section's empty-state label. Add clicks pass the current record and a section code to
 * CreateEditHistoryFragment.
 */
package com.selberel.curepillbox.history;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.model.PatientHistory;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.history.viewmodel.PatientHistoryViewModel;
import com.selberel.curepillbox.util.MainFragmentManager;

import org.json.JSONArray;
import org.json.JSONException;

public class PatientHistoryFragment extends Fragment implements View.OnClickListener {


    /**
     * Created inside onClick just before it is used to add the create/edit screen.
     */
    private MainFragmentManager mFragmentManager;
    private TextView mTextChronicissueslay;
    private TextView mTextSurgerieslay;
    private TextView mTextAllergieslay;
    private TextView mTextDiseases;
    private PatientHistoryViewModel mPatientHistoryViewModel;
    /**
     * Never null once the view exists: initialization seeds it and the observer only replaces it
     * with non-null values, so UIData and onClick can dereference it.
     */
    private PatientHistory mPatientHistory;
    private TextView mEmptyChronicMedicalIssues;
    private TextView mEmptyAllergies;
    private TextView mEmptySurgeries;
    private TextView mEmptyDiseases;

    public PatientHistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_history, container, false);
        // Scoped to the host activity rather than this fragment, so other fragments of the same
        // activity that request PatientHistoryViewModel receive the same instance and LiveData.
        mPatientHistoryViewModel = ViewModelProviders.of(getActivity()).get(PatientHistoryViewModel.class);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialization(view);
        // The observer is tied to this fragment's lifecycle. It receives the current value once
        // the fragment is started, and again after each change while active.
        mPatientHistoryViewModel.getPaitientLiveData().observe(this, new Observer<PatientHistory>() {
            @Override
            public void onChanged(@Nullable PatientHistory patientHistory) {

                // A null delivery keeps the previously stored record, but UIData still runs and
                // redraws from it.
                if (patientHistory != null) {
                    mPatientHistory = patientHistory;
                }
                UIData();

            }
        });

    }


    /**
     * Handles the four sections the same way. A null string leaves that section's views untouched.
     * An empty string shows the empty label and hides the list text. Any other string is parsed as
     * a JSON array and written as one comma-separated line.
     */
    public void UIData() {


        if (mPatientHistory.getPatientMedicalIssue() != null) {

            if (!mPatientHistory.getPatientMedicalIssue().isEmpty()) {
                mEmptyChronicMedicalIssues.setVisibility(View.GONE);
                mTextChronicissueslay.setVisibility(View.VISIBLE);
                JSONArray jsonArray = null;
                try {
                    // Example: ["Asthma","Diabetes"] becomes "Asthma,Diabetes", with no space
                    // after the comma. If parsing fails, the stack trace is printed and the text
                    // view, already made visible, keeps whatever text it had before.
                    jsonArray = new JSONArray(mPatientHistory.getPatientMedicalIssue());

                    String chronicComma = "";
                    for (int i = 0; i < jsonArray.length(); i++) {


                        // A comma follows every element except the last, so a one-element array
                        // yields just that element and no trailing comma.
                        if (i < jsonArray.length() - 1) {
                            chronicComma = chronicComma + jsonArray.getString(i) + ",";
                        } else {

                            chronicComma = chronicComma + jsonArray.getString(i);
                        }

                    }
                    mTextChronicissueslay.setText(chronicComma);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                mEmptyChronicMedicalIssues.setVisibility(View.VISIBLE);
                mTextChronicissueslay.setVisibility(View.GONE);
            }
        }

        // Allergies use the same null, empty and JSON-join rules as chronic issues, writing to
        // their own text and empty label.
        if (mPatientHistory.getPatientAllergies() != null) {
            if (!mPatientHistory.getPatientAllergies().isEmpty()) {
                mEmptyAllergies.setVisibility(View.GONE);
                mTextAllergieslay.setVisibility(View.VISIBLE);
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(mPatientHistory.getPatientAllergies());
                    String allergyInfo = "";
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (i < jsonArray.length() - 1) {
                            allergyInfo = allergyInfo + jsonArray.getString(i) + ",";
                        } else {

                            allergyInfo = allergyInfo + jsonArray.getString(i);
                        }

                    }
                    mTextAllergieslay.setText(allergyInfo);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                mEmptyAllergies.setVisibility(View.VISIBLE);
                mTextAllergieslay.setVisibility(View.GONE);
            }
        }
        // Surgeries follow the same rules, writing to the surgeries text and empty label.
        if (mPatientHistory.getPatientSurgeries() != null) {
            if (!mPatientHistory.getPatientSurgeries().isEmpty()) {
                mEmptySurgeries.setVisibility(View.GONE);
                mTextSurgerieslay.setVisibility(View.VISIBLE);
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(mPatientHistory.getPatientSurgeries());

                    String surgeryInfo = "";
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (i < jsonArray.length() - 1) {
                            surgeryInfo = surgeryInfo + jsonArray.getString(i) + ",";
                        } else {

                            surgeryInfo = surgeryInfo + jsonArray.getString(i);
                        }

                    }
                    mTextSurgerieslay.setText(surgeryInfo);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                mEmptySurgeries.setVisibility(View.VISIBLE);
                mTextSurgerieslay.setVisibility(View.GONE);
            }


        }
        // Diseases follow the same rules, writing to the diseases text and empty label.
        if (mPatientHistory.getPatientDiseases() != null) {

            if (!mPatientHistory.getPatientDiseases().isEmpty()) {
                mEmptyDiseases.setVisibility(View.GONE);
                mTextDiseases.setVisibility(View.VISIBLE);
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(mPatientHistory.getPatientDiseases());
                    String diseaseinfo = "";

                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (i < jsonArray.length() - 1) {
                            diseaseinfo = diseaseinfo + jsonArray.getString(i) + ",";
                        } else {

                            diseaseinfo = diseaseinfo + jsonArray.getString(i);
                        }

                    }
                    mTextDiseases.setText(diseaseinfo);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                mEmptyDiseases.setVisibility(View.VISIBLE);
                mTextDiseases.setVisibility(View.GONE);
            }
        }
    }


    private void initialization(View view) {
        // Gives UIData and onClick an object to work with before the observer's first delivery
        // arrives.
        mPatientHistory = new PatientHistory();
        mTextChronicissueslay = (TextView) view.findViewById(R.id.txt_chronic_issues);
        mTextAllergieslay = (TextView) view.findViewById(R.id.txt_Allergies);
        mTextSurgerieslay = (TextView) view.findViewById(R.id.txt_Surgeries);
        mTextDiseases = (TextView) view.findViewById(R.id.txt_Diseases);


        ImageView AddChronicPillsChoose = (ImageView) view.findViewById(R.id.add_chronic_issues);
        ImageView AddAllergychoose = (ImageView) view.findViewById(R.id.add_allergy);
        ImageView AddSurgeryChoose = (ImageView) view.findViewById(R.id.add_surgery);
        ImageView AddDisechoose = (ImageView) view.findViewById(R.id.add_disease);
        ImageView EditChronicPillsChoose = (ImageView) view.findViewById(R.id.edt_chronic_issues);
        ImageView EditAllergychoose = (ImageView) view.findViewById(R.id.edt_allergy);
        ImageView EditDisechoose = (ImageView) view.findViewById(R.id.edt_disease);
        ImageView EditSurgeryChoose = (ImageView) view.findViewById(R.id.edt_surgery);


        // All eight icons route to this fragment's onClick, which chooses the action by view id.
        AddChronicPillsChoose.setOnClickListener(this);
        AddAllergychoose.setOnClickListener(this);
        AddDisechoose.setOnClickListener(this);
        AddSurgeryChoose.setOnClickListener(this);
        EditSurgeryChoose.setOnClickListener(this);
        EditChronicPillsChoose.setOnClickListener(this);
        EditAllergychoose.setOnClickListener(this);
        EditDisechoose.setOnClickListener(this);


        mEmptyChronicMedicalIssues = view.findViewById(R.id.txt_empty);
        mEmptySurgeries = view.findViewById(R.id.txt_empty_surgeries);
        mEmptyAllergies = view.findViewById(R.id.txt_empty_alleregies);
        mEmptyDiseases = view.findViewById(R.id.txt_empty_Diseases);
    }


    @Override
    public void onClick(View v) {

        // Each add icon maps to a section code (1 chronic issues, 2 allergy, 3 surgery, 4 disease)
        // passed to CreateEditHistoryFragment.newInstance. The resulting fragment is added to
        // MainHisytoryContainer under the tag "FragAddHistoryFragment". The edit icon ids match no
        // case and reach default.
        switch (v.getId()) {
            case R.id.add_chronic_issues:


                // Because mPatientHistory is never null after initialization, a fresh manager for
                // the current activity is created on every click before it is used.
                if (mPatientHistory != null) {
                    mFragmentManager = new MainFragmentManager(getActivity());
                }
                mFragmentManager.setAddFragment(CreateEditHistoryFragment.newInstance(1, mPatientHistory), R.id.MainHisytoryContainer, "FragAddHistoryFragment");
                break;

            case R.id.add_allergy:
                if (mPatientHistory != null) {
                    mFragmentManager = new MainFragmentManager(getActivity());
                }
                mFragmentManager.setAddFragment(CreateEditHistoryFragment.newInstance(2, mPatientHistory), R.id.MainHisytoryContainer, "FragAddHistoryFragment");

                break;
            case R.id.add_surgery:
                if (mPatientHistory != null) {
                    mFragmentManager = new MainFragmentManager(getActivity());
                }
                mFragmentManager.setAddFragment(CreateEditHistoryFragment.newInstance(3, mPatientHistory), R.id.MainHisytoryContainer, "FragAddHistoryFragment");

                break;

            case R.id.add_disease:
                if (mPatientHistory != null) {
                    mFragmentManager = new MainFragmentManager(getActivity());
                }
                mFragmentManager.setAddFragment(CreateEditHistoryFragment.newInstance(4, mPatientHistory), R.id.MainHisytoryContainer, "FragAddHistoryFragment");

                break;

            default:
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
