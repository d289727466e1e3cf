/*
 * One Robolectric test takes the medical history screen through a full round: a disease ticked
 * from the list, an empty allergy refused, two allergies added, one deleted. Member id "member-1"
 * is stored in preferences before each test, and the last check reads the stored row for that id
 * straight from the database. Each step clicks a view and idles the main looper; the activity is
 * rebuilt once to show that saved data is read back when the screen opens again.
 */
package com.selberel.curepillbox.history;

import android.content.DialogInterface;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.CurepillDatabase;
import com.selberel.atregroup.curepillboxdata.InstantArch;
import com.selberel.curepillbox.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    private HistoryActivity activity;

    @Before
    public void setUp() throws Exception {
        InstantArch.install();
        // commit writes at once, so the activity built right after sees the member id.
        RuntimeEnvironment.getApplication().getSharedPreferences("CurePillTemp", 0).edit()
                .putString("member_id", "member-1").commit();
    }

    @After
    public void tearDown() {
        InstantArch.uninstall();
    }

    @Test
    public void addsAndRemovesDiseasesAndAllergies() {
        // A new member's first entry, a disease ticked from the list, is there when the screen
        // opens again.
        activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // The disease list appears as check boxes; the second child is the one labelled
        // "Diabetes".
        click(R.id.add_disease);
        LinearLayout boxes = activity.findViewById(R.id.lay_problems);
        CheckBox diabetes = (CheckBox) boxes.getChildAt(1);
        assertEquals("Diabetes", diabetes.getText().toString());
        diabetes.performClick();
        // Saving and then building a new activity shows the tick was stored, not only kept on
        // screen.
        click(R.id.btn_history_data);
        activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        TextView diseases = activity.findViewById(R.id.txt_Diseases);
        assertEquals("Diabetes", diseases.getText().toString());

        // An empty entry is refused.
        click(R.id.add_allergy);
        AutoCompleteTextView entry = activity.findViewById(R.id.auto_txt_history);
        // With no text entered, the add button sets an error on the field and the list stays at
        // zero entries.
        click(R.id.img_addnew);
        assertNotNull(entry.getError());
        RecyclerView entries = activity.findViewById(R.id.recycler_view_history_details);
        assertEquals(0, entries.getAdapter().getItemCount());

        entry.setText("Penicillin");
        click(R.id.img_addnew);
        entry.setText("Peanuts");
        click(R.id.img_addnew);
        // Each add with text appends one entry, so two adds give two.
        assertEquals(2, entries.getAdapter().getItemCount());
        click(R.id.btn_history_data);
        TextView allergies = activity.findViewById(R.id.txt_Allergies);
        // Saved allergies are shown joined with a bare comma, in the order they were added.
        assertEquals("Penicillin,Peanuts", allergies.getText().toString());
        assertEquals(View.VISIBLE, allergies.getVisibility());

        // Removing an allergy: the stored entries are listed, the first one is deleted and saved.
        click(R.id.add_allergy);
        // The list is looked up again after the add_allergy click.
        entries = activity.findViewById(R.id.recycler_view_history_details);
        assertEquals(2, entries.getAdapter().getItemCount());
        // Measuring and laying out at 480 by 800 px creates the row views, so the first row's
        // delete button exists.
        entries.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        entries.layout(0, 0, 480, 800);
        entries.getChildAt(0).findViewById(R.id.btn_delete_history).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the confirm button before the count is checked.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, entries.getAdapter().getItemCount());
        click(R.id.btn_history_data);
        // After the save only "Peanuts" is left in the summary.
        assertEquals("Peanuts", allergies.getText().toString());

        Cursor row = CurepillDatabase.getDatabase(activity).query(
                "SELECT history_allergies, history_diseases FROM cure_pill_patient_history WHERE patient_id = ?",
                new Object[]{"member-1"});
        assertTrue(row.moveToFirst());
        // Both columns hold JSON string arrays: one allergy is left and one disease is kept.
        assertEquals("[\"Peanuts\"]", row.getString(0));
        assertEquals("[\"Diabetes\"]", row.getString(1));
        row.close();
    }

    /**
     * Clicking and then idling the main looper lets each step's posted work finish before the next
     * assert.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }
}
