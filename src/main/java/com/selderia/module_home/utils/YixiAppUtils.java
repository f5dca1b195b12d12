/*
 * Routes in-app link targets and user actions to screens, and calls the project API for comment
 * reports and preview videos. goAppUrl parses a JSON parameter string and, by a numeric type code,
 * opens a player, page or list through RouterUtil or YixiPlayerUtils, or hands the work back to a
 * HomeNewFg listener. Network calls observe LiveData from ApiUtil with the passed Context cast to
 * LifecycleOwner, so callers must pass a lifecycle owner such as an activity. showComplaintDialog
 * feeds the chosen reason into complaint_comment, which reports back through
 * ShieldCommentCallback. saveUserInfo writes a login result into shared fields on C and U and into
 * MMKV storage.
 */
package com.selderia.module_home.utils;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.gartario.library_xui.core.utils.MMKVUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.dialog.ChoiceComplaintCommentDialog;
import com.selderia.module_home.fragment.HomeNewFg;
import com.jalromex.module_base.R;
import com.jalromex.module_base.base_api.res_data.ApiPreVideoEntity;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.res_data.SimpleVideoPlayerDataEntity;
import com.jalromex.module_base.base_api.res_data.SpeakerBeanEntity;
import com.jalromex.module_base.base_api.res_data.UVerifyEntity;
import com.jalromex.module_base.base_api.res_data.UserBean;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.constant.SmallVideoMode;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;
import com.jalromex.module_network.constrant.U;

import org.json.JSONException;
import org.json.JSONObject;

public class YixiAppUtils {

    private YixiAppUtils() {
    }

    private static YixiAppUtils instance;

    /**
     * Lazily creates the single shared instance on the first call; the class holds no per-instance
     * state, so the instance only groups these helpers.
     */
    public static YixiAppUtils getInstance() {
        if (instance == null)
            instance = new YixiAppUtils();
        return instance;
    }

    /**
     * type selects the destination and p carries its JSON parameters; a blank p becomes an empty
     * object, so types that read no keys still work.
     */
    public void goAppUrl(Context context, int type, String p, HomeNewFg.OnChoiceItemListener itemListener) {
        try {
            if (StringUtils.isSpace(p))
                p = "{}";
            Log.i("qingheAndroid:", "goAppUrl:" + p);
            // Any JSONException, such as a missing key or a non-numeric value for getInt, falls to
            // the empty catch below and nothing is opened.
            JSONObject jsonObject = new JSONObject(p);
            switch (type) {
                case 1: //播放
                {
                    int vType = jsonObject.getInt("video_type");
                    int vid = jsonObject.getInt("video_id");
                    int albumId = jsonObject.getInt("album_id");
                    int position = 0;
                    int autoRole = 0;
                    // Video type 2 is passed to the player as 12, and every other value passes
                    // through unchanged; position and autoRole are fixed at 0.
                    if (vType == 2) {
                        vType = 12;
                    }
                    YixiPlayerUtils.launchPlayerHome(vType, vid, autoRole, position, albumId, false, false);
                }
                break;
                case 2: //系列
                {
                    int sType = jsonObject.getInt("type");
                    int id = jsonObject.getInt("id");
                    // Only series types 1 and 2 fetch a preview; any other value does nothing.
                    if (sType == 1 || sType == 2)
                        pre_video(context, id, sType);
                }
                break;
                case 3: //文章
                {
                    int wxId = jsonObject.getInt("wanxiang_id");
                    RouterUtil.launchWanxiangHome(wxId);
                }
                break;
                case 4: //专辑
                {
                    int pid = jsonObject.getInt("id");
                    RouterUtil.launchCategoryCollect(pid, "专辑");
                }
                break;
                case 5: //活动
                {
                    int activity_type = jsonObject.getInt("activity_type");
                    int id = jsonObject.getInt("id");
                    // The activity page URL is the H5 base from C with the id appended, so id 35
                    // gives that base followed by "35".
                    String hdURL = C.getSceneXQH5() + id;
                    RouterUtil.launchSceneXQ(hdURL, id);
                }
                break;
                case 6: //搜索
                {
                    String speaker_name = jsonObject.getString("name");
                    // Search is delegated to the listener with code 7 and the name; with no
                    // listener nothing happens.
                    if (itemListener != null)
                        itemListener.choiceItemExplore(7, speaker_name);
                }
                break;
                case 7: //达人
                {
                    int speaker_id = jsonObject.getInt("speaker_id");
                    RouterUtil.launchSpeaker(speaker_id);
                }
                break;
                case 8: //会员权益
                {
                    // Members go to their joined page; non-members go to login first when logged
                    // out, and otherwise to the join page.
                    if (C.isYixiMember()) {
                        RouterUtil.launchMemberJoined();
                    } else {
                        if (!C.isLogin()) {
                            RouterUtil.launchOnePhoneLogin();
                        } else {
                            RouterUtil.launchMemberJoin(true);
                        }
                    }
                }
                break;
                case 9: //版本信息
                {
                    RouterUtil.launchVersion(true);
                }
                break;
                case 10: //我的反馈
                {
                    RouterUtil.launchMyAdvice();
                }
                break;
                case 11: //写反馈
                {
                    int fid = jsonObject.getInt("id");
                    RouterUtil.launchMyAdviceAdd(fid);
                }
                break;
                case 12: //万象分类
                {
                    RouterUtil.launchCategoryWanxiang();
                }
                break;
                case 13:
                {
                    // Logged-out users are sent to login and the method returns; a logged-in user
                    // is routed only when also a member.
                    if (!C.isLogin()) {
                        RouterUtil.launchOnePhoneLogin();
                        return;
                    }
                    if (C.isYixiMember())
                        RouterUtil.launchMemberJoined();
                }
                break;
                case 14: //我的收藏
                {
                    if (itemListener != null)
                        itemListener.gotoMysee();
                }
                break;
                case 15: //通知-点赞和@我
                {
                    // Cases 15 to 17 open the same notification screen and differ only in the last
                    // argument, 0, 1 or 2.
                    RouterUtil.launchNewsNotifyV2(0, 0, 0, 0);
                }
                break;
                case 16: //通知-评论
                {
                    RouterUtil.launchNewsNotifyV2(0, 0, 0, 1);
                }
                break;
                case 17: //通知-系统通知
                {
                    RouterUtil.launchNewsNotifyV2(0, 0, 0, 2);
                }
                break;
                case 18: //动态--跳转
                {
                    int bId = jsonObject.getInt("id");
                    RouterUtil.launchSquareMessage(bId, false, true);
                }
                break;
                case 19: //用户个人中心
                {
                    int userId = jsonObject.getInt("user_id");
                    RouterUtil.launchMyPage(userId);
                }
                break;
                case 20: //商品
                {
                    int gid = jsonObject.getInt("id");
                    RouterUtil.launchMarketProductInfo(false, gid);
                }
                break;
                case 21: //小程序
                {
                    String programId = jsonObject.getString("url");
                    YixiPlayerUtils.launchMiniProgram(context, programId);
                }
                break;
                case 22: //分类点击(大类)
                {
                    int category_id = jsonObject.getInt("category_id");
                    RouterUtil.launchMarket(category_id, 0);
                }
                break;
                case 23: //发现-选项名称
                {
                    String name = jsonObject.getString("name");
                    RouterUtil.launchExploreCategory(name);
                }
                break;
                case 24: //抖音流
                {
                    int vid = jsonObject.getInt("id");
                    int sid = jsonObject.getInt("speaker_id");
                    // Opens the vertical video pager in HISTORY mode, starting from the given
                    // video and speaker ids.
                    RouterUtil.launchDouyinViewpager(SmallVideoMode.HISTORY, vid, sid, 0, 0);
                }
                break;
            }
        } catch (JSONException e) {
        }
    }

    private void pre_video(Context context, int id, int type) {
        // context is cast to LifecycleOwner to scope the LiveData observer; a Context that is not
        // a lifecycle owner throws ClassCastException here.
        ApiUtil.getProjectApi().pre_video(id, type).observe((LifecycleOwner) context, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiPreVideoEntity>>() {
            @Override
            public boolean showErrorMsg(String msg) {
                return true;
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(@NonNull ApiResponse<ApiPreVideoEntity> response) {
                ApiPreVideoEntity apiPreVideoEntity = response.getData();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SimpleVideoPlayerDataEntity simpleVideoDataEntity = new SimpleVideoPlayerDataEntity();
                        // The series item is built from the preview's cover, title, speaker name
                        // and id with the fixed code 17, and is then marked disabled.
                        final SimpleVideoPlayerDataEntity.ItemBean seasonItem = simpleVideoDataEntity.new ItemBean(apiPreVideoEntity.getCover(), apiPreVideoEntity.getTitle(), apiPreVideoEntity.getSpeaker().getName(), apiPreVideoEntity.getId(), 17);
                        seasonItem.setDisable(true);
                        // The player data is written to the shared static
                        // C.simpleVideoPlayerDataEntity first, and only then is the simple player
                        // launched with all-zero arguments.
                        C.simpleVideoPlayerDataEntity = new SimpleVideoPlayerDataEntity(apiPreVideoEntity.getCover(), apiPreVideoEntity.getVideo_url(), apiPreVideoEntity.getTitle(), type, apiPreVideoEntity.getIntro(), seasonItem, apiPreVideoEntity.getShare_info());
                        RouterUtil.launchPlayerHomeSimple(0, 0, 0);
                    }
                });
            }
        }));
    }

    /**
     * Account type 3 is routed to a user page by user id, and any other type goes to the speaker
     * page by speaker id. A null entity is ignored.
     */
    public void gotoSpeaker(SpeakerBeanEntity sb) {
        if (sb != null) {
            int accountType = sb.getAccountType();
            if (accountType == 3) {
                int userId = sb.getUserId();
                RouterUtil.launchMyPage(userId);
            } else {
                int id = sb.getId();
                RouterUtil.launchSpeaker(id);
            }
        }
    }

    public void gotoSpeakerProduct(SpeakerBeanEntity sb) {
        if (sb != null)
            gotoSpeakerProduct(sb.getId(), sb.getUserId(), sb.getAccountType());
    }

    /**
     * Uses the same split as gotoSpeaker, except that account type 3 opens the user's product
     * page.
     */
    public void gotoSpeakerProduct(int sid, int uid, int accountType) {
        if (accountType == 3) {
            RouterUtil.launchMyPageProduct(uid);
        } else {
            RouterUtil.launchSpeaker(sid);
        }
    }

    /*举报或屏蔽评论*/
    public void complaint_comment(Context context, int comment_id, String complaint_content, int is_show, ShieldCommentCallback callback) {
        // Same requirement as pre_video: context must also implement LifecycleOwner.
        LifecycleOwner owner = (LifecycleOwner) context;
        ApiUtil.getProjectApi().complaint_comment(comment_id, complaint_content, is_show).observe(owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public boolean showErrorMsg(String msg) {
                // Server error messages are shown as a toast on the passed context.
                YixiToastUtils.toast(context, msg, 0, true);
                return true;
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(@NonNull ApiResponse<EmptyDataEntity> response) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // is_show 0 marks a shield, so the caller is told which comment id to
                        // hide. Any other value is treated as an accepted report, and no callback
                        // runs.
                        if (is_show == 0) {
                            YixiToastUtils.toast_success(context, "已屏蔽", 0);
                            if (callback != null)
                                callback.shieldComment(comment_id);
                        } else {
                            YixiToastUtils.toast_success(context, "已受理", 0);
                        }
                    }
                });
            }
        }));
    }

    /*手动举报*/
    public void showComplaintDialog(Context context, int comment_id, int layoutId, ShieldCommentCallback callback) {
        // The inflated layoutId becomes the dialog's content, and the dialog reports the chosen
        // row index to choiceItem.
        View contentView = View.inflate(context, layoutId, null);
        /*底部弹窗--7种选择*/
        ChoiceComplaintCommentDialog dialog = new ChoiceComplaintCommentDialog(context, R.style.DialogTheme, new ChoiceComplaintCommentDialog.OnChoiceListener() {
            @Override
            public void choiceItem(int position) {
                // Index order matters: positions 0 to 5 are report reasons sent with is_show 1,
                // while position 6, "不想看到此评论", is sent with is_show 0 and so shields the comment.
                // The reason text itself becomes the complaint content.
                String[] strs = new String[]{"淫秽色情", "营销广告", "网络暴力", "违法信息", "虚假谣言", "养老诈骗", "不想看到此评论"};
                Log.i("qingheAndroid:", "showComplaintDialog->" + strs[position]);
                if (position < 0 || position >= 7)
                    return;
                /*举报*/
                complaint_comment(context, comment_id, strs[position], position == 6 ? 0 : 1, callback);
            }
        });
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        // Bottom gravity with full width and wrap-content height makes the dialog sit as a bottom
        // sheet.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /*屏蔽评论回调*/
    public interface ShieldCommentCallback {
        /**
         * Called on the UI thread after a successful shield, with the id of the comment to hide.
         */
        void shieldComment(int comment_id);
    }

    public void saveUserInfo(UVerifyEntity uVerifyEntity) {
        // The entity is stored on C first because the lines below read it back through
        // C.uVerifyEntity; a null entity fails at the token read.
        C.setuVerifyEntity(uVerifyEntity);
        /*设置token*/
        U.token = uVerifyEntity.getToken();
        /*保存信息*/
        UserBean user = C.uVerifyEntity.getUser();
        // Token, id, member flag, nickname, mobile and avatar are persisted under fixed USER_*
        // keys so they outlast the process; the in-memory token in U is set separately above.
        MMKVUtils.put("USER_TOKEN", C.uVerifyEntity.getToken());
        MMKVUtils.put("USER_ID", user.getId());
        MMKVUtils.put("USER_ISMEMBER", user.getIs_member());
        MMKVUtils.put("USER_NICKNAME", user.getNickname());
        MMKVUtils.put("USER_MOBILE", user.getMobile());
        MMKVUtils.put("USER_AVATAR", user.getAvatar());
    }
}
