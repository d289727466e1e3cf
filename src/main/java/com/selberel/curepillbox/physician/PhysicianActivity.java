/*
 * Lists the physicians stored through the CurePillbox content provider and hosts the create/edit
 * form in a fragment container over that list. onCreate wires the toolbar, the RecyclerView with
 * its cursor adapter and the add button; onResume and refreshAdapter then reload the cursor and
 * toggle the empty-state layout. The adapter reports More Info, edit and delete clicks back
 * through the PhysicianAdapterListener callbacks here. Both the toolbar's up arrow and the system
 * back key go through backPressed, which lets a fragment in the container confirm, allow or block
 * leaving. Phone permission is requested before the contact dialog opens, with the chosen
 * physician kept in a field until the permission result arrives.
 */
package com.selberel.curepillbox.physician;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.model.Physician;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.util.BackPressed;
import com.selberel.curepillbox.util.MainFragmentManager;
import com.selberel.curepillbox.util.Permission;
import com.selberel.curepillbox.util.PermissionsHelper;

import java.sql.Timestamp;

/**** Physician Activity
        This class shows a list of physician and also has a fab to add new physician.
        Clicking on Add Physician fab will show a create/edit physician fragment.

        Each physician card offers a More Info button as well as edit and delete buttons.
        Deleting only flags the physician record as deleted.

 ***/

public class PhysicianActivity extends AppCompatActivity implements PhysicianAdapterListener
{
    private CoordinatorLayout                   layPhysicianActivity;
    private FloatingActionButton                fabAddPhysician;

    // Physicians
    private Physician                           mPhysicianObj;
    private ActionBar                           actionBar;
    private RecyclerView                        recyclerViewPhysician;
    private PhysicianRecyclerViewAdapter        physicianRecyclerViewAdapter;
    private PhysicianCreateEditFragment         physicianCreateEditFragment;
    private MainFragmentManager                fragmentManager;
    /**
     * Holds the container fragment's back handler from the latest backPressed call.
     */
    private BackPressed                         backPressed;
    private LinearLayout                        mLayEmptyStatePhysicianList;

    //Permission Handling
    private PermissionsHelper                   mPermissionsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physician);

        // Created first so it is ready before any More Info click checks or requests the
        // call-phone permission.
        mPermissionsHelper  = new PermissionsHelper(this);

        layPhysicianActivity            = (CoordinatorLayout) findViewById(R.id.lay_physician_activity);
        recyclerViewPhysician           = (RecyclerView) findViewById(R.id.recyclerViewPhysician);

        // Setting the Toolbar
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar_physician);
        toolbar.setTitle(R.string.title_activity_physician);
        setSupportActionBar(toolbar);

        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar.
        if(Build.VERSION.SDK_INT >=21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.primaryDarkColor));
        }

        if(this.getSupportActionBar() != null) {
            actionBar = this.getSupportActionBar();
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primaryColor)));
            // Shows the up arrow, which onOptionsItemSelected routes into the same back handling
            // as the system key.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerViewPhysician.setLayoutManager(linearLayoutManager);

        mLayEmptyStatePhysicianList = (LinearLayout) findViewById(R.id.lay_emptystate_physician_list);
        // The adapter takes ownership of this first cursor and closes it when refreshAdapter or a
        // delete swaps in a new one. The empty-state layout is first updated in onResume.
        physicianRecyclerViewAdapter = new PhysicianRecyclerViewAdapter(this, getPhysicianCursor(), this );

        recyclerViewPhysician.setAdapter(physicianRecyclerViewAdapter);

        fabAddPhysician = (FloatingActionButton) findViewById(R.id.fab_add_physician);

        fabAddPhysician.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden while the form fills fragPhysicianContainer.
                fabAddPhysician.hide();

                // Mode 1 with no physician opens a blank form; OnEditPhysician passes mode 2 with
                // the chosen physician under the same tag.
                physicianCreateEditFragment = PhysicianCreateEditFragment.newInstance(1,null);
                fragmentManager = new MainFragmentManager(PhysicianActivity.this);
                fragmentManager.setReplaceFragment(physicianCreateEditFragment,
                        R.id.fragPhysicianContainer,"FragCreateEditPhysician");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setTitle("Physician");
        }
        // Re-queries on every resume so the list and empty state reflect what is in the provider
        // now.
        refreshAdapter();
    }

    public void refreshAdapter()
    {
        // refreshing the cursor and thus recreating the adapter list
        Cursor cursor = getPhysicianCursor();
        // A count of zero shows the empty-state layout in place of an empty list.
        if(cursor.getCount() <= 0)
        {
            mLayEmptyStatePhysicianList.setVisibility(View.VISIBLE);
        }
        else
        {
            mLayEmptyStatePhysicianList.setVisibility(View.GONE);
        }
        // swapCursor closes the previous cursor, so no earlier cursor may be read after this
        // point.
        physicianRecyclerViewAdapter.swapCursor(cursor);
        physicianRecyclerViewAdapter.notifyDataSetChanged();
    }

    private Cursor getPhysicianCursor()
    {
        // Only rows whose delete flag is 0 are listed, so soft-deleted physicians drop out of
        // every query made here.
        String selection = "physician_delete_status=?";
        String[] selectionArgs = new String[]{"0"}; //0 - false

        // A null projection returns all columns and a null sort order leaves the ordering to the
        // provider.
        return getContentResolver().query(CurePillboxContract.PhysicianEntry.CONTENT_URI,
                null, selection, selectionArgs, null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case android.R.id.home:
                backPressed(); // call simulate back pressed
                // Returning true consumes the up press so the framework does not also handle it.
                return (true);
        }
        return (super.onOptionsItemSelected(item));
    }

    // The Interface implementation after clicking the More information button
    @Override
    public void OnPhysicianMoreInfoDialogClicked(Physician physicianObj)
    {
        // Kept because, when permission must be requested, the dialog is built later in
        // onRequestPermissionsResult, which receives no physician.
        mPhysicianObj = physicianObj;
        // Physician call permission request.
        if(!mPermissionsHelper.checkPermission(new String[]{ Permission.getCallPhone(),})){
            // Built straight away when the helper's check returns false for the call-phone
            // permission.
            PhysicianRecyclerViewMoreInfoDialog physicianRecyclerViewMoreInfoDialog =
                    new PhysicianRecyclerViewMoreInfoDialog(PhysicianActivity.this, physicianObj);
        }
        else {
            // Otherwise the permission is requested, and the dialog waits for a granted result.
            mPermissionsHelper.AllPermissions(new String[]{ Permission.getCallPhone(),});
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // permissions and grantResults are parallel arrays, so index i pairs each permission with
        // its own result.
        for(int i=0; i<permissions.length; i++){
            if (permissions[i].equals(Permission.getCallPhone())){
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    PhysicianRecyclerViewMoreInfoDialog physicianRecyclerViewMoreInfoDialog =
                            new PhysicianRecyclerViewMoreInfoDialog(PhysicianActivity.this, mPhysicianObj);
                }
                else{
                    Toast.makeText(this, "Please grant permission request", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Forwarded as well so the helper can run its own handling for the same request.
        mPermissionsHelper.onRequestPermission(requestCode, permissions , grantResults);
    }

    // The Interface implementation to open the edit physician fragment
    @Override
    public void OnEditPhysician(Physician physicianObj, int adapterPosition) {
        fabAddPhysician.hide();
        fragmentManager = new MainFragmentManager(PhysicianActivity.this);
        // Mode 2 with the tapped physician opens the form prefilled for editing.
        fragmentManager.setReplaceFragment(PhysicianCreateEditFragment.newInstance(2, physicianObj),
                R.id.fragPhysicianContainer,"FragCreateEditPhysician");
        // Rebinds the tapped row from the adapter's current cursor.
        physicianRecyclerViewAdapter.notifyItemChanged(adapterPosition);
    }

    // Simulate back pressed from ToolBar Navigator or system Back button
    public void backPressed() {
        // With no fragment in the container, or one that does not implement BackPressed, the
        // normal back action runs.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragPhysicianContainer);

        if (f instanceof BackPressed) {
            backPressed = (BackPressed) f;
            // The fragment answers with a string array whose first entry is a mode number.
            String[] response = backPressed.onBackPressed();
            if (response.length > 0) {
                int mode = Integer.parseInt("" + response[0]);
                // Mode 0 needs five entries: mode, title, message, positive label and negative
                // label, in that order. For example {"0","Discard?","Changes will be
                // lost","Yes","No"} shows a confirmation before leaving.
                if ( (mode == 0)&&(response.length > 1) ) {
                    String title            = response[1];
                    String message          = response[2];
                    String positiveButton   = response[3];
                    String negativeButton   = response[4];

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(title);

                    // Not cancelable, so the user must choose; only the positive button goes on
                    // with the back action.
                    builder.setMessage(message).setCancelable(false).setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            backPressedSuper();
                        }
                    }).setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                }

                // Mode 2 leaves at once; any other mode, or mode 0 with a single entry, consumes
                // the press and stays.
                if (mode == 2) {
                    backPressedSuper();
                }
            } else {
                // An empty response means the fragment has no objection.
                backPressedSuper();
            }
        } else {
            backPressedSuper();
        }
    }

    void backPressedSuper()
    {
        // following goes into the parent handler
        if (getSupportActionBar() != null)
        {
            int x = getSupportFragmentManager().getBackStackEntryCount();
            // With one back-stack entry or none, this press pops the last fragment or leaves, so
            // the toolbar title is reset to the list's title.
            if (x <= 1) {
                getSupportActionBar().setTitle("Physician");
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Routed through backPressed so a form fragment can stop or confirm the system back key as
        // well.
        backPressed();
    }

    /**
     * Asks for confirmation, then soft-deletes the row whose physician_id matches the given id and
     * updates the list in place.
     */
    @Override
    public void OnDeletePhysician(final String physicianId, final int adapterPosition)
    {
        //  Alert dialog to confirm for deletion
        AlertDialog.Builder builder = new AlertDialog.Builder(PhysicianActivity.this);
        builder.setTitle("Confirm delete!");
        builder.setMessage("Are you sure you want to delete this entry?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                ContentValues values         = new ContentValues();
                java.sql.Timestamp timestamp = new java.sql.Timestamp(System.currentTimeMillis());

                // The row is only flagged, so it stays in the provider but no longer matches
                // getPhysicianCursor's selection.
                values.put("physician_delete_status", true);
                // Timestamp.toString gives a yyyy-mm-dd hh:mm:ss.fffffffff string marking when the
                // row changed.
                values.put("physician_sync_timestamp", String.valueOf(timestamp));

                String selection = "physician_id= ?";
                getContentResolver().update(CurePillboxContract.PhysicianEntry.CONTENT_URI, values, selection, new String[]{physicianId});

                // The new cursor no longer holds the flagged row. notifyItemRemoved animates its
                // removal at the position the adapter reported, and the empty state appears if
                // that was the last physician.
                Cursor cursor = getPhysicianCursor();
                physicianRecyclerViewAdapter.swapCursor(cursor);
                physicianRecyclerViewAdapter.notifyItemRemoved(adapterPosition);
                mLayEmptyStatePhysicianList.setVisibility(cursor.getCount() <= 0 ? View.VISIBLE : View.GONE);
                Toast.makeText(getApplicationContext(), "You've chosen to delete records", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choosing No only shows a toast; nothing is written.
                Toast.makeText(getApplicationContext(), "You've changed your mind to delete records", Toast.LENGTH_SHORT).show();
            }
        });
        builder.show();
    }
}
