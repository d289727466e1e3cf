/*
 * End-to-end tests of the sync adapter against a local CurePillboxServer. setUp starts the server,
 * registers the app's provider and the media provider, empties the database, and registers a
 * member so the stored id and token match the server. Tests fill local tables with writeMemberRows
 * or storeAppointment, run a sync through the service's binder with runSync, and compare provider
 * snapshots or server replies from before and after. Picture transfers end after the sync reports
 * done, so those checks poll with waitFor.
 */
package com.selberel.atregroup.curepillboxdata.sync;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore;

import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.CurePillboxPrefManager;
import com.selberel.atregroup.curepillboxdata.CurePillboxProvider;
import com.selberel.atregroup.curepillboxdata.CurepillDatabase;
import com.selberel.atregroup.curepillboxdata.account.AccountGeneral;
import com.selberel.atregroup.curepillboxdata.model.AppointmentPrescription;
import com.selberel.atregroup.curepillboxdata.model.Caregiver;
import com.selberel.atregroup.curepillboxdata.model.CaregiverCompany;
import com.selberel.atregroup.curepillboxdata.model.Insurance;
import com.selberel.atregroup.curepillboxdata.model.InsuranceCompany;
import com.selberel.atregroup.curepillboxdata.model.LabTestReport;
import com.selberel.atregroup.curepillboxdata.model.Laboratory;
import com.selberel.atregroup.curepillboxdata.model.MedicationSchedule;
import com.selberel.atregroup.curepillboxdata.model.MedicationStatus;
import com.selberel.atregroup.curepillboxdata.model.Medicine;
import com.selberel.atregroup.curepillboxdata.model.OTC;
import com.selberel.atregroup.curepillboxdata.model.PatientHistory;
import com.selberel.atregroup.curepillboxdata.model.Pharmacy;
import com.selberel.atregroup.curepillboxdata.model.Physician;
import com.selberel.atregroup.curepillboxdata.model.Reaction;
import com.selberel.atregroup.curepillboxdata.model.UserProfile;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import curepillboxserver.CurePillboxServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SyncAdapterTest {
    private static final String AUTHORITY = "com.atregroup.curepillbox";
    /**
     * A last sync time earlier than every row, used to make a device look as if it had never
     * synced.
     */
    private static final String NEVER = "0000-00-00 00:00:00";
    /**
     * The sync time that writeMemberRows puts on every row.
     */
    private static final String STAMP = "2026-12-17 10:00:00";
    /**
     * The tables compared by snapshot, keyed by each Uri's last path segment.
     */
    private static final Uri[] TABLES = {
            CurePillboxContract.PatientEntry.CONTENT_URI, CurePillboxContract.PhysicianEntry.CONTENT_URI,
            CurePillboxContract.LaboratoryEntry.CONTENT_URI, CurePillboxContract.PharmacyEntry.CONTENT_URI,
            CurePillboxContract.CareGiverCompanyEntry.CONTENT_URI, CurePillboxContract.InsuranceCompanyEntry.CONTENT_URI,
            CurePillboxContract.MedicineEntry.CONTENT_URI, CurePillboxContract.AppointmentPrescriptionEntry.CONTENT_URI,
            CurePillboxContract.MedicationScheduleEntry.CONTENT_URI, CurePillboxContract.MedicationStatusEntry.CONTENT_URI,
            CurePillboxContract.OTCEntry.CONTENT_URI, CurePillboxContract.InsuranceEntry.CONTENT_URI,
            CurePillboxContract.ReactionEntry.CONTENT_URI, CurePillboxContract.LabTestReportEntry.CONTENT_URI,
            CurePillboxContract.PatientHistoryEntry.CONTENT_URI, CurePillboxContract.CareGiverEntry.CONTENT_URI};

    private Context context;
    private CurePillboxServer server;
    private CurePillboxPrefManager prefs;
    private CurepillDatabase db;
    private String member;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, which lets tests stop it without affecting the others.
        server = CurePillboxServer.startForTests();
        context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(CurePillboxProvider.class, AUTHORITY);
        // Registered under MediaStore's own authority, so the sync code's media queries reach it.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        prefs = new CurePillboxPrefManager(context);
        db = CurepillDatabase.getDatabase(context);
        // This class does not reset the database singleton, so the tables are emptied instead.
        db.clearAllTables();

        // Signed in as the app does it: registered on the server, id and token kept.
        JSONObject registered = post("insert_registered_member.php",
                "{\"member_phone_number\":\"+1 555 0199\",\"member_first_name\":\"Ada\"}")
                .getJSONObject("member_details");
        member = registered.getString("member_id");
        // The id and token the server issued are kept, so syncs and postAsMember act as this
        // member.
        prefs.setPatientDetail(member, registered.getString("member_token"));
    }

    @Test
    public void rowsAndPicturesGoUpAndComeBack() throws Exception {
        writeMemberRows();
        File picture = picture(SyncAdapter.PRESCRIPTION_DIRECTORY, "A-1", "p1.jpg");
        File page = picture(SyncAdapter.TEST_REPORT_DIRECTORY, "R-1", "r1.jpg");
        byte[] bytes = "picture of a prescription".getBytes(StandardCharsets.UTF_8);
        byte[] pageBytes = "page of a lab report".getBytes(StandardCharsets.UTF_8);
        Files.write(picture.toPath(), bytes);
        Files.write(page.toPath(), pageBytes);
        // Taken before syncing. After the wipe and the full download, the restored tables must
        // equal it exactly.
        Map<String, List<String>> before = snapshot();
        // Every table has at least one row, so the round trip is checked for all of them.
        assertFalse(before.containsValue(Collections.emptyList()));

        // Creating the account also requests one sync, whose extras are reused below.
        AccountGeneral.createSyncAccount(context, false);
        Account account = AccountGeneral.getAccount();
        assertEquals(1, ContentResolver.getIsSyncable(account, AUTHORITY));
        assertTrue(ContentResolver.getSyncAutomatically(account, AUTHORITY));
        // The periodic sync is every 3600 seconds, one hour.
        assertEquals(3600L, ContentResolver.getPeriodicSyncs(account, AUTHORITY).get(0).period);
        ShadowContentResolver.Status requested = ShadowContentResolver.getStatus(account, AUTHORITY);
        assertEquals(1, requested.syncRequests);

        assertEquals(0, runSync(requested.syncExtras).stats.numIoExceptions);
        // Pictures land on the server under upload/<member>/<folder>/<row id>/<name>, the same
        // layout as the local folders.
        String upload = CurePillboxServer.address() + "upload/" + member + "/";
        // Uploads finish after the sync returns, so this polls for up to about ten seconds.
        assertTrue(waitFor(() -> SyncAdapter.IsDownloadUrlExists(upload + SyncAdapter.PRESCRIPTION_DIRECTORY + "/A-1/p1.jpg")
                && SyncAdapter.IsDownloadUrlExists(upload + SyncAdapter.TEST_REPORT_DIRECTORY + "/R-1/r1.jpg")));

        // A new device: nothing local, never synced.
        db.clearAllTables();
        // With the rows wiped, the files deleted and the last sync time reset, this device looks
        // new.
        assertTrue(picture.delete() && page.delete());
        prefs.setLastSyncTime(NEVER);
        runSync(new Bundle());

        // Equality row for row, including sync times and picture columns, shows that the server
        // kept every field.
        assertEquals(before, snapshot());
        // Downloads also end after the sync returns, so the lengths are polled before the bytes
        // are compared.
        assertTrue(waitFor(() -> picture.length() == bytes.length && page.length() == pageBytes.length));
        assertArrayEquals(bytes, Files.readAllBytes(picture.toPath()));
        assertArrayEquals(pageBytes, Files.readAllBytes(page.toPath()));
    }

    @Test
    public void aSyncWithTheServerStoppedLeavesLocalDataAsItIs() throws Exception {
        writeMemberRows();
        prefs.setLastSyncTime(NEVER);
        Map<String, List<String>> before = snapshot();
        // With the server stopped every call fails. The tables and the last sync time must stay as
        // they were, so the next sync still asks from NEVER.
        server.stop();

        runSync(new Bundle());

        assertEquals(before, snapshot());
        assertEquals(NEVER, prefs.getLastSyncTime());
    }

    @Test
    public void aRowWhosePictureIsGoneFromThePhoneStillSyncs() throws Exception {
        writeMemberRows(); // the appointment's p1.jpg and the report's r1.jpg are not on the phone

        runSync(new Bundle());

        // The last sync time moves on only when a sync gets through, so a missing picture must not
        // stop its row from being sent.
        assertNotEquals(NEVER, prefs.getLastSyncTime());
    }

    @Test
    public void anAppointmentChangedOnAnotherDeviceIsNotSentBackOld() throws Exception {
        storeAppointment("A-2");
        // The first sync sends A-2 and records a last sync time.
        runSync(new Bundle());

        // The second device changes the purpose; this one has not changed the appointment since.
        postAsMember("insertUpdateAndGetAppointmentPrescription.php", ",\"appointment_prescription_list\":"
                + "[{\"appointment_prescription_id\":\"A-2\",\"appointment_prescription_purpose\":\"Follow-up\"}]");
        // This sync must take the server's newer row and must not upload the local one, which has
        // not changed since the last sync.
        runSync(new Bundle());
        server.stop(); // A-2 stays out of the other tests: each starts on a fresh server

        assertEquals("Follow-up", db.appointmentPrescriptionDao().getAppointmentPrescriptionByID("A-2").getAppointmentPrescriptionPurpose());
    }

    @Test
    public void aSecondSyncOfTheSameAdapterDoesNotSendBackOldRows() throws Exception {
        storeAppointment("A-3");
        // One service, and so one adapter, serves both syncs, so state the adapter keeps between
        // syncs is exercised here.
        SyncService service = Robolectric.buildService(SyncService.class).create().get();
        runSync(service, new Bundle());

        postAsMember("insertUpdateAndGetAppointmentPrescription.php", ",\"appointment_prescription_list\":"
                + "[{\"appointment_prescription_id\":\"A-3\",\"appointment_prescription_purpose\":\"Follow-up\"}]");
        runSync(service, new Bundle()); // the system keeps one adapter for many syncs
        server.stop();

        assertEquals("Follow-up", db.appointmentPrescriptionDao().getAppointmentPrescriptionByID("A-3").getAppointmentPrescriptionPurpose());
    }

    @Test
    public void aReportThatCameWithoutPagesIsSentWhenDeletedHere() throws Exception {
        // The report reaches the server without any page fields, and the first sync brings it to
        // the device.
        postAsMember("insertUpdateAndGetLabTestReport.php", ",\"lab_test_report_list\":[{\"lab_test_report_id\":\"R-9\","
                + "\"lab_test_report_patient_id\":\"" + member + "\",\"lab_test_report_delete_status\":\"0\"}]");
        runSync(new Bundle());
        // Marks every local report deleted with a newer sync time, directly in SQL and bypassing
        // the DAO.
        db.getOpenHelper().getWritableDatabase().execSQL("UPDATE cure_pill_lab_test_report SET lab_test_report_delete_status = '1',"
                + " lab_test_report_sync_timestamp = ?", new Object[]{STAMP});
        // Resetting to NEVER makes every local row count as changed since the last sync.
        prefs.setLastSyncTime(NEVER);

        runSync(new Bundle());
        // The server here holds only R-9 for this member, so index 0 is that report.
        JSONObject stored = postAsMember("insertUpdateAndGetLabTestReport.php", ",\"last_sync_timestamp\":\"\"").getJSONArray("lab_test_report_details").getJSONObject(0);
        server.stop();

        assertNotEquals(NEVER, prefs.getLastSyncTime());
        // The server holds the deletion even though the report had no pages to upload.
        assertEquals("1", stored.getString("lab_test_report_delete_status"));
    }

    /** Binds the sync service and starts a sync through its binder, as the sync manager does; the screens' tests use it too. */
    public static SyncResult runSync(Bundle extras) throws Exception {
        // A new service on each call gives a new adapter.
        return runSync(Robolectric.buildService(SyncService.class).create().get(), extras);
    }

    private static SyncResult runSync(SyncService service, Bundle extras) throws Exception {
        // Binds with the intent action the sync manager uses; asInterface wraps the returned
        // binder as ISyncAdapter.
        ISyncAdapter adapter = ISyncAdapter.Stub.asInterface(service.onBind(new Intent("android.content.SyncAdapter")));
        CountDownLatch finished = new CountDownLatch(1);
        SyncResult[] result = new SyncResult[1];
        // The binder reports the system uid, the caller that the sync manager would be.
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        adapter.startSync(new ISyncContext.Stub() {
            @Override
            public void sendHeartbeat() {
            }

            @Override
            public void onFinished(SyncResult syncResult) {
                result[0] = syncResult;
                finished.countDown();
            }
        }, AUTHORITY, AccountGeneral.getAccount(), extras);
        // Fails if no result comes within 60 seconds. result[0] is written before countDown, so it
        // is visible after await returns.
        assertTrue(finished.await(60, TimeUnit.SECONDS));
        return result[0];
    }

    private void storeAppointment(String id) {
        AppointmentPrescription appointment = new AppointmentPrescription();
        appointment.setAppointmentPrescritionId(id);
        appointment.setAppointmentPrescriptionPatientId(member);
        appointment.setAppointmentPrescriptionPurpose("Check-up");
        // A sync time well before STAMP, so this local copy is the older one.
        appointment.setAppointmentPrescritionSyncTime("2026-01-05 09:00:00");
        appointment.setAppointmentPrecriptionDeleteStatus("0");
        db.appointmentPrescriptionDao().insert(appointment);
    }

    /** A sync call as the signed-in member makes it from another device; fields follow the member's id and token. */
    private JSONObject postAsMember(String path, String fields) throws Exception {
        // The fields text is spliced in after the token, so it must start with a comma or be
        // empty.
        return post(path, "{\"patient_id\":\"" + member + "\",\"patient_token\":\""
                + prefs.getPatientDetail().get(CurePillboxPrefManager.PATIENT_TOKEN) + "\"" + fields + "}");
    }

    /**
     * Writes one row for each table in TABLES, each with STAMP and delete status "0". The
     * appointment and the report name p1.jpg and r1.jpg, which only rowsAndPicturesGoUpAndComeBack
     * puts on disk.
     */
    private void writeMemberRows() {
        UserProfile profile = new UserProfile();
        profile.setUserId(member);
        profile.setUserToken(prefs.getPatientDetail().get(CurePillboxPrefManager.PATIENT_TOKEN));
        profile.setUserPhoneNumber("+1 555 0199");
        profile.setUserFirstName("Ada");
        profile.setUserAddressCity("Springfield");
        profile.setUserSyncTimestamp(STAMP);
        profile.setUserDeleteStatus("0");
        db.userProfileDao().insert(profile);

        Physician physician = new Physician();
        physician.setPhysicianId("D-1");
        physician.setPhysicianPatientId(member);
        physician.setPhysicianFirstName("Grace");
        physician.setPhysicianWeblink("http://clinic.example/grace");
        physician.setPhysicianOfficeAddressCity("Springfield");
        physician.setPhysicianHospitalAddressCountry("United States");
        physician.setPhysicianSyncTimestamp(STAMP);
        physician.setPhysicianDeleteStatus("0");
        db.physicianDao().insert(physician);

        Pharmacy pharmacy = new Pharmacy();
        pharmacy.setPharmacyId("F-1");
        pharmacy.setPharmacyPatientId(member);
        pharmacy.setPharmacyName("Corner Pharmacy");
        pharmacy.setPharmacyAddressGeolocation("44.05,-123.02");
        pharmacy.setPharmacySyncTimestamp(STAMP);
        pharmacy.setPharmacyDeleteStatus("0");
        db.pharmacyDao().insert(pharmacy);

        InsuranceCompany company = new InsuranceCompany();
        company.setInsuranceCompanyId("I-9");
        company.setInsuranceCompanyPatientId(member);
        company.setInsuranceCompanyName("Shield Health");
        company.setInsuranceCompanyEmail("care@shield.example");
        company.setInsuranceCompanySyncTimestamp(STAMP);
        company.setInsuranceCompanyDeleteStatus("0");
        db.insuranceCompanyDao().insert(company);

        Insurance insurance = new Insurance();
        insurance.setInsuranceId("N-1");
        insurance.setInsurancePatientId(member);
        insurance.setInsuranceCompanyId("I-9");
        insurance.setInsurancePolicyNo("POL-7");
        insurance.setInsuranceOfflinePage("[]");
        // No local pages ("[]"), but an online path under the member's upload folder.
        insurance.setInsuranceOnlinePage("upload/" + member + "/Insurance_Pictures/N-1");
        insurance.setInsuranceSyncTimestamp(STAMP);
        insurance.setInsuranceDeleteStatus("0");
        db.insuranceDao().insert(insurance);

        Caregiver caregiver = new Caregiver();
        caregiver.setCaregiverPhoneNumber("+15550177");
        caregiver.setCaregiverPatientId(member);
        caregiver.setCaregiverFirstName("Tom");
        caregiver.setCaregiverLastName("Reyes");
        caregiver.setCaregiverSyncTimestamp(STAMP);
        caregiver.setCaregiverDeleteStatus("0");
        db.careGiverDao().insert(caregiver);

        AppointmentPrescription appointment = new AppointmentPrescription();
        appointment.setAppointmentPrescritionId("A-1");
        appointment.setAppointmentPrescriptionPatientId(member);
        appointment.setAppointmentPrescritionPhysicianId("D-1");
        appointment.setApointmentPrescriptionDateTime("2026-12-20 09:30");
        appointment.setAppointmentPrescriptionPurpose("Check-up");
        appointment.setAppointmentPrescriptionOfflineImg("p1.jpg");
        // The online path follows the upload layout that the first test checks on the server.
        appointment.setAppointmentPrescriptionOnlineImg("upload/" + member + "/Appointment_Priscription_Pictures/A-1/p1.jpg");
        appointment.setAppointmentPrescritionSyncTime(STAMP);
        appointment.setAppointmentPrecriptionDeleteStatus("0");
        db.appointmentPrescriptionDao().insert(appointment);

        Laboratory laboratory = new Laboratory();
        laboratory.setLaboratoryId("L-9");
        laboratory.setLaboratoryPatientId(member);
        laboratory.setLaboratoryName("Oak Labs");
        laboratory.setLaboratorySyncTimestamp(STAMP);
        laboratory.setLaboratoryDeleteStatus("0");
        db.laboratoryDao().insert(laboratory);

        LabTestReport report = new LabTestReport();
        report.setLabTestReportId("R-1");
        report.setLabTestReportPatientId(member);
        report.setLabTestReportLaboratoryId("L-9");
        report.setLabTestReportNumber("42");
        // Pages are a JSON array of file names in the report's picture folder.
        report.setLabTestReportOfflinePages("[\"r1.jpg\"]");
        report.setLabTestReportSyncTimestamp(STAMP);
        report.setLabTestReportDeleteStatus("0");
        db.labTestReportDao().insert(report);

        CaregiverCompany caregiverCompany = new CaregiverCompany();
        caregiverCompany.setCareGiverCompanyId("C-9");
        caregiverCompany.setCareGiverCompanyPatientId(member);
        caregiverCompany.setCareGiverCompanyName("Helping Hands");
        caregiverCompany.setCareGiverCompanyWebsite("http://hands.example");
        caregiverCompany.setCareGiverCompanySyncTimestamp(STAMP);
        caregiverCompany.setCareGiverCompanyDeleteStatus("0");
        db.careGiverCompanyDao().insert(caregiverCompany);

        Medicine medicine = new Medicine();
        medicine.setMedicineId("M-9");
        medicine.setMedicinePatientId(member);
        medicine.setMedicineName("Ibuprofen");
        medicine.setMedicineSyncTimestamp(STAMP);
        medicine.setMedicineDeleteStatus("0");
        db.medicineDao().insert(medicine);

        MedicationSchedule schedule = new MedicationSchedule();
        schedule.setMedicationScheduleId("S-1");
        schedule.setMedicationSchedulePatientId(member);
        schedule.setMedicationScheduleAppointmentPrescriptionId("A-1");
        schedule.setMedicationScheduleMedicineId("M-9");
        schedule.setMedicationScheduleRoutineTimes("[\"08:00\"]");
        schedule.setMedicationScheduleSyncTimeStamp(STAMP);
        schedule.setMedicationScheduleDeleteStatus("0");
        db.medicationScheduleDao().insert(schedule);

        MedicationStatus status = new MedicationStatus();
        status.setMedicationStatusScheduleID("S-1");
        status.setMedicationStatusMedicineId("M-9");
        status.setMedicationStatusPatientId(member);
        status.setMedicationStatusReminderTimeStamp("2026-12-20 08:00:00");
        status.setMedicationStatusTakenStatus("1");
        status.setMedicationStatusSyncTimeStamp(STAMP);
        status.setMedicationStatusDeleteStatus("0");
        db.medicationStatusDao().insert(status);

        OTC otc = new OTC();
        otc.setOTCMedicineId("M-9");
        otc.setOTCPatientId(member);
        otc.setOTCQuantity("20");
        otc.setOTCSyncTimeStamp(STAMP);
        otc.setOTCDeleteStatus("0");
        db.otcDao().insert(otc);

        Reaction reaction = new Reaction();
        reaction.setReactionMedicineId("M-9");
        reaction.setReactionPatientId(member);
        reaction.setReactionAction("Rash");
        reaction.setReactionSyncTimestamp(STAMP);
        reaction.setReactionDeleteStatus("0");
        db.reactionDao().insert(reaction);

        PatientHistory history = new PatientHistory();
        history.setHistoryPatientId(member);
        history.setPatientAllergies("[\"Pollen\"]");
        history.setHistoryTimeStamp(STAMP);
        history.setHistoryDeleteStatus("0");
        db.patientHistoryDao().insert(history);
    }

    /** Every local row of every table, through the provider, a NULL column read as "". */
    private Map<String, List<String>> snapshot() {
        // A TreeMap keeps the tables in name order, so failure messages list them the same way
        // each run.
        Map<String, List<String>> tables = new TreeMap<>();
        for (Uri table : TABLES) {
            List<String> rows = new ArrayList<>();
            try (Cursor cursor = context.getContentResolver().query(table, null, null, new String[]{NEVER, "Predifined"}, null)) {
                while (cursor.moveToNext()) {
                    String[] row = new String[cursor.getColumnCount()];
                    for (int i = 0; i < row.length; i++) {
                        // Each cell is tagged with its column name. NULL becomes "", so a column
                        // that comes back as an empty string instead of NULL still compares equal.
                        row[i] = cursor.getColumnName(i) + "=" + (cursor.isNull(i) ? "" : cursor.getString(i));
                    }
                    rows.add(Arrays.toString(row));
                }
            }
            // Sorted, so the order in which the provider returns rows does not affect the
            // comparison.
            Collections.sort(rows);
            tables.put(table.getLastPathSegment(), rows);
        }
        return tables;
    }

    private File picture(String folder, String id, String name) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                SyncAdapter.MAIN_DIRECTORY_NAME + "/" + member + "/" + folder + "/" + id + "/" + name);
        // Makes the folders so the test can write the file; the file itself is not created here.
        file.getParentFile().mkdirs();
        return file;
    }

    private static JSONObject post(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(CurePillboxServer.address() + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // The reply is read as UTF-8 and must be a JSON object; any other body throws.
        return new JSONObject(new String(readAll(connection), StandardCharsets.UTF_8));
    }

    private static byte[] readAll(HttpURLConnection connection) throws IOException {
        try (java.io.InputStream in = connection.getInputStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * Works like a boolean supplier that may throw, since checks such as IsDownloadUrlExists and
     * file reads can throw.
     */
    private interface Condition {
        boolean holds() throws Exception;
    }

    private static boolean waitFor(Condition condition) throws Exception {
        // Polls up to 200 times at 50 ms, about ten seconds. The final check lets a condition met
        // during the last wait still count.
        for (int i = 0; i < 200 && !condition.holds(); i++) {
            Thread.sleep(50);
        }
        return condition.holds();
    }
}
