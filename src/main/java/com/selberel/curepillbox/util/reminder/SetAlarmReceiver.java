/*
 * Starts AlarmSchedulingService on every broadcast it receives, so today's remaining dose alarms
 * are registered again.
 */
package com.selberel.curepillbox.util.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SetAlarmReceiver extends BroadcastReceiver {

    public SetAlarmReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i = new Intent(context, AlarmSchedulingService.class);
        context.startService(i);
    }
}
