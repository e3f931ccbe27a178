/*
 * Builds the charging page as a single centered text view from the latest sticky battery
 * broadcast. The broadcast is read once, when the view is created, so the text does not update
 * afterwards. textView is shared with the other pages so that all of them have the same look.
 */
package com.google.android.gms.charger.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** The charging page: the battery level and whether it is charging. */
public class ChargerFragment extends Fragment {
    public static ChargerFragment newInstance(Bundle extras) {
        ChargerFragment fragment = new ChargerFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    static TextView textView(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        // 32 scaled pixels, white and centered: the style every page uses.
        view.setTextSize(32);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null receiver returns the last sticky intent without subscribing, or null if none has
        // been sent.
        Intent battery = getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // With no battery broadcast, the page shows no text.
        if (battery == null)
            return textView(getContext(), "");
        // Integer percent from level and scale: level 80 and scale 100 give 80. A missing level
        // gives 0.
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
                / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        // A full battery also counts as charging.
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        return textView(getContext(), level + "%\n" + (charging ? "Charging" : "Not charging"));
    }
}
