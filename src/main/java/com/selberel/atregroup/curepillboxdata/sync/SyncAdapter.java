/*
 * Two-way sync between the local CurePillbox content provider tables and the server. The Android
 * sync framework runs it through onPerformSync, and performSync asks for a run. onPerformSync
 * resets the run state and calls syncUserProfile. After an HTTP 200 reply, each step calls the
 * next one and only then counts itself, so sixteen table steps form one nested chain that ends
 * with caregivers. Each step posts the rows changed since the saved sync time, together with the
 * member id and token, and then upserts the reply's rows: it updates by key and bulk-inserts the
 * rows that had no match. Images of profiles, prescriptions, insurance and lab reports are
 * uploaded and downloaded asynchronously, and the saved sync time moves only when mStutus is still
 * true at the end of the run.
 */
package com.selberel.atregroup.curepillboxdata.sync;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.SyncResult;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.selberel.atregroup.curepillboxdata.CurePillboxContentValues;
import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.CurePillboxPrefManager;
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

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Keeps per-run state in instance fields: mStutus, SuccesCount, mIntent and
 * mBackUpStatusFirstTime. One instance therefore has to run one sync at a time, and the
 * two-argument constructor asks the framework for exactly that.
 */
public class SyncAdapter extends AbstractThreadedSyncAdapter {

    /**
     * Log tag for the download, upload and run-level messages; the table steps log under their own
     * tags, such as "OutBuffer" and "Exception".
     */
    private static final String TAG = "SYNC_ADAPTER";

    /**
     * Sends progress Intents that stay inside this app's process. Only the two-argument
     * constructor sets it, and broadcasts happen only when the run's BackUpStatus extra is true.
     */
    private LocalBroadcastManager mLocalBroadcastManager;
    /**
     * A single Intent with action SYNC_PROGRESS, made in onPerformSync when BackUpStatus is true
     * and reused by every step. Each putExtra replaces the SYNC_STATUS text before the same object
     * is sent again. The steps touch it only under the same flag, so it always exists when they
     * use it.
     */
    private Intent mIntent;

    //CurePillbox Preference Manager class
    private CurePillboxPrefManager mCurePillboxPrefManager;

    //Shared preference Data
    private String mPrefMemberID;
    /**
     * Sent in every request body next to the member id. Both are read from preferences once, in
     * the two-argument constructor, and are not read again during later runs.
     */
    private String mPrefMemberToken;
    /**
     * Lower bound for choosing local rows to upload: each step selects the rows whose own
     * *_sync_timestamp column is greater than this text, and also sends it to the server as
     * last_sync_timestamp. It is reloaded at the start of every onPerformSync, so the value the
     * previous run saved takes effect.
     */
    private String mPrefLastSyncTimestamp;
    /**
     * True while no step has received a non-200 reply or failed; decides whether onPerformSync
     * saves a new last sync time.
     */
    private boolean mStutus;
    /**
     * Number of steps finished with HTTP 200, sent as text under SYNC_STATUS. It is an instance
     * field that onPerformSync sets back to 0 at the start of each run.
     */
    private int SuccesCount = 0;

    /**
     * SYNC_STATUS text of a run's first broadcast. The step broadcasts that follow carry counts
     * such as "1" and "2", and SYNC_END closes the run.
     */
    public static final String SYNC_START = "Start Syncing....!";
    /**
     * SYNC_STATUS text of the run's last broadcast. It is sent after the whole chain has returned,
     * whether the chain ran to its end or stopped at a caught error.
     */
    public static final String SYNC_END = "Finished Syncronization....!";
    /**
     * Action of every progress Intent. A receiver registered with LocalBroadcastManager for this
     * action gets the start message, the count messages and the end message.
     */
    public static final String SYNC_PROGRESS = "sync_progress";
    /**
     * Extra key that holds the progress text: SYNC_START, a step count as a decimal string, or
     * SYNC_END.
     */
    public static final String SYNC_STATUS = "sync_status";
    /**
     * Copy of the BackUpStatus extra for the current run; it is false when the extra is missing.
     * Every progress broadcast depends on it, the start and end messages included.
     */
    private boolean mBackUpStatusFirstTime;

    //Image Directory Name
    public static final String MAIN_DIRECTORY_NAME = "CurePillBox";

    public static final String PROFILE_PICTUR_DIRECTORY = "User_Profile_Pictures";
    /**
     * Prescription images sit in a subfolder named after appointment_prescription_id. Each record
     * has one image, whose name is in appointment_prescription_offline_path.
     */
    public static final String PRESCRIPTION_DIRECTORY = "Appointment_Priscription_Pictures";
    /**
     * Insurance pages sit in a subfolder named after insurance_id. One record can have several
     * pages, listed in insurance_offline_pages.
     */
    public static final String INSURANC_DIRECTORY = "Insurance_Pictures";
    /**
     * Lab report pages sit in a subfolder named after lab_test_report_id. One record can have
     * several pages, listed in lab_test_report_offline_pages.
     */
    public static final String TEST_REPORT_DIRECTORY = "Lab_Test_Report_Pictures";

    // Define a variable to contain a content resolver instance
    private final ContentResolver resolver;

    /**
     * Reply keys. Each step looks for its array under its own key and merges every object into the
     * matching local table. A reply without the key changes nothing locally, and the step still
     * calls the next step and counts itself.
     */
    private static final String GET_USER_LIST = "profile_details";
    private static final String GET_PHYSICIAN_LIST = "physician_details";
    private static final String GET_LABORATORY_LIST = "laboratory_details";
    private static final String GET_PHARMACY_LIST = "pharmacy_details";
    private static final String GET_CAREGIVERLIST = "caregiver_details";
    private static final String GET_CARETAKER_COMPANY_LIST = "caregiver_company_details";
    private static final String GET_INSURANCE_COMPANY_LIST = "insurance_company_details";
    private static final String GET_MEDICINE_LIST = "medicine_details";
    private static final String GET_APPOINTMENTPRESCRIPTION_LIST = "appointment_prescription_details";
    private static final String GET_MEDICATION_SCHEDULE_LIST = "medication_schedule_details";
    private static final String GET_MEDICATION_STATUS_LIST = "medication_status_details";
    private static final String GET_OTC_LIST = "otc_details";
    private static final String GET_INSURANCE_LIST = "insurance_details";
    private static final String GET_REACTION_LIST = "reaction_details";
    private static final String GET_LAB_TEST_REPORT_LIST = "lab_test_report_details";
    private static final String GET_HISTORY_LIST = "history_details";


    /**
     * Returns the server base URL that every endpoint, HEAD check, upload and download is built
     * on; it is implemented in the native library loaded below. Endpoint names are appended
     * straight to it, and Retrofit's baseUrl rejects a URL without a trailing slash, so the value
     * has to end with one.
     */
    public static native String getSyncAdapterBaseUrl();

    static {
        // Runs when the class is initialized. Static initializers run in text order, so the
        // library is loaded before mBaseUrl below calls the native method. Placing mBaseUrl above
        // this block would make that call fail with UnsatisfiedLinkError.
        System.loadLibrary("keys");
    }

    /**
     * Read once per process, when the class loads, and shared by every adapter instance.
     */
    private static final String mBaseUrl = getSyncAdapterBaseUrl();


    /**
     * Request keys. Each step puts its changed local rows under one of these names in the POST
     * body, next to patient_id, patient_token and last_sync_timestamp.
     */
    private static final String INSERT_USER_LIST = "profile_details_list";
    private static final String INSERT_PHYSICIAN_LIST = "physician_list";
    private static final String INSERT_LABORATORY_LIST = "laboratory_list";
    private static final String INSERT_PHARMACY_LIST = "pharmacy_list";
    private static final String INSERT_CAREGIVER_LIST = "caregiver_list";
    private static final String INSERT_CARETAKER_COMPANY_LIST = "caregiver_company_list";
    private static final String INSERT_INSURANCE_COMPANY_LIST = "insurance_company_list";
    private static final String INSERT_MEDICINE_LIST = "medicine_list";
    private static final String INSERT_APPOINTMENTPRESCRIPTION_LIST = "appointment_prescription_list";
    private static final String INSERT_MEDICATION_SCHEDULE_LIST = "medication_schedule_list";
    private static final String INSERT_MEDICATION_STATUS_LIST = "medication_status_list";
    private static final String INSERT_OTC_LIST = "otc_list";
    private static final String INSERT_INSURANCE_LIST = "insurance_list";
    private static final String INSERT_REACTION_LIST = "reaction_list";
    private static final String INSERT_LAB_TEST_REPORT_LIST = "lab_test_report_list";
    private static final String INSERT_HISTORY_LIST = "history_list";

    /**
     * Common fields of every request body. For the physician step, for example, the body has
     * patient_id, patient_token, last_sync_timestamp, and physician_list holding one JSON object
     * per changed row.
     */
    private static final String PATIENT_ID = "patient_id";
    private static final String PATIENT_TOKEN = "patient_token";
    private static final String LAST_SYNC_TIMESTAMP = "last_sync_timestamp";


    /**
     * Passes allowParallelSyncs as false, so the framework runs at most one sync at a time on this
     * adapter, which the shared run fields need. The member id, token and last sync time are read
     * from preferences here. Only the time is read again later, so a change of member becomes
     * visible only to a newly created adapter.
     */
    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize,false);
        // Used only for looking up the broadcast manager below.
        final Context mContext = context;
        resolver = context.getContentResolver();
        mCurePillboxPrefManager = new CurePillboxPrefManager(context);

        //get Shared preference Value
        mPrefMemberID = mCurePillboxPrefManager.getPatientDetail().get("member_id");
        mPrefMemberToken = mCurePillboxPrefManager.getPatientDetail().get("member_token");
        mPrefLastSyncTimestamp = mCurePillboxPrefManager.getLastSyncTime();

        //create a local broadcast manager instance for sending an intent
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
    }

    /**
     * Sets only the resolver and the preference manager. The member id, the token and the
     * broadcast manager stay null, and onPerformSync reads the last sync time for itself.
     */
    public SyncAdapter(Context context, boolean autoInitialize, boolean allowParallelSyncs) {
        super(context, autoInitialize, allowParallelSyncs);
        resolver = context.getContentResolver();
        mCurePillboxPrefManager = new CurePillboxPrefManager(context);
    }

    /**
     * Called by the sync framework on a background thread of its own, which is what allows the
     * blocking HTTP calls of the chain. It resets the run state, announces the start, runs the
     * whole chain through one call to syncUserProfile, announces the end, and then decides whether
     * to save a new sync time.
     */
    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        // getBoolean gives false when the extra is absent, so runs that performSync did not start
        // send no progress broadcasts.
        mBackUpStatusFirstTime = extras.getBoolean("BackUpStatus");

        Log.e(TAG, "Starting synchronization...");

        // Both are instance fields and must be reset for every run. Without this reset, a false
        // left by an earlier run would stop every later run from saving a time, and the counts
        // would carry on from the previous run.
        mStutus = true;
        SuccesCount = 0;
        // Reloaded so the row selections use the time saved at the end of the previous run, not
        // the value the constructor read.
        mPrefLastSyncTimestamp = mCurePillboxPrefManager.getLastSyncTime();

        if (mBackUpStatusFirstTime) {
            mIntent = new Intent(SyncAdapter.SYNC_PROGRESS);
            mIntent.putExtra(SyncAdapter.SYNC_STATUS, SyncAdapter.SYNC_START);
            mLocalBroadcastManager.sendBroadcast(mIntent);
        }

        try {
            // Returns only after the whole chain has finished, because each step calls the next
            // from inside its own body. The catches below see only exceptions thrown in
            // syncUserProfile before its own try block, for example by the query or the picture
            // loop. Errors anywhere else are caught lower down and clear mStutus.
            syncUserProfile(syncResult);
        } catch (final IOException ex) {
            Log.e(TAG, "Error synchronizing!", ex);
            // These catches add to the syncResult stats, which the framework reads when this
            // method returns, but they leave mStutus as it is.
            syncResult.stats.numIoExceptions++;
        } catch (JSONException ex) {
            Log.e(TAG, "Error synchronizing!", ex);
            syncResult.stats.numParseExceptions++;
        } catch (RemoteException | OperationApplicationException ex) {
            Log.e(TAG, "Error synchronizing!", ex);
            // RemoteException and OperationApplicationException are both counted under
            // numAuthExceptions.
            syncResult.stats.numAuthExceptions++;
        }

        if (mBackUpStatusFirstTime) {
            // A fresh Intent carries the end message, so the count left in the shared Intent does
            // not go along with it.
            mIntent = new Intent(SyncAdapter.SYNC_PROGRESS);
            mIntent.putExtra(SyncAdapter.SYNC_STATUS, SyncAdapter.SYNC_END);
            mLocalBroadcastManager.sendBroadcast(mIntent);
        }

        Log.e(TAG, "Finished synchronization!!!!!");

        // mStutus is cleared by a step that got a non-200 reply or failed, for example with no
        // server to reach. When it is false, the saved time
        // does not move, so the next sync sends again every row changed since the previously saved
        // time. The server then receives those rows more than once.
        if (mStutus) {
            // The time is taken now, after the chain has finished, and stored as the text of a
            // Timestamp; ConvertToGMTFormate describes its form.
            mCurePillboxPrefManager.setLastSyncTime(String.valueOf(ConvertToGMTFormate()));
        }

    }

    /**
     * Entry point for the rest of the app to start a run now. SYNC_EXTRAS_MANUAL makes the
     * framework ignore backoff and the user's auto-sync setting, and SYNC_EXTRAS_EXPEDITED asks
     * for the run to go ahead of queued ones. BackUpStatus travels in the extras to onPerformSync,
     * where true turns on progress broadcasts. A null argument throws NullPointerException when
     * putBoolean unboxes it.
     */
    public static void performSync(final Boolean BackUpStatus) {
        final Bundle b = new Bundle();
        b.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        b.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        b.putBoolean("BackUpStatus", BackUpStatus);

        // The request goes to the sync adapter registered for this account's type and for this
        // authority.
        ContentResolver.requestSync(AccountGeneral.getAccount(), "com.atregroup.curepillbox", b);
    }

    /**
     * First step of the chain, and the only one that onPerformSync calls. It sends member profile
     * rows changed since the saved time, with their pictures, to insertUpdateAndGetMember.php. It
     * then merges profile_details from the reply into the patient table, fetches pictures missing
     * locally, and starts syncPhysicianInsertUpdate. The other fifteen steps follow this pattern
     * with different tables, keys and endpoints.
     */
    private void syncUserProfile(SyncResult result) throws IOException, JSONException, RemoteException, OperationApplicationException {
        String urlFinal = mBaseUrl + "insertUpdateAndGetMember.php";
        URL url = new URL(urlFinal);

        JSONObject jsonObject = new JSONObject();
        JSONArray message_list = new JSONArray();
        List<Uri> imagePathList = new ArrayList<>();

        imagePathList.clear();

        // Changed rows are picked by comparing member_sync_timestamp with the saved time, passed
        // as a bound argument. With a saved time T, only rows stamped after T are sent.
        Cursor c = getContext().getContentResolver().query(
                CurePillboxContract.PatientEntry.CONTENT_URI,
                null,
                "member_sync_timestamp>?",
                new String[]{mPrefLastSyncTimestamp},
                null,
                null);

        // UserProfile.toJsonObject turns each row into one JSON object, and the same row is then
        // checked for a picture to push.
        while (c.moveToNext()) {
            JSONObject entry = UserProfile.toJsonObject(c);
            message_list.put(entry);

            // member_profile_picture holds a bare file name; the folders around it are added
            // below.
            String imagePath = c.getString(c.getColumnIndex("member_profile_picture"));

            if (imagePath != null && imagePath.length() > 0) {
                // One HEAD request per picture. A 200 means the server already holds the picture,
                // so it is not sent again. Any other code, a redirect included, or a network error
                // counts as missing and queues the local file.
                Boolean isExits = IsDownloadUrlExists(mBaseUrl + "upload/" + mPrefMemberID + "/" + PROFILE_PICTUR_DIRECTORY + "/" + mPrefMemberID + "/" + imagePath);
                if (isExits == true) {
                    Log.e("upload", "Alredy Exsist");
                } else {
                    String ImagePathWitouFile = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES).toString();
                    // The local path uses the same folder layout as the server path above, so a
                    // picture has the same relative name on both sides.
                    Uri Image = Uri.parse(ImagePathWitouFile + "/" + MAIN_DIRECTORY_NAME + "/" + mPrefMemberID + "/" + PROFILE_PICTUR_DIRECTORY + "/" + mPrefMemberID + "/" + imagePath);
                    imagePathList.add(Image);
                }
            }

            // Uploads go to the member's profile folder on the server. The call returns at once,
            // so this step goes on to its POST without waiting. A failed upload is only logged and
            // never touches mStutus.
            if (imagePathList.size() > 0) {
                String UploadPath = mPrefMemberID + "/" + PROFILE_PICTUR_DIRECTORY + "/" + mPrefMemberID;
                UploadFilesToServer(imagePathList, UploadPath);
            }
        }
        c.close();

        JSONObject finalobject = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key instead of storing null. A member
            // id, token or sync time missing from preferences therefore leaves that field out of
            // the body entirely.
            finalobject.put(PATIENT_ID, mPrefMemberID);
            finalobject.put(PATIENT_TOKEN, mPrefMemberToken);
            finalobject.put(LAST_SYNC_TIMESTAMP, mPrefLastSyncTimestamp);
            finalobject.put(INSERT_USER_LIST, message_list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("UserSqliteData:", "" + message_list.toString());


        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // 15000 ms, that is 15 s, to connect and for each read. A timeout throws inside the
            // try, is logged, and ends the chain here, clearing mStutus.
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            // POST with output enabled. The body is the JSON text written below as UTF-8, and no
            // Content-Type header is set here.
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            // Opening the output stream connects and can throw on a timeout or when there is no
            // network. The outer catch then clears mStutus, and the chain stops at this step.
            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(finalobject.toString());
            writer.flush();
            writer.close();
            os.close();

            // getResponseCode sends the request and waits for the status. Only 200 counts: any
            // other code, 201 and 204 included, clears mStutus without calling the next step.
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder("");
                String line = "";
                // The loop breaks after its first pass, so only the first line of the reply is
                // kept. The server therefore has to send its JSON on a single line, or the parse
                // below fails.
                while ((line = in.readLine()) != null) {
                    sb.append(line);
                    break;
                }
                in.close();
                Log.e("OutBuffer", sb.toString());

                try {
                    // A reply that is not JSON throws here, and the catch below only logs it. The
                    // step still calls the next step and counts itself as done, and mStutus stays
                    // true.
                    JSONObject outObject = new JSONObject(sb.toString());

                    CurePillboxContentValues curePillboxContentValues = new CurePillboxContentValues();
                    JSONArray outArray;
                    JSONObject jobj;
                    ContentValues contentValues;
                    if (outObject.has(GET_USER_LIST)) {
                        outArray = outObject.getJSONArray(GET_USER_LIST);
                        List<ContentValues> contentValuesList = new ArrayList<ContentValues>();
                        for (int i = 0; i < outArray.length(); i++) {
                            // A JSONException anywhere in this loop jumps to the catch below.
                            // Updates already made stay in place, but the queued inserts are lost
                            // because bulkInsert is skipped.
                            jobj = outArray.getJSONObject(i);
                            UserProfile o = UserProfile.toObject(jobj);
                            contentValues = curePillboxContentValues.PatientInsertOrUpdateValues(o);
                            // Upsert: update returns the number of rows changed, and 0 means no
                            // local row has this member_id, so the values wait for the single
                            // bulkInsert after the loop. Example: a reply with three profiles, two
                            // of them already stored locally, gives two updates and a bulkInsert
                            // of one.
                            int rows = getContext().getContentResolver().update(CurePillboxContract.PatientEntry.CONTENT_URI, contentValues, "member_id=?", new String[]{contentValues.getAsString("member_id")});
                            if (rows == 0) {
                                contentValuesList.add(contentValues);
                            }

                            // optString gives "" for a profile without a picture.
                            String imagePath = jobj.optString("member_profile_picture");

                            if (imagePath != null && imagePath.length() > 0) {
                                // A picture named in the reply is fetched only when no file exists
                                // at this local path, so this step never overwrites a local copy.
                                String fullImagePath = Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES).toString() + "/" + MAIN_DIRECTORY_NAME + "/" + mPrefMemberID + "/" + PROFILE_PICTUR_DIRECTORY + "/" + mPrefMemberID + "/" + imagePath;
                                File myPicDir = new File(fullImagePath);
                                if (!myPicDir.exists()) {
                                    String DownloadFilePath = "upload/" + mPrefMemberID + "/" + PROFILE_PICTUR_DIRECTORY + "/" + mPrefMemberID + "/" + imagePath;
                                    String FolderPath = mPrefMemberID + "/" + PROFILE_PICTUR_DIRECTORY + "/" + mPrefMemberID;

                                    // Returns at once; the file is written later on a background
                                    // thread, possibly after this run has ended.
                                    DownloadFile(DownloadFilePath, FolderPath, imagePath);
                                }
                            }
                            Log.e("UsertObj", jobj.toString());
                        }
                        ContentValues[] contentValuesArray = contentValuesList.toArray(new ContentValues[contentValuesList.size()]);
                        // Runs even when every object matched a local row, in which case the array
                        // is empty.
                        getContext().getContentResolver().bulkInsert(CurePillboxContract.PatientEntry.CONTENT_URI, contentValuesArray);
                    }
                } catch (JSONException e) {
                    Log.e("Exception", e.toString());
                }

                // The next step is called before this step counts itself, so counts are sent from
                // the deepest step upward. The caregiver step, last in the chain, sends "1", and
                // this step sends the highest count: 16 when all sixteen steps succeed.
                syncPhysicianInsertUpdate(result);

                // Example: if the OTC step, eleventh in the chain, gets a non-200 reply, the steps
                // after it never run and it sends nothing. The ten steps before it send "1" to
                // "10" on the way back up, and mStutus ends false.
                if (mBackUpStatusFirstTime) {
                    SuccesCount += 1;
                    mIntent.putExtra(SYNC_STATUS, "" + SuccesCount);
                    mLocalBroadcastManager.sendBroadcast(mIntent);
                }
            } else {
                // Any non-200 reply ends the chain here, and none of the later steps run during
                // this sync.
                mStutus = false;
            }
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // Catches every exception from the connection and the reply handling, unchecked ones
            // included. It also catches what a later step throws before its own try block.
            mStutus = false;
        }
    }

    /**
     * Second step. It posts physician rows changed since the saved time to
     * insertUpdateAndGetPhysician.php and merges the reply's physician_details into the physician
     * table; no files are involved. It calls syncLaboratoryInsertUpdate only after a 200 reply,
     * and counts itself once that call returns.
     */
    private void syncPhysicianInsertUpdate(SyncResult result) throws IOException, JSONException, RemoteException, OperationApplicationException {
        String urlFinal = mBaseUrl + "insertUpdateAndGetPhysician.php";
        URL url = new URL(urlFinal);

        JSONObject jsonObject = new JSONObject();
        JSONArray message_list = new JSONArray();

        // Rows whose patient_id equals the text "Predifined" are left out of the upload, whatever
        // their timestamp. The laboratory, pharmacy and both company steps use the same filter;
        // the later steps select on the timestamp alone.
        String selection = "physician_sync_timestamp>? AND patient_id!=?";
        String[] args = new String[]{mPrefLastSyncTimestamp, "Predifined"};

        Cursor c = getContext().getContentResolver().query(
                CurePillboxContract.PhysicianEntry.CONTENT_URI,
                null,
                selection,
                args,
                null,
                null);

        // No picture work in this step, so the POST follows straight after the rows are collected.
        while (c.moveToNext()) {
            JSONObject entry = Physician.toJsonObject(c);
            message_list.put(entry);
        }
        c.close();

        JSONObject finalobject = new JSONObject();
        try {
            finalobject.put(PATIENT_ID, mPrefMemberID);
            finalobject.put(PATIENT_TOKEN, mPrefMemberToken);
            finalobject.put(LAST_SYNC_TIMESTAMP, mPrefLastSyncTimestamp);
            finalobject.put(INSERT_PHYSICIAN_LIST, message_list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("PhysicianSqliteData:", "" + message_list.toString());


        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(finalobject.toString());
            writer.flush();
            writer.close();
            os.close();

            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder("");
                String line = "";
                while ((line = in.readLine()) != null) {
                    sb.append(line);
                    break;
                }
                in.close();
                Log.e("OutBuffer", sb.toString());

                try {
                    JSONObject outObject = new JSONObject(sb.toString());

                    CurePillboxContentValues curePillboxContentValues = new CurePillboxContentValues();
                    JSONArray outArray;
                    JSONObject jobj;
                    ContentValues contentValues;
                    if (outObject.has(GET_PHYSICIAN_LIST)) {
                        outArray = outObject.getJSONArray(GET_PHYSICIAN_LIST);
                        List<ContentValues> contentValuesList = new ArrayList<ContentValues>();
                        for (int i = 0; i < outArray.length(); i++) {
                            jobj = outArray.getJSONObject(i);
                            Physician o = Physician.toObject(jobj);
                            contentValues = curePillboxContentValues.PhysicianInsertOrUpdateValues(o);
                            // Matched on physician_id. Rows from the server are not filtered by
                            // patient_id, so a "Predifined" row with the same id is updated like
                            // any other.
                            int rows = getContext().getContentResolver().update(CurePillboxContract.PhysicianEntry.CONTENT_URI, contentValues, "physician_id=?", new String[]{contentValues.getAsString("physician_id")});
                            if (rows == 0) {
                                contentValuesList.add(contentValues);
                            }
                            Log.e("PhysicianObj", jobj.toString());
                        }
                        ContentValues[] contentValuesArray = contentValuesList.toArray(new ContentValues[contentValuesList.size()]);
                        getContext().getContentResolver().bulkInsert(CurePillboxContract.PhysicianEntry.CONTENT_URI, contentValuesArray);
                    }
                } catch (JSONException e) {
                    Log.e("Exception Physician", e.toString());
                }

                // Reached for every 200 reply, even when the reply body could not be parsed above.
                syncLaboratoryInsertUpdate(result);

                if (mBackUpStatusFirstTime) {
                    SuccesCount += 1;
                    mIntent.putExtra(SYNC_STATUS, "" + SuccesCount);
                    mLocalBroadcastManager.sendBroadcast(mIntent);
                }
            } else {
                // A non-200 reply here means that profile, the first step, counts "1" on the way
                // back, and nothing deeper runs.
                mStutus = false;
            }
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            mStutus = false;
        }
    }

    /**
     * Third step. Laboratory rows changed since the saved time go to
     * insertUpdateAndGetLaboratory.php, laboratory_details from the reply is merged on
     * laboratory_id, and then syncPharmacyInsertUpdate runs.
     */
    private void syncLaboratoryInsertUpdate(SyncResult result) throws IOException, JSONException, RemoteException, OperationApplicationException {
        final String urlFinal = mBaseUrl + "insertUpdateAndGetLaboratory.php";
        URL url = new URL(urlFinal);

        JSONObject jsonObject = new JSONObject();
        JSONArray message_list = new JSONArray();
        List<Uri> filepathList = new ArrayList<>();

        filepathList.clear();

        String selection = "laboratory_sync_timestamp>? AND patient_id!=?";
        String[] args = new String[]{mPrefLastSyncTimestamp, "Predifined"};

        Cursor c = getContext().getContentResolver().query(
                CurePillboxContract.LaboratoryEntry.CONTENT_URI,
                null,
                selection,
                args,
                null,
                null);

        // Laboratory.toJsonObject converts each row. The cursor is closed right after the loop,
        // before any network call.
        while (c.moveToNext()) {
            JSONObject entry = Laboratory.toJsonObject(c);
            message_list.put(entry);


        }
        c.close();

        JSONObject finalobject = new JSONObject();
        try {
            finalobject.put(PATIENT_ID, mPrefMemberID);
            finalobject.put(PATIENT_TOKEN, mPrefMemberToken);
            finalobject.put(LAST_SYNC_TIMESTAMP, mPrefLastSyncTimestamp);
            finalobject.put(INSERT_LABORATORY_LIST, message_list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("LaboratorySqliteData:", "" + message_list.toString());


        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(finalobject.toString());
            writer.flush();
            writer.close();
            os.close();

            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder("");
                String line = "";
                while ((line = in.readLine()) != null) {
                    sb.append(line);
                    break;
                }
                in.close();
                Log.e("OutBuffer", sb.toString());

                try {
                    JSONObject outObject = new JSONObject(sb.toString());

                    CurePillboxContentValues curePillboxContentValues = new CurePillboxContentValues();
                    JSONArray outArray;
                    JSONObject jobj;
                    ContentValues contentValues;
                    if (outObject.has(GET_LABORATORY_LIST)) {
                        outArray = outObject.getJSONArray(GET_LABORATORY_LIST);
                        List<ContentValues> contentValuesList = new ArrayList<ContentValues>();
                        for (int i = 0; i < outArray.length(); i++) {
                            jobj = outArray.getJSONObject(i);
                            Laboratory o = Laboratory.toObject(jobj);
                            contentValues = curePillboxContentValues.LaboratoryInsertOrUpdateValues(o);
                            // Existing laboratories, matched on laboratory_id, are overwritten
                            // with the server's values; new ids wait for the bulkInsert batch.
                            int rows = getContext().getContentResolver().update(CurePillboxContract.LaboratoryEntry.CONTENT_URI, contentValues, "laboratory_id=?", new String[]{contentValues.getAsString("laboratory_id")});
                            if (rows == 0) {
                                contentValuesList.add(contentValues);
                            }
                            Log.e("LaboratoryObj", jobj.toString());
                        }
                        ContentValues[] contentValuesArray = contentValuesList.toArray(new ContentValues[contentValuesList.size()]);
                        getContext().getContentResolver().bulkInsert(CurePillboxContract.LaboratoryEntry.CONTENT_URI, contentValuesArray);
                    }
                } catch (JSONException e) {
                    Log.e("Exception", e.toString());
                }

                syncPharmacyInsertUpdate(result);

                if (mBackUpStatusFirstTime) {
                    SuccesCount += 1;
                    mIntent.putExtra(SYNC_STATUS, "" + SuccesCount);
                    mLocalBroadcastManager.sendBroadcast(mIntent);
                }
            } else {
                // A non-200 reply here stops the pharmacy step and every later one, while the two
                // earlier steps still count themselves on the way back.
                mStutus = false;
            }
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            mStutus = false;
        }
    }

    /**
     * Fourth step, for pharmacies. The endpoint is insertUpdateAndGetPharmacy.php, the request key
     * pharmacy_list, the reply key pharmacy_details, and the local match is on pharmacy_id. The
     * SyncResult is handed on down the chain to syncCaretakerCompanyInsertUpdate.
     */
    private void syncPharmacyInsertUpdate(final SyncResult result) throws IOException, JSONException, RemoteException, OperationApplicationException {
        String urlFinal = mBaseUrl + "insertUpdateAndGetPharmacy.php";
        URL url = new URL(urlFinal);

        JSONObject jsonObject = new JSONObject();
        JSONArray message_list = new JSONArray();
        List<Uri> filepathList = new ArrayList<>();

        filepathList.clear();

        // Uses the same "Predifined" exclusion as the physician and laboratory steps.
        String selection = "pharmacy_sync_timestamp>? AND patient_id!=?";
        String[] args = new String[]{mPrefLastSyncTimestamp, "Predifined"};

        Cursor c = getContext().getContentResolver().query(
                CurePillboxContract.PharmacyEntry.CONTENT_URI,
                null,
                selection,
                args,
                null,
                null);

        while (c.moveToNext()) {
            JSONObject entry = Pharmacy.toJsonObject(c);
            message_list.put(entry);
        }
        c.close();
        JSONObject finalobject = new JSONObject();
        try {
            finalobject.put(PATIENT_ID, mPrefMemberID);
            finalobject.put(PATIENT_TOKEN, mPrefMemberToken);
            finalobject.put(LAST_SYNC_TIMESTAMP, mPrefLastSyncTimestamp);
            finalobject.put(INSERT_PHARMACY_LIST, message_list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("PharmacySqliteData:", "" + message_list.toString());


        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(finalobject.toString());
            writer.flush();
            writer.close();
            os.close();

            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder("");
                String line = "";
                while ((line = in.readLine()) != null) {
                    sb.append(line);
                    break;
                }
                in.close();
                Log.e("OutBuffer", sb.toString());

                try {
                    JSONObject outObject = new JSONObject(sb.toString());

                    CurePillboxContentValues curePillboxContentValues = new CurePillboxContentValues();
                    JSONArray outArray;
                    JSONObject jobj;
                    ContentValues contentValues;
                    if (outObject.has(GET_PHARMACY_LIST)) {
                        outArray = outObject.getJSONArray(GET_PHARMACY_LIST);
                        List<ContentValues> contentValuesList = new ArrayList<ContentValues>();
                        for (int i = 0; i < outArray.length(); i++) {
                            jobj = outArray.getJSONObject(i);
                            Pharmacy o = Pharmacy.toObject(jobj);
                            contentValues = curePillboxContentValues.PharmacyInsertOrUpdateValues(o);
                            // pharmacy_id decides between update and insert: an id already stored
                            // locally is overwritten, and an unknown one is queued for bulkInsert.
                            int rows = getContext().getContentResolver().update(CurePillboxContract.PharmacyEntry.CONTENT_URI, contentValues, "pharmacy_id=?", new String[]{contentValues.getAsString("pharmacy_id")});
                            if (rows == 0) {
                                contentValuesList.add(contentValues);
                            }
                            Log.e("PharmacyObj", jobj.toString());
                        }
                        ContentValues[] contentValuesArray = contentValuesList.toArray(new ContentValues[contentValuesList.size()]);
                        getContext().getContentResolver().bulkInsert(CurePillboxContract.PharmacyEntry.CONTENT_URI, contentValuesArray);
                    }
                } catch (JSONException e) {
                    Log.e("Exception", e.toString());
                }
                // Called while this method's try block is still open. An exception that the
                // caregiver company step throws before its own try therefore lands in the catch
                // below, which clears mStutus and skips this step's count.
                syncCaretakerCompanyInsertUpdate(result);


                if (mBackUpStatusFirstTime) {
                    SuccesCount += 1;
                    mIntent.putExtra(SYNC_STATUS, "" + SuccesCount);
                    mLocalBroadcastManager.sendBroadcast(mIntent);
                }
            } else {
                mStutus = false;
            }
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            mStutus = false;
        }
    }

    /**
     * Fifth step. Caregiver company rows go to insertUpdateAndGetCareGiverCompany.php,
     * caregiver_company_details from the reply is merged back on caregiver_company_id, and then
     * syncInsuranceCompanyInsertUpdate runs.
     */
    private void syncCaretakerCompanyInsertUpdate(SyncResult result) throws IOException, JSONException, RemoteException, OperationApplicationException {
        String urlFinal = mBaseUrl + "insertUpdateAndGetCareGiverCompany.php";
        URL url = new URL(urlFinal);

        JSONObject jsonObject = new JSONObject();
        JSONArray message_list = new JSONArray();
        List<Uri> filepathList = new ArrayList<>();

        filepathList.clear();

        // Filters on this table's own caregiver_company_sync_timestamp column against the same
        // saved time as every other table, so all tables share one cut-off per run.
        String selection = "caregiver_company_sync_timestamp>? AND patient_id!=?";
        String[] args = new String[]{mPrefLastSyncTimestamp, "Predifined"};

        Cursor c = getContext().getContentResolver().query(
                CurePillboxContract.CareGiverCompanyEntry.CONTENT_URI,
                null,
                selection,
                args,
                null,
                null);

        while (c.moveToNext()) {
            JSONObject entry = CaregiverCompany.toJsonObject(c);
            message_list.put(entry);
        }
        c.close();
        JSONObject finalobject = new JSONObject();
        try {
            finalobject.put(PATIENT_ID, mPrefMemberID);
            finalobject.put(PATIENT_TOKEN, mPrefMemberToken);
            finalobject.put(LAST_SYNC_TIMESTAMP, mPrefLastSyncTimestamp);
            finalobject.put(INSERT_CARETAKER_COMPANY_LIST, message_list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("giverCompanySqliteData:", "" + message_list.toString());


        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(finalobject.toString());
            writer.flush();
            writer.close();
            os.close();

            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder("");
                String line = "";
                while ((line = in.readLine()) != null) {
                    sb.append(line);
                    break;
                }
                in.close();
                Log.e("OutBuffer", sb.toString());

                try {
                    JSONObject outObject = new JSONObject(sb.toString());

                    CurePillboxContentValues curePillboxContentValues = new CurePillboxContentValues();
                    JSONArray outArray;
                    JSONObject jobj;
                    ContentValues contentValues;
                    if (outObject.has(GET_CARETAKER_COMPANY_LIST)) {
                        outArray = outObject.getJSONArray(GET_CARETAKER_COMPANY_LIST);
                        List<ContentValues> contentValuesList = new ArrayList<ContentValues>();
                        for (int i = 0; i < outArray.length(); i++) {
                            jobj = outArray.getJSONObject(i);
                            CaregiverCompany o = CaregiverCompany.toObject(jobj);
                            contentValues = curePillboxContentValues.CareGiverCompanyInsertOrUpdateValues(o);
                            // Caregiver companies are matched on caregiver_company_id; objects
                            // with no local match go into the bulkInsert batch.
                            int rows = getContext().getContentResolver().update(CurePillboxContract.CareGiverCompanyEntry.CONTENT_URI, contentValues, "caregiver_company_id=?", new String[]{contentValues.getAsString("caregiver_company_id")});
                            if (rows == 0) {
                                contentValuesList.add(contentValues);
                            }
                            Log.e("CaregiverCompObj", jobj.toString());
                        }
                        ContentValues[] contentValuesArray = contentValuesList.toArray(new ContentValues[contentValuesList.size()]);
                        getContext().getContentResolver().bulkInsert(CurePillboxContract.CareGiverCompanyEntry.CONTENT_URI, contentValuesArray);
                    }
                } catch (JSONException e) {
                    Log.e("Exception", e.toString());
                }
                syncInsuranceCompanyInsertUpdate(result);

                if (mBackUpStatusFirstTime) {
                    SuccesCount += 1;
                    mIntent.putExtra(SYNC_STATUS, "" + SuccesCount);
                    mLocalBroadcastManager.sendBroadcast(mIntent);
                }
            } else {
                mStutus = false;
            }
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            mStutus = false;
        }
    }

    /**
     * Sixth step. Insurance company rows go to insertUpdateAndGetInsuranceCompany.php,
     * insurance_company_details from the reply is merged on insurance_company_id, and then
     * syncMedicineInsertUpdate runs. It is the last step with the "Predifined" exclusion.
     */
    private void syncInsuranceCompanyInsertUpdate(SyncResult result) throws IOException, JSONException, RemoteException, OperationApplicationException {
        String urlFinal = mBaseUrl + "insertUpdateAndGetInsuranceCompany.php";
        URL url = new URL(urlFinal);

        JSONObject jsonObject = new JSONObject();
        JSONArray message_list = new JSONArray();
        List<Uri> filepathList = new ArrayList<>();

        filepathList.clear();

        String selection = "insurance_company_sync_timestamp>? AND patient_id!=?";
        String[] args = new String[]{mPrefLastSyncTimestamp, "Predifined"};

        Cursor c = getContext().getContentResolver().query(
                CurePillboxContract.InsuranceCompanyEntry.CONTENT_URI,
                null,
                selection,
                args,
                null,
                null);

        while (c.moveToNext()) {
            JSONObject entry = InsuranceCompany.toJsonObject(c);
            message_list.put(entry);
        }
        c.close();
        JSONObject finalobject = new JSONObject();
        try {
            finalobject.put(PATIENT_ID, mPrefMemberID);
            finalobject.put(PATIENT_TOKEN, mPrefMemberToken);
            finalobject.put(LAST_SYNC_TIMESTAMP, mPrefLastSyncTimestamp);
            finalobject.put(INSERT_INSURANCE_COMPANY_LIST, message_list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("InsuCompanySqliteData:", "" + message_list.toString());


        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(finalobject.toString());
            writer.flush();
            writer.close();
            os.close();

            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder("");
                String line = "";
                while ((line = in.readLine()) != null) {
                    sb.append(line);
                    break;
                }
                in.close();
                Log.e("OutBuffer", sb.toString());

                try {
                    JSONObject outObject = new JSONObject(sb.toString());

                    CurePillboxContentValues curePillboxContentValues = new CurePillboxContentValues();
                    JSONArray outArray;
                    JSONObject jobj;
                    ContentValues contentValues;
                    if (outObject.has(GET_INSURANCE_COMPANY_LIST)) {
                        outArray = outObject.getJSONArray(GET_INSURANCE_COMPANY_LIST);
                        List<ContentValues> contentValuesList = new ArrayList<ContentValues>();
                        for (int i = 0; i < outArray.length(); i++) {
                            jobj = outArray.getJSONObject(i);
                            InsuranceCompany o = InsuranceCompany.toObject(jobj);
                            // InsuranceCompanyInsertOrUpdate builds the values, and
                            // insurance_company_id taken from them chooses the row to update.
                            contentValues = curePillboxContentValues.InsuranceCompanyInsertOrUpdate(o);
                            int rows = getContext().getContentResolver().update(CurePillboxContract.InsuranceCompanyEntry.CONTENT_URI, contentValues, "insurance_company_id=?", new String[]{contentValues.getAsString("insurance_company_id")});
                            if (rows == 0) {
                                contentValuesList.add(contentValues);
                            }
                            Log.e("InsCompanyObj", jobj.toString());
                        }
                        ContentValues[] contentValuesArray = contentValuesList.toArray(new ContentValues[contentValuesList.size()]);
                        getContext().getContentResolver().bulkInsert(CurePillboxContract.InsuranceCompanyEntry.CONTENT_URI, contentValuesArray);
                    }
                } catch (JSONException e) {
                    Log.e("Exception", e.toString());
                }
                syncMedicineInsertUpdate(result);

                if (mBackUpStatusFirstTime) {
                    SuccesCount += 1;
                    mIntent.putExtra(SYNC_STATUS, "" + SuccesCount);
                    mLocalBroadcastManager.sendBroadcast(mIntent);
                }
            } else {
                mStutus = false;
            }
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            mStutus = false;
        }
    }

    /**
     * Seventh step. Medicine rows go to insertUpdateAndGetMedicine.php, medicine_details from the
     * reply is merged on medicine_id, and then syncAppointmenPrescriptiontInsertUpdate runs.
     */
    private void syncMedicineInsertUpdate(SyncResult result) throws IOException, JSONException, RemoteException, OperationApplicationException {
        String urlFinal = mBaseUrl + "insertUpdateAndGetMedicine.php";
        URL url = new URL(urlFinal);

        JSONObject jsonObject = new JSONObject();
        JSONArray message_list = new JSONArray();
        List<Uri> filepathList = new ArrayList<>();

        filepathList.clear();

        // Timestamp only: every changed medicine row is sent, whatever its patient_id.
        String selection = "medicine_sync_timestamp>?";

        Cursor c = getContext().getContentResolver().query(
                CurePillboxContract.MedicineEntry.CONTENT_URI,
                null,
                selection,
                new String[]{mPrefLastSyncTimestamp},
                null,
                null);

        while (c.moveToNext()) {
            JSONObject entry = Medicine.toJsonObject(c);
            message_list.put(entry);
        }
        c.close();
        JSONObject finalobject = new JSONObject();
        try {
            finalobject.put(PATIENT_ID, mPrefMemberID);
            finalobject.put(PATIENT_TOKEN, mPrefMemberToken);
            finalobject.put(LAST_SYNC_TIMESTAMP, mPrefLastSyncTimestamp);
            finalobject.put(INSERT_MEDICINE_LIST, message_list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("medicineSqliteData:", "" + message_list.toString());


        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(finalobject.toString());
            writer.flush();
            writer.close();
            os.close();

            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder("");
                String line = "";
                while ((line = in.readLine()) != null) {
                    sb.append(line);
                    break;
                }
                in.close();
                Log.e("OutBuffer", sb.toString());

                try {
                    JSONObject outObject = new JSONObject(sb.toString());

                    CurePillboxContentValues curePillboxContentValues = new CurePillboxContentValues();
                    JSONArray outArray;
                    JSONObject jobj;
                    ContentValues contentValues;
                    if (outObject.has(GET_MEDICINE_LIST)) {
                        outArray = outObject.getJSONArray(GET_MEDICINE_LIST);
                        List<ContentValues> contentValuesList = new ArrayList<ContentValues>();
                        for (int i = 0; i < outArray.length(); i++) {
                            jobj = outArray.getJSONObject(i);
                            Medicine o = Medicine.toObject(jobj);
                            contentValues = curePillboxContentValues.MedicineInsertOrUpdate(o);

                            // medicine_id is the match key. The medication status, OTC and
                            // reaction steps match their rows on a medicine id column of their
                            // own.
                            int rows = getContext().getContentResolver().update(CurePillboxContract.MedicineEntry.CONTENT_URI, contentValues, "medicine_id=?", new String[]{contentValues.getAsString("medicine_id")});
                            if (rows == 0) {
                                contentValuesList.add(contentValues);
                            }

                            Log.e("MedicineObj", jobj.toString());
                        }

                        ContentValues[] contentValuesArray = contentValuesList.toArray(new ContentValues[contentValuesList.size()]);
                        getContext().getContentResolver().bulkInsert(CurePillboxContract.MedicineEntry.CONTENT_URI, contentValuesArray);
                    }
                } catch (JSONException e) {
                    Log.e("Exception", e.toString());
                }
                syncAppointmenPrescriptiontInsertUpdate(result);

                if (mBackUpStatusFirstTime) {
                    SuccesCount += 1;
                    mIntent.putExtra(SYNC_STATUS, "" + SuccesCount);
                    mLocalBroadcastManager.sendBroadcast(mIntent);
                }
            } else {
                mStutus = false;
            }
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            mStutus = false;
        }
    }

    /**
     * Eighth step, and the first since the profile step to move files. Prescription records
     * changed since the saved time have their image checked and, when missing on the server,
     * uploaded. The rows go to insertUpdateAndGetAppointmentPrescription.php, the reply is merged
     * on appointment_prescription_id, and missing local images are downloaded. Then
     * syncMedicationScheduleInsertUpdate runs.
     */
    private void syncAppointmenPrescriptiontInsertUpdate(SyncResult result) throws IOException, JSONException, RemoteException, OperationApplicationException {
        String urlFinal = mBaseUrl + "insertUpdateAndGetAppointmentPrescription.php";
        URL url = new URL(urlFinal);

        JSONObject jsonObject = new JSONObject();
        JSONArray message_list = new JSONArray();
        List<Uri> filepathList = new ArrayList<>();

        filepathList.clear();

        String selection = "appointment_prescription_sync_timestamp>?";

        Cursor c = getContext().getContentResolver().query(
                CurePillboxContract.AppointmentPrescriptionEntry.CONTENT_URI,
                null,
                selection,
                new String[]{mPrefLastSyncTimestamp},
                null,
                null);

        while (c.moveToNext()) {
            JSONObject entry = AppointmentPrescription.toJsonObject(c);
            message_list.put(entry);

            // appointment_prescription_offline_path holds the record's single image file name, and
            // appointment_prescription_id names its folder on both sides.
            String imagePath = c.getString(c.getColumnIndex("appointment_prescription_offline_path"));
            String PrescriptionID = c.getString(c.getColumnIndex("appointment_prescription_id"));

            if (imagePath != null && imagePath.length() > 0) {

                // HEAD check of this record's image on the server; only a 200 keeps it from being
                // queued.
                Boolean isExits = IsDownloadUrlExists(mBaseUrl + "upload/" + mPrefMemberID + "/" + PRESCRIPTION_DIRECTORY + "/" + PrescriptionID + "/" + imagePath);

                if (isExits == true) {
                    Log.e("upload", "Alredy Exsist");
                } else {
                    String ImagePathWitouFile = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES).toString();

                    String fullPath = ImagePathWitouFile + "/" + MAIN_DIRECTORY_NAME + "/" + mPrefMemberID + "/" + PRESCRIPTION_DIRECTORY + "/" + PrescriptionID + "/" + imagePath;
                    Log.e("ImagePath", "" + fullPath);
                    Uri Image = Uri.parse(fullPath);
                    filepathList.add(Image);
                }
            }

            // The list is cleared after each upload, so each request carries only the file of the
            // record being read and goes to that record's folder.
            if (filepathList.size() > 0) {
                String UploadPath = mPrefMemberID + "/" + PRESCRIPTION_DIRECTORY + "/" + PrescriptionID;
                UploadFilesToServer(filepathList, UploadPath);
                filepathList.clear();
            }
        }
        c.close();

        JSONObject finalobject = new JSONObject();
        try {
            finalobject.put(PATIENT_ID, mPrefMemberID);
            finalobject.put(PATIENT_TOKEN, mPrefMemberToken);
            finalobject.put(LAST_SYNC_TIMESTAMP, mPrefLastSyncTimestamp);
            finalobject.put(INSERT_APPOINTMENTPRESCRIPTION_LIST, message_list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("AppointmentSqliteData:", "" + message_list.toString());


        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(finalobject.toString());
            writer.flush();
            writer.close();
            os.close();

            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder("");
                String line = "";
                while ((line = in.readLine()) != null) {
                    sb.append(line);
                    break;
                }
                in.close();
                Log.e("OutBuffer", sb.toString());

                try {
                    JSONObject outObject = new JSONObject(sb.toString());

                    CurePillboxContentValues curePillboxContentValues = new CurePillboxContentValues();
                    JSONArray outArray;
                    JSONObject jobj;
                    ContentValues contentValues;
                    // The reply must carry a status key: getString throws when it is absent, and
                    // the catch below then skips the whole appointment list, updates included.
                    String status = outObject.getString("status");
                    if (outObject.has(GET_APPOINTMENTPRESCRIPTION_LIST)) {
                        outArray = outObject.getJSONArray(GET_APPOINTMENTPRESCRIPTION_LIST);
                        List<ContentValues> contentValuesList = new ArrayList<ContentValues>();
                        for (int i = 0; i < outArray.length(); i++) {
                            jobj = outArray.getJSONObject(i);
                            AppointmentPrescription o = AppointmentPrescription.toObject(jobj);
                            contentValues = curePillboxContentValues.AppointmentAndPrescriptionInsertOrUpdate(o);
                            int rows = getContext().getContentResolver().update(CurePillboxContract.AppointmentPrescriptionEntry.CONTENT_URI, contentValues, "appointment_prescription_id=?", new String[]{contentValues.getAsString("appointment_prescription_id")});
                            if (rows == 0) {
                                contentValuesList.add(contentValues);
                            }

                            // optString gives "" for a missing path, so only objects with a file
                            // name get this far. An object without appointment_prescription_id
                            // then throws at getString, which drops the rest of the reply and its
                            // bulkInsert.
                            if (jobj.optString("appointment_prescription_offline_path") != null && jobj.optString("appointment_prescription_offline_path").length() > 0) {
                                String imagePath = jobj.getString("appointment_prescription_offline_path");
                                String PrescriptionID = jobj.getString("appointment_prescription_id");

                                if (imagePath != null && imagePath.length() > 0) {
                                    String fullImagePath = Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).toString() + "/" + MAIN_DIRECTORY_NAME + "/" + mPrefMemberID + "/" + PRESCRIPTION_DIRECTORY + "/" + PrescriptionID + "/" + imagePath;
                                    File fullImagePathDir = new File(fullImagePath);

                                    // Downloads only images absent from the phone, into the
                                    // record's folder under the prescription directory.
                                    if (!fullImagePathDir.exists()) {
                                        String DownloadFilePath = "upload/" + mPrefMemberID + "/" + PRESCRIPTION_DIRECTORY + "/" + PrescriptionID + "/" + imagePath;
                                        String FolderPath = mPrefMemberID + "/" + PRESCRIPTION_DIRECTORY + "/" + PrescriptionID;

                                        DownloadFile(DownloadFilePath, FolderPath, imagePath);
                                    }

                                }
                            }
                            Log.e("AppointmentObj", "" + jobj.toString());
                        }
                        ContentValues[] contentValuesArray = contentValuesList.toArray(new ContentValues[contentValuesList.size()]);
                        getContext().getContentResolver().bulkInsert(CurePillboxContract.AppointmentPrescriptionEntry.CONTENT_URI, contentValuesArray);
                    }
                } catch (JSONException e) {
                    Log.e("Exception", e.toString());
                }
                syncMedicationScheduleInsertUpdate(result);

                if (mBackUpStatusFirstTime) {
                    SuccesCount += 1;
                    mIntent.putExtra(SYNC_STATUS, "" + SuccesCount);
                    mLocalBroadcastManager.sendBroadcast(mIntent);
                }
            } else {
                mStutus = false;
            }
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            mStutus = false;
        }
    }

    /**
     * Ninth step. Medication schedule rows go to insertUpdateAndGetMedicationSchedule.php,
     * medication_schedule_details from the reply is merged on medication_schedule_id, and then
     * syncMedicationStatusInsertUpdate runs. No files are involved.
     */
    private void syncMedicationScheduleInsertUpdate(SyncResult result) throws IOException, JSONException, RemoteException, OperationApplicationException {
        String urlFinal = mBaseUrl + "insertUpdateAndGetMedicationSchedule.php";
        URL url = new URL(urlFinal);

        JSONObject jsonObject = new JSONObject();
        JSONArray message_list = new JSONArray();

        String selection = "medication_schedule_sync_timestamp>?";

        Cursor c = getContext().getContentResolver().query(
                CurePillboxContract.MedicationScheduleEntry.CONTENT_URI,
                null,
                selection,
                new String[]{mPrefLastSyncTimestamp},
                null,
                null);

        while (c.moveToNext()) {
            JSONObject entry = MedicationSchedule.toJsonObject(c);
            message_list.put(entry);
        }
        c.close();
        JSONObject finalobject = new JSONObject();
        try {
            finalobject.put(PATIENT_ID, mPrefMemberID);
            finalobject.put(PATIENT_TOKEN, mPrefMemberToken);
            finalobject.put(LAST_SYNC_TIMESTAMP, mPrefLastSyncTimestamp);
            finalobject.put(INSERT_MEDICATION_SCHEDULE_LIST, message_list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("MedicationScSqliteData:", "" + message_list.toString());


        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(finalobject.toString());
            writer.flush();
            writer.close();
            os.close();

            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder("");
                String line = "";
                while ((line = in.readLine()) != null) {
                    sb.append(line);
                    break;
                }
                in.close();
                Log.e("OutBuffer", sb.toString());

                try {
                    JSONObject outObject = new JSONObject(sb.toString());

                    CurePillboxContentValues curePillboxContentValues = new CurePillboxContentValues();
                    JSONArray outArray;
                    JSONObject jobj;
                    ContentValues contentValues;
                    if (outObject.has(GET_MEDICATION_SCHEDULE_LIST)) {
                        outArray = outObject.getJSONArray(GET_MEDICATION_SCHEDULE_LIST);
                        List<ContentValues> contentValuesList = new ArrayList<ContentValues>();
                        for (int i = 0; i < outArray.length(); i++) {
                            jobj = outArray.getJSONObject(i);
                            MedicationSchedule o = MedicationSchedule.toObject(jobj);
                            contentValues = curePillboxContentValues.MedicationScheduleInsertOrUpdate(o);
                            // Matched on medication_schedule_id; only the objects no row matched
                            // are inserted together after the loop.
                            int rows = getContext().getContentResolver().update(CurePillboxContract.MedicationScheduleEntry.CONTENT_URI, contentValues, "medication_schedule_id=?", new String[]{contentValues.getAsString("medication_schedule_id")});
                            if (rows == 0) {
                                contentValuesList.add(contentValues);
                            }
                            Log.e("MedicationSchedulObj", jobj.toString());
                        }
                        ContentValues[] contentValuesArray = contentValuesList.toArray(new ContentValues[contentValuesList.size()]);
                        getContext().getContentResolver().bulkInsert(CurePillboxContract.MedicationScheduleEntry.CONTENT_URI, contentValuesArray);
                    }
                } catch (JSONException e) {
                    Log.e("Exception", e.toString());
                }

                syncMedicationStatusInsertUpdate(result);

                if (mBackUpStatusFirstTime) {
                    SuccesCount += 1;
                    mIntent.putExtra(SYNC_STATUS, "" + SuccesCount);
                    mLocalBroadcastManager.sendBroadcast(mIntent);
                }
            } else {
                mStutus = false;
            }
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            mStutus = false;
        }
    }

    /**
     * Tenth step. Medication status rows go to insertUpdateAndGetMedicationStatus.php,
     * medication_status_details from the reply is merged, and then syncOTCInsertUpdate runs.
     */
    private void syncMedicationStatusInsertUpdate(SyncResult result) throws IOException, JSONException, RemoteException, OperationApplicationException {
        String urlFinal = mBaseUrl + "insertUpdateAndGetMedicationStatus.php";
        URL url = new URL(urlFinal);

        JSONObject jsonObject = new JSONObject();
        JSONArray message_list = new JSONArray();

        String selection = "medication_status_sync_timestamp>?";

        Cursor c = getContext().getContentResolver().query(
                CurePillboxContract.MedicationStatusEntry.CONTENT_URI,
                null,
                selection,
                new String[]{mPrefLastSyncTimestamp},
                null,
                null);

        while (c.moveToNext()) {
            JSONObject entry = MedicationStatus.toJsonObject(c);
            message_list.put(entry);
        }
        c.close();
        JSONObject finalobject = new JSONObject();
        try {
            finalobject.put(PATIENT_ID, mPrefMemberID);
            finalobject.put(PATIENT_TOKEN, mPrefMemberToken);
            finalobject.put(LAST_SYNC_TIMESTAMP, mPrefLastSyncTimestamp);
            finalobject.put(INSERT_MEDICATION_STATUS_LIST, message_list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("medicationSqliteData:", "" + message_list.toString());


        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(finalobject.toString());
            writer.flush();
            writer.close();
            os.close();

            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder("");
                String line = "";
                while ((line = in.readLine()) != null) {
                    sb.append(line);
                    break;
                }
                in.close();
                Log.e("OutBuffer", sb.toString());

                try {
                    JSONObject outObject = new JSONObject(sb.toString());

                    CurePillboxContentValues curePillboxContentValues = new CurePillboxContentValues();
                    JSONArray outArray;
                    JSONObject jobj;
                    ContentValues contentValues;
                    if (outObject.has(GET_MEDICATION_STATUS_LIST)) {
                        outArray = outObject.getJSONArray(GET_MEDICATION_STATUS_LIST);
                        List<ContentValues> contentValuesList = new ArrayList<ContentValues>();
                        for (int i = 0; i < outArray.length(); i++) {
                            jobj = outArray.getJSONObject(i);
                            MedicationStatus o = MedicationStatus.toObject(jobj);
                            contentValues = curePillboxContentValues.MedicationStatusInsertOrUpdate(o);
                            // Rows are matched on medication_status_medicine_id alone. Every local
                            // row with that medicine id takes these values, and an insert happens
                            // only when no row has it. Two reply objects for one medicine update
                            // the same rows one after the other, and the later one's values
                            // remain.
                            int rows = getContext().getContentResolver().update(CurePillboxContract.MedicationStatusEntry.CONTENT_URI, contentValues, "medication_status_medicine_id=?", new String[]{contentValues.getAsString("medication_status_medicine_id")});
                            if (rows == 0) {
                                contentValuesList.add(contentValues);
                            }
                            Log.e("MedicineStatusObj", jobj.toString());
                        }
                        ContentValues[] contentValuesArray = contentValuesList.toArray(new ContentValues[contentValuesList.size()]);
                        getContext().getContentResolver().bulkInsert(CurePillboxContract.MedicationStatusEntry.CONTENT_URI, contentValuesArray);
                    }
                } catch (JSONException e) {
                    Log.e("Exception", e.toString());
                }

                syncOTCInsertUpdate(result);

                if (mBackUpStatusFirstTime) {
                    SuccesCount += 1;
                    mIntent.putExtra(SYNC_STATUS, "" + SuccesCount);
                    mLocalBroadcastManager.sendBroadcast(mIntent);
                }
            } else {
                mStutus = false;
            }
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            mStutus = false;
        }
    }

    /**
     * Eleventh step. Over-the-counter rows go to insertUpdateAndGetOtc.php, otc_details from the
     * reply is merged, and then syncInsuranceInsertUpdate runs.
     */
    private void syncOTCInsertUpdate(SyncResult result) throws IOException, JSONException, RemoteException, OperationApplicationException {
        String urlFinal = mBaseUrl + "insertUpdateAndGetOtc.php";
        URL url = new URL(urlFinal);

        JSONObject jsonObject = new JSONObject();
        JSONArray message_list = new JSONArray();

        String selection = "otc_sync_timestamp>?";

        Cursor c = getContext().getContentResolver().query(
                CurePillboxContract.OTCEntry.CONTENT_URI,
                null,
                selection,
                new String[]{mPrefLastSyncTimestamp},
                null,
                null);

        while (c.moveToNext()) {
            JSONObject entry = OTC.toJsonObject(c);
            message_list.put(entry);
        }
        c.close();
        JSONObject finalobject = new JSONObject();
        try {
            finalobject.put(PATIENT_ID, mPrefMemberID);
            finalobject.put(PATIENT_TOKEN, mPrefMemberToken);
            finalobject.put(LAST_SYNC_TIMESTAMP, mPrefLastSyncTimestamp);
            finalobject.put(INSERT_OTC_LIST, message_list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("OTCSqliteData:", "" + message_list.toString());


        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(finalobject.toString());
            writer.flush();
            writer.close();
            os.close();

            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder("");
                String line = "";
                while ((line = in.readLine()) != null) {
                    sb.append(line);
                    break;
                }
                in.close();
                Log.e("OutBuffer", sb.toString());

                try {
                    JSONObject outObject = new JSONObject(sb.toString());

                    CurePillboxContentValues curePillboxContentValues = new CurePillboxContentValues();
                    JSONArray outArray;
                    JSONObject jobj;
                    ContentValues contentValues;
                    if (outObject.has(GET_OTC_LIST)) {
                        outArray = outObject.getJSONArray(GET_OTC_LIST);
                        List<ContentValues> contentValuesList = new ArrayList<ContentValues>();
                        for (int i = 0; i < outArray.length(); i++) {
                            jobj = outArray.getJSONObject(i);
                            OTC o = OTC.toObject(jobj);
                            contentValues = curePillboxContentValues.OTCInsertOrUpdate(o);
                            // Matched on otc_medicine_id, so each medicine id stands for at most
                            // one set of values after the merge; every local row sharing that id
                            // is overwritten.
                            int rows = getContext().getContentResolver().update(CurePillboxContract.OTCEntry.CONTENT_URI, contentValues, "otc_medicine_id=?", new String[]{contentValues.getAsString("otc_medicine_id")});
                            if (rows == 0) {
                                contentValuesList.add(contentValues);
                            }
                            Log.e("OTCObj", jobj.toString());
                        }
                        ContentValues[] contentValuesArray = contentValuesList.toArray(new ContentValues[contentValuesList.size()]);
                        getContext().getContentResolver().bulkInsert(CurePillboxContract.OTCEntry.CONTENT_URI, contentValuesArray);
                    }
                } catch (JSONException e) {
                    Log.e("Exception", e.toString());
                }

                // Runs the insurance step, whose page parsing before its own try can throw into
                // this method's catch.
                syncInsuranceInsertUpdate(result);

                if (mBackUpStatusFirstTime) {
                    SuccesCount += 1;
                    mIntent.putExtra(SYNC_STATUS, "" + SuccesCount);
                    mLocalBroadcastManager.sendBroadcast(mIntent);
                }
            } else {
                mStutus = false;
            }
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            mStutus = false;
        }
    }

    /**
     * Twelfth step. For each changed insurance record, its page images missing on the server are
     * uploaded. The rows go to insertUpdateAndGetInsurance.php, the reply is merged on
     * insurance_policy_number, and pages missing locally are downloaded. Then
     * syncReactionInsertUpdate runs.
     */
    private void syncInsuranceInsertUpdate(SyncResult result) throws IOException, JSONException, RemoteException, OperationApplicationException {
        String urlFinal = mBaseUrl + "insertUpdateAndGetInsurance.php";
        URL url = new URL(urlFinal);

        JSONObject jsonObject = new JSONObject();
        JSONArray message_list = new JSONArray();
        List<Uri> filepathList = new ArrayList<>();

        filepathList.clear();


        Cursor c = getContext().getContentResolver().query(
                CurePillboxContract.InsuranceEntry.CONTENT_URI,
                null,
                "insurance_sync_timestamp>?",
                new String[]{mPrefLastSyncTimestamp},
                null,
                null);

        while (c.moveToNext()) {
            JSONObject entry = Insurance.toJsonObject(c);
            message_list.put(entry);

            // The insurance_offline_pages column holds a JSON array text of file names, such as
            // ["p1.jpg","p2.jpg"]. Text that is not an array throws here, before this step's POST.
            // The exception is logged by the OTC step's catch, which clears mStutus.
            JSONArray InsurancePage = new JSONArray(c.getString(c.getColumnIndex("insurance_offline_pages")));
            // insurance_id names the record's page folder, both for the HEAD check and for the
            // upload target.
            String InsuranceID = c.getString(c.getColumnIndex("insurance_id"));

            // A record with an empty page array makes no HEAD requests and uploads nothing.
            if (InsurancePage.length() > 0) {
                for (int i = 0; i < InsurancePage.length(); i++) {

                    String imagePath = String.valueOf(InsurancePage.getString(i));

                    Boolean isExits = IsDownloadUrlExists(mBaseUrl + "upload/" + mPrefMemberID + "/" + INSURANC_DIRECTORY + "/" + c.getString(c.getColumnIndex("insurance_id")) + "/" + imagePath);
                    if (isExits == true) {
                        Log.e("Upload", "Alredy Exsiste");
                    } else {
                        String ImagePathWitouFile = Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).toString();
                        String fullPath = ImagePathWitouFile + "/" + MAIN_DIRECTORY_NAME + "/" + mPrefMemberID + "/" + INSURANC_DIRECTORY + "/" + InsuranceID + "/" + InsurancePage.getString(i);
                        Log.e("ImagePath", "" + Uri.parse(fullPath));
                        Uri Image = Uri.parse(fullPath);
                        filepathList.add(Image);
                    }
                }
            }
            // All missing pages of one insurance record go up in one multipart request, and the
            // list is then cleared for the next record. Example: with pages ["p1.jpg","p2.jpg"],
            // where only p2.jpg is absent on the server, one request is sent with the part image0
            // and a size of "1".
            if (filepathList.size() > 0) {
                String UploadPath = mPrefMemberID + "/" + INSURANC_DIRECTORY + "/" + InsuranceID;
                UploadFilesToServer(filepathList, UploadPath);
                filepathList.clear();
            }
        }
        c.close();
        JSONObject finalobject = new JSONObject();
        try {
            finalobject.put(PATIENT_ID, mPrefMemberID);
            finalobject.put(PATIENT_TOKEN, mPrefMemberToken);
            finalobject.put(LAST_SYNC_TIMESTAMP, mPrefLastSyncTimestamp);
            finalobject.put(INSERT_INSURANCE_LIST, message_list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("InsuranceSqliteData:", "" + message_list.toString());


        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(finalobject.toString());
            writer.flush();
            writer.close();
            os.close();

            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder("");
                String line = "";
                while ((line = in.readLine()) != null) {
                    sb.append(line);
                    break;
                }
                in.close();
                Log.e("OutBuffer", sb.toString());

                try {
                    JSONObject outObject = new JSONObject(sb.toString());

                    CurePillboxContentValues curePillboxContentValues = new CurePillboxContentValues();
                    JSONArray outArray;
                    JSONObject jobj;
                    ContentValues contentValues;
                    if (outObject.has(GET_INSURANCE_LIST)) {
                        outArray = outObject.getJSONArray(GET_INSURANCE_LIST);
                        List<ContentValues> contentValuesList = new ArrayList<ContentValues>();
                        for (int i = 0; i < outArray.length(); i++) {
                            jobj = outArray.getJSONObject(i);
                            Insurance o = Insurance.toObject(jobj);
                            contentValues = curePillboxContentValues.InsuranceInsertOrUpdate(o);
                            // Matched on insurance_policy_number rather than insurance_id, so
                            // every local row with that policy number takes the reply's values.
                            int rows = getContext().getContentResolver().update(CurePillboxContract.InsuranceEntry.CONTENT_URI, contentValues, "insurance_policy_number=?", new String[]{contentValues.getAsString("insurance_policy_number")});
                            if (rows == 0) {
                                contentValuesList.add(contentValues);

                            }

                            // The page list in the reply is JSON array text. Text that is not an
                            // array throws at the JSONArray constructor, ending the merge of the
                            // remaining objects and skipping the bulkInsert.
                            if (jobj.optString("insurance_offline_pages") != null && jobj.optString("insurance_offline_pages").length() > 0) {
                                String Insurancepagestring = jobj.getString("insurance_offline_pages");
                                String InsuranceformId = jobj.getString("insurance_id");

                                JSONArray InsurancePage = new JSONArray(Insurancepagestring);

                                for (int k = 0; k < InsurancePage.length(); k++) {
                                    // String.valueOf turns each entry into text, so a non-string
                                    // entry becomes its printed form and is used as the file name.
                                    String Imagepath = String.valueOf(InsurancePage.get(k));

                                    String fullPath = Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).toString() + "/" + MAIN_DIRECTORY_NAME + "/" + mPrefMemberID + "/" + INSURANC_DIRECTORY + "/" + InsuranceformId + "/" + Imagepath;
                                    File myPicDir = new File(fullPath);

                                    // Only pages absent from the record's local folder are
                                    // downloaded, each in its own asynchronous request.
                                    if (!myPicDir.exists()) {

                                        String DownloadPath = "upload/" + mPrefMemberID + "/" + INSURANC_DIRECTORY + "/" + InsuranceformId + "/" + Imagepath;
                                        String FolderPath = mPrefMemberID + "/" + INSURANC_DIRECTORY + "/" + InsuranceformId;
                                        DownloadFile(DownloadPath, FolderPath, Imagepath);
                                    }
                                }
                            }
                            Log.e("InsuranceObj", jobj.toString());
                        }
                        ContentValues[] contentValuesArray = contentValuesList.toArray(new ContentValues[contentValuesList.size()]);
                        getContext().getContentResolver().bulkInsert(CurePillboxContract.InsuranceEntry.CONTENT_URI, contentValuesArray);
                    }
                } catch (JSONException e) {
                    Log.e("Exception", e.toString());
                }

                syncReactionInsertUpdate(result);

                if (mBackUpStatusFirstTime) {
                    SuccesCount += 1;
                    mIntent.putExtra(SYNC_STATUS, "" + SuccesCount);
                    mLocalBroadcastManager.sendBroadcast(mIntent);
                }
            } else {
                mStutus = false;
            }
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            mStutus = false;
        }
    }

    /**
     * Thirteenth step. Reaction rows go to insertUpdateAndGetReaction.php, reaction_details from
     * the reply is merged, and then syncLabTestReportInsertUpdate runs. No files are involved.
     */
    private void syncReactionInsertUpdate(SyncResult result) throws IOException, JSONException, RemoteException, OperationApplicationException {
        String urlFinal = mBaseUrl + "insertUpdateAndGetReaction.php";
        URL url = new URL(urlFinal);

        JSONObject jsonObject = new JSONObject();
        JSONArray message_list = new JSONArray();

        String selection = "reaction_sync_timestamp>?";


        Cursor c = getContext().getContentResolver().query(
                CurePillboxContract.ReactionEntry.CONTENT_URI,
                null,
                selection,
                new String[]{mPrefLastSyncTimestamp},
                null,
                null);

        while (c.moveToNext()) {
            JSONObject entry = Reaction.toJsonObject(c);
            message_list.put(entry);

        }
        c.close();
        JSONObject finalobject = new JSONObject();
        try {
            finalobject.put(PATIENT_ID, mPrefMemberID);
            finalobject.put(PATIENT_TOKEN, mPrefMemberToken);
            finalobject.put(LAST_SYNC_TIMESTAMP, mPrefLastSyncTimestamp);
            finalobject.put(INSERT_REACTION_LIST, message_list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("sideEffectsSqliteData:", "" + message_list.toString());


        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(finalobject.toString());
            writer.flush();
            writer.close();
            os.close();

            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder("");
                String line = "";
                while ((line = in.readLine()) != null) {
                    sb.append(line);
                    break;
                }
                in.close();
                Log.e("OutBuffer", sb.toString());

                try {
                    JSONObject outObject = new JSONObject(sb.toString());

                    CurePillboxContentValues curePillboxContentValues = new CurePillboxContentValues();
                    JSONArray outArray;
                    JSONObject jobj;
                    ContentValues contentValues;
                    if (outObject.has(GET_REACTION_LIST)) {
                        outArray = outObject.getJSONArray(GET_REACTION_LIST);
                        List<ContentValues> contentValuesList = new ArrayList<ContentValues>();
                        for (int i = 0; i < outArray.length(); i++) {
                            jobj = outArray.getJSONObject(i);
                            Reaction o = Reaction.toObject(jobj);
                            // Logged before conversion, so the raw object still shows in the log
                            // if building its values fails.
                            Log.e("SideEffectObj", "" + jobj.toString());
                            contentValues = curePillboxContentValues.ReactionInsertOrUpdate(o);
                            // Matched on reaction_medicine_id: all local reactions for that
                            // medicine take this object's values, and an insert happens only when
                            // none exists.
                            int rows = getContext().getContentResolver().update(CurePillboxContract.ReactionEntry.CONTENT_URI, contentValues, "reaction_medicine_id=?", new String[]{contentValues.getAsString("reaction_medicine_id")});
                            if (rows == 0) {
                                contentValuesList.add(contentValues);
                            }
                        }
                        ContentValues[] contentValuesArray = contentValuesList.toArray(new ContentValues[contentValuesList.size()]);
                        getContext().getContentResolver().bulkInsert(CurePillboxContract.ReactionEntry.CONTENT_URI, contentValuesArray);
                    }
                } catch (JSONException e) {
                    Log.e("Exceptionsss", e.toString());
                }
                syncLabTestReportInsertUpdate(result);

                if (mBackUpStatusFirstTime) {
                    SuccesCount += 1;
                    mIntent.putExtra(SYNC_STATUS, "" + SuccesCount);
                    mLocalBroadcastManager.sendBroadcast(mIntent);
                }
            } else {
                mStutus = false;
            }
        } catch (Exception e) {
            Log.e("Exceptionee", e.toString());
            mStutus = false;
        }
    }

    /**
     * Fourteenth step. Lab test report records changed since the saved time have their missing
     * page images uploaded. The rows go to insertUpdateAndGetLabTestReport.php, the reply is
     * merged on lab_test_report_id, and pages missing locally are downloaded. Then
     * syncHistoryInsertUpdate runs.
     */
    private void syncLabTestReportInsertUpdate(SyncResult result) throws IOException, JSONException, RemoteException, OperationApplicationException {
        String urlFinal = mBaseUrl + "insertUpdateAndGetLabTestReport.php";
        URL url = new URL(urlFinal);

        JSONObject jsonObject = new JSONObject();
        JSONArray message_list = new JSONArray();
        List<Uri> filepathList = new ArrayList<>();

        Cursor c = getContext().getContentResolver().query(
                CurePillboxContract.LabTestReportEntry.CONTENT_URI,
                null,
                "lab_test_report_sync_timestamp>?",
                new String[]{mPrefLastSyncTimestamp},
                null,
                null);

        while (c.moveToNext()) {
            JSONObject entry = LabTestReport.toJsonObject(c);
            message_list.put(entry);

            // The entry holds the lab_test_report_offline_pages column as an array of file names
            // when its text is a JSON array, as for insurance. Other text, such as the empty text
            // of a report that came without pages, has no pages to upload.
            JSONArray LabTestReportPage = entry.optJSONArray("lab_test_report_offline_pages");
            // lab_test_report_id names the record's folder under the lab test report directory,
            // both on the server and on the phone.
            String LabTestReportID = c.getString(c.getColumnIndex("lab_test_report_id"));

            if (LabTestReportPage != null && LabTestReportPage.length() > 0) {
                for (int i = 0; i < LabTestReportPage.length(); i++) {

                    String imagePath = String.valueOf(LabTestReportPage.getString(i));

                    // HEAD check per page; only the pages the server lacks are queued.
                    Boolean isExits = IsDownloadUrlExists(mBaseUrl + "upload/" + mPrefMemberID + "/" + TEST_REPORT_DIRECTORY + "/" + LabTestReportID + "/" + imagePath);
                    if (isExits == true) {
                        Log.e("Upload", "Alredy Exsiste");
                    } else {
                        String ImagePathWitouFile = Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).toString();
                        String fullPath = ImagePathWitouFile + "/" + MAIN_DIRECTORY_NAME + "/" + mPrefMemberID + "/" + TEST_REPORT_DIRECTORY + "/" + LabTestReportID + "/" + imagePath;
                        Uri Image = Uri.parse(fullPath);
                        filepathList.add(Image);
                    }
                }
            }
            // One upload request per record, holding that record's missing pages; clearing the
            // list keeps pages of different reports out of one request.
            if (filepathList.size() > 0) {
                String UploadPath = mPrefMemberID + "/" + TEST_REPORT_DIRECTORY + "/" + LabTestReportID;
                UploadFilesToServer(filepathList, UploadPath);
                filepathList.clear();
            }
        }
        c.close();
        JSONObject finalobject = new JSONObject();
        try {
            finalobject.put(PATIENT_ID, mPrefMemberID);
            finalobject.put(PATIENT_TOKEN, mPrefMemberToken);
            finalobject.put(LAST_SYNC_TIMESTAMP, mPrefLastSyncTimestamp);
            finalobject.put(INSERT_LAB_TEST_REPORT_LIST, message_list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("LabTestSqliteData:", "" + message_list.toString());


        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(finalobject.toString());
            writer.flush();
            writer.close();
            os.close();

            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder("");
                String line = "";
                while ((line = in.readLine()) != null) {
                    sb.append(line);
                    break;
                }
                in.close();
                Log.e("OutBuffer", sb.toString());

                try {
                    JSONObject outObject = new JSONObject(sb.toString());

                    CurePillboxContentValues curePillboxContentValues = new CurePillboxContentValues();
                    JSONArray outArray;
                    JSONObject jobj;
                    ContentValues contentValues;
                    if (outObject.has(GET_LAB_TEST_REPORT_LIST)) {
                        outArray = outObject.getJSONArray(GET_LAB_TEST_REPORT_LIST);
                        List<ContentValues> contentValuesList = new ArrayList<ContentValues>();
                        for (int i = 0; i < outArray.length(); i++) {
                            jobj = outArray.getJSONObject(i);
                            LabTestReport o = LabTestReport.toObject(jobj);
                            contentValues = curePillboxContentValues.LabTestReportInsertOrUpdate(o);
                            // Matched on lab_test_report_id; reports with no local row are
                            // inserted together after the loop.
                            int rows = getContext().getContentResolver().update(CurePillboxContract.LabTestReportEntry.CONTENT_URI, contentValues, "lab_test_report_id=?", new String[]{contentValues.getAsString("lab_test_report_id")});
                            if (rows == 0) {
                                contentValuesList.add(contentValues);
                            }

                            // Same page handling as for insurance: the text is parsed as a JSON
                            // array, and each page absent locally is downloaded into the report's
                            // folder.
                            if (jobj.optString("lab_test_report_offline_pages") != null && jobj.optString("lab_test_report_offline_pages").length() > 0) {
                                String LabtestReportpagestring = jobj.getString("lab_test_report_offline_pages");
                                String LabTestReportformId = jobj.getString("lab_test_report_id");
                                JSONArray LabtestReportPage = new JSONArray(LabtestReportpagestring);

                                for (int k = 0; k < LabtestReportPage.length(); k++) {
                                    String Imagepath = String.valueOf(LabtestReportPage.get(k));

                                    String fullPath = Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).toString() + "/" + MAIN_DIRECTORY_NAME + "/" + mPrefMemberID + "/" + TEST_REPORT_DIRECTORY + "/" + LabTestReportformId + "/" + Imagepath;
                                    File myPicDir = new File(fullPath);

                                    if (!myPicDir.exists()) {
                                        String DownloadPath = "upload/" + mPrefMemberID + "/" + TEST_REPORT_DIRECTORY + "/" + LabTestReportformId + "/" + Imagepath;
                                        String FolderPath = mPrefMemberID + "/" + TEST_REPORT_DIRECTORY + "/" + LabTestReportformId;
                                        DownloadFile(DownloadPath, FolderPath, Imagepath);
                                    }
                                }
                            }
                            Log.e("LabTestReportObj", jobj.toString());
                        }
                        ContentValues[] contentValuesArray = contentValuesList.toArray(new ContentValues[contentValuesList.size()]);
                        getContext().getContentResolver().bulkInsert(CurePillboxContract.LabTestReportEntry.CONTENT_URI, contentValuesArray);
                    }
                } catch (JSONException e) {
                    Log.e("Exception", e.toString());
                }

                syncHistoryInsertUpdate(result);

                if (mBackUpStatusFirstTime) {
                    SuccesCount += 1;
                    mIntent.putExtra(SYNC_STATUS, "" + SuccesCount);
                    mLocalBroadcastManager.sendBroadcast(mIntent);
                }
            } else {
                mStutus = false;
            }
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            mStutus = false;
        }
    }


    /**
     * Fifteenth step. Patient history rows go to insertUpdateAndGetHistory.php, history_details
     * from the reply is merged, and then syncCaregiverInsertUpdate, the last step, runs.
     */
    private void syncHistoryInsertUpdate(SyncResult result) throws IOException, JSONException, RemoteException, OperationApplicationException {
        String urlFinal = mBaseUrl + "insertUpdateAndGetHistory.php";
        URL url = new URL(urlFinal);

        JSONObject jsonObject = new JSONObject();
        JSONArray message_list = new JSONArray();
        List<Uri> filepathList = new ArrayList<Uri>();

        // Selected on history_sync_timestamp alone, with no patient_id filter.
        Cursor c = getContext().getContentResolver().query(
                CurePillboxContract.PatientHistoryEntry.CONTENT_URI,
                null,
                "history_sync_timestamp>?",
                new String[]{mPrefLastSyncTimestamp},
                null,
                null);

        while (c.moveToNext()) {
            JSONObject entry = PatientHistory.toJsonObject(c);
            message_list.put(entry);
        }
        c.close();
        JSONObject finalobject = new JSONObject();
        try {
            finalobject.put(PATIENT_ID, mPrefMemberID);
            finalobject.put(PATIENT_TOKEN, mPrefMemberToken);
            finalobject.put(LAST_SYNC_TIMESTAMP, mPrefLastSyncTimestamp);
            finalobject.put(INSERT_HISTORY_LIST, message_list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("HistorySqliteData:", "" + message_list.toString());


        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(finalobject.toString());
            writer.flush();
            writer.close();
            os.close();

            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder("");
                String line = "";
                while ((line = in.readLine()) != null) {
                    sb.append(line);
                    break;
                }
                in.close();
                Log.e("OutBuffer", sb.toString());

                try {
                    JSONObject outObject = new JSONObject(sb.toString());

                    CurePillboxContentValues curePillboxContentValues = new CurePillboxContentValues();
                    JSONArray outArray;
                    JSONObject jobj;
                    ContentValues contentValues;
                    if (outObject.has(GET_HISTORY_LIST)) {
                        outArray = outObject.getJSONArray(GET_HISTORY_LIST);
                        List<ContentValues> contentValuesList = new ArrayList<ContentValues>();
                        for (int i = 0; i < outArray.length(); i++) {
                            jobj = outArray.getJSONObject(i);
                            PatientHistory o = PatientHistory.toObject(jobj);
                            contentValues = curePillboxContentValues.PatientHistoryInsertOrUpdate(o);
                            // Matched on patient_id, so one reply object updates every local
                            // history row of that patient; several objects for one patient
                            // overwrite each other in reply order.
                            int rows = getContext().getContentResolver().update(CurePillboxContract.PatientHistoryEntry.CONTENT_URI, contentValues, "patient_id=?", new String[]{contentValues.getAsString("patient_id")});
                            if (rows == 0) {
                                contentValuesList.add(contentValues);
                            }
                            Log.e("HistoryObj", jobj.toString());
                        }
                        ContentValues[] contentValuesArray = contentValuesList.toArray(new ContentValues[contentValuesList.size()]);
                        getContext().getContentResolver().bulkInsert(CurePillboxContract.PatientHistoryEntry.CONTENT_URI, contentValuesArray);
                    }
                } catch (JSONException e) {
                    Log.e("Exception", e.toString());
                }

                syncCaregiverInsertUpdate(result);

                if (mBackUpStatusFirstTime) {
                    SuccesCount += 1;
                    mIntent.putExtra(SYNC_STATUS, "" + SuccesCount);
                    mLocalBroadcastManager.sendBroadcast(mIntent);
                }
            } else {
                mStutus = false;
            }
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            mStutus = false;
        }
    }

    /**
     * Sixteenth and last step: it calls no further step. Caregiver rows go to
     * insertUpdateAndGetCareGiver.php, and caregiver_details from the reply is merged on the phone
     * number.
     */
    private void syncCaregiverInsertUpdate(SyncResult result) throws IOException, JSONException, RemoteException, OperationApplicationException {
        String urlFinal = mBaseUrl + "insertUpdateAndGetCareGiver.php";
        URL url = new URL(urlFinal);

        JSONObject jsonObject = new JSONObject();
        JSONArray message_list = new JSONArray();
        List<Uri> filepathList = new ArrayList<>();

        filepathList.clear();

        String selection = "care_giver_sync_timestamp>?";

        Cursor c = getContext().getContentResolver().query(
                CurePillboxContract.CareGiverEntry.CONTENT_URI,
                null,
                selection,
                new String[]{mPrefLastSyncTimestamp},
                null,
                null);

        while (c.moveToNext()) {
            JSONObject entry = Caregiver.toJsonObject(c);
            message_list.put(entry);

        }
        c.close();
        JSONObject finalobject = new JSONObject();
        try {
            finalobject.put(PATIENT_ID, mPrefMemberID);
            finalobject.put(PATIENT_TOKEN, mPrefMemberToken);
            finalobject.put(LAST_SYNC_TIMESTAMP, mPrefLastSyncTimestamp);
            finalobject.put(INSERT_CAREGIVER_LIST, message_list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("NextOfKinSqlite", "" + message_list.toString());


        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(finalobject.toString());
            writer.flush();
            writer.close();
            os.close();

            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder("");
                String line = "";
                while ((line = in.readLine()) != null) {
                    sb.append(line);
                    break;
                }
                in.close();
                Log.e("OutBufferNextOfKin", sb.toString());

                try {
                    JSONObject outObject = new JSONObject(sb.toString());

                    CurePillboxContentValues curePillboxContentValues = new CurePillboxContentValues();
                    JSONArray outArray;
                    JSONObject jobj;
                    ContentValues contentValues;
                    if (outObject.has(GET_CAREGIVERLIST)) {
                        outArray = outObject.getJSONArray(GET_CAREGIVERLIST);
                        List<ContentValues> contentValuesList = new ArrayList<ContentValues>();
                        for (int i = 0; i < outArray.length(); i++) {

                            // JSON null entries are skipped instead of failing at getJSONObject,
                            // so one empty slot does not drop the remaining caregivers or the
                            // bulkInsert.
                            if (!outArray.isNull(i)) {
                                jobj = outArray.getJSONObject(i);

                                Caregiver o = Caregiver.toObject(jobj);

                                contentValues = curePillboxContentValues.CareGiverInsertOrUpdateValues(o);
                                // Caregivers are matched on care_giver_phone_number: a reply
                                // object whose number matches a local row updates that row even if
                                // its other fields differ.
                                int rows = getContext().getContentResolver().update(CurePillboxContract.CareGiverEntry.CONTENT_URI, contentValues, "care_giver_phone_number=?", new String[]{contentValues.getAsString("care_giver_phone_number")});
                                if (rows == 0) {
                                    contentValuesList.add(contentValues);
                                }
                                Log.e("NextOfKinobj", jobj.toString());
                            }

                        }
                        ContentValues[] contentValuesArray = contentValuesList.toArray(new ContentValues[contentValuesList.size()]);
                        getContext().getContentResolver().bulkInsert(CurePillboxContract.CareGiverEntry.CONTENT_URI, contentValuesArray);
                    }
                } catch (JSONException e) {
                    Log.e("Exception", e.toString());
                }

                // As the deepest step, it sends "1" when it succeeds, before any caller counts.
                if (mBackUpStatusFirstTime) {
                    SuccesCount += 1;
                    mIntent.putExtra(SYNC_STATUS, "" + SuccesCount);
                    mLocalBroadcastManager.sendBroadcast(mIntent);
                }
            } else {
                // A failure here still lets all fifteen earlier steps count, so the highest count
                // sent is 15 while mStutus ends false.
                mStutus = false;
            }
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            mStutus = false;
        }
    }

    //Download File From Server
    private void DownloadFile(String serverPath, final String FolderPath, final String FileName) {

        Boolean isExits = IsDownloadUrlExists(mBaseUrl + serverPath);

        if (isExits == true) {
            // No converter is added, and none is needed: Retrofit hands ResponseBody results over
            // unconverted.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(mBaseUrl)
                    .build();

            FileUploadDownloadService downloadService = retrofit.create(FileUploadDownloadService.class);
            Call<ResponseBody> call = downloadService.downloadFileFromUrlAsync(serverPath);
            // enqueue returns at once. Retrofit on Android delivers onResponse on the main thread,
            // so the disk write moves to an AsyncTask on the thread pool instead of running in the
            // callback.
            call.enqueue(new Callback<ResponseBody>() {
                @SuppressLint("StaticFieldLeak")
                @Override
                public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                    // Retrofit gives a null body for a non-2xx response, so such replies write
                    // nothing.
                    if (response.body() != null) {
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected Void doInBackground(Void... voids) {
                                // The body stream is read here on the background thread. The
                                // result is only logged, and the sync run never learns of it.
                                boolean writtenToDisk = writeResponseBodyToDisk(response.body(), FolderPath, FileName);
                                Log.e(TAG, "file download was a success? " + writtenToDisk);
                                return null;
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Network failures of the download are only logged; mStutus and the saved sync
                    // time are unaffected.
                    Log.e("Failure", "file download was a fail? ");
                }
            });
        } else {
            Log.e("URL ", "Not Found");
        }
    }

    //Downloadable File path write to sd card
    private boolean writeResponseBodyToDisk(ResponseBody body, String FolderPath, String FileName) {
        try {
            String ImagePath = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).toString();
            // baseDir is the root that every downloaded file must stay under, because FolderPath
            // and FileName come from server replies.
            File baseDir = new File(ImagePath + "/" + MAIN_DIRECTORY_NAME);
            File filepath = new File(ImagePath + "/" + MAIN_DIRECTORY_NAME + "/" + FolderPath + "/");
            File futureStudioIconFile = new File(filepath, FileName);

            // Rejects names that climb out of the root. Example: FileName "../../../../x.jpg" with
            // FolderPath "7/Insurance_Pictures/9" resolves to Pictures/x.jpg. That is outside
            // Pictures/CurePillBox, so false is returned and nothing is created or written.
            if (!isInsideDirectory(baseDir, futureStudioIconFile)) {
                Log.e("ImageException", "Invalid file path: " + FolderPath + "/" + FileName);
                return false;
            }

            // Creates the member, folder and record directories on the first download into them.
            if (!filepath.exists()) {
                filepath.mkdirs();
            }
            // An existing file of the same name is deleted before the new one is written.
            if (futureStudioIconFile.exists()) {
                futureStudioIconFile.delete();
            }

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // Copies in 4096-byte chunks. fileSize serves only the log line and is -1 when the
                // server sent no length.
                byte[] fileReader = new byte[4096];

                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    // read returns -1 at the end of the stream, which is the only exit from this
                    // loop.
                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    Log.d(TAG, "file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();

                // true means the whole stream was copied. The inner catch turns a read or write
                // error into false, and finally closes both streams on every path.
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }

        } catch (IOException e) {
            // Catches what canonical path resolution and the stream closes in finally can throw.
            Log.e("ImageException", "" + e);
            return false;
        }
    }

    //Whether a file lies within the given directory
    private static boolean isInsideDirectory(File baseDir, File file) throws IOException {
        // Canonical paths resolve "..", "." and symbolic links before the comparison. Appending
        // the separator keeps a sibling such as CurePillBoxOld, whose path begins with the same
        // letters, from counting as inside.
        String basePath = baseDir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }

    //Upload File to Server
    private void UploadFilesToServer(List<Uri> filepathList, String UploadPathString) {

        // Long timeouts for large image bodies: 5 minutes to connect, and 600 s, that is 10
        // minutes, for each read and write. A new client and a new Retrofit instance are built on
        // every call.
        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .connectTimeout(5, TimeUnit.MINUTES)
                .readTimeout(600, TimeUnit.SECONDS)
                .writeTimeout(600, TimeUnit.SECONDS)
                .build();

        // Shares the base URL with the step endpoints, so the upload service paths resolve against
        // the same server.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();


        List<MultipartBody.Part> multipartList = new ArrayList<MultipartBody.Part>();
        // create upload service client
        final FileUploadDownloadService service =
                retrofit.create(FileUploadDownloadService.class);

        // With a null list, or when every listed file is gone, the request still goes out with no
        // file parts and a size of "0".
        if (filepathList != null) {
            // create part for file (photo, document, video, etc.)
            for (int i = 0; i < filepathList.size(); i++) {
                // Parts are named image0, image1 and so on in list order, and Upload_Size carries
                // their number as text. Both must come from the same list. Example: three files
                // give parts image0 to image2 and a size of "3". A file gone from the phone is
                // left out; its row still syncs.
                if (new File(String.valueOf(filepathList.get(i))).exists()) {
                    multipartList.add(prepareFilePart
                            ("image" + multipartList.size(), filepathList.get(i)));
                }
            }
        }

        // text parts: upload folder and number of files
        RequestBody Upload_Path = createPartFromString(UploadPathString);
        RequestBody Upload_Size = createPartFromString("" + multipartList.size());

        // finally, execute the request
        Call<ResponseBody> call = service.uploadMultiple(Upload_Path, Upload_Size,
                multipartList);
        // Asynchronous: the calling step continues at once, and the outcome is only logged, so a
        // failed upload leaves mStutus and the saved sync time unaffected.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call,
                                   @NonNull Response<ResponseBody> response) {

                // isSuccessful is true for any 2xx status.
                if (response.isSuccessful()) {
                    Log.e(TAG, "Image Upload Sucess...");
                } else Log.e(TAG, "Somthing Wrong... ");
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call,
                                  @NonNull Throwable t) {
                Log.e(TAG, "Image Upload Faile... " + t.getMessage());
            }
        });
    }

    //Plain text multipart body
    @NonNull
    private RequestBody createPartFromString(String descriptionString) {
        // MultipartBody.FORM is multipart/form-data, used here as the content type of a plain text
        // part.
        return RequestBody.create(
                MultipartBody.FORM, descriptionString);
    }

    //Multipart file part from a local file path uri
    @NonNull
    private MultipartBody.Part prepareFilePart(String partName, Uri fileUri) {
        // fileUri was made with Uri.parse from a plain path, so String.valueOf gives that path
        // back. The file is registered with MediaStore to obtain a content uri whose MIME type the
        // resolver can report. The caller passes only files that exist; an unknown type ends in a
        // NullPointerException. That exception is unchecked and leaves the calling sync step
        // before its POST.
        Uri iconFileUri = getImageContentUri(getContext(), new File(String.valueOf(fileUri)));
        File file = FileUtils.getFile(getContext(), iconFileUri);

        RequestBody requestFile = RequestBody.
                create(MediaType.parse(Objects.requireNonNull(getContext().getContentResolver().
                        getType(iconFileUri))), file);

        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(
                partName, file.getName(), requestFile);
    }

    //MediaStore content uri of an image file, registering the file if it is not known yet
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        // Looks the file up in MediaStore by its absolute path in the DATA column, asking only for
        // the _ID.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            // Example: a match with _ID 42 gives EXTERNAL_CONTENT_URI with "/42" appended.
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // A file MediaStore does not know yet, but which exists on disk, is inserted with its
            // path as the only value, and the uri of the new entry is returned.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                // null only for a file that is neither known to MediaStore nor present on disk;
                // prepareFilePart receives only files that passed an exists check.
                return null;
            }
        }
    }

    //checkImageURLExite
    public static boolean IsDownloadUrlExists(String url) {
        boolean exists = false;
        try {
            // setFollowRedirects is a static switch for every HttpURLConnection made afterwards in
            // the process, not only this one. With it off, a redirect comes back as a 3xx code and
            // so reads as missing.
            HttpURLConnection.setFollowRedirects(false);
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            // HEAD asks for the status without the body, so a check costs no image download.
            con.setRequestMethod("HEAD");
            // Only exactly 200 means present; every other status gives false.
            if (con.getResponseCode() == HttpURLConnection.HTTP_OK)
                exists = true;

            return exists;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a malformed url or no network, reads as absent. An upload check
            // then queues the file, and a download check skips the download.
            return false;
        }
    }


    //    Convert current time to gmt format
    private Timestamp ConvertToGMTFormate() {
        final Date currentTime = new Date();
        // The pattern has no zone and no milliseconds, so the text is the UTC wall-clock time to
        // the second.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The Date(String) constructor reads that text in the phone's default time zone. Example:
        // at 08:30:00 UTC on a phone set to UTC+2, the text says 08:30:00, and the resulting Date
        // is 08:30:00 local time, two hours before the real instant.
        Date currentDate = new Date(sdf.format(currentTime));
        // Timestamp's text form, which onPerformSync saves, shows local wall time with a fraction.
        // The saved text therefore reads as the UTC time, such as yyyy-mm-dd 08:30:00.0, and the
        // row selections compare it with the *_sync_timestamp columns.
        return new Timestamp(currentDate.getTime());
    }
}
