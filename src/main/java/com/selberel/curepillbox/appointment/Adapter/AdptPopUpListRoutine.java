/*
 * Shows a short list of routine choices, first the opening three entries of the supplied list and
 * then a "...." row. Tapping "...." replaces the visible entries with the full list and redraws.
 * Tapping any other row reports its position and the constructor's tag to the
 * RecyclerClickListener. The first three rows are the same in both views, so a reported position
 * always indexes the full list.
 */
package com.selberel.curepillbox.appointment.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selberel.curepillbox.R;
import com.selberel.curepillbox.appointment.Listener.RecyclerClickListener;

import java.util.ArrayList;

/**
 * Custom Adapter
 */
public class AdptPopUpListRoutine extends RecyclerView.Adapter<AdptPopUpListRoutine.RoutineView> {
    Context mContext;
    ArrayList<String> mRoutineList;
    ArrayList<String> mRoutineListDuplicate;
    RecyclerClickListener mRecyclerClickListener;
    String mTag;


    /**
     * The supplied list must hold at least three entries, or get(2) throws
     * IndexOutOfBoundsException.
     */
    public AdptPopUpListRoutine(Context context, ArrayList<String> itemsRoutineList, RecyclerClickListener mRecyclerClickListener, String mTag) {
        this.mContext = context;
        this.mRoutineList = new ArrayList<>();
        this.mRoutineListDuplicate = itemsRoutineList;
        this.mRecyclerClickListener = mRecyclerClickListener;
        mRoutineList.add(itemsRoutineList.get(0));
        mRoutineList.add(itemsRoutineList.get(1));
        mRoutineList.add(itemsRoutineList.get(2));
        mRoutineList.add("....");
        this.mTag = mTag;

    }

    @Override
    public RoutineView onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed to inflate, so the layout parameters on the row layout's root are
        // not applied.
        View v = LayoutInflater.from(mContext).inflate(R.layout.lay_adptroutine, null);
        return new RoutineView(v);
    }

    @Override
    public void onBindViewHolder(RoutineView holder, final int position) {

        String entry = mRoutineList.get(position);
        holder.mTxtRoutine.setText(entry);
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Rows are matched by text, so after expansion any full-list entry whose text is
                // "...." would expand again instead of being reported.
                if (mRoutineList.get(position).equals("....")) {
                    mRoutineList.clear();
                    // After this the "...." row is gone and positions match the full list
                    // directly.
                    mRoutineList.addAll(mRoutineListDuplicate);
                    notifyDataSetChanged();
                } else {
                    // position is the index captured when this row was bound.
                    mRecyclerClickListener.onClick(position, mTag);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRoutineList.size();
    }

    class RoutineView extends RecyclerView.ViewHolder {
        TextView mTxtRoutine;

        public RoutineView(View itemView) {
            super(itemView);
            mTxtRoutine = (TextView) itemView.findViewById(R.id.txtRoutine);
        }
    }
}
