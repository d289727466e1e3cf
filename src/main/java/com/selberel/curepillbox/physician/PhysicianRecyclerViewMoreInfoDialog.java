/*
 * Builds and immediately shows a dialog with a physician's email, clinic and hospital contact
 * details, hiding each section whose key value is null or empty. The constructor does all the
 * work: createDialog shows the dialog, binds its views, fills them and sets which sections and
 * dividers are visible. The same object then serves as the click listener for the two call icons,
 * and onClick reads the phone number back out of the dialog's text fields to start a call.
 */
package com.selberel.curepillbox.physician;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selberel.atregroup.curepillboxdata.model.Physician;
import com.selberel.curepillbox.R;

public class PhysicianRecyclerViewMoreInfoDialog implements View.OnClickListener {

    private Context mContext;
    private Physician physicianObj;
    private MaterialDialog mMaterialDialog;
    private LinearLayout layPhysicianEmailDialog;
    private LinearLayout layPhysicianDialogClinic;
    private LinearLayout layPhysicianDialogHospital;
    private TextView viewPhysicianDialogDivider;
    private TextView viewPhysicianDialogEmailDivider;
    /**
     * These text fields are filled from the physician, and onClick reads the phone numbers from
     * them rather than from physicianObj.
     */
    private TextInputEditText mPhysicianEmail;
    private TextInputEditText mClinicPhoneNo;
    private TextInputEditText mClinicAddress;
    private TextInputEditText mHospitalPhoneNo;
    private TextInputEditText mHospitalAddress;
    private ImageView mImgClinicCall;
    private ImageView mImgHospitalCall;

    /**
     * Creating an instance shows the dialog at once, so callers need no separate show call.
     */
    public PhysicianRecyclerViewMoreInfoDialog(Context mContext, Physician physicianObj) {
        this.mContext = mContext;
        this.physicianObj = physicianObj;
        createDialog();
    }

    private void createDialog() {
        // show() runs before the views are looked up, because the custom view is taken from the
        // dialog that show returns.
        mMaterialDialog = new MaterialDialog.Builder(mContext)
                .title("More Info")
                .customView(R.layout.lay_physician_moreinfo_dialog, true)
                .positiveText("OK")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    // The positive callback adds no action of its own.
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                })
                .show();
        View customView = mMaterialDialog.getCustomView();
        if (customView != null) {
            layPhysicianEmailDialog=customView.findViewById(R.id.lay_physician_email_dialog_1);
            layPhysicianDialogClinic= customView.findViewById(R.id.lay_physician_dialog_clinic);
            layPhysicianDialogHospital=customView.findViewById(R.id.lay_physician_dialog_hospital);
            viewPhysicianDialogEmailDivider=customView.findViewById(R.id.view_physician_dialog_email_divider);
            viewPhysicianDialogDivider= customView.findViewById(R.id.view_physician_dialog_divider);
            mPhysicianEmail = customView.findViewById(R.id.edt_physician_dialog_email);
            mClinicPhoneNo = customView.findViewById(R.id.edt_doctor_dialog_clinic_no);
            mClinicAddress = customView.findViewById(R.id.edt_doctor_dialog_clinic_add);
            mHospitalPhoneNo = customView.findViewById(R.id.edt_doctor_dialog_hospital_no);
            mHospitalAddress = customView.findViewById(R.id.edt_doctor_dialog_hospital_add);
            mImgClinicCall = customView.findViewById(R.id.imgClinicCall);
            mImgHospitalCall = customView.findViewById(R.id.imgHospitalCall);
            // Both icons share this listener, and onClick tells them apart by view id.
            mImgHospitalCall.setOnClickListener(this);
            mImgClinicCall.setOnClickListener(this);
        }

        // A null email and an empty email are treated alike, and either one hides the email
        // section.
        if(physicianObj.getPhysicianEmail()!=null && physicianObj.getPhysicianEmail().length()>0){
            mPhysicianEmail.setText(physicianObj.getPhysicianEmail());
        } else  {
            layPhysicianEmailDialog.setVisibility(View.GONE);
        }
        // The clinic phone alone decides the clinic block, and the address is filled only when the
        // phone is present. For example, an empty phone with an address set gives a hidden clinic
        // block and a hidden email divider.
        if(physicianObj.getPhysicianOfficePhone()!=null && physicianObj.getPhysicianOfficePhone().length()>0 ){
            mClinicPhoneNo.setText(physicianObj.getPhysicianOfficePhone());
            mClinicAddress.setText(physicianObj.getPhysicianOfficeAddressString());
        } else {
            viewPhysicianDialogEmailDivider.setVisibility(View.GONE);
            layPhysicianDialogClinic.setVisibility(View.GONE);
        }
        if(physicianObj.getPhysicianHospitalPhone()!=null && physicianObj.getPhysicianHospitalPhone().length()>0){
            // This restores the divider that the clinic branch may have hidden, so it separates a
            // non-empty email from the hospital block.
            if(physicianObj.getPhysicianEmail()!=null && physicianObj.getPhysicianEmail().length()>0)
                viewPhysicianDialogEmailDivider.setVisibility(View.VISIBLE);
            mHospitalPhoneNo.setText(physicianObj.getPhysicianHospitalPhone());
            mHospitalAddress.setText(physicianObj.getPhysicianHospitalAddressString());
        } else {
            // With no hospital phone, the hospital block and its divider are hidden. For example,
            // a physician with an email and a clinic but no hospital shows only those two
            // sections.
            viewPhysicianDialogDivider.setVisibility(View.GONE);
            layPhysicianDialogHospital.setVisibility(View.GONE);
        }


    }

    // Places a direct call to the clinic or hospital number, only below API 26 and when CALL_PHONE is granted
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.imgClinicCall) {
            if (Build.VERSION.SDK_INT < 26) {
                // The number comes from the field's current text, not from physicianObj, so a
                // field holding 5551234 gives tel:5551234.
                String posted_by = "tel:" + mClinicPhoneNo.getText().toString();
                // Without CALL_PHONE the click does nothing, and no permission request is made
                // here.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(posted_by));
                // NEW_TASK lets the call start from a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        } else if(v.getId()==R.id.imgHospitalCall) {
            if (Build.VERSION.SDK_INT < 26) {
                // The hospital branch mirrors the clinic branch but uses the hospital phone field.
                String posted_by = "tel:" + mHospitalPhoneNo.getText().toString();
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(posted_by));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        }

    }
}
