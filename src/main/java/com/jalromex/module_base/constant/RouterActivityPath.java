/*
 * Holds the path strings for activity pages, grouped into nested classes by module. Each path is a
 * private module prefix joined to a page segment; for example, LOGIN + "/Login" gives
 * "/module_login/Login". Every field is a static final String built from literals, so it is a
 * compile-time constant that Java copies into each class reading it, and callers see a changed
 * value only after they are recompiled. The nested class a constant sits in does not always match
 * its prefix: Home.PAGER_SPLASH uses APP, giving "/app/Splash", and Behavior.PAGER_BEHAVIOR uses
 * HOME.
 */
package com.jalromex.module_base.constant;

/**
 * Holds only static constants, and the nested classes read the private prefixes, which Java allows
 * within the enclosing class. Prefixes start with a slash and have no trailing one, while every
 * segment starts with a slash, so joining them leaves exactly one slash between the parts. New
 * segments must keep that leading slash.
 */
public class RouterActivityPath {

    //容器：activity
    private static final String APP= "/app";
    /**
     * Prefix for the Home constants except PAGER_SPLASH, and also for Behavior.PAGER_BEHAVIOR,
     * which becomes "/module_home/Behavior". Changing it moves all of those paths at once.
     */
    private static final String HOME = "/module_home"; //home模块
    /**
     * Used only by VPlayer.
     */
    private static final String VPLAYER = "/module_vplayer"; //vplayer模块
    /**
     * Prefix for Mine. Some Mine segments repeat Home ones, so only this prefix keeps them apart:
     * Home.PAGER_MYHASSEE is "/module_home/MyHasSee" while Mine.PAGER_HASSEE is
     * "/module_mine/MyHasSee", and "/MyAdvice" appears under both prefixes too.
     */
    private static final String MINE= "/module_mine"; //mine模块
    /**
     * Prefix for every Login constant; for example, PAGER_SMSCODE becomes "/module_login/SMSCode".
     * Login.PAGER_WEBVIEW, "/module_login/Webview", differs from Home.PAGER_WEBVIEW_JS only
     * through its prefix and segment.
     */
    private static final String LOGIN = "/module_login"; //login模块

    /**
     * login module
     */
    public static class Login {

        /**
         * 登陆页面
         */
        public static final String PAGER_LOGIN = LOGIN + "/Login";

        /**
         * 邮箱登陆页面
         */
        public static final String PAGER_EMAIL_LOGIN = LOGIN + "/EmailLogin";

        /**
         * 手机登录页面
         */
        public static final String PAGER_PHONE_LOGIN = LOGIN + "/PhoneLogin";

        /**
         * 验证码
         */
        public static final String PAGER_SMSCODE = LOGIN + "/SMSCode";

        /**
         * 手机号码登录
         */
        public static final String PAGER_OTHERPHONE_LOGIN = LOGIN + "/OtherPhoneLogin";

        /**
         * 手机一键登录
         */
        public static final String PAGER_BINDONEPHONE_LOGIN = LOGIN + "/BindOnePhoneLogin";
        /**
         * 手机号码登录
         */
        public static final String PAGER_BINDPHONE_LOGIN = LOGIN + "/BindPhoneLogin";

        /**
         * 手机密码登录
         */
        public static final String PAGER_PHONE_LOGIN_PASSWORD = LOGIN + "/PhoneLoginPassword";

        /**
         * 解绑手机，重新绑定
         */
        public static final String PAGER_UNBIND = LOGIN + "/UnBind";


        /**
         * 修改手机号
         */
        public static final String PAGER_CHANGEPHONE = LOGIN + "/ChangePhone";

        /**
         * Web页面
         */
        public static final String PAGER_WEBVIEW = LOGIN + "/Webview";

        /**
         * 登陆分享页面
         */
        public static final String PAGER_SHARE = LOGIN + "/Share";
    }

    /**
     * home module
     */
    public static class Home {

        /**
         * Splash
         */
        public static final String PAGER_SPLASH = APP + "/Splash";

        /**
         * Main 页面
         */
        public static final String PAGER_HOME = HOME + "/Main";

        /**
         * PlayerHome 播放器
         */
        public static final String PAGER_PLAYER_HOME = HOME + "/PlayerHome";

        /**
         * PlayerHome 播放器 简版
         */
        public static final String PAGER_PLAYER_HOME_SIMPLE = HOME + "/PlayerHomeSimple";

        /**
         * PlayerWanxiangHome 玩享播放器 页面
         */
        public static final String PAGER_PLAYER_WXHOME = HOME + "/PlayerWanxiangHome";

        /**
         * PlayerTest 播放器
         */
        public static final String PAGER_PLAYER_TEST = HOME + "/PlayerTest";


        /**
         * 抖音视频列表
         */
        public static final String PAGER_DOUYIN_VIEWPAGER = HOME + "/DouyinViewpager";

        /**
         * AlbumAll 视频清单页面
         */
        public static final String PAGER_HOME_AlBUMALL = HOME + "/AlbumAll";

        /**
         * Category 热门分类 页面
         */
        public static final String PAGER_HOME_CATEGORY = HOME + "/Category";

        /**
         * PagerSquareAdd
         */
        public static final String PAGER_SQUARE_ADD = HOME + "/PagerSquareAdd";

        /**
         * 消息congif MessageRule
         */
        public static final String PAGER_MESSAGE_RULE = HOME + "/MessageRule";

        /**
         * PreContent 视频详情 页面
         */
        public static final String PAGER_HOME_PRECONTENT = HOME + "/PreContent";

        /**
         * Speaker 话题页面
         */
        public static final String PAGER_HOME_SPEAKER = HOME + "/Speaker";

        /**
         * Collect 收藏页面
         */
        public static final String PAGER_HOME_COLLECT = HOME + "/Collect";
        /**
         * MyPage 个人主页页面
         */
        public static final String PAGER_HOME_MYPAGE = HOME + "/MyPage";
        /**
         * 自定义MyPage 个人主页页面
         */
        public static final String PAGER_HOME_MYPAGE2 = HOME + "/MyPage2";

        /**
         * 全能个人MyPage 个人主页页面
         */
        public static final String PAGER_HOME_MYPAGE3 = HOME + "/MyPage3";


        /**
         * MyMessage 个人消息页面
         */
        public static final String PAGER_HOME_MYMESSAGE = HOME + "/MyMessage";

        /**
         * MyConcern 关注页面
         */
        public static final String PAGER_HOME_MYCONCERN = HOME + "/MyConcern";

        /**
         * 查看用户图片
         */
        public static final String PAGER_IMAGES_PREVIEW = HOME + "/ImagesPreview";

        /**
         * Scene 场景页面
         */
        public static final String PAGER_HOME_SCENE = HOME + "/Scene";

        /**
         * 发起点赞页面
         */
        public static final String PAGER_HOME_REPLYTHUMB = HOME + "/MyReplyThumb";

        /**
         * TopTen 榜单列表
         */
        public static final String PAGER_HOME_TOPTEN = HOME + "/TopTenList";

        /**
         * 选择照片
         */
        public static final String PAGER_HOME_CHOICEPHOTO = HOME + "/ChoicePhoto";
        /**
         * Its own path, "/module_home/ChoicePhotoPreview". It shares only the leading text of its
         * segment with PAGER_HOME_CHOICEPHOTO and is not nested under that path.
         */
        public static final String PAGER_HOME_CHOICEPHOTO_PREVIEW = HOME + "/ChoicePhotoPreview";

        /**
         * 玩享 列表
         */
        public static final String PAGER_HOME_WANXIANG = HOME + "/Wanxiang";

        /**
         * 玩享排行榜 新界面
         */
        public static final String PAGER_HOME_WANXIANG_UPGRADE = HOME + "/WanxiangUpgrade";

        /**
         * scance app 休闲场景
         */
        public static final String PAGER_SCENECARD = HOME + "/SceneCard";


        /**
         * scance app 休闲场景
         */
        public static final String PAGER_SCENECARD_V2 = HOME + "/SceneCardV2";


        /**
         * 加入用户清单
         */
        public static final String PAGER_SQUAREMESSAGE = HOME + "/SquareMessage";

        /**
         * 添加消息
         */
        public static final String PAGER_SCENEMESSAGE = HOME + "/SceneMessage";

        /**
         * 玩享详情
         */
        public static final String PAGER_SCENEXQ = HOME + "/SceneXQ";

        /**
         * 玩享探索页面 ExploreCategory
         */
        public static final String PAGER_EXPLORE_CATEGORY = HOME + "/ExploreCategory";

        /**
         * ActivityCheck
         */
        public static final String PAGER_ACTIVITY_CHECK = HOME + "/ActivityCheck";

        /**
         * ActivityInfo
         */
        public static final String PAGER_ACTIVITY_INFO = HOME + "/ActivityInfo";

        /**
         * ActivityUser
         */
        public static final String PAGER_ACTIVITY_USER = HOME + "/ActivityUser";


        /**
         * 扫码验证
         */
        public static final String PAGER_QRCODE_CHECK = HOME + "/QrCodeCheck";

        /**
         * 扫码验证
         */
        public static final String PAGER_QRCODE_CHECK_TICKET = HOME + "/QrCodeCheckTicket";

        /**
         * 搜索
         */
        public static final String PAGER_SEARCH = HOME + "/Search";


        /**
         * 联系人列表
         */
        public static final String PAGER_CHAT_LIST = HOME + "/PagerChatList";

        /**
         * 用户搜索
         */
        public static final String PAGER_SEARCH_SQUARE= HOME + "/SearchSquare";

        /**
         * 会员赠送
         */
        public static final String PAGER_MEMBER_GIFCOMM = HOME + "/CommYearGiftVip";

        /**
         * 玩享会员 说明书
         */
        public static final String PAGER_MEMBER_PROGRAM = HOME + "/MemberProgram";

        /**
         * 代金券页面 MemberGiftVip
         */
        public static final String PAGER_MEMBER_GIFTVIP = HOME + "/MemberGiftVip";

        /**
         * 代金券兑换页面 VipGiftExchange
         */
        public static final String PAGER_HOME_VIPGIFT_EXCHANGE = HOME + "/VipGiftExchange";
        /**
         * 代金券被赠送人界面 VipMemberGiftInfo
         */
        public static final String PAGER_MEMBER_VIPGIFT_INFO = HOME + "/VipMemberGiftInfo";
        /**
         * 代金券列表页面 VipMemberGiftList
         */
        public static final String PAGER_MEMBER_VIPGIFT_LIST = HOME + "/VipMemberGiftList";
        /**
         * 我的礼品兑换页面 MyGiftRecordInfo
         */
        public static final String PAGER_MYGIFTRECORD_INFO = HOME + "/MyGiftRecordInfo";

        /**
         * 加入会员
         */
        public static final String PAGER_MEMBER_JOIN = HOME + "/MemberJoin";

        /**
         * 已经加入会员
         */
        public static final String PAGER_MEMBER_JOINED= HOME + "/MemberJoined";

        /**
         * 下载页面 MyDownload
         */
        public static final String PAGER_MYDOWNLOAD = HOME + "/MyDownload";
        /**
         * 我的问题 MyAdvice
         */
        public static final String PAGER_MYADVICE = HOME + "/MyAdvice";


        /**
         * 我的问题 MyAdviceAdd
         */
        public static final String PAGER_MYADVICE_ADD = HOME + "/MyAdviceAdd";
        /**
         *  MyAdviceAddDetail
         */
        public static final String PAGER_MYADVICE_ADDDETAIL = HOME + "/MyAdviceAddDetail";
        /**
         * 版本说明
         */
        public static final String PAGER_VERSION = HOME + "/Version";
        /**
         * 工具-扫描二维码
         */
        public static final String PAGER_QR_SCAN = HOME + "/QRScan";
        /**
         * 分享图片
         */
        public static final String PAGER_SHARE_PICTURE = HOME + "/SharePicture";
        /**
         * 我的订单
         */
        public static final String PAGER_MYORDER_GIFT = HOME + "/MyOrderGift";
        /**
         * 我的订单-已支付
         */
        public static final String PAGER_MYORDER_INFO = HOME + "/MyOrderInfo";
        /**
         * 碎片化市场
         */
        public static final String PAGER_MARKET = HOME + "/Market";
        /**
         * 碎片化市场-内容详情
         */
        public static final String PAGER_MARKET_PRODUCTINFO = HOME + "/MarketProductInfo";
        /**
         * QQ，微信 消息提醒规则
         */
        public static final String PAGER_NEWSNOTIFY_V2 = HOME + "/NewsNotifyV2";
        /**
         * 自定义webview 打开js
         */
        public static final String PAGER_WEBVIEW_JS = HOME + "/WebviewJs";

        /**
         * 智能公仔
         */
        public static final String PAGER_WEBVIEW_JS_MARKET_PRODUCT = HOME + "/WebviewJsMarketProduct";

        /**
         * 自定义webview 打开js
         */
        public static final String PAGER_WEBVIEW_JS_GIFT = HOME + "/WebviewJsGift";


        /**
         * 私信
         */
        public static final String PAGER_PRIVATE_TALK = HOME + "/PrivateTalk";

        /**
         * 对抗界面
         */
        public static final String PAGER_PRIVATE_TALK_AGAINST = HOME + "/PrivateTalkAgainst";


        /**
         * 私信设置界面
         */
        public static final String PAGER_PRIVATE_TALK_SETTINGS= HOME + "/PrivateTalkSettings";

        /**
         * 会员权益 MemberEquity
         */
        public static final String PAGER_MEMBER_EQUITY= HOME + "/MemberEquity";

        /**
         * 领取 礼包 GetRedbook
         */
        public static final String PAGER_MEMBER_GETREDBOOK= HOME + "/GetRedbook";


        /**
         * 订单页面
         */
        public static final String PAGER_MYORDER = HOME + "/MyOrder";

        /**
         * paycenter app 支付中心
         */
        public static final String PAGER_ORDER_PAY = HOME + "/OrderPay";


        /**
         * paycenter app 我的优惠券
         */
        public static final String PAGER_ORDERPAY_COUPON = HOME + "/OrderPayCoupon";

        /**
         * paycenter app 我的抽奖券
         */
        public static final String PAGER_ORDERPAY_TICKET = HOME + "/OrderPayTicket";


        /**
         * 图片预览
         */
        public static final String PAGER_HOME_PHOTO_PREVIEW  = HOME + "/PhotoPreview";

        /**
         * 我看过的
         */
        public static final String PAGER_MYHASSEE = HOME + "/MyHasSee";



        /**
         * 用户取货 MyExchangeInfo
         */
        public static final String PAGER_MYEXCHANGE_INFO= HOME + "/MyExchangeInfo";

        /**
         * 会员礼包列表 MemberGiftList
         */
        public static final String PAGER_MEMBER_GIFT_LIST= HOME + "/MemberGiftList";
    }



    /**
     * Group for the vplayer prefix, holding a single path.
     */
    public static class VPlayer {
        /**
         * Resolves to "/module_vplayer/Demo".
         */
        public static final String PAGER_DEMO = VPLAYER + "/Demo";
    }

    /**
     * mine module
     */
    public static class Mine {
        /**
         * Resolves to "/module_mine/Mine". The segment repeats the module name but is a separate
         * page segment.
         */
        public static final String PAGER_MINE = MINE + "/Mine";

        /**
         * webview
         */
        public static final String PAGER_MYADVICE_WEBVIEW = MINE + "/MyAdvice";

        /**
         * 消息通知
         */
        public static final String PAGER_NEWSNOTIFY = MINE + "/MyNewsNotify";
        /**
         * app 我的个人信息
         */
        public static final String PAGER_MYINFO = MINE + "/MyInfo";

        /**
         * Resolves to "/module_mine/Address".
         */
        public static final String PAGER_ADDRESS = MINE + "/Address";

        /**
         * The segment is "MySettings", not the field's "SETTINGS", so "/module_mine/MySettings" is
         * the value to match.
         */
        public static final String PAGER_SETTINGS = MINE + "/MySettings";

        /**
         * Resolves to "/module_mine/MyPushSettings". Like other Mine paths, its segment keeps a
         * "My" that the field name drops.
         */
        public static final String PAGER_PUSHSETTINGS = MINE + "/MyPushSettings";

        /**
         * 我看过的
         */
        public static final String PAGER_HASSEE = MINE + "/MyHasSee";

    }

    /**
     * behavior module
     */
    public static class Behavior {
        /**
         * 行为分析
         */
        public static final String PAGER_BEHAVIOR = HOME + "/Behavior";

    }

}
