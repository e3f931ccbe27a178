/*
 * Pager adapter whose pages are fragments of a WindowFragmentManager rather than of an activity.
 */
package com.google.android.gms.charger.util.window;

import android.support.v4.app.FragmentPagerAdapter;

public abstract class WindowFragmentPagerAdapter extends FragmentPagerAdapter {
    public WindowFragmentPagerAdapter(WindowFragmentManager manager) {
        super(manager.getSupportFragmentManager());
    }
}
