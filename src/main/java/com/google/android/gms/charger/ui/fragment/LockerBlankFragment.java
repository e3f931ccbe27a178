/*
 * Page with nothing on it: a bare view with no background, so whatever is behind the pager shows
 * through.
 */
package com.google.android.gms.charger.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The empty, transparent page that the user swipes to. */
public class LockerBlankFragment extends Fragment {
    /**
     * The extras become the fragment's arguments; nothing here reads them.
     */
    public static LockerBlankFragment newInstance(Bundle extras) {
        LockerBlankFragment fragment = new LockerBlankFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(getContext());
    }
}
