/*
 * Binds each row of a next-of-kin cursor to a card showing the name and phone number, and reports
 * delete and more-info taps to a NextofkinAdapterListener. The adapter owns its cursor: swapCursor
 * closes the old one before storing the new one. Each view holder keeps a single NextOfKinValues
 * object, which onBindViewHolder overwrites from the row's columns. The click handlers read the id
 * and names from that same object. Adapter positions map one-to-one onto cursor positions.
 */
package com.selberel.curepillbox.nextofkin;

import android.content.Context;
import android.database.Cursor;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.model.NextOfKin;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.util.addressdialog.model.NextOfKinValues;

import java.sql.Timestamp;

public class NextOfKinAdapter extends RecyclerView.Adapter<NextOfKinAdapter.NextOfKinRecyclerViewViewHolder>{

    private Context mContext;
    private Cursor mCursor;
    private int clickedPosition =  0;
    int time = (int) System.currentTimeMillis();
    private NextofkinAdapterListener mNextOfKinAdapterListener;

    public NextOfKinAdapter(Context context, Cursor cursor, NextofkinAdapterListener NextofkinListener){
        mContext = context;
        mCursor = cursor;
        mNextOfKinAdapterListener = NextofkinListener;

    }

    @Override
    public NextOfKinRecyclerViewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.lay_adpt_nextofkin_recycler_view4, parent, false);
        return new NextOfKinRecyclerViewViewHolder(view);
    }

    public void swapCursor(Cursor cursor){
        // Closing the old cursor means callers must not keep using it, and passing the same cursor
        // again closes the cursor being stored.
        if (mCursor != null){
            mCursor.close();
        }
        mCursor = cursor;
        // A null cursor is accepted and makes getItemCount return 0, but no change is announced
        // for it.
        if (mCursor != null){
            notifyDataSetChanged();
        }
    }
    @Override
    public void onBindViewHolder(NextOfKinRecyclerViewViewHolder holder, int position) {

        // If the move fails, the holder keeps whatever a previous bind left in its views and
        // object.
        if (mCursor.moveToPosition(position)){
            holder.NextofkinObj.setKinID(mCursor.getString(mCursor.getColumnIndex("supporter_id")));
            holder.NextofkinObj.setKinFirstName(mCursor.getString(mCursor.getColumnIndex("supporter_first_name")));
            holder.NextofkinObj.setKinMiddleName(mCursor.getString(mCursor.getColumnIndex("supporter_middle_name")));
            holder.NextofkinObj.setKinLastName(mCursor.getString(mCursor.getColumnIndex("supporter_last_name")));
            holder.NextofkinObj.setKinPhoneNo(mCursor.getString(mCursor.getColumnIndex("supporter_phone_number")));
            // Timestamp.valueOf accepts only yyyy-[m]m-[d]d hh:mm:ss[.f...] text and throws
            // IllegalArgumentException for other formats.
            Timestamp timestamp = (Timestamp.valueOf(mCursor.getString(mCursor.getColumnIndex("supporter_sync_timestamp"))));
            holder.NextofkinObj.setTimeStamp(timestamp);

            String KinName = holder.NextofkinObj.getKinFirstName() + " " + holder.NextofkinObj.getKinLastName();
            String KinPhoneNo = holder.NextofkinObj.getKinPhoneNo();

            // The name is shown only when both first and last names are non-null. Otherwise the
            // name view is hidden.
            if (holder.NextofkinObj.getKinFirstName() != null && holder.NextofkinObj.getKinLastName() != null){
                holder.txtNextOfkinName.setVisibility(View.VISIBLE);
                holder.txtNextOfkinName.setText(KinName);
            } else {
                holder.txtNextOfkinName.setVisibility(View.GONE);
            }
            // The phone number is always set. A null value shows as empty text.
            holder.txtNextofkinPhoneNumber.setText(KinPhoneNo);

        }


    }

    @Override
    public int getItemCount() {
        // A null cursor counts as an empty list rather than failing.
        return mCursor == null ? 0 : mCursor.getCount();
    }

    public  class NextOfKinRecyclerViewViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        NextOfKin NextofkinObj;
        CardView cardViewNextofkinAdapter;
        LinearLayout layEditDeletePhysician;
        TextView txtNextOfkinName;
        TextView txtNextofkinMoreInfo, txtNextofkinPhoneNumber;
        Button btnNextofkinDelete;
        public NextOfKinRecyclerViewViewHolder(View itemView) {
            super(itemView);
            // One object per holder, reused across binds, so a click reports the row bound most
            // recently. The listener receives this same instance.
            NextofkinObj = new NextOfKinValues();
            cardViewNextofkinAdapter = (CardView)itemView.findViewById(R.id.card_view_Nextofkin_adapter);
            txtNextOfkinName = (TextView) itemView.findViewById(R.id.txt_adapter_Nextofkin_name);
            txtNextofkinPhoneNumber = (TextView) itemView.findViewById(R.id.txt_adapter_Nextofkin_phone_number);
            txtNextofkinMoreInfo =(TextView)itemView.findViewById(R.id.txt_adapter_Nextofkin_more_info);
            layEditDeletePhysician = (LinearLayout) itemView.findViewById(R.id.lay_edit_delete_Nextofkin);

            btnNextofkinDelete = (Button)itemView.findViewById(R.id.btn_delete_Nextofkin);

            cardViewNextofkinAdapter.setOnClickListener(this);
            txtNextofkinMoreInfo.setOnClickListener(this);
            btnNextofkinDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // Dispatches on the three views that the constructor registered this holder on.
            switch (view.getId()){

                case R.id.card_view_Nextofkin_adapter:

                    // Records the tapped card's position and rebinds every row. getAdapterPosition
                    // returns NO_POSITION, which is -1, while a layout update is pending.
                    clickedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                    break;

                case R.id.btn_delete_Nextofkin:

                    // The position is passed along so the activity can call notifyItemRemoved for
                    // this row.
                    mNextOfKinAdapterListener.OnDeleteNextofkin(NextofkinObj.getKinID(), getAdapterPosition());
                    break;

                case R.id.txt_adapter_Nextofkin_more_info:

                    // The dialog opens when either the first or the last name is non-empty. If
                    // both are null or empty, for example null and "", a snackbar on the card
                    // appears instead.
                    if (NextofkinObj.getKinFirstName() != null && NextofkinObj.getKinFirstName().length() > 0)
                        mNextOfKinAdapterListener.OnNextofKinMoreInfoDialogClicked(NextofkinObj);
                    else if (NextofkinObj.getKinLastName() != null && NextofkinObj.getKinLastName().length() > 0)
                        mNextOfKinAdapterListener.OnNextofKinMoreInfoDialogClicked(NextofkinObj);
                    else
                        Snackbar.make(cardViewNextofkinAdapter, "No contact information available", Snackbar.LENGTH_SHORT).show();
                    break;

            }
        }
    }
}
