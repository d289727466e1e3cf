/*
 * Builds and immediately shows a titled dialog for one OTCAndMedicine record, with its quantity
 * and instruction copied into two text fields of a custom layout. The constructor does all the
 * work, so creating an instance is enough to display the dialog. The OK button's callback is empty
 * and adds nothing of its own.
 */
package com.selberel.curepillbox.otc;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.OTCAndMedicine;
import com.selberel.curepillbox.R;

  public class OTCRecyclerViewMoreInfoDialog {
   private Context mContext;
   private OTCAndMedicine OTCObj;
   private MaterialDialog mMaterialDialog;
   private ImageView mImgPharmacyCall;

     private TextInputEditText mOTCQuantity;
     private TextInputEditText mOTCInstruction;

     public OTCRecyclerViewMoreInfoDialog(Context context, OTCAndMedicine otcObject){
          this.mContext = context;
          this.OTCObj = otcObject;
          // createDialog reads mContext and OTCObj, so both must be assigned before this call.
          createDialog();

      }

     private void createDialog(){
          mMaterialDialog = new MaterialDialog.Builder(mContext)
                  .title("More Info")
                  .customView(R.layout.lay_otc_moreinfo_dialog, true)
                  .positiveText("OK")
                  .onPositive(new MaterialDialog.SingleButtonCallback() {
                       @Override
                       public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                       }
                  })
                  .show();

          // The custom view is fetched only after show(). When it is null, the fields are never
          // looked up and nothing is filled in.
          View dialogView = mMaterialDialog.getCustomView();
          if (dialogView != null) {
               mOTCQuantity = (TextInputEditText) dialogView.findViewById(R.id.edt_dialog_Quantity);
               mOTCInstruction = (TextInputEditText) dialogView.findViewById(R.id.edt_dialog_Instruction);

               // The quantity and the instruction are filled independently. An empty quantity
               // keeps its field's layout default.
               if (OTCObj.getOTCQuantity() != null && OTCObj.getOTCQuantity().length() > 0){
                    mOTCQuantity.setText(OTCObj.getOTCQuantity());
                    Log.e("EMail","" + OTCObj.getOTCQuantity());
               }

               // Unlike the quantity, a null or empty instruction hides its field entirely with
               // GONE. For example, a record with quantity "2" and a null instruction shows the
               // quantity "2" and no instruction field.
               if (OTCObj.getOTCInstruction() != null) {
                    if (OTCObj.getOTCInstruction().length() > 0) {
                         mOTCInstruction.setText(OTCObj.getOTCInstruction());
                    } else mOTCInstruction.setVisibility(View.GONE);
               } else mOTCInstruction.setVisibility(View.GONE);
          }
     }


}
