/*
 * Shows one tab of appointments, upcoming or past, chosen by the section number given to
 * newInstance. onViewCreated binds a RecyclerView adapter that calls back into this fragment. It
 * then observes a ViewModel query cut off at the current time and toggles an empty-state layout
 * from the result. Adapter callbacks open a prescription detail screen, hand editing to the host
 * activity, or mark an appointment deleted after a confirm dialog. The host activity must
 * implement AppointmentPlaceHolderEditListener; onAttach enforces this.
 */
package com.selberel.curepillbox.appointment.Fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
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

import com.selberel.atregroup.curepillboxdata.model.Joinmodel.AppointmentPrescriptionAndPhysician;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.appointment.Adapter.AppointmentPlaceHolderRecyclerViewAdapter;
import com.selberel.curepillbox.appointment.Listener.AppointmentPlaceHolderAdapterListener;
import com.selberel.curepillbox.appointment.Listener.AppointmentPlaceHolderEditListener;
import com.selberel.curepillbox.appointment.viewmodel.AppointmentViewModel;
import com.selberel.curepillbox.util.DateConverter;
import com.selberel.curepillbox.util.MainFragmentManager;

import java.sql.Timestamp;
import java.util.List;

public class AppointmentPlaceHolderFragment extends Fragment implements AppointmentPlaceHolderAdapterListener {
    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    private AppointmentViewModel mAppointmentPrescriptionViewModel;
    private AppointmentPlaceHolderRecyclerViewAdapter appointmentRecyclerViewAdapter;
    private RecyclerView recyclerViewAppointment;
    private AppointmentPrescriptionAndPhysician mAppointmentPrescriptionAndPhysician;
    private MainFragmentManager fragmentManager;
    private AppointmentPlaceHolderEditListener appointmentEditListener;
    /**
     * 0 selects upcoming appointments and 1 past ones; with any other value onViewCreated
     * subscribes to no query at all.
     */
    private int sectionNumber;
    private TabLayout mAppointmentTabLayout;
    private LinearLayout mLayEmptyStateAppointmentList;
    private FloatingActionButton fabAddAppointment;

    public AppointmentPlaceHolderFragment() {
    }

    /**
     * Keeps the section in the arguments Bundle rather than a constructor parameter, because the
     * framework re-creates fragments through the empty constructor and restores only the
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sectionNumber = getArguments().getInt(ARG_SECTION_NUMBER);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A failed cast is rethrown with the activity's name, so a host without the edit listener
        // fails at attach time instead of on the first edit tap.
        if (getActivity() != null){
            try {
                appointmentEditListener = (AppointmentPlaceHolderEditListener) getActivity();
            } catch (ClassCastException e){
                throw new ClassCastException(getActivity().toString()
                        + " must implement AppointmentPlaceHolderEditListener");
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_appointment_place_holder, container, false);
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(getActivity() != null) {
            // These belong to the activity's layout, not this fragment's; OnEditAppointment hides
            // both, so they must be found before any edit callback arrives.
            mAppointmentTabLayout = (TabLayout) getActivity().findViewById(R.id.tabs_appointment);
            fabAddAppointment = (FloatingActionButton) getActivity().findViewById(R.id.fab_add_appointment);


        }

        mLayEmptyStateAppointmentList = (LinearLayout)view.findViewById(R.id.lay_emptystate_appointment_list);
        recyclerViewAppointment = (RecyclerView)view.findViewById(R.id.recycler_view_appointment);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerViewAppointment.setLayoutManager(linearLayoutManager);

        // Scoped to the activity, so every tab instance and the activity share one ViewModel
        // instance.
        mAppointmentPrescriptionViewModel =  ViewModelProviders.of(getActivity()).get(AppointmentViewModel.class);

        // Passes this fragment as the adapter's listener, which routes the row actions to the
        // three callbacks below.
        appointmentRecyclerViewAdapter = new AppointmentPlaceHolderRecyclerViewAdapter(getContext(), this);
        recyclerViewAppointment.setAdapter(appointmentRecyclerViewAdapter);

        if(sectionNumber == 0) {

            // The cutoff is the string form of a Timestamp taken once here, so it stays fixed
            // while this observer lives. Observing with the view lifecycle owner drops the
            // observer when the view is destroyed, so a recreated view does not stack a second
            // one.
            mAppointmentPrescriptionViewModel.getAllUpcomingAppointmentPrescriptionAndPhysicianData(String.valueOf(new Timestamp(System.currentTimeMillis()))).observe(getViewLifecycleOwner(), new Observer<List<AppointmentPrescriptionAndPhysician>>() {
                @Override
                public void onChanged(@Nullable List<AppointmentPrescriptionAndPhysician> appointmentPrescriptionAndPhysicians) {
                    // A null list is still handed to the adapter, but the empty-state visibility
                    // changes only for non-null lists, so null leaves the previous state showing.
                    appointmentRecyclerViewAdapter.setAppointmentPrescriptionList(appointmentPrescriptionAndPhysicians);

                    if(appointmentPrescriptionAndPhysicians != null) {
                        if (appointmentPrescriptionAndPhysicians.size() <= 0) {
                            mLayEmptyStateAppointmentList.setVisibility(View.VISIBLE);
                        } else {
                            mLayEmptyStateAppointmentList.setVisibility(View.GONE);
                        }
                    }
                }
            });

        } else if(sectionNumber == 1) { //past appointment

            // Same flow as the upcoming tab, but asks for appointments older than the same kind of
            // cutoff.
            mAppointmentPrescriptionViewModel.getAllOldAppointmentPrescriptionAndPhysicianData(String.valueOf(new Timestamp(System.currentTimeMillis()))).observe(getViewLifecycleOwner(), new Observer<List<AppointmentPrescriptionAndPhysician>>() {
                @Override
                public void onChanged(@Nullable List<AppointmentPrescriptionAndPhysician> appointmentPrescriptionAndPhysicians) {

                    appointmentRecyclerViewAdapter.setAppointmentPrescriptionList(appointmentPrescriptionAndPhysicians);

                    if(appointmentPrescriptionAndPhysicians != null) {
                        if (appointmentPrescriptionAndPhysicians.size() <= 0) {
                            mLayEmptyStateAppointmentList.setVisibility(View.VISIBLE);
                        } else {
                            mLayEmptyStateAppointmentList.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void OnAppointmentMoreInfoDialogClicked(AppointmentPrescriptionAndPhysician mAppointmentPrescriptionJoin) {
        mAppointmentPrescriptionAndPhysician = mAppointmentPrescriptionJoin;
        // The detail screen opens only when both the physician name and patient id are present;
        // otherwise the tap does nothing.
        if(mAppointmentPrescriptionAndPhysician.getAppointmentPrescriptionPhysicianName() != null
                && mAppointmentPrescriptionAndPhysician.getAppointmentPrescriptionPatientId() != null) {
            fragmentManager = new MainFragmentManager(getActivity());
            // Replaces whatever is in fragAppointmentContainer with the prescription view, tagged
            // "fragmentPrescriptionview".
            fragmentManager.setReplaceFragment(FragMedicinePrescriptionView.newInstance(mAppointmentPrescriptionJoin), R.id.fragAppointmentContainer, "fragmentPrescriptionview");
        }
    }

    @Override
    public void OnEditAppointment(AppointmentPrescriptionAndPhysician mAppointmentPrescriptionJoin, int position) {
        // Hides the activity's add button and tabs before the activity takes over editing; the
        // position argument is not used.
        fabAddAppointment.hide();
        mAppointmentTabLayout.setVisibility(View.GONE);

        AppointmentPrescriptionAndPhysician mAppointmentPrescriptionJoin1 = mAppointmentPrescriptionJoin;
        appointmentEditListener.editAppointment(mAppointmentPrescriptionJoin1);
    }

    @Override
    public void OnDeleteAppointment(final AppointmentPrescriptionAndPhysician appointment, int position) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setTitle("Confirm delete!");
        alertDialog.setMessage("Are you sure you want to delete this entry?");
        // Not cancelable, so the dialog closes only through Yes or No.
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Deletion is a status change rather than a row removal: the record gets status
                // "1" and a GMT sync timestamp, then is written back through the ViewModel's
                // insert method.
                appointment.setAppointmentPrecriptionDeleteStatus("1");
                appointment.setAppointmentPrescritionSyncTime(DateConverter.convertToLocalTimestampToGMT().toString());

                mAppointmentPrescriptionViewModel.insertAppointmentPrescriptionAndPhysicianData(AppointmentPrescriptionAndPhysician.toAppointmentPrescription(appointment));
                // Redraws the rows the adapter already holds; fresh data arrives only through the
                // observer above.
                appointmentRecyclerViewAdapter.notifyDataSetChanged();
                Toast.makeText(getContext(), "You've chosen to delete records", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });

        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // No changes nothing but shows a toast; the AlertDialog button closes the dialog
                // on its own.
                Toast.makeText(getContext(), "You've changed your mind to delete records", Toast.LENGTH_SHORT).show();
            }
        });
        alertDialog.show();
    }
}
