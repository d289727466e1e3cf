/*
 * Robolectric tests that drive the Next-of-kin screen from the add form to the stored caregiver.
 * Before each test, "member-6" is written to the preferences and the profile table, the activity
 * is started, and the add button is clicked, so every test begins on an empty caregiver form.
 * Tests open the company picker or the address pickers with a touch, find list rows by forcing a
 * layout and searching their text, and poll the main looper while server calls or geocoding
 * finish. Results are checked both in the database DAOs and in the on-screen caregiver list.
 */
package com.selberel.curepillbox.caretaker;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hbb20.CountryCodePicker;
import com.selberel.atregroup.curepillboxdata.CurePillboxPrefManager;
import com.selberel.atregroup.curepillboxdata.CurepillDatabase;
import com.selberel.atregroup.curepillboxdata.InstantArch;
import com.selberel.atregroup.curepillboxdata.model.Caregiver;
import com.selberel.atregroup.curepillboxdata.model.CaregiverCompany;
import com.selberel.atregroup.curepillboxdata.model.UserProfile;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.util.APIService.APIClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import com.sun.net.httpserver.HttpServer;

import curepillboxserver.CurePillboxServer;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Caregivers from the menu's Next-of-kin screen: a company picked from the server's directory or
 * made through the picker's "Add new" with an address from the app's country data; a phone
 * number used twice; the phone left empty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NextOfKinActivityTest.ShadowFoundGeocoder.class)
public class NextOfKinActivityTest {

    /** The geocoding service of the device: every place name is found, at one point. */
    @Implements(Geocoder.class)
    public static class ShadowFoundGeocoder {
        /**
         * Stands in for the bounded-box lookup: it ignores the name and all bounds and returns one
         * US-locale address at 23.0, 72.5, so an address lookup never comes back empty.
         */
        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults, double lowerLeftLatitude,
                                                    double lowerLeftLongitude, double upperRightLatitude,
                                                    double upperRightLongitude) {
            Address address = new Address(Locale.US);
            address.setLatitude(23.0);
            address.setLongitude(72.5);
            return Collections.singletonList(address);
        }
    }

    /**
     * Opened again in each setUp through getDatabase; tests seed rows into it directly and read
     * results back from it.
     */
    private CurepillDatabase db;
    /**
     * Kept so that a test can pause and resume the activity, as
     * editedAddressIsKeptWhenTheAppComesBack does.
     */
    private ActivityController<NextOfKinActivity> controller;
    private NextOfKinActivity activity;

    @Before
    public void setUp() throws Exception {
        // Paired with uninstall in tearDown, so each test installs it once and removes it once.
        InstantArch.install();
        // serverErrorLeavesThePickerOpen stops this server and calls this again in its finally
        // block, so later tests find it running.
        CurePillboxServer.startForTests();
        Application app = RuntimeEnvironment.getApplication();
        db = CurepillDatabase.getDatabase(app);
        // The stored member id becomes the caregiver's patient id;
        // caregiverWithCompanyFromServerDirectory asserts "member-6" on the saved row.
        new CurePillboxPrefManager(app).setPatientDetail("member-6", "token-6");
        UserProfile me = new UserProfile();
        me.setUserId("member-6");
        me.setUserFirstName("Ann");
        me.setUserLastName("Lee");
        // Gives the stored member id a matching profile row in the local database.
        db.userProfileDao().insert(me);
        controller = Robolectric.buildActivity(NextOfKinActivity.class).setup();
        activity = controller.get();
        // Opens the add form, so btn_save_next_of_kin, the phone picker and the company field
        // exist for every test.
        activity.findViewById(R.id.fab_add_Nextofkin).performClick();
        // Runs the work the click posted, so the form is shown before the test body starts.
        idle();
    }

    @After
    public void tearDown() {
        InstantArch.uninstall();
    }

    @Test
    public void caregiverWithCompanyFromServerDirectory() throws Exception {
        // openCompanyPicker returns the newest dialog, which is the picker the name-field touch
        // opened.
        RecyclerView rows = openCompanyPicker().findViewById(R.id.recyclerDialogData);
        // The directory comes from the server on a background call, so the row is polled for
        // rather than read once.
        View helpingHands = waitForRow(rows, "Helping Hands");
        helpingHands.performClick();

        // The full number carries its country code; it is stored with a leading "+", as the lookup
        // by "+12015550123" shows.
        saveCaregiver("12015550123");

        Caregiver caregiver = db.careGiverDao().getcaregiverByPhone("+12015550123");
        // "C-1" is the id under which the directory's "Helping Hands" entry is stored, as the
        // company lookup below confirms.
        assertEquals("C-1", caregiver.getCaregiverCompanyId());
        assertEquals("member-6", caregiver.getCaregiverPatientId());
        assertEquals("Helping Hands", db.careGiverCompanyDao().getAllCaregiverCompanyByID("C-1").getCareGiverCompanyName());
        assertListed("+12015550123", "Helping Hands");
    }

    @Test
    public void caregiverWithNewCompanyAndAddressFromCountryData() throws Exception {
        // "Add new" leaves the picker for the company form, where the name and phone are filled in
        // next.
        openCompanyPicker().findViewById(R.id.btnDialogAddNew).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.edt_caregiver_company_name)).setText("Care Ahmedabad");
        ((CountryCodePicker) activity.findViewById(R.id.ccp_caregiver_Company_phone1)).setFullNumber("12025550144");
        // Focusing the address field opens the address form; the test never clicks it.
        activity.findViewById(R.id.edt_caregiver_company_address).requestFocus();
        idle();

        // Country, state and city are picked in that order, each from a dialog fragment found by
        // its title.
        pickAddress(R.id.edt_country, "Select Country", "India");
        pickAddress(R.id.edt_state, "Select State", "Gujarat");
        pickAddress(R.id.edt_city, "Select City", "Ahmedabad");
        // The form joins line, city, state, an empty slot and the country with ", ", so "7 Lake
        // Road" becomes "7 Lake Road, Ahmedabad, Gujarat, , India".
        assertEquals("7 Lake Road, Ahmedabad, Gujarat, , India", saveAddress("7 Lake Road"));

        // Saving the company goes back to the caregiver and opens the picker again, where the new
        // company is listed.
        activity.findViewById(R.id.btn_save_caregiver_details).performClick();
        idle();
        // The newest dialog is the reopened picker; the new company may only show once its rows
        // load, hence the wait.
        waitForRow(((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.recyclerDialogData), "Care Ahmedabad").performClick();
        // Choosing a company writes its name into the caregiver name field.
        assertEquals("Care Ahmedabad", ((TextView) activity.findViewById(R.id.edt_caregiver_name)).getText().toString());
        saveCaregiver("12015550155");

        // The company id is read from the caregiver, since a company made in the app has no fixed
        // id to look up.
        Caregiver caregiver = db.careGiverDao().getcaregiverByPhone("+12015550155");
        CaregiverCompany company = db.careGiverCompanyDao().getAllCaregiverCompanyByID(caregiver.getCaregiverCompanyId());
        assertEquals("Care Ahmedabad", company.getCareGiverCompanyName());
        // The company phone goes through the same "+" prefixing as the caregiver phone:
        // "12025550144" is stored as "+12025550144".
        assertEquals("+12025550144", company.getCareGiverCompanyPhone());
        assertEquals("Ahmedabad", company.getCareGiverCompanyAddressCity());
        assertEquals("Gujarat", company.getCareGiverCompanyAddressState());
        assertEquals("India", company.getCareGiverCompanyAddressCountry());
        assertListed("+12015550155", "Care Ahmedabad");
    }

    @Test
    public void serverCompanyIsListedOnce() throws Exception {
        RecyclerView rows = openCompanyPicker().findViewById(R.id.recyclerDialogData);
        waitForRow(rows, "Helping Hands");
        // The list's first layout fired the load-more listener, which fetches the directory again.
        Dispatcher calls = ((OkHttpClient) APIClient.getClient().callFactory()).dispatcher();
        // Waits at most 500 rounds of 10 ms, about five seconds, for running calls to drop to
        // zero.
        for (int i = 0; i < 500 && calls.runningCallsCount() > 0; i++) {
            Thread.sleep(10);
        }
        // Delivers the second fetch's results to the adapter before counting.
        idle();
        // The directory fills two rows; a second fetch that appended its entries again would raise
        // this count.
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void addressInCountryWithoutStatesIsSaved() throws Exception {
        openCompanyPicker().findViewById(R.id.btnDialogAddNew).performClick();
        idle();
        activity.findViewById(R.id.edt_caregiver_company_address).requestFocus();
        idle();
        pickAddress(R.id.edt_country, "Select Country", "Singapore");
        // With only a country picked, the city and state slots stay empty but keep their
        // separators: "1 Marina Way, , , , Singapore".
        assertEquals("1 Marina Way, , , , Singapore", saveAddress("1 Marina Way"));
    }

    @Test
    public void editedAddressIsKeptWhenTheAppComesBack() throws Exception {
        openCompanyPicker().findViewById(R.id.btnDialogAddNew).performClick();
        idle();
        activity.findViewById(R.id.edt_caregiver_company_address).requestFocus();
        idle();
        pickAddress(R.id.edt_country, "Select Country", "India");
        pickAddress(R.id.edt_state, "Select State", "Gujarat");
        pickAddress(R.id.edt_city, "Select City", "Ahmedabad");
        saveAddress("7 Lake Road");

        // The form opens again with the saved address; the user changes the line and leaves the app briefly.
        activity.findViewById(R.id.edt_caregiver_company_name).requestFocus();
        activity.findViewById(R.id.edt_caregiver_company_address).requestFocus();
        idle();
        EditText line = activity.findViewById(R.id.edt_address_line);
        assertEquals("7 Lake Road", line.getText().toString());
        line.setText("9 Hill Road");
        // Pausing and resuming the activity stands for leaving the app briefly; the edited line
        // must survive it.
        controller.pause().resume();
        idle();
        assertEquals("9 Hill Road", line.getText().toString());
    }

    @Test
    public void serverErrorLeavesThePickerOpen() throws Exception {
        // Starting and at once stopping the test server frees its port while address() still
        // reports it.
        CurePillboxServer.startForTests().stop();
        URI address = URI.create(CurePillboxServer.address());
        // A plain HTTP server on the same host and port takes the app's requests instead.
        HttpServer failing = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        failing.createContext("/", exchange -> {
            // Every request gets status 500; a length of -1 sends no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            Dialog picker = openCompanyPicker();
            Dispatcher calls = ((OkHttpClient) APIClient.getClient().callFactory()).dispatcher();
            // At least 20 rounds, about 200 ms, run even while no call is counted yet, since the
            // request may not have been queued; the loop stops after 500 rounds or once no call is
            // running.
            for (int i = 0; i < 500 && (i < 20 || calls.runningCallsCount() > 0); i++) {
                Thread.sleep(10);
                idle();
            }
            // After the failed fetch the picker dialog must still be showing.
            assertTrue(picker.isShowing());
        } finally {
            // Stopping with delay 0 frees the port at once, so the test server can bind it again.
            failing.stop(0);
            CurePillboxServer.startForTests();
        }
    }

    @Test
    public void phoneOfAnotherCaregiverIsRefused() {
        // Another patient's live caregiver, delete status "0", already owns the phone number the
        // test then enters.
        Caregiver other = new Caregiver();
        other.setCaregiverPhoneNumber("+12015550177");
        other.setCaregiverPatientId("someone-else");
        other.setCaregiverDeleteStatus("0");
        db.careGiverDao().insert(other);

        saveCaregiver("12015550177");

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The refusal shows as a dialog message rather than as a field error.
        assertEquals("Phone number alredy exist", message.getText().toString());
        // The existing row still belongs to "someone-else", so the save did not take it over.
        assertEquals("someone-else", db.careGiverDao().getcaregiverByPhone("+12015550177").getCaregiverPatientId());
        // The form is still shown after the refusal.
        assertNotNull(activity.findViewById(R.id.btn_save_next_of_kin));
    }

    @Test
    public void deletedCaregiverIsKeptMarkedAndLeavesTheList() {
        saveCaregiver("12015550188");
        // The delete button is found in the row that shows the phone number.
        row(activity.findViewById(R.id.recyclerViewNextofkin), "+12015550188")
                .findViewById(R.id.btn_delete_Nextofkin).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the dialog's positive button.
        idle();

        // The caregiver is not removed from the table: its delete status goes from "0" to "1".
        assertEquals("1", db.careGiverDao().getcaregiverByPhone("+12015550188").getCaregiverDeleteStatus());
        // The same phone no longer appears among the list's rows.
        assertNull(row(activity.findViewById(R.id.recyclerViewNextofkin), "+12015550188"));
    }

    @Test
    public void emptyPhoneIsRefused() {
        // Nothing was typed into the phone field before saving.
        activity.findViewById(R.id.btn_save_next_of_kin).performClick();
        idle();

        EditText phone = activity.findViewById(R.id.edt_kin_phone_number);
        assertEquals("Invalid Phone Number", String.valueOf(phone.getError()));
        // No caregiver is stored under "+1" after the refused save.
        assertNull(db.careGiverDao().getcaregiverByPhone("+1"));
        assertTrue(phone.isShown());
    }

    @Test
    public void reusedRowOfACaregiverWithoutCompanyShowsNone() {
        // A company and a live caregiver using it fill one row that shows the company name.
        CaregiverCompany company = new CaregiverCompany();
        company.setCareGiverCompanyId("C-9");
        company.setCareGiverCompanyName("Helping Hands");
        db.careGiverCompanyDao().insert(company);
        Caregiver withCompany = new Caregiver();
        withCompany.setCaregiverPhoneNumber("+12015550199");
        withCompany.setCaregiverCompanyId("C-9");
        withCompany.setCaregiverDeleteStatus("0");
        db.careGiverDao().insert(withCompany);
        idle();
        assertListed("+12015550199", "Helping Hands");
        // Marking that caregiver deleted drops its row, so its view can be reused for the
        // caregiver saved next.
        withCompany.setCaregiverDeleteStatus("1");
        db.careGiverDao().update(withCompany);

        saveCaregiver("12015550166");

        View row = row(activity.findViewById(R.id.recyclerViewNextofkin), "+12015550166");
        // The new caregiver has no company id, so its row must hide the company name rather than
        // keep the recycled "Helping Hands".
        assertEquals(View.GONE, row.findViewById(R.id.txt_adapter_Caregiver_Company_name).getVisibility());
    }

    /**
     * Runs every task queued on the main looper, which the tests use after each click to let
     * posted work finish.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The name field reacts to a touch-down event, not to a click, so a bare ACTION_DOWN at 0, 0
     * is dispatched.
     */
    private Dialog openCompanyPicker() {
        activity.findViewById(R.id.edt_caregiver_name)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Chooses the country, then types the carrier number, and saves. */
    private void saveCaregiver(String fullNumber) {
        ((CountryCodePicker) activity.findViewById(R.id.ccp_nextfkin)).setFullNumber(fullNumber);
        // Each call clicks save, so a refused number leaves the form open for the asserts that
        // follow.
        activity.findViewById(R.id.btn_save_next_of_kin).performClick();
        idle();
    }

    /**
     * Each address dialog fragment is tagged with its title, e.g. "Select State", and its row's
     * btnPicker button makes the choice.
     */
    private void pickAddress(int field, String title, String name) {
        activity.findViewById(field).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle();
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(title);
        row(picker.getView().findViewById(R.id.recycler_address_list), name).findViewById(R.id.btnPicker).performClick();
        idle();
    }

    /** Saves the address form with this line; the company form's address once the place is found. */
    private String saveAddress(String line) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.edt_address_line)).setText(line);
        // The save starts a place lookup; the company field fills only after its result comes back
        // through the main looper.
        activity.findViewById(R.id.btn_save_address).performClick();
        TextView companyAddress = activity.findViewById(R.id.edt_caregiver_company_address);
        // Polls up to 500 times at 10 ms; on timeout the empty text is returned and the caller's
        // assert fails.
        for (int i = 0; i < 500 && companyAddress.getText().length() == 0; i++) {
            Thread.sleep(10);
            idle();
        }
        return companyAddress.getText().toString();
    }

    /**
     * Fails if no row shows the phone, then compares the whole company-name text of that row.
     */
    private void assertListed(String phone, String company) {
        View row = row(activity.findViewById(R.id.recyclerViewNextofkin), phone);
        assertNotNull(row);
        assertEquals(company, ((TextView) row.findViewById(R.id.txt_adapter_Caregiver_Company_name)).getText().toString());
    }

    /** Rows come in from the database and, while online, from the server: waits for the named one. */
    private static View waitForRow(RecyclerView list, String text) throws InterruptedException {
        // Sleeps before each check, so even an existing row costs one 10 ms round.
        View row = null;
        for (int i = 0; i < 500 && row == null; i++) {
            Thread.sleep(10);
            idle();
            row = row(list, text);
        }
        // The searched text is the failure message, so a timeout names the missing row.
        assertNotNull(text, row);
        return row;
    }

    /** The laid-out row of the list that shows the text, or null. */
    private static View row(RecyclerView list, String text) {
        // Without a window nothing lays out the list, so it is measured and laid out at 1080 by
        // 4000 px; only rows that fit that height become children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The first child that shows the text is returned, so two rows with the same text yield
        // the upper one.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Searches depth first through the view tree; a TextView matches when its text contains the
     * searched string, so a phone also matches a longer text that includes it.
     */
    private static boolean shows(View view, String text) {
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
