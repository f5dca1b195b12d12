/*
 * Hosts the splash screen and hands its setup to the injected SplashPresenter. On creation, if a
 * saved music entry exists but no MusicService is running, it resets the stored playback state. It
 * also closes itself when it is not the task root. Once the views exist, it starts the presenter,
 * makes the window full screen and, when MIUIUtils reports MIUI, raises the window brightness.
 */
package com.gartario.yixi.module.other.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.core.math.MathUtils;

import com.gartario.yixi.R;
import com.gartario.yixi.app.App;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.module.other.contract.SplashContract;
import com.gartario.yixi.module.other.presenter.SplashPresenter;
import com.gartario.yixi.utils.MIUIUtils;
import com.gartario.yixi.utils.Tools;

public class SplashAct extends BaseActivity<SplashPresenter> implements SplashContract.MVPView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stale state is a saved music entry with no running MusicService. In that case the
        // floating-window flags are cleared and the speed is reset to "1".
        if (!Tools.isNullOrEmpty(App.getInstance().getSpUtil().getMusicPlaying())
                && !Tools.isServiceExisted(getApplicationContext(), "MusicService")) {
            App.getInstance().getSpUtil().setMusicPlaying("");
            App.float_show = false;
            App.tv_float_show = false;
            mPresenter.setSpeed();
        }

        // When the app is relaunched into an existing task, this splash closes instead of stacking
        // on top.
        if (!isTaskRoot()) {
            finish();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.act_splash;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // init needs the inflated layout, so it is called here rather than in onCreate.
        mPresenter.init();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (MIUIUtils.getSystem().equals("sys_miui")) {
            changeBrightness(0.5f);
        }
    }

    /**
     * Brightness starts from the window's own override. If none is set, it is read from the system
     * setting scaled by the platform maximum. Example: a setting of 128 with a maximum of 255
     * gives about 0.502, and adding 0.5 gives about 1.002, which clamps to 1.0.
     */
    private void changeBrightness(float alpha) {
        final float brightness = getWindow().getAttributes().screenBrightness;
        float current = brightness;
        if (current == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
            try {
                int sys = Settings.System.getInt(getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS);
                // A reading above the maximum leaves current unset, so it falls back to 0.5 below.
                if (sys <= getBrightnessMax()) {
                    current = 1.0F * sys / getBrightnessMax();
                }
            } catch (Exception ignore) {
            }
        }
        // An unreadable, unset or zero brightness falls back to 0.5, so with alpha 0.5 the result
        // is 1.0.
        if (current == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE || current <= 0) {
            current = 0.5F;
        }
        current += alpha;
        final float newBrightness = MathUtils.clamp(current, 0.01F, 1F);
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.screenBrightness = newBrightness;
        getWindow().setAttributes(attrs);
    }

    /**
     * Reads the framework's maximum brightness setting and falls back to 255 when the resource is
     * absent or the lookup throws.
     */
    private int getBrightnessMax() {
        try {
            Resources res = Resources.getSystem();
            int res_id = res.getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android");
            return res_id != 0 ? res.getInteger(res_id) : 255;
        } catch (Exception ignore) {
            return 255;
        }
    }

    @Override
    public BaseActivity getAct() {
        return SplashAct.this;
    }
}
