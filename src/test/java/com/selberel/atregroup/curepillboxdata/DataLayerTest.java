/*
 * Robolectric tests of the local data layer: the repository's live physician list, a laboratory
 * read back through its DAO, and the content provider asked with the same selections the sync
 * adapter uses. setUp installs InstantArch before anything opens the database, so each test gets
 * an empty database and LiveData that delivers on the calling thread. The provider is registered
 * under the authority the sync tests use. tearDown takes the executor delegate away again.
 */
package com.selberel.atregroup.curepillboxdata;

import android.arch.lifecycle.LiveData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.selberel.atregroup.curepillboxdata.dao.LaboratoryDao;
import com.selberel.atregroup.curepillboxdata.model.Laboratory;
import com.selberel.atregroup.curepillboxdata.model.MedicationStatus;
import com.selberel.atregroup.curepillboxdata.model.Pharmacy;
import com.selberel.atregroup.curepillboxdata.model.Physician;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private ContentResolver resolver;

    @Before
    public void setUp() {
        // Must come first: it drops the database and repository singletons, so everything opened
        // after it uses this test's own database.
        InstantArch.install();
        Robolectric.setupContentProvider(CurePillboxProvider.class, "com.atregroup.curepillbox");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    @After
    public void tearDown() {
        // Clearing the delegate puts back the default arch executor, so later tests in the same
        // JVM do not keep running tasks inline.
        InstantArch.uninstall();
    }

    /**
     * Reads what the LiveData holds right now. getValue is null until a value has been delivered,
     * so the LiveData must be observed before this is called.
     */
    private static List<String> physicianIds(LiveData<List<Physician>> live) {
        List<String> ids = new ArrayList<>();
        for (Physician p : live.getValue()) {
            ids.add(p.getPhysicianId());
        }
        return ids;
    }

    @Test
    public void repositoryRowsShowInLiveListsUntilSoftDeleted() {
        CurePillDataRepository repository = ((BasicApp) RuntimeEnvironment.getApplication()).getRepository();
        LiveData<List<Physician>> live = repository.getLivePhysician();
        // An empty observer keeps the LiveData active. Room runs its query only while something
        // observes, so without this getValue would stay null.
        live.observeForever(list -> { });

        Physician physician = new Physician();
        String id = UUID.randomUUID().toString();
        physician.setPhysicianId(id);
        physician.setPhysicianPatientId("member-1");
        physician.setPhysicianFirstName("Ada");
        physician.setPhysicianDeleteStatus("0");
        physician.setPhysicianSyncTimestamp("2026-12-01 10:00:00");
        // InstantArch runs the insert and Room's re-query at once, so the list is already current
        // on the next line.
        repository.insertPhysician(physician);
        assertTrue(physicianIds(live).contains(id));

        physician.setPhysicianDeleteStatus("1");
        // Inserting the same id again with delete status "1" replaces the row. The live list
        // filters on delete status, so the id drops out of it.
        repository.insertPhysician(physician);
        assertFalse(physicianIds(live).contains(id));
    }

    @Test
    public void aStoredLaboratoryWithoutAnAddressCanBeSearched() {
        Laboratory laboratory = new Laboratory();
        String id = UUID.randomUUID().toString();
        laboratory.setLaboratoryId(id);
        laboratory.setLaboratoryName("Oak Labs");
        laboratory.setLaboratoryDeleteStatus("0");
        // Goes past the repository straight to the DAO and writes a row whose address fields were
        // never set.
        LaboratoryDao dao = CurepillDatabase.getDatabase(RuntimeEnvironment.getApplication()).laboratoryDao();
        dao.insert(laboratory);

        Laboratory stored = dao.getAllLaboratoryByLabID(id);
        // This passes only if the check ignores case, unlike City's, and copes with the null
        // address fields.
        assertTrue(stored.isEligibleForQuery("OAK"));
        // A keyword that is in no field is rejected.
        assertFalse(stored.isEligibleForQuery("main street"));
    }

    @Test
    public void providerAnswersTheSyncAdaptersCalls() {
        // Builds the ContentValues the sync adapter hands to the provider; the same builder serves
        // both insert and update.
        CurePillboxContentValues builder = new CurePillboxContentValues();
        Pharmacy pharmacy = new Pharmacy();
        String id = UUID.randomUUID().toString();
        pharmacy.setPharmacyId(id);
        pharmacy.setPharmacyPatientId("member-2");
        pharmacy.setPharmacyName("Corner Pharmacy");
        pharmacy.setPharmacyPhone("+15550100");
        pharmacy.setPharmacyDeleteStatus("0");
        pharmacy.setPharmacySyncTimestamp("2026-12-01 10:00:00");
        resolver.insert(CurePillboxContract.PharmacyEntry.CONTENT_URI, builder.PharmacyInsertOrUpdateValues(pharmacy));

        pharmacy.setPharmacyName("Corner Pharmacy 2");
        pharmacy.setPharmacySyncTimestamp("2026-12-02 10:00:00");
        // The count must be positive. A count of 0 would mean the pharmacy_id clause found no row.
        assertTrue(resolver.update(CurePillboxContract.PharmacyEntry.CONTENT_URI,
                builder.PharmacyInsertOrUpdateValues(pharmacy), "pharmacy_id=?", new String[]{id}) > 0);

        // As the sync adapter asks: changed since the last sync, predefined rows left out.
        Pharmacy found = null;
        // The threshold lies between the insert's and the update's sync times, so only the updated
        // version can pass the time condition.
        try (Cursor c = resolver.query(CurePillboxContract.PharmacyEntry.CONTENT_URI, null,
                "pharmacy_sync_timestamp>? AND patient_id!=?", new String[]{"2026-12-01 12:00:00", "Predifined"}, null)) {
            while (c.moveToNext()) {
                Pharmacy p = Pharmacy.toObject(c);
                if (id.equals(p.getPharmacyId())) {
                    found = p;
                }
            }
        }
        assertEquals("Corner Pharmacy 2", found.getPharmacyName());
        // The update changed the name and left the phone as it was, because the object still
        // carries the phone.
        assertEquals("+15550100", found.getPharmacyPhone());
        // Leaving out this row's own patient id must drop it, which shows that the patient_id!=
        // condition applies to this table.
        try (Cursor c = resolver.query(CurePillboxContract.PharmacyEntry.CONTENT_URI, null,
                "pharmacy_sync_timestamp>? AND patient_id!=?", new String[]{"2026-12-01 12:00:00", "member-2"}, null)) {
            while (c.moveToNext()) {
                assertFalse(id.equals(Pharmacy.toObject(c).getPharmacyId()));
            }
        }
        // An update names a stored row: one that isn't stored is neither written nor counted.
        pharmacy.setPharmacyId(UUID.randomUUID().toString());
        // With no where clause the count is still 0, so the provider does not fall back to
        // updating every row.
        assertEquals(0, resolver.update(CurePillboxContract.PharmacyEntry.CONTENT_URI,
                builder.PharmacyInsertOrUpdateValues(pharmacy), null, null));

        MedicationStatus status = new MedicationStatus();
        status.setMedicationStatusPatientId("member-2");
        status.setMedicationStatusScheduleID("schedule-1");
        status.setMedicationStatusMedicineId("medicine-1");
        status.setMedicationStatusReminderTimeStamp("2026-12-17 08:00:00");
        status.setMedicationStatusTakenStatus("1");
        status.setMedicationStatusDeleteStatus("0");
        status.setMedicationStatusSyncTimeStamp("2026-12-17 08:01:00");
        // No id of its own is set on this status, so it is found again by its sync time alone.
        resolver.insert(CurePillboxContract.MedicationStatusEntry.CONTENT_URI, builder.MedicationStatusInsertOrUpdate(status));
        MedicationStatus back = null;
        // The loop keeps the last row that matches. On this test's fresh database the only match
        // is this insert.
        try (Cursor c = resolver.query(CurePillboxContract.MedicationStatusEntry.CONTENT_URI, null,
                "medication_status_sync_timestamp>?", new String[]{"2026-12-17 00:00:00"}, null)) {
            while (c.moveToNext()) {
                back = MedicationStatus.toObject(c);
            }
        }
        assertEquals("schedule-1", back.getMedicationStatusScheduleID());
        assertEquals("1", back.getMedicationStatusTakenStatus());
    }
}
