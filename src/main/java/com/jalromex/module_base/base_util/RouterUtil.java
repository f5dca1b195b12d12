/*
 * Gathers the app's screen navigation into static launchers, each of which builds an ARouter path,
 * attaches extras under fixed string keys and calls navigation(). Most launchers first call
 * NoDoubleClickUtil.isValidClick() and do nothing when it returns false; a few skip that check and
 * navigate on every call. The player and short-video launchers also call C.isLogin() and, when it
 * returns false, open the phone login route instead of the content route. For video_type 7, the
 * eight-argument, four-argument and message player launchers first store an AutoGotoActivity in
 * C.autoGotoActivity, and launchPlayerHome(AutoGotoActivity) turns such an object back into a
 * PlayerHome navigation. ARouter delivers extras by key, so each key string here must match the
 * one the target screen reads.
 */
package com.jalromex.module_base.base_util;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalromex.module_base.base_api.res_data.ApiMemberJoinEntity;
import com.jalromex.module_base.base_api.res_data.ApiOrderWanxiangEntity;
import com.jalromex.module_base.base_api.res_data.AutoGotoActivity;
import com.jalromex.module_base.base_api.res_data.ImagesPreviewEntity;
import com.jalromex.module_base.base_api.res_data.ShareInfoEntity;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.constant.SmallVideoMode;

import java.util.ArrayList;

/**
 * Holds no state of its own and every method is static and returns void, so a caller cannot tell
 * whether navigation happened or was dropped by the click check.
 */
public class RouterUtil {


    /**
     * Opens the login route with no extras; because the click check comes before build(), a
     * rejected click builds nothing.
     */
    public static void launchLogin() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_login/Login").navigation();
    }

    /**
     * Opens the same /module_login/PhoneLogin route as launchPhoneLogin, also behind the click
     * check.
     */
    public static void launchOnePhoneLogin() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_login/PhoneLogin").navigation();
    }

    /**
     * Unlike launchOnePhoneLogin, this skips NoDoubleClickUtil.isValidClick(), so every call
     * navigates, even two calls in quick succession.
     */
    public static void launchOnePhoneLoginNoDoubleClick() {
        ARouter.getInstance().build("/module_login/PhoneLogin").navigation();
    }

    /**
     * Routes to /module_login/PhoneLogin with no extras, the same target that the player launchers
     * use when C.isLogin() returns false.
     */
    public static void launchPhoneLogin() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_login/PhoneLogin").navigation();
    }

    /**
     * Opens the password variant of the phone login route with no extras.
     */
    public static void launchPhoneLoginPassword() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_login/PhoneLoginPassword").navigation();
    }

    /**
     * Opens the email login route with no extras, gated by the click check.
     */
    public static void launchEmailLogin() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_login/EmailLogin").navigation();
    }

    /**
     * Opens /module_login/OtherPhoneLogin with no extras, gated by the click check.
     */
    public static void launchOtherPhoneLogin() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_login/OtherPhoneLogin").navigation();
    }

    /**
     * Opens /module_login/BindPhoneLogin with no extras, gated by the click check.
     */
    public static void launchBindPhoneLogin() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_login/BindPhoneLogin").navigation();
    }

    /**
     * Sends both ints and the mobile string under keys equal to the parameter names; a null mobile
     * is still put, since a Bundle accepts null strings.
     */
    public static void launchUnBind(int unbind_type, int nation_code, String mobile) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_login/UnBind").
                    withInt("unbind_type", unbind_type)
                    .withInt("nation_code", nation_code)
                    .withString("mobile", mobile)
                    .navigation();
    }

    /**
     * Sends only title and url and puts no canGoBack extra at all, unlike the three-argument
     * overload that uses the same route.
     */
    public static void launchWebview(String title, String url) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_login/Webview")
                    .withString("title", title)
                    .withString("url", url)
                    .navigation();
    }

    /**
     * Same route and keys as the two-argument overload, plus canGoBack as a boolean extra.
     */
    public static void launchWebview(String title, String url, boolean canGoBack) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_login/Webview")
                    .withString("title", title)
                    .withString("url", url)
                    .withBoolean("canGoBack", canGoBack)
                    .navigation();
    }

    /**
     * The bundle is built before the click check, so a rejected click just discards it. When
     * shareInfoEntity is null the empty bundle is still sent under "bundle", so the target must
     * handle a missing ShareInfoEntity key.
     */
    public static void launchWebviewJs(String title, String url, ShareInfoEntity shareInfoEntity, boolean canGoBack) {
        Bundle bundle = new Bundle();
        if (shareInfoEntity != null) {
            bundle.putSerializable("ShareInfoEntity", shareInfoEntity);
        }

        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/WebviewJs")
                    .withString("title", title)
                    .withString("url", url)
                    .withBundle("bundle", bundle)
                    .withBoolean("canGoBack", canGoBack)
                    .navigation();
    }


    /**
     * Passes the three flags as separate boolean extras beside title and url; all five are sent on
     * every accepted call.
     */
    public static void launchWebviewJsGift(String title, String url, boolean isVipGift, boolean isReadOnly, boolean isInventoryEmpty) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/WebviewJsGift")
                    .withString("title", title)
                    .withString("url", url)
                    .withBoolean("isVipGift", isVipGift)
                    .withBoolean("isReadOnly", isReadOnly)
                    .withBoolean("isInventoryEmpty", isInventoryEmpty)
                    .navigation();
    }

    /**
     * Sends the same isReadOnly and id pair as launchMarketProductInfo but to the
     * WebviewJsMarketProduct route.
     */
    public static void launchWebviewJsMarketProduct(boolean isReadOnly, int id) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/WebviewJsMarketProduct")
                    .withBoolean("isReadOnly", isReadOnly).withInt("id", id).navigation();
    }

    /**
     * Same extras as launchWebviewJsMarketProduct, to a different route; a change to one key name
     * must be matched in the target of each.
     */
    public static void launchMarketProductInfo(boolean isReadOnly, int id) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/MarketProductInfo")
                    .withBoolean("isReadOnly", isReadOnly).withInt("id", id).navigation();
    }

    /**
     * nation_code and mobile use the same keys as launchUnBind, and nSmsType keeps its parameter
     * name as the key.
     */
    public static void launchSMSCode(int nation_code, String mobile, int nSmsType) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_login/SMSCode")
                    .withInt("nation_code", nation_code)
                    .withString("mobile", mobile)
                    .withInt("nSmsType", nSmsType)
                    .navigation();
    }

    /**
     * Opens /module_login/ChangePhone with no extras, gated by the click check.
     */
    public static void launchChangePhone() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_login/ChangePhone").navigation();

    }

    /**
     * The Share route lives under module_login, not module_home, and takes no extras.
     */
    public static void launchShare() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_login/Share").navigation();

    }

    /**
     * Opens the address screen in module_mine with no extras.
     */
    public static void launchAddress() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_mine/Address").navigation();

    }


    /**
     * Passes redpoint unchanged as a boolean extra to /module_mine/MyAdvice, a different route
     * from the module_home MyAdvice used by launchMyAdvice.
     */
    public static void launchMyAdviceQA(boolean redpoint) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_mine/MyAdvice")
                    .withBoolean("redpoint", redpoint)
                    .navigation();

    }

    /**
     * Opens /module_mine/Mine with no extras, gated by the click check.
     */
    public static void launchMine() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_mine/Mine").navigation();

    }


    /**
     * Opens /module_mine/MyInfo with no extras, gated by the click check.
     */
    public static void launchMyInfo() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_mine/MyInfo").navigation();

    }

    /**
     * Targets /module_mine/MyHasSee with no extras; the three-argument launchMyHasSee goes to
     * /module_home/MyHasSee instead.
     */
    public static void launchMyHasSee() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_mine/MyHasSee").navigation();

    }

    /**
     * Sends no extras, so neither hasAdviceDot nor hasAboutDot is present, unlike the two-argument
     * overload on the same route.
     */
    public static void launchMySettings() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_mine/MySettings").navigation();

    }

    /**
     * Opens /module_mine/MyPushSettings with no extras, gated by the click check.
     */
    public static void launchMyPushSettings() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_mine/MyPushSettings").navigation();

    }


    /**
     * Same route as launchMySettings(), adding both dot flags as boolean extras.
     */
    public static void launchMySettings(boolean hasAdviceDot, boolean hasAboutDot) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_mine/MySettings")
                    .withBoolean("hasAdviceDot", hasAdviceDot)
                    .withBoolean("hasAboutDot", hasAboutDot).navigation();

    }

    /**
     * Opens /module_home/Behavior with no extras, gated by the click check.
     */
    public static void launchYixiBehaviorTest() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/Behavior").navigation();

    }

    /**
     * Opens /module_home/PreContent with no extras, gated by the click check.
     */
    public static void launchPreContent() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/PreContent").navigation();

    }

    /**
     * Opens /app/Splash, a route outside the module_ prefixes used elsewhere here, and it is still
     * subject to the click check.
     */
    public static void launchSplash() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/app/Splash").navigation();

    }


    /**
     * nCategoryType is passed unchanged under the key of the same name.
     */
    public static void launchCategoryHome(int nCategoryType) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/Category")
                    .withInt("nCategoryType", nCategoryType).navigation();

    }

    /**
     * Both ints go to the TopTenList route under "id" and "year".
     */
    public static void launchCategoryTopten(int id, int year) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/TopTenList")
                    .withInt("id", id)
                    .withInt("year", year)
                    .navigation();

    }

    /**
     * Shares /module_home/MyPage3 with launchMyPageProduct; the only difference is initTabProduct,
     * false here.
     */
    public static void launchMyPage(int user_id) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/MyPage3")
                    .withInt("user_id", user_id)
                    .withBoolean("initTabProduct", false)
                    .navigation();

    }

    /**
     * Same route and user_id key as launchMyPage, with initTabProduct set to true.
     */
    public static void launchMyPageProduct(int user_id) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/MyPage3")
                    .withInt("user_id", user_id)
                    .withBoolean("initTabProduct", true)
                    .navigation();

    }

    /**
     * Sends userid and type to /module_home/MyConcern under keys equal to the parameter names.
     */
    public static void launchMyConcern(int userid, int type) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/MyConcern")
                    .withInt("userid", userid)
                    .withInt("type", type)
                    .navigation();

    }

    /**
     * Opens /module_home/Wanxiang with no extras, gated by the click check.
     */
    public static void launchCategoryWanxiang() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/Wanxiang").navigation();

    }

    /**
     * Skips the click check, so every call opens the upgrade route.
     */
    public static void launchCategoryWanxiangUpgrade() {
        ARouter.getInstance().build("/module_home/WanxiangUpgrade").navigation();
    }

    /**
     * Delegates to launchSceneCardV2 with the url from C.getSceneH5(), so the click check applies
     * inside that call.
     */
    public static void launchCategoryScene() {
        launchSceneCardV2(C.getSceneH5());
    }

    /**
     * Sends id and title to /module_home/Collect; a null title is still put.
     */
    public static void launchCategoryCollect(int id, String title) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/Collect")
                    .withInt("id", id)
                    .withString("title", title)
                    .navigation();

    }

    /**
     * Opens /module_home/QRScan with no extras, gated by the click check.
     */
    public static void launchQRScan() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/QRScan").navigation();
    }

    /**
     * The login redirect is not gated by the click check; only the content route is. mode is sent
     * as its ordinal, so reordering the SmallVideoMode constants changes the int the target
     * receives; the first declared constant sends 0.
     */
    public static void launchDouyinViewpager(SmallVideoMode mode, int id, int speaker_id, int video_type, int video_id) {
        // When C.isLogin() returns false, none of the five values is kept, so after login the
        // caller must start this launcher again.
        if (!C.isLogin()) {
            ARouter.getInstance().build("/module_login/PhoneLogin").navigation();
        } else {
            if (NoDoubleClickUtil.isValidClick())
                ARouter.getInstance().build("/module_home/DouyinViewpager")
                        .withInt("mode", mode.ordinal())
                        .withInt("id", id)
                        .withInt("speaker_id", speaker_id)
                        .withInt("video_type", video_type)
                        .withInt("video_id", video_id)
                        .navigation();
        }
    }

    public static void launchCategoryCollectAll() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/AlbumAll")
                    .navigation();
    }

    public static void launchVipGiftExchange() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/VipGiftExchange")
                    .navigation();
    }

    public static void launchChoicePhoto() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/ChoicePhoto")
                    .navigation();
    }

    public static void launchChoicePhotoPreview(String title, String img) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/ChoicePhotoPreview")
                    .withString("title", title).withString("url", img).navigation();
    }

    /**
     * Opens the player with every value given by the caller; the click check comes first, so a
     * rejected click drops the login redirect too.
     */
    public static void launchPlayerHome(int video_type, int video_id, int child_id, long startPosition,
                                        int play_type, int album_id, boolean autoplay, boolean needVip) {
        // Returning here means neither C.autoGotoActivity nor any route is touched.
        if (!NoDoubleClickUtil.isValidClick())
            return;

        // Only video_type 7 saves the request before redirecting; the check for that value must
        // stay inside the not-logged-in test.
        if (!C.isLogin() && (video_type == 7)) {
            // needVip maps to the first AutoGotoActivity argument, for example true gives 2 and
            // false gives 0.
            int play_mode = needVip ? 2 : 0;
            AutoGotoActivity autoGotoActivity = new AutoGotoActivity(play_mode, video_type, video_id,
                    child_id, startPosition, play_type, album_id, autoplay);
            // Overwrites any earlier saved request, so only the latest one is held.
            C.autoGotoActivity = autoGotoActivity;
            ARouter.getInstance().build("/module_login/PhoneLogin").navigation();
        } else if (!C.isLogin()) {
            ARouter.getInstance().build("/module_login/PhoneLogin").navigation();
        } else {
            // Sends seven extras; needVip is not forwarded on this path, as it only feeds
            // play_mode on the saved one.
            ARouter.getInstance().build("/module_home/PlayerHome")
                    .withInt("video_type", video_type)
                    .withInt("video_id", video_id)
                    .withInt("child_id", child_id)
                    .withLong("startPosition", startPosition)
                    .withInt("play_type", play_type)
                    .withInt("album_id", album_id)
                    .withBoolean("autoplay", autoplay)
                    .navigation();
        }

    }

    /**
     * Short form that fills defaults: startPosition 0, play_type 0 and autoplay false are sent on
     * the direct route.
     */
    public static void launchPlayerHome(int video_type, int video_id, int child_id, int album_id) {
        if (!NoDoubleClickUtil.isValidClick())
            return;

        if (!C.isLogin() && (video_type == 7)) {
            // The saved object uses play_mode 0, startPosition 0, play_type 0, album_id 0 and
            // autoplay true, not the given album_id or the false autoplay sent on the direct
            // route.
            AutoGotoActivity autoGotoActivity = new AutoGotoActivity(0,
                    video_type, video_id, child_id, 0L, 0, 0, true);
            C.autoGotoActivity = autoGotoActivity;
            ARouter.getInstance().build("/module_login/PhoneLogin").navigation();
        } else if (!C.isLogin()) {
            ARouter.getInstance().build("/module_login/PhoneLogin").navigation();
        } else {
            ARouter.getInstance().build("/module_home/PlayerHome")
                    .withInt("video_type", video_type)
                    .withInt("video_id", video_id)
                    .withInt("child_id", child_id)
                    .withLong("startPosition", 0L)
                    .withInt("play_type", 0)
                    .withInt("album_id", album_id)
                    .withBoolean("autoplay", false)
                    .navigation();
        }

    }

    /**
     * Mirrors the eight-argument launchPlayerHome, including the video_type 7 save and login
     * redirect, and differs only by the extra message flag on the direct route.
     */
    public static void launchPlayerHomeMessage(int video_type, int video_id, int child_id, long startPosition,
                                               int play_type, int album_id, boolean autoplay, boolean needVip) {
        if (!NoDoubleClickUtil.isValidClick())
            return;

        if (!C.isLogin() && (video_type == 7)) {
            int play_mode = needVip ? 2 : 0;
            AutoGotoActivity autoGotoActivity = new AutoGotoActivity(play_mode, video_type, video_id,
                    child_id, startPosition, play_type, album_id, autoplay);
            C.autoGotoActivity = autoGotoActivity;
            ARouter.getInstance().build("/module_login/PhoneLogin").navigation();
        } else if (!C.isLogin()) {
            ARouter.getInstance().build("/module_login/PhoneLogin").navigation();
        } else {
            // The message boolean is the only extra added beyond the eight-argument
            // launchPlayerHome.
            ARouter.getInstance().build("/module_home/PlayerHome")
                    .withInt("video_type", video_type)
                    .withInt("video_id", video_id)
                    .withInt("child_id", child_id)
                    .withLong("startPosition", startPosition)
                    .withInt("play_type", play_type)
                    .withInt("album_id", album_id)
                    .withBoolean("autoplay", autoplay)
                    .withBoolean("message", true)
                    .navigation();
        }

    }

    /**
     * Delegates with play_mode 0, so launchPlayerHomeSimple(5, 9) behaves like
     * launchPlayerHomeSimple(5, 9, 0).
     */
    public static void launchPlayerHomeSimple(int video_type, int video_id) {
        launchPlayerHomeSimple(video_type, video_id, 0);
    }

    /**
     * Does not call C.isLogin(), so the simple player route opens whether or not it returns true,
     * once the click check passes.
     */
    public static void launchPlayerHomeSimple(int video_type, int video_id, int play_mode) {
        if (!NoDoubleClickUtil.isValidClick())
            return;

        ARouter.getInstance().build("/module_home/PlayerHomeSimple")
                .withInt("video_type", video_type)
                .withInt("video_id", video_id)
                .withInt("play_mode", play_mode)
                .navigation();
    }

    /**
     * Replays a saved request as a PlayerHome navigation; it has no click check, so it is not
     * dropped as a repeated tap.
     */
    public static void launchPlayerHome(AutoGotoActivity autoGotoActivity) {
        // A null request is ignored without navigating anywhere.
        if (autoGotoActivity == null)
            return;

        // When C.isLogin() still returns false the saved object is not stored again, only the
        // login route opens.
        if (!C.isLogin()) {
            ARouter.getInstance().build("/module_login/PhoneLogin").navigation();
        } else {
            // Reads the seven fields under the same keys the eight-argument launchPlayerHome
            // sends, so the target sees the same extras either way.
            ARouter.getInstance().build("/module_home/PlayerHome")
                    .withInt("video_type", autoGotoActivity.video_type)
                    .withInt("video_id", autoGotoActivity.video_id)
                    .withInt("child_id", autoGotoActivity.child_id)
                    .withLong("startPosition", autoGotoActivity.startPosition)
                    .withInt("play_type", autoGotoActivity.play_type)
                    .withInt("album_id", autoGotoActivity.album_id)
                    .withBoolean("autoplay", autoGotoActivity.autoplay)
                    .navigation();
        }
    }

    /**
     * Skips the click check and sends only video_type and video_id.
     */
    public static void launchPlayerTest(int video_type, int video_id) {

        ARouter.getInstance().build("/module_home/PlayerTest")
                .withInt("video_type", video_type)
                .withInt("video_id", video_id)
                .navigation();
    }

    /**
     * Skips the click check; id is the sole extra.
     */
    public static void launchWanxiangHome(int id) {

        ARouter.getInstance().build("/module_home/PlayerWanxiangHome")
                .withInt("id", id)
                .navigation();
    }

    /**
     * Opens /module_home/Speaker with id as its only extra.
     */
    public static void launchSpeaker(int id) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/Speaker").withInt("id", id).navigation();
    }

    /**
     * bj is sent under the key "gotoJoined".
     */
    public static void launchMemberJoin(boolean bj) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/MemberJoin").withBoolean("gotoJoined", bj).navigation();
    }

    /**
     * Same route as launchMemberJoin, with gotoJoined false and vip_buy true.
     */
    public static void launchMemberJoinVipBuy() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/MemberJoin")
                    .withBoolean("gotoJoined", false)
                    .withBoolean("vip_buy", true)
                    .navigation();
    }

    /**
     * Adds scroll_to_yeargift true on top of the gotoJoined value from bj.
     */
    public static void launchMemberJoinScroll(boolean bj) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/MemberJoin")
                    .withBoolean("gotoJoined", bj)
                    .withBoolean("scroll_to_yeargift", true).navigation();
    }

    /**
     * Same keys as launchChoicePhotoPreview: img goes under "url", not "img".
     */
    public static void launchPhotoPreview(String title, String img) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/PhotoPreview")
                    .withString("title", title).withString("url", img).navigation();
    }

    /**
     * Sends no extras, unlike the two scroll variants on the same MemberJoined route.
     */
    public static void launchMemberJoined() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/MemberJoined")
                    .navigation();
    }


    /**
     * Same route as launchMemberJoined, with scroll_to_yeargift true.
     */
    public static void launchMemberJoinedScroll() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/MemberJoined")
                    .withBoolean("scroll_to_yeargift", true)
                    .navigation();
    }

    /**
     * Same route as launchMemberJoined, with scroll_to_vipgift true instead of scroll_to_yeargift.
     */
    public static void launchMemberJoinedScrollVipGift() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/MemberJoined")
                    .withBoolean("scroll_to_vipgift", true)
                    .navigation();
    }


    /**
     * Plain order form of the OrderPay route, identified by carrying neither isTicket nor
     * isCoupons.
     */
    public static void launchOrderPay(int order_type, int buy_type, int wanxiang_id, int go_next, boolean wx_pay_enable) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/OrderPay")
                    .withInt("order_type", order_type)
                    .withInt("buy_type", buy_type)
                    .withInt("wanxiang_id", wanxiang_id)
                    .withInt("go_next", go_next)
                    .withBoolean("wx_pay_enable", wx_pay_enable)
                    .navigation();
    }

    /**
     * Ticket form of OrderPay: num goes under "ticket_num" and orderId under "order_id", with
     * isTicket true.
     */
    public static void launchOrderPayTicket(int order_type, int spec_id, int num, int orderId, boolean enable) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/OrderPay")
                    .withBoolean("isTicket", true)
                    .withInt("spec_id", spec_id)
                    .withInt("ticket_num", num)
                    .withInt("order_type", order_type)
                    .withInt("order_id", orderId)
                    .withBoolean("wx_pay_enable", enable)
                    .navigation();
    }

    /**
     * Coupon form of OrderPay: fixes buy_type at 24 and wx_pay_enable at true, leaving spec_id as
     * the only caller value.
     */
    public static void launchOrderPayCoupon(int spec_id) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/OrderPay")
                    .withBoolean("isCoupons", true)
                    .withInt("buy_type", 24)
                    .withInt("spec_id", spec_id)
                    .withBoolean("wx_pay_enable", true)
                    .navigation();
    }

    /**
     * Opens /module_home/MyOrder with no extras, gated by the click check.
     */
    public static void launchMyOrder() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/MyOrder").navigation();
    }

    /**
     * A null activityOrderInfoBean still sends an empty bundle, so the target must allow the
     * ActivityOrderInfoBean key to be absent.
     */
    public static void launchOrderPayTicketOK(ApiOrderWanxiangEntity.ActivityOrderInfoBean activityOrderInfoBean, int pay_type, String ticketCode) {
        Bundle bundle = new Bundle();
        if (activityOrderInfoBean != null) {
            bundle.putSerializable("ActivityOrderInfoBean", activityOrderInfoBean);
        }

        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/OrderPayTicket")
                    .withBundle("bundle", bundle)
                    .withInt("pay_type", pay_type)
                    .withString("ticketCode", ticketCode)
                    .navigation();
    }


    /**
     * The object is stored under "CouponOrderInfoBean"; the parameter name does not match that
     * key.
     */
    public static void launchOrderPayCouponOK(ApiOrderWanxiangEntity.CouponOrderInfoBean activityOrderInfoBean, int pay_type) {
        Bundle bundle = new Bundle();
        if (activityOrderInfoBean != null) {
            bundle.putSerializable("CouponOrderInfoBean", activityOrderInfoBean);
        }

        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/OrderPayCoupon")
                    .withBundle("bundle", bundle)
                    .withInt("pay_type", pay_type)
                    .navigation();
    }

    /**
     * Sends url alone to the first SceneCard route; launchCategoryScene uses the V2 route instead.
     */
    public static void launchSceneCard(String url) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/SceneCard")
                    .withString("url", url)
                    .navigation();
    }

    /**
     * Target of launchCategoryScene, which supplies C.getSceneH5() as url.
     */
    public static void launchSceneCardV2(String url) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/SceneCardV2")
                    .withString("url", url)
                    .navigation();
    }

    /**
     * Sends url and id without talkid, which is how this differs from launchSceneXQToTalk.
     */
    public static void launchSceneXQ(String url, int id) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/SceneXQ")
                    .withString("url", url)
                    .withInt("id", id)
                    .navigation();
    }

    /**
     * The same id goes under both "id" and "talkid", for example id 12 sends 12 twice.
     */
    public static void launchSceneXQToTalk(String url, int id) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/SceneXQ")
                    .withString("url", url)
                    .withInt("id", id)
                    .withInt("talkid", id)
                    .navigation();
    }


    /**
     * All three values go under keys equal to their parameter names.
     */
    public static void launchSquareMessage(int comment_id, boolean bAutoScrollToMessage, boolean backToSquare) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/SquareMessage")
                    .withInt("comment_id", comment_id)
                    .withBoolean("bAutoScrollToMessage", bAutoScrollToMessage)
                    .withBoolean("backToSquare", backToSquare)
                    .navigation();

    }

    /**
     * Sends id without the talk flag that launchSceneMessageTalk adds.
     */
    public static void launchSceneMessage(int id) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/SceneMessage")
                    .withInt("id", id)
                    .navigation();
    }

    /**
     * Same route and id as launchSceneMessage, plus talk true.
     */
    public static void launchSceneMessageTalk(int id) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/SceneMessage")
                    .withInt("id", id)
                    .withBoolean("talk", true)
                    .navigation();
    }

    /**
     * Opens /module_home/MemberProgram with no extras, gated by the click check.
     */
    public static void launchMemberProgram() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/MemberProgram")
                    .navigation();
    }

    /**
     * year_id and spec_id both come from giftYearItemsBean, spec_id via getFirstSpecItem();
     * leftCount is passed through unchanged.
     */
    public static void launchCommYearGiftVip(ApiMemberJoinEntity.GiftYearItemsBean giftYearItemsBean, int leftCount) {
        // A null bean returns before the click check, so it does not use up a valid click.
        if (giftYearItemsBean == null)
            return;

        if (NoDoubleClickUtil.isValidClick()) {
            //防止以前存在购物车
            C.emptyMemberBuyGoods();
            // The clear runs before the add and both run before navigation; keep that order so
            // only this bean is added by this call.
            C.addMemberBuyGoodsItem(giftYearItemsBean);

            ARouter.getInstance().build("/module_home/CommYearGiftVip")
                    .withInt("year_id", giftYearItemsBean.getId())
                    .withInt("spec_id", giftYearItemsBean.getFirstSpecItem().getId())
                    .withInt("leftCount", leftCount)
                    .navigation();
        }
    }

    /**
     * A null or empty list returns before the click check and nothing is opened.
     */
    public static void launchMemberGiftVip(ArrayList<ApiMemberJoinEntity.GiftYearItemsBean> giftYearItemsBeans) {
        if (giftYearItemsBeans == null || giftYearItemsBeans.size() == 0)
            return;

        if (NoDoubleClickUtil.isValidClick()) {
            Bundle bundle = new Bundle();
            // The list sits inside the bundle under "bundle", and the bundle is also sent under
            // "bundle", so the target reads the same key at both levels.
            bundle.putParcelableArrayList("bundle", giftYearItemsBeans);

            ARouter.getInstance().build("/module_home/MemberGiftVip")
                    .withBundle("bundle", bundle)
                    .navigation();
        }
    }


    /**
     * Same route as the list overload but carries only isGiftInfoView and no bundle.
     */
    public static void launchMemberGiftVip(boolean isGiftInfoView) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/MemberGiftVip")
                    .withBoolean("isGiftInfoView", isGiftInfoView)
                    .navigation();
    }

    /**
     * type is sent under "mShareType".
     */
    public static void launchSharePicture(int type) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/SharePicture")
                    .withInt("mShareType", type)
                    .navigation();
    }

    /**
     * Opens /module_home/MessageRule with no extras, gated by the click check.
     */
    public static void launchYixiMessageRule() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/MessageRule")
                    .navigation();
    }

    /**
     * Targets /module_home/MyAdvice, not the module_mine route of launchMyAdviceQA, and sends no
     * extras.
     */
    public static void launchMyAdvice() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/MyAdvice")
                    .navigation();
    }

    /**
     * Sends id to /module_home/PagerChatList.
     */
    public static void launchChatList(int id) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/PagerChatList")
                    .withInt("id", id)
                    .navigation();
    }

    /**
     * Opens /module_home/PagerSquareAdd with no extras, gated by the click check.
     */
    public static void launchSquareAdd() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/PagerSquareAdd")
                    .navigation();
    }

    /**
     * Sends id to MyAdviceAdd; launchMyAdviceAddDetail sends the same key to a detail route.
     */
    public static void launchMyAdviceAdd(int id) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/MyAdviceAdd")
                    .withInt("id", id)
                    .navigation();
    }

    /**
     * Sends id under the same key as launchMyAdviceAdd, to the MyAdviceAddDetail route.
     */
    public static void launchMyAdviceAddDetail(int id) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/MyAdviceAddDetail")
                    .withInt("id", id)
                    .navigation();
    }

    /**
     * order_note is sent under "note"; the three ints keep their parameter names.
     */
    public static void launchMyOrderInfo(int order_id, int buy_type, int order_cate, String order_note) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/MyOrderInfo")
                    .withInt("order_id", order_id)
                    .withInt("buy_type", buy_type)
                    .withInt("order_cate", order_cate)
                    .withString("note", order_note)
                    .navigation();
    }

    /**
     * code is passed unchanged to QrCodeCheck.
     */
    public static void launchQrCodeCheck(String code) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/QrCodeCheck")
                    .withString("code", code)
                    .navigation();
    }

    /**
     * Opens /module_home/ActivityCheck with no extras, gated by the click check.
     */
    public static void launchActivityCheck() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/ActivityCheck").navigation();
    }

    /**
     * The route name is ActivityUser, not the method name.
     */
    public static void launchActivityCheckUserOrder() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/ActivityUser").navigation();
    }

    /**
     * check_code is sent to QrCodeCheckTicket under its own name.
     */
    public static void launchQrCodeCheckTicket(String check_code) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/QrCodeCheckTicket")
                    .withString("check_code", check_code)
                    .navigation();
    }

    /**
     * Sends order_id to MyExchangeInfo.
     */
    public static void launchMyExchangeInfo(int order_id) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/MyExchangeInfo")
                    .withInt("order_id", order_id)
                    .navigation();
    }

    /**
     * Sends order_id under the same key as launchMyExchangeInfo, to MyGiftRecordInfo.
     */
    public static void launchMyGiftRecordInfo(int order_id) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/MyGiftRecordInfo")
                    .withInt("order_id", order_id)
                    .navigation();
    }

    /**
     * Sends buy_type and exchange_id to /module_home/MyOrderGift under keys equal to the parameter
     * names.
     */
    public static void launchMyOrderGift(int buy_type, int exchange_id) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/MyOrderGift")
                    .withInt("buy_type", buy_type)
                    .withInt("exchange_id", exchange_id)
                    .navigation();

    }

    /**
     * Opens /module_home/GetRedbook with no extras, gated by the click check.
     */
    public static void launchGetRedbook() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/GetRedbook").navigation();
    }

    /**
     * equityId is sent under "equity_id".
     */
    public static void launchMemberEquity(int equityId) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/MemberEquity").withInt("equity_id", equityId).navigation();
    }

    /**
     * Opens /module_home/MyMessage with no extras, gated by the click check.
     */
    public static void launchMyMessage() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/MyMessage").navigation();
    }

    /**
     * Opens /module_home/MyReplyThumb with no extras, gated by the click check.
     */
    public static void launchMyReplyThumb() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/MyReplyThumb").navigation();
    }

    /**
     * Opens the first tab; each flag marks its tab as having unread items.
     */
    public static void launchNewsNotifyV2(boolean systemNotify, boolean replyThumb, boolean priMsg) {
        // Turns each flag into 1 or 0; for example (true, false, true) becomes counts 1, 0, 1 with
        // index 0.
        launchNewsNotifyV2(systemNotify ? 1 : 0, replyThumb ? 1 : 0, priMsg ? 1 : 0, 0);
    }

    /**
     * Sends the three counts and the tab index unchanged; the boolean overload only ever passes 0
     * or 1 and index 0.
     */
    public static void launchNewsNotifyV2(int systemNotifyNumber, int replyThumbNumber, int priMsgNumber, int index) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/NewsNotifyV2")
                    .withInt("systemNotifyNumber", systemNotifyNumber)
                    .withInt("replyThumbNumber", replyThumbNumber)
                    .withInt("priMsgNumber", priMsgNumber)
                    .withInt("index", index)
                    .navigation();
    }

    /**
     * Sends cate_id and product_id to the Market route.
     */
    public static void launchMarket(int cate_id, int product_id) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/Market")
                    .withInt("cate_id", cate_id)
                    .withInt("product_id", product_id)
                    .navigation();
    }


    /**
     * to_userid goes under "id" and to_nickname under "title".
     */
    public static void launchPrivateTalk(int to_userid, String to_nickname) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/PrivateTalk")
                    .withInt("id", to_userid)
                    .withString("title", to_nickname)
                    .navigation();
    }

    /**
     * is_banned and is_sheild travel as ints, not booleans, and to_userid goes under "userid".
     */
    public static void launchPrivateTalkSettings(int to_userid, int is_banned, int is_sheild, String nickname, String avatar) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/PrivateTalkSettings")
                    .withInt("userid", to_userid)
                    .withInt("is_banned", is_banned)
                    .withInt("is_sheild", is_sheild)
                    .withString("title", nickname)
                    .withString("nickname", avatar)
                    .navigation();

    }

    /**
     * Uses "userid" for the user, unlike launchPrivateTalk, which uses "id".
     */
    public static void launchPrivateTalkAgainst(int to_userid, String to_nickname) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/PrivateTalkAgainst")
                    .withInt("userid", to_userid)
                    .withString("title", to_nickname)
                    .navigation();

    }

    /**
     * Sends hasUpgradeVersion to /module_home/Version under its own name.
     */
    public static void launchVersion(boolean hasUpgradeVersion) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/Version")
                    .withBoolean("hasUpgradeVersion", hasUpgradeVersion)
                    .navigation();
    }

    /**
     * AddPlaylist keeps its capitalised name as the key.
     */
    public static void launchSearch(boolean AddPlaylist) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/Search")
                    .withBoolean("AddPlaylist", AddPlaylist)
                    .navigation();
    }

    /**
     * Opens /module_home/SearchSquare with no extras, gated by the click check.
     */
    public static void launchSearchSquare() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/SearchSquare").navigation();

    }

    /**
     * With a null entity the bundle is sent empty, without the "simple" flag as well as without
     * ImagesPreviewEntity.
     */
    public static void launchImagesPreview(ImagesPreviewEntity entity) {
        Bundle bundle = new Bundle();
        if (entity != null) {
            bundle.putSerializable("ImagesPreviewEntity", entity);
            // simple is set to false only when an entity is present.
            bundle.putBoolean("simple", false);
        }

        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/ImagesPreview")
                    .withBundle("bundle", bundle)
                    .withTransition(0, 0)//去掉切换动效。
                    .navigation();
    }

    /**
     * Opens /module_home/MyDownload with no extras, gated by the click check.
     */
    public static void launchMyDownload() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/MyDownload").navigation();

    }

    /**
     * Targets /module_home/MyHasSee with three extras, unlike the no-argument launchMyHasSee on
     * the module_mine route.
     */
    public static void launchMyHasSee(int type, int locked_type, boolean isEdit) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/MyHasSee")
                    .withInt("type", type)
                    .withInt("locked_type", locked_type)
                    .withBoolean("isEdit", isEdit).navigation();

    }

    /**
     * title is the only extra sent to ExploreCategory.
     */
    public static void launchExploreCategory(String title) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/ExploreCategory")
                    .withString("title", title)
                    .navigation();
    }


    /**
     * Opens /module_home/MemberGiftList with no extras, gated by the click check.
     */
    public static void launchMemberGiftList() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/MemberGiftList")
                    .navigation();
    }

    /**
     * Opens /module_home/VipMemberGiftList with no extras, gated by the click check.
     */
    public static void launchVipMemberGiftList() {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/VipMemberGiftList")
                    .navigation();
    }

    /**
     * orderid is sent in lower case, unlike order_id used by the order info launchers.
     */
    public static void launchVipMemberGiftInfo(int orderid) {
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/VipMemberGiftInfo")
                    .withInt("orderid", orderid)
                    .navigation();
    }


}
