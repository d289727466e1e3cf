/*
 * Receives the appointment reminder broadcast and posts a notification built from its extras. The
 * physician name is the title, and the purpose and date-plus-time are separate inbox lines. On
 * Android O and later, a channel is created first and the notification is built for it; older
 * versions use the channel-less builder. Every reminder is posted with id 0, so a new one replaces
 * any still showing.
 */
package com.selberel.curepillbox.appointment;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;

import com.selberel.curepillbox.R;
import com.selberel.curepillbox.insurance.InsuranceReminderAlarm;

public class AppointmentReminderAlarm extends BroadcastReceiver {
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onReceive(Context context, Intent intent) {
        // The extras must carry the keys read below exactly as spelled, such as
        // "AppontmentPhysicianName"; a missing key gives a null title or line.
        Bundle bundle = intent.getExtras();

        String notification_service = Context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(notification_service);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String channel_id = "Curepill_Notification_Channel";
            // The channel name comes from InsuranceReminderAlarm.CHANNEL_NAME; creating a channel
            // whose id already exists does not duplicate it.
            NotificationChannel notificationChannel = new NotificationChannel(channel_id, InsuranceReminderAlarm.CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            mNotificationManager.createNotificationChannel(notificationChannel);

            final Notification.Builder builder = new Notification.Builder(context, channel_id)
                    .setContentTitle(bundle.getString("AppontmentPhysicianName"))
                    .setSmallIcon(R.drawable.ic_event_black_48dp)
                    .setAutoCancel(true)
                    .setStyle(new Notification.InboxStyle()
                    .addLine(bundle.getString("AppointmentPurpose"))
                    .addLine(bundle.getString("AppointmentDate") + "  " + bundle.getString("AppointmentTime")))
                    ;

            final Notification notification = builder.build();
            // DEFAULT_SOUND is added after build; on O and later the channel's own settings decide
            // the sound.
            notification.defaults |= Notification.DEFAULT_SOUND;
            mNotificationManager.notify(0, notification);

        } else {
            final Notification.Builder builder = new Notification.Builder(context)
                    .setContentTitle(bundle.getString("AppontmentPhysicianName"))
                    .setSmallIcon(R.drawable.ic_event_black_48dp)
                    .setAutoCancel(true)
                    .setStyle(new Notification.InboxStyle()
                    .addLine(bundle.getString("AppointmentPurpose"))
                    .addLine(bundle.getString("AppointmentDate") + "  " + bundle.getString("AppointmentTime")));

            // Same content as the O branch, built without a channel for older versions.
            final Notification notification = builder.build();
            notification.defaults |= Notification.DEFAULT_SOUND;
            mNotificationManager.notify(0, notification);
        }


    }
}
