/*
 * Shows the pillbox screen as a swipeable pager of fifteen day cards, from seven days ago to seven
 * days ahead, with a tab strip whose custom tabs label each day. setupViewPager must fill and
 * attach the adapter before setupWithViewPager creates one tab per page. setupTabIcons then
 * decorates those tabs and selects today. The fragment also installs its own toolbar, shows the
 * profile menu and reports bottom-navigation index 0 on resume.
 */
package com.selberel.curepillbox.home.pillbox;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selberel.curepillbox.R;
import com.selberel.curepillbox.home.menu.BottomNavigationPositionSingleton;
import com.selberel.curepillbox.profile.profileViewPager.ProfileViewActivity;
import com.selberel.curepillbox.util.DateConverter;
import com.selberel.curepillbox.util.MainFragmentManager;
import com.selberel.curepillbox.util.ShadowTransformer;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Objects;

public class FragPillbox extends Fragment {


    /**
     * Both fields are set in onViewCreated and used by setupTabIcons, where tab i labels page i.
     */
    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.demo, container, false);

        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager = view.findViewById(R.id.viewpager);
        // Must come before setupWithViewPager, which builds tabs from the adapter's page count.
        setupViewPager(viewPager);

        Toolbar toolbar = view.findViewById(R.id.pillbox_toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        setHasOptionsMenu(true);


        tabLayout = view.findViewById(R.id.sliding_tabs);
        // Setup Tablayout with Viewpager
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();
    }


    private void setupTabIcons() {
        Calendar calendar = Calendar.getInstance();
        // Starting eight days back and adding one day before each use gives offsets -7 through +7,
        // so index 7 is today.
        calendar.add(Calendar.DAY_OF_YEAR, -8);
        for (int i = 0; i < 15; i++) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            // Inflated with no parent because the tab, not this call, attaches the view.
            View tabOne = LayoutInflater.from(getContext()).inflate(R.layout.customtab_pillbox, null);
            TextView txtTabDay = tabOne.findViewById(R.id.txt_customtab_txt1);
            TextView txtTabDate = tabOne.findViewById(R.id.txt_customtab_txt2);

            txtTabDay.setText(DateConverter.convertToSimpleFormat(calendar,6));
            txtTabDate.setText(DateConverter.convertToSimpleFormat(calendar,7));
            // getTabAt returns null past the tab count, so this loop depends on the pager holding
            // at least 15 pages.
            Objects.requireNonNull(tabLayout.getTabAt(i)).setCustomView(tabOne);
        }
        viewPager.setCurrentItem(7);

    }

    private void setupViewPager(ViewPager viewPager) {
        PillboxCardAdapter mCardAdapter = new PillboxCardAdapter(getContext());

        Calendar calendar = Calendar.getInstance();
        // Same start offset and count as setupTabIcons; changing one loop without the other
        // misaligns tab labels and pages.
        calendar.add(Calendar.DAY_OF_YEAR, -8);
        for (int i = 0; i < 15; i++) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);

            // Timestamp.toString gives yyyy-mm-dd hh:mm:ss.fffffffff text, which
            // PillboxCardAdapter turns back into a Calendar with DateConverter.
            String currentTimeStamp = new Timestamp(calendar.getTimeInMillis()).toString();
            mCardAdapter.addCardItem(currentTimeStamp);
        }

        ShadowTransformer mCardShadowTransformer = new ShadowTransformer(viewPager, mCardAdapter);
        mCardShadowTransformer.enableScaling(true);

        viewPager.setAdapter(mCardAdapter);
        viewPager.setPageTransformer(false, mCardShadowTransformer);
        // Keeps three pages on each side alive, so up to seven cards are built, each running its
        // own database query.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks index 0 in the bottom bar each time the screen resumes.
        BottomNavigationPositionSingleton.getInstance().setMenuPosition(0);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing drops menu items other screens left behind before the profile menu is added.
        menu.clear();
        inflater.inflate(R.menu.menu_home_profile, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        new MainFragmentManager(getActivity());
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.home_profile_icon) {
            Intent intent = new Intent(getActivity(), ProfileViewActivity.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }


}
