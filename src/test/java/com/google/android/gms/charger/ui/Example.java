/*
 * Runs the three screens end to end under Robolectric as a host app would. It sends a sticky
 * battery broadcast, starts each screen through its public start method, and builds the activity
 * from the intent the app tried to start. It then prints the text each screen shows, along with
 * the log. Each open relies on the matching start having just queued an intent.
 */
package com.google.android.gms.charger.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import unnamed.Config;
import unnamed.ConfigInfo;

/** The host's part: starts the three screens as an app would, and prints the module's log and what each screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Builds the screen that the module last started, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open() throws ClassNotFoundException {
        // Takes the next queued start, so each call uses up one start; with none queued the intent
        // is null and this throws NullPointerException.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, resume and visible; idling the main looper then lets posted
        // work such as fragment transactions finish.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static void print(String screen, View view) {
        if (view instanceof TextView)
            System.out.println(screen + " shows: " + ((TextView) view).getText().toString().replace('\n', ' '));
        // Walks the view tree depth-first, so text views print in child order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            print(screen, ((ViewGroup) view).getChildAt(i));
    }

    /** The device's part: a battery at 80%, charging from the given plug. */
    static void battery(int plugged) {
        // Sticky, so later registerReceiver(null, ...) calls read these values back; each call
        // replaces the previous battery state.
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
    }

    @Test
    public void run() throws Exception {
        // Sends Robolectric's captured log to standard output.
        ShadowLog.stream = System.out;
        battery(BatteryManager.BATTERY_PLUGGED_AC);
        ConfigInfo configInfo = new ConfigInfo();
        // 5000 ms, used as the Defender's wake-up time.
        configInfo.defenderWakeUpTime = 5000;

        LockerActivity.start(app(), "example", "slot", new Config(), configInfo);
        print("Locker", open().get().getWindow().getDecorView());
        DefenderActivity.start(app(), "example", "slot", new Config(), configInfo);
        print("Defender", open().get().getWindow().getDecorView());
        ChargerActivity.start(app(), "example", "slot", new Config(), configInfo);
        // The charger draws in its own window view, not in the activity's decor view, so that view
        // is printed.
        print("Charger", ((ChargerActivity) open().get()).mChargerView);
    }
}
