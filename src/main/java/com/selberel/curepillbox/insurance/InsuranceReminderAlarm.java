/*
 * Turns a broadcast into a reminder notification whose title and text are the
 * "InsuranceCompanyName" and "InsuranceDate" extras of the received intent. On Android O and later
 * it first creates the channel named by the constants and posts through it; on older versions it
 * posts without a channel. Both paths use the fixed id 101, so a newer reminder replaces one still
 * shown.
 */
package com.selberel.curepillbox.insurance;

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

public class InsuranceReminderAlarm extends BroadcastReceiver {
    /**
     * Channel id and name for every notification this receiver posts; changing the id makes the
     * system create a separate channel.
     */
    public static final String CHANNEL_ID = "Curepill_Notification_Channel";
    public static final CharSequence CHANNEL_NAME = "Reminder_Notifications";

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists with this id does not duplicate it, so
            // running this on every broadcast leaves one channel, with default importance, green
            // lights, vibration and private lock-screen visibility.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(notificationChannel);
            Notification notification = new Notification.Builder(context,CHANNEL_ID)
                    .setContentTitle(bundle.getString("InsuranceCompanyName"))
                    .setContentText(bundle.getString("InsuranceDate"))
                    .setSmallIcon(R.drawable.ic_medical_result)
                    .setAutoCancel(true)
                    .build();
            // Adds the default sound to the built notification; setAutoCancel removes it once the
            // user taps it.
            notification.defaults|=Notification.DEFAULT_SOUND;

            notificationManager.notify(101, notification);
        } else {
            Notification notification = new Notification.Builder(context)
                    .setContentTitle(bundle.getString("InsuranceCompanyName"))
                    .setContentText(bundle.getString("InsuranceDate"))
                    .setSmallIcon(R.drawable.ic_medical_result)
                    .setAutoCancel(true)
                    .build();
            notification.defaults|=Notification.DEFAULT_SOUND;
            notificationManager.notify(101, notification);

        }
    }
}
