package com.gartario.yixi.oldgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.gartario.yixi.StartFlow;
import com.gartario.yixi.AlbumRepository;
import com.gartario.yixi.DownloadManager;
import com.gartario.yixi.FeedbackActivity;
import com.gartario.yixi.LectureCommentsActivity;
import com.gartario.yixi.LogInActivity;
import com.gartario.yixi.NavigationActivity;
import com.gartario.yixi.R;
import com.gartario.yixi.RegisterActivity;
import com.gartario.yixi.SettingActivity;
import com.gartario.yixi.UserInfo;
import com.gartario.yixi.VideoFullScreenActivity;
import com.gartario.yixi.YixiAPI;
import com.gartario.yixi.wxapi.WXEntryActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Jobs L1-L7 of the oldest release (inventory jobs.md §3.2, loopj YixiAPI), each from the screen
 * that holds it.
 */
public class OldGenerationJobsTest extends OldgenServerTest {

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The oldest release's start: its welcome video plays over the albums until the user taps 跳过. */
    private NavigationActivity start() throws Exception {
        NavigationActivity nav = open(NavigationActivity.class, null);
        StartFlow.tapShown(nav.findViewById(R.id.skip_video));
        return nav;
    }

    /** Taps the menu icon; the left menu slides in while the display draws its frames. */
    private static void openMenu(NavigationActivity nav) throws Exception {
        StartFlow.tapShown(nav.findViewById(R.id.yixi_icon));
        waitDrawn(root(nav), () -> nav.findViewById(R.id.menu_list_view).isShown());
    }

    /** Opens the left menu with its icon and picks an entry, as a finger does. */
    private static void menu(NavigationActivity nav, int position) throws Exception {
        openMenu(nav);
        tapRow(nav.findViewById(R.id.menu_list_view), position);
    }

    /** The lecture block of the album page whose title is this, scrolled to as a finger does. */
    private static View albumLecture(NavigationActivity nav, String title) throws Exception {
        waitFor(() -> findText(root(nav), title) != null);
        View v = findText(root(nav), title);
        while (v.getId() != R.id.album_lecture_layout) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Signs in on the old API through the app's own client (session cookie) and stores the user as LogInActivity does. */
    private static void oldLogin(String email) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        YixiAPI.setContext(app);
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        JsonHttpResponseHandler keep = new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                answer.set(response);
            }
        };
        YixiAPI.postRegister(email, "secret123", keep);
        waitFor(() -> answer.get() != null);
        answer.set(null);
        YixiAPI.postLogin(email, "secret123", keep);
        waitFor(() -> answer.get() != null);
        app.getSharedPreferences(NavigationActivity.USER_PREF, Context.MODE_PRIVATE).edit()
                .putInt("userID", userId(answer.get().get("data"))).putString("email", email).apply();
    }

    /** Types into a field as a user does: the field holds the focus (the screens hide the keyboard from it). */
    private static void type(Activity activity, EditText field, String text) {
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
        field.setText(text);
    }

    private static int userId(Object data) throws Exception {
        return data instanceof JSONObject ? ((JSONObject) data).getInt("userID") : ((Number) data).intValue();
    }

    /** L1: the albums page, whose every lecture opens (here an album's last), and, from the left menu, the lecture list come from the server. */
    @Test
    public void l1_albumsAndLectures() throws Exception {
        NavigationActivity nav = start();
        waitFor(() -> findText(root(nav), "自然的声音") != null);
        StartFlow.tapShown(albumLecture(nav, "菌子的秘密网络"));
        waitFor(() -> nav.findViewById(R.id.show_all_comments) != null);
        menu(nav, 1);
        waitFor(() -> findText(root(nav), "菌子的秘密网络") != null);
    }

    /** L1: the albums cached by an earlier run show first; the server's albums then take their pages. */
    @Test
    public void l1_serverAlbumsReplaceCachedOnes() throws Exception {
        JSONObject cached = new JSONObject(call("GET", "api/v1/album", null, null).toString());
        cached.getJSONArray("data").getJSONObject(0).put("title", "自然的声音（旧）");
        AlbumRepository.cacheData(RuntimeEnvironment.getApplication(), cached);
        NavigationActivity nav = start();
        waitFor(() -> !AlbumRepository.getCachedData(nav).toString().contains("（旧）"));
        assertTrue(findText(root(nav), "自然的声音") != null && findText(root(nav), "自然的声音（旧）") == null);
    }

    /**
     * L2: a lecture of an album opens its detail; its video plays from this machine; the user's
     * comment posted on the comments page shows, and a long press deletes it.
     */
    @Test
    public void l2_lecturePlaysAndOwnCommentIsDeleted() throws Exception {
        oldLogin("l2@talks.cn");
        NavigationActivity nav = start();
        StartFlow.tapShown(albumLecture(nav, "一片叶子的旅行"));
        waitFor(() -> nav.findViewById(R.id.show_all_comments) != null && findText(root(nav), "共3条") != null);
        StartFlow.tapShown(nav.findViewById(R.id.play_video));
        Intent play = started(nav);
        assertEquals(VideoFullScreenActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(Uri.parse(server.baseUrl() + "media/v101.mp4"), play.getParcelableExtra("uri"));

        StartFlow.tapShown(nav.findViewById(R.id.show_all_comments));
        LectureCommentsActivity act = follow(nav);
        waitFor(() -> findText(root(act), "欢迎，秋天最好。") != null);
        EditText edit = act.findViewById(R.id.add_comment);
        type(act, edit, "第一次听就喜欢");
        StartFlow.tapShown(act.findViewById(R.id.send_comment_image));
        ListView list = act.findViewById(R.id.comments_listview);
        waitFor(() -> findText(list, "第一次听就喜欢") != null);

        longPressRow(list, 0);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        StartFlow.tapShown(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        waitFor(() -> findText(list, "第一次听就喜欢") == null
                && !call("GET", "api/v1/lecture/comments/101/page/1", null, null).toString().contains("第一次听就喜欢"));
    }

    /** L3: the search button offers the hot keywords; a typed keyword lists the matching lectures. */
    @Test
    public void l3_search() throws Exception {
        NavigationActivity nav = start();
        StartFlow.tapShown(nav.findViewById(R.id.search_layout));
        waitFor(() -> nav.findViewById(R.id.hot_search_listview) != null && findText(root(nav), "森林") != null);
        EditText search = nav.findViewById(R.id.search_edit);
        type(nav, search, "叶子");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> findText(nav.findViewById(R.id.search_result_lecture_listview), "一片叶子的旅行") != null);
        assertTrue(nav.findViewById(R.id.search_result_lecture_layout).isShown());
    }

    /** Opens the left menu and taps the user header; signed out, that is the login screen. */
    private LogInActivity login(NavigationActivity nav) throws Exception {
        openMenu(nav);
        StartFlow.tapShown(nav.findViewById(R.id.user_layout));
        return follow(nav);
    }

    /** L4: e-mail registration from the login screen; a wrong password is refused, the right one signs in. */
    @Test
    public void l4_registerAndLogin() throws Exception {
        NavigationActivity nav = start();
        LogInActivity login = login(nav);
        StartFlow.tapShown(login.findViewById(R.id.register_by_email));
        RegisterActivity register = follow(login);
        type(register, register.findViewById(R.id.register_email), "l4@talks.cn");
        type(register, register.findViewById(R.id.register_password), "secret123");
        type(register, register.findViewById(R.id.register_password_again), "secret123");
        StartFlow.tapShown(register.findViewById(R.id.register_button));
        waitFor(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertEquals("l4", UserInfo.getNickname(register));

        register.getSharedPreferences(NavigationActivity.USER_PREF, Context.MODE_PRIVATE).edit().clear().apply();
        LogInActivity again = open(LogInActivity.class, null);
        type(again, again.findViewById(R.id.email_edit), "l4@talks.cn");
        type(again, again.findViewById(R.id.password_edit), "wrong-pass");
        StartFlow.tapShown(again.findViewById(R.id.login_button));
        waitFor(() -> findText(root(again), "邮箱或密码错误") != null);
        type(again, again.findViewById(R.id.password_edit), "secret123");
        StartFlow.tapShown(again.findViewById(R.id.login_button));
        waitFor(again::isFinishing);
        assertNotEquals(0, UserInfo.getUserId(again));
        assertEquals("l4", UserInfo.getNickname(again));
    }

    /** L4, WeChat: the login screen's WeChat button signs in the WeChat account the user agreed to share. */
    @Test
    public void l4_weChatLogin() throws Exception {
        com.tencent.mm.sdk.openapi.WXAPIFactory.setAuthCodeForTest("m4l4");
        NavigationActivity nav = start();
        LogInActivity login = login(nav);
        StartFlow.tapShown(login.findViewById(R.id.login_weixin));
        WXEntryActivity weChat = follow(login);
        waitFor(weChat::isFinishing);
        assertNotEquals(0, UserInfo.getUserId(login));
        assertEquals("微信m4l4", UserInfo.getNickname(login));
        backTo(login);
        assertTrue(login.isFinishing());
        com.tencent.mm.sdk.openapi.WXAPIFactory.setAuthCodeForTest(null);
    }

    /** L5: a lecture bookmarked on its detail shows under the bookmarks of the user centre (left menu, user header). */
    @Test
    public void l5_userCentreBookmarks() throws Exception {
        oldLogin("l5@talks.cn");
        NavigationActivity nav = start();
        StartFlow.tapShown(albumLecture(nav, "一片叶子的旅行"));
        waitFor(() -> nav.findViewById(R.id.bookmark_layout) != null && findText(root(nav), "共3条") != null);
        StartFlow.tapShown(nav.findViewById(R.id.bookmark_layout));
        waitFor(() -> call("GET", "api/v1/user/" + UserInfo.getUserId(nav) + "/bookmarks/1", null, null).toString().contains("一片叶子的旅行"));

        openMenu(nav);
        StartFlow.tapShown(nav.findViewById(R.id.user_layout));
        waitFor(() -> nav.findViewById(R.id.usercenter_listview) != null && nav.findViewById(R.id.bookmark) != null);
        StartFlow.tapShown(nav.findViewById(R.id.bookmark));
        ListView list = nav.findViewById(R.id.usercenter_listview);
        waitFor(() -> findText(list, "一片叶子的旅行") != null);
    }

    /** L5: a portrait picked in the user centre's settings and cropped while the screen turns (the screen is re-created) is uploaded. */
    @Test
    public void l5_portraitCroppedWhileScreenTurns() throws Exception {
        oldLogin("l5p@talks.cn");
        NavigationActivity nav = start();
        openMenu(nav);
        StartFlow.tapShown(nav.findViewById(R.id.user_layout));
        waitFor(() -> nav.findViewById(R.id.user_setting) != null);
        StartFlow.tapShown(nav.findViewById(R.id.user_setting));
        StartFlow.tapShown(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "更换头像"));
        shadowOf(nav).receiveResult(started(nav), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = started(nav);
        nav.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Activity turned = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).iterator().next();
        try (FileOutputStream out = new FileOutputStream(crop.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath())) {
            Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(turned).receiveResult(crop, Activity.RESULT_OK, null);
        waitFor(() -> call("GET", "api/v1/user/info/" + UserInfo.getUserId(turned), null, null).toString().contains("/img/upload/avatar"));
    }

    /**
     * L6: the download button of a lecture fetches its video from this machine; the user centre's
     * downloads list it as finished, and it plays from the downloaded file.
     */
    @Test
    public void l6_download() throws Exception {
        oldLogin("l6@talks.cn");
        NavigationActivity nav = start();
        StartFlow.tapShown(albumLecture(nav, "一片叶子的旅行"));
        waitFor(() -> nav.findViewById(R.id.download_layout) != null && findText(root(nav), "共3条") != null);
        StartFlow.tapShown(nav.findViewById(R.id.download_layout));
        waitFor(() -> !DownloadManager.isDownloading(101) && shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.gartario.yixi.download_intent".equals(i.getAction())));

        openMenu(nav);
        StartFlow.tapShown(nav.findViewById(R.id.user_layout));
        waitFor(() -> nav.findViewById(R.id.download) != null);
        StartFlow.tapShown(nav.findViewById(R.id.download));
        ListView list = nav.findViewById(R.id.usercenter_listview);
        waitFor(() -> findText(list, "一片叶子的旅行") != null);
        tapRow(list, list.getHeaderViewsCount());
        StartFlow.tapShown(findText(list, "播放"));
        Intent play = started(nav);
        File file = new File(String.valueOf(play.<Uri>getParcelableExtra("uri")));
        assertTrue(file.getPath().startsWith(DownloadManager.getDownloadDir(nav).getPath()));
        assertEquals(call("GET", "youku.php?id=v101", null, null).getAsJsonObject("files").getAsJsonObject("3gphd")
                .getAsJsonArray("segs").get(0).getAsJsonObject().get("size").getAsLong(), file.length());
    }

    /** L7: from the left menu's settings: feedback is sent, and logging out forgets the user. */
    @Test
    public void l7_feedbackAndLogout() throws Exception {
        oldLogin("l7@talks.cn");
        NavigationActivity nav = start();
        openMenu(nav);
        StartFlow.tapShown(nav.findViewById(R.id.setting_layout));
        SettingActivity setting = follow(nav);
        StartFlow.tapShown(setting.findViewById(R.id.feedback_layout));
        FeedbackActivity feedback = follow(setting);
        type(feedback, feedback.findViewById(R.id.feedback_content), "请多放些录播");
        StartFlow.tapShown(feedback.findViewById(R.id.feedback_submit));
        waitFor(feedback::isFinishing);

        StartFlow.tapShown(setting.findViewById(R.id.logout));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        StartFlow.tapShown(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals(0, UserInfo.getUserId(setting));
    }

    /** L7: logged out from the user centre and back in, the user header opens the user centre again. */
    @Test
    public void l7_userCentreOpensAgainAfterLoggingBackIn() throws Exception {
        oldLogin("l7b@talks.cn");
        NavigationActivity nav = start();
        openMenu(nav);
        StartFlow.tapShown(nav.findViewById(R.id.user_layout));
        waitDrawn(root(nav), () -> nav.findViewById(R.id.usercenter_listview) != null && nav.findViewById(R.id.yixi_icon).isShown());
        openMenu(nav);
        StartFlow.tapShown(nav.findViewById(R.id.setting_layout));
        SettingActivity setting = follow(nav);
        StartFlow.tapShown(setting.findViewById(R.id.logout));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        StartFlow.tapShown(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        waitFor(setting::isFinishing);
        shadowOf(nav).receiveResult(setting.getIntent(), shadowOf(setting).getResultCode(), null);
        waitFor(() -> nav.findViewById(R.id.usercenter_listview) == null); // back on the albums, the menu still open

        StartFlow.tapShown(nav.findViewById(R.id.user_layout));
        LogInActivity login = follow(nav);
        type(login, login.findViewById(R.id.email_edit), "l7b@talks.cn");
        type(login, login.findViewById(R.id.password_edit), "secret123");
        StartFlow.tapShown(login.findViewById(R.id.login_button));
        waitFor(login::isFinishing);
        shadowOf(nav).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), null);
        StartFlow.tapShown(nav.findViewById(R.id.user_layout));
        waitFor(() -> nav.findViewById(R.id.usercenter_listview) != null);
    }

    /** The MVP release's hub, opened by a signed-in user, registers the user's id as the push alias. */
    @Test
    public void hubRegistersPushAliasOfSignedInUser() throws Exception {
        legacyLogin("13900000026");
        cn.jpush.android.api.JPushInterface.ALIASES.clear();
        open(com.gartario.yixi.module.main.ui.MainActivity.class, null);
        assertEquals(java.util.Collections.singletonList(com.gartario.yixi.app.App.getInstance().getSpUtil().getUserInfoPre().getId()),
                cn.jpush.android.api.JPushInterface.ALIASES);
    }
}
