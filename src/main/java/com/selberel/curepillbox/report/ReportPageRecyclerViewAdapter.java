/*
 * Lists report page images, each row with a delete button. A row draws the entry at its position
 * through BitmapSettings.setPic. A delete tap only hands that entry and its position to the
 * listener; the adapter itself never removes it. The adapter keeps the list reference it was given
 * rather than a copy, so it shows whatever that list holds after a refresh.
 */
package com.selberel.curepillbox.report;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selberel.curepillbox.R;
import com.selberel.curepillbox.util.BitmapSettings;

import java.util.ArrayList;

public class ReportPageRecyclerViewAdapter extends RecyclerView.Adapter<ReportPageRecyclerViewAdapter.DataHolder>
{
    private Context context;
    private ArrayList<String> reportPageImgArray;
    private ReportPageAdapterListener deleteAdapterListener;

    public ReportPageRecyclerViewAdapter(Context mContext, ArrayList<String> reportPageImgArray, ReportPageAdapterListener deleteAdapterListener)
    {
        context = mContext;
        this.reportPageImgArray = reportPageImgArray;
        this.deleteAdapterListener = deleteAdapterListener;
    }

    @Override
    public DataHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.lay_adpt_report_page_recycler_view, parent, false);

        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(DataHolder holder, int position)
    {
        holder.bitmapSettings.setPic(holder.imgReportPageCreateEditAdapter, reportPageImgArray.get(position));
    }

    @Override
    public int getItemCount()
    {
        return reportPageImgArray.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        ImageView imgReportPageCreateEditAdapter;
        LinearLayout btnDeleteReportPage;
        /**
         * Each holder has its own BitmapSettings for loading its image.
         */
        BitmapSettings bitmapSettings = new BitmapSettings();

        public DataHolder(View itemView)
        {
            super(itemView);
            imgReportPageCreateEditAdapter = (ImageView) itemView.findViewById(R.id.img_report_page_create_edit_adapter);
            btnDeleteReportPage = (LinearLayout) itemView.findViewById(R.id.btn_delete_report_page);
            btnDeleteReportPage.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            int id = v.getId();
            switch (id)
            {
                case R.id.btn_delete_report_page:
                    int position = getAdapterPosition();
                    // getAdapterPosition gives NO_POSITION while the row is being removed or after
                    // a data change before the next layout. Skipping then avoids reading index -1.
                    if (position == RecyclerView.NO_POSITION)
                    {
                        break;
                    }
                    deleteAdapterListener.OnDeleteReportPage(reportPageImgArray.get(position), position);
                    break;
            }
        }
    }
}
