/*
 * Lets the user record a side effect for one medicine: the medicine, the reaction text, and
 * whether it is OTC or linked to a prescription. The process type from the arguments picks the
 * mode: 1 inserts a new row, and 2 fills the form from the passed SideEffects and updates that
 * row. Medicine and prescription are chosen in a DataPickerDialog, which reports the choice back
 * through setValue. The chosen ids are kept in static fields, and getUIData builds the object from
 * them. The save button validates the form, builds the object, writes it and then pops the back
 * stack.
 */
package com.selberel.curepillbox.sideeffects;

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
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import belka.us.androidtoggleswitch.widgets.BaseToggleSwitch;
import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import com.selberel.atregroup.curepillboxdata.CurePillboxContentValues;
import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.model.Medicine;
import com.selberel.atregroup.curepillboxdata.model.Prescription;
import com.selberel.atregroup.curepillboxdata.model.SideEffects;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.util.BackPressed;
import com.selberel.curepillbox.util.datapickerdialog.DataPickerDialog;
import com.selberel.curepillbox.util.datapickerdialog.DataPickerDialogStatusListener;
import com.selberel.curepillbox.util.datapickerdialog.DataPickerSetValuesListener;

import java.sql.Timestamp;
import java.util.UUID;

public class AddEditSideEffectsFragment extends Fragment implements
		View.OnTouchListener, View.OnFocusChangeListener, BackPressed, DataPickerSetValuesListener, DataPickerDialogStatusListener, View.OnClickListener {
	/**
	 * These ids are static, so they outlive this fragment and every instance shares them. onCreate
	 * clears only the prescription id, and only on a fresh start. updateUI and setValue write
	 * them, and getUIData and saveData read them.
	 */
	private static String existedSideEffectId;
	private static String existedMedicineId;
	private static String existedPrescriptionId;
	private static final String ARG_PROCESS_TYPE = "isEdit";
	private static final String ARG_DATA_OBJECT = "objectToBeEdited";

	private TextInputEditText mSideEffectMedicineName;
	private TextInputEditText mSideEffect;
	private TextInputEditText mSelectedPrescription;

	private ToggleSwitch mToggleSideEffectType;
	private TextInputLayout mLaySelectedPrescription;
	private Button mBtnSaveSideEffect;

	/**
	 * SelectesMedId is set for every medicine the user picks, even one rejected as a duplicate.
	 * existedMedicineId changes only when a pick is accepted.
	 */
	private String errorMsg, SelectesMedId;
	private Drawable errorIcon;
	private Medicine medicineObj;
	private SideEffects sideEffectsObj;

	/**
	 * process_type stays 0 when there are no arguments, and then saveData writes nothing.
	 * mTogglePosition is 1 for a prescription-linked side effect and 0 otherwise.
	 */
	private int process_type = 0,mFragContainer,mTogglePosition;
	private ConstraintLayout mMainSideEffectLayout;
	private View viewSideEffects;

	/**
	 * is_edit becomes the process type (1 to insert, 2 to edit). The object is read back only when
	 * it is 2.
	 */
	public static AddEditSideEffectsFragment newInstance(int is_edit, SideEffects medicineObj) {

		AddEditSideEffectsFragment addSideEffectsFragment = new  AddEditSideEffectsFragment();
		Bundle args = new Bundle();

		args.putInt(ARG_PROCESS_TYPE, is_edit);
		args.putSerializable(ARG_DATA_OBJECT, medicineObj);
		addSideEffectsFragment.setArguments(args);

		return addSideEffectsFragment;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fresh creation, not a restore, drops any prescription id left in the static field by
		// an earlier instance. The medicine and side-effect ids are not reset here.
		if (savedInstanceState == null)
			existedPrescriptionId = null;
		if (getArguments() != null) {
			process_type = getArguments().getInt(ARG_PROCESS_TYPE);
			if (process_type == 2)      //if update side effect
				sideEffectsObj = (SideEffects) getArguments().getSerializable(ARG_DATA_OBJECT);
		}

		errorMsg = "Field should not be empty";
		errorIcon = getResources().getDrawable(R.drawable.ic_new_releases_24dp);
		// setError(CharSequence, Drawable) draws the icon with the bounds it already has, so they
		// are set once here to the icon's own size.
		errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight());
	}
	public AddEditSideEffectsFragment() {
		// Required empty public constructor
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The container id is passed to every DataPickerDialog opened from this screen.
		mFragContainer = ((ViewGroup) container).getId();
		// Inflate the layout for this fragment
		viewSideEffects = inflater.inflate(R.layout.lay_sideeffects_fragment_addedit_sideeffects, container, false);

		return viewSideEffects;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (((AppCompatActivity) getActivity()).getSupportActionBar() != null)
			((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("New Side Effects");
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// initialize must run first because updateUI and the listener setup below both use the
		// views it looks up.
		initialize(view);
		if (process_type == 2) {
			updateUI();
		}

		// onTouch returns true, so touches on the medicine field are consumed and a picker opens
		// instead.
		mSideEffectMedicineName.setOnTouchListener(this);
		mSideEffectMedicineName.setOnFocusChangeListener(this);

		mToggleSideEffectType.setOnTouchListener(this);
		mToggleSideEffectType.setOnFocusChangeListener(this);
		mToggleSideEffectType.setOnClickListener(this);
		mToggleSideEffectType.setOnToggleSwitchChangeListener(new BaseToggleSwitch.OnToggleSwitchChangeListener() {
			@Override
			public void onToggleSwitchChangeListener(int position, boolean isChecked) {
				mTogglePosition = position;
				Toast.makeText(getContext(),"Toggle_position"+mTogglePosition,Toast.LENGTH_SHORT).show();
				// Moving to position 1 opens the prescription picker with the current medicine id
				// appended to its title. Moving to 0 only hides the prescription field.
				// existedPrescriptionId keeps its value, but getUIData ignores it because it
				// checks the toggle.
				if(mTogglePosition == 1 ) {
					new DataPickerDialog(getContext(), "Prescription" + existedMedicineId, AddEditSideEffectsFragment.this, AddEditSideEffectsFragment.this, mFragContainer);
				}else{
					mLaySelectedPrescription.setVisibility(View.GONE);
				}

			}
		});

		mBtnSaveSideEffect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// getUIData and saveData run only when both required text fields are non-empty.
				if (dataValidation()) {

					getUIData();
					saveData();
				}
			}
		});
		view.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Consumes clicks on the background
			}
		});
	}

	private void initialize(View view) {
		mMainSideEffectLayout = (ConstraintLayout) view.findViewById(R.id.lay_sideeffects_contraint);
		mSideEffectMedicineName = (TextInputEditText) view.findViewById(R.id.SideEffectsMedicineName);
		mBtnSaveSideEffect = (Button) view.findViewById(R.id.BtnSaveOTC);
		mSideEffect = (TextInputEditText) view.findViewById(R.id.SideEffectsPurpose);
		mToggleSideEffectType = (ToggleSwitch) view.findViewById(R.id.SpinnerSideEffectType);
		mLaySelectedPrescription = (TextInputLayout) view.findViewById(R.id.LayPresriptionSelected);
		mSelectedPrescription = (TextInputEditText)view.findViewById(R.id.SelectedPrescription);
	}
	/**
	 * Copies the edited object's ids into the static fields and fills the form from it. A non-null
	 * prescription id sets the toggle to 1, shows the prescription field and looks up the
	 * prescription's tag by id. Otherwise the toggle is set to 0.
	 */
	private void updateUI() {
		existedSideEffectId = sideEffectsObj.getSideEffectsId();
		medicineObj = new Medicine();
		medicineObj = sideEffectsObj.getSideEffectMedicine();
		existedMedicineId = medicineObj.getMedId();
		existedPrescriptionId = sideEffectsObj.getSideEffectsPrescriptionId();
		mSideEffectMedicineName.setText(medicineObj.getMedName());
		mSideEffect.setText(sideEffectsObj.getReaction());
		if(existedPrescriptionId != null) {
			mToggleSideEffectType.setCheckedTogglePosition(1);
			mTogglePosition = 1;
			mLaySelectedPrescription.setVisibility(View.VISIBLE);
			Cursor mCursor = getActivity().getContentResolver().query(CurePillboxContract.PrescriptionEntry.CONTENT_URI, null, "prescription_id= ?",
					new String[]{existedPrescriptionId}, null);
			// The tag is taken from the first row that matches the prescription id.
			mCursor.moveToFirst();
			String  prescriptionTag= mCursor.getString(mCursor.getColumnIndex("prescription_tag"));
			mSelectedPrescription.setText(prescriptionTag);
			mCursor.close();
		} else {
			mToggleSideEffectType.setCheckedTogglePosition(0);
		}
	}

	/**
	 * Builds new Medicine and SideEffects objects, replacing sideEffectsObj. The medicine carries
	 * only existedMedicineId, not the name shown on screen. The date and the sync timestamp share
	 * one instant. The object gets no side-effect id here, so saveData sets one.
	 */
	private void getUIData() {
		medicineObj = new Medicine();
		sideEffectsObj = new SideEffects();

		Timestamp tsTempDate = new Timestamp(System.currentTimeMillis());
		sideEffectsObj.setSideEffectDate(tsTempDate);
		medicineObj.setMedId(existedMedicineId);
		sideEffectsObj.setSideEffectMedicine(medicineObj);
		sideEffectsObj.setReaction(mSideEffect.getText().toString());
		// The prescription id is copied only when the toggle is at 1, so an OTC save leaves it
		// unset even if an earlier prescription pick is still stored.
		if(mTogglePosition == 1)
		sideEffectsObj.setSideEffectsPrescriptionId(existedPrescriptionId);
		sideEffectsObj.setReaction(mSideEffect.getText().toString());
		sideEffectsObj.setSideEffectDeleteStatus(false);
		sideEffectsObj.setSideEffectSyncTimestamp(tsTempDate);
	}

	/**
	 * Acts only on ACTION_DOWN but returns true for every event, so both registered views consume
	 * all their touches. The medicine field always opens the medicine picker. The toggle opens the
	 * prescription picker only at position 1.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int view = v.getId();
			switch (view) {
				case R.id.SideEffectsMedicineName:
					new DataPickerDialog(getContext(),"Medicine",AddEditSideEffectsFragment.this,AddEditSideEffectsFragment.this,mFragContainer);
					break;
				case R.id.SpinnerSideEffectType:
					if(mTogglePosition == 1)
						new DataPickerDialog(getContext(),"Prescription",AddEditSideEffectsFragment.this,AddEditSideEffectsFragment.this,mFragContainer);
						break;
			}

		}
		return true;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Gaining focus on the medicine field does nothing. On the toggle at position 1, it opens
		// the prescription picker, the same as a touch or click.
		if (hasFocus) {
			int view = v.getId();
			switch (view) {
				case R.id.SideEffectsMedicineName:

					break;
				case R.id.SpinnerSideEffectType:
					if(mTogglePosition == 1)
						new DataPickerDialog(getContext(),"Prescription",AddEditSideEffectsFragment.this,AddEditSideEffectsFragment.this,mFragContainer);
					break;
			}
		}
	}

	/**
	 * Turns sideEffectsObj into ContentValues and writes it through the content resolver. Any
	 * process type other than 1 or 2 writes nothing. Every path then pops the back stack right
	 * away, which closes this screen.
	 */
	private void saveData() {
		CurePillboxContentValues curePillboxContentValues = new CurePillboxContentValues();
		switch (process_type) {
			case 1:
				// A new row gets a random UUID as its id.
				sideEffectsObj.setSideEffectsId(UUID.randomUUID().toString());

				ContentValues sideEffectCV = curePillboxContentValues.SideEffectInsertOrUpdate(sideEffectsObj);
				getActivity().getContentResolver().insert(CurePillboxContract.SideEffectsEntry.CONTENT_URI, sideEffectCV);

				Snackbar.make(mMainSideEffectLayout, "Insert Successfully", Snackbar.LENGTH_SHORT).show();
				break;
			case 2:
				// The stored id has to be put back because getUIData built a fresh object without
				// one, and the update matches on this id.
				sideEffectsObj.setSideEffectsId(existedSideEffectId);
				ContentValues sideEffectUpdateCV = curePillboxContentValues.SideEffectInsertOrUpdate(sideEffectsObj);
				getActivity().getContentResolver().update(CurePillboxContract.SideEffectsEntry.CONTENT_URI, sideEffectUpdateCV,
						"medication_side_effects_id= ?", new String[] {sideEffectsObj.getSideEffectsId()});
				Snackbar.make(mMainSideEffectLayout, "Update Successfully", Snackbar.LENGTH_SHORT).show();
				break;

			default:
				break;
		}
		getActivity().getSupportFragmentManager().popBackStackImmediate();

	}

	@Override
	public void setValue(Bundle bundle) {

		String sTitle= (String)bundle.getSerializable("Title");

		if(sTitle.equals("Prescription"))
		{	mLaySelectedPrescription.setVisibility(View.VISIBLE);
			Prescription prescriptionObject = (Prescription)bundle.getSerializable("Obj");
			if(prescriptionObject != null) {
				mSelectedPrescription.setText(prescriptionObject.getPrescriptionTag());
				existedPrescriptionId = prescriptionObject.getPrescriptionId();
			}
		}
		else {
			Medicine medicineObject = (Medicine) bundle.getSerializable("Obj");

			if (medicineObject != null) {
				String medicineName=medicineObject.getMedName();
				SelectesMedId=medicineObject.getMedId();
				Cursor cursor=getActivity().getContentResolver().query(
						CurePillboxContract.SideEffectsEntry.CONTENT_URI,
						null,
						"medication_side_effects_medicine_id=?",
						new String[]{SelectesMedId},
						null);

				if(cursor.getCount()>0)
				{
					// The alert cannot be cancelled. Its button reopens the medicine picker, in
					// the medicine module's container rather than mFragContainer.
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setCancelable(false);
					builder.setTitle("Sorry!");
					builder.setMessage("This medicine alredy have a sideEffect");
					builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							dialog.dismiss();
							new DataPickerDialog(getContext(),"Medicine",AddEditSideEffectsFragment.this,AddEditSideEffectsFragment.this, R.id.medicine_module_contanier);

						}
					});
					builder.show();
				}else
				{

					existedMedicineId=medicineObject.getMedId();
					mSideEffectMedicineName.setText(medicineName);
				}
				cursor.close();
				// Clears the medicine field's validation error whether the pick was accepted or
				// rejected.
				mSideEffectMedicineName.setError(null);
			}
		}
		// After any pick, focus moves to this screen's root view.
		viewSideEffects.requestFocus();
		viewSideEffects.requestFocusFromTouch();
	}

	@Override
	public void openDialog() {
		if(mTogglePosition == 1)
			new DataPickerDialog(getContext(),"Prescription",AddEditSideEffectsFragment.this,AddEditSideEffectsFragment.this,mFragContainer);
		else
			new DataPickerDialog(getContext(),"Medicine",AddEditSideEffectsFragment.this,AddEditSideEffectsFragment.this,mFragContainer);

	}

	/**
	 * Checks both text fields and marks each empty one rather than stopping at the first, so all
	 * missing fields show at once. The prescription field is not checked.
	 */
	private boolean dataValidation() {
		boolean isValid = true;

		if (mSideEffectMedicineName.getText().length() == 0) {
			mSideEffectMedicineName.setError(errorMsg, errorIcon);
			isValid = false;
		}
		if (mSideEffect.getText().length() == 0) {
			mSideEffect.setError(errorMsg, errorIcon);
			isValid = false;
		}

		return isValid;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public String[] onBackPressed() {
		//Status ,Title,Message,Posetive Button Text, Negetive Button Text
		return new String[]{"0","Are you sure?","Your changes will be lost if you don't save them","YES","NO"};
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.SpinnerSideEffectType:

				if (mTogglePosition==1)
					new DataPickerDialog(getContext(), "Prescription", AddEditSideEffectsFragment.this, AddEditSideEffectsFragment.this, mFragContainer);
				break;

			default:break;
		}
	}
}
