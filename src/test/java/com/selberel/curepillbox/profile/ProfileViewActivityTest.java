/*
 * Robolectric tests drive the profile screen: the profile header and form, the physician list on
 * ViewPager page 1 and the pharmacy list on page 2. Each test starts from a repository seeded in
 * setUp with one profile, one physician and one pharmacy for the signed-in member. A test finds
 * views by id, clicks or types into them, then idles the main looper so posted work and LiveData
 * updates land before it asserts on views and on the repository's live values. The helpers onTab,
 * firstRow and save wrap the steps a page switch, a list read and a form save need, and tearDown
 * undoes the install made first in setUp.
 */
package com.selberel.curepillbox.profile;

import android.app.Application;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.BasicApp;
import com.selberel.atregroup.curepillboxdata.CurePillDataRepository;
import com.selberel.atregroup.curepillboxdata.InstantArch;
import com.selberel.atregroup.curepillboxdata.model.Pharmacy;
import com.selberel.atregroup.curepillboxdata.model.Physician;
import com.selberel.atregroup.curepillboxdata.model.UserProfile;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.home.menu.BottomNavigationPositionSingleton;
import com.selberel.curepillbox.profile.profileViewPager.ProfileViewActivity;
import com.selberel.curepillbox.util.SharePreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class ProfileViewActivityTest {

    /**
     * Taken from the app in setUp; tests read its live lists back to check what a save or delete
     * stored.
     */
    private CurePillDataRepository repository;
    private ProfileViewActivity activity;

    @Before
    public void setUp() {
        // Paired with uninstall() in tearDown, and done before anything touches the repository or
        // builds the activity.
        InstantArch.install();
        Application app = RuntimeEnvironment.getApplication();
        // Signs in with the same id and token the seeded profile carries; the physician and
        // pharmacy below use that id as their patient id.
        new SharePreferencesManager(app).setPatientDetail("member-1", "token-1");
        // MainActivity, which starts the menu that opens this screen, listens to the bottom bar.
        BottomNavigationPositionSingleton.getInstance().setInterfaceRef(position -> { });
        // The Robolectric application is cast to BasicApp to get the repository; records inserted
        // through it are the ones the tests expect the screen to show.
        repository = ((BasicApp) app).getRepository();

        // A complete profile with delete status "0"; the first test expects the header to show
        // first and last name joined by one space.
        UserProfile profile = new UserProfile();
        profile.setUserId("member-1");
        profile.setUserToken("token-1");
        profile.setUserFirstName("Ann");
        profile.setUserLastName("Lee");
        profile.setUserGender("Female");
        profile.setUserDob("1980-02-03");
        profile.setUserEmail("ann@example.org");
        profile.setUserPhoneNumber("+14155550100");
        profile.setUserAddressString("1 Elm St, Springfield");
        profile.setUserDeleteStatus("0");
        profile.setUserSyncTimestamp("2026-12-01 10:00:00");
        repository.insertUserProfile(profile);

        // Its patient id equals the signed-in member id, and the tests expect such a row to offer
        // edit; one test changes it to "Predifined" to get the opposite.
        Physician physician = new Physician();
        physician.setPhysicianId("physician-1");
        physician.setPhysicianPatientId("member-1");
        physician.setPhysicianFirstName("Ada");
        physician.setPhysicianLastName("Stone");
        physician.setPhysicianEmail("ada@example.org");
        physician.setPhysicianOfficePhone("+14155550111");
        physician.setPhysicianOfficeAddressString("2 Oak St");
        physician.setPhysicianDeleteStatus("0");
        physician.setPhysicianSyncTimestamp("2026-12-01 10:00:00");
        repository.insertPhysician(physician);

        // Same pattern as the physician: owned by the signed-in member, delete status "0", and the
        // only row the pharmacy page will list.
        Pharmacy pharmacy = new Pharmacy();
        pharmacy.setPharmacyId("pharmacy-1");
        pharmacy.setPharmacyPatientId("member-1");
        pharmacy.setPharmacyName("Corner Pharmacy");
        pharmacy.setPharmacyEmail("corner@example.org");
        pharmacy.setPharmacyAddressString("3 Pine St");
        pharmacy.setPharmacyDeleteStatus("0");
        pharmacy.setPharmacySyncTimestamp("2026-12-01 10:00:00");
        repository.insertPharmacy(pharmacy);

        // setup() takes the activity through create, start, resume and visible; idling afterwards
        // lets the first data loads post, so header and lists are filled before any test reads
        // them.
        activity = Robolectric.buildActivity(ProfileViewActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        InstantArch.uninstall();
    }

    /**
     * Switches page without the smooth-scroll animation (false) and idles, so that page's views
     * and list rows exist before the caller looks them up by id.
     */
    private View onTab(int position) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(position, false);
        shadowOf(getMainLooper()).idle();
        return activity.findViewById(R.id.viewpager);
    }

    /**
     * RecyclerView creates no child views until measured and laid out, so this forces a pass:
     * measure(0, 0) gives UNSPECIFIED specs of size zero, then layout uses a 1000 by 2000 box.
     * getChildAt(0) returns null when the list is empty.
     */
    private View firstRow(int recyclerId) {
        RecyclerView list = activity.findViewById(recyclerId);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(0);
    }

    /**
     * Clicks a form's save button and idles, so the write and the view updates it posts finish
     * before the caller asserts.
     */
    private void save(int buttonId) {
        activity.findViewById(buttonId).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void profileShownAndEdited_physicianEdited_pharmacyDeleted() {
        // Held across the edit below: this same TextView must show the new first name after
        // saving, which shows the header is refreshed in place.
        TextView name = activity.findViewById(R.id.txtProfileName);
        assertEquals("Ann Lee", name.getText().toString());

        // The floating edit button opens the profile form; idling lets it appear before its
        // first-name field is looked up.
        activity.findViewById(R.id.fab_edit_profile).performClick();
        shadowOf(getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.edt_profile_first_name)).setText("Anna");
        save(R.id.btn_save_profile);
        assertEquals("Anna Lee", name.getText().toString());
        // Checks the stored record as well as the header; index 0 is the only profile seeded.
        assertEquals("Anna", repository.getLiveUserProfile().getValue().get(0).getUserFirstName());

        onTab(1);
        View physicianRow = firstRow(R.id.recyclerViewPhysician);
        physicianRow.findViewById(R.id.txt_adapter_physician_more_info).performClick();
        // More info must open a dialog; dismissing it lets the next click reach the list row
        // instead of the dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        physicianRow.findViewById(R.id.btn_edit_physician).performClick();
        shadowOf(getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.edt_physician_first_name)).setText("Adele");
        save(R.id.btn_save_physician);
        assertEquals("Adele", repository.getLivePhysician().getValue().get(0).getPhysicianFirstName());
        // The header bar must be visible again once the physician form is saved.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.appBar).getVisibility());

        onTab(2);
        firstRow(R.id.recyclerViewpharmacyView).findViewById(R.id.btn_delete_pharmacy).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // With the only pharmacy gone the adapter is empty and the empty-state layout must be
        // visible instead.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerViewpharmacyView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_emptystate_pharmacy_list_view).getVisibility());
    }

    @Test
    public void headerAndTabsBackWhenPharmacyFormClosed() {
        onTab(2);
        firstRow(R.id.recyclerViewpharmacyView).findViewById(R.id.btn_edit_pharmacy).performClick();
        shadowOf(getMainLooper()).idle();
        // While the pharmacy form is open the header bar is GONE; Back must close the form and
        // bring the bar back.
        assertEquals(View.GONE, activity.findViewById(R.id.appBar).getVisibility());
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.appBar).getVisibility());
    }

    @Test
    public void directoryPhysicianAndPharmacyOfferNoEditOrDelete() {
        onTab(2);
        // Each record gets patient id "Predifined" and is inserted again under its same id; the
        // test then expects its row to hide the buttons.
        Physician physician = repository.getLivePhysician().getValue().get(0);
        physician.setPhysicianPatientId("Predifined");
        repository.insertPhysician(physician);
        Pharmacy pharmacy = repository.getLivePharmacy().getValue().get(0);
        pharmacy.setPharmacyPatientId("Predifined");
        repository.insertPharmacy(pharmacy);

        // Only the pharmacy's delete button and the physician's edit button are checked, each
        // hidden with GONE rather than INVISIBLE.
        assertEquals(View.GONE, firstRow(R.id.recyclerViewpharmacyView).findViewById(R.id.btn_delete_pharmacy).getVisibility());
        onTab(1);
        assertEquals(View.GONE, firstRow(R.id.recyclerViewPhysician).findViewById(R.id.btn_edit_physician).getVisibility());
    }

    @Test
    public void moreInfoOfPharmacyWithoutEmailKeepsTheList() {
        // A pharmacy taken from the server's directory may have no email.
        onTab(2);
        Pharmacy pharmacy = repository.getLivePharmacy().getValue().get(0);
        // With the email null, opening more info must keep the single row in the list and still
        // fill the dialog's address field.
        pharmacy.setPharmacyEmail(null);
        repository.insertPharmacy(pharmacy);
        firstRow(R.id.recyclerViewpharmacyView).findViewById(R.id.txt_adapter_pharmacy_more_info).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recyclerViewpharmacyView)).getAdapter().getItemCount());
        assertEquals("3 Pine St", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edt_dialog_Pharmacy_Address)).getText().toString());
    }

    @Test
    public void moreInfoOfPhysicianWithOnlyAnEmailShowsIt() {
        // Phone and address set to null leave the email as the only contact detail, which the
        // dialog must still show.
        Physician physician = repository.getLivePhysician().getValue().get(0);
        physician.setPhysicianOfficePhone(null);
        physician.setPhysicianOfficeAddressString(null);
        repository.insertPhysician(physician);
        onTab(1);
        firstRow(R.id.recyclerViewPhysician).findViewById(R.id.txt_adapter_physician_more_info).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("ada@example.org", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edt_physician_dialog_email)).getText().toString());
    }

    @Test
    public void emptyRequiredFieldRefused() {
        activity.findViewById(R.id.fab_edit_profile).performClick();
        shadowOf(getMainLooper()).idle();
        EditText lastName = activity.findViewById(R.id.edt_profile_last_name);
        // An empty last name must be refused: the field gets an error, the save button is still
        // there because the form stays open, and the stored last name keeps its seeded value.
        lastName.setText("");
        save(R.id.btn_save_profile);
        assertNotNull(lastName.getError());
        assertNotNull(activity.findViewById(R.id.btn_save_profile));
        assertEquals("Lee", repository.getLiveUserProfile().getValue().get(0).getUserLastName());
    }
}
