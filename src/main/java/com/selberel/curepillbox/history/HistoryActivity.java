/*
 * Hosts the history screen. It sets its toolbar as the action bar with a primaryColor background
 * and an up arrow. While started, it keeps a CurePillboxContentObserver registered on the patient
 * history URI, so changes such as the fragment's notifyChange reach it. The up arrow acts as back.
 */
package com.selberel.curepillbox.history;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.selberel.atregroup.curepillboxdata.CurePillboxContentObserver;
import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.curepillbox.R;

public class HistoryActivity extends AppCompatActivity {
    private CurePillboxContentObserver mCurePillboxContentObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        Toolbar mToolbar = findViewById(R.id.toolbar_history);
        mToolbar.setTitle("History");

        setSupportActionBar(mToolbar);

        // Created in onCreate so it exists before onStart registers it.
        mCurePillboxContentObserver = new CurePillboxContentObserver();

        // Set supportActionBar only if it's not null
        if (getSupportActionBar() != null) {
            ActionBar actionBar;
            actionBar = getSupportActionBar();
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primaryColor)));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // track changes to the patient history entries
        getContentResolver().registerContentObserver(
                CurePillboxContract.PatientHistoryEntry.CONTENT_URI, true, mCurePillboxContentObserver);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Unregistering in onStop pairs with registering in onStart, so the observer is registered
        // only while the activity is started and is never added twice.
        if (mCurePillboxContentObserver != null) {
            getContentResolver().unregisterContentObserver(mCurePillboxContentObserver);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to a click on the "Up" arrow button in the app bar
            case android.R.id.home:
                // Go back
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
