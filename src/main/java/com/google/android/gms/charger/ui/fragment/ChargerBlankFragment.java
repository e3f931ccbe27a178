/*
 * An empty page like LockerBlankFragment, created with the given extras as its arguments.
 */
package com.google.android.gms.charger.ui.fragment;

import android.os.Bundle;

public class ChargerBlankFragment extends LockerBlankFragment {
    public static ChargerBlankFragment newInstance(Bundle extras) {
        ChargerBlankFragment fragment = new ChargerBlankFragment();
        fragment.setArguments(extras);
        return fragment;
    }
}
