/*
 * Charger screen: the activity hosts a ChargerView, adding it as an overlay window on creation and
 * removing it on destroy.
 */
package com.google.android.gms.charger.ui;

import android.content.Context;
import android.os.Bundle;

import unnamed.Config;
import unnamed.ConfigInfo;

public class ChargerActivity extends BaseActivity {
    ChargerView mChargerView;

    public static void start(Context context, String chance, String slotId, Config config, ConfigInfo configInfo) {
        start(ChargerActivity.class, context, chance, slotId, config, configInfo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context serves the window, this activity hosts the fragments, and the
        // launch extras pass through to the view.
        mChargerView = new ChargerView(getApplicationContext(), this, getIntent().getExtras());
        mChargerView.addToWindow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mChargerView.removeFromWindow();
    }
}
