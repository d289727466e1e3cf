/*
 * Robolectric tests for the app's start and home screen against the local test server. A start
 * with no stored phone opens phone sign-in; a stored phone without a member id looks the member up
 * on the server and shows the profile form, and saving it leads to the menu. Tests that need the
 * menu store a phone and member id through signedIn, so the activity goes straight there.
 * waitUntil alternates main-looper idling with short sleeps until a server-driven change shows,
 * and layout forces list rows into existence so their texts can be read.
 */
package com.selberel.curepillbox.home;

import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.CurepillDatabase;
import com.selberel.atregroup.curepillboxdata.InstantArch;
import com.selberel.atregroup.curepillboxdata.model.AppointmentPrescription;
import com.selberel.atregroup.curepillboxdata.model.MedicationSchedule;
import com.selberel.atregroup.curepillboxdata.model.Medicine;
import com.selberel.atregroup.curepillboxdata.model.Physician;
import com.selberel.atregroup.curepillboxdata.model.UserProfile;
import com.selberel.atregroup.curepillboxdata.sync.SyncAdapter;
import com.selberel.atregroup.curepillboxdata.sync.SyncAdapterTest;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.appointment.AppointmentActivity;
import com.selberel.curepillbox.caretaker.NextOfKinActivity;
import com.selberel.curepillbox.history.HistoryActivity;
import com.selberel.curepillbox.home.menu.MenuFragment;
import com.selberel.curepillbox.insurance.InsuranceActivity;
import com.selberel.curepillbox.otc.OTCActivity;
import com.selberel.curepillbox.profile.PhoneAuthActivity;
import com.selberel.curepillbox.profile.ProfileCreateEditFragment;
import com.selberel.curepillbox.reaction.ReactionActivity;
import com.selberel.curepillbox.refill.RefillActivity;
import com.selberel.curepillbox.report.ReportActivity;
import com.selberel.curepillbox.util.APIService.APIClient;
import com.selberel.curepillbox.util.APIService.APIInterface;
import com.selberel.curepillbox.util.DateConverter;
import com.selberel.curepillbox.util.SharePreferencesManager;

import curepillboxserver.CurePillboxServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Reset in each setUp; both the preferences manager and the database are built from it.
     */
    private Application app;
    private SharePreferencesManager prefs;

    @Before
    public void setUp() throws Exception {
        InstantArch.install();
        // Tests reach this server through the app's API client, and some register members on it
        // directly.
        CurePillboxServer.startForTests();
        app = RuntimeEnvironment.getApplication();
        prefs = new SharePreferencesManager(app);
    }

    @After
    public void tearDown() {
        InstantArch.uninstall();
    }

    @Test
    public void newUserSignsInRegistersAndReachesTheMenu() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no phone stored yet, the first start goes to phone sign-in.
        Intent auth = shadowOf(first).getNextStartedActivity();
        assertEquals(PhoneAuthActivity.class.getName(), auth.getComponent().getClassName());

        PhoneAuthActivity phoneAuth = Robolectric.buildActivity(PhoneAuthActivity.class, auth).setup().get();
        ((EditText) phoneAuth.findViewById(R.id.edt_phone_auth_number)).setText("2015550601");
        phoneAuth.findViewById(R.id.btn_phone_auth_sign_in).performClick();
        // The number typed without a country code is stored with "+1" in front.
        assertEquals("+12015550601", prefs.getPhoneNo());
        Intent again = shadowOf(phoneAuth).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());

        // Not known to the server: the profile form opens for a new member.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, again).setup().get();
        // The lookup of the phone runs on the server, so the test polls until the profile form
        // replaces the first fragment.
        waitUntil(() -> fragment(main) instanceof ProfileCreateEditFragment);
        idle();
        ((EditText) main.findViewById(R.id.edt_profile_first_name)).setText("Nora");
        ((EditText) main.findViewById(R.id.edt_profile_last_name)).setText("Hale");
        ((EditText) main.findViewById(R.id.edt_profile_dob)).setText("1980-02-03");
        ((EditText) main.findViewById(R.id.edt_profile_phone)).setText("2015550601");
        // Saving the profile registers the member and swaps in the menu.
        main.findViewById(R.id.btn_save_profile).performClick();
        waitUntil(() -> fragment(main) instanceof MenuFragment);

        String memberId = prefs.getPatientId();
        assertNotNull(memberId);
        // Both a member id and a member token are stored after registration.
        assertNotNull(prefs.getPatientDetail().get("member_token"));
        assertEquals("Nora", CurepillDatabase.getDatabase(app).userProfileDao().getAllMemberDetailsByID(memberId).getUserFirstName());
        // Registration leaves one account of the app's sync type in the account manager.
        assertEquals(1, AccountManager.get(app).getAccountsByType("com.atregroup.syncaccount").length);

        // With member id and phone stored, the next start goes straight to the menu.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the start's posted work before the menu fragment is checked.
        idle();
        assertTrue(fragment(next) instanceof MenuFragment);
    }

    @Test
    public void knownMemberConfirmsTheFoundProfile() throws Exception {
        // The member is registered on the server through the API client, so the app finds it by
        // phone.
        UserProfile known = new UserProfile();
        known.setUserFirstName("Omar");
        known.setUserLastName("Reyes");
        known.setUserDob("1975-05-06");
        known.setUserPhoneNumber("+12015550602");
        known.setUserSignedApps("{\"signed_apps\":[1]}");
        String memberId = APIClient.getClient().create(APIInterface.class).InsertRegisterMember(known)
                .execute().body().getMemberDetails().getUserId();
        // Only the phone is stored, so the start looks the member up instead of going to the menu.
        prefs.setPhoneNo("+12015550602");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> fragment(main) instanceof ProfileCreateEditFragment);
        idle();
        // The profile form is filled from the server's record of the member.
        assertEquals("Omar", ((EditText) main.findViewById(R.id.edt_profile_first_name)).getText().toString());
        main.findViewById(R.id.btn_save_profile).performClick();
        waitUntil(() -> fragment(main) instanceof MenuFragment);

        assertEquals(memberId, prefs.getPatientId());
        UserProfile saved = CurepillDatabase.getDatabase(app).userProfileDao().getAllMemberDetailsByID(memberId);
        // Confirming the profile adds 3 to the member's signed apps, so "[1]" becomes "[1,3]".
        assertEquals("{\"signed_apps\":[1,3]}", saved.getUserSignedApps());
    }

    @Test
    public void knownMemberWithoutSignedAppsIsToldVerifyingFailed() throws Exception {
        UserProfile known = new UserProfile();
        known.setUserFirstName("Lina");
        known.setUserPhoneNumber("+12015550603");
        // This member is registered with no signed-apps value.
        APIClient.getClient().create(APIInterface.class).InsertRegisterMember(known).execute();
        prefs.setPhoneNo("+12015550603");

        Robolectric.buildActivity(MainActivity.class).setup();
        // The refusal shows as a toast once the server lookup returns.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Unable to verify member", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invalidPhoneNumberIsRefused() {
        PhoneAuthActivity phoneAuth = Robolectric.buildActivity(PhoneAuthActivity.class).setup().get();
        EditText number = phoneAuth.findViewById(R.id.edt_phone_auth_number);
        // The three-digit number is refused before anything is stored or started.
        number.setText("123");
        phoneAuth.findViewById(R.id.btn_phone_auth_sign_in).performClick();

        assertNotNull(number.getError());
        assertNull(prefs.getPhoneNo());
        assertNull(shadowOf(phoneAuth).getNextStartedActivity());
    }

    @Test
    public void eachMenuCardStartsItsScreen() {
        MainActivity main = signedIn();
        // cards and screens are parallel arrays: each card index matches its screen index.
        int[] cards = {R.id.cardViewAppointment, R.id.cardViewHistory, R.id.cardViewInsurance, R.id.cardViewNextofkin,
                R.id.cardViewOtc, R.id.cardViewReaction, R.id.cardViewRefill, R.id.cardViewReports};
        Class<?>[] screens = {AppointmentActivity.class, HistoryActivity.class, InsuranceActivity.class, NextOfKinActivity.class,
                OTCActivity.class, ReactionActivity.class, RefillActivity.class, ReportActivity.class};
        for (int i = 0; i < cards.length; i++) {
            main.findViewById(cards[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each round sees only the
            // activity its own card started.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void syncProgressShowsAndHidesTheLoadingOverlay() {
        MainActivity main = signedIn();
        View overlay = main.findViewById(R.id.sync_layout_progress);
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app);
        // sendBroadcastSync delivers at once, so the overlay state can be checked right after each
        // send.
        broadcasts.sendBroadcastSync(new Intent(SyncAdapter.SYNC_PROGRESS).putExtra(SyncAdapter.SYNC_STATUS, SyncAdapter.SYNC_START));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // This status value hides the overlay again.
        broadcasts.sendBroadcastSync(new Intent(SyncAdapter.SYNC_PROGRESS).putExtra(SyncAdapter.SYNC_STATUS, "16"));
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void aFirstSyncWithAFailedStepStillHidesTheLoadingOverlay() throws Exception {
        MainActivity main = signedIn(); // member-h is not on the server: its steps are refused
        Bundle firstSync = new Bundle();
        // The flag is set in the sync extras before the sync runs.
        firstSync.putBoolean("BackUpStatus", true);

        // The sync is run from the test, then the main looper is idled so its broadcasts reach the
        // activity.
        SyncAdapterTest.runSync(firstSync);
        idle();

        assertEquals(View.GONE, main.findViewById(R.id.sync_layout_progress).getVisibility());
    }

    @Test
    public void homeListsUpcomingAppointmentAndPillboxShowsTodaysDose() {
        CurepillDatabase db = CurepillDatabase.getDatabase(app);
        Physician physician = new Physician();
        physician.setPhysicianId("phys-h");
        physician.setPhysicianFirstName("Ada");
        physician.setPhysicianLastName("Lovelace");
        physician.setPhysicianDeleteStatus("0");
        db.physicianDao().insert(physician);
        // The appointment is set for one day ahead of now.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        AppointmentPrescription appointment = new AppointmentPrescription();
        appointment.setAppointmentPrescritionId("appt-h");
        appointment.setAppointmentPrescritionPhysicianId("phys-h");
        appointment.setAppointmentPrescriptionPurpose("Check-up");
        // Timestamp.toString gives the date and time as "yyyy-mm-dd hh:mm:ss.fffffffff".
        appointment.setApointmentPrescriptionDateTime(new Timestamp(tomorrow.getTimeInMillis()).toString());
        appointment.setAppointmentPrecriptionDeleteStatus("0");
        db.appointmentPrescriptionDao().insert(appointment);
        Medicine medicine = new Medicine();
        medicine.setMedicineId("med-h");
        medicine.setMedicineName("Metformin");
        medicine.setMedicineDeleteStatus("0");
        db.medicineDao().insert(medicine);
        // The same date string is used as start and end, so the schedule covers today only.
        String today = DateConverter.convertToSimpleFormat(Calendar.getInstance(), 3);
        MedicationSchedule schedule = new MedicationSchedule();
        schedule.setMedicationScheduleId("sched-h");
        schedule.setMedicationScheduleMedicineId("med-h");
        schedule.setMedicationScheduleStartDate(today);
        schedule.setMedicationScheduleEndDate(today);
        // One dose is planned for the day, at 08:00.
        schedule.setMedicationScheduleRoutineTimes("[\"08:00\"]");
        schedule.setMedicationScheduleDeleteStatus("0");
        db.medicationScheduleDao().insert(schedule);

        MainActivity main = signedIn();
        // Opening the home tab lists the coming appointment.
        main.findViewById(R.id.navigation_home).performClick();
        idle();
        RecyclerView appointments = main.findViewById(R.id.mRecycleraappointment);
        // Lays out the list so its first row exists.
        layout(appointments);
        assertEquals("Check-up", ((TextView) appointments.getChildAt(0).findViewById(R.id.txt_adpt_appointment_purpose)).getText().toString());

        main.findViewById(R.id.navigation_profile).performClick();
        idle();
        ViewPager pager = main.findViewById(R.id.viewpager);
        // The pager holds 15 pages and starts on index 7, which leaves seven pages on each side.
        assertEquals(15, pager.getAdapter().getCount());
        assertEquals(7, pager.getCurrentItem());
        View todayCard = null;
        // Only pages the pager has built are children; the page whose dose list is not empty is
        // taken as today's.
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView doses = pager.getChildAt(i).findViewById(R.id.recyclerPillbox);
            if (doses.getAdapter().getItemCount() > 0) {
                todayCard = pager.getChildAt(i);
            }
        }
        // Today's page counts the single 08:00 dose.
        assertEquals("1", ((TextView) todayCard.findViewById(R.id.pillboxMedCount)).getText().toString());
        RecyclerView doses = todayCard.findViewById(R.id.recyclerPillbox);
        layout(doses);
        assertEquals("Metformin", ((TextView) doses.getChildAt(0).findViewById(R.id.txtPillboxMedName)).getText().toString());
    }

    /**
     * A stored phone and member id let the start go straight to the menu without sign-in or
     * profile steps.
     */
    private MainActivity signedIn() {
        prefs.setPhoneNo("+12015550699");
        prefs.setPatientDetail("member-h", "token-h");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /**
     * The fragment shown in the main container decides which step the app is on.
     */
    private static Fragment fragment(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragMainContainer);
    }

    /**
     * Measures and lays out at 1080 by 1920 px so child rows exist without a window.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Up to 500 rounds of idling and a 10 ms sleep, about five seconds; the last check fails the
     * test if the condition never held.
     */
    private static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupted sleep ends the test as a failure rather than as a checked
                // exception.
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
