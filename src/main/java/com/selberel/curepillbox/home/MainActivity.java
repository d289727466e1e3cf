/*
 * Hosts the main screen: a bottom navigation bar over one fragment container, plus a loading
 * overlay driven by local sync broadcasts. onCreate reads the stored phone number and patient
 * details from SharePreferencesManager and takes one of three paths: phone authentication in
 * PhoneAuthActivity, a remote member lookup via getRemoteVerified, or the menu fragment. The
 * lookup's answer decides which mode ProfileCreateEditFragment opens in, after this app's id is
 * added to the member's signed-apps list when it is absent. Fragments call back through the
 * navigation and medication-list interfaces to move the bottom-bar selection, pop the back stack
 * or show medication dialogs.
 */
package com.selberel.curepillbox.home;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.selberel.atregroup.curepillboxdata.CurePillboxContentObserver;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.MedicationScheduleAndMedicine;
import com.selberel.atregroup.curepillboxdata.model.UserProfile;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.appointment.Adapter.AdptMedAlarmTimeline;
import com.selberel.curepillbox.appointment.Fragment.FragMedicationList;
import com.selberel.curepillbox.appointment.Fragment.FragMedicineNewMedication;
import com.selberel.curepillbox.home.menu.BottomNavigationPositionSingleton;
import com.selberel.curepillbox.home.menu.MenuFragment;
import com.selberel.curepillbox.home.menu.SetNavigationItemSelected;
import com.selberel.curepillbox.home.pillbox.FragPillbox;
import com.selberel.curepillbox.profile.PhoneAuthActivity;
import com.selberel.curepillbox.profile.ProfileCreateEditFragment;
import com.selberel.curepillbox.util.APIService.APIClient;
import com.selberel.curepillbox.util.APIService.APIInterface;
import com.selberel.curepillbox.util.APIService.model.MemberDetails;
import com.selberel.curepillbox.util.MainFragmentManager;
import com.selberel.curepillbox.util.SharePreferencesManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements
        SetNavigationItemSelected,
        FragMedicineNewMedication.OnNewMedicationFragInteractionListener,
        FragMedicationList.OnMedicationListFragInteractionListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * This app's id in two forms. The string is compared against entries of the member's
     * signed-apps array, and the int is what gets appended when no entry matches.
     */
    private static final String APP_ID = "3";
    private static final int APP_ID_NUMBER = 3;
    //Activity request codes
    private static final int PHONE_NUMBER_EDIT_CODE = 1020,
            PHONE_AUTH_CODE = 1210;
    /**
     * Status value in a MemberDetails response that means the member exists and its profile is
     * included.
     */
    private static final String SERVER_RESPONSE_STATUS_SUCCESS = "success";


    private BottomNavigationView navigation;
    private ConstraintLayout mLodingConstraintLayout;
    private APIInterface mApiInterface;
    private SharePreferencesManager mSharePreferencesManager;
    /**
     * Shared by onCreate and the remote lookup for swapping fragments in R.id.fragMainContainer;
     * the navigation listener reassigns it on every selection.
     */
    private MainFragmentManager fragmentManager;
    private CurePillboxContentObserver mCurePillboxContentObserver;
    /**
     * Key of the JSON array inside the member's signed-apps string, e.g. {"signed_apps":[1,2]}.
     */
    private static final String MEMBER_SIGNED_APP_OBJECT = "signed_apps";
    /**
     * Toggles the loading overlay from sync broadcasts. "Start Syncing....!" shows it, "16" or
     * the end of the sync ("Finished Syncronization....!", sent also after a failed step) hides
     * it, and any other message leaves it unchanged.
     */
    private BroadcastReceiver mSyncMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast on "sync_progress" must carry a "sync_status" extra, since the
            // comparisons below call equals on it directly.
            String SyncStatusMessage =intent.getStringExtra("sync_status");
            if(SyncStatusMessage.equals("Start Syncing....!")){
                // The receiver is registered only between onResume and onPause, so this overlay
                // view is already looked up by onCreate when a message arrives.
                mLodingConstraintLayout.setVisibility(View.VISIBLE);
            }else if(SyncStatusMessage.equals("16") || SyncStatusMessage.equals("Finished Syncronization....!")){
                mLodingConstraintLayout.setVisibility(View.GONE);
            }
        }
    };

    @SuppressLint({"ClickableViewAccessibility", "ResourceAsColor"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        String phoneNo=null;
        FirebaseAuth auth= FirebaseAuth.getInstance();
        FirebaseUser user=auth.getCurrentUser();
        mApiInterface=APIClient.getClient().create(APIInterface.class);
        if(user!=null){
            // Spaces and other whitespace are stripped so the number is sent as one unbroken
            // string.
            phoneNo=user.getPhoneNumber().trim().replaceAll("\\s","");
        }
        //Shared preference
        mSharePreferencesManager=new SharePreferencesManager(this);
        fragmentManager=new MainFragmentManager(this);
        HashMap<String,String >memberMap=mSharePreferencesManager.getPatientDetail();
        // The branch below is decided by the number stored in preferences, which replaces the
        // value read from the signed-in user.
        phoneNo=mSharePreferencesManager.getPhoneNo();
        String uniqueId=memberMap.get("member_id");
        // No stored number sends the user to phone authentication; onActivityResult picks up from
        // PHONE_AUTH_CODE. A number without a "member_id" in the patient details needs the server
        // lookup, and a known member goes straight to the menu.
        if(phoneNo ==null){
          Intent i=new Intent(this,PhoneAuthActivity.class);
            finish();
          startActivityForResult(i,PHONE_AUTH_CODE);
        }else if(uniqueId==null) {
            getRemoteVerified(phoneNo);
        }else{
            fragmentManager.setReplaceFragmentWithNoBackStack(MenuFragment.newInstance(),R.id.fragMainContainer,"FragMenu");

        }
        //Set position of bottom naviation menu
        BottomNavigationPositionSingleton.getInstance().setInterfaceRef(this);
        mOnNavigationItemSelectedListener =new OnMenuNavigationSelectedListener();
        navigation=findViewById(R.id.navigation);
        // The home item is selected before the listener is attached on the next line, so this
        // initial selection does not replace the fragment already chosen above.
        navigation.setSelectedItemId(R.id.navigation_home);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Looked up after the branches above, which is enough because the overlay is touched only
        // by broadcasts received after onResume.
        mLodingConstraintLayout=findViewById(R.id.sync_layout_progress);

    }
    /**
     * Pops the back stack when the home (up) button is clicked
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Set position of bottom navigation menu items
     * @param position
     */
    @Override
    public void navigationItemPosition(int position) {
        // Position 4 hides the bar entirely. Any other value is used as a menu index, so it must
        // lie within the menu's item count.
        if(position == 4){
            navigation.setVisibility(View.GONE);
        }else {
            navigation.getMenu().getItem(position).setChecked(true);
            navigation.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getApplication()).
                registerReceiver(mSyncMessageReceiver,
                        new IntentFilter("sync_progress"));

    }

    @Override
    protected void onPause() {
        super.onPause();
       LocalBroadcastManager.getInstance(this).unregisterReceiver(mSyncMessageReceiver);
    }
        /**
         * Bottom navigation menu item click listener
         */
        private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener;

        /**
         * Bottom navigation menu item click listener method
         */
        public class OnMenuNavigationSelectedListener implements BottomNavigationView.OnNavigationItemSelectedListener{
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Each of the three tabs compares against the currently selected id first, so
                // tapping the tab already shown returns false and leaves the fragment as it is.
                // Returning true lets the bar mark the new item as selected. Home replaces the
                // container with setReplaceFragmentWithNoBackStack, while the menu and profile
                // tabs use setReplaceFragment; the profile tab shows FragPillbox.
                fragmentManager=new MainFragmentManager(MainActivity.this);
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        if(navigation.getSelectedItemId()!=R.id.navigation_home){
                            fragmentManager.setReplaceFragmentWithNoBackStack(HomeFragment.newInstance(),R.id.fragMainContainer, "FragHome");
                             return true;
                        }

                        break;
                    case R.id.navigation_menu:
                        if(navigation.getSelectedItemId()!=R.id.navigation_menu){
                            fragmentManager.setReplaceFragment(MenuFragment.newInstance(),R.id.fragMainContainer, "FragMenu");
                            return true;
                        }
                        break;

                    case R.id.navigation_profile:
                        if(navigation.getSelectedItemId()!=R.id.navigation_profile){
                            fragmentManager.setReplaceFragment(new FragPillbox(),R.id.fragMainContainer, "FragPillboxView");
                            return true;
                        }

                        break;
                }
                // Reached for a reselected tab or an unknown item id, so the selection is not
                // changed.
                return false;
            }
        }


    /**
     * The three connection callbacks only show a short toast naming the event.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Toast.makeText(this,"onConnected",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Toast.makeText(this,"onConnectionSuspended",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Toast.makeText(this,"onConnectionFailed",Toast.LENGTH_SHORT).show();
    }





    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // Runs whatever resultCode was returned. It relies on phone authentication having
            // stored a number, removes only literal spaces, and then starts the member lookup.
            case PHONE_AUTH_CODE:
                String number=  mSharePreferencesManager.getPhoneNo();
                String phoneNo=number.replaceAll(" ","");
                getRemoteVerified(phoneNo);
                break;
            case PHONE_NUMBER_EDIT_CODE:
                // The edited number is only read back and shown in a toast, with no server call.
                String newNumber=  mSharePreferencesManager.getPhoneNo();
                String newphoneNo=newNumber.replaceAll(" ","");
                Toast.makeText(this,"NewPhoneNumber: "+newphoneNo,Toast.LENGTH_SHORT).show();
                break;

        }
    }

    public void getRemoteVerified(String phoneNo) {
        // Asynchronous Retrofit call whose callbacks run on the main thread, so they can show
        // toasts and swap fragments directly; the second argument is a fixed string constant.
        Call<MemberDetails> call = mApiInterface.GetAllMemberDetailsIfExsist(phoneNo,"0000-00-00%200:00:00");
            call.enqueue(new Callback<MemberDetails>() {
                @Override
                public void onResponse(Call<MemberDetails> call, Response<MemberDetails> response) {


                    try {
                        MemberDetails memberDetails=response.body();
                        // An empty body, for example from a non-2xx response, ends the flow with a
                        // toast and no fragment change.
                        if(memberDetails==null){
                            Toast.makeText(MainActivity.this,"Unable to verify member",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if(memberDetails.getStatus().equals(SERVER_RESPONSE_STATUS_SUCCESS)){
                          boolean verified = false;

                            UserProfile memberUserProfile=memberDetails.getMemberDetails();
                            // A missing signed-apps string is routed into the same catch block as
                            // malformed JSON, so the user sees the one "Unable to verify member"
                            // toast.
                            if(memberUserProfile.getUserSignedApps()==null){
                                throw new JSONException("member_signed_apps missing");
                            }
                            JSONObject memberObject=new JSONObject(memberUserProfile.getUserSignedApps());
                            // getJSONArray throws JSONException when the key is absent or is not
                            // an array, which also lands in the catch below.
                            JSONArray memArray=memberObject.getJSONArray(MEMBER_SIGNED_APP_OBJECT);


                            for (int i=0;i< memArray.length();i++){
                               // Entries are compared through toString, so both the number 3 and
                               // the string "3" count as this app.
                               String signApp= memArray.get(i).toString();
                               if(signApp.equals(APP_ID)){
                                   verified=true;
                                   break;
                               }

                            }
                            if(!verified){
                                // Putting at index length appends. For example, [1,2] becomes
                                // [1,2,3], and the whole object is written back as a string into
                                // the profile that is handed on below.
                                memArray.put(memArray.length(),APP_ID_NUMBER);
                                memberObject.put(MEMBER_SIGNED_APP_OBJECT,memArray);
                                memberUserProfile.setUserSignedApps(memberObject.toString());

                               }
                            // Opens the profile screen in mode 3 with the existing member's
                            // profile, whether or not the app id had to be added.
                            new MainFragmentManager(MainActivity.this).setReplaceFragmentWithNoBackStack(ProfileCreateEditFragment.newInstance(3,memberUserProfile),R.id.fragMainContainer, "FragCreatProfile");


                        }else{
                            // A non-success status opens the profile screen in mode 1 with no
                            // profile.
                            fragmentManager.setReplaceFragmentWithNoBackStack(ProfileCreateEditFragment.newInstance(1,null),R.id.fragMainContainer, "FragCreatProfile");

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(MainActivity.this,"Unable to verify member",Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<MemberDetails> call, Throwable t) {
                    Toast.makeText(MainActivity.this,"Unable to verify member",Toast.LENGTH_SHORT).show();
                }
            });
    }

    @Override
    public void onNewMedicationFragInteraction() {
        // The new-medication fragment reports completion, so the previous back-stack entry is
        // shown again.
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Shows the more info dialog or the delete confirmation dialog for a medication
     * @param medicationScheduleAndMedicine
     * @param status 1=Delete 2=More info
     * @param userChoice
     */
    @Override
    public void onMedicationListFragInteraction(MedicationScheduleAndMedicine medicationScheduleAndMedicine, int status, String userChoice) {
       // Any status other than 2 or 1 does nothing.
       if(status==2){
          View medicationMoreInfoLayout= LayoutInflater.from(this).inflate(R.layout.lay_medication_moreinfo,(ViewGroup)findViewById(R.id.lay_medication_moreinfo));
           AlertDialog.Builder medicationMoreInfoPopBuilder=new AlertDialog.Builder(this);
           medicationMoreInfoPopBuilder.setView(medicationMoreInfoLayout);
           EditText medicationNoteEditText= medicationMoreInfoLayout.findViewById(R.id.edt_medication_moreinfo_note);
           EditText medicationNumberOfDays=medicationMoreInfoLayout.findViewById(R.id.edt_medication_moreinfo_noofdays);
           EditText medicationDispenseText= medicationMoreInfoLayout.findViewById(R.id.edt_medication_moreinfo_dispense);
           RecyclerView medicationAlarmTimeRecycleView=medicationMoreInfoLayout.findViewById(R.id.recycler_medication_moreinfo_alarm);
           // The adapter holds this same list, so times added to it below appear after
           // notifyDataSetChanged.
           ArrayList<String> timeline=new ArrayList<>();
           AdptMedAlarmTimeline medAlarmTimeline=new AdptMedAlarmTimeline(timeline);
           // Alarm times are laid out three per row.
           GridLayoutManager alarmGrid=new GridLayoutManager(this,3);
           medicationAlarmTimeRecycleView.setLayoutManager(alarmGrid);
           medicationAlarmTimeRecycleView.setAdapter(medAlarmTimeline);
           // The routine times are a JSON array of strings, for example ["08:00","20:00"], which
           // yields two cells. A null or empty value hides the grid.
           if(medicationScheduleAndMedicine.getMedicationScheduleRoutineTimes()!=null){
               if(medicationScheduleAndMedicine.getMedicationScheduleRoutineTimes().length()>0){
                   try {
                       JSONArray jsonArray=new JSONArray(medicationScheduleAndMedicine.getMedicationScheduleRoutineTimes());
                       for(int i=0;i<jsonArray.length();i++){
                           timeline.add(jsonArray.getString(i));
                       }
                   } catch (JSONException e) {
                       // On a parse error the times read before the bad entry stay in the list and
                       // are still shown.
                       e.printStackTrace();
                   }
                   medAlarmTimeline.notifyDataSetChanged();
               }else{
                   medicationAlarmTimeRecycleView.setVisibility(View.GONE);
               }
           }else{
               medicationAlarmTimeRecycleView.setVisibility(View.GONE);
           }

            // A null or empty purchased quantity hides the dispense field instead of showing it
            // blank.
            if(medicationScheduleAndMedicine.getMedicationSchedulePurchasedQuantity()!=null){
                if(medicationScheduleAndMedicine.getMedicationSchedulePurchasedQuantity().length()>0){
                    medicationDispenseText.setText(medicationScheduleAndMedicine.getMedicationSchedulePurchasedQuantity());
                }else{
                    medicationDispenseText.setVisibility(View.GONE);
                }
            }else{
                medicationDispenseText.setVisibility(View.GONE);
            }
           medicationNumberOfDays.setText(medicationScheduleAndMedicine.getMedicationScheduleEndDate());
           // The additional instruction must be non-null because equals is called on it. An empty
           // value hides the note field, and setText still runs on the hidden view.
           if(medicationScheduleAndMedicine.getMedicationScheduleReminderAdditionalInstruction().equals("")){
                medicationNoteEditText.setVisibility(View.GONE);
           }
           medicationNoteEditText.setText(medicationScheduleAndMedicine.getMedicationScheduleReminderAdditionalInstruction());
           medicationMoreInfoPopBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
                   dialog.dismiss();
               }
           });
           medicationMoreInfoPopBuilder.show();
       }else if(status==1){
           android.support.v7.app.AlertDialog.Builder builder=new android.support.v7.app.AlertDialog.Builder(this);
           builder.setTitle("Delete Medication");
           builder.setIcon(R.drawable.ic_delete_24dp);
           // Not cancelable, so the dialog closes only through its buttons.
           builder.setCancelable(false);
           builder.setMessage("Are you sure you want to delete medication").setCancelable(false).setPositiveButton("Delete", new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {

               }
           }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
               }
           });
           builder.show();

       }
    }

    @Override
    public void onMedicationListFragFabInteraction(String userChoice, int status) {

    }
}
