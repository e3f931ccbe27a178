package com.google.android.gms.charger.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.charger.Charger;
import com.google.android.gms.charger.ui.fragment.LockerBlankFragment;
import com.google.android.gms.charger.ui.fragment.LockerFragment;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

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
import unnamed.Prefs;

public class LockerActivity extends BaseActivity {
    static final Logger log = LogFactory.getLogger("LockerActivity");
    static WeakReference<LockerActivity> sInstance;
    static LockerActivity lockerActivity;

    String mChance;
    String mSlotId;
    Config mConfig;
    ConfigInfo mConfigInfo;

    String mBackgroundFilePath;
    ImageView imageView;

    LockerView mLockerView;
    ViewPager mViewPager;

    boolean isScreenOff;

    public static void start(Context context, String chance, String slotId, Config config, ConfigInfo configInfo) {
        start(LockerActivity.class, context, chance, slotId, config, configInfo);
    }

    public static void relaunch(Context context, String chance, String slotId, Config config, ConfigInfo configInfo) {
        LockerActivity activity = sInstance != null ? sInstance.get() : null;
        relaunch(LockerActivity.class, activity, context, chance, slotId, config, configInfo, false);
    }

    public static LockerActivity instance() {
        return sInstance != null ? sInstance.get() : null;
    }

    public static LockerActivity getLockerActivity() {
        return lockerActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lockerActivity = this;
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            log.warn("onCreate intent:" + intent);
            return;
        }

        isScreenOff=intent.getBooleanExtra("is_screen_off", true);


        if (!isScreenOff){
            log.debug("-----screen on--create");
        }else {
            log.debug("-----screen off--create");
        }
        mChance = Extras.getChance(intent.getExtras());
        mSlotId = Extras.getSlotId(intent.getExtras());
        mConfig = Extras.getConfig(intent.getExtras());
        mConfigInfo = Extras.getConfigInfo(intent.getExtras());


        // within the configured hours after install, a screen-on launch is dismissed
        if (System.currentTimeMillis() - Prefs.getLong(this, "user_first_install_time", 0L) < mConfigInfo.getInstallDelay().getHours() * DateUtils.HOUR_IN_MILLIS && !isScreenOff){
            log.debug("-----screen on--dismiss--" + mConfigInfo.getInstallDelay().getHours());
            if (mViewPager!=null){
                mViewPager.setVisibility(View.INVISIBLE);
            }
            dismiss();
        } else {
            if (imageView!=null){
                imageView.setBackgroundResource(R.drawable.lock_bg);
            }
            if (mViewPager!=null){
                mViewPager.setVisibility(View.VISIBLE);
            }
        }

        log.debug("--time" + mConfigInfo.getInstallDelay().getHours());

        File backgroundFile = Charger.getFile(this, Extras.LockerSettings.getBackgroundFile(mConfigInfo));
        mBackgroundFilePath = backgroundFile != null ? backgroundFile.getAbsolutePath() : null;

        if (log.isDebugEnabled())
            log.debug("onCreate config:" + Dumper.dump(mConfig) + " configInfo:" + Dumper.dump(mConfigInfo));

        if (Extras.LockerSettings.isWindowMode(mConfigInfo)) {
            if (!createWindowView(intent.getExtras())) {
                initView();
            }
        } else {
            initView();
        }

        ActivityHelper.setup(this);

        sInstance = new WeakReference<LockerActivity>(this);
    }

    void initView() {
        setContentView(R.layout.chargersdk_activity_locker);
        mViewPager = findViewById(R.id.chargersdk_container);
        imageView = findViewById(R.id.chargersdk_background);
        if (System.currentTimeMillis() - Prefs.getLong(this, "user_first_install_time", 0L) > mConfigInfo.getInstallDelay().getHours() * DateUtils.HOUR_IN_MILLIS) {
            imageView.setAlpha(1.0F);
            mViewPager.setAlpha(1);
        }
        String backgroundFilePath = null;
        Bitmap backgroundBitmap = BitmapUtil.decodeFile(mBackgroundFilePath);
        if (backgroundBitmap != null) {
            backgroundFilePath = mBackgroundFilePath;
            mViewPager.setBackgroundDrawable(new BitmapDrawable(backgroundBitmap));
            if (log.isDebugEnabled()) log.debug("setBackgroundDrawable backgroundFilePath:" + mBackgroundFilePath);
        }

        Bundle extras = new Bundle();
        Extras.put(extras, mChance, mSlotId, mConfig, mConfigInfo, backgroundFilePath);
        if (Extras.isFlagged(getIntent()))
            Extras.setFlagged(extras);

        final List<Fragment> fragments = Arrays.asList(
                LockerBlankFragment.newInstance(extras),
                LockerFragment.newInstance(extras));

        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        mViewPager.setCurrentItem(1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (log.isDebugEnabled())
                    log.debug("onPageSelected position:" + position);
                if (position == 1)
                    return;

                dismiss();
                Analytics.lockerSwiped(mChance, mAdLoaded, mConfigInfo);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (log.isDebugEnabled())
                    log.debug("onPageScrollStateChanged state:" + state);
            }
        });
    }

    boolean createWindowView(Bundle extras) {
        try {
            LockerView lockerView = new LockerView(getApplicationContext(), this, extras);
            lockerView.addToWindow();
            mLockerView = lockerView;
            return true;
        } catch (Exception e) {
            log.error("createWindowView", e);
            return false;
        }
    }

    void destroyWindowView() {
        if (mLockerView != null) {
            mLockerView.removeFromWindow();
            mLockerView = null;
        }
    }

    @Override
    protected boolean isBlockHome() {
        return Extras.LockerSettings.isWindowMode(mConfigInfo) && mLockerView != null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        isScreenOff=intent.getBooleanExtra("is_screen_off", true);


        if (!isScreenOff){
            log.debug("-----screen on--newintent");
        }else {
            log.debug("-----screen off--newintent");
        }

        String chance = Extras.getChance(intent.getExtras());
        String slotId = Extras.getSlotId(intent.getExtras());
        Config config = Extras.getConfig(intent.getExtras());
        ConfigInfo configInfo = Extras.getConfigInfo(intent.getExtras());

        log.debug("--time"+mConfigInfo.getInstallDelay().getHours()+"---init_time--"+Prefs.getLong(this, "user_first_install_time", 0L)+"---"+System.currentTimeMillis());
        if (!isScreenOff && System.currentTimeMillis() - Prefs.getLong(this, "user_first_install_time", 0L) < mConfigInfo.getInstallDelay().getHours() * DateUtils.HOUR_IN_MILLIS){
            log.debug("-----screen on--dismiss--" + mConfigInfo.getInstallDelay().getHours());
            if (mViewPager!=null){
                mViewPager.setVisibility(View.INVISIBLE);
            }
            dismiss();
        } else {
            if (imageView!=null){
                imageView.setBackgroundResource(R.drawable.lock_bg);
            }
            if (mViewPager!=null){
            mViewPager.setVisibility(View.VISIBLE);
            }
        }

        Analytics.lockerNewIntent(chance, mAdLoaded, mConfigInfo);

        if (log.isDebugEnabled())
            log.debug("onNewIntent chance:" + chance + " slotId:" + slotId + " intent:" + getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        sInstance = null;
        lockerActivity = null;
        destroyWindowView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mViewPager != null) {
            mViewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void onScreenOff() {
        super.onScreenOff();
        ActivityHelper.setup(this);
    }

    @Override
    protected void onUserPresent() {
        super.onUserPresent();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Analytics.lockerAttached(mChance, mSlotId != null && AdManager.getInstance().hasAd(mSlotId), mConfigInfo);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Analytics.lockerDetached(mChance, mAdLoaded, mConfigInfo);
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计页面
        MobclickAgent.onPause(this);
    }
}
