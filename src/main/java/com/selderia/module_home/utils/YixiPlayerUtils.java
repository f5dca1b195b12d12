/*
 * Launches player and related screens through RouterUtil, and opens a WeChat mini program. Each
 * player launcher first reads the current user's play-history row for the mode, relation id and
 * chapter, and passes its play time to RouterUtil, or 0 when no row is available. launchBaseInfo
 * maps a content kind code to one of these launchers or to another screen.
 */
package com.selderia.module_home.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.bean.ContentPlaylistItemEntity;
import com.jalromex.library_db.entity.VideoPlayHistoryEntity;
import com.jalromex.library_db.manager.DbUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.constant.SmallVideoMode;

import java.util.List;

public enum YixiPlayerUtils {
    /**
     * With no constants the enum can never be instantiated, so it serves only as a holder for
     * static members.
     */
    ;
    /**
     * 课程列表
     */
    public static List<ContentPlaylistItemEntity> arrayList_PlayList;

    /**
     * Takes playTime from the first matching row. time stays 0 when C.isLogin() is false, DbUtil
     * reports a null database, or no row exists. The other arguments pass straight through.
     */
    public static void launchPlayerHome(int mode, int relId, int chapterId, int naikaMedia, int lessonCode, boolean isYouhuiQuan, boolean isNeedPassword) {
        long time = 0;
        if (C.isLogin() && !DbUtil.getInstance().isDbNull()) {
            List<VideoPlayHistoryEntity> playHistoryList = DbUtil.getInstance().getAppDataBase().videoPlayHistoryDao().selectItem(C.getUserid(), mode, relId, chapterId);
            if (playHistoryList != null && playHistoryList.size() > 0) {
                VideoPlayHistoryEntity temp = playHistoryList.get(0);
                time = temp.getPlayTime();
            }
        }
        RouterUtil.launchPlayerHome(mode, relId, chapterId, time, naikaMedia, lessonCode, isYouhuiQuan, isNeedPassword);
    }

    /**
     * Short form with chapter 0 in both the lookup and the route, and naikaMedia, lessonCode and
     * both flags as 0 or false.
     */
    public static void launchPlayerHome(int mode, int relId) {
        long time = 0;
        if (C.isLogin() && !DbUtil.getInstance().isDbNull()) {
            List<VideoPlayHistoryEntity> playHistoryList = DbUtil.getInstance().getAppDataBase().videoPlayHistoryDao().selectItem(C.getUserid(), mode, relId, 0);
            if (playHistoryList != null && playHistoryList.size() > 0) {
                VideoPlayHistoryEntity temp = playHistoryList.get(0);
                time = temp.getPlayTime();
            }
        }
        RouterUtil.launchPlayerHome(mode, relId, 0, time, 0, 0, false, false);
    }

    /**
     * Same lookup as the two-argument launchPlayerHome, but routed through
     * RouterUtil.launchPlayerHomeMessage.
     */
    public static void launchPlayerHomeMessage(int mode, int relId) {
        long time = 0;
        if (C.isLogin() && !DbUtil.getInstance().isDbNull()) {
            List<VideoPlayHistoryEntity> playHistoryList = DbUtil.getInstance().getAppDataBase().videoPlayHistoryDao().selectItem(C.getUserid(), mode, relId, 0);
            if (playHistoryList != null && playHistoryList.size() > 0) {
                VideoPlayHistoryEntity temp = playHistoryList.get(0);
                time = temp.getPlayTime();
            }
        }
        RouterUtil.launchPlayerHomeMessage(mode, relId, 0, time, 0, 0, false, false);
    }

    /**
     * 功能：启动小程序
     */
    public static void launchMiniProgram(Context context, String path) {
        if (StringUtils.isSpace(path)) {
            return;
        }

        // Asks the WeChat app to open the release build of the mini program at path; a blank path
        // sends nothing.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = path;
        //正式版
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * 功能：从公共栏点击进入
     */
    public static void launchBaseInfo(int kind, int relationId) {
        // Kinds 0, 2, 4, 7, 10, 12 and 17 open the player with chapter 0 and no flags. Kinds 5, 11
        // and 13 open other screens, and any other kind does nothing. For kind 11 with relationId
        // 42, the URL is C.getSceneXQH5() followed by 42.
        switch (kind) {
            //普通课程
            case 0:
                //会员课
            case 2:
                //场景课
            case 7:
                //名家专栏单篇文章
            case 17:
                //新闻资讯
            case 4:
                launchPlayerHome(kind, relationId, 0, 0, 0, false, false);
                break;
            //专栏：
            case 5:
                RouterUtil.launchCategoryCollect(relationId, "专辑");
                break;
            //点评课程
            case 10:
                //每日一课
            case 12:
                launchPlayerHome(kind, relationId, 0, 0, 0, false, false);
                break;
            //点评咨询
            case 11:
                RouterUtil.launchSceneXQ(C.getSceneXQH5() + relationId, relationId);
                break;
            //走进了抖音界面
            case 13:
                RouterUtil.launchDouyinViewpager(SmallVideoMode.HISTORY, relationId, 0, 13, relationId);
                break;
        }
    }
}
