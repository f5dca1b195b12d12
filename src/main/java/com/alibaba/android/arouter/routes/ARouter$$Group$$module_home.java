/*
 * Fills a caller-supplied route table for the "module_home" group: loadInto makes 74 Map.put
 * calls, and each pairs a mixed-case route key with a RouteMeta built only from constant
 * arguments. Every entry is an ACTIVITY route. Its stored path is the key with every letter
 * lowercased, its group equals the key's first segment, and it has null parameter types, priority
 * -1 and extra Integer.MIN_VALUE. The class has no fields, so data flows only from these literals
 * into the map the caller owns. A repeat call just puts a freshly built RouteMeta under each of
 * the same keys again.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.selderia.module_home.activity.ActivityCheckAc;
import com.selderia.module_home.activity.ActivityCheckUserOrderAc;
import com.selderia.module_home.activity.CategoryCollectAc;
import com.selderia.module_home.activity.CategoryHomeAc;
import com.selderia.module_home.activity.CategorySceneAc;
import com.selderia.module_home.activity.CategoryToptenListAc;
import com.selderia.module_home.activity.CategoryWanxiangAc;
import com.selderia.module_home.activity.CategoryWanxiangUpgradeAc;
import com.selderia.module_home.activity.ChatListAc;
import com.selderia.module_home.activity.ChoicePhotoAc;
import com.selderia.module_home.activity.ChoicePhotoPreviewAc;
import com.selderia.module_home.activity.CollectAllAc;
import com.selderia.module_home.activity.CommYearGiftBuyGoodsAc;
import com.selderia.module_home.activity.ExploreCategoryAc;
import com.selderia.module_home.activity.FbBehaviorActivity;
import com.selderia.module_home.activity.GetMemberRedbookAc;
import com.selderia.module_home.activity.MarketAc;
import com.selderia.module_home.activity.MarketProductInfoAc;
import com.selderia.module_home.activity.MemberEquityAc;
import com.selderia.module_home.activity.MemberGiftBuyGoodsAc;
import com.selderia.module_home.activity.MemberGiftListAc;
import com.selderia.module_home.activity.MemberJoinAc;
import com.selderia.module_home.activity.MemberJoinedAc;
import com.selderia.module_home.activity.MemberProgramAc;
import com.selderia.module_home.activity.MyAdviceAc;
import com.selderia.module_home.activity.MyAdviceAddAc;
import com.selderia.module_home.activity.MyAdviceAddDetailAc;
import com.selderia.module_home.activity.MyConcernAc;
import com.selderia.module_home.activity.MyDownloadAc;
import com.selderia.module_home.activity.MyExchangeInfoAc;
import com.selderia.module_home.activity.MyGiftAc;
import com.selderia.module_home.activity.MyGiftRecordInfoAc;
import com.selderia.module_home.activity.MyHasSeeAc;
import com.selderia.module_home.activity.MyMessageAc;
import com.selderia.module_home.activity.MyOrderAc;
import com.selderia.module_home.activity.MyOrderInfoAc;
import com.selderia.module_home.activity.MyPageV2Ac;
import com.selderia.module_home.activity.MyPageV3Ac;
import com.selderia.module_home.activity.MyReplyThumbAc;
import com.selderia.module_home.activity.NewsNotifyV2Ac;
import com.selderia.module_home.activity.OrderPayAc;
import com.selderia.module_home.activity.OrderPayCouponOKAc;
import com.selderia.module_home.activity.OrderPayTicketOKAc;
import com.selderia.module_home.activity.PhotoPreviewAc;
import com.selderia.module_home.activity.PreContentAc;
import com.selderia.module_home.activity.PrivateTalkAc;
import com.selderia.module_home.activity.PrivateTalkAgainstAc;
import com.selderia.module_home.activity.PrivateTalkSettingsAc;
import com.selderia.module_home.activity.QRScanAc;
import com.selderia.module_home.activity.QrCodeCheckAc;
import com.selderia.module_home.activity.QrCodeCheckTicketAc;
import com.selderia.module_home.activity.SceneCardAc;
import com.selderia.module_home.activity.SceneCardV2Ac;
import com.selderia.module_home.activity.SceneMessageAc;
import com.selderia.module_home.activity.SceneXQAc;
import com.selderia.module_home.activity.SearchHomeAc;
import com.selderia.module_home.activity.SearchSquareAc;
import com.selderia.module_home.activity.SharePictureAc;
import com.selderia.module_home.activity.SimpleVplayerHomeAc;
import com.selderia.module_home.activity.SpeakerAc;
import com.selderia.module_home.activity.SquareAddAc;
import com.selderia.module_home.activity.SquareMessageAc;
import com.selderia.module_home.activity.TestPlayerAc;
import com.selderia.module_home.activity.VersionsInfoAc;
import com.selderia.module_home.activity.VipGiftExchangeAc;
import com.selderia.module_home.activity.VipMemberGiftInfoAc;
import com.selderia.module_home.activity.VipMemberGiftListAc;
import com.selderia.module_home.activity.VplayerHomeAc;
import com.selderia.module_home.activity.WanxiangHomeAc;
import com.selderia.module_home.activity.WebviewJsAc;
import com.selderia.module_home.activity.WebviewJsGiftAc;
import com.selderia.module_home.activity.YixiDouyinAc;
import com.selderia.module_home.activity.YixiMessageRuleAc;
import com.selderia.module_home.activity.YixiShowImagesAc;

import java.util.Map;

/**
 * Declares no fields and no constructor, so every instance behaves the same and exists only to run
 * loadInto against whatever map it is handed.
 */
public class ARouter$$Group$$module_home implements IRouteGroup {
  /**
   * Writes into atlas instead of returning a map, so the caller picks the map type and keeps
   * ownership of it. A null atlas throws NullPointerException at the first put. Entries under
   * other keys are left alone, while an existing entry under any of these 74 keys is replaced,
   * since Map.put overwrites.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Worked example of the argument layout: key "/module_home/ActivityCheck" maps to
    // ActivityCheckAc with stored path "/module_home/activitycheck" (letters lowercased, slashes
    // and underscore kept). The group is "module_home", parameter types are null, priority is -1
    // and extra is -2147483648, which is Integer.MIN_VALUE.
    atlas.put("/module_home/ActivityCheck", RouteMeta.build(RouteType.ACTIVITY, ActivityCheckAc.class, "/module_home/activitycheck", "module_home", null, -1, -2147483648));
    // A key's last segment need not match its class name: "ActivityUser" leads to
    // ActivityCheckUserOrderAc. When tracing where a route goes, search by the key string, not by
    // the class name.
    atlas.put("/module_home/ActivityUser", RouteMeta.build(RouteType.ACTIVITY, ActivityCheckUserOrderAc.class, "/module_home/activityuser", "module_home", null, -1, -2147483648));
    // "AlbumAll" leads to CollectAllAc, while "Collect" a few entries down leads to
    // CategoryCollectAc. Keys built from similar words can target different classes.
    atlas.put("/module_home/AlbumAll", RouteMeta.build(RouteType.ACTIVITY, CollectAllAc.class, "/module_home/albumall", "module_home", null, -1, -2147483648));
    // FbBehaviorActivity is the one destination in this group whose class name ends in "Activity"
    // rather than "Ac", so a search on the "Ac" suffix alone will miss this route.
    atlas.put("/module_home/Behavior", RouteMeta.build(RouteType.ACTIVITY, FbBehaviorActivity.class, "/module_home/behavior", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/Category", RouteMeta.build(RouteType.ACTIVITY, CategoryHomeAc.class, "/module_home/category", "module_home", null, -1, -2147483648));
    // "ChoicePhoto" and "ChoicePhotoPreview" share a prefix but are separate entries. Map lookups
    // compare whole keys, so neither shadows the other.
    atlas.put("/module_home/ChoicePhoto", RouteMeta.build(RouteType.ACTIVITY, ChoicePhotoAc.class, "/module_home/choicephoto", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/ChoicePhotoPreview", RouteMeta.build(RouteType.ACTIVITY, ChoicePhotoPreviewAc.class, "/module_home/choicephotopreview", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/Collect", RouteMeta.build(RouteType.ACTIVITY, CategoryCollectAc.class, "/module_home/collect", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/CommYearGiftVip", RouteMeta.build(RouteType.ACTIVITY, CommYearGiftBuyGoodsAc.class, "/module_home/commyeargiftvip", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/DouyinViewpager", RouteMeta.build(RouteType.ACTIVITY, YixiDouyinAc.class, "/module_home/douyinviewpager", "module_home", null, -1, -2147483648));
    // Entries run in ascending ordinal order of their keys, with uppercase before lowercase
    // ("QRScan" sorts before "QrCodeCheck" further down). Every key is distinct, so this order
    // affects only iteration order in maps that keep insertion order, never which routes end up in
    // the map.
    atlas.put("/module_home/ExploreCategory", RouteMeta.build(RouteType.ACTIVITY, ExploreCategoryAc.class, "/module_home/explorecategory", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/GetRedbook", RouteMeta.build(RouteType.ACTIVITY, GetMemberRedbookAc.class, "/module_home/getredbook", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/ImagesPreview", RouteMeta.build(RouteType.ACTIVITY, YixiShowImagesAc.class, "/module_home/imagespreview", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/Market", RouteMeta.build(RouteType.ACTIVITY, MarketAc.class, "/module_home/market", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/MarketProductInfo", RouteMeta.build(RouteType.ACTIVITY, MarketProductInfoAc.class, "/module_home/marketproductinfo", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/MemberEquity", RouteMeta.build(RouteType.ACTIVITY, MemberEquityAc.class, "/module_home/memberequity", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/MemberGiftList", RouteMeta.build(RouteType.ACTIVITY, MemberGiftListAc.class, "/module_home/membergiftlist", "module_home", null, -1, -2147483648));
    // "MemberGiftVip" leads to MemberGiftBuyGoodsAc, not to a class named after the key. It sits
    // beside "MemberGiftList" only because of key order.
    atlas.put("/module_home/MemberGiftVip", RouteMeta.build(RouteType.ACTIVITY, MemberGiftBuyGoodsAc.class, "/module_home/membergiftvip", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/MemberJoin", RouteMeta.build(RouteType.ACTIVITY, MemberJoinAc.class, "/module_home/memberjoin", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/MemberJoined", RouteMeta.build(RouteType.ACTIVITY, MemberJoinedAc.class, "/module_home/memberjoined", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/MemberProgram", RouteMeta.build(RouteType.ACTIVITY, MemberProgramAc.class, "/module_home/memberprogram", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/MessageRule", RouteMeta.build(RouteType.ACTIVITY, YixiMessageRuleAc.class, "/module_home/messagerule", "module_home", null, -1, -2147483648));
    // "/module_home/MyAdvice" shares its last segment with "/module_mine/MyAdvice" in the
    // module_mine group, which leads to MyAdviceWebviewAc instead. Only the group prefix tells the
    // two keys apart.
    atlas.put("/module_home/MyAdvice", RouteMeta.build(RouteType.ACTIVITY, MyAdviceAc.class, "/module_home/myadvice", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/MyAdviceAdd", RouteMeta.build(RouteType.ACTIVITY, MyAdviceAddAc.class, "/module_home/myadviceadd", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/MyAdviceAddDetail", RouteMeta.build(RouteType.ACTIVITY, MyAdviceAddDetailAc.class, "/module_home/myadviceadddetail", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/MyConcern", RouteMeta.build(RouteType.ACTIVITY, MyConcernAc.class, "/module_home/myconcern", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/MyDownload", RouteMeta.build(RouteType.ACTIVITY, MyDownloadAc.class, "/module_home/mydownload", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/MyExchangeInfo", RouteMeta.build(RouteType.ACTIVITY, MyExchangeInfoAc.class, "/module_home/myexchangeinfo", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/MyGiftRecordInfo", RouteMeta.build(RouteType.ACTIVITY, MyGiftRecordInfoAc.class, "/module_home/mygiftrecordinfo", "module_home", null, -1, -2147483648));
    // Likewise "/module_home/MyHasSee" leads to MyHasSeeAc, while "/module_mine/MyHasSee" leads to
    // HasSeeAc. Dropping the group segment from a path would make these two collide.
    atlas.put("/module_home/MyHasSee", RouteMeta.build(RouteType.ACTIVITY, MyHasSeeAc.class, "/module_home/myhassee", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/MyMessage", RouteMeta.build(RouteType.ACTIVITY, MyMessageAc.class, "/module_home/mymessage", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/MyOrder", RouteMeta.build(RouteType.ACTIVITY, MyOrderAc.class, "/module_home/myorder", "module_home", null, -1, -2147483648));
    // "MyOrderGift" leads to MyGiftAc. Key order places it between "MyOrder" and "MyOrderInfo"
    // even though its class name sorts elsewhere.
    atlas.put("/module_home/MyOrderGift", RouteMeta.build(RouteType.ACTIVITY, MyGiftAc.class, "/module_home/myordergift", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/MyOrderInfo", RouteMeta.build(RouteType.ACTIVITY, MyOrderInfoAc.class, "/module_home/myorderinfo", "module_home", null, -1, -2147483648));
    // Numbered keys keep their digits after lowercasing: "MyPage2" is stored as
    // "/module_home/mypage2" for MyPageV2Ac, and "MyPage3" as "/module_home/mypage3" for
    // MyPageV3Ac.
    atlas.put("/module_home/MyPage2", RouteMeta.build(RouteType.ACTIVITY, MyPageV2Ac.class, "/module_home/mypage2", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/MyPage3", RouteMeta.build(RouteType.ACTIVITY, MyPageV3Ac.class, "/module_home/mypage3", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/MyReplyThumb", RouteMeta.build(RouteType.ACTIVITY, MyReplyThumbAc.class, "/module_home/myreplythumb", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/NewsNotifyV2", RouteMeta.build(RouteType.ACTIVITY, NewsNotifyV2Ac.class, "/module_home/newsnotifyv2", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/OrderPay", RouteMeta.build(RouteType.ACTIVITY, OrderPayAc.class, "/module_home/orderpay", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/OrderPayCoupon", RouteMeta.build(RouteType.ACTIVITY, OrderPayCouponOKAc.class, "/module_home/orderpaycoupon", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/OrderPayTicket", RouteMeta.build(RouteType.ACTIVITY, OrderPayTicketOKAc.class, "/module_home/orderpayticket", "module_home", null, -1, -2147483648));
    // The "Pager" prefix appears only in the key: "PagerChatList" leads to ChatListAc, and
    // "PagerSquareAdd" on the next line leads to SquareAddAc.
    atlas.put("/module_home/PagerChatList", RouteMeta.build(RouteType.ACTIVITY, ChatListAc.class, "/module_home/pagerchatlist", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/PagerSquareAdd", RouteMeta.build(RouteType.ACTIVITY, SquareAddAc.class, "/module_home/pagersquareadd", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/PhotoPreview", RouteMeta.build(RouteType.ACTIVITY, PhotoPreviewAc.class, "/module_home/photopreview", "module_home", null, -1, -2147483648));
    // The four "Player" keys lead to VplayerHomeAc, SimpleVplayerHomeAc, TestPlayerAc and
    // WanxiangHomeAc. Their shared prefix groups them in key order, not by any shared class name.
    atlas.put("/module_home/PlayerHome", RouteMeta.build(RouteType.ACTIVITY, VplayerHomeAc.class, "/module_home/playerhome", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/PlayerHomeSimple", RouteMeta.build(RouteType.ACTIVITY, SimpleVplayerHomeAc.class, "/module_home/playerhomesimple", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/PlayerTest", RouteMeta.build(RouteType.ACTIVITY, TestPlayerAc.class, "/module_home/playertest", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/PlayerWanxiangHome", RouteMeta.build(RouteType.ACTIVITY, WanxiangHomeAc.class, "/module_home/playerwanxianghome", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/PreContent", RouteMeta.build(RouteType.ACTIVITY, PreContentAc.class, "/module_home/precontent", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/PrivateTalk", RouteMeta.build(RouteType.ACTIVITY, PrivateTalkAc.class, "/module_home/privatetalk", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/PrivateTalkAgainst", RouteMeta.build(RouteType.ACTIVITY, PrivateTalkAgainstAc.class, "/module_home/privatetalkagainst", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/PrivateTalkSettings", RouteMeta.build(RouteType.ACTIVITY, PrivateTalkSettingsAc.class, "/module_home/privatetalksettings", "module_home", null, -1, -2147483648));
    // Lowercasing keeps these keys apart: "QRScan" is stored as "/module_home/qrscan" and
    // "QrCodeCheck" as "/module_home/qrcodecheck". A new key that differed from an existing one
    // only in letter case would still be a separate map entry, but both would carry the same
    // stored path.
    atlas.put("/module_home/QRScan", RouteMeta.build(RouteType.ACTIVITY, QRScanAc.class, "/module_home/qrscan", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/QrCodeCheck", RouteMeta.build(RouteType.ACTIVITY, QrCodeCheckAc.class, "/module_home/qrcodecheck", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/QrCodeCheckTicket", RouteMeta.build(RouteType.ACTIVITY, QrCodeCheckTicketAc.class, "/module_home/qrcodecheckticket", "module_home", null, -1, -2147483648));
    // "Scene" leads to CategorySceneAc, while the "SceneCard", "SceneMessage" and "SceneXQ" keys
    // that follow lead to classes named after their keys.
    atlas.put("/module_home/Scene", RouteMeta.build(RouteType.ACTIVITY, CategorySceneAc.class, "/module_home/scene", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/SceneCard", RouteMeta.build(RouteType.ACTIVITY, SceneCardAc.class, "/module_home/scenecard", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/SceneCardV2", RouteMeta.build(RouteType.ACTIVITY, SceneCardV2Ac.class, "/module_home/scenecardv2", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/SceneMessage", RouteMeta.build(RouteType.ACTIVITY, SceneMessageAc.class, "/module_home/scenemessage", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/SceneXQ", RouteMeta.build(RouteType.ACTIVITY, SceneXQAc.class, "/module_home/scenexq", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/Search", RouteMeta.build(RouteType.ACTIVITY, SearchHomeAc.class, "/module_home/search", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/SearchSquare", RouteMeta.build(RouteType.ACTIVITY, SearchSquareAc.class, "/module_home/searchsquare", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/SharePicture", RouteMeta.build(RouteType.ACTIVITY, SharePictureAc.class, "/module_home/sharepicture", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/Speaker", RouteMeta.build(RouteType.ACTIVITY, SpeakerAc.class, "/module_home/speaker", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/SquareMessage", RouteMeta.build(RouteType.ACTIVITY, SquareMessageAc.class, "/module_home/squaremessage", "module_home", null, -1, -2147483648));
    // "TopTenList" is stored with path "/module_home/toptenlist" and leads to
    // CategoryToptenListAc. The stored path only has to match the key lowercased, not the class
    // name.
    atlas.put("/module_home/TopTenList", RouteMeta.build(RouteType.ACTIVITY, CategoryToptenListAc.class, "/module_home/toptenlist", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/Version", RouteMeta.build(RouteType.ACTIVITY, VersionsInfoAc.class, "/module_home/version", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/VipGiftExchange", RouteMeta.build(RouteType.ACTIVITY, VipGiftExchangeAc.class, "/module_home/vipgiftexchange", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/VipMemberGiftInfo", RouteMeta.build(RouteType.ACTIVITY, VipMemberGiftInfoAc.class, "/module_home/vipmembergiftinfo", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/VipMemberGiftList", RouteMeta.build(RouteType.ACTIVITY, VipMemberGiftListAc.class, "/module_home/vipmembergiftlist", "module_home", null, -1, -2147483648));
    // "Wanxiang" and "WanxiangUpgrade" lead to CategoryWanxiangAc and CategoryWanxiangUpgradeAc,
    // separate from "PlayerWanxiangHome" above, which leads to WanxiangHomeAc.
    atlas.put("/module_home/Wanxiang", RouteMeta.build(RouteType.ACTIVITY, CategoryWanxiangAc.class, "/module_home/wanxiang", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/WanxiangUpgrade", RouteMeta.build(RouteType.ACTIVITY, CategoryWanxiangUpgradeAc.class, "/module_home/wanxiangupgrade", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/WebviewJs", RouteMeta.build(RouteType.ACTIVITY, WebviewJsAc.class, "/module_home/webviewjs", "module_home", null, -1, -2147483648));
    // Last of the 74 puts. A new route for this group should follow the same argument pattern,
    // with the stored path equal to the key lowercased and the group "module_home", so each
    // RouteMeta agrees with the key it is filed under.
    atlas.put("/module_home/WebviewJsGift", RouteMeta.build(RouteType.ACTIVITY, WebviewJsGiftAc.class, "/module_home/webviewjsgift", "module_home", null, -1, -2147483648));
  }
}
