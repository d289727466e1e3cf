/*
 * Builds and shows a dialog with one Pharmacy's address, telephone, web link and email copied into
 * text fields. It places a phone call to the number in the phone field when the call icon is
 * tapped. The constructor does all the work: createDialog shows the dialog, looks up the fields,
 * makes this object the icon's click listener, then fills the fields. onClick reads the phone
 * field at tap time, so it dials whatever text the field holds then.
 */
package com.selberel.curepillbox.pharmacy;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selberel.atregroup.curepillboxdata.model.Pharmacy;
import com.selberel.curepillbox.R;

 public class PharmacyRecyclerViewMoreInfoDialog implements  View.OnClickListener {
        private Context mContext;
        private Pharmacy pharmacyObj;
        private MaterialDialog mMaterialDialog;
        private ImageView mImgPharmacyCall;

        private TextInputEditText mPharmacyEmail;
        private TextInputEditText mPhamacyAddress;
        private TextInputEditText mPharmacyPhoneNo;
        private TextInputEditText mPharmacyWebLink;

        public PharmacyRecyclerViewMoreInfoDialog(Context context, Pharmacy pharmacyObject){
                this.mContext = context;
                this.pharmacyObj = pharmacyObject;
                // createDialog reads mContext and pharmacyObj, so both must be assigned before
                // this call.
                createDialog();

        }



        private void createDialog(){
                mMaterialDialog = new MaterialDialog.Builder(mContext)
                        .title("More Info")
                        .customView(R.layout.lay_pharmacy_moreinfo_dialog, true)
                        .positiveText("OK")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                }
                        })
                        .show();

                // The custom view is read after show(), because the layout passed to customView is
                // inflated by the builder.
                View dialogView = mMaterialDialog.getCustomView();
                if (dialogView != null) {
                        mPharmacyEmail = (TextInputEditText) dialogView.findViewById(R.id.edt_dialog_Email_Add);
                        mPharmacyPhoneNo = (TextInputEditText) dialogView.findViewById(R.id.edt_dialog_Pharmacy_Phone_Number);
                        mPhamacyAddress = (TextInputEditText) dialogView.findViewById(R.id.edt_dialog_Pharmacy_Address);
                        mPharmacyWebLink = (TextInputEditText) dialogView.findViewById(R.id.edt_dialog_Website_link);
                        mImgPharmacyCall = (ImageView) dialogView.findViewById(R.id.imgPharmacyCall);
                        // This object handles the icon's taps, and onClick picks the action by
                        // view id.
                        mImgPharmacyCall.setOnClickListener(this);

                }

                // Each field is filled independently when its value is non-empty:
                // address, phone, web link and email.
                if (pharmacyObj.getPharmacyAddressString() != null && pharmacyObj.getPharmacyAddressString().length() > 0){
                        mPhamacyAddress.setText(pharmacyObj.getPharmacyAddressString());
                        Log.e("EMail","" + pharmacyObj.getPharmacyEmail());
                }

                if (pharmacyObj.getPharmacyTelephone() != null && pharmacyObj.getPharmacyTelephone().length() > 0) {
                        mPharmacyPhoneNo.setText(pharmacyObj.getPharmacyTelephone());
                }

                if (pharmacyObj.getPharmacyWeblink() != null && pharmacyObj.getPharmacyWeblink().length() > 0){
                        mPharmacyWebLink.setText(pharmacyObj.getPharmacyWeblink());
                }

                if (pharmacyObj.getPharmacyEmail() != null && pharmacyObj.getPharmacyEmail().length() > 0){
                        mPharmacyEmail.setText(pharmacyObj.getPharmacyEmail());

                }
        }


        @Override
        public void onClick(View v) {

                switch (v.getId()){
                        case R.id.imgPharmacyCall:
                                // The URI comes from the field's text at tap time. For example,
                                // "12345" becomes "tel:12345", and an empty field gives just
                                // "tel:".
                                String pharmacyPhoneNumber = "tel:" + mPharmacyPhoneNo.getText().toString();


                                // ACTION_CALL needs the CALL_PHONE permission. Without it the tap
                                // returns here and does nothing else, and no permission request is
                                // made.
                                if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        return;

                                }
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(pharmacyPhoneNumber));
                                // Needed because mContext need not be an Activity, and starting an
                                // activity from a non-Activity context without a new task throws.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);

                                break;

                }

        }
}
