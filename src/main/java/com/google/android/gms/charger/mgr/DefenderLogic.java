/*
 * Reads which power source is plugged in from the sticky battery-changed broadcast.
 */
package com.google.android.gms.charger.mgr;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class DefenderLogic {
    public static int getPlugState(Context context) {
        // A null receiver only returns the last sticky battery intent; 0 means unplugged or that
        // no broadcast has been sent yet.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery != null ? battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) : 0;
    }
}
