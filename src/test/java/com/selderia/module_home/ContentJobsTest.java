/*
 * Runs end-to-end content scenarios on real activities under Robolectric, each driven through the
 * helpers inherited from HomeScreenTest and checked both on screen and against the stub server's
 * API. A course tile starts the simple video player. A member reaches the red book through its web
 * page, the checkout and the claim screen. A post's pictures open in the gallery and are saved.
 * The about screen offers an upgrade whose button produces a package-install intent. A web page
 * exposes a JavaScript bridge that returns the token of the session just logged in.
 */
package com.selderia.module_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalromex.module_base.base_api.res_data.ApiWanxiangListEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.constrant.U;
import com.selderia.module_home.activity.CategoryWanxiangAc;
import com.selderia.module_home.activity.GetMemberRedbookAc;
import com.selderia.module_home.activity.MemberJoinedAc;
import com.selderia.module_home.activity.OrderPayAc;
import com.selderia.module_home.activity.SimpleVplayerHomeAc;
import com.selderia.module_home.activity.SquareMessageAc;
import com.selderia.module_home.activity.VersionsInfoAc;
import com.selderia.module_home.activity.WebviewJsAc;
import com.selderia.module_home.activity.YixiMessageRuleAc;
import com.selderia.module_home.activity.YixiShowImagesAc;
import com.selderia.module_home.dialog.AppUpgradeDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ContentJobsTest extends HomeScreenTest {
    @Test // job 17
    public void courseTrailerPlaysInTheSimplePlayer() {
        CategoryWanxiangAc list = open(CategoryWanxiangAc.class);
        shown(list, "森林课");
        RecyclerView courses = list.findViewById(R.id.rvCourseContent);
        tap(courses.getChildAt(0).findViewById(R.id.ivCourse));
        next(list, SimpleVplayerHomeAc.class);
        // The expected video is read from the same list endpoint the screen shows, page 0, so the
        // assertion holds for whatever course the stub serves first.
        ApiWanxiangListEntity.WanxiangsBean course = call(ApiUtil.getProjectApi().wanxiangs(0)).getWanxiangs().get(0);
        // The player is created after the activity opens, not at once, so the test polls until
        // GSYVideoManager holds one before reading its data source.
        waitTimed(() -> GSYVideoManager.instance().getPlayer() != null);
        assertEquals(course.getVideo(), GSYVideoManager.instance().getPlayer().getDataSource());
    }

    @Test // job 42
    public void memberClaimsTheRedBookToTheSavedAddress() {
        login("13800000006");
        // Saving an address first gives the checkout and the claim screen something to prefill,
        // and both checks below rely on it.
        call(ApiUtil.getProjectApi().address_save("山雨", "13800000006", "北京市", "北京市", "朝阳区", "示例路 1 号"));
        MemberJoinedAc centre = route(RouterUtil::launchMemberJoined, MemberJoinedAc.class); // Mine's member card
        tap(centre, R.id.ivRedbook);
        WebviewJsAc page = next(null, WebviewJsAc.class);
        WebView view = page.findViewById(R.id.webView);
        assertEquals(C.getRedBookUrl(), shadowOf(view).getLastLoadedUrl());
        // RouterUtil ignores a tap within half a second of the last one, so the clock moves on
        // before the page's button asks for the checkout.
        aMomentLater();
        tapPageButton(view, "购买红本");
        OrderPayAc pay = next(null, OrderPayAc.class);
        shown(pay, "一席红本");
        shown(pay, "示例路 1 号"); // sent to the saved address

        // The claim screen is then opened directly, outside the web flow, to check the claim
        // itself; its address field must be filled from the saved address before buy is tapped.
        GetMemberRedbookAc ac = open(GetMemberRedbookAc.class);
        shown(ac, "一席红本");
        waitTimed(() -> ((EditText) ac.findViewById(R.id.etAddress)).getText().length() > 0);
        tap(ac, R.id.tvBtnBuy);
        // The claim is confirmed on the server, not on screen: the poll ends only once red_book
        // reports is_get_red_book as 1.
        waitTimed(() -> call(ApiUtil.getProjectApi().red_book()).getItem().getIs_get_red_book() == 1);
    }

    @Test // job 57
    public void imagesOpenInTheGallery() {
        login("13800000006");
        SquareMessageAc post = route(() -> RouterUtil.launchSquareMessage(9002, false, false), SquareMessageAc.class);
        shown(post, "秋天去森林里捡了一袋叶子");
        // The post is expected to hold exactly two pictures, which is why the gallery counter
        // below reads 1/2 on the first one.
        RecyclerView pictures = filled(post.findViewById(R.id.rvPictures), 2);
        tap(pictures.getChildAt(0).findViewById(R.id.ivPicture)); // the post's first picture
        YixiShowImagesAc gallery = next(post, YixiShowImagesAc.class);
        shown(gallery, "1/2");
        ViewGroup pages = gallery.findViewById(R.id.vpShowImages);
        waitTimed(() -> ((ImageView) pages.getChildAt(0)).getDrawable() != null); // the picture shows before it can be saved
        tap(gallery, R.id.ivDownload);
        waitTimed(() -> toasted("保存图片成功"));
    }

    @Test // job 59
    public void aboutChecksTheVersionAndOpensTheRules() {
        downloads();
        VersionsInfoAc about = open(VersionsInfoAc.class);
        shown(about, "v " + U.appversion);
        tap(about, R.id.llUpgrade);
        // the server offers its 5.6.0 to this 1.0: the upgrade dialog, whose button downloads the APK and opens the installer
        waitTimed(() -> ShadowDialog.getLatestDialog() instanceof AppUpgradeDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(shows(upgrade.getWindow().getDecorView(), "版本号：v5.6.0"));
        tap(upgrade.findViewById(R.id.tvBtnView));
        // A one-element array lets the lambda keep the intent it finds; the first clause stops a
        // later, possibly null, lookup from overwriting an intent already found.
        Intent[] install = new Intent[1];
        waitTimed(() -> install[0] != null || (install[0] = started(about)) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        tap(about, R.id.llCommentRules);
        shown(next(about, YixiMessageRuleAc.class), "一席社区公约");
    }

    @Test // job 61
    public void webPageLoadsAndItsBridgeReadsTheToken() throws Exception {
        String token = login("13800000006").getToken();
        // The URL points at the stub server's H5 shell, so the web view loads a page the test
        // controls rather than a remote one.
        WebviewJsAc web = open(WebviewJsAc.class, "title", "一席红本", "url", server.baseUrl() + "wx/h5/#/redbook");
        shown(web, "一席红本");
        WebView view = web.findViewById(R.id.webView);
        assertEquals(server.baseUrl() + "wx/h5/#/redbook", shadowOf(view).getLastLoadedUrl());
        // The bridge is whatever object the activity registered on the web view under yixiapp; it
        // is held as a plain Object, so getToken is found and called by reflection and must return
        // the login's token.
        Object bridge = shadowOf(view).getJavascriptInterface("yixiapp");
        assertNotNull(bridge);
        assertEquals(token, bridge.getClass().getMethod("getToken").invoke(bridge));
    }
}
