/*
 * Lock page showing the time and the long date, formatted once when the view is created, so the
 * text does not tick.
 */
package com.google.android.gms.charger.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Date;

/** The lock page: the current time and date. */
public class LockerFragment extends Fragment {
    public static LockerFragment newInstance(Bundle extras) {
        LockerFragment fragment = new LockerFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Date now = new Date();
        // Both formats follow the device locale and its 12- or 24-hour setting; the newline puts
        // the date under the time.
        return ChargerFragment.textView(getContext(), DateFormat.getTimeFormat(getContext()).format(now)
                + "\n" + DateFormat.getLongDateFormat(getContext()).format(now));
    }
}
