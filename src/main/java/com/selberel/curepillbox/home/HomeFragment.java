/*
 * Home screen that installs its own toolbar as the action bar, adds a profile menu and lists
 * upcoming appointments in a horizontal row. A fragment-scoped HomeViewModel supplies the
 * appointments, queried with the timestamp taken when the view is created. Each update swaps in a
 * new AppointmentPlaceHolderRecyclerTwoViewAdapter over the delivered list. Resuming records
 * position 1 in the bottom-navigation singleton, and detaching finishes the host activity.
 */
package com.selberel.curepillbox.home;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selberel.atregroup.curepillboxdata.model.Joinmodel.AppointmentPrescriptionAndPhysician;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.home.menu.BottomNavigationPositionSingleton;
import com.selberel.curepillbox.home.viewmodel.HomeViewModel;
import com.selberel.curepillbox.profile.profileViewPager.ProfileViewActivity;
import com.selberel.curepillbox.util.BitmapSettings;
import com.selberel.curepillbox.util.MainFragmentManager;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class HomeFragment extends Fragment {


    public static HomeFragment newInstance() {
        return new HomeFragment();
    }
    private LinearLayout mLayEmptystatePendingmedicationList;
    private HomeViewModel mHomeViewModel;
    private Toolbar mToolbar;
    private RecyclerView recyclerViewAppointment;
    private RecyclerView mRecycler_Medicine_PrescriptionList;
   
    public HomeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the view model outlives view recreation and configuration
        // changes but not the fragment itself.
        mHomeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        ((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar().show();
        // Options menu participation is required for onCreateOptionsMenu and onOptionsItemSelected
        // to be called.
        setHasOptionsMenu(true);

        recyclerViewAppointment = (RecyclerView) view.findViewById(R.id.mRecycleraappointment);
        mLayEmptystatePendingmedicationList = view.findViewById(R.id.lay_emptystate_pendingmedication_list);


        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        recyclerViewAppointment.setLayoutManager(horizontalLayoutManager);



        // The fragment's own toolbar becomes the activity's action bar, replacing the one shown a
        // few lines earlier.
        mToolbar = (Toolbar) view.findViewById(R.id.home_toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        setHasOptionsMenu(true);



        // Set the adapter
        Context context = view.getContext();

        mRecycler_Medicine_PrescriptionList = (RecyclerView) view.findViewById(R.id.mRecyclerPendingStatus);

        // Before any data arrives the list field is null, or holds the last list if only the view
        // is being recreated. A first-time view therefore shows the placeholder card until the
        // observer fires.
        appointmentRecyclerViewAdapter = new AppointmentPlaceHolderRecyclerTwoViewAdapter(getContext(), appointmentArrayList);

        recyclerViewAppointment.setAdapter(appointmentRecyclerViewAdapter);


        // The timestamp is captured once, as java.sql.Timestamp's "yyyy-mm-dd hh:mm:ss.fffffffff"
        // string. The observer is bound to the view's lifecycle, so it stops when the view is
        // destroyed and a recreated view registers its own.
        mHomeViewModel.getAllUpcomingHomeAppoinmentPrescription(String.valueOf(new Timestamp(System.currentTimeMillis())),"0").observe(getViewLifecycleOwner(), new Observer<List<AppointmentPrescriptionAndPhysician>>() {
            @Override
            public void onChanged(@Nullable List<AppointmentPrescriptionAndPhysician> appointmentPrescriptionAndPhysicians) {

                appointmentArrayList = appointmentPrescriptionAndPhysicians;

                // Building a new adapter on each change also gives it a fresh empty flag. A null
                // delivery produces the placeholder card again.
                appointmentRecyclerViewAdapter = new AppointmentPlaceHolderRecyclerTwoViewAdapter(getContext(), appointmentArrayList);
                recyclerViewAppointment.setAdapter(appointmentRecyclerViewAdapter);
            }
        });

        mRecycler_Medicine_PrescriptionList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        Calendar c2 = Calendar.getInstance();

        c2.add(Calendar.MONTH, -1);
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.MONTH, 1);

        // Registering a listener makes the root view clickable. Taps on its empty areas are
        // consumed here instead of reaching views beneath it in the same container.
        view.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
            }
        });


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the bottom-navigation singleton that position 1 is showing each time this screen
        // returns to the foreground.
        BottomNavigationPositionSingleton.getInstance().setMenuPosition(1);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items added by the activity or other fragments, so only the home
        // profile menu is shown.
        menu.clear();
        inflater.inflate(R.menu.menu_home_profile, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        MainFragmentManager mFragmentManager=new MainFragmentManager(getActivity());
        BitmapSettings bitmap = new BitmapSettings();
        super.onOptionsItemSelected(item);

        // Only the profile icon is handled, by starting ProfileViewActivity. Every item still
        // returns the superclass result.
        if (item.getItemId() == R.id.home_profile_icon) {
            Intent mIntent = new Intent(getActivity(), ProfileViewActivity.class);

            startActivity(mIntent);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Kept as fields so the LiveData callback can replace the list and adapter after onCreateView
     * has returned.
     */
    private List<AppointmentPrescriptionAndPhysician> appointmentArrayList;
    private AppointmentPlaceHolderRecyclerTwoViewAdapter appointmentRecyclerViewAdapter;

    @Override
    public void onDetach() {
        super.onDetach();

        // Detaching this fragment, for example when it is removed or popped, closes the whole host
        // activity.
        getActivity().finish();
    }
}
