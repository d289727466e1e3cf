/*
 * Shows the home menu screen as a grid of cards, each of which starts a separate activity, plus a
 * toolbar installed as the host's action bar with a profile icon. onCreateView sends clicks from
 * every card to the fragment's own onClick, which maps the clicked view's id to an activity class.
 * onResume tells the shared bottom-navigation relay that index 2 is active. The options callbacks
 * replace the host's menu with the profile menu.
 */
package com.selberel.curepillbox.home.menu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.selberel.curepillbox.R;
import com.selberel.curepillbox.appointment.AppointmentActivity;
import com.selberel.curepillbox.caretaker.NextOfKinActivity;
import com.selberel.curepillbox.history.HistoryActivity;
import com.selberel.curepillbox.insurance.InsuranceActivity;
import com.selberel.curepillbox.otc.OTCActivity;
import com.selberel.curepillbox.profile.profileViewPager.ProfileViewActivity;
import com.selberel.curepillbox.reaction.ReactionActivity;
import com.selberel.curepillbox.refill.RefillActivity;
import com.selberel.curepillbox.report.ReportActivity;
import com.selberel.curepillbox.util.MainFragmentManager;

import java.util.Objects;

public class MenuFragment extends Fragment implements View.OnClickListener {
    /**
     * Factory with no arguments; the fragment reads no bundle.
     */
    public static MenuFragment newInstance() {
        return new MenuFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);

        // Casting the host to AppCompatActivity assumes the fragment is attached to one; setting
        // this toolbar replaces whatever action bar the host showed before.
        Toolbar toolbar = view.findViewById(R.id.menu_toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar().show();

        // Without this the framework never calls onCreateOptionsMenu or onOptionsItemSelected on
        // this fragment.
        setHasOptionsMenu(true);
        CardView cardViewAppointment = view.findViewById(R.id.cardViewAppointment);
        CardView cardViewOtc = view.findViewById(R.id.cardViewOtc);
        CardView cardViewReaction = view.findViewById(R.id.cardViewReaction);
        CardView cardViewRefill = view.findViewById(R.id.cardViewRefill);
        CardView cardViewReports = view.findViewById(R.id.cardViewReports);
        CardView cardViewInsurance = view.findViewById(R.id.cardViewInsurance);
        CardView cardViewNextofkin = view.findViewById(R.id.cardViewNextofkin);
        CardView cardViewHistory = view.findViewById(R.id.cardViewHistory);

        // All eight cards share this fragment as listener, so a new card needs both a listener
        // here and a case in onClick.
        cardViewAppointment.setOnClickListener(this);
        cardViewOtc.setOnClickListener(this);
        cardViewInsurance.setOnClickListener(this);
        cardViewReaction.setOnClickListener(this);
        cardViewRefill.setOnClickListener(this);
        cardViewReports.setOnClickListener(this);
        cardViewNextofkin.setOnClickListener(this);
        cardViewHistory.setOnClickListener(this);


        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items other screens inflated, so only the profile menu shows.
        menu.clear();
        inflater.inflate(R.menu.menu_home_profile, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        new MainFragmentManager(getActivity());
        super.onOptionsItemSelected(item);
        // Only the profile icon is handled here; any other item falls through to the superclass
        // result.
        if (item.getItemId() == R.id.home_profile_icon) {
            Intent intent = new Intent(getActivity(), ProfileViewActivity.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including return from a card's activity, so the bottom bar marks
        // index 2 again.
        BottomNavigationPositionSingleton.getInstance().setMenuPosition(2);
    }

    @Override
    public void onClick(View v) {
        // Stays null for an id without a case, so such a click starts nothing.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.cardViewAppointment:
                intent = new Intent(getActivity(), AppointmentActivity.class);
                break;
            case R.id.cardViewHistory:
                intent = new Intent(getActivity(), HistoryActivity.class);
                break;
            case R.id.cardViewInsurance:
                intent = new Intent(getActivity(), InsuranceActivity.class);
                break;
            case R.id.cardViewNextofkin:
                intent = new Intent(getActivity(), NextOfKinActivity.class);
                break;
            case R.id.cardViewOtc:
                intent = new Intent(getActivity(), OTCActivity.class);
                break;
            case R.id.cardViewReaction:
                intent = new Intent(getActivity(), ReactionActivity.class);
                break;
            case R.id.cardViewRefill:
                intent = new Intent(getActivity(), RefillActivity.class);
                break;
            case R.id.cardViewReports:
                intent = new Intent(getActivity(), ReportActivity.class);
                break;
        }
        if (intent != null) {
            // Each card starts a new activity on top of the host; this fragment stays underneath
            // and resumes when it closes.
            startActivity(intent);
        }

    }
}
