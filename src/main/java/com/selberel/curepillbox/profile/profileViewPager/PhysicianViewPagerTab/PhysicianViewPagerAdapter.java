package com.selberel.curepillbox.profile.profileViewPager.PhysicianViewPagerTab;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.model.Physician;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.physician.PhysicianAdapterListener;
import com.selberel.curepillbox.util.PermissionsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds physicians to cards and reports card taps, more-info, edit and delete to a
 * PhysicianAdapterListener.
 */
public class PhysicianViewPagerAdapter extends RecyclerView.Adapter<PhysicianViewPagerAdapter.DataHolder> {


    private Context mContext;
    private List<Physician> mPhysiciangetData;
    private PhysicianAdapterListener mPhysicianAdapterListener;
    private int clickedPosition = 0;
    private PermissionsHelper mPermissionsHelper;


    public PhysicianViewPagerAdapter(Context mContext, PhysicianAdapterListener mPhysicianAdapterListener) {

        this.mContext = mContext;
        this.mPhysicianAdapterListener = mPhysicianAdapterListener;
        // Starts with an empty list, so the item count is 0 until setmPhysiciangetData is called.
        mPhysiciangetData = new ArrayList<>();

    }



    /**
     * RecyclerView calls onCreateViewHolder when a view holder for displaying the items is created.
     * At this point a view is constructed and passed to create a view holder that can display it.
     * */

    @Override
    public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_adpt_physician_recycler_view_pager, parent, false);
        return new DataHolder(view);
    }

    /**
     * OnBindViewHolder is called when a specific piece of data has to be displayed with a view holder.*/

    @Override
    public void onBindViewHolder(DataHolder holder, int position) {

        holder.physicianObj = mPhysiciangetData.get(position);


        //Taking things from Physician Object and Setting to the holder
        // if the physician's patient Id is "Predifined" then we cannot edit or delete that physician

        if (holder.physicianObj.getPhysicianPatientId().equals("Predifined")){

            holder.btnPhysicianDelete.setVisibility(View.GONE);
            holder.btnPhysicianEdit.setVisibility(View.GONE);
        }else {
            holder.btnPhysicianDelete.setVisibility(View.VISIBLE);
            holder.btnPhysicianEdit.setVisibility(View.VISIBLE);
        }
        // For example, first name "Jane" and last name "Doe" give "Jane Doe".
        String combine_physician_name = holder.physicianObj.getPhysicianFirstName() + " " + holder.physicianObj.getPhysicianLastName();
        // For example, qualification "MBBS" and specialization "Cardiology" give "MBBS.
        // Cardiology".
        String combine_physician_qualifications = holder.physicianObj.getPhysicianQualification()+". "+ holder.physicianObj.getPhysicianSpecialization() ;

        //Setting Data to the Text View
        holder.txtPhysicianName.setText(combine_physician_name);
        holder.txtPhysicianQuaSpe.setText(combine_physician_qualifications);

    }

    /**
     * getItemCount(). As in the name this method gives the count of items in the data set.*/
    @Override
    public int getItemCount() {
        return mPhysiciangetData.size();
    }


    /**
     * Replaces the list reference. The caller must call notifyDataSetChanged afterwards, as the
     * fragment's observer does.
     */
    public void setmPhysiciangetData(List<Physician> mPhysiciangetData) {
        this.mPhysiciangetData = mPhysiciangetData;
    }

    /**
     * ViewHolder has all the views that will show data items for a specific physician. */


    public class DataHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        CardView cardViewPhysicianAdapter;
        TextView txtPhysicianName;
        TextView txtPhysicianQuaSpe;
        TextView txtPhysicianMoreInfo;
        LinearLayout layEditDeletePhysician;
        Button btnPhysicianDelete;
        Button btnPhysicianEdit;

        /**
         * A placeholder that onBindViewHolder overwrites with the bound physician before any click
         * can reach it.
         */
        Physician physicianObj = new Physician();


        public DataHolder(View view) {

            super(view);
            cardViewPhysicianAdapter = (CardView) view.findViewById(R.id.card_view_physician_adapter);
            txtPhysicianName = (TextView) view.findViewById(R.id.txt_adapter_physician_name);
            txtPhysicianQuaSpe = (TextView) view.findViewById(R.id.txt_adapter_physician_qualification_specialization);
            txtPhysicianMoreInfo = (TextView) view.findViewById(R.id.txt_adapter_physician_more_info);
            btnPhysicianDelete = (Button)view.findViewById(R.id.btn_delete_physician);
            btnPhysicianEdit = (Button)view.findViewById(R.id.btn_edit_physician);


            cardViewPhysicianAdapter.setOnClickListener(this);
            txtPhysicianMoreInfo.setOnClickListener(this);
            btnPhysicianEdit.setOnClickListener(this);
            btnPhysicianDelete.setOnClickListener(this);


        }


        //Handle All Clicks
        @Override
        public void onClick(View view) {

            switch (view.getId()){
                case R.id.card_view_physician_adapter:

                    // Records the tapped card's position and redraws every row.
                    clickedPosition = getAdapterPosition();
                    notifyDataSetChanged();

                    break;

                case R.id.txt_adapter_physician_more_info:

                    // Checked in order: a non-empty email, then a non-null office phone, then a
                    // non-null hospital phone. The first one that passes opens the details dialog.
                    // A phone that is an empty string still passes.
                    if(physicianObj.getPhysicianEmail().length() > 0){

                        //Moving on Physician List Detail(Physician More Info) Fragment Dialog
                        mPhysicianAdapterListener.OnPhysicianMoreInfoDialogClicked(physicianObj);

                    }else if(physicianObj.getPhysicianOfficePhone() != null){
                        //Moving on Physician List Detail(Physician More Info) Fragment Dialog
                        mPhysicianAdapterListener.OnPhysicianMoreInfoDialogClicked(physicianObj);
                    }else if(physicianObj.getPhysicianHospitalPhone() != null){
                        //Moving on Physician List Detail(Physician More Info) Fragment Dialog
                        mPhysicianAdapterListener.OnPhysicianMoreInfoDialogClicked(physicianObj);

                    }else {
                        // Shown only when none of the three contact checks pass.
                        Snackbar.make(cardViewPhysicianAdapter, "No contact information available", Snackbar.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.btn_edit_physician:

                    // getAdapterPosition() is RecyclerView.NO_POSITION (-1) while the item is
                    // being removed or the adapter is mid-update. The value is passed on as is.
                    mPhysicianAdapterListener.OnEditPhysician(physicianObj,getAdapterPosition());

                    break;

                case R.id.btn_delete_physician:
                    mPhysicianAdapterListener.OnDeletePhysician(physicianObj,getAdapterPosition());
                    break;
            }
        }
    }
}
