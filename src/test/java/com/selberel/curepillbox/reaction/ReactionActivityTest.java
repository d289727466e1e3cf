/*
 * Robolectric test of the reaction screen: it seeds two medicines through the DAO, signs in by
 * writing a member id to shared preferences, adds reactions through the form, checks the list and
 * the stored records, then soft-deletes one. The form's medicine and date fields are opened with a
 * touch-down, which the touch helper sends. The medicine picker fills its list off the main
 * thread, so pick polls until rows appear. Every helper idles the main looper after acting, so
 * dialogs and list updates are in place before the next step.
 */
package com.selberel.curepillbox.reaction;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.CurepillDatabase;
import com.selberel.atregroup.curepillboxdata.InstantArch;
import com.selberel.atregroup.curepillboxdata.model.Medicine;
import com.selberel.atregroup.curepillboxdata.model.Reaction;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReactionActivityTest {

    private ReactionActivity activity;

    @Before
    public void setUp() throws Exception {
        InstantArch.install();
        // Writes the member id to the "CurePillTemp" preferences in private mode (0) and commits
        // synchronously, so it is present when the activity starts; the saved reaction is expected
        // to carry it as its patient id.
        RuntimeEnvironment.getApplication().getSharedPreferences("CurePillTemp", 0).edit()
                .putString("member_id", "member-1").commit();
        medicine("med-1", "Amoxicillin");
        medicine("med-2", "Ibuprofen");
    }

    /**
     * Inserts a not-deleted medicine straight through the DAO; the picker later matches it by the
     * start of its name.
     */
    private static void medicine(String id, String name) {
        Medicine medicine = new Medicine();
        medicine.setMedicineId(id);
        medicine.setMedicineName(name);
        medicine.setMedicineManufacturer("Acme");
        medicine.setMedicineForm("Capsule");
        medicine.setMedicineDeleteStatus("0");
        CurepillDatabase.getDatabase(RuntimeEnvironment.getApplication()).medicineDao().insert(medicine);
    }

    @After
    public void tearDown() {
        InstantArch.uninstall();
    }

    @Test
    public void addsAReactionAndRefusesASecondOneForTheSameMedicine() throws Exception {
        activity = Robolectric.buildActivity(ReactionActivity.class).setup().get();

        // The add button opens the form; pick then selects a medicine, whose name must appear in
        // the form's medicine field.
        click(R.id.fab_add_side_effects);
        pick("Amoxicillin");
        TextView medicine = activity.findViewById(R.id.SideEffectsMedicineName);
        assertEquals("Amoxicillin", medicine.getText().toString());
        fillAndSave("Rash");

        // Laid out again after the save so the new row exists as a child view; exactly one row is
        // expected, showing medicine name and reaction text.
        RecyclerView list = layOut(activity.findViewById(R.id.recyclerViewSideEffects));
        assertEquals(1, list.getChildCount());
        assertEquals("Amoxicillin", ((TextView) list.getChildAt(0).findViewById(R.id.txt_adpt_side_effect_Medicine_name)).getText().toString());
        assertEquals("Rash", ((TextView) list.getChildAt(0).findViewById(R.id.txt_adpt_side_effects)).getText().toString());
        // Looked up by medicine id; the record must hold the text, the signed-in member id and
        // delete status "0".
        Reaction stored = CurepillDatabase.getDatabase(activity).reactionDao().getAllReactionByID("med-1");
        assertEquals("Rash", stored.getReactionAction());
        assertEquals("member-1", stored.getReactionPatientId());
        assertEquals("0", stored.getReactionDeleteStatus());

        // The same medicine again, after another one: "Sorry!", the form keeps the other one,
        // and saving records the reaction for it, not for the refused one.
        click(R.id.fab_add_side_effects);
        pick("Ibuprofen");
        // Amoxicillin already has a reaction, so picking it after Ibuprofen must bring up the
        // refusal dialog while the field keeps Ibuprofen.
        pick("Amoxicillin");
        AlertDialog sorry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Sorry!", ((TextView) sorry.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Ibuprofen", ((TextView) activity.findViewById(R.id.SideEffectsMedicineName)).getText().toString());
        // Closes the refusal, then dismisses whichever dialog is latest, so the form is in front
        // again for the save.
        sorry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        ShadowDialog.getLatestDialog().dismiss();
        fillAndSave("Nausea");
        // Both records are checked: med-1 keeps its first text and med-2 holds the new one.
        assertEquals("Rash", CurepillDatabase.getDatabase(activity).reactionDao().getAllReactionByID("med-1").getReactionAction());
        assertEquals("Nausea", CurepillDatabase.getDatabase(activity).reactionDao().getAllReactionByID("med-2").getReactionAction());

        // Soft delete: the row goes, the record stays with status "1".
        list = layOut(activity.findViewById(R.id.recyclerViewSideEffects));
        // Walks the two rows from last to first and clicks delete only on the row whose medicine
        // name matches.
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            if ("Amoxicillin".equals(((TextView) list.getChildAt(i).findViewById(R.id.txt_adpt_side_effect_Medicine_name)).getText().toString())) {
                list.getChildAt(i).findViewById(R.id.btn_delete_side_effects).performClick();
            }
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // After confirming, the record stays with status "1" while the adapter drops from two
        // items to one.
        assertEquals("1", CurepillDatabase.getDatabase(activity).reactionDao().getAllReactionByID("med-1").getReactionDeleteStatus());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * Fills the reaction text, accepts the dialog the date field opens with its defaults, then
     * saves. That dialog is a framework android.app.AlertDialog, unlike the support ones cast
     * elsewhere.
     */
    private void fillAndSave(String reaction) {
        ((TextView) activity.findViewById(R.id.SideEffectsPurpose)).setText(reaction);
        touch(R.id.edt_reaction_date);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        click(R.id.BtnSaveOTC);
    }

    /** Opens the medicine picker from the form's medicine field and taps the named row. */
    private void pick(String name) throws Exception {
        touch(R.id.SideEffectsMedicineName);
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerDialogData);
        // The picker reads the local list in an AsyncTask.
        for (int i = 0; i < 200 && rows.getAdapter().getItemCount() == 0; i++) {
            // At most 200 rounds of 10 ms, about two seconds; each round idles so the result can
            // be posted, and the loop stops once the adapter has rows.
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        layOut(rows);
        // Clicks every laid-out row whose first text starts with the name; the click goes to the
        // row's inner fragLayout view, not to the row itself.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((TextView) row.findViewById(R.id.edtDialogPicker1)).getText().toString().startsWith(name)) {
                row.findViewById(R.id.fragLayout).performClick();
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    private void touch(int id) {
        // Sends only an ACTION_DOWN at the origin with no matching UP; the helper relies on these
        // fields reacting to the touch-down alone.
        activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Measures exactly at 480 by 800 and lays out at that size so RecyclerView binds and attaches
     * its visible rows; before that getChildCount is 0.
     */
    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }
}
