/*
 * Checks each screen's behavior under Robolectric. The locker and charger tests check which page
 * shows and that swiping away finishes the activity and logs an event. Other tests cover how a
 * locker background file is picked, relaunches inside and after the install delay, window mode,
 * and the defender's plug text, single wake-up and screen-off exit. Each test gets a fresh
 * ConfigInfo, which locker() and the start calls pass to the screens, so setting a field before a
 * launch changes that launch.
 */
package com.google.android.gms.charger.ui;

import static com.google.android.gms.charger.ui.Example.app;
import static com.google.android.gms.charger.ui.Example.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.text.format.DateUtils;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.google.android.gms.charger.ui.fragment.ChargerFragment;
import com.google.android.gms.charger.ui.fragment.DefenderFragment;
import com.google.android.gms.charger.ui.fragment.LockerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import mobi.android.adlibrary.R;
import unnamed.Config;
import unnamed.ConfigInfo;
import unnamed.Prefs;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * JUnit makes a new instance for each test, so settings never carry over between tests.
     */
    final ConfigInfo configInfo = new ConfigInfo();

    ActivityController<LockerActivity> locker() throws Exception {
        LockerActivity.start(app(), "test", "slot", new Config(), configInfo);
        return open();
    }

    ActivityController<LockerActivity> relaunchedLocker(ActivityController<LockerActivity> running) throws Exception {
        LockerActivity.relaunch(app(), "test", "slot", new Config(), configInfo);
        // With a running activity, the relaunch intent goes to it as a new intent; with null, a
        // new instance is built from that intent.
        return running != null ? running.newIntent(shadowOf(app()).getNextStartedActivity()) : open();
    }

    static boolean logged(String event) {
        // Matches by prefix, so an event followed by its values still counts.
        return ShadowLog.getLogsForTag("Analytics").stream().anyMatch(item -> item.msg.startsWith(event));
    }

    static Fragment page(ViewPager pager, int position) {
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        // getItem must return the fragment the pager already shows, since its view's parent has to
        // be this pager.
        assertTrue(fragment.getView().getParent() == pager);
        return fragment;
    }

    @Test
    public void lockerShowsTheLockPageAndASwipeDismissesIt() throws Exception {
        LockerActivity activity = locker().get();
        // The lock page is the current page right after launch.
        assertTrue(page(activity.mViewPager, activity.mViewPager.getCurrentItem()) instanceof LockerFragment);
        // Switching from the lock page to position 0 is treated as a swipe to dismiss.
        activity.mViewPager.setCurrentItem(0);
        assertTrue(activity.isFinishing());
        assertTrue(logged("lockerSwiped"));
    }

    /**
     * Native graphics, so BitmapFactory really decodes the files. The three cases are a real image
     * copied into the files dir, a text file named .png, and a name with no file.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onlyADecodableBackgroundFileIsShown() throws Exception {
        File dir = app().getFilesDir();
        // The path is relative to the module directory, where the tests run.
        Files.copy(Paths.get("src/main/res/drawable/lock_bg.png"), new File(dir, "bg.png").toPath());
        Files.write(new File(dir, "text.png").toPath(), "not an image".getBytes());
        for (String name : new String[] {"bg.png", "text.png", "missing.png"}) {
            configInfo.lockerBackgroundFile = name;
            // The message names the failing file; only bg.png may give a BitmapDrawable
            // background.
            assertEquals(name, name.equals("bg.png"), locker().get().mViewPager.getBackground() instanceof BitmapDrawable);
        }
    }

    @Test
    public void screenOnLaunchesAreDismissedWithinTheInstallDelayOnly() throws Exception {
        // A two-hour install delay; the first start stores the first-install time, so the delay is
        // counted from now.
        configInfo.installDelay.hours = 2;
        ActivityController<LockerActivity> running = locker();
        // The first launch stays open, even inside the delay.
        assertFalse(running.get().isFinishing());
        // Inside the delay, a relaunch is finished both when it reaches the running activity and
        // when it builds a fresh one.
        assertTrue(relaunchedLocker(running).get().isFinishing());
        assertTrue(relaunchedLocker(null).get().isFinishing());

        // Moves the first-install time three hours back, past the two-hour delay; intent() keeps
        // this value because it is not 0.
        Prefs.putLong(app(), "user_first_install_time", System.currentTimeMillis() - 3 * DateUtils.HOUR_IN_MILLIS);
        running = relaunchedLocker(null);
        // After the delay, relaunches stay open in both cases.
        assertFalse(running.get().isFinishing());
        assertFalse(relaunchedLocker(running).get().isFinishing());
    }

    @Test
    public void windowModeShowsLockerViewOverTheWindowAndBlocksHome() throws Exception {
        // In window mode the locker view is an overlay window, and the activity has no pager of
        // its own.
        configInfo.lockerWindowMode = true;
        ActivityController<LockerActivity> controller = locker();
        LockerView view = controller.get().mLockerView;
        assertTrue(view.isAttachedToWindow());
        assertNull(controller.get().mViewPager);
        assertTrue(page(view.viewPager, 1) instanceof LockerFragment);
        // userLeaving triggers onUserLeaveHint; with Home blocked, the activity must stay open.
        controller.userLeaving();
        assertFalse(controller.get().isFinishing());
        view.viewPager.setCurrentItem(0);
        assertTrue(controller.get().isFinishing());
        // Destroying the activity must take the overlay off the window; the looper is idled so
        // that pending work runs first.
        controller.destroy();
        ShadowLooper.idleMainLooper();
        assertFalse(view.isAttachedToWindow());

        configInfo.lockerWindowMode = false;
        // Without window mode, leaving dismisses the activity as BaseActivity does.
        assertTrue(locker().userLeaving().get().isFinishing());
    }

    @Test
    public void defenderShowsThePlugStateWakesOnceAndLeavesOnScreenOff() throws Exception {
        // USB power is plug value 2, which the page text and the event must show.
        Example.battery(BatteryManager.BATTERY_PLUGGED_USB);
        configInfo.defenderWakeUpTime = 5000;
        DefenderActivity.start(app(), "test", "slot", new Config(), configInfo);
        DefenderActivity activity = (DefenderActivity) open().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.chargersdk_container);
        assertTrue(fragment instanceof DefenderFragment);
        assertEquals("Plugged in (2)", ((TextView) fragment.getView()).getText().toString());
        // The event values are chance, ad loaded (false here) and the plug state.
        assertTrue(logged("defenderCreated [test, false, 2]"));

        // No wake lock right after creation, but one appears after a second of looper time, so the
        // wake-up runs after a delay.
        assertNull(ShadowPowerManager.getLatestWakeLock());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // After clearing, a direct second call must not acquire again, because mWokenUp is already
        // set.
        ShadowPowerManager.clearWakeLocks();
        activity.doWakeUpOnce(5000);
        assertNull(ShadowPowerManager.getLatestWakeLock());

        // Screen-off reaches the receiver registered in BaseActivity, and the defender finishes in
        // response.
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chargerShowsTheBatteryPageAndASwipeDismissesIt() throws Exception {
        // Battery at 80% and charging, so the page reads 80% and Charging on two lines.
        Example.battery(BatteryManager.BATTERY_PLUGGED_AC);
        ChargerActivity.start(app(), "test", "slot", new Config(), configInfo);
        ChargerActivity activity = (ChargerActivity) open().get();
        ViewPager pager = activity.mChargerView.viewPager;
        Fragment fragment = page(pager, pager.getCurrentItem());
        assertEquals("80%\nCharging", ((TextView) fragment.getView()).getText().toString());
        // Moving to position 2 counts as swiping the charger away.
        pager.setCurrentItem(2);
        assertTrue(activity.isFinishing());
        assertTrue(logged("chargerSwiped"));
    }
}
