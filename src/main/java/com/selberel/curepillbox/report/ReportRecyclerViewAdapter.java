/*
 * Lays out lab test reports as cards showing a thumbnail of the first page, the laboratory name,
 * the date and the reason. Page images are read from the public Pictures folder, under
 * CurePillBox, the member id, Lab_Test_Report_Pictures and the report id. The member id and the
 * BitmapSettings instance are both set whenever a holder is built, which RecyclerView does before
 * any bind. A card tap goes to the listener's OnViewReport, and the share text starts a
 * multi-image send of every page. setReportList swaps in the list the view model delivers.
 */
package com.selberel.curepillbox.report;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.CurePillboxPrefManager;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.LabTestReportAndLaboratory;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.util.BitmapSettings;
import com.selberel.curepillbox.util.DateConverter;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ReportRecyclerViewAdapter extends RecyclerView.Adapter<ReportRecyclerViewAdapter.DataHolder>
{
    private Context mContext;
    /**
     * Starts empty, so getItemCount is 0 until setReportList is called.
     */
    private List<LabTestReportAndLaboratory> mLabReportList;
    private BitmapSettings bitmapSettings;
    private Calendar calendarReport;
    private ReportAdapterListener mReportAdapterListener;
    private CurePillboxPrefManager mCurePillboxPrefManager;
    /**
     * Shared by every row; set in each DataHolder constructor and read when building image paths
     * for binds and shares.
     */
    private String mPrefMemberID;

    public ReportRecyclerViewAdapter(Context mContext, ReportAdapterListener mReportAdapterListener)
    {
        this.mContext = mContext;
        this.mReportAdapterListener = mReportAdapterListener;
        mLabReportList = new ArrayList<>();
        calendarReport = Calendar.getInstance();
        mCurePillboxPrefManager = new CurePillboxPrefManager(mContext);
    }

    @Override
    public DataHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.lay_adpt_report_recycler_view, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(DataHolder holder, int position)
    {
        // The holder keeps the bound report so its click handlers act on the row's current report,
        // not on one it showed before being recycled.
        holder.testReportObj = mLabReportList.get(position);

        try
        {
            // The offline pages field is a JSON array of file names, and the first one is the
            // thumbnail. An empty or malformed array ends in the catch below, which clears the
            // image for that bind.
            JSONArray jsonArray = new JSONArray(holder.testReportObj.getLabTestReportOfflinePages());

            // Example: member id m7, report id 42 and first page p1.jpg give
            // <Pictures>/CurePillBox/m7/Lab_Test_Report_Pictures/42/p1.jpg.
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/CurePillBox/" + mPrefMemberID + "/Lab_Test_Report_Pictures/" + holder.testReportObj.getLabTestReportId() + "/";
            String offlinePath = path + jsonArray.getString(0);

            bitmapSettings.setPic(holder.adapterReportImageView, offlinePath);
        } catch (JSONException e)
        {
            // Clearing matters because holders are reused; otherwise a recycled row would keep
            // another report's thumbnail.
            holder.adapterReportImageView.setImageDrawable(null);
            e.printStackTrace();
        }

        String labTestReportLaboratoryName = holder.testReportObj.getLabTestReportLaboratoryName();
        // No laboratory (the join's null, or a stored text "null") shows "None" instead.
        if (!String.valueOf(labTestReportLaboratoryName).equals("null"))
        {
            holder.txtReportLaboratoryName.setText(labTestReportLaboratoryName);
        } else
        {
            holder.txtReportLaboratoryName.setText("None");
        }

        calendarReport = DateConverter.convertDateAndTimeToCalendarFormat(holder.testReportObj.getLabTestReportDate());
        calendarReport = DateConverter.convertDateToCalendarFormat(holder.testReportObj.getLabTestReportDate());
        holder.txtReportDate.setText(DateConverter.convertToSimpleFormat(calendarReport, 1));
        holder.txtReportReson.setText(holder.testReportObj.getLabTestReportReason());
    }

    @Override
    public int getItemCount()
    {
        return mLabReportList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private ImageView adapterReportImageView;
        private LabTestReportAndLaboratory testReportObj;
        private TextView txtReportReson, txtReportDate, txtReportShare;
        private TextInputEditText txtReportLaboratoryName;
        private LinearLayout layReportCardClick;

        public DataHolder(View itemView)
        {
            super(itemView);

            // Read again every time a holder is created, overwriting the adapter-wide field.
            mPrefMemberID = mCurePillboxPrefManager.getPatientDetail().get("member_id");

            // Placeholder until the first bind replaces it.
            testReportObj = new LabTestReportAndLaboratory();

            bitmapSettings = new BitmapSettings();

            adapterReportImageView = (ImageView) itemView.findViewById(R.id.adapterReportImageView);
            txtReportReson = (TextView) itemView.findViewById(R.id.adapterReportTitleText);
            txtReportDate = (TextView) itemView.findViewById(R.id.txt_adpt_report_date);
            txtReportLaboratoryName = (TextInputEditText) itemView.findViewById(R.id.adapterReportLaboratory);
            txtReportShare = (TextView) itemView.findViewById(R.id.adapterReportShareText);
            layReportCardClick = (LinearLayout) itemView.findViewById(R.id.lay_card_click_report_adapter);
            // Only the card area and the share text take clicks; onClick tells them apart by view
            // id.
            layReportCardClick.setOnClickListener(this);
            txtReportShare.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.adapterReportShareText:
                    shareReport(testReportObj.getLabTestReportReason(), testReportObj.getLabTestReportOfflinePages(), testReportObj.getLabTestReportId());
                    break;
                case R.id.lay_card_click_report_adapter:
                    mReportAdapterListener.OnViewReport(testReportObj.getLabTestReportId(), getAdapterPosition());
                    break;
            }
        }
    }

    /**
     * Builds an ACTION_SEND_MULTIPLE intent with the reason as text and one content URI per entry
     * of the offline pages JSON array. Each file sits in the same folder as the thumbnail.
     * FileProvider.getUriForFile throws IllegalArgumentException unless the authority matches a
     * declared provider and the file lies under one of its configured paths. A string that fails
     * to parse still starts the share, with an empty stream list.
     */
    private void shareReport(String drReport, String drOfflinePage, String drId)
    {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.putExtra(Intent.EXTRA_SUBJECT, "It's My TestReport");
        intent.putExtra(Intent.EXTRA_TEXT, drReport);
        intent.putExtra(Intent.EXTRA_TEXT, drReport);
        intent.setType("image/jpeg");

        ArrayList<Uri> imageUris = new ArrayList<Uri>();

        try
        {
            JSONArray jsonArray = new JSONArray(drOfflinePage);

            for (int i = 0; i < jsonArray.length(); i++)
            {
                String path = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
                        + "/CurePillBox/" + mPrefMemberID
                        + "/Lab_Test_Report_Pictures/" + drId + "/" + jsonArray.get(i));

                File mainFile = new File(path);

                Uri mImageUri = FileProvider.getUriForFile(mContext,
                        "com.selberel.curepillbox.filesprovider",
                        mainFile);
                imageUris.add(mImageUri);
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        mContext.startActivity(intent);
    }

    /**
     * Keeps the given list reference instead of copying it. notifyDataSetChanged rebinds every
     * visible row, since no per-item diff is made.
     */
    public void setReportList(List<LabTestReportAndLaboratory> labTestReportAndLaboratories)
    {
        this.mLabReportList = labTestReportAndLaboratories;
        notifyDataSetChanged();
    }
}
