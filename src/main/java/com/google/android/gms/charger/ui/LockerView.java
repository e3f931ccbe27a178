package com.google.android.gms.charger.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.google.android.gms.charger.Charger;
import com.google.android.gms.charger.ui.fragment.LockerBlankFragment;
import com.google.android.gms.charger.ui.fragment.LockerFragment;
import com.google.android.gms.charger.util.window.WindowFragmentPagerAdapter;
import com.google.android.gms.charger.util.window.WindowView;
import com.google.android.mygms.common.util.UIUtil;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import mobi.android.adlibrary.R;

import unnamed.Analytics;
import unnamed.BitmapUtil;
import unnamed.Config;
import unnamed.ConfigInfo;
import unnamed.Extras;
import unnamed.LogFactory;
import unnamed.Logger;
import unnamed.Prefs;

public class LockerView extends WindowView {
    static final Logger log = LogFactory.getLogger("LockerView");

    ViewPager viewPager;
    ImageView imageView;
    final String chance;
    final String slotId;
    final Config config;
    final ConfigInfo configInfo;
    final String backgroundFilePath;

    public LockerView(Context context, Activity activity, Bundle extras) {
        super(context, activity, extras);

        chance = Extras.getChance(extras);
        slotId = Extras.getSlotId(extras);
        config = Extras.getConfig(extras);
        configInfo = Extras.getConfigInfo(extras);

        File backgroundFile = Charger.getFile(context, Extras.LockerSettings.getBackgroundFile(configInfo));
        backgroundFilePath = backgroundFile != null ? backgroundFile.getAbsolutePath() : null;

        LayoutInflater.from(context).inflate(R.layout.chargersdk_activity_locker, this, true);
        viewPager = findViewById(R.id.chargersdk_container);
        imageView = findViewById(R.id.chargersdk_background);
        if (System.currentTimeMillis() - Prefs.getLong(context, "user_first_install_time", 0L) > configInfo.getInstallDelay().getHours() * DateUtils.HOUR_IN_MILLIS) {
            imageView.setAlpha(1.0F);
            viewPager.setAlpha(1);

        }
        Bitmap backgroundBitmap = BitmapUtil.decodeFile(backgroundFilePath);
        if (backgroundBitmap != null) {
            viewPager.setBackgroundDrawable(new BitmapDrawable(backgroundBitmap));
            if (log.isDebugEnabled()) log.debug("setBackgroundDrawable backgroundFilePath:" + backgroundFilePath);
        }

        final List<Fragment> fragments = Arrays.asList(
                LockerBlankFragment.newInstance(extras),
                LockerFragment.newInstance(extras));

        viewPager.setAdapter(new WindowFragmentPagerAdapter(getWindowFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.setCurrentItem(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (log.isDebugEnabled())
                    log.debug("onPageSelected position:" + position);
                if (position == 1)
                    return;

                BaseActivity.dismiss(getWindowFragmentManager().getActivity());
                Analytics.lockerSwiped(chance, BaseActivity.isAdLoaded(getWindowFragmentManager().getActivity()), configInfo);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (log.isDebugEnabled())
                    log.debug("onPageScrollStateChanged state:" + state);

            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        log.debug("onAttachedToWindow");
        UIUtil.hideSystemUi(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        log.debug("onDetachedFromWindow");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        log.info("onWindowFocusChanged hasFocus:" + hasFocus);
        if (hasFocus)
            UIUtil.hideSystemUi(this);
    }
}
