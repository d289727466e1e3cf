/*
 * Whenever this receiver gets a broadcast, it creates an AlarmSetting, whose constructor schedules
 * the alarms.
 */
package com.selberel.curepillbox.util.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootCompletedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        new AlarmSetting(context);
    }

}
