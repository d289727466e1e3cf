/*
 * Shows a "More Info" dialog for one NextOfKin as soon as an instance is constructed. The
 * constructor stores the context and the record, then calls createDialog, which builds and shows a
 * MaterialDialog with a custom layout. It then fills the name and phone fields from the record.
 * Views are looked up only when the dialog has a custom view, and the fields are filled only when
 * the record has a first name that is not empty.
 */
package com.selberel.curepillbox.nextofkin;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TextInputEditText;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selberel.atregroup.curepillboxdata.model.NextOfKin;
import com.selberel.curepillbox.R;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class NextofkinViewMoreInfoDialog {

    private Context mContext;
    private MaterialDialog mMaterialDialog;
    private LinearLayout layNextofkinDialog;
    private LinearLayout layNextofkinview;
    private TextView viewNextofkinDialogDetailsDivider;
    private TextView viewNextofkinDialogDivider;
    String output;
    Long phoneTimeUTC;
    String inputString;
    String patternString;
    String zdt;
    int  columnIndex;
    String dateTime;
    String currentDateTime;
    Cursor cursor ;



    private TextInputEditText mNextofkinName;
    private TextInputEditText mNextofkinPhoneNumber;
    private TextInputEditText mNextofkinDate;

    private NextOfKin NextOfkinObj;


    /**
     * Building the object shows the dialog at once, since there is no separate show call, so the
     * context must be one that can host a dialog.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public NextofkinViewMoreInfoDialog(Context mContext, NextOfKin NextofkinObj) {
        this.mContext = mContext;
        this.NextOfkinObj = NextofkinObj;

        createDialog();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createDialog() {
        // show() both builds and displays the dialog, which has to happen before its custom view
        // can be read below.
        mMaterialDialog = new MaterialDialog.Builder(mContext)
                .title("More Info")
                .customView(R.layout.lay_nextofkin_moreinfo_dialog, true)
                .positiveColorRes(R.color.secondaryColor)
                .positiveText("OK")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();

        View view = mMaterialDialog.getCustomView();

        if (view != null) {
            layNextofkinDialog = view.findViewById(R.id.lay_Nextofkin_dialog_one);
           layNextofkinview= view.findViewById(R.id.lay_nextofkin_dialog);
            viewNextofkinDialogDetailsDivider = view.findViewById(R.id.view_Nextofkin_dialog_deatils_divider);
            viewNextofkinDialogDivider = view.findViewById(R.id.view_Nextofkin_dialog_divider);

            mNextofkinName = view.findViewById(R.id.edt_Nextofkin_Name);
            mNextofkinPhoneNumber = view.findViewById(R.id.edt_Nextofkin_dialog_PhoneNumber);
            mNextofkinDate = view.findViewById(R.id.edt_Nextofkin_dialog_Date);
        }

        // With no first name, both fields stay blank, even when a phone number exists.
        if (NextOfkinObj.getKinFirstName() != null && NextOfkinObj.getKinFirstName().length() > 0) {

            mNextofkinName.setText(NextOfkinObj.getKinFirstName().toString());
            mNextofkinPhoneNumber.setText(NextOfkinObj.getKinPhoneNo());

            TimeZone tzone = TimeZone.getDefault();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Timestamp timestamp = new Timestamp(System.currentTimeMillis());
            int offset = tzone.getRawOffset();
            formatter.setTimeZone(TimeZone.getTimeZone(String.valueOf(NextOfkinObj.getTimeStamp())));


            Calendar cal = Calendar.getInstance();
            // Logs the record's timestamp at error level.
            Log.e("Shows the vale/**/"+"",""+NextOfkinObj.getTimeStamp());

        }
    }


    /**
     * Formats epoch milliseconds in the device's zone as day/month/year with a 12-hour clock; for
     * example, 0 prints as "01/01/1970 12:00 AM" in an English locale on UTC.
     */
    private String getDate(long timeStamp) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
        Date netDate = (new Date(timeStamp));
        return "" + sdf.format(netDate);
    }

}
