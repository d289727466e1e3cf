/*
 * Shows history entries grouped under string keys as a list of folding cells, one cell per key,
 * with one row view per entry inside each cell. The constructor sorts the groups by key into a
 * list so that positions stay stable. onBindViewHolder takes the group for a position through
 * getItem, rebuilds its RecentHistoryTimeView rows and wires both header areas to toggle the cell.
 * Fold state is kept in the adapter's set of unfolded positions rather than in the holders, so
 * each bind folds or unfolds a recycled holder to match its new position.
 */
package com.selberel.curepillbox.curepillboxhistory;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.model.NextOfKin;
import com.selberel.atregroup.curepillboxdata.model.RecentHistory;
import com.selberel.curepillbox.R;
import com.ramotion.foldingcell.FoldingCell;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class CurepillboxHistoryRecyclerViewAdapter extends RecyclerView.Adapter<CurepillboxHistoryRecyclerViewAdapter.HistoryHolder> {
    /**
     * Keeps the map passed to the constructor; the displayed list comes from a sorted copy, so
     * keys added to or removed from this map later do not show up in it.
     */
    private HashMap<String, ArrayList<RecentHistory>> HistoryMapList;
    private ArrayList mHistoryArrayList;
    private Cursor mCursor;
    private Cursor mStatusCursor;
    private CurepillHistoryAdapterListener mCurepillHistoryAdapterListener;
    private NextOfKin mNextOfKin;
    private Context mContext;
    /**
     * Adapter positions whose cells are currently unfolded; registerToggle adds or removes
     * positions, and onBindViewHolder reads the set to restore each cell's state.
     */
    private HashSet<Integer> unfoldedIndexes = new HashSet<>();

    public CurepillboxHistoryRecyclerViewAdapter(Context context, HashMap<String, ArrayList<RecentHistory>> recentHistories, CurepillHistoryAdapterListener curepillHistoryAdapterListener) {
        this.mContext = context;
        mCurepillHistoryAdapterListener = curepillHistoryAdapterListener;
        HistoryMapList = recentHistories;
        // Copying into a TreeMap orders the groups by key in natural String order, since HashMap
        // iteration order is unspecified; with keys "b" and "a", "a" ends up at position 0.
        Map<String, ArrayList<RecentHistory>> treeMap = new TreeMap<String, ArrayList<RecentHistory>>(HistoryMapList);
        // The entry list gives getItem index access; each element is a Map.Entry of a key to its
        // history list.
        mHistoryArrayList = new ArrayList(treeMap.entrySet());
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.lay_adpt_curepillboxhistory_recycler_view, parent, false);
        return new HistoryHolder(view);
    }

    /**
     * Casts the raw list element back to its entry type; position must lie between 0 and
     * getItemCount() - 1, or the list throws.
     */
    public Map.Entry<String, ArrayList<RecentHistory>> getItem(int position) {
        return (Map.Entry<String, ArrayList<RecentHistory>>) mHistoryArrayList.get(position);
    }

    @Override
    public void onBindViewHolder(final HistoryHolder holder, final int position) {
        Map.Entry<String, ArrayList<RecentHistory>> entry = getItem(position);
        holder.mTitelContaitData.setText(entry.getKey());
        holder.mTitelDate.setText(entry.getKey());
        // Rows from a previous binding are cleared first, so a recycled holder rebuilds its rows
        // for the bound group.
        holder.mArrayList.clear();
        // Walks the children from last to first so that removing one does not shift the index of
        // any child not yet visited; only RecentHistoryTimeView children are removed, and the
        // layout's other children stay in place.
        for (int c = holder.mLinearMainRecentHistoryContent.getChildCount() - 1; c >= 0; c--) {
            if (holder.mLinearMainRecentHistoryContent.getChildAt(c) instanceof RecentHistoryTimeView) {
                holder.mLinearMainRecentHistoryContent.removeViewAt(c);
            }
        }
        if (holder.mArrayList.size() <= 0) {
            holder.mArrayList.addAll(entry.getValue());
            // Adds one RecentHistoryTimeView per history entry, in the list's order.
            for (int i = 0; i < holder.mArrayList.size(); i++) {
                final RecentHistoryTimeView recentHistoryTimeView = new RecentHistoryTimeView(mContext);
                recentHistoryTimeView.setTag(holder.mArrayList.get(i).getHistoryTableName());
                // The image value is a string holding a numeric drawable resource id; a
                // non-numeric value makes parseInt throw NumberFormatException.
                recentHistoryTimeView.setImage(Integer.parseInt(holder.mArrayList.get(i).getmImage()));
                // The stored time must be in Timestamp.valueOf form (yyyy-[m]m-[d]d
                // hh:mm:ss[.f...]) or an IllegalArgumentException is thrown; flag 2 keeps only the
                // 12-hour time, so a time part of 14:07:00 shows as 02:07 PM in an English locale.
                recentHistoryTimeView.setTime(convertToSimpleFormat(convertToCalendarFormat(holder.mArrayList.get(i).getHistoryTime()), 2));
                recentHistoryTimeView.setData(holder.mArrayList.get(i).getHistoryTag());
                holder.mLinearMainRecentHistoryContent.addView(recentHistoryTimeView);
            }
        }

        // The header and content areas get the same handler: it toggles the cell on screen and
        // flips the position's entry in unfoldedIndexes so the next bind restores that state; the
        // position is the one captured at bind time.
        holder.historyTitelLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // toggle clicked cell state
                        holder.foldingCell.toggle(false);
                        // register in adapter that state for selected cell is toggled
                        registerToggle(position);
                    }
                }
        );

        holder.historyTitelContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.foldingCell.toggle(false);
                // register in adapter that state for selected cell is toggled
                registerToggle(position);
            }
        });
        // set cell state depending of fold state

        if (unfoldedIndexes.contains(position)) {
            // Each bind sets the state explicitly, because a recycled holder may still show the
            // fold state of the position it was last bound to.
            holder.foldingCell.unfold(true);
        } else {
            holder.foldingCell.fold(true);
        }
    }

    @Override
    public int getItemCount() {
        return mHistoryArrayList.size();
    }

    /**
     * Converts Calendar to String date format to Simple Date format
     *
     * @param calendar A Calendar Object
     * @param flag     Pass flag 0 to get full Format which includes date,time and AM/PM According to the timezone
     *                 Pass flag 1 to get only date in format as MMM dd, yyyy
     *                 Pass flag 2 to get only time in format as hh:mm a
     * @return Date in a String format
     */
    private String convertToSimpleFormat(Calendar calendar, int flag) {

        String date = null;

        // A flag other than 0, 1 or 2 matches no case, so the method returns null; the hh patterns
        // give 12-hour hours (01 to 12) with an AM/PM marker.
        switch (flag) {
            case 0:
                SimpleDateFormat sdfFULL = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault());
                date = sdfFULL.format(calendar.getTime());
                break;
            case 1:
                SimpleDateFormat sdfONLY_DATE = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                date = sdfONLY_DATE.format(calendar.getTime());
                break;
            case 2:
                SimpleDateFormat sdfONLY_TIME = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                date = sdfONLY_TIME.format(calendar.getTime());
                break;
        }
        return date;
    }


    /**
     * Constructs Calendar vie Timestamp
     *
     * @param str A String format of Date and Time
     * @return The Calendar Object
     */
    private Calendar convertToCalendarFormat(String str) {
        // Timestamp.valueOf reads the string in the default time zone, and Calendar and
        // SimpleDateFormat use the same zone, so the wall-clock time in the string comes back
        // unchanged when formatted.
        java.sql.Timestamp timestamp = java.sql.Timestamp.valueOf(str);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp.getTime());
        return calendar;
    }

    /**
     * Holds the views of one folding history cell
     */
    public class HistoryHolder extends RecyclerView.ViewHolder {
        FoldingCell foldingCell;
        private Calendar calendarEndDate = Calendar.getInstance();
        RecentHistory CurepillHistoryObj = new RecentHistory();
        TextView EntryName, mDataeTime;
        ImageView imageView;
        TextView mTabaleTag;
        /**
         * The entries currently drawn as rows in this holder; the list is cleared and refilled on
         * each bind.
         */
        ArrayList<RecentHistory> mArrayList;
        LinearLayout mLinearMainRecentHistoryContent;
        CurepillboxHistory RecentHistoryObj;
        private TextView modulName, Data;
        TextView mTitelDate, mTitelContaitData;
        RelativeLayout historyTitelLayout, historyTitelContentLayout;


        public HistoryHolder(View itemView) {
            super(itemView);
            foldingCell = (FoldingCell) itemView.findViewById(R.id.foldingcell);
            historyTitelLayout=(RelativeLayout)itemView.findViewById(R.id.historyTitelLayout);
            historyTitelContentLayout=(RelativeLayout)itemView.findViewById(R.id.historyTitelContentLayout);
            EntryName = (TextView) itemView.findViewById(R.id.txt_new_history_data);
            mDataeTime = (TextView) itemView.findViewById(R.id.txt_curepillhistory_time);
            mTitelDate = (TextView) itemView.findViewById(R.id.txt_title_date);
            mTitelContaitData = (TextView) itemView.findViewById(R.id.txt_title_content_date);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            mTabaleTag = (TextView) itemView.findViewById(R.id.txt_curepillhistory_tag);
            mLinearMainRecentHistoryContent = (LinearLayout) itemView.findViewById(R.id.linearmain_recenthistory);
            mArrayList = new ArrayList<RecentHistory>();

            foldingCell.setTag(itemView);
        }
    }

    // simple methods for register cell state changes
    public void registerToggle(int position) {
        // A position already in the set is folded (removed), and any other position is unfolded
        // (added); these methods only record state, and the caller changes the FoldingCell itself.
        if (unfoldedIndexes.contains(position))
            registerFold(position);
        else
            registerUnfold(position);
    }

    public void registerFold(int position) {
        unfoldedIndexes.remove(position);
    }

    public void registerUnfold(int position) {
        unfoldedIndexes.add(position);
    }
}
