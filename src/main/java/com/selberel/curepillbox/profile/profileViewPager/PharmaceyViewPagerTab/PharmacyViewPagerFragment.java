/*
 * Shows the pharmacy list tab: the fragment observes the pharmacy LiveData from PharmacyViewModel,
 * hands each emitted list to a PharmacyViewPagerAdapter and switches an empty-state layout on or
 * off. Row actions come back through PharmacyAdapterListener. Edit is forwarded to the host
 * activity, which must implement onPharmacyListIntractionListener. Delete asks for confirmation
 * and then saves the pharmacy with a delete status. More info checks the call-phone permission
 * before building a details dialog. The view model, adapter and views are set up in onViewCreated,
 * so every callback and onResume rely on that having run first.
 */
package com.selberel.curepillbox.profile.profileViewPager.PharmaceyViewPagerTab;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selberel.atregroup.curepillboxdata.model.Pharmacy;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.pharmacy.PharmacyAdapterListener;
import com.selberel.curepillbox.pharmacy.PharmacyCreateEditFragment;
import com.selberel.curepillbox.pharmacy.PharmacyRecyclerViewMoreInfoDialog;
import com.selberel.curepillbox.pharmacy.viewmodel.PharmacyViewModel;
import com.selberel.curepillbox.util.BackPressed;
import com.selberel.curepillbox.util.DateConverter;
import com.selberel.curepillbox.util.MainFragmentManager;
import com.selberel.curepillbox.util.Permission;
import com.selberel.curepillbox.util.PermissionsHelper;

import java.util.List;

public class PharmacyViewPagerFragment extends Fragment implements PharmacyAdapterListener {

    private RecyclerView mRecyclerViewPharmacy;
    private LinearLayout mLayEmptyStatePharmacyList;
    private FloatingActionButton mfab;
    private PharmacyViewPagerAdapter mPharmacyListAdapter;
    private PharmacyViewModel mPharmacyViewModel;

    private PharmacyCreateEditFragment mPharmacyCreateEditFragment;
    private ActionBar mActionBar;
    private BackPressed mBackPressed;
    private PermissionsHelper mPermissionsHelper;
    private Pharmacy mPharmacyObj;

    private onPharmacyListIntractionListener mListener;
    private MainFragmentManager mFragmentManager;

    TextView txtPharmacyName;
    TextView txtPharmacyMoreInfo;
    Button btnpharmacyEdit;
    Button btnpharmacyDelete;

    /**
     * Contract the host activity must implement, enforced in onAttach; the tag tells the host
     * which action was chosen, and EDIT_TAG and ADDMORE both equal 0, so the host cannot tell
     * those two apart by value.
     */
    public interface  onPharmacyListIntractionListener{

        int EDIT_TAG = 0;
        int DELETE_TAG = 1;
        int ADDMORE = 0;
        int VIEW_TAG = 2;

        void onPharmacyListIntractionListener(Pharmacy mPharmacy, int tag);
    }



    public PharmacyViewPagerFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty Bundle as arguments, so getArguments() in onCreate sees a non-null bundle
     * with no entries.
     */
    public static PharmacyViewPagerFragment newInstance(String param1, String param2) {
        PharmacyViewPagerFragment fragment = new PharmacyViewPagerFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pharmacy_list_view_pager, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        initialize(view);
        //For Recyclr View Layout Manager Setup

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerViewPharmacy.setLayoutManager(mLayoutManager);
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it and its
        // LiveData survive view recreation and configuration changes.
        mPharmacyViewModel = ViewModelProviders.of(this).get(PharmacyViewModel.class);
        // The fragment outlives its views, so observers registered with the fragment itself as
        // owner would pile up each time onViewCreated runs again; clearing them first leaves one
        // observer from this fragment.
        mPharmacyViewModel.getmPharmacy().removeObservers(this);
        mPharmacyViewModel.getmPharmacy().observe(this, new Observer<List<Pharmacy>>() {
            @Override
            public void onChanged(@Nullable List<Pharmacy> pharmacy) {

                 // Runs only after onViewCreated has returned, because LiveData delivers to an
                 // owner that is at least started, so the adapter created further down is already
                 // assigned and attached here.
                 mPharmacyListAdapter.setmPharmacy(pharmacy);

                //Take the List of Pharmacy and check it's size
                if (pharmacy.size() <= 0) {

                    // A list of size 0 makes the empty-state layout visible and any other size
                    // hides it; the RecyclerView itself is never hidden here.
                    mLayEmptyStatePharmacyList.setVisibility(View.VISIBLE);

                }else {
                    mLayEmptyStatePharmacyList.setVisibility(View.GONE);
                }
                // Rebinds every row from the list just handed to the adapter.
                mPharmacyListAdapter.notifyDataSetChanged();

            }
        });

        // Passes this fragment to the adapter as its PharmacyAdapterListener, so the adapter can
        // call the more-info, edit and delete methods below.
        mPharmacyListAdapter = new PharmacyViewPagerAdapter(getActivity(), this);
        mRecyclerViewPharmacy.setAdapter(mPharmacyListAdapter);
    }

    private void initialize(View view) {

        // The list and empty-state views come from this fragment's inflated layout, while the
        // three lookups further down search the activity's view hierarchy instead and yield null
        // when the activity holds no view with that id.
        mRecyclerViewPharmacy = view.findViewById(R.id.recyclerViewpharmacyView);
        mLayEmptyStatePharmacyList = view.findViewById(R.id.lay_emptystate_pharmacy_list_view);

        mPermissionsHelper = new PermissionsHelper(getActivity());
        txtPharmacyMoreInfo = (TextView) getActivity().findViewById(R.id.txt_adapter_pharmacy_more_info);
        btnpharmacyEdit = (Button) getActivity().findViewById(R.id.btn_edit_pharmacy);
        btnpharmacyDelete = (Button) getActivity().findViewById(R.id.btn_delete_pharmacy);

    }

    @Override
    public void onResume() {
        // Redraws the rows each time the fragment resumes; the adapter already exists because
        // onViewCreated runs before onResume.
        super.onResume();
        //for recylcer view notify

        mPharmacyListAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnPharmacyMoreInfoDialogClicked(Pharmacy mPharmacyObj) {

        /*
        On click on the more info button we open the Pharmacy details dialog; the call permission is checked first
         */


        this.mPharmacyObj = mPharmacyObj;

        //Pharmacies with an email, a phone or an address have details to show, as the adapter checks
        if (mPharmacyObj.getPharmacyEmail() != null || mPharmacyObj.getPharmacyTelephone() != null || mPharmacyObj.getPharmacyAddressString() != null) {

            // Reached only when at least one of email, telephone or address string is non-null;
            // with all three null the click does nothing. If checkPermission returns false for the
            // call-phone permission, the details dialog is constructed for the clicked pharmacy;
            // otherwise AllPermissions is called with that same permission and no dialog is built
            // on this click.
            if (!mPermissionsHelper.checkPermission(new String[]{Permission.getCallPhone()}))
            {
                //Moving to pharmacy Detail Dialog
                PharmacyRecyclerViewMoreInfoDialog mPharmacyRecyclerViewMoreInfoDialog = new PharmacyRecyclerViewMoreInfoDialog(getActivity(), mPharmacyObj);
                // String concatenation turns a null email into the text "null", so this log line
                // cannot throw on a missing email.
                Log.e("email",mPharmacyObj.getPharmacyEmail()+"");
            } else {
                mPermissionsHelper.AllPermissions(new String[]{Permission.getCallPhone()});
            }
        }

    }

    @Override
    public void OnEditPharmacy(Pharmacy mPharmacy, int position) {

        // Editing happens in the host, which receives the pharmacy with EDIT_TAG; this needs
        // mListener, which is only set between onAttach and onDetach.
        mListener.onPharmacyListIntractionListener(mPharmacy,onPharmacyListIntractionListener.EDIT_TAG);
    }

    @Override
    public void OnDeletePharmacy(final Pharmacy mPharmacyObj, int position) {

        // Nothing about the pharmacy changes until the user presses Yes.
        AlertDialog.Builder builder = new AlertDialog.Builder(  getActivity());

        builder.setTitle("Confirm Delete" );
        builder.setMessage("Are you Sure want to delete");

        // Set the alert dialog yes button click listener
        builder.setCancelable(false);
        // Because setCancelable(false) stops the back key and outside taps from closing the
        // dialog, it can only end through Yes or No.
        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                        // A soft delete: the record is kept, marked with delete status "1",
                        // stamped with the current time converted to GMT as its sync timestamp,
                        // and written back through insertPharmacy. The list on screen changes only
                        // when the observed LiveData emits again.
                        mPharmacyObj.setPharmacyDeleteStatus("1");
                        mPharmacyObj.setPharmacySyncTimestamp(DateConverter.convertToLocalTimestampToGMT().toString());
                        mPharmacyViewModel.insertPharmacy(mPharmacyObj);
                        // These calls only redraw the rows from the adapter's current list; they
                        // do not take the pharmacy out of it.
                        mPharmacyListAdapter.notifyDataSetChanged();
                        mPharmacyListAdapter.notifyDataSetChanged();

                    }
                });

        // Set the alert dialog no button click listener
        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    // Choosing No leaves the pharmacy untouched; the toast only confirms the
                    // choice.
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
        // Checking the host here makes a missing listener fail at attach time with a
        // RuntimeException instead of later inside OnEditPharmacy.
        if (context instanceof PharmacyViewPagerFragment.onPharmacyListIntractionListener) {
            mListener = (onPharmacyListIntractionListener) context;

        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the detached fragment from holding on to the activity.
        mListener = null;
    }
}
