/*
 * Shows the physician list tab: PhysicianViewModel's LiveData feeds a PhysicianViewPagerAdapter,
 * and an empty-state layout appears when the list has no entries. The adapter calls back into this
 * fragment through PhysicianAdapterListener. Edits go to the host activity via
 * onPhysicianListIntractionListener, deletes are confirmed in a dialog and saved as a marked
 * record, and more-info clicks check the call-phone permission before building a details dialog.
 * onViewCreated must run before onResume or any row callback, since it creates the view model and
 * adapter these use.
 */
package com.selberel.curepillbox.profile.profileViewPager.PhysicianViewPagerTab;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selberel.atregroup.curepillboxdata.model.Physician;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.physician.PhysicianAdapterListener;
import com.selberel.curepillbox.physician.PhysicianCreateEditFragment;
import com.selberel.curepillbox.physician.PhysicianRecyclerViewMoreInfoDialog;
import com.selberel.curepillbox.physician.viewmodel.PhysicianViewModel;
import com.selberel.curepillbox.util.BackPressed;
import com.selberel.curepillbox.util.DateConverter;
import com.selberel.curepillbox.util.MainFragmentManager;
import com.selberel.curepillbox.util.Permission;
import com.selberel.curepillbox.util.PermissionsHelper;

import java.util.List;

public class PhysicianViewPagerFragment extends Fragment implements PhysicianAdapterListener {

    private Context mContext;
    private CoordinatorLayout layPhysicianActivity;
    private RecyclerView recyclerViewPhysician;
    private PhysicianViewPagerAdapter physicianRecyclerViewAdapter;
    private PhysicianViewModel mPhysicianViewModel;

    private onPhysicianListIntractionListener mListener;
    private ActionBar actionBar;
    private BackPressed backPressed;
    private MainFragmentManager fragmentManager;
    private PhysicianCreateEditFragment physicianCreateEditFragment;
    private FloatingActionButton fabAddPhysician;
    private PermissionsHelper mPermissionsHelper;
    private Physician mPhysician;
    private Physician mPhysicianObj;
    private int fragContainer;

    private TextView mTextName, mTextSpecialist;

    private LinearLayout mLayEmptyStatePhysicianList;

    /**
     * Host contract enforced in onAttach: the host receives the physician plus a tag, and EDIT_TAG
     * and ADDMORE share the value 0, so the tag alone cannot separate them.
     */
    public interface onPhysicianListIntractionListener{

        int EDIT_TAG = 0;
        int DELETE_TAG = 1;
        int ADDMORE = 0;
        int VIEW_TAG = 2;
        void onPhysicianListFragFabInteraction(Physician physician, int tag);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Reads the parent's id, so this fragment must be inflated into a non-null container; the
        // id is kept in fragContainer and logged.
        fragContainer = container.getId();
        Log.e("Container",container.getId()+"");
        return inflater.inflate(R.layout.lay_list_view_pager_physician, container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initialize(view);
        //For Recyclr View Layout Manager Setup

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false);
        // LinearLayout.VERTICAL has the same value as the layout manager's own VERTICAL constant,
        // so rows stack top to bottom without reversal.
        recyclerViewPhysician.setLayoutManager(mLayoutManager);
        // Scoped to this fragment, so the view model and its LiveData survive view recreation and
        // configuration changes.
        mPhysicianViewModel = ViewModelProviders.of(this).get(PhysicianViewModel.class);
        // Using the view lifecycle owner ties the observer to this view: it is removed when the
        // view is destroyed, so a recreated view does not add a second one and no removeObservers
        // call is needed.
        mPhysicianViewModel.getmPhysician().observe(getViewLifecycleOwner(), new Observer<List<Physician>>() {
            @Override
            public void onChanged(@Nullable List<Physician> physician) {

                // LiveData delivers only once the view owner is started, after onViewCreated has
                // returned, so the adapter and empty-state layout assigned below are set when this
                // runs. The adapter's setter only swaps its list reference, so the
                // notifyDataSetChanged call further down is what redraws the rows.
                physicianRecyclerViewAdapter.setmPhysiciangetData(physician);

                //Take the List of Physician and check it's size

                if (physician.size() == 0) {

                    // Size 0 shows the empty-state layout; any other size hides it.
                    mLayEmptyStatePhysicianList.setVisibility(View.VISIBLE);

                }else {
                    mLayEmptyStatePhysicianList.setVisibility(View.GONE);
                }
                physicianRecyclerViewAdapter.notifyDataSetChanged();

            }
        });

        // Assigned after the observer is registered, which still works because onChanged cannot
        // fire before this method finishes.
        mLayEmptyStatePhysicianList = view.findViewById(R.id.lay_emptystate_physician_list_view);

        // The fragment is passed as PhysicianAdapterListener; the adapter's row click handler
        // calls OnPhysicianMoreInfoDialogClicked, OnEditPhysician and OnDeletePhysician on it.
        physicianRecyclerViewAdapter = new PhysicianViewPagerAdapter(mContext, this);

        recyclerViewPhysician.setAdapter(physicianRecyclerViewAdapter);


    }

    @Override
    public void onResume() {
        // Rebinds rows on every resume from whatever list the adapter currently holds; the adapter
        // exists because onViewCreated runs first.
        super.onResume();
        //for recylcer view
        physicianRecyclerViewAdapter.notifyDataSetChanged();

    }

    private void initialize(View view) {

        // Built from the activity and used in this fragment only for the call-phone permission in
        // OnPhysicianMoreInfoDialogClicked.
        mPermissionsHelper = new PermissionsHelper(getActivity());
        layPhysicianActivity = view.findViewById(R.id.lay_physician_list_view_activity);
        recyclerViewPhysician = (RecyclerView) view.findViewById(R.id.recyclerViewPhysician);

    }

    @Override
    public void OnPhysicianMoreInfoDialogClicked(Physician mPhysicianObj) {
        /*
        On click on the more info button we open the Physician details dialog; the call permission is checked first
         */
        this.mPhysicianObj = mPhysicianObj;

        //Physicians with an email, an office phone or a hospital phone have details to show, as the adapter checks
        if (mPhysicianObj.getPhysicianEmail() != null || mPhysicianObj.getPhysicianOfficePhone() != null || mPhysicianObj.getPhysicianHospitalPhone() != null) {

            // The adapter calls this only when the email is non-empty or a phone is non-null, and
            // the null test above repeats that gate. When checkPermission returns false for the
            // call-phone permission, the details dialog is constructed for this physician;
            // otherwise AllPermissions is called with that permission and no dialog is built on
            // this click.
            if (!mPermissionsHelper.checkPermission(new String[]{Permission.getCallPhone()}))
            {
                PhysicianRecyclerViewMoreInfoDialog mPhysicianRecyclerViewMoreInfoDialog = new PhysicianRecyclerViewMoreInfoDialog(getActivity(), mPhysicianObj);

            } else {
                mPermissionsHelper.AllPermissions(new String[]{Permission.getCallPhone()});
            }
        }

    }

    /*
    On Edit Physician hand the physician over to the host for editing
     */
    @Override
    public void OnEditPhysician(Physician physician, int position) {

        // The physician goes to the host with EDIT_TAG and the adapter position is not passed on;
        // this needs mListener, which is only set between onAttach and onDetach.
        mListener.onPhysicianListFragFabInteraction(physician,onPhysicianListIntractionListener.EDIT_TAG);
    }

    @Override
    public void OnDeletePhysician(final Physician physicianObj, int position) {
        // Nothing about the physician changes until the user confirms with Yes.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Confirm Delete");
        builder.setMessage("Are you Sure want to delete");

        // Set the alert dialog yes button click listener
        builder.setCancelable(false);
        // setCancelable(false) stops the back key and outside taps from closing the dialog, so it
        // ends only through Yes or No.
        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                        // Soft delete: the physician is kept, marked with delete status "1", given
                        // a GMT sync timestamp and saved back through insertPhysician. The row
                        // leaves the list only if the LiveData's next emission leaves it out; the
                        // notify call below just redraws the current list.
                        physicianObj.setPhysicianDeleteStatus("1");
                        physicianObj.setPhysicianSyncTimestamp(DateConverter.convertToLocalTimestampToGMT().toString());
                        mPhysicianViewModel.insertPhysician(physicianObj);
                        physicianRecyclerViewAdapter.notifyDataSetChanged();

                    }
                });

        // Set the alert dialog no button click listener
        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    // Choosing No only shows a toast; the physician is left unchanged.
                    public void onClick(DialogInterface dialog, int which) {
                        // Just close the dialog box
                        Toast.makeText(getActivity(),
                                "You've changed your mind to delete records",
                                Toast.LENGTH_SHORT).show();

                    }
                });

        builder.show();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the contract fails here with a RuntimeException, so
        // OnEditPhysician can call mListener without its own check while the fragment is attached.
        if (context instanceof PhysicianViewPagerFragment.onPhysicianListIntractionListener) {
            mListener = (PhysicianViewPagerFragment.onPhysicianListIntractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference releases the host activity once the fragment is detached.
        mListener = null;
    }
}
