/*
 * Lists the medicines whose delete status is "0", sorted by name, in a vertical RecyclerView, and
 * opens the add/edit screen in the medicine container. The cursor comes from the content resolver
 * through getMedicineCursor. The adapter is built with it in onCreateView and gets a fresh one in
 * onResume and after each delete, so changes made on the add/edit screen show up when this
 * fragment resumes. The adapter reports edit and delete taps back through the
 * MedicinePlaceHolderAdapterListener methods. Deleting sets a status flag and keeps the row.
 */
package com.selberel.curepillbox.medicine.all_medicine;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.model.Medicine;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.util.MainFragmentManager;

public class MedicineListFragment extends Fragment implements View.OnClickListener, MedicinePlaceHolderAdapterListener {
    private MedicineListAdapter mMedicineListAdapter;
    private RecyclerView mRecyclerViewMedicine;
    private FloatingActionButton mCreateMedicine;
    private MainFragmentManager mFragmentManager;

    public static MedicineListFragment newInstance() {
        return new MedicineListFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lay_medicine_medicine_list_fragment, container, false);

        initialize(view);
        // setStatusBarColor exists only from Lollipop on, and the window must draw the system bar
        // backgrounds for the colour to take effect, so the flag is added first.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.primaryDarkColor));
        }

        LinearLayoutManager linearLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        mRecyclerViewMedicine.setLayoutManager(linearLayout);
        // This fragment is passed as the listener, so the adapter's edit and delete taps call
        // OnEditMedicine and OnDeleteMedicine below.
        mMedicineListAdapter = new MedicineListAdapter(getContext(), getMedicineCursor(), this);

        mRecyclerViewMedicine.setAdapter(mMedicineListAdapter);
        mCreateMedicine.setOnClickListener(this);

        return view;
    }

    public void initialize(View view) {
        mCreateMedicine = view.findViewById(R.id.fab_add_Medicine);
        mFragmentManager = new MainFragmentManager(getActivity());

        mRecyclerViewMedicine = view.findViewById(R.id.recyclerViewMedicineList);
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        switch (viewId) {
            case R.id.fab_add_Medicine:
                // The add button is hidden before the list is replaced. Process code 1 with no
                // object starts the add/edit screen with nothing to edit.
                mCreateMedicine.hide();
                mFragmentManager = new MainFragmentManager(getActivity());
                mFragmentManager.setReplaceFragment(AddEditMedicineFragment.newInstance(1, null), R.id.medicine_module_contanier, "FragAddEditMedicine");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume runs after onCreateView, so the adapter already exists here. Requerying on
        // every resume picks up rows inserted or edited while the add/edit screen was showing.
        refreshAdapter();

    }

    //Get the latest data
    public void refreshAdapter() {
        // Requires mMedicineListAdapter to be set, so this may be called only after onCreateView.
        mMedicineListAdapter.swapCursor(getMedicineCursor());

        mMedicineListAdapter.notifyDataSetChanged();
    }

    //Return medicine list cursor
    private Cursor getMedicineCursor() {
        // Only rows with medicine_delete_status equal to "0" are returned, ordered by
        // medicine_name, so soft-deleted medicines drop out of the list while staying in the
        // table.
        return getActivity().getContentResolver().query(CurePillboxContract.MedicineEntry.CONTENT_URI,
                null, "medicine_delete_status=?",
                new String[]{"0"},
                "medicine_name ASC ");
    }

    //Edit medicine
    @Override
    public void OnEditMedicine(Medicine Obj, int position) {
        mCreateMedicine.hide();
        mFragmentManager = new MainFragmentManager(getActivity());
        // Process code 2 together with the tapped medicine opens the same screen in edit mode.
        mFragmentManager.setReplaceFragment(AddEditMedicineFragment.newInstance(2, Obj), R.id.medicine_module_contanier, "FragAddEditMedicine");

        mMedicineListAdapter.notifyItemChanged(position);
    }

    //Delete medicine
    @Override
    public void OnDeleteMedicine(final String MedicineID, final int position) {
        // The dialog can't be cancelled by tapping outside it, so the user must pick Yes or No.
        // Nothing is written unless Yes is chosen.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Confirm delete!");
        builder.setMessage("Are you sure you want to delete this Medicine?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                //make delete status to 1 then update
                ContentValues contentValues = new ContentValues();
                // This is a soft delete. Once the flag is set, the row no longer matches the
                // delete-status "0" filter in getMedicineCursor, so the requery below leaves it
                // out.
                contentValues.put("medicine_delete_status", true);
                getActivity().getContentResolver().update(CurePillboxContract.MedicineEntry.CONTENT_URI, contentValues,
                        "medicine_id= ?",
                        new String[]{MedicineID});

                // The new cursor is swapped in before notifyItemRemoved so the adapter's count
                // already matches the removal. For example, with 5 rows, deleting position 2 gives
                // a 4-row cursor and an animated removal at index 2.
                mMedicineListAdapter.swapCursor(getMedicineCursor());

                mMedicineListAdapter.notifyItemRemoved(position);

                Toast.makeText(getContext(), "You've chosen to delete Medicine", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The No button only shows a toast; the dialog closes by itself when a button is
                // pressed.
                Toast.makeText(getContext(), "You've changed your mind to delete Medicine", Toast.LENGTH_SHORT).show();
            }
        });

        builder.show();
    }


}
