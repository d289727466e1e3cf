/*
 * Robolectric tests of the lab report screen cover three flows. One creates a report with camera
 * pages and a new laboratory, then opens, shares and soft-deletes it. One edits a stored report
 * that has no laboratory, and one checks that a repeated tap on a page's delete button is ignored.
 * setUp points external storage at the folder holding public Pictures, signs in patient "7",
 * grants storage access and empties the database. The screen's parts are fragments found by tag,
 * and camera results are faked by writing a picture to the output URI and returning the result.
 * waitFor polls for work done off the main thread.
 */
package com.selberel.curepillbox.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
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
import com.selberel.atregroup.curepillboxdata.model.LabTestReport;
import com.selberel.curepillbox.R;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    private ReportActivity activity;
    private CurepillDatabase db;

    @Before
    public void signedInWithStorage() {
        // As on a device, the public Pictures folder lies inside external storage (the FileProvider's root).
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // FileProvider keeps its roots in a static cache, made under an earlier test's storage folder.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // Patient "7" also names the pictures folder the edit test builds by hand.
        new CurePillboxPrefManager(RuntimeEnvironment.getApplication()).setPatientDetail("7", "token7");
        // Granted before any activity starts, so the page and share flows run with storage access
        // already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        db = CurepillDatabase.getDatabase(RuntimeEnvironment.getApplication());
        // The database is a static singleton that outlives each test: start from empty tables.
        db.clearAllTables();
    }

    @Test
    public void addOpenShareAndDeleteReportWithNewLaboratory() throws Exception {
        activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
        activity.findViewById(R.id.fab_add_report).performClick();
        idle();
        // The create/edit form is the fragment tagged "FragCreateEditReport"; its view is looked
        // up again after the laboratory step, which shows another fragment in between.
        View form = activity.getSupportFragmentManager().findFragmentByTag("FragCreateEditReport").getView();

        // Two pages from the camera: the test plays the camera app and writes each picture.
        addCameraPage();
        addCameraPage();
        // Each faked camera result must add one page, so two calls give two.
        assertEquals(2, ((RecyclerView) form.findViewById(R.id.recycler_view_edit_report_pages)).getAdapter().getItemCount());
        // Next leads from the pages to the details; the later check that the details layout is
        // visible confirms this step.
        form.findViewById(R.id.btn_report_next).performClick();

        // The laboratory is made through the picker's "Add new" and then picked.
        touch(form.findViewById(R.id.edt_report_laboratory));
        // The laboratory field opens its picker on touch; "Add new" in that dialog opens the
        // laboratory form fragment.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogAddNew).performClick();
        idle();
        View lab = activity.getSupportFragmentManager().findFragmentByTag("FragCreateEditLaboratory").getView();
        ((EditText) lab.findViewById(R.id.edt_laboratory_name)).setText("City Lab");
        ((EditText) lab.findViewById(R.id.edt_laboratory_address)).setText("1 Main Street");
        ((EditText) lab.findViewById(R.id.edt_laboratory_phone)).setText("2025550143");
        // After the laboratory is saved the picker lists it; its rows arrive off the main thread,
        // hence the wait, and row 0 is the only laboratory since the tables were emptied.
        lab.findViewById(R.id.btn_save_laboratory).performClick();
        idle();
        final RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerDialogData);
        waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(R.id.fragLayout).performClick();

        form = activity.getSupportFragmentManager().findFragmentByTag("FragCreateEditReport").getView();
        assertEquals(View.VISIBLE, form.findViewById(R.id.lay_report_pages_details).getVisibility());
        assertEquals("City Lab", ((EditText) form.findViewById(R.id.edt_report_laboratory)).getText().toString());
        ((EditText) form.findViewById(R.id.edt_report_title)).setText("Blood count");
        // The date field opens a framework android.app.AlertDialog; accepting it keeps its default
        // date.
        touch(form.findViewById(R.id.edt_report_date));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The report number is required: saving without it is refused and the form stays.
        form.findViewById(R.id.btn_report_save).performClick();
        idle();
        assertNotNull(((EditText) form.findViewById(R.id.edt_report_number)).getError());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("FragCreateEditReport"));

        ((EditText) form.findViewById(R.id.edt_report_number)).setText("R-17");
        form.findViewById(R.id.btn_report_save).performClick();
        idle();

        // Listed with its laboratory, and stored with two page files.
        final RecyclerView list = activity.findViewById(R.id.recycler_view_test_report);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Blood count", ((TextView) list.getChildAt(0).findViewById(R.id.adapterReportTitleText)).getText().toString());
        assertEquals("City Lab", ((TextView) list.getChildAt(0).findViewById(R.id.adapterReportLaboratory)).getText().toString());
        String id;
        // Exactly one report row is expected; its id column is read to fetch the joined
        // report-and-laboratory record, and try-with-resources closes the cursor.
        try (Cursor c = db.labTestReportDao().getAllLabTestReportForProvider("0")) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            id = c.getString(c.getColumnIndex("lab_test_report_id"));
        }
        LabTestReportAndLaboratory stored = db.labTestReportDao().getAllLabTastReportAndLaboratoryByID(id);
        assertEquals("City Lab", stored.getLabTestReportLaboratoryName());
        assertEquals("R-17", stored.getLabTestReportNumber());
        // The offline pages field is a JSON array with one entry per page file.
        assertEquals(2, new JSONArray(stored.getLabTestReportOfflinePages()).length());

        // Open it: its details and both pages.
        list.getChildAt(0).findViewById(R.id.lay_card_click_report_adapter).performClick();
        idle();
        View view = activity.getSupportFragmentManager().findFragmentByTag("FragViewReport").getView();
        assertEquals("R-17", ((TextView) view.findViewById(R.id.txt_single_report_number)).getText().toString());
        // The view fragment's pager must hold one page per stored picture; Back then returns to
        // the list.
        assertEquals(2, ((ViewPager) view.findViewById(R.id.view_pager_report_view_page)).getAdapter().getCount());
        activity.onBackPressed();
        idle();

        // Share it: both page files go out as content URIs of the app's FileProvider.
        shadowOf(activity).clearNextStartedActivities();
        list.getChildAt(0).findViewById(R.id.adapterReportShareText).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        ArrayList<Uri> files = sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, files.size());
        // Each URI must use the content scheme and the app's provider authority, and one byte read
        // through the resolver shows the file behind it has data.
        for (Uri file : files) {
            assertEquals("content", file.getScheme());
            assertEquals("com.selberel.curepillbox.filesprovider", file.getAuthority());
            try (InputStream in = activity.getContentResolver().openInputStream(file)) {
                assertTrue(in.read() != -1);
            }
        }

        // Delete it from the view's menu.
        list.getChildAt(0).findViewById(R.id.lay_card_click_report_adapter).performClick();
        idle();
        // The delete action sits in the view fragment's menu, which the click on the row just
        // reopened.
        shadowOf(activity).clickMenuItem(R.id.delete_report);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The list change comes from the database off the main thread, so the test waits for it.
        waitFor(() -> list.getChildCount() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_emptystate_report_list).getVisibility());
        LabTestReportAndLaboratory deleted = db.labTestReportDao().getAllLabTastReportAndLaboratoryByID(id);
        assertEquals("1", deleted.getLabTestReportDeleteStatus());
        // Only marked deleted: the report keeps its fields, which the sync sends and reads back.
        assertEquals("R-17", deleted.getLabTestReportNumber());
        assertEquals("City Lab", deleted.getLabTestReportLaboratoryName());
        assertEquals(stored.getLabTestReportOfflinePages(), deleted.getLabTestReportOfflinePages());
    }

    @Test
    public void editReportWithoutLaboratoryStoresKeptPageAndDeletesOldFiles() throws Exception {
        // Folder named after patient "7" and report "r1", holding two real JPEG files that the
        // stored report lists in its pages array.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "CurePillBox/7/Lab_Test_Report_Pictures/r1");
        folder.mkdirs();
        File[] old = {new File(folder, "a.jpg"), new File(folder, "b.jpg")};
        for (File f : old) {
            writePicture(new FileOutputStream(f));
        }
        LabTestReport report = new LabTestReport();
        report.setLabTestReportId("r1");
        report.setLabTestReportPatientId("7");
        report.setLabTestReportReason("X-ray");
        report.setLabTestReportNumber("N1");
        report.setLabTestReportDate("2026-01-05");
        report.setLabTestReportOfflinePages("[\"a.jpg\",\"b.jpg\"]");
        report.setLabTestReportDeleteStatus("0");
        db.labTestReportDao().insert(report);

        // The stored report has no laboratory, and its row must show "None" in the laboratory
        // field.
        activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycler_view_test_report);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("None", ((TextView) list.getChildAt(0).findViewById(R.id.adapterReportLaboratory)).getText().toString());

        // Edit from the view's menu: the first page is removed, the number changed.
        list.getChildAt(0).findViewById(R.id.lay_card_click_report_adapter).performClick();
        idle();
        shadowOf(activity).clickMenuItem(R.id.edit_report);
        idle();
        View form = activity.getSupportFragmentManager().findFragmentByTag("FragCreateEditReport").getView();
        RecyclerView pages = form.findViewById(R.id.recycler_view_edit_report_pages);
        assertEquals(2, pages.getAdapter().getItemCount());
        // Removes the first of the two stored pages from the form.
        pages.getChildAt(0).findViewById(R.id.btn_delete_report_page).performClick();
        idle();
        // A cancelled camera pick changes nothing: the removed page stays removed.
        form.findViewById(R.id.btn_add_new_report_page).performClick();
        // Option 1 of the picker dialog starts the camera intent; answering it with
        // RESULT_CANCELED and no data must leave the page list as it was.
        ShadowDialog.getLatestDialog().findViewById(R.id.lay_img_pick_dialog_option_1).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle();
        form.findViewById(R.id.btn_report_next).performClick();
        ((EditText) form.findViewById(R.id.edt_report_number)).setText("N2");
        form.findViewById(R.id.btn_report_save).performClick();
        idle();

        // Same report: the kept page is stored anew before the old files go.
        LabTestReportAndLaboratory stored = db.labTestReportDao().getAllLabTastReportAndLaboratoryByID("r1");
        assertEquals("N2", stored.getLabTestReportNumber());
        JSONArray kept = new JSONArray(stored.getLabTestReportOfflinePages());
        assertEquals(1, kept.length());
        assertTrue(new File(folder, kept.getString(0)).length() > 0);
        assertFalse(old[0].exists() || old[1].exists());
        View view = activity.getSupportFragmentManager().findFragmentByTag("FragViewReport").getView();
        assertEquals("N2", ((TextView) view.findViewById(R.id.txt_single_report_number)).getText().toString());
    }

    @Test
    public void quickSecondTapOnADeletedPageIsIgnored() throws Exception {
        activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
        activity.findViewById(R.id.fab_add_report).performClick();
        idle();
        addCameraPage();
        addCameraPage();
        RecyclerView pages = activity.findViewById(R.id.recycler_view_edit_report_pages);
        View delete = pages.getChildAt(0).findViewById(R.id.btn_delete_report_page);
        // Two clicks on the same delete view before the looper runs: the second must not remove
        // another page, so one of the two remains.
        delete.performClick();
        delete.performClick();
        idle();
        assertEquals(1, pages.getAdapter().getItemCount());
    }

    /**
     * Plays the camera app: checks the started intent is an image capture, writes a JPEG to the
     * URI passed as EXTRA_OUTPUT, returns RESULT_OK with no data, then idles.
     */
    private void addCameraPage() throws Exception {
        View form = activity.getSupportFragmentManager().findFragmentByTag("FragCreateEditReport").getView();
        form.findViewById(R.id.btn_add_new_report_page).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lay_img_pick_dialog_option_1).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePicture(activity.getContentResolver().openOutputStream(out));
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        idle();
    }

    /**
     * Writes a 40 by 60 ARGB_8888 bitmap as JPEG at quality 90; try-with-resources closes the
     * given stream, even if compress fails.
     */
    private static void writePicture(OutputStream os) throws Exception {
        try (OutputStream out = os) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static void touch(View v) {
        // Sends only an ACTION_DOWN; the report's fields are expected to open their dialogs on the
        // touch-down.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Room's LiveData and the picker's AsyncTask work off the main thread: wait for their result. */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls for up to 10 seconds: each round idles the main looper so posted results land,
        // checks the condition, fails with "timed out" once past the deadline, and sleeps 20 ms
        // before trying again.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (done.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
