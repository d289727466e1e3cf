/*
 * Lists next-of-kin rows from the content provider in a RecyclerView, newest
 * supporter_sync_timestamp first, and shows an empty-state layout when the query returns no rows.
 * The floating button and the adapter's edit callback both put a NextOfKinFragment into the
 * fragment container, mode 1 to create and mode 2 to edit, and hide the button until a back press
 * shows it again. System back and the up button both go through backPressed, which lets a fragment
 * implementing BackPressed ask for confirmation, go straight back, or do nothing. Delete asks
 * first, removes the row by supporter_id and hands the adapter a fresh cursor. The list is queried
 * again on every onResume.
 */
package com.selberel.curepillbox.nextofkin;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selberel.atregroup.curepillboxdata.CurePillboxContentValues;
import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.model.NextOfKin;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.util.BackPressed;
import com.selberel.curepillbox.util.MainFragmentManager;
import com.selberel.curepillbox.util.PermissionsHelper;
import com.hbb20.CountryCodePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NextOfKinActivity extends AppCompatActivity implements NextofkinAdapterListener {

    private RecyclerView mRecyclerViewNextOfkin;
    private NextOfKinAdapter mNextOfKinAdapter;
    private FloatingActionButton mfloatingActionButton;
    private Locale mLocale;
    private MainFragmentManager mFragmentManager;
    /**
     * Holds only the create-mode fragment; OnEditNextOfkin builds its edit fragment inline and
     * keeps no reference.
     */
    private NextOfKinFragment NextofkinCreateEditFragment;
    private LinearLayout mLinearLayout;
    private BackPressed backPressed;
    private CoordinatorLayout layNextKinActivtiy;
    private String selection, currentDateTime;
    ContentValues contentValues;
    Button btnSaveKinDetails;
    Uri uri;
    public static final int SEND_SMS_PERMISSION_REQUEST_CODE = 101;
    private static final int PHONEBOOK_REQUEST_CODE = 102;
    CurePillboxContentValues pillboxContentValues = new CurePillboxContentValues();
    PermissionsHelper mPermissionsHelper;
    String errorMsg = "Invalid Phone Number";
    ImageView imgContactBook, imgNextOfKinPhoneNumberError;
    TextInputEditText edtKinPhoneNumber;
    CountryCodePicker ccpNextofkinPhoneNumber;

    private String nextOfKinCompletePhonenumber;
    private NextOfKin kinObj;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those calls return null.
        setContentView(R.layout.activity_next_of_kin);
        layNextKinActivtiy = (CoordinatorLayout) findViewById(R.id.lay_NextOfkin_activity);
        mRecyclerViewNextOfkin = (RecyclerView)findViewById(R.id.recyclerViewNextofkin);
        // Window.setStatusBarColor exists only from API 21, so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.primaryDarkColor));
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primaryColor)));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Vertical and not reversed, so the first cursor row, the latest timestamp, sits at the
        // top.
        LinearLayoutManager NextofkinLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerViewNextOfkin.setLayoutManager(NextofkinLayoutManager);
        mLinearLayout = (LinearLayout)findViewById(R.id.lay_emptystate_NextofKin_list);
        // The activity is both the context and the listener that receives edit, delete and
        // more-info clicks from the rows.
        mNextOfKinAdapter = new NextOfKinAdapter(this, getNextOfkinCursor(), this);
        mRecyclerViewNextOfkin.setAdapter(mNextOfKinAdapter);
        mfloatingActionButton = (FloatingActionButton)findViewById(R.id.fab_add_Nextofkin);
        mfloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button stays hidden while the form is shown; onBackPressed shows it again.
                mfloatingActionButton.hide();
                // mode 1 opens the fragment for creating a new entry
                NextofkinCreateEditFragment = NextOfKinFragment.newInstance(1, null);
                mFragmentManager = new MainFragmentManager(NextOfKinActivity.this);
                mFragmentManager.setReplaceFragment(NextofkinCreateEditFragment, R.id.fragNextofKinContainer, "NextofKInFragment");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getSupportActionBar() != null){
            getSupportActionBar().setTitle("NextOfkin");
        }
        // Querying again on resume makes rows saved or changed elsewhere appear when the user
        // returns.
        refreshAdapter();
    }

    /**
     * create empty layout when there is no data
     */
    public void refreshAdapter(){

        // This cursor is used only for the count and is closed at once. The adapter gets its own
        // new query, and swapCursor closes the adapter's previous cursor. With zero rows, only the
        // empty view is shown and the adapter keeps its current cursor.
        Cursor countCursor = getNextOfkinCursor();
        int rowCount = countCursor.getCount();
        countCursor.close();
        if (rowCount <= 0){
            mLinearLayout.setVisibility(View.VISIBLE);
        } else {
            mLinearLayout.setVisibility(View.GONE);
            mNextOfKinAdapter.swapCursor(getNextOfkinCursor());
            mNextOfKinAdapter.notifyDataSetChanged();
        }
    }

    private Cursor getNextOfkinCursor(){
        currentDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        selection = "supporter_sync_timestamp > ?";
        // No projection and no selection, so all columns and all rows are returned. Sorting the
        // text column gives time order because it holds fixed-width yyyy-MM-dd HH:mm:ss values,
        // the same format the adapter parses with Timestamp.valueOf.
        return getContentResolver().query(CurePillboxContract.NextOfKinEntry.CONTENT_URI,
                null, null, null, "supporter_sync_timestamp DESC");
    }

    /**
     * fetch the home up button which is a back button to handle back click within this class
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the up button is handled here; any other item goes to the default handling.
        switch (item.getItemId()){

            case android.R.id.home:
                if (getSupportActionBar() != null){
                    // At one or zero back-stack entries the user is leaving the last fragment, so
                    // the list title is restored.
                    if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                        getSupportActionBar().setTitle("NextOfKin");
                    }
                }
                // The current fragment decides first. The back-stack count is read again after
                // each call, so each later check sees the stack as the earlier calls left it, and
                // the activity finishes only when no entries remain.
                backPressed();

                if (getSupportFragmentManager().getBackStackEntryCount() >= 1){
                    backPressed();
                }
                if (getSupportFragmentManager().getBackStackEntryCount() <= 0){
                    backPressedSuper();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void OnEditNextOfkin(NextOfKin kin, int position) {

        Toast.makeText(this, "Show The Edit Text", Toast.LENGTH_SHORT).show();
        mfloatingActionButton.hide();

        mFragmentManager = new MainFragmentManager(this);
        // mode 2 opens the fragment for editing the given entry
        mFragmentManager.setReplaceFragment(NextOfKinFragment.newInstance(2, kin),
                R.id.fragNextofKinContainer, "FragmentOfKinFragment");

        Toast.makeText(this, "Check the value", Toast.LENGTH_SHORT).show();
    }

    public void backPressed() {

        // instanceof is false for null, so an empty container or a fragment without BackPressed
        // falls through to the default back behaviour.
        Fragment thisFragment = getSupportFragmentManager().findFragmentById(R.id.fragNextofKinContainer);
        if (thisFragment instanceof BackPressed) {
            backPressed = (BackPressed) thisFragment;
            // The fragment's array tells the activity what to do. vars[0] must be an integer
            // string, or parseInt throws NumberFormatException. For type 0 with more than one
            // element, indices 1 to 4 are read, so such an array needs at least five entries. Type
            // 0 with a single element, or any type other than 0 and 2, does nothing, so the press
            // is consumed. An empty array uses the default back behaviour.
            String[] vars = backPressed.onBackPressed();
            if (vars.length > 0){
                int type = Integer.parseInt(String.valueOf(vars[0]));
                // type 0 asks for confirmation with the title, message and button texts supplied by the fragment
                if (type == 0) {
                    if (vars.length > 1) {
                        String title = vars[1];
                        String message = vars[2];
                        String yesButton = vars[3];
                        String noButton = vars[4];
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(title);
                        // The dialog cannot be cancelled by touching outside it, so only the two
                        // buttons close it. Only the positive button leaves the screen.
                        builder.setMessage(message).setCancelable(false)
                                .setPositiveButton(yesButton, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        backPressedSuper();
                                    }
                                })
                                .setNegativeButton(noButton, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        builder.show();
                    }
                }
                // type 2 goes back without confirmation
                if (type == 2) {
                    backPressedSuper();
                }
            }else {
                backPressedSuper();
            }
        } else {
            backPressedSuper();

        }
    }

    /**
     * Runs AppCompatActivity's own back handling and skips this class's onBackPressed override.
     * Calls from backPressed and the dialog therefore do not enter the override again.
     */
    void backPressedSuper(){
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The count is taken before any handling, so the finish check at the end uses the stack as
        // it was when back was pressed.
        int entriesBefore = getSupportFragmentManager().getBackStackEntryCount();
        if (getSupportActionBar() != null){
            if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                getSupportActionBar().setTitle("Nextofkin");
                backPressed();
            }
        }

        if (getSupportFragmentManager().getBackStackEntryCount() >= 1){
            backPressed();
        }
        // The add button is shown on every back press, whatever the fragment decided.
        mfloatingActionButton.show();
        if (entriesBefore <=0 ){

            backPressedSuper();
        }
    }

    @Override
    public void OnDeleteNextofkin(final String NextofkinId, final int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm delete!");
        builder.setMessage("Are you sure you want to delete this entry?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                ContentValues contentValues = new ContentValues();
                contentValues.put("supporter_delete_status", true);
                // The id is bound to the placeholder, not concatenated into the clause.
                getContentResolver().delete(CurePillboxContract.NextOfKinEntry.CONTENT_URI,
                        "supporter_id= ?", new String[]{NextofkinId});
                mNextOfKinAdapter.swapCursor(getNextOfkinCursor());
                // swapCursor has already called notifyDataSetChanged when the new cursor is
                // non-null. This call adds the remove notice for the tapped position.
                mNextOfKinAdapter.notifyItemRemoved(position);
                // The empty view is only switched on here; it is hidden again by refreshAdapter
                // once rows exist.
                if (mNextOfKinAdapter.getItemCount() <= 0) {
                    mLinearLayout.setVisibility(View.VISIBLE);
                }

                Toast.makeText(getApplicationContext(), "You've chosen to delete records", Toast.LENGTH_SHORT).show();
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                Toast.makeText(getApplicationContext(), "You've changed your mind to delete records", Toast.LENGTH_SHORT).show();
            }
        });
        builder.show();
    }

    /**
     * Restricts this callback to API 26 and above, as required by what the dialog uses.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void OnNextofKinMoreInfoDialogClicked(NextOfKin kin) {

        // The dialog object is created and not kept by the activity.
        new NextofkinViewMoreInfoDialog(this, kin);
    }

}
