/*
 * Lists insurance companies and opens the create/edit fragment to add or edit one. onCreate
 * observes the view model's company list, feeds it to the recycler adapter and toggles an
 * empty-state layout. The adapter calls back here through InsuranceCompanyAdapterListener for edit
 * and delete. Back from the toolbar arrow or the device goes through backPressed, which asks the
 * fragment in the container, when it implements BackPressed, whether to leave, prompt first or
 * stay. Deleting asks for confirmation, then stores the company marked as deleted instead of
 * removing it.
 */
package com.selberel.curepillbox.insurancecompany;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selberel.atregroup.curepillboxdata.CurePillboxContentObserver;
import com.selberel.atregroup.curepillboxdata.model.InsuranceCompany;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.insurancecompany.viewmodel.InsuranceCompanyViewModel;
import com.selberel.curepillbox.util.BackPressed;
import com.selberel.curepillbox.util.DateConverter;
import com.selberel.curepillbox.util.MainFragmentManager;

import java.util.List;

public class InsuranceCompanyActivity extends AppCompatActivity implements InsuranceCompanyAdapterListener {

    /**
     * Shown when the observed list is empty and hidden otherwise.
     */
    private LinearLayout mLayEmptyStateInsuranceList;
    private MainFragmentManager mFragmentManager;
    private InsuranceCompanyCreateEditFragment mInsuranceCompanyCreateEditFragment;
    private CurePillboxContentObserver mCurePillboxContentObserver;

    //Recycler View, Adapter and Fab Button
    private InsuranceCompanyViewModel mInsuranceCompanyViewModel;
    private InsuranceCompanyRecyclerViewAdapter mInsuranceCompanyRecyclerViewAdapter;
    private FloatingActionButton mFabAddInsuranceCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_company);

        //Database
        mInsuranceCompanyViewModel = ViewModelProviders.of(this).get(InsuranceCompanyViewModel.class);

        mCurePillboxContentObserver=new CurePillboxContentObserver();

        //RecyclerView
        RecyclerView mRecyclerInsuranceCompanyList = findViewById(R.id.recyclerViewInsuranceCompany);
        mLayEmptyStateInsuranceList=findViewById(R.id.lay_emptystate_insurance_company_list);

        //Toolbar Back Arrow
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_insurance_company);
        toolbar.setTitle(R.string.title_activity_insurance_company);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primaryColor)));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        mRecyclerInsuranceCompanyList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        //db observer
        mInsuranceCompanyViewModel.getinsuranceCompanyList().observe(this, new Observer<List<InsuranceCompany>>() {
            @Override
            public void onChanged(@Nullable List<InsuranceCompany> insuranceCompanies) {
                // LiveData delivers only once the activity is started, which comes after onCreate
                // has created the adapter further down.
                mInsuranceCompanyRecyclerViewAdapter.setInsuranceCompanyList(insuranceCompanies);

                // Zero companies shows the empty-state layout; one or more hides it.
                if(insuranceCompanies.size()>0)
                    mLayEmptyStateInsuranceList.setVisibility(View.GONE);
                else
                    mLayEmptyStateInsuranceList.setVisibility(View.VISIBLE);
            }
        });

        // The activity serves as both the context and the edit/delete listener for every row.
        mInsuranceCompanyRecyclerViewAdapter=new InsuranceCompanyRecyclerViewAdapter(this, this);

        mRecyclerInsuranceCompanyList.setAdapter(mInsuranceCompanyRecyclerViewAdapter);

        //Fab button
        mFabAddInsuranceCompany = (FloatingActionButton) findViewById(R.id.fab_add_insurance_company);
        (findViewById(R.id.fab_add_insurance_company)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add button stays hidden while the form is open. Mode 1 with no company opens
                // the fragment for a new entry, placed in fragInsuranceCompanyContainer under the
                // tag FragCreateEditInsuranceCompany.
                mFabAddInsuranceCompany.hide();
                mInsuranceCompanyCreateEditFragment = InsuranceCompanyCreateEditFragment.newInstance(1 ,null);
                mFragmentManager = new MainFragmentManager(InsuranceCompanyActivity.this);
                mFragmentManager.setReplaceFragment(mInsuranceCompanyCreateEditFragment, R.id.fragInsuranceCompanyContainer, "FragCreateEditInsuranceCompany");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //ActionBar title.
       if (getSupportActionBar() != null){
            // Applied on each resume, on top of the toolbar title set in onCreate.
            getSupportActionBar().setTitle("Insurance Company");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The back-stack count decides one step only, so popping an entry does not also
                // finish the activity.
                if (getSupportActionBar() != null && getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                    getSupportActionBar().setTitle("Insurance Company");
                }
                // With one or more back-stack entries the fragment is asked first; with none, the
                // default activity back handling runs and finishes the activity.
                if (getSupportFragmentManager().getBackStackEntryCount() >= 1){
                    backPressed();
                } else {
                    backPressedSuper();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Runs the back protocol with the fragment in the container. Its onBackPressed returns a
     * string array whose first element is a status written as an integer; parseInt throws
     * NumberFormatException on anything else. Status 0 needs five elements (status, title,
     * message, positive text, negative text) and shows a dialog. Status 2 leaves at once. Any
     * other status, or 0 with a single element, keeps the user on the fragment. An empty array, or
     * a fragment without BackPressed, leaves directly.
     */
    public void backPressed(){

        if (getSupportFragmentManager().findFragmentById(R.id.fragInsuranceCompanyContainer) instanceof BackPressed){
            String[] resultPressed = ((BackPressed)getSupportFragmentManager().findFragmentById(R.id.fragInsuranceCompanyContainer)).onBackPressed();
            if (resultPressed.length > 0){
                int backStatus = Integer.parseInt(String.valueOf(resultPressed[0]));
                // 0: ask before leaving, using title, message and button texts from the fragment
                if (backStatus == 0 && resultPressed.length > 1){
                    String title = resultPressed[1];
                    String message = resultPressed[2];
                    String yes = resultPressed[3];
                    String cancel = resultPressed[4];
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(title);
                    // Not cancelable, so a tap outside or the back key cannot close the dialog;
                    // only the positive button pops the fragment.
                    builder.setMessage(message).setCancelable(false).setPositiveButton(yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            backPressedSuper();
                        }
                    }).setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    });
                    builder.show();
                }
                // 2: leave directly
                if (backStatus == 2){
                    backPressedSuper();
                }
            }else{
                backPressedSuper();
            }
        }else{
            backPressedSuper();
        }
    }

    /**
     * Calls the framework back handling directly, skipping this class's onBackPressed override, so
     * the dialog's positive button and the fallbacks do not run the protocol again.
     */
    void backPressedSuper(){
        super.onBackPressed();
    }
    @Override
    public void onBackPressed() {
        // Same steps as the toolbar home case, so the hardware key and the arrow behave alike; a
        // count of one means the list is what remains once the fragment is popped.
        if (getSupportActionBar() != null && getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            getSupportActionBar().setTitle("Insurance Company");
        }
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1){
            backPressed();
        } else {
            backPressedSuper();
        }
    }

    @Override
    public void OnEditInsuranceCompany(InsuranceCompany mInsuranceCompanyObj, int position) {
        // Mode 2 with the row's company opens the same fragment for editing; notifyItemChanged
        // rebinds just that row.
        mFabAddInsuranceCompany.hide();
        mFragmentManager = new MainFragmentManager(InsuranceCompanyActivity.this);
        mFragmentManager.setReplaceFragment(InsuranceCompanyCreateEditFragment.newInstance(2, mInsuranceCompanyObj), R.id.fragInsuranceCompanyContainer, "FragCreateEditInsuranceCompany");
        mInsuranceCompanyRecyclerViewAdapter.notifyItemChanged(position);
    }

    @Override
    public void OnDeleteInsuranceCompany(final InsuranceCompany insuranceCompanyObj, final int position) {
        AlertDialog.Builder alertDialogBuilder  = new AlertDialog.Builder(this);

        alertDialogBuilder.setTitle("Confirm delete!");
        alertDialogBuilder.setMessage("Are you sure you want to delete this entry?");
        // Not cancelable, so the dialog closes only through Yes or No.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int id) {
                // mark as deleted and store with a new sync timestamp
                insuranceCompanyObj.setInsuranceCompanyDeleteStatus("1");
                insuranceCompanyObj.setInsuranceCompanySyncTimestamp(DateConverter.convertToLocalTimestampToGMT().toString());
                mInsuranceCompanyViewModel.insert(insuranceCompanyObj);
                mInsuranceCompanyRecyclerViewAdapter.notifyDataSetChanged();
                Toast.makeText(getApplicationContext(), "You've chosen to delete records", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int id) {
                Toast.makeText(getApplicationContext(), "You've changed your mind to delete records", Toast.LENGTH_SHORT).show();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

}
