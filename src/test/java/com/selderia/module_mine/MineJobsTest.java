/*
 * Drives profile and settings flows that all start from the Settings screen: binding and unbinding
 * QQ, editing the profile, push preferences, display and cache options, and the delivery address.
 * The settings() helper logs in the shared number and opens Settings. Each test then taps a row,
 * follows the next activity, acts on its views, and checks MMKV, the C globals and what the server
 * returns through ApiUtil. Third-party parts are fed from the test: UMShareAPI.setAccountForTest
 * supplies the QQ account, and picker and confirm dialogs are reached through ShadowDialog.
 */
package com.selderia.module_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.gartario.library_xui.core.utils.MMKVUtils;
import com.gartario.module_login.activity.SmsCodeVerifyAc;
import com.gartario.module_login.activity.UnBindAc;
import com.gartario.stubserver.StubServer;
import com.gartario.yixi.AppTestBase;
import com.jalromex.module_base.base_api.res_data.AddressEntity;
import com.jalromex.module_base.base_api.res_data.UserBean;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.constant.C;
import com.selderia.module_mine.activity.AccountSafeAc;
import com.selderia.module_mine.activity.AddressAc;
import com.selderia.module_mine.activity.MyInfoAc;
import com.selderia.module_mine.activity.MyPushSettingsAc;
import com.selderia.module_mine.activity.SettingsAc;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/** Jobs 9, 14, 55, 60: account security, my profile, push preferences, settings — from Mine → Settings. */
public class MineJobsTest extends AppTestBase {
    private static final String MOBILE = "13800000006";

    /**
     * Login runs before open, so Settings is created for a user who already has a session.
     */
    private SettingsAc settings() {
        login(MOBILE);
        return open(SettingsAc.class);
    }

    @Test
    public void job9_bindQqThenUnbindItWithACode() {
        SettingsAc settings = settings();
        tap(settings, R.id.clFrameMyAccount);
        AccountSafeAc safe = next(settings, AccountSafeAc.class);
        // Waiting for the masked number makes sure the bind state has loaded before the QQ views
        // are checked.
        waitFor(() -> shows(safe.getWindow().getDecorView(), "138****0006"));
        // Before binding, only the bind action is shown for QQ; the tvQQNext row appears once an
        // account is bound.
        assertEquals(View.VISIBLE, safe.findViewById(R.id.tvQQBind).getVisibility());

        Map<String, String> qq = new HashMap<>();
        qq.put("uid", "qq-6");
        qq.put("openid", "qq-open-6");
        qq.put("name", "听雨QQ");
        // The account that the bind tap receives is taken from this map, so the name shown after
        // binding is the one put here.
        UMShareAPI.setAccountForTest(SHARE_MEDIA.QQ, qq);
        tap(safe, R.id.tvQQBind);
        waitFor(() -> safe.findViewById(R.id.tvQQNext).getVisibility() == View.VISIBLE);
        assertEquals("听雨QQ", ((TextView) safe.findViewById(R.id.tvQQAccount)).getText().toString());
        // is_qq is 1 while QQ is bound on the server and goes back to 0 after the unbind below.
        assertEquals(1, call(ApiUtil.getProjectApi().bind_info()).getInfo().getIs_qq());

        tap(safe, R.id.tvQQNext);
        UnBindAc unbind = next(safe, UnBindAc.class);
        assertTrue(shows(unbind.getWindow().getDecorView(), "解绑QQ"));
        // Unbinding needs an SMS code sent to the logged-in number, which is read back from
        // StubServer.
        tap(unbind, com.gartario.module_login.R.id.btn_login);
        SmsCodeVerifyAc sms = next(unbind, SmsCodeVerifyAc.class);
        typeCode(sms, StubServer.lastCode(MOBILE));
        waitTimed(sms::isFinishing);

        assertEquals(0, call(ApiUtil.getProjectApi().bind_info()).getInfo().getIs_qq());
    }

    @Test
    public void job14_editNicknameAndIntro() {
        SettingsAc settings = settings();
        tap(settings, R.id.clFrameMyInfo);
        MyInfoAc info = next(settings, MyInfoAc.class);
        // The nickname field opens filled with the user's current nickname.
        assertEquals("山间听雨", ((TextView) info.findViewById(R.id.etNickname)).getText().toString());

        type(info, R.id.etNickname, "听雨的人");
        type(info, R.id.etSign, "周末看演讲");
        tap(info, com.jalromex.module_base.R.id.viewText);   // 保存
        waitFor(info::isFinishing);

        // The new nickname must reach three places: the MMKV cache, the in-memory C.uVerifyEntity,
        // and the server's user record.
        assertEquals("听雨的人", MMKVUtils.getString("USER_NICKNAME", ""));
        assertEquals("听雨的人", C.uVerifyEntity.getUser().getNickname());
        UserBean me = call(ApiUtil.getProjectApi().loginUser()).getUser();
        assertEquals("听雨的人", me.getNickname());
        assertEquals("周末看演讲", me.getDesc());
    }

    @Test
    public void job55_pushPreferenceSwitchedOff() {
        // The login alias the push SDK gets is checked with job 4 (LoginJobsTest).
        SettingsAc settings = settings();
        tap(settings, R.id.clFrameNotify);
        MyPushSettingsAc push = next(settings, MyPushSettingsAc.class);
        TextView activity = push.findViewById(R.id.sbtnActivity);
        // Waits until the activity switch shows on, so the loaded preferences are in place before
        // it is toggled.
        waitFor(() -> ((android.widget.Checkable) activity).isChecked());

        tap(activity);
        // The preference is stored per user under C.USER_PUSH_SETTINGS_ACTIVITY followed by the
        // user id. The default of 1 means the wait only ends once a 0 has been written.
        waitFor(() -> MMKVUtils.getInt(C.USER_PUSH_SETTINGS_ACTIVITY + C.getUserid(), 1) == 0);
        assertEquals(0, (int) call(ApiUtil.getProjectApi().push_get()).getItem().getActivity());
        // The content preference was not touched and stays 1, so turning one switch off must not
        // change the other.
        assertEquals(1, (int) call(ApiUtil.getProjectApi().push_get()).getItem().getContent());
    }

    @Test
    public void job60_darkModeAutoPlayAndClearCache() throws Exception {
        // A 2048-byte file is written into the cache before Settings opens, so the size shown is
        // known: 2048 / 1024 gives 2.0KB.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/a.png");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingsAc settings = settings();
        assertEquals("2.0KB", ((TextView) settings.findViewById(R.id.tvCacheSize)).getText().toString());

        tap(settings, R.id.sbtnAutoPlay);
        assertTrue(MMKVUtils.getBoolean("autoplay", false));
        // Clearing must delete the file from disk and reset the shown size to 0B.
        tap(settings, R.id.clFrameMyClear);
        assertFalse(cached.exists());
        assertEquals("0B", ((TextView) settings.findViewById(R.id.tvCacheSize)).getText().toString());
        tap(settings, R.id.clFrameNightMode);   // the screens are drawn again in the dark theme
        // The dark choice is saved under isDarkNight and also applied as the app-wide default
        // night mode.
        assertTrue(MMKVUtils.getBoolean("isDarkNight", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        SettingsAc again = open(SettingsAc.class);   // the choices stay
        assertTrue(((android.widget.Checkable) again.findViewById(R.id.switchNight)).isChecked());
        assertTrue(((android.widget.Checkable) again.findViewById(R.id.sbtnAutoPlay)).isChecked());
    }

    @Test
    public void job60_deliveryAddressSaved() {
        SettingsAc settings = settings();
        tap(settings, R.id.clFrameMyAddress);
        AddressAc address = next(settings, AddressAc.class);
        type(address, R.id.etName, "林雨");
        type(address, R.id.etPhone, "13800000006");
        type(address, R.id.etAddress, "朝阳路1号");
        // This opens the area picker dialog, and tapping 确定 in the newest dialog accepts whatever
        // the wheels show.
        tap(address, R.id.llFrameArea);
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        String area = ((TextView) address.findViewById(R.id.tvArea)).getText().toString();
        // split with a limit of -1 keeps empty trailing parts, so "a-b-" still gives 3. This
        // checks for exactly two dashes: province, city and district.
        assertEquals(3, area.split("-", -1).length);

        tap(address, com.jalromex.module_base.R.id.viewText);   // 保存
        waitFor(address::isFinishing);

        AddressEntity saved = call(ApiUtil.getProjectApi().address());
        assertEquals("林雨", saved.getName());
        assertEquals("朝阳路1号", saved.getAddress());
        // The server keeps province, city and district apart; joined with dashes, they must match
        // the text that was shown.
        assertEquals(area, saved.getProvince() + "-" + saved.getCity() + "-" + saved.getDistrict());
    }
}
