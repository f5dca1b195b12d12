/*
 * Displays notification items in a RecyclerView and turns a tap on an item's button into
 * navigation. Each row shows a title, content, date and button text, and the button appears only
 * for a positive type. A tap on type 1 opens the item's h5_path in a web view. Type 2 parses
 * app_path as JSON with an integer sub_type and a params string, and goAppUrl maps the sub_type to
 * a screen. One sub_type reads a saved play position through launchPlayerHome, and another fetches
 * preview data with pre_video before launching the player.
 */
package com.selderia.module_mine.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_mine.R;
import com.selderia.module_mine.activity.SystemNotifyAc;
import com.jalromex.library_db.entity.VideoPlayHistoryEntity;
import com.jalromex.library_db.manager.DbUtil;
import com.jalromex.module_base.base_api.res_data.ApiH5PushsEntity;
import com.jalromex.module_base.base_api.res_data.ApiPreVideoEntity;
import com.jalromex.module_base.base_api.res_data.SimpleVideoPlayerDataEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifyItemAdapter extends RecyclerView.Adapter<NotifyItemAdapter.ViewHolder>  {

    /**
     * The list is kept by reference, and positions and getItemCount read it directly, so it must
     * not change without the adapter being notified.
     */
    private List<ApiH5PushsEntity.ItemsBean> arrayList;

    public NotifyItemAdapter(List<ApiH5PushsEntity.ItemsBean> arrayList) {
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The click listener is set once per holder, not on every bind. It reads the holder's
        // current position at click time, so a recycled row acts on the item it shows now.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_system_notify, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        //跳App路径
        holder.tvBtnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // getAdapterPosition is negative when the holder has no position, and the upper
                // bound covers a list that has shrunk. Such taps are ignored.
                if (position < 0 || position >= arrayList.size())
                    return;
                ApiH5PushsEntity.ItemsBean itemsBean = arrayList.get(position);
                //跳h5
                if (itemsBean.getType() == 1) {
                    // A blank or whitespace-only path is skipped, so the tap does nothing.
                    if (!StringUtils.isSpace(itemsBean.getH5_path())) {
                        RouterUtil.launchWebviewJs("系统通知", itemsBean.getH5_path(), null, true);
                    }
                }
                //跳app
                else if (itemsBean.getType() == 2) {
                    String appPathStr = itemsBean.getApp_path();
                    String params = "";
                    if (!StringUtils.isSpace(appPathStr)) {
                        try {
                            // app_path must be a JSON object with an int sub_type and a params
                            // string. For example, sub_type 4 with params holding {"id":7} leads
                            // to launchCategoryCollect(7, ...). A missing key or malformed text
                            // throws, and the tap is dropped without a message.
                            JSONObject jsonObject = new JSONObject(appPathStr);
                            int sub_type = jsonObject.getInt("sub_type");
                            params = jsonObject.getString("params");
                            goAppUrl(v.getContext(),sub_type, params);
                        }
                        catch (JSONException e){
                        }
                    }
                }
            }
        });
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull NotifyItemAdapter.ViewHolder holder, int position) {
        ApiH5PushsEntity.ItemsBean itemsBean = arrayList.get(position);

        holder.tvTitle.setText(itemsBean.getTitle());
        holder.tvSubTitle.setText(itemsBean.getMsg_content());
        holder.tvTime.setText(itemsBean.getDate());
        holder.tvBtnMore.setText(itemsBean.getButton_font());
        //type = 0, 隐藏点击按钮
        holder.tvBtnMore.setVisibility(itemsBean.getType() > 0 ? View.VISIBLE : View.GONE);
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * Looks up the four row views once per inflated row, so binding does not search the view tree
     * again.
     */
    static public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tvTitle;
        TextView tvSubTitle;
        TextView tvTime;
        TextView tvBtnMore;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubTitle = view.findViewById(R.id.tvSubTitle);
            tvTime = view.findViewById(R.id.tvTime);
            tvBtnMore = view.findViewById(R.id.tvBtnMore);
        }
    }

    //系统通知跳app
    private void goAppUrl(Context ac, int sub_type, String params) {
        // Every JSONException inside is swallowed, so a bad params string or a missing key for the
        // chosen case simply skips navigation.
        try {
            // Blank params become an empty object, so the cases that read no keys (8, 9, 10, 12,
            // 13) still run. Cases that do read keys then throw and do nothing.
            if (StringUtils.isSpace(params))
                params = "{}";
            JSONObject parmsJsonObject = new JSONObject(params);
            switch (sub_type) {
                case 1: {
                    //特色-视频页|跳视频播放页|video_type: [视频类型] video_id:[原声id] album_id:[专辑id]
                    int video_id = 0, album_id = 0;
                    int video_tye = parmsJsonObject.getInt("video_type");
                    video_id = parmsJsonObject.getInt("video_id");
                    album_id = parmsJsonObject.getInt("album_id");
                    // A video_type of 12 is passed to the player as 2, and every other value is
                    // passed unchanged.
                    if (video_tye == 12)
                        video_tye = 2;
                    // The subclass and style ids are 0, and autoplay and pause are off. Only
                    // album_id comes from params.
                    launchPlayerHome(video_tye, video_id, 0, 0, album_id, false, false);
                    break;
                }
                case 2: {
                    //跳预览视频, 仅支持 type 1 和 2
                    int interface_type = 0, id = 0;
                    interface_type = parmsJsonObject.getInt("type");
                    id = parmsJsonObject.getInt("id");
                    // Preview types other than 1 and 2 return before any request is made.
                    if (interface_type != 1 && interface_type != 2)
                        return;
                    // ac is the tapped button's context, and pre_video casts it to SystemNotifyAc.
                    pre_video(ac, id, interface_type);
                    break;
                }
                case 3: {
                    //跳转万象视频详情
                    int wanxiang_id = parmsJsonObject.getInt("wanxiang_id");
                    RouterUtil.launchWanxiangHome(wanxiang_id);
                    break;
                }
                case 4: {
                    //	跳转专辑详情
                    int id = parmsJsonObject.getInt("id");
                    RouterUtil.launchCategoryCollect(id, "专辑精选");
                    break;
                }
                case 5: {
                    //跳转活动
                    int activity_type = parmsJsonObject.getInt("activity_type"); //1h5	2app
                    int id = parmsJsonObject.getInt("id");
                    String url = parmsJsonObject.getString("url");
                    // Only activity_type 1 navigates, using url and id. Other types read the keys
                    // and then do nothing, and a missing url still throws before this check.
                    if (activity_type == 1) {
                        //跳h5
                        RouterUtil.launchSceneXQ(url, id);
                    }
                    break;
                }
                case 7: {
                    //	名录页
                    int speaker_id = parmsJsonObject.getInt("speaker_id");
                    RouterUtil.launchSpeaker(speaker_id);
                    break;
                }
                // Membership is checked before login. A member goes to the joined page, a
                // logged-out user goes to login, and a logged-in non-member goes to the join page.
                case 8: {
                    //会员跳会籍页, 未登录跳登录页, 否则跳开会籍页
                    if (C.isYixiMember())
                        RouterUtil.launchMemberJoined();
                    else if (!C.isLogin())
                        RouterUtil.launchOnePhoneLogin();
                    else
                        RouterUtil.launchMemberJoin(true);
                    break;
                }
                case 9: {
                    //跳版本更新页
                    RouterUtil.launchVersion(true);
                    break;
                }
                case 10: {
                    //跳我要建议列表页
                    RouterUtil.launchMyAdvice();
                    break;
                }
                case 11: {
                    //跳我要建议编辑页
                    int id = parmsJsonObject.getInt("id");
                    RouterUtil.launchMyAdviceAdd(id);
                    break;
                }
                case 12: {
                    //	跳转万象分类页
                    RouterUtil.launchCategoryWanxiang();
                    break;
                }
                // Login is checked first here. Unlike case 8, a logged-in non-member gets no
                // navigation.
                case 13: {
                    //	特权卡 未登录跳一键登录：else: 专享卡页
                    if (!C.isLogin())
                        RouterUtil.launchOnePhoneLogin();
                    else {
                        if (C.isYixiMember())
                            RouterUtil.launchMemberJoined();
                    }
                    break;
                }
                // Any sub_type without a case, including 6, is ignored.
                default:
                    break;
            }
        } catch (JSONException e) {
        }
    }

    /**
     * 跳视频播放
     *
     * @param video_type  视频类型
     * @param video_id    播放原声或万象的详情id
     * @param subclass_id 视频所属风格id
     * @param style_id    传给播放页的 style_id
     */
    public static void launchPlayerHome(int video_type, int video_id, int subclass_id, int style_id, int albumId, boolean autoPlay, boolean pause) {
        // Playback starts from 0 unless a logged-in user has a saved history row for this exact
        // type, video and subclass. In that case the first returned row's play time is used.
        long position = 0;
        if (C.isLogin()) {
            List<VideoPlayHistoryEntity> histories = DbUtil.getInstance().getAppDataBase().videoPlayHistoryDao().selectItem(C.getUserid(), video_type, video_id, subclass_id);
            if (histories != null && histories.size() > 0)
                position = histories.get(0).getPlayTime();
        }
        RouterUtil.launchPlayerHome(video_type, video_id, subclass_id, position, style_id, albumId, autoPlay, pause);
    }

    private void pre_video(final Context ac, final int id, final int interface_type) {
        // The cast requires the context to be a SystemNotifyAc, which also serves as owner of the
        // observed result. Any other context throws ClassCastException.
        ApiUtil.getProjectApi().pre_video(id, interface_type).observe((SystemNotifyAc) ac, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiPreVideoEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiPreVideoEntity> apiResponse) {
                Log.i("yixiAndroid:", "app_version_download:onSuccess()");
                // The response must carry data that has a speaker, since both are read directly
                // below.
                final ApiPreVideoEntity apiPreVideoEntity = apiResponse.getData();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Builds the item from the preview's cover, title, speaker name and id,
                        // then marks it disabled.
                        SimpleVideoPlayerDataEntity.ItemBean itemBean = new SimpleVideoPlayerDataEntity().new ItemBean(
                                apiPreVideoEntity.getCover(),
                                apiPreVideoEntity.getTitle(),
                                apiPreVideoEntity.getSpeaker().getName(),
                                apiPreVideoEntity.getId(), 17);
                        itemBean.setDisable(true);

                        // The player input is stored in the shared static field
                        // C.simpleVideoPlayerDataEntity before launchPlayerHomeSimple is called,
                        // replacing whatever was stored there.
                        C.simpleVideoPlayerDataEntity = new SimpleVideoPlayerDataEntity(
                                apiPreVideoEntity.getCover(),
                                apiPreVideoEntity.getVideo_url(),
                                apiPreVideoEntity.getTitle(),
                                interface_type,
                                apiPreVideoEntity.getIntro(),
                                itemBean,
                                apiPreVideoEntity.getShare_info());

                        RouterUtil.launchPlayerHomeSimple(0, 0);
                    }
                });
            }

            @Override
            public boolean showErrorMsg(String errMsg) {
                return true;
            }

            @Override
            public void onFail(String e) {
                super.onFail(e);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }

}
