/*
 * Shows one tab of appointments, newest first, leaving out rows whose delete status is not "0".
 * Section 0 lists appointments after the current time and section 1 lists those before it.
 * onViewCreated builds the RecyclerView adapter with a first cursor, and onResume calls
 * refreshAdapter to query again, swap the cursor in and show or hide the empty-state layout. The
 * adapter calls back into this fragment from its row buttons. Edit hides the activity's add button
 * and tabs, then passes the appointment to the host. Delete asks for confirmation, sets the row's
 * delete flag through the content resolver and queries again. The host activity must implement
 * AppointmentPlaceHolderEditListener, and the queries cast it to AppointmentActivity.
 */
package com.selberel.curepillbox.appointment;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.model.Appointment;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.util.MainFragmentManager;

import java.sql.Timestamp;

public class AppointmentPlaceHolderFragment extends Fragment implements AppointmentPlaceHolderAdapterListener {
    /**
     * Bundle key under which newInstance stores the section number that onCreate reads back.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Chooses the query in getAppointmentCursor: 0 for upcoming, 1 for past, and any other value
     * gives a null cursor. It stays 0 when no arguments were set.
     */
    private int sectionNumber;

    private LinearLayout mLayEmptyStateAppointmentList;
    private AppointmentPlaceHolderRecyclerViewAdapter appointmentRecyclerViewAdapter;
    private RecyclerView recyclerViewAppointment;
    private AppointmentCreateEditFragment appointmentCreateEditFragment;
    private MainFragmentManager fragmentManager;
    private AppointmentPlaceHolderEditListener appointmentEditListener;
    /**
     * These two views belong to the host activity, not to this fragment's layout, so they are
     * found through getActivity() in onViewCreated.
     */
    private TabLayout mAppointmentTabLayout;
    private FloatingActionButton fabAddAppointment;

    public AppointmentPlaceHolderFragment() {
    }


    /**
     * The section number travels in the arguments bundle rather than through a constructor,
     * because Android recreates fragments with the no-argument constructor and restores their
     * arguments.
     */
    public static AppointmentPlaceHolderFragment newInstance(int sectionNumber) {
        AppointmentPlaceHolderFragment fragment = new AppointmentPlaceHolderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sectionNumber = getArguments().getInt(ARG_SECTION_NUMBER);
        }
    }

    /**
     * Binds the edit listener as soon as the fragment is attached, so it is set before any row
     * button can be pressed.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() != null) {
            try {
                appointmentEditListener = (AppointmentPlaceHolderEditListener) getActivity();
            } catch (ClassCastException e) {
                // Rethrows the failed cast with a message that names the interface the activity
                // has to implement.
                throw new ClassCastException(getActivity().toString() +
                        " must implement AppointmentPlaceHolderEditListener");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_appointment_place_holder, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            mAppointmentTabLayout = (TabLayout) getActivity().findViewById(R.id.tabs_appointment);
            fabAddAppointment = (FloatingActionButton) getActivity().findViewById(R.id.fab_add_appointment);
        }
        mLayEmptyStateAppointmentList = (LinearLayout) view.findViewById(R.id.lay_emptystate_appointment_list);
        recyclerViewAppointment = (RecyclerView) view.findViewById(R.id.recycler_view_appointment);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerViewAppointment.setLayoutManager(linearLayoutManager);
        // The adapter starts with its own cursor, and onResume replaces it straight away through
        // refreshAdapter.
        appointmentRecyclerViewAdapter = new AppointmentPlaceHolderRecyclerViewAdapter(getContext(), getAppointmentCursor(), this);
        recyclerViewAppointment.setAdapter(appointmentRecyclerViewAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queries again every time the fragment resumes, so changes made on the edit screen appear
        // when the user comes back.
        refreshAdapter();

    }

    /**
     * A null cursor (no activity or an unknown section) leaves both the adapter and the
     * empty-state view as they were. A count of 0 shows the empty state, and any other count hides
     * it. swapCursor closes the adapter's previous cursor.
     */
    public void refreshAdapter() {
        Cursor appointmentCursor = getAppointmentCursor();
        if (appointmentCursor != null) {
            if (appointmentCursor.getCount() <= 0) {
                mLayEmptyStateAppointmentList.setVisibility(View.VISIBLE);
            } else {
                mLayEmptyStateAppointmentList.setVisibility(View.GONE);
            }
            appointmentRecyclerViewAdapter.swapCursor(appointmentCursor);
            appointmentRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both sections compare appointment_date_time with the text of the current Timestamp, which
     * has the form yyyy-mm-dd hh:mm:ss.fffffffff. The comparisons are strict, so a row equal to
     * the current time matches neither section.
     */
    private Cursor getAppointmentCursor() {
        String sortOrderAppointmentsDate = "appointment_date_time DESC ";
        // The first argument binds the current time and the second binds the delete status "0".
        String selectionArgs[] = {new Timestamp(System.currentTimeMillis()).toString(), "0"};

        if (getActivity() != null) {
            if (sectionNumber == 0) {
                return ((AppointmentActivity) getActivity()).getContentResolver().query(CurePillboxContract.AppointmentEntry.CONTENT_URI,
                        null,
                        "appointment_date_time > ? and appointment_delete_status=?",
                        selectionArgs,
                        sortOrderAppointmentsDate);
            } else if (sectionNumber == 1) {
                return ((AppointmentActivity) getActivity()).getContentResolver().query(CurePillboxContract.AppointmentEntry.CONTENT_URI,
                        null,
                        "appointment_date_time < ? and appointment_delete_status=?",
                        selectionArgs,
                        sortOrderAppointmentsDate);
            }
        }

        // Reached when there is no activity or when sectionNumber is neither 0 nor 1.
        return null;
    }


    /**
     * Hides the add button and the tabs before handing off, so they are out of the way while the
     * host shows the appointment for editing.
     */
    @Override
    public void OnEditAppointment(Appointment appointmentObj, int adapterPosition) {
        fabAddAppointment.hide();
        mAppointmentTabLayout.setVisibility(View.GONE);
        appointmentEditListener.editAppointment(appointmentObj);
    }

    /**
     * The dialog cannot be cancelled, so the user has to press Yes or No.
     */
    @Override
    public void OnDeleteAppointment(final String appointmentID, final int adapterPosition) {
        AlertDialog.Builder aBuilder = new AlertDialog.Builder(getContext());
        aBuilder.setTitle("Confirm delete!");
        aBuilder.setMessage("Are you sure you want to delete this entry?");
        aBuilder.setCancelable(false);
        aBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Soft delete: the row stays in the provider with its delete flag set, matched by
                // appointment_id, rather than being removed.
                ContentValues deleteValues = new ContentValues();
                deleteValues.put("appointment_delete_status", true);
                getActivity().getContentResolver().update(CurePillboxContract.AppointmentEntry.CONTENT_URI, deleteValues, "appointment_id= ?", new String[]{appointmentID});
                // Queries again after the update, so the new cursor reflects the changed flag.
                // Only the empty state is shown here, because it was already hidden while the list
                // had rows.
                Cursor updatedCursor = getAppointmentCursor();
                if (updatedCursor != null && updatedCursor.getCount() <= 0) {
                    mLayEmptyStateAppointmentList.setVisibility(View.VISIBLE);
                }
                appointmentRecyclerViewAdapter.swapCursor(updatedCursor);
                // The notification follows the swap, so the removed row animates out of a list
                // backed by the new cursor.
                appointmentRecyclerViewAdapter.notifyItemRemoved(adapterPosition);
                Toast.makeText(getContext(), "You've chosen to delete records", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        aBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // No writes nothing. AlertDialog buttons dismiss the dialog on their own.
                Toast.makeText(getContext(), "You've changed your mind to delete records", Toast.LENGTH_SHORT).show();
            }
        });

        aBuilder.show();
    }


}
