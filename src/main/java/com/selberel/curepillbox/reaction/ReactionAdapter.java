/*
 * Binds each ReactionAndMedicine to a card showing its medicine name, reaction text and formatted
 * date, in list order. ReactionActivity replaces the whole list through setReactionList whenever
 * LiveData emits. Each holder keeps the row it was last bound to, so its edit and delete buttons
 * can pass that row and its position back through SideEffectsPlaceHolderAdapterListener.
 */
package com.selberel.curepillbox.reaction;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.model.Joinmodel.ReactionAndMedicine;
import com.selberel.atregroup.curepillboxdata.model.Medicine;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.util.DateConverter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ReactionAdapter extends RecyclerView.Adapter<ReactionAdapter.DataHolder> {

    private Context mContext;
    /**
     * Starts as an empty list so getItemCount is 0 until the first setReactionList call.
     */
    private List<ReactionAndMedicine> mReactionList;
    private SideEffectsPlaceHolderAdapterListener mSideEffectsPlaceHolderAdapterListener;
    private Calendar calendarReactionDate;


    /**
     * Holds a reference to the row object it is bound to, not a copy.
     */
    public class DataHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CardView cardViewSideEffectAdapter;
        TextView txtMedicineName;
        TextView txtSideEffect;
        LinearLayout layEditDeleteSideEffects;

        Button btnSideEffectsEdit;
        Button btnSideEffectsDelete;

        TextView txtSideEffectDate;


        /**
         * Placeholder until the first bind replaces it with a list element.
         */
        ReactionAndMedicine ReactionObject = new ReactionAndMedicine();
        Medicine medicineObject = new Medicine();


        public DataHolder(View itemView) {
            super(itemView);

            cardViewSideEffectAdapter = (CardView) itemView.findViewById(R.id.card_view_side_effects);

            txtMedicineName = itemView.findViewById(R.id.txt_adpt_side_effect_Medicine_name);
            txtSideEffect = itemView.findViewById(R.id.txt_adpt_side_effects);
            layEditDeleteSideEffects = itemView.findViewById(R.id.lay_adpt_edit_delete_side_effects);

            btnSideEffectsEdit = itemView.findViewById(R.id.btn_edit_side_effects);
            btnSideEffectsDelete = itemView.findViewById(R.id.btn_delete_side_effects);

            txtSideEffectDate = itemView.findViewById(R.id.txt_side_effect_Date);


            cardViewSideEffectAdapter.setOnClickListener(this);
            btnSideEffectsEdit.setOnClickListener(this);
            btnSideEffectsDelete.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // getAdapterPosition is read at click time, so it reflects moves since binding and is
            // NO_POSITION (-1) while the row is being removed.
            switch (v.getId()) {

                case R.id.btn_edit_side_effects:
                    mSideEffectsPlaceHolderAdapterListener.OnEditSideEffects(ReactionObject, getAdapterPosition());
                    break;

                case R.id.btn_delete_side_effects:
                    // Sets the flag on the element in mReactionList itself, since ReactionObject
                    // refers to it, before handing it over.
                    ReactionObject.setReactionDeleteStatus("1");
                    mSideEffectsPlaceHolderAdapterListener.OnDeleteSideEffects(ReactionObject, getAdapterPosition());
                    break;
            }
        }
    }

    /**
     * context is used to inflate rows, and the listener receives edit and delete taps.
     */
    public ReactionAdapter(Context context, SideEffectsPlaceHolderAdapterListener sideEffectsPlaceHolderAdapterListener) {
        mContext = context;
        mSideEffectsPlaceHolderAdapterListener = sideEffectsPlaceHolderAdapterListener;
        mReactionList = new ArrayList<>();
        calendarReactionDate = Calendar.getInstance();
    }

    @Override
    public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.lay_sideeffects_adapter_sideeffects_adapter, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(DataHolder holder, int position) {
        // The holder's buttons later pass this exact list element to the listener.
        holder.ReactionObject = mReactionList.get(position);
        holder.txtMedicineName.setText(holder.ReactionObject.getReactionMedicineName());
        holder.txtSideEffect.setText(holder.ReactionObject.getReactionAction());

        calendarReactionDate = DateConverter.convertDateAndTimeToCalendarFormat(holder.ReactionObject.getReactionDate());

        calendarReactionDate = DateConverter.convertDateToCalendarFormat(holder.ReactionObject.getReactionDate());
        holder.txtSideEffectDate.setText(DateConverter.convertToSimpleFormat(calendarReactionDate, 1));
    }

    @Override
    public int getItemCount() {
        return mReactionList.size();
    }

    /**
     * Keeps the caller's list by reference and redraws every row rather than working out which
     * rows changed.
     */
    public void setReactionList(List<ReactionAndMedicine> reactionList) {
        mReactionList = reactionList;
        notifyDataSetChanged();
    }
}
