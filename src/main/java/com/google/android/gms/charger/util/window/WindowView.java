/*
 * Full-screen overlay view that owns a WindowFragmentManager tied to itself. Adding the view to
 * the window manager attaches it, which starts its fragments, and removing it stops them.
 */
package com.google.android.gms.charger.util.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

/** A full-screen overlay that shows its fragments over everything, for the activity that it is given. */
public class WindowView extends FrameLayout {
    final WindowFragmentManager fragmentManager;

    public WindowView(Context context, Activity activity, Bundle extras) {
        super(context);
        fragmentManager = new WindowFragmentManager(this, activity);
    }

    public WindowFragmentManager getWindowFragmentManager() {
        return fragmentManager;
    }

    WindowManager getWindowManager() {
        return (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public void addToWindow() {
        // Full screen, above other apps and the keyguard, and translucent so pages with no
        // background show what is underneath. TYPE_APPLICATION_OVERLAY needs API 26 and the
        // draw-over-other-apps permission.
        getWindowManager().addView(this, new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT));
    }

    public void removeFromWindow() {
        // Removal triggers onDetachedFromWindow, which destroys the fragments.
        getWindowManager().removeView(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs the whole create-to-resume sequence each time the view is attached.
        fragmentManager.resume();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pauses, stops and destroys the fragments once the view leaves the window.
        fragmentManager.destroy();
    }
}
