/*
 * Holds the app's shared state and constants as static members: storage keys, the current playback
 * selection and settings, the login session, upgrade progress, red-point flags and the
 * exchange-goods basket. Login state comes in through the setuVerifyEntity overloads, which store
 * the verified entity and the shared token; isLogin and the member and checker tests then read
 * that entity. H5 page addresses come from U.getBaseUrl(), either once into fields that
 * reinitBaseURL rebuilds, or fresh on each getter call. Basket helpers add, merge, look up and
 * remove entries in arrayListYearGift by gift id or spec id, while small pure helpers map speed
 * indexes, compare version strings, test image shape and check a date range.
 */
package com.jalromex.module_base.constant;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.jalromex.module_base.base_api.res_data.ApiKeywordEntity;
import com.jalromex.module_base.base_api.res_data.ApiMarketHomeEntity;
import com.jalromex.module_base.base_api.res_data.ApiMemberJoinEntity;
import com.jalromex.module_base.base_api.res_data.ApiPlayDetailEntity;
import com.jalromex.module_base.base_api.res_data.ApiRedPointEntity;
import com.jalromex.module_base.base_api.res_data.ApiSquareShowEntity;
import com.jalromex.module_base.base_api.res_data.AutoGotoActivity;
import com.jalromex.module_base.base_api.res_data.BindMobileEntity;
import com.jalromex.module_base.base_api.res_data.PreContentEntity;
import com.jalromex.module_base.base_api.res_data.SimpleVideoPlayerDataEntity;
import com.jalromex.module_base.base_api.res_data.SysthesisEntity;
import com.jalromex.module_base.base_api.res_data.ThirdLoginEntity;
import com.jalromex.module_base.base_api.res_data.UVerifyEntity;
import com.jalromex.module_base.base_api.res_data.UserBean;
import com.jalromex.module_base.base_api.util.SystemUtil;
import com.jalromex.module_network.constrant.U;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 描述:全局变量
 */
public class C {

    //项目标记
    public static final String TAG = "yixiAndroid:";
    public static final String PROJECT_TABS = "PROJECT_TABS";//项目标签
    public static final String WX_APPID = "YOUR_WX_APP_ID";// 微信 appId

    public static final String WX_MINIID = "YOUR_WX_MINI_PROGRAM_ID";// 小程序原始id

    //个人中心
    public static final String USER_INFO_SET = "USER_INFO_SET";
    public static final String USER_INFO = "USER_INFO";
    public static final String USER_TOKEN = "USER_TOKEN";
    public static final String USER_AVATAR = "USER_AVATAR";
    public static final String USER_NICKNAME = "USER_NICKNAME";
    public static final String USER_ISMEMBER = "USER_ISMEMBER";
    public static final String USER_ID = "USER_ID";
    public static final String USER_HAS_SEE="USER_HAS_SEE";//新弹窗是否显示过
    public static final String USER_MOBILE = "USER_MOBILE";
    public static final String USER_PLAY_SEE="USER_PLAY_SEE";//新弹窗是否播放弹窗过
    public static final String USER_PUSH_SETTINGS = "USER_PUSH_SETTINGS";

    public static final String LANGUAGE = "LANGUAGE";// 用户设置语言

    public static final String USER_PUSH_SETTINGS_CONTENT = "USER_PUSH_SETTINGS_CONTENT_";
    public static final String USER_PUSH_SETTINGS_ACTIVITY = "USER_PUSH_SETTINGS_ACTIVITY_";
    public static final String USER_PUSH_SETTINGS_SYSTEM = "USER_PUSH_SETTINGS_SYSTEM_";
    public static final String USER_PUSH_SETTINGS_PRIMSG = "USER_PUSH_SETTINGS_PRIMSG_";//私信
    public static final String USER_PUSH_SETTINGS_REPLYTHUMB = "USER_PUSH_SETTINGS_REPLYTHUMB_";//回复@我和点赞
    public static final String USER_PUSH_SETTINGS_OS = "USER_PUSH_SETTINGS_OS_";//是否提示推送到另一台设备
    public static final String USER_PUSH_SETTINGS_TIPS = "USER_PUSH_SETTINGS_TIPS";//是否提示推送
    //选集动画时长
    public final static long DURATION = 1500;
    //选集
    public static int video_type = 0;// 0 电影; 1 集; 2 标本;
    /**
     * Together with album_id, wanxiang_id, child_id, episode and child_index, these fields hold
     * the current episode selection as plain static ints that callers read and write directly.
     */
    public static int video_id = 0;
    public static int album_id = 0;
    public static int wanxiang_id = 0;
    public static int child_id = 0;// 视频集的部分
    public static int episode = 0;// 电影只有一部，所以episode是0；视频集也只有一部，所以episode是1；标本电影属于视频集的一部分，所以episode的值大于1
    public static int child_index = 0;
    /**
     * 设备UUIO
     */
    public static String tvDeviceUIO = "";

    //=========================以下字段根据用户偏好设置=======================
    // 每集的播放位置，配合选集历史使用
    public static long startPosition = 0;
    public static String extInfo = null;
    public static int is_add_watch = 2;// 2 不加入；1 加入

    /**
     * Values for alarmModel, numbered in the order of the modes documented on that field, so
     * ALARM_MODEL_0 is 4 and not 0.
     */
    public final static int ALARM_MODEL_CURRENT = 0;// 当前电影
    public final static int ALARM_MODEL_15 = 1;
    public final static int ALARM_MODEL_30 = 2;
    public final static int ALARM_MODEL_60 = 3;
    public final static int ALARM_MODEL_0 = 4;// 不开启切换到下一集功能

    /**
     * Values for qualityVideo, where a lower number means a higher resolution; the default
     * qualityVideo of 1 equals QUALITY_720P.
     */
    public final static int QUALITY_1080P = 0;
    public final static int QUALITY_720P = 1;
    public final static int QUALITY_480P = 2;


    /**
     * 0 当前电影
     * 1 15分钟后播放下一集
     * 2 30分钟后播放下一集
     * 3 60分钟后播放下一集
     * 4 不开启切换到下一集功能
     */
    public static int alarmModel = 0;// 闹钟切换模式，默认跟随当前电影修改
    /**
     * 分辨率
     * 0  1080P  3072000
     * 1  720P   921600
     * 2  480P   307200
     */
    public static int qualityVideo = 1;// 720p
    /**
     * Holds one of the speeds from getSpeedScaleValue; getSpeedScalePosition maps it back to a
     * list index and falls back to 3, the 1.0X slot, for any other value.
     */
    public static float fVideoPlayScale = 1.0F;// 播放速率
    public static SimpleVideoPlayerDataEntity simpleVideoPlayerDataEntity = null;
    public static ApiPlayDetailEntity.WanxiangPlayAuthItemBean wanxiangPlayAuthItemBean = null;
    public static AutoGotoActivity autoGotoActivity;
    /**
     * isPadLandscape combines this flag with the current screen orientation.
     */
    public static boolean isPad = false;//pad
    /**
     * canView1080P compares this value with exactly 1.
     */
    public static int wanxiang_video_play=0;//万象1080p权限_0 None 1 ok
    public static boolean onePhoneLogin=true;//单设备
    public static int is_sheild=0;// 当前标本视频是否被屏蔽
    /**
     * 清除多媒体全侧边标签未阅读计数
     */
    public static boolean is_primsg_clear= false;

    public static SysthesisEntity systhesisEntity = null;

    public static PreContentEntity.ItemBean fullScreenItemsBean = null;
    public static UVerifyEntity uVerifyEntity = null;
    public static ThirdLoginEntity thirdLoginEntity = null;
    //期望所有的token校验都以这个token为准，其余的token都依赖此接口来处理，这样的好处是当token更新了，调用这个方法统一管理
    public static String token = "";
    public static String deviceToken = null;
    public static String user_cover = null;
    public static boolean hasResetUserInfo = false;
    public static String avatarTag = "?imageView2/2/w/200/h/200";// 头像缩略图
    public static ApiKeywordEntity keywordEntity = null;//关键词entity

    public static String lastAppVersion;// 元升级app版本号
    public static String upgrade_apk;// 统一升级地址
    /**
     * getUpgradeProgress does not touch this field, because its local variable of the same name
     * shadows it.
     */
    public static int progress = 0;//进度条
    public static String upgrade_uuid;//升级文件标记
    /**
     * These URL fields are built once, when C is first loaded, from whatever U.getBaseUrl()
     * returns at that moment. If the base URL changes later, they keep the old value until
     * reinitBaseURL runs. PACKAGE_URL and APP_UPGRADE_URL are not rebuilt by that method.
     */
    public static String PRIVACY_URL = U.getBaseUrl() + "wx/h5/#/yinsirule"; //隐私
    public static String USER_URL = U.getBaseUrl() + "wx/h5/#/userrule";  //用户
    public static String QA_URL = U.getBaseUrl() + "wx/h5/#/commonPro"; //常见问题 个人中心
    public static String QA_MEMBER_URL = U.getBaseUrl() + "wx/h5/#/vip_commonpro"; //常见问题 会员中心
    public static String YIXI_MEMBER_URL = U.getBaseUrl() + "wx/h5/#/viprule";  //会员规则
    public static String CONTINUE_PAY_URL = U.getBaseUrl() + "wx/h5/#/renewrule";  //续费会员
    public static String ADMIN_PAY_URL = U.getBaseUrl() + "wx/h5/#/admin_member"; //管理员入口
    public static String FEED_BACK_URL = U.getBaseUrl() + "wx/h5/#/fellback"; //意见反馈
    public static String RED_BOOK_URL = U.getBaseUrl() + "wx/h5/#/red_book";  //红包规则
    public static String PACKAGE_URL = "com.example.videoapp";
    public static String APP_UPGRADE_URL = "";

    /**
     * Written together with the two size fields by setUpgradeProgress.
     */
    public static int upgrade_status = 0;// 0 准备下载；1 下载重启； 2 下载中; 3 安装完成
    public static int upgrade_currentsize = 0;
    public static int upgrade_totalsize = 0;

    /**
     * Rebuilds the nine base-URL fields with the same paths as their initializers, so it must be
     * called after the base URL changes for the fields to follow it. The getX methods below need
     * no such call because they read U.getBaseUrl() each time they run.
     */
    public static void reinitBaseURL() {
        PRIVACY_URL = U.getBaseUrl() + "wx/h5/#/yinsirule"; //隐私
        USER_URL = U.getBaseUrl() + "wx/h5/#/userrule";  //用户
        QA_URL = U.getBaseUrl() + "wx/h5/#/commonPro"; //常见问题 个人中心
        QA_MEMBER_URL = U.getBaseUrl() + "wx/h5/#/vip_commonpro"; //常见问题 会员中心
        YIXI_MEMBER_URL = U.getBaseUrl() + "wx/h5/#/viprule";  //会员规则
        CONTINUE_PAY_URL = U.getBaseUrl() + "wx/h5/#/renewrule";  //续费会员
        ADMIN_PAY_URL = U.getBaseUrl() + "wx/h5/#/admin_member"; //管理员入口
        FEED_BACK_URL = U.getBaseUrl() + "wx/h5/#/fellback";//意见反馈
        RED_BOOK_URL = U.getBaseUrl() + "wx/h5/#/red_book";  //红包规则
    }

    /**
     *
     * @return 场景表白H5
     */
    public static String getSceneH5() {
        return U.getBaseUrl() + "wx/h5/#/yixi_scene_y";
    }

    /**
     *
     * @return 场景详情H5 renderjs
     */
    public static String getSceneXQH5() {
        return U.getBaseUrl() + "wx/h5/#/app_scene_detail/";
    }

    /**
     *
     * @return 场景详情H5 html
     */
    public static String getSceneXQH5Old() {
        return U.getBaseUrl() + "wx/h5/#/yixi_scene_details/";
    }

    /**
     * 隐私
     * @return
     */
    public static String getPrivacyUrl(){
        // This getter points at h5/newprivacy.html, a different page from the PRIVACY_URL field,
        // and getQaUrl likewise differs from QA_URL, so each field and the getter with the
        // matching name cannot be swapped for one another.
        return U.getBaseUrl() + "h5/newprivacy.html";
    }

    /**
     * 用户
     * @return
     */
    public static String getUserUrl(){
        return U.getBaseUrl() + "wx/h5/#/userrule";
    }

    /**
     * 常见问题
     * @return
     */
    public static String getQaUrl(){
        return U.getBaseUrl() + "wx/h5/#/app_feedback";
    }

    /**
     * 会员常见问题
     * @return
     */
    public static String getQaMemberUrl(){
        return U.getBaseUrl() + "wx/h5/#/vip_commonpro";
    }

    /**
     * 会员规则
     * @return
     */
    public static String getYixiMemberUrl(){
        return U.getBaseUrl() + "wx/h5/#/viprule";
    }

    /**
     * 续费会员
     * @return
     */
    public static String getContinuePayUrl(){
        return U.getBaseUrl() + "wx/h5/#/renewrule";
    }

    /**
     * 管理员入口
     * @return
     */
    public static String getAdminPayUrl(){
        return U.getBaseUrl() + "wx/h5/#/admin_member";
    }

    /**
     * 意见反馈
     * @return
     */
    public static String getFeedBackUrl(){
        return U.getBaseUrl() + "wx/h5/#/fellback";
    }

    /**
     * 红包规则
     * @return
     */
    public static String getRedBookUrl(){
        return U.getBaseUrl() + "wx/h5/#/red_book";
    }

    public static int getUpgradeProgress() {
        int progress = 0;
        // A total of zero or less leaves progress at 0, which also keeps the division below from
        // dividing by zero.
        if (upgrade_totalsize > 0) {
            // Multiplying by 100.0 first does the math in double, so large byte counts cannot
            // overflow int; for example, 512 of 2048 gives 25.0, which the cast turns into 25.
            progress = (int) (100.0 * upgrade_currentsize / upgrade_totalsize);
            if (progress < 0) {
                progress = 0;
            }
        }
        // Caps the result when the current size passes the total; for example, 2100 of 2048 gives
        // 102, and 100 is returned.
        if (progress > 100) {
            progress = 100;
        }
        return progress;
    }

    /**
     * Stores the three values that getUpgradeProgress reads; the parameters shadow the fields,
     * which is why the assignments use the C. prefix.
     */
    public static void setUpgradeProgress(int upgrade_status, int upgrade_currentsize, int upgrade_totalsize) {
        C.upgrade_status = upgrade_status;
        C.upgrade_currentsize = upgrade_currentsize;
        C.upgrade_totalsize = upgrade_totalsize;
    }

    /**
     * 比较两个版本号（主.次.修订）
     *
     * @param currentVersion 当前版本
     * @param upgradeVersion 升级版本
     * @return currentVersion 高于 upgradeVersion 时，返回true
     **/
    public static boolean hasNewUpgradeApk(String currentVersion, String upgradeVersion) {

        // Returns true only when currentVersion is strictly greater than upgradeVersion, as the
        // doc comment states. Equal versions give false, and an empty string on either side skips
        // the comparison and also gives false.
        boolean bHas = false;

        if (!(currentVersion.equals("") || upgradeVersion.equals(""))) {

            int currentVersionMajor = 0;
            int currentVersionMinor = 0;
            int currentVersionSubMinor = 0;
            int upgradeVersionMajor = 0;
            int upgradeVersionMinor = 0;
            int upgradeVersionSubMinor = 0;

            // Splits on a literal dot. Parts after the third are ignored and missing parts stay 0,
            // so "2.1" reads as 2, 1, 0. A part that is not a decimal integer makes
            // Integer.valueOf throw NumberFormatException.
            String[] splitCurrent = currentVersion.split("\\.");
            for (int i = 0; i < splitCurrent.length; i++) {
                if (i == 0) {
                    currentVersionMajor = Integer.valueOf(splitCurrent[i]);
                }
                if (i == 1) {
                    currentVersionMinor = Integer.valueOf(splitCurrent[i]);
                }
                if (i == 2) {
                    currentVersionSubMinor = Integer.valueOf(splitCurrent[i]);
                }
            }

            String[] strupgradeVersion = upgradeVersion.split("\\.");
            for (int i = 0; i < strupgradeVersion.length; i++) {
                if (i == 0) {
                    upgradeVersionMajor = Integer.valueOf(strupgradeVersion[i]);
                }
                if (i == 1) {
                    upgradeVersionMinor = Integer.valueOf(strupgradeVersion[i]);
                }
                if (i == 2) {
                    upgradeVersionSubMinor = Integer.valueOf(strupgradeVersion[i]);
                }
            }

            // Zero-pads each part to three digits so that the string comparison below orders
            // versions like numbers: "1.2.10" becomes 001002010 and "1.10.0" becomes 001010000,
            // which compares greater. This ordering holds while every part stays within 0 to 999.
            String strCurrentVersion = String.format("%03d%03d%03d", currentVersionMajor, currentVersionMinor, currentVersionSubMinor);
            String strUpgradeVersion = String.format("%03d%03d%03d", upgradeVersionMajor, upgradeVersionMinor, upgradeVersionSubMinor);

            if (strCurrentVersion.compareToIgnoreCase(strUpgradeVersion) > 0) {
                bHas = true;
            }
        }
        return bHas;
    }

    /**
     * 获取 应用市场包名
     * @return :
     */

    public static String getChannelMarket(String channel) {

        // The lookup map is rebuilt on every call; a channel not in it, including null, matches no
        // key, so the method returns null.
        Map<String, String> map = new HashMap<>();
        map.put("xiaomi", "com.xiaomi.market");
        map.put("yingyongbao", "com.tencent.android.qqdownloader");
        map.put("huawei", "com.huawei.appmarket");
        map.put("vivo", "com.bbk.appstore");
        map.put("oppo", "com.oppo.market");

        Set<String> keys = map.keySet();
        for (String key : keys) {
            if (key.equals(channel)) {
                return map.get(key);
            }
        }
        return null;
    }

    /**
     * A null argument logs the session out by clearing both the entity and the shared token.
     * Otherwise the token and both gift counters are read from the entity, so the entity must
     * carry a user.
     */
    public static void setuVerifyEntity(UVerifyEntity entity) {
        if (entity == null) {
            uVerifyEntity = null;
            token = "";
        } else {
            uVerifyEntity = entity;
            token = uVerifyEntity.getToken();
            myGiftYearNumber = entity.getUser().getReceives_count();
            myVipGiftCouponNumber = entity.getUser().getReceives_count_vip();
        }
    }

    public static UserBean getUser() {
        if (uVerifyEntity == null) {
            return null;
        }
        return uVerifyEntity.getUser();
    }

    /**
     * Returns 0 as the no-user id when no entity is stored; like getUserMobile, it assumes a
     * stored entity has a user.
     */
    public static int getUserid() {
        if (uVerifyEntity == null) {
            return 0;
        }
        return uVerifyEntity.getUser().getId();
    }

    public static String getUserMobile() {
        if (uVerifyEntity == null) {
            return "";
        }
        return uVerifyEntity.getUser().getMobile();
    }

    public static boolean isLogin() {
        /**
         * 邮箱和手机号均为空时为未登录状态
         */
        if (uVerifyEntity == null || uVerifyEntity.getUser() == null) {
            return false;
        } else if (!uVerifyEntity.getUser().getMobile().isEmpty() || !uVerifyEntity.getUser().getEmail().isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Overwrites the shared token field as a side effect: it is reset to "" and refilled only when
     * isLogin passes, so a stored entity with no mobile and no email leaves the token empty
     * afterward.
     */
    public static String getLoginToken() {
        token = "";
        if (isLogin() == true) {
            token = uVerifyEntity.getToken();
        }
        return token;
    }

    /**
     * 是否是会员
     *
     * @return
     */
    public static boolean isYixiMember() {
        // is_member must equal exactly 1; any other value, or a logged-out state, gives false.
        boolean bOK = false;
        if (isLogin() == true) {
            if (uVerifyEntity.getUser().getIs_member() == 1) {
                bOK = true;
            }
        }
        return bOK;
    }

    public static boolean isYixiVipMember() {
        boolean bOK = false;
        if (isLogin() == true) {
            bOK = uVerifyEntity.getUser().isVipMember();
        }
        return bOK;
    }

    /**
     * 是否是审核员
     * @return
     */
    public static boolean isYixiChecker(){
        if (isLogin() == true) {
            // Identity value 2 marks a checker; every other value, and a logged-out state, returns
            // false.
            if (uVerifyEntity.getUser().getIdentity() == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a new UVerifyEntity from the bound-mobile result's token and user. Unlike the other
     * overload, it leaves myGiftYearNumber and myVipGiftCouponNumber unchanged.
     */
    public static void setuVerifyEntity(BindMobileEntity entity) {
        if (entity == null) {
            uVerifyEntity = null;
            token = "";
        } else {
            UVerifyEntity verifyEntity = new UVerifyEntity();
            verifyEntity.setToken(entity.getToken());
            verifyEntity.setUser(entity.getUser());
            uVerifyEntity = verifyEntity;
            token = uVerifyEntity.getToken();
        }
    }

    /**
     * 是否是自动续费会员
     * @return
     */
    public static boolean isYixiAutoMember(){
        boolean bOK = false;
        if (isLogin() == true) {
            bOK = uVerifyEntity.getUser().isAutoMember();
        }
        return bOK;
    }

    /**
     * Takes the token from the stored uVerifyEntity, not from the entity passed in, so a verified
     * entity must already be stored before this is called.
     */
    public static void setThirdLoginEntity(ThirdLoginEntity entity) {
        thirdLoginEntity = entity;
        token = uVerifyEntity.getToken();

    }

    public static void setToken(String value) {
        token = value;
    }

    /**
     * Indexes 0 to 5 run from fastest to slowest, in the same order as getSpeedScaleValue and
     * getSpeedScalePosition; any other index, such as 6 or -1, gives the normal-speed label
     * "1.0X".
     */
    public static String getSpeedScaleText(int index) {
        String[] arrSpeedData = {"2.0X", "1.5X", "1.25X", "1.0X", "0.75X", "0.5X"};

        String strRet = "1.0X";
        if (index >= 0 && index < 6) {
            strRet = arrSpeedData[index];
        }
        return strRet;
    }

    public static float getSpeedScaleValue(int index) {
        float[] arrSpeedData = {2.0F, 1.5F, 1.25F, 1.0F, 0.75F, 0.5F};

        float fRet = 1.0F;
        if (index >= 0 && index < 6) {
            fRet = arrSpeedData[index];
        }
        return fRet;
    }

    /**
     * Uses Java's float-to-string form, so 1.5F gives "1.5X" and 2.0F gives "2.0X", matching the
     * labels above, while a value such as 1.1F gives "1.1X", which is not in that list.
     */
    public static String getSpeedScaleText(float speedScale) {
        return speedScale + "X";
    }

    /**
     * Compares by exact float equality against the six listed speeds; for example, 1.25F returns
     * 2, and any unlisted value returns 3, the 1.0X slot.
     */
    public static int getSpeedScalePosition(float speedScale) {
        String[] arrSpeedData = {"2.0X", "1.5X", "1.25X", "1.0X", "0.75X", "0.5X"};
        float[] floatSpeedData = {2.0F, 1.5F, 1.25F, 1.0F, 0.75F, 0.5F};

        int index = 3;
        for (int i = 0; i < 6; i++) {
            if (floatSpeedData[i] == speedScale) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * When SystemUtil reports the context as invalid, logs an error and assumes portrait, so
     * isPadLandscape then returns false.
     */
    public static boolean isScreenOriatationPortrait(Context context) {
        if(!SystemUtil.isContextExisted(context)){
            Log.e(TAG,"context无效（isScreenOriatationPortrait)");
            return true;
        }
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * pad垂直横屏
     * @param context
     * @return
     */
    public static boolean isPadLandscape(Context context){
        // True only when isPad is set and the orientation is not portrait, so a square or
        // undefined orientation also counts as landscape here.
        return isPad && !(isScreenOriatationPortrait(context));
    }

    public static boolean canView1080P() {
        // 会员或拥有万象1080p权限时可看1080p
        return isYixiMember() || wanxiang_video_play == 1;
    }

    public static Drawable iconMe = null;//我的页面高亮图标

    public static int currentNavIndex = 0;//当前低栏0_广场；1_我的关注；2_多媒体；3_我的；

    /**
     * 启动界面和开屏广告
     */
    public static PreContentEntity preContentEntity=null;
    public static int showPictureType=0;//0 默认不展示；1 启动封面; 2 开屏广告
    public static Bitmap preContentBitmap = null;

    public static int maxLongHeight=800;// 最大长图的高度（滑动浏览、即广场分享过来的长图）

    public static ApiSquareShowEntity.CommentItemsBean commentItemsBean = null;// 宣传片广场分享

    public static List<Bitmap> arrayListSquareShare =new ArrayList<>();

    /**
     * A bitmap counts as long only when it is more than four times as tall as it is wide and also
     * taller than twice the limit. For example, width 300 with limit 800: height 2000 passes both
     * tests (over 1200 and over 1600), but height 1500 fails the second.
     */
    public static boolean isLongBitmap(int width, int height, int heightMaxLong) {
        return height > (width * 4) && height > (heightMaxLong * 2);
    }

    public final static String PRECONTENT_IMG = "PreContent-IMG";// 启动页的缓存图片
    public final static String PRECONTENT_ID = "PreContent-ID";// 启动页的缓存id

    public final static int SQUARE_REQUEST_CODE=42000;
    public final static int SQUARE_ADD_CODE=42001;

    public static long lastRedPoint=0;//广场红点的时间点
    public static int redPointNumber=0;// 用户广场消息
    public static boolean systemNotify=false;//系统通知是否有未读
    public static ApiRedPointEntity apiRedPointEntity=null;


    public static int user_follow_api=0;//个人页面第一次点赞 post 1 ;点赞 0
    public static int user_loginout_api=0;//退出登录接口只点击一次

    public static String key_permission_write_external_storage_failure="permission_WRITE_EXTERNAL_STORAGE";//权限读写外部储存
    public static String key_permission_camera_failure="permission_CAMERA";// 权限 相机
    public static String key_permission_REQUEST_INSTALL_PACKAGES="permission_REQUEST_INSTALL_PACKAGES";// 权限 安装包

    public static final String GUIDE_MINE_MEMBER="GUIDE_MINE_MEMBER";
    public static final String GUIDE_MINE_MEMBER_COUPON="GUIDE_MINE_MEMBER_COUPON";
    public static final String GUIDE_MINE_MEMBER_GIFT="GUIDE_MINE_MEMBER_GIFT";
    public static final String GUIDE_SQUARE_ADD="GUIDE_SQUARE_ADD";
    public static final String GUIDE_MYPAGE_ADD="GUIDE_MYPAGE_ADD";

    public static final int MESSAGE_5000=5000;
    public static final int MESSAGE_5001=5001;
    public static final int MESSAGE_5002=5002;

    /**
     * The follow dot shows only when red-point data exists, its follow flag is non-zero and it
     * carries at least one follower avatar; a null or empty avatar list hides the dot even when
     * the flag is set.
     */
    public static boolean hasRedPointMyConcern() {
        if (apiRedPointEntity == null) {
            return false;
        }
        if (apiRedPointEntity.getShow_follow_point() == 0) {
            return false;
        }
        if (apiRedPointEntity.getFollow_user_avatars() == null) {
            return false;
        }
        return apiRedPointEntity.getFollow_user_avatars().size() != 0;
    }

    public static boolean hasRedPointSquareMessage() {
        if (apiRedPointEntity == null) {
            return false;
        }
        // Any non-zero square flag shows the dot.
        return apiRedPointEntity.getShow_square_point() != 0;
    }


    /**************************商城*********************/
    public static boolean IS_PRIVACY_AGREE=false;
    /**
     * This list is separate from arrayListYearGift: emptyMemberBuyGoods and addMemberBuyGoodsItem
     * act on this list, while the emptiness check, counts, lookups and removal below all work on
     * arrayListYearGift.
     */
    public static List<ApiMemberJoinEntity.GiftYearItemsBean> arrayListMemberYearGift=new ArrayList<>();
    public static ApiMemberJoinEntity.GiftYearItemsBean marketVipGift=null;
    public static ApiMemberJoinEntity.GiftYearItemsBean giftYearItemsBean=null;
    public static ApiMarketHomeEntity.ProductDTO.ContentDTO.GoodsDTO marketGoods =null;
    /**
     * Both counters are filled from the logged-in user's receive counts in setuVerifyEntity;
     * emptyBuygoods resets only the coupon count.
     */
    public static int myGiftYearNumber=0;
    public static int myVipGiftCouponNumber=0;


    public static void emptyMemberBuyGoods(){
        arrayListMemberYearGift.clear();
    }

    public static void addMemberBuyGoodsItem(ApiMemberJoinEntity.GiftYearItemsBean entity){
        arrayListMemberYearGift.add(entity);
    }

    public static boolean isBuygoodsEmpty(){
        return arrayListYearGift.isEmpty();
    }

    /**
     * Adds up each basket entry's gift number; an empty basket gives 0.
     */
    public static int getBuyGoodsExchangeNumber(){
        int total_number=0;
        for (ApiMemberJoinEntity.GiftYearItemsBean entity:arrayListYearGift){
            total_number=total_number+entity.getGiftNumber();
        }
        return total_number;
    }

    /**
     * Same sum as above, taken over the coupon numbers instead.
     */
    public static int getBuyGoodsCouponNumber(){
        int total_number=0;
        for (ApiMemberJoinEntity.GiftYearItemsBean entity:arrayListYearGift){
            total_number=total_number+entity.getCouponNumber();
        }
        return total_number;
    }

    public static int getCurrentCoupons(){
        return myVipGiftCouponNumber;
    }


    /**
     * Clears the basket and the coupon count together, whereas resetBuygoods clears only the
     * basket.
     */
    public static void emptyBuygoods(){
        myVipGiftCouponNumber=0;
        arrayListYearGift.clear();
    }

    /**
     * 移除商品
     * @param entity
     */
    public static void removeBuygoods(ApiMemberJoinEntity.GiftYearItemsBean entity){
        if (entity==null){
            return;
        }
        // Matches by gift id, sets the stored entry's first-spec exchange count to 0, then removes
        // the entry. The break right after remove stops the for-each from moving on over the
        // changed list, which would throw ConcurrentModificationException.
        for (ApiMemberJoinEntity.GiftYearItemsBean itemsBean:arrayListYearGift){
            if (entity.getId()==itemsBean.getId()){
                ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems specItems = itemsBean.getFirstSpecItem();
                specItems.setExchange_number(0);
                arrayListYearGift.remove(itemsBean);
                break;
            }
        }
    }
    // 清空兑换商品
    public static void resetBuygoods(){
        arrayListYearGift.clear();
    }

    public static void addBuyGoodsItem(ApiMemberJoinEntity.GiftYearItemsBean gift,ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems entity,int exchange_number){
        if (gift==null||entity==null||exchange_number==0){
            return;
        }
        // Entries are matched by the id of their first spec, so two specs of the same gift become
        // separate entries. On a match, the requested count is added to the stored exchange
        // number; for example, 2 stored plus 3 gives 5.
        for (ApiMemberJoinEntity.GiftYearItemsBean itemsBean:arrayListYearGift){
            ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems specItems=itemsBean.getFirstSpecItem();
            if (specItems!=null&&specItems.getId()==entity.getId()){
                int number=specItems.getExchange_number()+exchange_number;
                specItems.setExchange_number(number);
                return;
            }
        }
        entity.setExchange_number(1);
        // With no match, the spec is wrapped in a new entry that carries the gift's id, cover and
        // name.
        ApiMemberJoinEntity.GiftYearItemsBean buyGoods=new ApiMemberJoinEntity.GiftYearItemsBean(gift.getId(),gift.getCover(),gift.getName(),entity);
        arrayListYearGift.add(buyGoods);
    }

    /**
     * Looks up by spec id, the same rule addBuyGoodsItem uses to merge; returns null when no
     * stored entry's first spec has that id.
     */
    public static ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems getGiftSpec(ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems entity){
        for (ApiMemberJoinEntity.GiftYearItemsBean itemsBean:arrayListYearGift){
            ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems specItems=itemsBean.getFirstSpecItem();
            if (specItems!=null&&specItems.getId()==entity.getId()){
                return specItems;
            }
        }
        return null;
    }


    /**
     * This overload matches by gift id instead and returns that entry's first spec, passing over
     * entries that have none.
     */
    public static ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems getGiftSpec(ApiMemberJoinEntity.GiftYearItemsBean entity){
        for (ApiMemberJoinEntity.GiftYearItemsBean itemsBean:arrayListYearGift){
            ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems specItems=itemsBean.getFirstSpecItem();
            if (specItems!=null&&itemsBean.getId()==entity.getId()){
                return specItems;
            }
        }
        return null;
    }

    /**
     * Both getGift overloads match on gift id and return the first stored entry found, or null.
     */
    public static ApiMemberJoinEntity.GiftYearItemsBean getGift(ApiMemberJoinEntity.GiftYearItemsBean entity){
        for (ApiMemberJoinEntity.GiftYearItemsBean itemsBean:arrayListYearGift){
            if (entity.getId()==itemsBean.getId()){
                return itemsBean;
            }
        }
        return null;
    }

    public static ApiMemberJoinEntity.GiftYearItemsBean getGift(int id){
        for (ApiMemberJoinEntity.GiftYearItemsBean itemsBean:arrayListYearGift){
            if (id==itemsBean.getId()){
                return itemsBean;
            }
        }
        return null;
    }

    /**
     * 用列表中最新的库存和兑换数量刷新已选商品的规格信息
     * @param list
     */
    public static void refreshSpecInfo(List<ApiMemberJoinEntity.GiftYearItemsBean> list){
        // For each fresh item, finds the stored spec with the same id through getGiftSpec and
        // copies its inventory and receives onto it. Exchange counts already in the basket are
        // kept, and items not in the basket are skipped.
        for (ApiMemberJoinEntity.GiftYearItemsBean entity:list){
            ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems itemsBean=entity.getFirstSpecItem();
            ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems gift=getGiftSpec(itemsBean);
            if (gift!=null){
                gift.setInventory(itemsBean.getInventory());
                gift.setReceives(itemsBean.getReceives());
            }
        }
    }

    /**
     * 商品列表
     */
    public static List<ApiMemberJoinEntity.GiftYearItemsBean> arrayListYearGift=new ArrayList<>();
    public static List<String> arrayListMemberGiftRulesVip=new ArrayList<>();


    /**
     * 判断时间是否在最近90天以内
     * @param date
     * @return
     */
    public static boolean isWithin90Days(long date) {
        // Steps back 90 calendar days from now in the default time zone and returns true when the
        // target is at or after that point. For example, a time 89 days ago is true and 91 days
        // ago is false; any future time also returns true.
        Calendar now = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(date);

        now.add(Calendar.DAY_OF_MONTH, -90);

        return !target.before(now);
    }


}
