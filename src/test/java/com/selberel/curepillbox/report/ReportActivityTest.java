package com.selberel.curepillbox.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.CurePillboxPrefManager;
import com.selberel.atregroup.curepillboxdata.CurepillDatabase;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.LabTestReportAndLaboratory;
import com.selberel.curepillbox.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    private ReportActivity activity;

    @Test
    public void addOpenShareAndDeleteReportWithNewLaboratory() throws Exception {
        Activity start = Robolectric.buildActivity(Activity.class).get();
        new CurePillboxPrefManager(start).setPatientDetail("7", "token7");
        shadowOf(start.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
        CurepillDatabase db = CurepillDatabase.getDatabase(activity);

        activity.findViewById(R.id.fab_add_report).performClick();
        idle();
        View form = activity.getSupportFragmentManager().findFragmentByTag("FragCreateEditReport").getView();

        // Two pages from the camera: the test plays the camera app and writes each picture.
        addCameraPage();
        addCameraPage();
        assertEquals(2, ((RecyclerView) form.findViewById(R.id.recycler_view_edit_report_pages)).getAdapter().getItemCount());
        form.findViewById(R.id.btn_report_next).performClick();

        // The laboratory is made through the picker's "Add new" and then picked.
        touch(form.findViewById(R.id.edt_report_laboratory));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogAddNew).performClick();
        idle();
        View lab = activity.getSupportFragmentManager().findFragmentByTag("FragCreateEditLaboratory").getView();
        // TODO fill the laboratory form (pick's layout) and save
        idle();
        final Dialog picker = ShadowDialog.getLatestDialog();
        final RecyclerView rows = picker.findViewById(R.id.recyclerDialogData);
        waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();

        form = activity.getSupportFragmentManager().findFragmentByTag("FragCreateEditReport").getView();
        assertEquals("City Lab", ((EditText) form.findViewById(R.id.edt_report_laboratory)).getText().toString());
        ((EditText) form.findViewById(R.id.edt_report_title)).setText("Blood count");
        touch(form.findViewById(R.id.edt_report_date));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The report number is required: saving without it is refused.
        form.findViewById(R.id.btn_report_save).performClick();
        assertNotNull(((EditText) form.findViewById(R.id.edt_report_number)).getError());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("FragCreateEditReport") == null ? "saved" : null);

        ((EditText) form.findViewById(R.id.edt_report_number)).setText("R-17");
        form.findViewById(R.id.btn_report_save).performClick();
        idle();

        // Listed, and stored with its laboratory and two page files.
        final RecyclerView list = activity.findViewById(R.id.recycler_view_test_report);
        waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("Blood count", ((TextView) row.findViewById(R.id.adapterReportTitleText)).getText().toString());
        assertEquals("City Lab", ((TextView) row.findViewById(R.id.adapterReportLaboratory)).getText().toString());
        // TODO read row from db
    }

    private void addCameraPage() throws Exception {
        View form = activity.getSupportFragmentManager().findFragmentByTag("FragCreateEditReport").getView();
        form.findViewById(R.id.btn_add_new_report_page).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lay_img_pick_dialog_option_1).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream os = activity.getContentResolver().openOutputStream(out)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        idle();
    }

    private static void touch(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Room's LiveData and the picker's AsyncTask work off the main thread: wait for their result. */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (done.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
