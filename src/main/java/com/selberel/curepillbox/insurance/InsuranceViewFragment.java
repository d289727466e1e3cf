/*
 * Shows the saved pages of one insurance record as swipeable images. newInstance puts the
 * insurance id in the arguments and onCreate reads it. onViewCreated hands the pager an adapter
 * over a list both share, and reads the member id from preferences. onResume then loads the record
 * through InsuranceViewModel, turns its JSON array of file names into paths under the public
 * Pictures folder, and refreshes the pager. Left and right strips step one page at a time and are
 * hidden at the ends; the activity's add button, looked up in onCreate, is shown again in
 * onDestroy.
 */
package com.selberel.curepillbox.insurance;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selberel.atregroup.curepillboxdata.CurePillboxPrefManager;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.InsuranceAndInsuranceCompany;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.insurance.viewmodel.InsuranceViewModel;
import com.selberel.curepillbox.util.BackPressed;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class InsuranceViewFragment extends Fragment implements View.OnClickListener, BackPressed {

    //Fab button
    private FloatingActionButton fabAddReport;
    private ViewPager viewPagerInsurancePages;
    private InsuranceViewPagerAdapter insuranceViewPagerAdapter;
    private InsuranceViewModel mInsuranceViewModel;
    /**
     * This is the same list instance the adapter reads; it is only cleared and refilled in place,
     * so the adapter sees each change once notifyDataSetChanged is called.
     */
    private ArrayList<String> arrayListInsurancePagesOffline;// local file paths of the insurance pages.
    private InsuranceAndInsuranceCompany insuranceAndInsuranceCompanyObj;
    private String testInsuranceId;
    private LinearLayout linearLayLeftClick, linearLayRightClick;
    /**
     * Page count taken in onResume after the list is filled; the scroll listener compares the
     * position with it to hide the right strip on the last page.
     */
    private int imgArrayCount;
    private ConstraintLayout mConstraintLayout;
    private ConstraintLayout mConstraintLayout1;
    private String mPrefMemberID;
    private static final String ARG_OBJECT_Id="testReportId";
    private static final String ARG_ADAPTER_POSITION = "adapterPosition";

    public InsuranceViewFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the insurance id and adapter position in the argument bundle, so they survive the
     * system re-creating the fragment.
     */
    public static InsuranceViewFragment newInstance(String insuranceId, int adapterPosition) {
        InsuranceViewFragment fragment = new InsuranceViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_OBJECT_Id, insuranceId);
        args.putInt(ARG_ADAPTER_POSITION, adapterPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInsuranceViewModel = ViewModelProviders.of(this).get(InsuranceViewModel.class);

        // Without arguments testInsuranceId stays null, and string concatenation in onResume
        // writes it into the page paths as the text "null".
        if (getArguments() != null) {
            testInsuranceId = getArguments().getString(ARG_OBJECT_Id);
        }

        arrayListInsurancePagesOffline = new ArrayList<>();

        //Fab button
        fabAddReport = (FloatingActionButton) getActivity().findViewById(R.id.fab_add_insurance);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_insurance_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //insurance pages view pager adapter.
        viewPagerInsurancePages = (ViewPager) view.findViewById(R.id.view_pager_insurance_view_page);
        // The list is handed over here, before onResume fills it, so the later clear and add calls
        // reach the pager without a new adapter.
        insuranceViewPagerAdapter = new InsuranceViewPagerAdapter(arrayListInsurancePagesOffline);
        viewPagerInsurancePages.setAdapter(insuranceViewPagerAdapter);
        mConstraintLayout = (ConstraintLayout)view.findViewById(R.id.main);

        linearLayLeftClick = (LinearLayout) view.findViewById(R.id.linear_lay_left_click);
        linearLayRightClick = (LinearLayout) view.findViewById(R.id.linear_lay_right_click);

        //insurance fragment container constraint layout
        mConstraintLayout1 = (ConstraintLayout) getActivity().findViewById(R.id.fragInsuranceContainer);

        linearLayLeftClick.setOnClickListener(this);
        linearLayRightClick.setOnClickListener(this);

        //obtain member id
        CurePillboxPrefManager mCurePillboxPrefManager = new CurePillboxPrefManager(getContext());
        HashMap<String,String> prefUserDetailMap = mCurePillboxPrefManager.getPatientDetail();
        // The member id names a folder in the page paths; onViewCreated runs before onResume, so
        // it is set by the time those paths are built.
        mPrefMemberID = prefUserDetailMap.get("member_id");
    }

    @Override
    public void onResume() {
        super.onResume();
        //ActionBar title.
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null){
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("View Insurance");
        }
        // Reloaded on every resume so pages saved while the fragment was paused appear; the list
        // is cleared first so pages are not listed twice.
        insuranceAndInsuranceCompanyObj = mInsuranceViewModel.getInsuranceAndInsuranceCompany(testInsuranceId);

        arrayListInsurancePagesOffline.clear();

        try {
            // The stored value is a JSON array of file names, for example ["a.jpg","b.jpg"] for
            // two pages; if reading fails partway, the pages already added stay in the list.
            JSONArray jsonArrayOffline = new JSONArray(insuranceAndInsuranceCompanyObj.getInsuranceOfflinePage());

            for (int i = 0; i < jsonArrayOffline.length(); i++) {
                //get local storage link
                String insuranceLinkOffline = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
                        + "/CurePillBox/" + mPrefMemberID + "/Insurance_Pictures/"
                        + testInsuranceId + "/" + jsonArrayOffline.getString(i);

                // With member M1 and insurance I7, "a.jpg" becomes
                // <Pictures>/CurePillBox/M1/Insurance_Pictures/I7/a.jpg.
                arrayListInsurancePagesOffline.add(insuranceLinkOffline);
                insuranceViewPagerAdapter.notifyDataSetChanged();
                Log.e("image",""+arrayListInsurancePagesOffline);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Refreshing again after the loop means an empty or unreadable array still clears the
        // pages left from the previous resume.
        insuranceViewPagerAdapter.notifyDataSetChanged();

        //Side navigation
        imgArrayCount = arrayListInsurancePagesOffline.size();

        //viewpager onpage change listener
        viewPagerInsurancePages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Here i is the page at the left edge while scrolling. With three pages, page 0
                // hides the left strip, page 2 hides the right one, and page 1 shows both; a
                // single page hides both.
                if (i == 0) {
                    linearLayLeftClick.setVisibility(View.GONE);
                } else {
                    linearLayLeftClick.setVisibility(View.VISIBLE);
                }
                if (i == imgArrayCount - 1){
                    linearLayRightClick.setVisibility(View.GONE);
                }else {
                    linearLayRightClick.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int i) {


            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.linear_lay_left_click:
                // ViewPager clamps the target to the valid range, so a click on the first or last
                // page leaves the pager where it is.
                viewPagerInsurancePages.setCurrentItem(viewPagerInsurancePages.getCurrentItem()-1);
                break;
            case R.id.linear_lay_right_click:
                viewPagerInsurancePages.setCurrentItem(viewPagerInsurancePages.getCurrentItem()+1);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shows the activity's add button again; the button belongs to the activity, not to this
        // fragment's view.
        fabAddReport.show();
    }

    @Override
    public String[] onBackPressed() {
        // An empty array tells an activity that follows the BackPressed convention, as
        // InsuranceCompanyActivity.backPressed does, that back may go ahead without a prompt.
        return new String[0];
    }

}
