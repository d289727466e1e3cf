/*
 * Shows medication reminders in a RecyclerView, one row per ReminderMed: the medicine name, a line
 * joining dosage, form and instruction, and the reminder time split over two lines. Tapping a row
 * flips its radio button and marker colour and reports the row position to the listener given at
 * construction. The adapter keeps a reference to the list it is given, and the row count follows
 * that list's size.
 */
package com.selberel.curepillbox.util.reminder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selberel.curepillbox.R;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class AdptReminderMedist extends RecyclerView.Adapter<AdptReminderMedist.ReminderMeditemView>{

    /**
     * Set in onCreateViewHolder rather than in the constructor, because the constructor receives
     * no Context. The click handler reads colours through it, which works because a holder is
     * always created before it is bound.
     */
    Context mContext;
    ArrayList<ReminderMed> reminderMedList;
    ReminderMedListListner mReminderMedListListner;

    /**
     * Keeps the caller's list itself, so changes made to it later appear here once the adapter is
     * notified.
     */
    public AdptReminderMedist(ArrayList<ReminderMed> reminderMedList, ReminderMedListListner mReminderMedListListner){
        this.reminderMedList = reminderMedList;
        this.mReminderMedListListner = mReminderMedListListner;
    }
    @Override
    public ReminderMeditemView onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View reminderMedView = LayoutInflater.from(mContext).inflate(R.layout.lay_adpt_reminder_med_list,parent, false);
        return new ReminderMeditemView(reminderMedView);
    }

    @Override
    public void onBindViewHolder(ReminderMeditemView reminderMedItem, final int position) {
        reminderMedItem.txtReminderMedName.setText(reminderMedList.get(position).getMedName());

        // Joins the three fields with single spaces, so a dosage of 2, form "tablet" and
        // instruction "after meal" show as "2 tablet after meal".
        String tempInstruction = reminderMedList.get(position).getMedDosage() + " "+reminderMedList.get(position).getMedForm()+" "+ reminderMedList.get(position).getMedInstruction();
        reminderMedItem.txtReminderMedInstruction.setText(tempInstruction);

        // Parses the stored timestamp string, then formats it with pattern 2, "hh:mm a", in the
        // default locale.
        String reminderTime = convertToSimpleFormat(convertToCalendarFormat(reminderMedList.get(position).getReminderMedTime()), 2);
        //delimiting am and pm "\n"
        if(reminderTime!=null || !reminderTime.equals("")){
            // Takes all but the last two characters and adds a newline, so "08:30 PM" becomes
            // "08:30 " followed by a line break. The next line then appends "PM", which puts the
            // AM/PM marker on its own line.
            String reminderTemp = reminderTime.substring(0, reminderTime.length()-2)+"\n";
            String mediSuffix = reminderTemp + reminderTime.substring(reminderTime.length()-2);
            reminderMedItem.txtReminderMedTime.setText(mediSuffix);
        }

        // The anonymous listener needs a final reference to the holder so that it can change that
        // row's views when the row is tapped.
        final ReminderMeditemView holder = reminderMedItem;
        reminderMedItem.lay_reminder_medlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The radio button's current state decides the branch. Each tap reverses the
                // marker colour and the check state, then passes the bound position to the
                // listener.
                if(holder.radioTakenStatus.isChecked()) {
                    holder.txtTakenStatusMaker.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorHintDefault));
                    holder.radioTakenStatus.setChecked(false);
                    mReminderMedListListner.onReminderChecked(position);
                }
                else{
                    holder.txtTakenStatusMaker.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                    holder.radioTakenStatus.setChecked(true);
                    mReminderMedListListner.onReminderUnChecked(position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return reminderMedList.size();
    }

    class ReminderMeditemView extends RecyclerView.ViewHolder{

        TextView txtReminderMedName, txtReminderMedInstruction, txtReminderMedTime,txtTakenStatusMaker;
        RadioButton radioTakenStatus;
        LinearLayout lay_reminder_medlist;
        public ReminderMeditemView(View itemView) {
            super(itemView);
            txtReminderMedName = (TextView) itemView.findViewById(R.id.txtReminderMedName);
            txtReminderMedInstruction = (TextView) itemView.findViewById(R.id.txtReminderMedInstruction);
            txtReminderMedTime = (TextView) itemView.findViewById(R.id.txtReminderMedTime);
            txtTakenStatusMaker = (TextView) itemView.findViewById(R.id.txtTakenStatusMaker);

            radioTakenStatus = (RadioButton) itemView.findViewById(R.id.radioTakenStatus);
            lay_reminder_medlist = (LinearLayout) itemView.findViewById(R.id.lay_reminder_medlist);
        }
    }

    /**
     * Chooses a date pattern by number: 0 for date and time, 1 for date only, 2 for time with
     * AM/PM. Any other number returns null.
     */
    private String convertToSimpleFormat(Calendar cal, int formatNumber) {
        String dateToBeDisplayed = null;
        switch (formatNumber) {
            case 0:
                dateToBeDisplayed = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault()).format(cal.getTime());
                break;
            case 1:
                dateToBeDisplayed = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(cal.getTime());
                break;
            case 2:
                dateToBeDisplayed = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(cal.getTime());
                break;
        }
        return dateToBeDisplayed;
    }

    /**
     * Timestamp.valueOf needs the form "yyyy-mm-dd hh:mm:ss[.f]" and throws
     * IllegalArgumentException otherwise. The result is read in the default time zone.
     */
    private Calendar convertToCalendarFormat(String dateTime) {
        Timestamp stamp = Timestamp.valueOf(dateTime);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(stamp.getTime());
        return cal;
    }
}
