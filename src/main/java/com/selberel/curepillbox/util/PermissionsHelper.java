/*
 * Asks the user for Android runtime permissions from an activity or a fragment and falls back to
 * the app's system settings page when the user has blocked the prompt. SinglePermission and
 * AllPermissions check the current grant state through the stored activity. When a permission is
 * missing, they either request it straight away or first show an explanatory dialog whose Allow
 * button makes the request. The request codes it sends come back through onRequestPermission,
 * which the caller must feed with the activity's or fragment's permission results. On a denial
 * with no rationale left to show, onRequestPermission opens a dialog leading to the app details
 * screen.
 */
package com.selberel.curepillbox.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.selberel.curepillbox.R;

public class PermissionsHelper {


    /**
     * Used for every grant check, rationale query, dialog and resource lookup, including the
     * fragment overloads, so it must be non-null before any method is called.
     */
    Activity activity;
    /**
     * Request codes let onRequestPermission tell a one-permission request (101) from a batch
     * request (102); they must stay distinct.
     */
    private static final int SINGLE_PERMISSION = 101;
    private static final int ALL_PERMISSION = 102;
    /**
     * Request code passed to startActivityForResult when the settings screen is opened; nothing in
     * this class reads its result.
     */
    private static final int REQUEST_PERMISSION_SETTING = 210;

    public PermissionsHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns true only when the permission is already granted or the device runs below API 23,
     * where permissions are granted at install time. Otherwise it starts a request or a rationale
     * dialog and returns false at once, because the user's answer arrives later through the
     * permission callback.
     */
    public boolean SinglePermission(String requestedPermission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = activity.getPackageManager().checkPermission(requestedPermission, activity.getPackageName());
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                String[] permission = new String[1];
                permission[0] = requestedPermission;
                // The system returns true here after an earlier denial without "don't ask again",
                // so the user first sees an explanation; on a first request it returns false and
                // the system prompt appears directly.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, requestedPermission)) {
                    singlepermissionRequestDialog(requestedPermission);
                } else {
                    activity.requestPermissions(permission, SINGLE_PERMISSION);
                }

                return false;
            } else {

                return true;
            }
        } else {
            return true;
        }

    }

    /**
     * Same flow as the activity version, but the request goes through the fragment so the result
     * is delivered to the fragment's permission callback; the grant check and rationale query
     * still use the activity.
     */
    public boolean SinglePermission(String requestedPermission,Fragment fragment) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = activity.getPackageManager().checkPermission(requestedPermission, activity.getPackageName());
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                String[] permission = new String[1];
                permission[0] = requestedPermission;
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, requestedPermission)) {
                    singlepermissionRequestDialog(requestedPermission,fragment);
                } else {
                    // Fragment.requestPermissions routes the answer to this fragment rather than
                    // to the host activity.
                    fragment.requestPermissions(permission, SINGLE_PERMISSION);
                }

                return false;
            } else {

                return true;
            }
        } else {
            return true;
        }

    }

    /**
     * Builds a label for one permission by the first keyword it contains, in the order below, so
     * only one label is ever chosen; for example "android.permission.CALL_PHONE" matches "PHONE"
     * and gives "Phone".
     */
    private void singlepermissionRequestDialog(final String requestedPermission) {

        // Kept when no keyword matches, so the title then reads "Need a Permission".
        String permissionName = "a";
        if (requestedPermission.contains("CALENDAR")) {
            permissionName = "Calendar";
        } else if (requestedPermission.contains("CAMERA")) {
            permissionName = "Camera";
        } else if (requestedPermission.contains("CONTACTS") || requestedPermission.contains("ACCOUNTS")) {
            permissionName = "Contacts";
        } else if (requestedPermission.contains("LOCATION")) {
            permissionName = "Location";
        } else if (requestedPermission.contains("AUDIO") || requestedPermission.contains("MICROPHONE")) {
            permissionName = "Audio";
        } else if (requestedPermission.contains("PHONE") || requestedPermission.contains("CALL")) {
            permissionName = "Phone";
        } else if (requestedPermission.contains("SENSORS")) {
            permissionName = "Sensor";
        } else if (requestedPermission.contains("SMS") || requestedPermission.contains("MMS")) {
            permissionName = "SMS";
        } else if (requestedPermission.contains("STORAGE")) {
            permissionName = "Storage";
        }

        // The dialog cannot be dismissed by back or outside touch, so the user must press ALLOW or
        // DENY.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle("Need " + permissionName + " Permission");
        alertDialogBuilder
                .setMessage(activity.getResources().getString(R.string.app_name) + " needs " + permissionName + " Permission for some features")
                .setCancelable(false)
                .setPositiveButton("ALLOW", new DialogInterface.OnClickListener() {
                    // This listener runs only from a dialog shown on the API 23+ branch, which is
                    // why the API annotation holds.
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // Asks again with the same request code, so the answer is handled by the
                        // single-permission branch of onRequestPermission.
                        activity.requestPermissions(new String[]{requestedPermission}, SINGLE_PERMISSION);
                    }
                });
        // DENY only closes the dialog; no request is made, so no callback and no settings dialog
        // follow.
        alertDialogBuilder.setNegativeButton("DENY", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        alertDialogBuilder.show();


    }

    /**
     * Same labelling and dialog as the activity version; only the ALLOW button differs by
     * requesting through the fragment.
     */
    private void singlepermissionRequestDialog(final String requestedPermission,Fragment fragment) {

        String permissionName = "a";
        if (requestedPermission.contains("CALENDAR")) {
            permissionName = "Calendar";
        } else if (requestedPermission.contains("CAMERA")) {
            permissionName = "Camera";
        } else if (requestedPermission.contains("CONTACTS") || requestedPermission.contains("ACCOUNTS")) {
            permissionName = "Contacts";
        } else if (requestedPermission.contains("LOCATION")) {
            permissionName = "Location";
        } else if (requestedPermission.contains("AUDIO") || requestedPermission.contains("MICROPHONE")) {
            permissionName = "Audio";
        } else if (requestedPermission.contains("PHONE") || requestedPermission.contains("CALL")) {
            permissionName = "Phone";
        } else if (requestedPermission.contains("SENSORS")) {
            permissionName = "Sensor";
        } else if (requestedPermission.contains("SMS") || requestedPermission.contains("MMS")) {
            permissionName = "SMS";
        } else if (requestedPermission.contains("STORAGE")) {
            permissionName = "Storage";
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle("Need " + permissionName + " Permission");
        alertDialogBuilder
                .setMessage(activity.getResources().getString(R.string.app_name) + " needs " + permissionName + " Permission for some features")
                .setCancelable(false)
                .setPositiveButton("ALLOW", new DialogInterface.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // The fragment is captured by the listener, so the request is made on
                        // whatever fragment was passed in when the dialog was built.
                        fragment.requestPermissions(new String[]{requestedPermission}, SINGLE_PERMISSION);
                    }
                });
        alertDialogBuilder.setNegativeButton("DENY", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        alertDialogBuilder.show();


    }


    /**
     * Returns true as soon as one permission is not granted and stops looking; returns false when
     * all are granted or the array is empty.
     */
    public boolean checkPermission(String[] permissions) {
        boolean isNeedToShowRequestPermission = false;
        for (int i = 0; i < permissions.length; i++) {
            int permissioncheck = activity.getPackageManager().checkPermission(permissions[i], activity.getPackageName());
            if (permissioncheck != PackageManager.PERMISSION_GRANTED) {
                isNeedToShowRequestPermission = true;
                break;
            }
        }
        return isNeedToShowRequestPermission;

    }

    /**
     * Unlike the array overload, this returns true when the single permission is granted.
     */
    public boolean checkPermission(String permission) {
        int permissioncheck = activity.getPackageManager().checkPermission(permission, activity.getPackageName());
        return permissioncheck == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True if at least one permission in the array would show a rationale, that is, at least one
     * was denied earlier without being blocked.
     */
    private boolean showRequestPermission(String[] permissions) {

        for (int i = 0; i < permissions.length; i++) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                return true;
            }
        }

        return false;
    }

    /**
     * Does nothing below API 23 or when everything is already granted; it has no return value, so
     * callers learn the outcome only through the permission callback.
     */
    public void AllPermissions(String[] permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // The whole array is passed on, so already granted permissions are requested again
            // along with the missing ones.
            if (checkPermission(permissions)) {
                if (showRequestPermission(permissions)) {
                    AllpermissionRequestDialog(permissions);
                } else {
                    // Guards the request against an empty array.
                    if(permissions.length > 0) {
                        activity.requestPermissions(permissions, ALL_PERMISSION);
                    }
                }


            }
        }
    }

    /**
     * Batch flow for a fragment: the grant and rationale checks use the activity, while the
     * request goes through the fragment so it receives the result.
     */
    public void AllPermissions(String[] permissions,Fragment fragment) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (checkPermission(permissions)) {
                if (showRequestPermission(permissions)) {
                    AllpermissionRequestDialog(permissions,fragment);
                } else {
                    if(permissions.length > 0) {
                        fragment.requestPermissions(permissions, ALL_PERMISSION);
                    }
                }


            }
        }
    }

    /**
     * Builds one combined dialog for a batch of permissions before requesting them all with
     * ALL_PERMISSION.
     */
    private void AllpermissionRequestDialog(final String[] permissions) {

        String permissionName = "";

        // Each check is a separate if, so one permission string can add more than one label and
        // two permissions of one group add the same label twice.
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].contains("CALENDAR")) {
                permissionName = permissionName + " " + "Calendar,";
            }
            if (permissions[i].contains("CAMERA")) {
                permissionName = permissionName + " " + "Camera,";
            }
            if (permissions[i].contains("CONTACTS") || permissions[i].contains("ACCOUNTS")) {
                permissionName = permissionName + " " + "Contacts,";
            }
            if (permissions[i].contains("LOCATION")) {
                permissionName = permissionName + " " + "Location,";
            }
            if (permissions[i].contains("AUDIO") || permissions[i].contains("MICROPHONE")) {
                permissionName = permissionName + " " + "Audio,";
            }
            if (permissions[i].contains("PHONE") || permissions[i].contains("CALL")) {
                permissionName = permissionName + " " + "Phone,";
            }
            if (permissions[i].contains("SENSORS")) {
                permissionName = permissionName + " " + "Sensor,";
            }
            if (permissions[i].contains("SMS") || permissions[i].contains("MMS")) {
                permissionName = permissionName + " " + "SMS,";
            }
            if (permissions[i].contains("STORAGE")) {
                permissionName = permissionName + " " + "Storage,";
            }
        }

        // Drops the trailing comma; for CAMERA and READ_CONTACTS the text " Camera, Contacts,"
        // becomes " Camera, Contacts", and the message reads "needs  Camera, Contacts Permission".
        if (permissions.length > 0) {
            permissionName = permissionName.substring(0, permissionName.length() - 1);
        }


        // Non-cancelable, so the user must pick Allow or DENY.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle("Need Permission");
        alertDialogBuilder
                .setMessage(activity.getResources().getString(R.string.app_name) + " needs " + permissionName + " Permission for some features")
                .setCancelable(false)
                .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                    @TargetApi(Build.VERSION_CODES.M)
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // The array captured when the dialog was built is requested, regardless of
                        // what was granted meanwhile.
                        if (permissions.length > 0) {
                            activity.requestPermissions(permissions, ALL_PERMISSION);
                        }

                    }
                });
        alertDialogBuilder.setNegativeButton("DENY", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        alertDialogBuilder.show();


    }

    /**
     * Fragment version of the batch dialog; labelling is the same, and Allow requests through the
     * fragment.
     */
    private void AllpermissionRequestDialog(final String[] permissions,final Fragment fragment) {

        String permissionName = "";

        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].contains("CALENDAR")) {
                permissionName = permissionName + " " + "Calendar,";
            }
            if (permissions[i].contains("CAMERA")) {
                permissionName = permissionName + " " + "Camera,";
            }
            if (permissions[i].contains("CONTACTS") || permissions[i].contains("ACCOUNTS")) {
                permissionName = permissionName + " " + "Contacts,";
            }
            if (permissions[i].contains("LOCATION")) {
                permissionName = permissionName + " " + "Location,";
            }
            if (permissions[i].contains("AUDIO") || permissions[i].contains("MICROPHONE")) {
                permissionName = permissionName + " " + "Audio,";
            }
            if (permissions[i].contains("PHONE") || permissions[i].contains("CALL")) {
                permissionName = permissionName + " " + "Phone,";
            }
            if (permissions[i].contains("SENSORS")) {
                permissionName = permissionName + " " + "Sensor,";
            }
            if (permissions[i].contains("SMS") || permissions[i].contains("MMS")) {
                permissionName = permissionName + " " + "SMS,";
            }
            if (permissions[i].contains("STORAGE")) {
                permissionName = permissionName + " " + "Storage,";
            }
        }

        if (permissions.length > 0) {
            permissionName = permissionName.substring(0, permissionName.length() - 1);
        }


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle("Need Permission");
        alertDialogBuilder
                .setMessage(activity.getResources().getString(R.string.app_name) + " needs " + permissionName + " Permission for some features")
                .setCancelable(false)
                .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                    @TargetApi(Build.VERSION_CODES.M)
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        if (permissions.length > 0) {
                            // The fragment must still be attached when the button is pressed for
                            // its request to be delivered.
                            fragment.requestPermissions(permissions, ALL_PERMISSION);
                        }

                    }
                });
        alertDialogBuilder.setNegativeButton("DENY", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        alertDialogBuilder.show();


    }

    /**
     * Shown when a batch request was denied and no rationale remains, sending the user to the
     * app's system details screen to grant access by hand.
     */
    private void permissionGotoSettingDialog(String[] permissions) {
        String permissionName = "";

        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].contains("CALENDAR")) {
                permissionName = permissionName + " " + "Calendar,";
            }
            if (permissions[i].contains("CAMERA")) {
                permissionName = permissionName + " " + "Camera,";
            }
            if (permissions[i].contains("CONTACTS") || permissions[i].contains("ACCOUNTS")) {
                permissionName = permissionName + " " + "Contacts,";
            }
            if (permissions[i].contains("LOCATION")) {
                permissionName = permissionName + " " + "Location,";
            }
            if (permissions[i].contains("AUDIO") || permissions[i].contains("MICROPHONE")) {
                permissionName = permissionName + " " + "Audio,";
            }
            if (permissions[i].contains("PHONE") || permissions[i].contains("CALL")) {
                permissionName = permissionName + " " + "Phone,";
            }
            if (permissions[i].contains("SENSORS")) {
                permissionName = permissionName + " " + "Sensor,";
            }
            if (permissions[i].contains("SMS") || permissions[i].contains("MMS")) {
                permissionName = permissionName + " " + "SMS,";
            }
            if (permissions[i].contains("STORAGE")) {
                permissionName = permissionName + " " + "Storage,";
            }
        }

        // Swaps the last comma for a full stop, so the message ends "access to Camera, Contacts."
        if (permissions.length > 0) {
            permissionName = permissionName.substring(0, permissionName.length() - 1) + ".";
        }


        // Only a positive button is set and the dialog is non-cancelable, so leaving it always
        // opens the settings screen.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle("Grant access");
        alertDialogBuilder
                .setMessage("Change permissions in your devices app settings. Give " + activity.getResources().getString(R.string.app_name) + " access to" + permissionName)
                .setCancelable(false)
                .setPositiveButton("UPDATE PERMISSIONS", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                        // ACTION_APPLICATION_DETAILS_SETTINGS with a "package" URI of this app's
                        // package name opens this app's own details page.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent.setData(uri);
                        activity.startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
                        // The toast text is fixed and does not change with the permissions passed
                        // in.
                        Toast.makeText(activity, "Go to Permissions to Grant Phone", Toast.LENGTH_LONG).show();
                    }
                });
        alertDialogBuilder.show();


    }

    /**
     * Single-permission form of the settings dialog; labels end in a full stop and the text starts
     * from one space.
     */
    private void permissionGotoSettingDialog(String permission) {
        // With the appended " Camera." this gives "  Camera.", so the message reads "access to
        // Camera."
        String permissionName = " ";

        if (permission.contains("CALENDAR")) {
            permissionName = permissionName + " " + "Calendar.";
        }
        if (permission.contains("CAMERA")) {
            permissionName = permissionName + " " + "Camera.";
        }
        if (permission.contains("CONTACTS") || permission.contains("ACCOUNTS")) {
            permissionName = permissionName + " " + "Contacts.";
        }
        if (permission.contains("LOCATION")) {
            permissionName = permissionName + " " + "Location.";
        }
        if (permission.contains("AUDIO") || permission.contains("MICROPHONE")) {
            permissionName = permissionName + " " + "Audio.";
        }
        if (permission.contains("PHONE") || permission.contains("CALL")) {
            permissionName = permissionName + " " + "Phone.";
        }
        if (permission.contains("SENSORS")) {
            permissionName = permissionName + " " + "Sensor.";
        }
        if (permission.contains("SMS") || permission.contains("MMS")) {
            permissionName = permissionName + " " + "SMS.";
        }
        if (permission.contains("STORAGE")) {
            permissionName = permissionName + " " + "Storage.";
        }


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle("Grant access");
        alertDialogBuilder
                .setMessage("Change permissions in your devices app settings. Give " + activity.getResources().getString(R.string.app_name) + " access to" + permissionName)
                .setCancelable(false)
                .setPositiveButton("UPDATE PERMISSIONS", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent.setData(uri);
                        activity.startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
                        Toast.makeText(activity, "Go to Permissions to Grant Phone", Toast.LENGTH_LONG).show();
                    }
                });
        alertDialogBuilder.show();


    }


    /**
     * Expects the arguments of an onRequestPermissionsResult call; results with any other request
     * code are ignored.
     */
    public void onRequestPermission(int requestcode, String[] permissions, int[] grantResult) {


        // Only the first entry is examined, matching SinglePermission, which always sends one
        // permission; empty arrays skip the branch.
        if (requestcode == SINGLE_PERMISSION && grantResult.length > 0 && permissions.length > 0) {
            int grantResults = grantResult[0];
            if (grantResults != PackageManager.PERMISSION_GRANTED) {
                // After a denial, a false rationale flag means the user chose not to be asked
                // again, so the prompt cannot appear and settings are the only route.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])) {
                    permissionGotoSettingDialog(permissions[0]);
                }

            }

        }

        if (requestcode == ALL_PERMISSION) {
            // Ensures at most one settings dialog per callback even when several permissions were
            // denied.
            boolean isgotoSettings = false;
            for (int i = 0; i < permissions.length; i++) {
                // grantResult is read at the same index as permissions, so both arrays must have
                // at least the same length.
                int grantResults = grantResult[i];
                if (grantResults == PackageManager.PERMISSION_DENIED) {
                    // The rationale check covers the whole array: the settings dialog appears only
                    // when no permission in the batch would show a rationale.
                    if (!showRequestPermission(permissions)) {
                        if (!isgotoSettings) {
                            permissionGotoSettingDialog(permissions);
                            isgotoSettings = true;
                        }

                    }

                }
            }
        }
    }


}
