/*
 * Base for the full-screen charger screens. Its static helpers build a launch intent carrying the
 * shared extras and use it to start or relaunch a subclass. Each instance records at creation
 * whether an ad is ready for its slot. While alive, it listens for screen-off and user-present
 * broadcasts and forwards them to hooks that subclasses override. Leaving by Home dismisses it
 * unless a subclass blocks that, and a subclass can wake the screen at most once per instance.
 */
package com.google.android.gms.charger.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.FragmentActivity;

import unnamed.AdManager;
import unnamed.Config;
import unnamed.ConfigInfo;
import unnamed.Extras;
import unnamed.Prefs;

public class BaseActivity extends FragmentActivity {
    /**
     * Set once in onCreate; other classes read it through the static isAdLoaded.
     */
    protected boolean mAdLoaded;
    /**
     * Guards doWakeUpOnce, so that every call after the first does nothing.
     */
    boolean mWokenUp;

    final BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter carries only these two actions, so anything that is not screen-off is
            // user-present.
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()))
                onScreenOff();
            else
                onUserPresent();
        }
    };

    static Intent intent(Class<? extends BaseActivity> cls, Context context, String chance, String slotId, Config config, ConfigInfo configInfo) {
        // Records the first launch time once: a stored 0 means unset, so later launches keep the
        // first value.
        if (Prefs.getLong(context, "user_first_install_time", 0L) == 0L)
            Prefs.putLong(context, "user_first_install_time", System.currentTimeMillis());
        Bundle extras = new Bundle();
        Extras.put(extras, chance, slotId, config, configInfo, null);
        // NEW_TASK lets the intent be started from a non-activity context such as the application.
        return new Intent(context, cls).putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static void start(Class<? extends BaseActivity> cls, Context context, String chance, String slotId, Config config, ConfigInfo configInfo) {
        context.startActivity(intent(cls, context, chance, slotId, config, configInfo));
    }

    /**
     * Starts from the given activity when there is one, else from the context, with the same
     * extras as start.
     */
    public static void relaunch(Class<? extends BaseActivity> cls, Activity activity, Context context, String chance, String slotId, Config config, ConfigInfo configInfo) {
        (activity != null ? activity : context).startActivity(intent(cls, context, chance, slotId, config, configInfo));
    }

    /**
     * Same as the other relaunch, plus a boolean is_screen_off extra.
     */
    public static void relaunch(Class<? extends BaseActivity> cls, Activity activity, Context context, String chance, String slotId, Config config, ConfigInfo configInfo, boolean isScreenOff) {
        (activity != null ? activity : context).startActivity(intent(cls, context, chance, slotId, config, configInfo)
                .putExtra("is_screen_off", isScreenOff));
    }

    public static boolean isAdLoaded(Activity activity) {
        // False for any activity that is not a BaseActivity, including null.
        return activity instanceof BaseActivity && ((BaseActivity) activity).mAdLoaded;
    }

    public static void dismiss(Activity activity) {
        if (activity instanceof BaseActivity)
            ((BaseActivity) activity).dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String slotId = getIntent() != null ? Extras.getSlotId(getIntent().getExtras()) : null;
        // A missing intent or slot id counts as no ad.
        mAdLoaded = slotId != null && AdManager.getInstance().hasAd(slotId);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(mScreenReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the receiver would leak past the
        // activity.
        unregisterReceiver(mScreenReceiver);
    }

    public void dismiss() {
        finish();
    }

    protected void onScreenOff() {
    }

    protected void onUserPresent() {
    }

    /**
     * Subclasses return true to stay open when the user leaves by Home.
     */
    protected boolean isBlockHome() {
        return false;
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // onUserLeaveHint fires when the user chooses to leave, for example by pressing Home.
        if (!isBlockHome())
            dismiss();
    }

    protected void doWakeUpOnce(long time) {
        if (mWokenUp)
            return;
        mWokenUp = true;
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Turns the screen on and keeps it bright for time milliseconds; the timed acquire
        // releases the lock by itself.
        pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "charger:wakeup").acquire(time);
    }
}
