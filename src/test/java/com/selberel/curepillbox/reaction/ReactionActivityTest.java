package com.selberel.curepillbox.reaction;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.CurePillDataRepository;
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

import java.lang.reflect.Field;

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
        // The database and repository are process singletons: each test starts from a new one.
        for (Class<?> c : new Class<?>[]{CurepillDatabase.class, CurePillDataRepository.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("CurePillTemp", 0).edit()
                .putString("member_id", "member-1").commit();
        Medicine medicine = new Medicine();
        medicine.setMedicineId("med-1");
        medicine.setMedicineName("Amoxicillin");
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

        click(R.id.fab_add_side_effects);
        pickFirstMedicine();
        TextView medicine = activity.findViewById(R.id.SideEffectsMedicineName);
        assertEquals("Amoxicillin", medicine.getText().toString());
        ((TextView) activity.findViewById(R.id.SideEffectsPurpose)).setText("Rash");
        touch(R.id.edt_reaction_date);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        click(R.id.BtnSaveOTC);

        RecyclerView list = layOut(activity.findViewById(R.id.recyclerViewSideEffects));
        assertEquals(1, list.getChildCount());
        assertEquals("Amoxicillin", ((TextView) list.getChildAt(0).findViewById(R.id.txt_adpt_side_effect_Medicine_name)).getText().toString());
        assertEquals("Rash", ((TextView) list.getChildAt(0).findViewById(R.id.txt_adpt_side_effects)).getText().toString());
        Reaction stored = CurepillDatabase.getDatabase(activity).reactionDao().getAllReactionByID("med-1");
        assertEquals("Rash", stored.getReactionAction());
        assertEquals("member-1", stored.getReactionPatientId());
        assertEquals("0", stored.getReactionDeleteStatus());

        // The same medicine again: "Sorry!", and the form keeps no medicine.
        click(R.id.fab_add_side_effects);
        pickFirstMedicine();
        Dialog sorry = ShadowDialog.getLatestDialog();
        assertEquals("Sorry!", ((TextView) sorry.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.SideEffectsMedicineName)).getText().toString());
    }

    /** Opens the medicine picker from the form's medicine field and taps its first row. */
    private void pickFirstMedicine() throws Exception {
        touch(R.id.SideEffectsMedicineName);
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView rows = picker.findViewById(R.id.recyclerDialogData);
        // The picker reads the local list in an AsyncTask.
        for (int i = 0; i < 200 && rows.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        layOut(rows).getChildAt(0).findViewById(R.id.fragLayout).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void touch(int id) {
        activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }
}
