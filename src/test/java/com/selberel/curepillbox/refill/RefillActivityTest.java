/*
 * Robolectric tests of the refill screen: each starts from a reset database, stores medicines with
 * schedules and dose statuses, builds the activity, lays out its list and reads each row's texts.
 * The first test checks the quantity left per medicine, the second the run-out date derived from
 * the daily routine times. The helper schedule stores a medicine and a schedule that points to it;
 * status stores one reminder with its taken flag.
 */
package com.selberel.curepillbox.refill;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.CurepillDatabase;
import com.selberel.atregroup.curepillboxdata.FreshDatabase;
import com.selberel.atregroup.curepillboxdata.model.MedicationSchedule;
import com.selberel.atregroup.curepillboxdata.model.MedicationStatus;
import com.selberel.atregroup.curepillboxdata.model.Medicine;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.util.DateConverter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RefillActivityTest {

    private CurepillDatabase db;

    @Before
    public void setUp() throws Exception {
        // Reset is called before getDatabase, so the database taken here is the one created after
        // the reset.
        FreshDatabase.reset();
        db = CurepillDatabase.getDatabase(RuntimeEnvironment.getApplication());
    }

    @Test
    public void showsWhatRemainsAfterTheDosesTaken() {
        // The expected remainders are bought minus taken doses times dose, counting only statuses
        // with taken "1": Amoxicillin 30 − 3 × 2 = 24, the fourth status "0" not counted, and
        // Ibuprofen 10 − 1 × 1 = 9.
        schedule("s1", "med-1", "Amoxicillin", "Tablet", "30", "2", null);
        schedule("s2", "med-2", "Ibuprofen", "Capsule", "10", "1", null);
        status("s1", "med-1", "2026-01-01 08:00", "1");
        status("s1", "med-1", "2026-01-01 20:00", "1");
        status("s1", "med-1", "2026-01-02 08:00", "1");
        status("s1", "med-1", "2026-01-02 20:00", "0");
        status("s2", "med-2", "2026-01-01 09:00", "1");

        RefillActivity activity = Robolectric.buildActivity(RefillActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view_refill);
        // Measured exactly and laid out at 480 by 800 so the rows exist as child views to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // Maps medicine name to quantity text: two entries mean one row per schedule, and each
        // value is a decimal followed by the medicine form.
        Map<String, String> remaining = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            remaining.put(((TextView) row.findViewById(R.id.txt_refill_medicine_name)).getText().toString(),
                    ((TextView) row.findViewById(R.id.txt_refill_medicine_current_quantity)).getText().toString());
        }
        assertEquals(2, remaining.size());
        assertEquals("24.0 Tablet", remaining.get("Amoxicillin"));
        assertEquals("9.0 Capsule", remaining.get("Ibuprofen"));
        // With rows present the empty-state layout must be GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.lay_emptystate_refill_list).getVisibility());
    }

    @Test
    public void runOutCountsEveryDoseOfTheDay() {
        // Three routine times a day at one tablet each use 3 tablets a day, so 30 tablets last 10
        // days: today plus the 9 days after, hence the expected day is today plus 9.
        schedule("s1", "med-1", "Losartan", "Tablet", "30", "1", "[\"08:00\",\"14:00\",\"20:00\"]");

        RecyclerView list = Robolectric.buildActivity(RefillActivity.class).setup().get().findViewById(R.id.recycler_view_refill);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // The run-out view splits the date into a large and a small text, which the test joins
        // with a space.
        View runOut = list.getChildAt(0).findViewById(R.id.txt_refill_medication_end_date);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, 9);
        // The expected text is rebuilt from the converter's output by position: characters 4 and
        // 5, a space, then characters 0 to 2 followed by everything from index 7.
        String date = DateConverter.convertToSimpleFormat(day, 1);
        assertEquals(date.substring(4, 6) + " " + date.substring(0, 3) + date.substring(7),
                ((TextView) runOut.findViewById(R.id.txt_large)).getText() + " " + ((TextView) runOut.findViewById(R.id.txt_small)).getText());
    }

    /**
     * Stores the medicine first, then a not-deleted schedule referring to it by medicine id;
     * bought and dose are strings, and routineTimes is a JSON array of times or null.
     */
    private void schedule(String id, String medicineId, String name, String form, String bought, String dose, String routineTimes) {
        Medicine medicine = new Medicine();
        medicine.setMedicineId(medicineId);
        medicine.setMedicineName(name);
        medicine.setMedicineForm(form);
        medicine.setMedicineDeleteStatus("0");
        db.medicineDao().insert(medicine);
        MedicationSchedule schedule = new MedicationSchedule();
        schedule.setMedicationScheduleId(id);
        schedule.setMedicationScheduleMedicineId(medicineId);
        schedule.setMedicationSchedulePurchasedQuantity(bought);
        schedule.setMedicationScheduleDosageQuantity(dose);
        schedule.setMedicationScheduleRoutineTimes(routineTimes);
        schedule.setMedicationScheduleDeleteStatus("0");
        db.medicationScheduleDao().insert(schedule);
    }

    /**
     * Stores one dose reminder for a schedule and medicine; the first test's expected remainders
     * count taken "1" and leave out "0".
     */
    private void status(String scheduleId, String medicineId, String reminder, String taken) {
        MedicationStatus status = new MedicationStatus();
        status.setMedicationStatusScheduleID(scheduleId);
        status.setMedicationStatusMedicineId(medicineId);
        status.setMedicationStatusReminderTimeStamp(reminder);
        status.setMedicationStatusTakenStatus(taken);
        status.setMedicationStatusDeleteStatus("0");
        db.medicationStatusDao().insert(status);
    }
}
