/*
 * Binds push-message items to notification rows and routes taps on each row's action button.
 * onCreateViewHolder sets one click listener per holder. At click time the listener reads the item
 * at the holder's current position, so it stays correct after addData or resetData change the
 * list. Type 1 items open their H5 path in a web view. Type 2 items parse app_path as JSON holding
 * sub_type and params, and goAppUrl hands these to YixiAppUtils. The static launchPlayerHome looks
 * up a saved play position for the logged-in user before it opens the player.
 */
package com.selderia.module_home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.utils.YixiAppUtils;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.library_db.entity.VideoPlayHistoryEntity;
import com.jalromex.library_db.manager.DbUtil;
import com.jalromex.module_base.base_api.res_data.ApiH5PushsEntity;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.constant.C;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifyItemAdapter extends RecyclerView.Adapter<NotifyItemAdapter.ViewHolder> {

    /**
     * The caller's list is held by reference. addData appends into this same object, so the list
     * passed in must support addAll.
     */
    private List<ApiH5PushsEntity.ItemsBean> arrayList;

    public NotifyItemAdapter(List<ApiH5PushsEntity.ItemsBean> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Appends in place, then redraws every row. A full redraw is needed because the previous last
     * row must lose its bottom spacer.
     */
    public void addData(List<ApiH5PushsEntity.ItemsBean> arrayList2){
        this.arrayList.addAll(arrayList2);
        this.notifyDataSetChanged();
    }

    /**
     * Replaces the reference without copying. Later changes the caller makes to that list appear
     * after the next redraw.
     */
    public void resetData(List<ApiH5PushsEntity.ItemsBean> arrayList2){
        this.arrayList = arrayList2;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_system_notify, parent, false);
        ViewHolder holder = new ViewHolder(view);

        // The listener is attached once per holder rather than on each bind, so it resolves the
        // item from the holder's position when the click happens.
        holder.tvBtnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // getAdapterPosition returns a negative value while the holder is being removed or
                // laid out. The upper bound also covers a list that resetData has swapped for a
                // shorter one.
                if (position < 0 || position >= arrayList.size())
                    return;
                ApiH5PushsEntity.ItemsBean itemsBean = arrayList.get(position);

                // The event is logged before the type checks, so clicks that open nothing (blank
                // paths, unparsable JSON, other types) are still counted.
                YixiUmengUtils.onEvent(v.getContext(), "v_5_2_1_event_messagecenter_systemmsg_cell");
                if (itemsBean.getType() == 1) {
                    // A null or whitespace-only H5 path makes the tap do nothing.
                    if (StringUtils.isSpace(itemsBean.getH5_path()))
                        return;
                    String title = "系统通知";
                    String target_url = itemsBean.getH5_path();
                    RouterUtil.launchWebviewJs(title, target_url, null, true);
                } else if (itemsBean.getType() == 2) {
                    String app_path = itemsBean.getApp_path();
                    if (StringUtils.isSpace(app_path))
                        return;
                    try {
                        // app_path must be a JSON object with an int sub_type and a params value.
                        // For example {"sub_type":3,"params":"{\"wanxiang_id\":5}"} passes 3 and
                        // the inner JSON text on. If either key is missing or sub_type is not an
                        // int, the catch swallows the error and nothing opens.
                        JSONObject jsonObject = new JSONObject(app_path);
                        int sub_type = jsonObject.getInt("sub_type");
                        String params = jsonObject.getString("params");

                        goAppUrl(v.getContext(), sub_type, params);
                    } catch (JSONException e) {
                    }
                }

            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ApiH5PushsEntity.ItemsBean itemsBean = arrayList.get(position);
        holder.tvTitle.setText(itemsBean.getTitle());
        holder.tvSubTitle.setText(itemsBean.getMsg_content());
        holder.tvTime.setText(itemsBean.getDate());
        holder.tvBtnMore.setText(itemsBean.getButton_font());
        // The button shows for any positive type, even though the click handler acts only on types
        // 1 and 2.
        holder.tvBtnMore.setVisibility((itemsBean.getType() > 0) ? View.VISIBLE: View.GONE);

        // The bottom spacer depends on the position in the current list, not on the item's data.
        holder.viewSpacingBottom.setVisibility((position == arrayList.size() - 1) ? View.VISIBLE: View.GONE);
        // The end marker follows the item's own is_last flag. It does not depend on where the item
        // sits in the list.
        holder.llEnd.setVisibility((!itemsBean.isIs_last()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    // Opens the in-app page selected by sub_type; params is a JSON object with that page's arguments
    private void goAppUrlX(Context context, int sub_type, String params) {
        // Blank params become an empty object. Branches that need no keys still run, while
        // branches that read keys throw JSONException and open nothing.
        if (StringUtils.isSpace(params))
            params = "{}";
        try {
            JSONObject jsonObject = new JSONObject(params);
            // Sub-types 15, 16 and 17 call the same route and differ only in the last argument: 0,
            // 1 and 2.
            if (sub_type == 15) {
                RouterUtil.launchNewsNotifyV2(0, 0, 0, 0);
            } else if (sub_type == 16) {
                RouterUtil.launchNewsNotifyV2(0, 0, 0, 1);
            } else if (sub_type == 17) {
                RouterUtil.launchNewsNotifyV2(0, 0, 0, 2);
            } else if (sub_type == 3) {
                try {
                    int wanxiang_id = jsonObject.getInt("wanxiang_id");
                    RouterUtil.launchWanxiangHome(wanxiang_id);
                } catch (JSONException e) {
                }

            } else if (sub_type == 4) {
                try {
                    int id = jsonObject.getInt("id");
                    RouterUtil.launchCategoryCollect(id, "专辑");
                } catch (JSONException e) {
                }
            } else if (sub_type == 5) {
                try {
                    int activity_type = jsonObject.getInt("activity_type");
                    int id = jsonObject.getInt("id");
                    if (activity_type == 1) {
                        String target_url = C.getSceneXQH5() + id;
                        RouterUtil.launchSceneXQ(target_url, id);
                    }
                } catch (JSONException e) {
                }
            } else if (sub_type == 7) {
                try {
                    int speaker_id = jsonObject.getInt("speaker_id");
                    RouterUtil.launchSpeaker(speaker_id);
                } catch (JSONException e) {
                }
            } else if (sub_type == 8) {
                // Members go to the joined page. Non-members go to login when logged out, or to
                // the join page when logged in.
                if (C.isYixiMember()) {
                    RouterUtil.launchMemberJoined();
                } else {
                    if (!C.isLogin()) {
                        RouterUtil.launchOnePhoneLogin();
                    } else {
                        RouterUtil.launchMemberJoin(true);
                    }
                }
            } else if (sub_type == 9) {
                RouterUtil.launchVersion(true);
            } else if (sub_type == 10) {
                RouterUtil.launchMyAdvice();
            } else if (sub_type == 11) {
                try {
                    int id = jsonObject.getInt("id");
                    RouterUtil.launchMyAdviceAdd(id);
                } catch (JSONException e) {
                }
            } else if (sub_type == 12) {
                RouterUtil.launchCategoryWanxiang();
            } else if (sub_type == 13) {
                // Logged-out users go to login. Logged-in members go to the joined page. Logged-in
                // non-members get no navigation.
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                } else {
                    if (C.isYixiMember()) {
                        RouterUtil.launchMemberJoined();
                    }
                }
            } else if (sub_type == 19) {
                // Branches 19, 18, 2 and 1 read their keys without an inner try. A missing key
                // jumps to the outer catch and ends the method silently.
                int userid  = jsonObject.getInt("userid");
                RouterUtil.launchMyPage(userid);
            } else if (sub_type == 18) {
                int activity_id = jsonObject.getInt("id");
                RouterUtil.launchSquareMessage(activity_id,false,true);
            } else if (sub_type == 2) {
                int type = jsonObject.getInt("type");
                int id = jsonObject.getInt("id");
                if (type == 2 || type == 1) {
                    pre_video(context, id, type);
                }
            } else if (sub_type == 1) {
                int video_type = jsonObject.getInt("video_type");
                int video_id = jsonObject.getInt("video_id");
                int album_id = jsonObject.getInt("album_id");
                // Video type 12 is remapped before launching. For example
                // {"video_type":12,"video_id":7,"album_id":3} opens the player with type 2, id 7
                // and album 3.
                if (video_type == 12)
                    video_type = 2;
                launchPlayerHome(video_type, video_id, 0, 0, album_id, false, false);
            }

        } catch (JSONException e) {
        }
    }

    /**
     * Delegates all in-app routing to the shared YixiAppUtils instance, with null as the last
     * argument.
     */
    private void goAppUrl(Context context, int sub_type, String params) {
        YixiAppUtils.getInstance().goAppUrl(context, sub_type, params, null);
    }

    /**
     * Starts playback at zero unless a user is logged in and the local history database holds a
     * matching row. In that case the first row's stored play time becomes the start position.
     */
    public static void launchPlayerHome(int type, int id, int child_id, int fraction_id, int album_id, boolean forService, boolean playFormLocal) {
        long playTime = 0;
        if (C.isLogin()) {
            // The query is keyed by the current user id, type, id and child_id. When several rows
            // match, only the first is used.
            List<VideoPlayHistoryEntity> arrayList = DbUtil.getInstance()
                    .getAppDataBase()
                    .videoPlayHistoryDao()
                    .selectItem(C.getUserid(), type, id, child_id);
            if (arrayList != null && arrayList.size() > 0) {
                playTime = arrayList.get(0).getPlayTime();
            }
        }
        RouterUtil.launchPlayerHome(type, id, child_id, playTime, fraction_id, album_id, forService, playFormLocal);
    }

    private void pre_video(Context context, int id, int type) {
    }

    /**
     * Looks up all row views once in the constructor, so each bind only sets values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        View viewSpacingBottom;
        LinearLayout llEnd;

        TextView tvTitle;
        TextView tvSubTitle;

        TextView tvTime;
        TextView tvBtnMore;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            viewSpacingBottom = itemView.findViewById(R.id.viewSpacingBottom);
            llEnd = this.view.findViewById(R.id.llEnd);

            tvTitle = this.view.findViewById(R.id.tvTitle);
            tvSubTitle = this.view.findViewById(R.id.tvSubTitle);
            tvTime = this.view.findViewById(R.id.tvTime);
            tvBtnMore = this.view.findViewById(R.id.tvBtnMore);
        }

    }
}
