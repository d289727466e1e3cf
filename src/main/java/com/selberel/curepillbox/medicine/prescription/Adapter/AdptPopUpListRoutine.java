/*
 * Shows a short routine list in a popup: the first three entries of the given list plus a "...."
 * row that expands it. Tapping "...." swaps in every entry and refreshes; tapping any other row
 * reports its position and the tag to the click listener. The first three rows keep their original
 * indexes, so the reported position indexes the caller's full list both before and after
 * expansion.
 */
package com.selberel.curepillbox.medicine.prescription.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selberel.curepillbox.R;
import com.selberel.curepillbox.medicine.prescription.Listener.RecyclerClickListener;

import java.util.ArrayList;

public class AdptPopUpListRoutine extends RecyclerView.Adapter<AdptPopUpListRoutine.RoutineView>{

    Context mContext;
    ArrayList<String> mRoutineList,mRoutineListDuplicate;
    RecyclerClickListener mRecyclerClickListener;
    String mTag;
    /**
     * The given list needs at least three entries, or get(2) throws IndexOutOfBoundsException.
     * mRoutineListDuplicate holds a reference to the caller's list, not a copy, so expansion shows
     * that list's contents at the time of the tap.
     */
    public AdptPopUpListRoutine(Context context, ArrayList<String> routineList, RecyclerClickListener recyclerClickListener,String tag) {
        mContext=context;
        mRoutineList=new ArrayList<String>();
        mRoutineListDuplicate=routineList;
        mRecyclerClickListener=recyclerClickListener;
        mRoutineList.add(routineList.get(0));
        mRoutineList.add(routineList.get(1));
        mRoutineList.add(routineList.get(2));
        mRoutineList.add("....");
        mTag=tag;
    }

    @Override
    public RoutineView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.lay_adptroutine,null);
        return new RoutineView(view);
    }

    @Override
    public void onBindViewHolder(RoutineView holder, final int position) {
        holder.mTxtRoutine.setText(mRoutineList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check compares text, so an entry whose text is itself "...." also triggers
                // expansion.
                if(mRoutineList.get(position).equals("...."))
                {
                    mRoutineList.clear();
                    mRoutineList.addAll(mRoutineListDuplicate);
                    notifyDataSetChanged();
                }
                else {
                    mRecyclerClickListener.onClick(position, mTag);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRoutineList.size();
    }

    class RoutineView extends RecyclerView.ViewHolder{

        TextView mTxtRoutine;
        public RoutineView(View itemView) {
            super(itemView);
            mTxtRoutine=itemView.findViewById(R.id.txtRoutine);
        }
    }

}
