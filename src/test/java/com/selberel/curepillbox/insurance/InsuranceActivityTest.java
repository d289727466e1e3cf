/*
 * Drives the insurance screen end to end under Robolectric, from adding a policy with its page
 * pictures through listing, viewing, editing and deleting it, plus a refused empty form and two
 * policies that renew on the same day. setUp builds the shared state: the test server, the stored
 * patient detail, external storage and FileProvider roots, granted permissions, and the activity
 * with its add form already opened. The tests then step through the form with helpers. pickImage
 * and the addPage methods feed in the page pictures, touch and pickDate drive the date and company
 * dialogs, and saveWithRenewalDate answers the reminder question. policies and onlyPolicy read the
 * results back from the database. idle() follows each UI step, because dialogs, list refreshes and
 * activity results are posted to the main looper and only run when it is drained.
 */
package com.selberel.curepillbox.insurance;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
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
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.CurePillboxPrefManager;
import com.selberel.atregroup.curepillboxdata.CurepillDatabase;
import com.selberel.atregroup.curepillboxdata.InstantArch;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.InsuranceAndInsuranceCompany;
import com.selberel.curepillbox.R;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import curepillboxserver.CurePillboxServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Insurance from the menu's Insurance screen: a policy with two page pictures (camera and
 * gallery), a company from the server's directory, a category, a purchase and a renewal date;
 * listed, stored with its pictures, its 09:00 renewal alarm posting the notification; its pages
 * viewed, its number edited, the policy deleted; and a form left empty refused.
 */
@RunWith(RobolectricTestRunner.class)
public class InsuranceActivityTest {

    /**
     * Set fresh in setUp for each test and used by every helper; activity always starts with its
     * add form open.
     */
    private Application app;
    private CurepillDatabase db;
    private InsuranceActivity activity;

    @Before
    public void setUp() throws Exception {
        // Paired with InstantArch.uninstall() in tearDown, so the install never outlives a test.
        InstantArch.install();
        // The company picker's directory rows, such as the one with id I-1 picked below, come from
        // this server.
        CurePillboxServer.startForTests();
        app = RuntimeEnvironment.getApplication();
        db = CurepillDatabase.getDatabase(app);
        // The first value becomes the patient id of every saved policy and a folder in the picture
        // path, CurePillBox/member-8/Insurance_Pictures/<policy id>.
        new CurePillboxPrefManager(app).setPatientDetail("member-8", "token-8");
        // As on a device, Pictures lies in the external storage that the FileProvider serves; the
        // provider's static cache of roots is emptied, since each test has its own directories.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // sCache is a private static map, so it is reached by reflection, read with a null
        // receiver and cleared in place.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The user has granted the storage permission that adding a page asks for.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // requestedPermissionsFlags runs parallel to requestedPermissions, so each index gets the
        // granted bit ORed into its flags.
        for (int i = 0; i < info.requestedPermissions.length; i++) {
            info.requestedPermissionsFlags[i] |= PackageInfo.REQUESTED_PERMISSION_GRANTED;
        }
        // setup() takes the activity through create, start and resume; the fab then opens the add
        // form on its pages step, and idle lets the posted work finish.
        activity = Robolectric.buildActivity(InsuranceActivity.class).setup().get();
        activity.findViewById(R.id.fab_add_insurance).performClick();
        idle();
    }

    @After
    public void tearDown() {
        InstantArch.uninstall();
    }

    @Test
    public void policyAddedListedViewedEditedAndDeleted() throws Exception {
        addPageFromCamera();
        addPageFromGallery();
        // A cancelled pick changes nothing: the policy is still saved with both pages.
        shadowOf(activity).receiveResult(pickImage(R.id.lay_img_pick_dialog_option_1), Activity.RESULT_CANCELED, null);
        idle();
        // Still two rows after the cancelled pick, one page from the camera and one from the
        // gallery.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_view_insurance_pages)).getAdapter().getItemCount());
        assertEquals("Next", ((TextView) activity.findViewById(R.id.btn_insurance_next)).getText().toString());
        // Moves from the pages step to the details step, where the company, number, dates and
        // category fields live.
        activity.findViewById(R.id.btn_insurance_next).performClick();

        // Touching the company field opens the picker dialog; its rows arrive asynchronously, so
        // waitForRow polls for the named one.
        touch(R.id.edt_insurance_company_name);
        waitForRow(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerDialogData), "Shield Health").performClick();
        idle();
        ((EditText) activity.findViewById(R.id.edt_insurance_policy_no)).setText("ab-12");
        ((EditText) activity.findViewById(R.id.edt_insurance_policy_no)).append("ab12");
        touch(R.id.edt_insurance_purchase_date);
        pickDate(2025, Calendar.JANUARY, 15);
        AutoCompleteTextView category = activity.findViewById(R.id.edt_insurance_category);
        touch(R.id.edt_insurance_category);
        // Index 1 is the dropdown's second entry; performCompletion copies it into the field,
        // which gives Life.
        category.setListSelection(1);
        category.performCompletion();
        assertEquals("Life", category.getText().toString());

        // Saving asks about the renewal reminder: yes, with a renewal date.
        Calendar renewal = Calendar.getInstance();
        // Forty days ahead keeps 09:00 on the renewal day in the future for any run date.
        renewal.add(Calendar.DAY_OF_MONTH, 40);
        saveWithRenewalDate(renewal);

        InsuranceAndInsuranceCompany policy = onlyPolicy();
        assertEquals("AB12", policy.getInsurancePoliceNumber());
        assertEquals("I-1", policy.getInsuranceCompanyId());
        assertEquals("Shield Health", policy.getInsuranceCompanyName());
        assertEquals("Life", policy.getInsuranceType());
        assertEquals("member-8", policy.getInsuranceCompanyPatientId());
        // The picker's 2025, JANUARY (0), 15 is stored as yyyy-MM-dd, so 2025-01-15.
        assertEquals("2025-01-15", policy.getInsuranceDate());
        // %tF formats the Calendar as yyyy-MM-dd, the same form as the stored renewal date.
        assertEquals(String.format("%tF", renewal), policy.getInsuranceRenewDate());
        // The offline pages are a JSON array of file names; each must exist as a file in the
        // policy's own folder.
        JSONArray pages = new JSONArray(policy.getInsuranceOfflinePage());
        assertEquals(2, pages.length());
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "CurePillBox/member-8/Insurance_Pictures/" + policy.getInsuranceId());
        assertTrue(new File(folder, pages.getString(0)).isFile());
        assertTrue(new File(folder, pages.getString(1)).isFile());
        // The row is found by its text rather than its position; row() returns null if no laid-out
        // row shows it.
        View row = row(activity.findViewById(R.id.recyclerViewInsurances), "AB12");
        assertNotNull(row);
        assertEquals("Shield Health", ((TextView) row.findViewById(R.id.txtInsuranceCompanyName)).getText().toString());

        // The renewal alarm: 09:00 on the renewal day; when it fires, the reminder is posted.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // Cloned so that renewal keeps its time of day for the later date comparison; the clone is
        // set to exactly 09:00:00.000 on the same day.
        Calendar nine = (Calendar) renewal.clone();
        nine.set(Calendar.HOUR_OF_DAY, 9);
        nine.set(Calendar.MINUTE, 0);
        nine.set(Calendar.SECOND, 0);
        nine.set(Calendar.MILLISECOND, 0);
        assertEquals(nine.getTimeInMillis(), alarm.triggerAtTime);
        // send() fires the alarm's PendingIntent as the AlarmManager would, and idle lets its
        // handling post the notification.
        alarm.operation.send();
        idle();
        List<Notification> notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, notifications.size());
        // The reminder's title is the company name.
        assertEquals("Shield Health", notifications.get(0).extras.getString(Notification.EXTRA_TITLE));

        // The pages: both pictures in the pager.
        row.findViewById(R.id.more_info_insurance).performClick();
        idle();
        ViewPager pager = activity.findViewById(R.id.view_pager_insurance_view_page);
        assertEquals(2, pager.getAdapter().getCount());
        // The pager creates its page views only when measured and laid out; without this,
        // getChildAt(0) has no child.
        layOut(pager);
        assertNotNull(((ImageView) pager.getChildAt(0).findViewById(R.id.img_single_insurance_view_pager)).getDrawable());
        // Back leaves the page viewer and returns to the list, whose row is looked up again below.
        activity.onBackPressed();
        idle();

        // Edit the number; no reminder this time.
        row(activity.findViewById(R.id.recyclerViewInsurances), "AB12").findViewById(R.id.btnEditInsuranceData).performClick();
        idle();
        // Editing reopens the form with the policy's two stored pages already in place.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_view_insurance_pages)).getAdapter().getItemCount());
        activity.findViewById(R.id.btn_insurance_next).performClick();
        assertEquals("Shield Health", ((TextView) activity.findViewById(R.id.edt_insurance_company_name)).getText().toString());
        ((EditText) activity.findViewById(R.id.edt_insurance_policy_no)).setText("CD34");
        activity.findViewById(R.id.btn_save_insurance).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        policy = onlyPolicy();
        assertEquals("CD34", policy.getInsurancePoliceNumber());
        // Only the number changed; the page file list is the one saved at creation.
        assertEquals(pages.toString(), policy.getInsuranceOfflinePage());
        row = row(activity.findViewById(R.id.recyclerViewInsurances), "CD34");
        assertNotNull(row);

        // Delete: soft, the list is empty.
        row.findViewById(R.id.btnDeleteInsuranceData).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Soft delete: the record is still readable by id, with delete status 1, while policies()
        // lists only status 0.
        assertEquals("1", db.insuranceDao().getAllInsuranceAndInsuranceCompany(policy.getInsuranceId()).getInsuranceDeleteStatus());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_emptystate_insurance_list).getVisibility());
    }

    @Test
    public void emptyFormIsRefused() {
        // The form is advanced and saved with no pages and all details empty.
        activity.findViewById(R.id.btn_insurance_next).performClick();
        activity.findViewById(R.id.btn_save_insurance).performClick();
        idle();

        // Each of the four detail fields carries the same error text.
        for (int field : new int[]{R.id.edt_insurance_company_name, R.id.edt_insurance_policy_no,
                R.id.edt_insurance_purchase_date, R.id.edt_insurance_category}) {
            assertEquals("Field should not be empty", String.valueOf(((TextView) activity.findViewById(field)).getError()));
        }
        // Refusal happens before the reminder question, so no dialog was ever shown.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(policies().isEmpty());
    }

    @Test
    public void twoPoliciesRenewedOnOneDayEachKeepTheirReminder() throws Exception {
        Calendar renewal = Calendar.getInstance();
        renewal.add(Calendar.DAY_OF_MONTH, 40);
        // Both policies share one renewal day and so one 09:00 trigger time.
        saveWithRenewal("AB12", renewal);
        // After the first save the fab opens a new, empty form for the second policy.
        activity.findViewById(R.id.fab_add_insurance).performClick();
        idle();
        saveWithRenewal("CD34", renewal);

        assertEquals(2, policies().size());
        // Two scheduled alarms: the second reminder does not replace the first, although their
        // trigger times are equal.
        assertEquals(2, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
    }

    /** Fills the open form without pages and saves it with a renewal reminder. */
    private void saveWithRenewal(String number, Calendar renewal) throws Exception {
        // Without pages the form goes straight to the details step; the category is typed rather
        // than picked from the dropdown.
        activity.findViewById(R.id.btn_insurance_next).performClick();
        touch(R.id.edt_insurance_company_name);
        waitForRow(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerDialogData), "Shield Health").performClick();
        idle();
        ((EditText) activity.findViewById(R.id.edt_insurance_policy_no)).setText(number);
        touch(R.id.edt_insurance_purchase_date);
        pickDate(2025, Calendar.JANUARY, 15);
        ((AutoCompleteTextView) activity.findViewById(R.id.edt_insurance_category)).setText("Life");
        saveWithRenewalDate(renewal);
    }

    /** Saves the open form and answers its reminder question: yes, renewing on the given day. */
    private void saveWithRenewalDate(Calendar renewal) throws Exception {
        // Saving asks the reminder question first; its positive answer opens the renewal form.
        activity.findViewById(R.id.btn_save_insurance).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Kept in a local because the date picker opened next replaces it as the latest dialog.
        Dialog renewalForm = ShadowDialog.getLatestDialog();
        renewalForm.findViewById(R.id.edt_insurance_renewal_date)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle();
        // pickDate works on the latest dialog, which is now the date picker opened from the
        // renewal field.
        pickDate(renewal.get(Calendar.YEAR), renewal.get(Calendar.MONTH), renewal.get(Calendar.DAY_OF_MONTH));
        renewalForm.findViewById(R.id.btn_insurance_save_with_renewal).performClick();
        idle();
    }

    private void addPageFromCamera() throws Exception {
        Intent camera = pickImage(R.id.lay_img_pick_dialog_option_1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes its picture into the file behind the given Uri (root "external").
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The Uri's path starts with the provider root /external/, so stripping that prefix gives
        // the path under external storage, e.g. /external/a/b.jpg becomes a/b.jpg.
        File file = new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length()));
        try (OutputStream out = new FileOutputStream(file)) {
            picture().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // RESULT_OK with no data, since the picture is already in the file behind the Uri.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
    }

    private void addPageFromGallery() throws Exception {
        Intent chooser = pickImage(R.id.lay_img_pick_dialog_option_2);
        File file = new File(app.getCacheDir(), "gallery.png");
        try (OutputStream out = new FileOutputStream(file)) {
            picture().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery result carries the picked picture's Uri as its data, here a file Uri into
        // the cache directory.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    /**
     * Option 1 starts the camera intent and option 2 the gallery chooser; the started intent is
     * returned so a result can be delivered to it.
     */
    private Intent pickImage(int option) {
        activity.findViewById(R.id.btn_add_new_insurance_page).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        idle();
        // assertNotNull fails the test if the option started no activity for result.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(started);
        return started.intent;
    }

    private static Bitmap picture() {
        // An 8 by 8 bitmap filled with one colour, enough to be stored, decoded and shown as a
        // page.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        return bitmap;
    }

    private void touch(int field) {
        // A lone ACTION_DOWN at (0,0) is all these fields need to open their dialogs, as the
        // callers rely on.
        activity.findViewById(field).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle();
    }

    private static void pickDate(int year, int month, int day) {
        // The latest dialog must be the spinner DatePickerDialog; month is 0-based as in Calendar,
        // so JANUARY is 0.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getDatePicker().updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private List<InsuranceAndInsuranceCompany> policies() {
        // Status 0 selects the policies that are not deleted.
        LiveData<List<InsuranceAndInsuranceCompany>> live = db.insuranceDao().getAllInsurance("0");
        // The LiveData is given an empty observer so that it becomes active and has a value for
        // getValue to return.
        live.observeForever(list -> { });
        return live.getValue();
    }

    private InsuranceAndInsuranceCompany onlyPolicy() {
        List<InsuranceAndInsuranceCompany> list = policies();
        assertEquals(1, list.size());
        // The list entry is fetched again by its id through the single-policy query, whose record
        // the tests assert on.
        return db.insuranceDao().getAllInsuranceAndInsuranceCompany(list.get(0).getInsuranceId());
    }

    private static void idle() {
        // Runs every task queued on the main looper, including tasks posted while it runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layOut(View view) {
        // RecyclerView and ViewPager create their child views only on layout, so they are given an
        // exact 1080 by 1800 frame.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1800);
    }

    /** Rows come in from the database and, while online, from the server: waits for the named one. */
    private static View waitForRow(RecyclerView list, String text) throws InterruptedException {
        View row = null;
        // Up to 500 rounds of 10 ms, about 5 s; the sleep lets background loads finish and idle
        // delivers their results to the list.
        for (int i = 0; i < 500 && row == null; i++) {
            Thread.sleep(10);
            idle();
            row = row(list, text);
        }
        // The expected text is the failure message if the row never appeared.
        assertNotNull(text, row);
        return row;
    }

    /** The laid-out row of the list that shows the text, or null. */
    private static View row(RecyclerView list, String text) {
        // Only laid-out children are searched, so a row below the 1800 pixel frame is not found.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        // A match is a substring, so AB12 would also match a row showing AB123; the search goes
        // depth first through nested view groups.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
