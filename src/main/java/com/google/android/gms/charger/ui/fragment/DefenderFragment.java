/*
 * Page that shows whether power is plugged in, read once when its view is created.
 */
package com.google.android.gms.charger.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.charger.mgr.DefenderLogic;

/** The defender page: whether a charger is plugged in. */
public class DefenderFragment extends Fragment {
    public static DefenderFragment newInstance(Bundle extras) {
        DefenderFragment fragment = new DefenderFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int plugged = DefenderLogic.getPlugState(getContext());
        // Shows the raw plug value, so USB gives Plugged in (2), while 0 gives Unplugged.
        return ChargerFragment.textView(getContext(), plugged != 0 ? "Plugged in (" + plugged + ")" : "Unplugged");
    }
}
