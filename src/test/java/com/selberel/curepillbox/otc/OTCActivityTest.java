/*
 * Tests the over-the-counter medicine screen: picking a medicine from the picker dialog, saving
 * and editing its quantity, showing its info dialog and soft-deleting it. It also covers a stored
 * row that has no quantity, a directory medicine saved from here, and the picker's clear icon.
 * setUp stores the member id and one local medicine. Each test builds the activity itself, either
 * through openPicker or directly after inserting its own row. The click and pick helpers drain the
 * main looper after each action, and layOut sizes the list so that its rows exist as child views.
 */
package com.selberel.curepillbox.otc;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.CurepillDatabase;
import com.selberel.atregroup.curepillboxdata.InstantArch;
import com.selberel.atregroup.curepillboxdata.model.Medicine;
import com.selberel.atregroup.curepillboxdata.model.OTC;
import com.selberel.curepillbox.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import curepillboxserver.CurePillboxServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OTCActivityTest {

    /**
     * Built per test rather than in setUp, so that a test can insert rows before the activity
     * first loads its list.
     */
    private OTCActivity activity;
    private CurepillDatabase db;

    @Before
    public void setUp() throws Exception {
        InstantArch.install();
        // commit() writes synchronously, so the member id is stored before any activity reads it;
        // the OTC row inserted in the second test uses the same id.
        RuntimeEnvironment.getApplication().getSharedPreferences("CurePillTemp", 0).edit()
                .putString("member_id", "member-1").commit();
        db = CurepillDatabase.getDatabase(RuntimeEnvironment.getApplication());
        Medicine medicine = new Medicine();
        medicine.setMedicineId("med-1");
        medicine.setMedicineName("Ibuprofen");
        medicine.setMedicineManufacturer("Acme");
        medicine.setMedicineForm("Tablet");
        // Category "1": the picker's over-the-counter list.
        medicine.setMedicineCategory("1");
        medicine.setMedicineDeleteStatus("0");
        // The only local medicine; directory medicines such as Paracetamol come only from the test
        // server.
        db.medicineDao().insert(medicine);
    }

    @After
    public void tearDown() {
        InstantArch.uninstall();
    }

    @Test
    public void addsEditsShowsAndDeletesAnOtcMedicine() throws Exception {
        RecyclerView rows = openPicker().findViewById(R.id.recyclerDialogData);
        // The picker reads the local list in an AsyncTask (and the server's directory, if online).
        for (int i = 0; i < 200 && !pick(rows, "Ibuprofen"); i++) {
            Thread.sleep(10);
        }
        // Picking a row fills the name field of the form.
        assertEquals("Ibuprofen", text(activity.findViewById(R.id.OTCMedicineName)));
        ((TextView) activity.findViewById(R.id.OTCPurpose)).setText("Headache");
        ((TextView) activity.findViewById(R.id.OTCQualification)).setText("20");
        ((TextView) activity.findViewById(R.id.OTCInstruction)).setText("After food");
        click(R.id.BtnSaveOTC);

        View row = layOut(activity.findViewById(R.id.recyclerViewOTC)).getChildAt(0);
        assertEquals("Ibuprofen", text(row.findViewById(R.id.txt_adpt_OTC_Medicine_name)));
        assertEquals("Headache", text(row.findViewById(R.id.txt_adpt_OTC_purpose)));
        // OTC records are looked up by medicine id, here med-1.
        assertEquals("20", db.otcDao().getAllOTCByID("med-1").getOTCQuantity());

        // Edit the quantity.
        click(row.findViewById(R.id.btn_edit_OTC));
        // Edit reloads the stored values into the same form fields.
        TextView quantity = activity.findViewById(R.id.OTCQualification);
        assertEquals("20", text(quantity));
        quantity.setText("15");
        click(R.id.BtnSaveOTC);
        OTC stored = db.otcDao().getAllOTCByID("med-1");
        assertEquals("15", stored.getOTCQuantity());
        // The purpose set at creation survives an edit that changed only the quantity.
        assertEquals("Headache", stored.getOTCMedicinePurposeTag());

        // More info, once the call permission is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The row is fetched again after laying out the list, since the save refreshed it.
        row = layOut(activity.findViewById(R.id.recyclerViewOTC)).getChildAt(0);
        click(row.findViewById(R.id.more_info_OTC));
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("15", text(info.findViewById(R.id.edt_dialog_Quantity)));
        assertEquals("After food", text(info.findViewById(R.id.edt_dialog_Instruction)));
        // Dismissed so that the latest dialog after the delete click is the confirmation.
        info.dismiss();

        // Soft delete.
        click(row.findViewById(R.id.btn_delete_OTC));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The record stays in the table, marked with delete status 1, and the list shows no rows.
        assertEquals("1", db.otcDao().getAllOTCByID("med-1").getOTCDeleteStatus());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerViewOTC)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_emptystate_OTC_list).getVisibility());
    }

    @Test
    public void moreInfoOfAnOtcWithoutQuantityShowsItsInstruction() {
        // A row that came without a quantity, e.g. from another device.
        OTC otc = new OTC();
        otc.setOTCMedicineId("med-1");
        otc.setOTCPatientId("member-1");
        // Empty quantity, the case the info dialog must still handle while showing the
        // instruction.
        otc.setOTCQuantity("");
        otc.setOTCInstruction("After food");
        otc.setOTCDeleteStatus("0");
        db.otcDao().insert(otc);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Created after the insert so that the list loads the row on start.
        activity = Robolectric.buildActivity(OTCActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();

        click(layOut(activity.findViewById(R.id.recyclerViewOTC)).getChildAt(0).findViewById(R.id.more_info_OTC));
        assertEquals("After food", text(ShadowDialog.getLatestDialog().findViewById(R.id.edt_dialog_Instruction)));
    }

    @Test
    public void directoryMedicinePickedHereIsStoredAsOverTheCounter() throws Exception {
        // Started here only, so Paracetamol can come from the server's directory and not from the
        // local table.
        CurePillboxServer.startForTests();
        RecyclerView rows = openPicker().findViewById(R.id.recyclerDialogData);
        for (int i = 0; i < 300 && !pick(rows, "Paracetamol"); i++) {
            Thread.sleep(10);
        }
        ((TextView) activity.findViewById(R.id.OTCQualification)).setText("10");
        click(R.id.BtnSaveOTC);

        // The picked directory medicine, id M-3, is stored locally with category 1, the same
        // category as the picker's over-the-counter list in setUp.
        assertEquals("1", db.medicineDao().getAllMedicineByID("M-3").getMedicineCategory());
    }

    @Test
    public void pickersClearIconClearsTheSearch() throws Exception {
        Dialog picker = openPicker();
        EditText search = picker.findViewById(R.id.edtDialogSearch);
        search.setText("zzz");
        click(picker.findViewById(R.id.imgDialogClearSearchQuery));

        // The clear icon empties the search field.
        assertEquals("", text(search));
    }

    private Dialog openPicker() {
        activity = Robolectric.buildActivity(OTCActivity.class).setup().get();
        // The fab opens the add form; a touch down on the name field then opens the picker, which
        // is returned as the latest dialog.
        click(R.id.fabotc);
        activity.findViewById(R.id.OTCMedicineName).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        return ShadowDialog.getLatestDialog();
    }

    private static boolean pick(RecyclerView rows, String name) {
        shadowOf(getMainLooper()).idle();
        layOut(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i).findViewById(R.id.fragLayout);
            // startsWith allows the picker text to carry more after the name; returning false lets
            // the caller sleep and retry.
            if (row != null && text(row.findViewById(R.id.edtDialogPicker1)).startsWith(name)) {
                row.performClick();
                shadowOf(getMainLooper()).idle();
                return true;
            }
        }
        return false;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private void click(int id) {
        click(activity.findViewById(id));
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static RecyclerView layOut(RecyclerView list) {
        // Rows exist as children only after an exact measure and layout, here 480 by 800.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }
}
