/*
 * Hub screen for profile, account, address, push, display, cache, help, about and logout entries.
 * Entries that need an account send logged-out users to the phone login screen instead. Night mode
 * and autoplay are stored in MMKV; each switch is set before its listener is attached, so the
 * initial state is not written back or reapplied. onResume refreshes the parts that can change
 * while the screen is away: logout visibility and the system notification permission. Logout runs
 * through a confirmation dialog, then a server call, then local clearing of user data and an
 * EventBus logout event.
 */
package com.selderia.module_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;

import com.gartario.library_xui.core.utils.MMKVUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.selderia.module_mine.R;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.NoDoubleClickUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.AssertDialog;
import com.jalromex.module_base.widget.CustomToolbar;
import com.jalromex.module_base.widget.YixiMessageEvent;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;
import com.jalromex.module_network.constrant.U;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Locale;

/**
 * 设置：个人资料、账号与安全、收货地址、通知、夜间模式、自动播放、清除缓存、常见问题、关于、退出登录
 */
public class SettingsAc extends BaseAc {
    private static final String TAG = "yixiAndroid:SettingsAc";

    CustomToolbar toolbar;
    ImageView ivBack;
    ConstraintLayout clFrameMyInfo;
    ConstraintLayout clFrameMyAccount;
    ConstraintLayout clFrameMyAddress;
    ConstraintLayout clFrameNotify;
    LinearLayoutCompat llFrameNotify;
    TextView tvNotify;
    ConstraintLayout clFrameNightMode;
    SwitchButton switchNight;
    SwitchButton sbtnAutoPlay;
    ConstraintLayout clFrameMyClear;
    TextView tvCacheSize;
    ConstraintLayout clFrameQA;
    ImageView ivAdviceDot;
    ConstraintLayout clFrameAbout;
    ImageView ivAboutDot;
    ConstraintLayout clFrameLogout;
    TextView tvLogout;

    private Context mContext;
    /**
     * Red-dot flags come from intent extras and default to false. The help dot is cleared locally
     * on click, while the about dot stays as given.
     */
    private boolean hasAdviceDot = false;
    private boolean hasAboutDot = false;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }
        toolbar.initEvents(ivBack, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle("设置");

        hasAdviceDot = getIntent().getBooleanExtra("hasAdviceDot", false);
        hasAboutDot = getIntent().getBooleanExtra("hasAboutDot", false);
        ivAdviceDot.setVisibility(hasAdviceDot ? View.VISIBLE : View.GONE);
        ivAboutDot.setVisibility(hasAboutDot ? View.VISIBLE : View.GONE);

        //个人资料
        clFrameMyInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This same login gate guards the profile, account, address and push entries.
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                RouterUtil.launchMyInfo();
            }
        });
        //账号与安全
        clFrameMyAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                // Here and on logout, NoDoubleClickUtil filters rapid repeat taps so two screens
                // or two dialogs are not opened.
                if (NoDoubleClickUtil.isValidClick()) {
                    startActivity(new Intent(v.getContext(), AccountSafeAc.class));
                }
            }
        });
        //收货地址
        clFrameMyAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                RouterUtil.launchAddress();
            }
        });
        //推送设置
        clFrameNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                RouterUtil.launchMyPushSettings();
            }
        });
        //系统通知未开启时，去系统设置中打开
        llFrameNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package extra makes the system open this app's own notification page rather
                // than a general one.
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                startActivity(intent);
            }
        });

        //夜间模式
        switchNight.setChecked(MMKVUtils.getBoolean("isDarkNight", false));
        // setChecked above runs before this listener exists, so opening the screen neither
        // rewrites the preference nor reapplies a mode.
        switchNight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference is saved before the mode is applied, so the stored value already
                // matches if applying the mode recreates activities.
                MMKVUtils.put("isDarkNight", isChecked);
                if (isChecked) {
                    DarkModeUtils.applyNightMode(getApplicationContext());
                } else {
                    DarkModeUtils.applySystemMode(getApplicationContext());
                }
            }
        });
        clFrameNightMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggle fires the listener above, so tapping the row and tapping the switch take
                // the same path.
                switchNight.toggle();
            }
        });

        //自动播放
        sbtnAutoPlay.setChecked(MMKVUtils.getBoolean("autoplay", false));
        // Set from storage before the listener is attached, for the same reason as the night
        // switch; this class only stores the value.
        sbtnAutoPlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MMKVUtils.put("autoplay", isChecked);
            }
        });

        //清除缓存
        tvCacheSize.setText(formatSize(dirSize(getCacheDir())));
        clFrameMyClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the contents of the cache directory but not the directory itself. The
                // size is then measured again, so any file that failed to delete still shows in
                // the total.
                deleteChildren(getCacheDir());
                tvCacheSize.setText(formatSize(dirSize(getCacheDir())));
                YixiToastUtils.toast(mContext, "缓存已清除", Toast.LENGTH_SHORT, false);
            }
        });

        //常见问题
        clFrameQA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current flag is passed on first and then cleared, so only the first visit in
                // this screen carries true.
                RouterUtil.launchMyAdviceQA(hasAdviceDot);
                hasAdviceDot = false;
                ivAdviceDot.setVisibility(View.GONE);
            }
        });
        //关于一席
        clFrameAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.launchVersion(hasAboutDot);
            }
        });

        //退出登录
        View.OnClickListener logoutListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtil.isValidClick()) {
                    showLogoutDialog();
                }
            }
        };
        // The row and its text share one listener, so both get the double-click filter.
        clFrameLogout.setOnClickListener(logoutListener);
        tvLogout.setOnClickListener(logoutListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume so that returning from login, or from the system notification
        // page, updates logout visibility and the notification status.
        clFrameLogout.setVisibility(C.isLogin() ? View.VISIBLE : View.GONE);
        boolean enabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        // The shortcut to system settings appears only while notifications are off.
        llFrameNotify.setVisibility(enabled ? View.GONE : View.VISIBLE);
        tvNotify.setText(enabled ? "已开启" : "未开启");
    }

    private void showLogoutDialog() {
        // Only the confirm callback calls login_out; cancelling just closes the dialog.
        AssertDialog dialog = new AssertDialog(mContext,
                com.jalromex.module_base.R.style.DialogTheme, "退出登录", "确定要退出当前账号吗？",
                "取消", "退出", new AssertDialog.OnAssertListener() {
            @Override
            public void assertFinished() {
                login_out();
            }
        }, new AssertDialog.OnCancelListener() {
            @Override
            public void cancelFinished() {

            }
        });
        Window dialogWindow = dialog.getWindow();
        // Window gravity and size are set before show() so the dialog appears centered and sized
        // to its content.
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private void login_out() {
        showLoading();
        ApiUtil.getProjectApi().login_out().observe(this, new BaseObserver<ApiResponse<EmptyDataEntity>>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> data) {
                // Local data is cleared only after the server accepts the logout; on failure the
                // user stays logged in.
                clearUser();
                YixiToastUtils.toast(mContext, "已退出登录", Toast.LENGTH_SHORT, false);
                finish();
            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(mContext, msg, Toast.LENGTH_SHORT, true);
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }
        }));
    }

    /**
     * 清除登录时存入的用户信息（与 YixiLoginUtils.saveUserInfo 存入的键一致）
     */
    private void clearUser() {
        // These keys must match the ones written at login, or stale values would survive logout.
        MMKVUtils.remove("USER_TOKEN");
        MMKVUtils.remove("USER_ID");
        MMKVUtils.remove("USER_ISMEMBER");
        MMKVUtils.remove("USER_MOBILE");
        MMKVUtils.remove("USER_NICKNAME");
        MMKVUtils.remove("USER_AVATAR");

        C.uVerifyEntity = null;
        // An empty token means any request signed afterwards hashes no user token.
        U.token = "";

        //通知登录状态已变化
        C.user_loginout_api++;
        // The counter is incremented before the event is posted, so subscribers see the new value.
        EventBus.getDefault().post(new YixiMessageEvent(YixiMessageEvent.TYPE_LOGOUT));
    }

    /**
     * Recursive total of file lengths. A missing directory or an unreadable listing counts as 0;
     * for example, a cache holding files of 1000 and 500 bytes in a subfolder returns 1500.
     */
    private static long dirSize(File dir) {
        if (dir == null || !dir.exists()) return 0;
        if (dir.isFile()) return dir.length();
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                size += dirSize(f);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        // A null directory or a listing that returns null ends the recursion quietly.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                // Subdirectories are emptied first because File.delete only removes a directory
                // once it is empty.
                deleteChildren(f);
            }
            f.delete();
        }
    }

    private static String formatSize(long size) {
        // Examples: 1023 gives "1023B", 1536 gives "1.5KB", and 3145728 gives "3.0MB". Locale.US
        // keeps the decimal point a dot whatever the device language.
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return String.format(Locale.US, "%.1fKB", size / 1024f);
        return String.format(Locale.US, "%.1fMB", size / 1024f / 1024f);
    }
}
