package com.google.android.gms.charger.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;

import com.google.android.gms.charger.Charger;
import com.google.android.gms.charger.mgr.DefenderLogic;
import com.google.android.gms.charger.ui.fragment.DefenderFragment;

import java.io.File;
import java.lang.ref.WeakReference;

import mobi.android.adlibrary.R;

import unnamed.ActivityHelper;
import unnamed.AdManager;
import unnamed.Analytics;
import unnamed.BitmapUtil;
import unnamed.Config;
import unnamed.ConfigInfo;
import unnamed.Dumper;
import unnamed.Extras;
import unnamed.LogFactory;
import unnamed.Logger;

public class DefenderActivity extends BaseActivity {
    static final Logger log = LogFactory.getLogger("DefenderActivity");

    static WeakReference<DefenderActivity> sInstance;

    String mChance;
    String mSlotId;
    Config mConfig;
    ConfigInfo mConfigInfo;

    String mBackgroundFilePath;

    Handler mHandler = new Handler();

    public static void start(Context context, String chance, String slotId, Config config, ConfigInfo configInfo) {
        start(DefenderActivity.class, context, chance, slotId, config, configInfo);
    }

    public static void relaunch(Context context, String chance, String slotId, Config config, ConfigInfo configInfo) {
        DefenderActivity activity = sInstance != null ? sInstance.get() : null;
        relaunch(DefenderActivity.class, activity, context, chance, slotId, config, configInfo);
    }

    public static DefenderActivity instance() {
        return sInstance != null ? sInstance.get() : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            log.warn("onCreate intent:" + intent);
            return;
        }

        mChance = Extras.getChance(intent.getExtras());
        mSlotId = Extras.getSlotId(intent.getExtras());
        mConfig = Extras.getConfig(intent.getExtras());
        mConfigInfo = Extras.getConfigInfo(intent.getExtras());

        File backgroundFile = Charger.getFile(this, Extras.DefenderSettings.getBackgroundFile(mConfigInfo));
        mBackgroundFilePath = backgroundFile != null ? backgroundFile.getAbsolutePath() : null;

        if (log.isDebugEnabled())
            log.debug("onCreate config:" + Dumper.dump(mConfig) + " configInfo:" + Dumper.dump(mConfigInfo));

        setContentView(R.layout.chargersdk_activity_defender);
        String backgroundFilePath = null;
        Bitmap backgroundBitmap = BitmapUtil.decodeFile(mBackgroundFilePath);
        if (backgroundBitmap != null) {
            backgroundFilePath = mBackgroundFilePath;
            findViewById(R.id.chargersdk_background).setBackgroundDrawable(new BitmapDrawable(backgroundBitmap));
            if (log.isDebugEnabled()) log.debug("setBackgroundDrawable backgroundFilePath:" + mBackgroundFilePath);
        }

        Bundle extras = new Bundle();
        Extras.put(extras, mChance, mSlotId, mConfig, mConfigInfo, backgroundFilePath);
        if (Extras.isFlagged(getIntent()))
            Extras.setFlagged(extras);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.chargersdk_container, DefenderFragment.newInstance(extras));
        ft.commit();

        int plugged = DefenderLogic.getPlugState(this);
        Analytics.defenderCreated(mChance,
                mSlotId != null && AdManager.getInstance().hasAd(mSlotId),
                plugged, mConfigInfo);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doWakeUpOnce(Extras.DefenderSettings.getWakeUpTime(mConfigInfo));
            }
        }, 1000);

        ActivityHelper.setup(this);

        sInstance = new WeakReference<DefenderActivity>(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String chance = Extras.getChance(intent.getExtras());
        String slotId = Extras.getSlotId(intent.getExtras());
        Config config = Extras.getConfig(intent.getExtras());
        ConfigInfo configInfo = Extras.getConfigInfo(intent.getExtras());

        Analytics.defenderNewIntent(chance, mAdLoaded, mConfigInfo);

        if (log.isDebugEnabled())
            log.debug("onNewIntent chance:" + chance + " slotId:" + slotId + " intent:" + getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        sInstance = null;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onUserPresent() {
        super.onUserPresent();
    }

    @Override
    protected void onScreenOff() {
        super.onScreenOff();
        dismiss();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Analytics.defenderAttached(mChance, mSlotId != null && AdManager.getInstance().hasAd(mSlotId), mConfigInfo);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Analytics.defenderDetached(mChance, mAdLoaded, mConfigInfo);
    }
}
