/*
 * Shows the OTC records not flagged as deleted in a vertical list, with an empty-state layout when
 * the query returns no rows. onViewCreated wires the add button and builds the adapter from a
 * content-provider query. onResume re-queries through refreshAdapter, so the list reflects changes
 * made on other screens. The adapter calls back into OnEditOTC and OnDeleteOTC: edit opens the
 * create/edit screen with the selected object, while delete asks for confirmation, flags the row
 * and swaps in a fresh cursor. The adapter field and the empty-state view must be set in
 * onViewCreated before refreshAdapter runs.
 */
package com.selberel.curepillbox.medicine.otc;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.model.OTC;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.util.BackPressed;
import com.selberel.curepillbox.util.MainFragmentManager;

public class OTCListFragment extends Fragment implements OTCAdapterListener, BackPressed {

    private FloatingActionButton fabAddOtc;
    private LinearLayout mLayEmptyStateOtcList;
    private RecyclerView mRecyclerViewOTC;
    /**
     * Created in onViewCreated and reused by refreshAdapter and the delete dialog; it closes each
     * cursor it replaces.
     */
    private OTCRecyclerViewAdapter mOTCListAdapter;

    public static OTCListFragment newInstance() {
        return new OTCListFragment();
    }

    public OTCListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_otc_list, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fabAddOtc = view.findViewById(R.id.fab_add_otc_medicine);
        fabAddOtc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainFragmentManager mainFragmentManager = new MainFragmentManager(getActivity());
                // Passes 1 and no OTC object, whereas the edit path passes 2 with the selected
                // row's object; both replace the content of the same container under the same tag.
                mainFragmentManager.setReplaceFragment(OTCCreateEditFragment.newInstance(1, null), R.id.medicine_module_contanier, "FragAddEditOTC");
            }
        });

        mLayEmptyStateOtcList = view.findViewById(R.id.lay_emptystate_otc_list);
        mRecyclerViewOTC = view.findViewById(R.id.recycler_view_otc_medicine);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerViewOTC.setLayoutManager(layoutManager);
        // Starts with a fresh query; onResume's refreshAdapter queries again right after, and
        // swapCursor closes this first cursor.
        mOTCListAdapter = new OTCRecyclerViewAdapter(getActivity(), getOTCCursor(), this);
        mRecyclerViewOTC.setAdapter(mOTCListAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("OTC");
        }
        // Runs on every return to the fragment, so rows added or edited on the create/edit screen
        // show up without extra callbacks.
        refreshAdapter();
    }


    public void refreshAdapter() {
        Cursor cursor = getOTCCursor();
        // A count of 0 shows the empty-state layout; any positive count hides it.
        if (cursor.getCount() <= 0) {
            mLayEmptyStateOtcList.setVisibility(View.VISIBLE);
        } else {
            mLayEmptyStateOtcList.setVisibility(View.GONE);
        }
        // swapCursor closes the previous cursor, so no earlier cursor may be read after this
        // point.
        mOTCListAdapter.swapCursor(cursor);
        mOTCListAdapter.notifyDataSetChanged();
    }

    private Cursor getOTCCursor() {
        // The selection keeps only rows whose delete-status column equals "0"; with no projection
        // and no sort order, all columns come back in the provider's default order.
        Cursor cursor = getActivity().getContentResolver().query(CurePillboxContract.OTCEntry.CONTENT_URI,
                null,
                "otc_delete_status=?",
                new String[]{"0"},
                null);
        return cursor;
    }

    @Override
    public void OnEditOTC(OTC OTCObject, int adapterPosition) {
        MainFragmentManager fragmentManager = new MainFragmentManager(getActivity());
        fragmentManager.setReplaceFragment(OTCCreateEditFragment.newInstance(2, OTCObject), R.id.medicine_module_contanier, "FragAddEditOTC");
        mOTCListAdapter.notifyItemChanged(adapterPosition);
    }

    @Override
    public void OnDeleteOTC(final String OTCID, final int position) {
        AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(getActivity());
        deleteBuilder.setTitle("Confirm delete!");
        deleteBuilder.setMessage("Are you sure you want to delete this OTC?");
        deleteBuilder.setCancelable(false);
        deleteBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ContentValues deleteothings = new ContentValues();
                // Flags the row instead of removing it; getOTCCursor only asks for rows whose
                // status is "0".
                deleteothings.put("otc_delete_status", true);
                getActivity().getContentResolver().update(CurePillboxContract.OTCEntry.CONTENT_URI,
                        deleteothings,
                        "otc_id= ?",
                        new String[]{OTCID});
                // Re-queries after the update so the adapter's count reflects it; swapping before
                // notifyItemRemoved keeps getItemCount in step with the removal.
                Cursor cursor = getOTCCursor();
                mLayEmptyStateOtcList.setVisibility(cursor.getCount() <= 0 ? View.VISIBLE : View.GONE);
                mOTCListAdapter.swapCursor(cursor);
                mOTCListAdapter.notifyItemRemoved(position);
                Toast.makeText(getContext(), "You've chosen to delete OTC", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        deleteBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getContext(), "You've changed your mind to delete OTC", Toast.LENGTH_SHORT).show();
            }
        });
        deleteBuilder.show();
    }

    @Override
    public String[] onBackPressed() {
        return new String[]{"2"};
    }
}
