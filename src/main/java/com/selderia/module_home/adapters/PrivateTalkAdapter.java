/*
 * Shows one row per private conversation in a RecyclerView, binding the avatar, nickname, last
 * message, time, an unread badge and a shielded-bell icon from each list item. Click handlers are
 * attached once per holder in onCreateViewHolder and look up the item at click time through the
 * holder's current adapter position. Avatar taps open the other user's page directly, while row
 * taps and delete taps are handed to the OnChoiceListener. The caller owns the list, replaces it
 * through resetData, and must refresh the adapter after the listener handles a delete.
 */
package com.selderia.module_home.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.module_base.base_api.res_data.ApiPrivateTalkEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;

import java.util.List;

public class PrivateTalkAdapter extends RecyclerView.Adapter<PrivateTalkAdapter.ViewHolder> {

    /**
     * The caller's list itself, not a copy; binding and every click handler index into it, so any
     * change the caller makes to it must be followed by resetData or a notify call.
     */
    private List<ApiPrivateTalkEntity.ItemsBean> arrayList;
    /**
     * May be null; each handler checks it before calling, so rows still open profiles and log
     * events without a listener.
     */
    private OnChoiceListener mListener;

    public PrivateTalkAdapter(List<ApiPrivateTalkEntity.ItemsBean> list, OnChoiceListener listener) {
        this.arrayList = list;
        mListener = listener;
    }

    /**
     * Replaces the list reference and rebinds every visible row; there is no per-item diff.
     */
    public void resetData(List<ApiPrivateTalkEntity.ItemsBean> datas) {
        this.arrayList = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_private_talk, parent, false);

        final ViewHolder holder = new ViewHolder(view);
        // Listeners are set once here rather than in onBindViewHolder, so they read the holder's
        // position when clicked instead of capturing one that goes stale after reuse.
        holder.ivLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                // getAdapterPosition returns -1 while the holder is being removed or not yet laid
                // out; the range check drops such clicks instead of indexing out of bounds.
                if (position >= 0 && position < arrayList.size()) {
                    // Opens the page of the other party in the conversation, keyed by
                    // getTarget_user_id.
                    RouterUtil.launchMyPage(arrayList.get(position).getTarget_user_id());

                    YixiUmengUtils.onEvent(view.getContext(), "v_5_2_1_event_messagecenter_sixin_profile");
                }
            }
        });

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiPrivateTalkEntity.ItemsBean itemEntity = arrayList.get(position);
                    // The listener gets the item and then an analytics event name; the adapter's
                    // own event below is logged even when no listener is set.
                    if (mListener != null) {
                        mListener.choiceItem(itemEntity);
                        mListener.onUMengEvent("v_5_1_9_event_mc_pt_click");
                    }

                    YixiUmengUtils.onEvent(view.getContext(), "v_5_2_1_event_messagecenter_sixin_text"); // 私信
                }
            }
        });

        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiPrivateTalkEntity.ItemsBean itemEntity = arrayList.get(position);
                    if (mListener != null) {
                        // The adapter does not remove the row itself; the listener must update the
                        // list and refresh.
                        mListener.delItem(itemEntity);
                    }
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setContent(arrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * Finds each child view once; because holders are reused across rows, setContent must reset
     * every view whose state it may have changed.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        View viewSpacingTop;
        View viewSpacingBottom;
        LinearLayout llFrame;
        ImageView ivLogo;
        ImageView ivHeaderV;
        TextView tvTitle; // 标题
        TextView tvSubTitle; // 副标题
        TextView tvTime;
        ImageView ivBell;
        TextView tvUnread;
        TextView tvDelete;

        public ViewHolder(View v) {
            super(v);
            view = v;

            viewSpacingTop = (View) view.findViewById(R.id.viewSpacingTop);
            viewSpacingBottom = (View) view.findViewById(R.id.viewSpacingBottom);
            llFrame = (LinearLayout) view.findViewById(R.id.llFrame);
            ivLogo = (ImageView) view.findViewById(R.id.ivLogo);
            ivHeaderV = (ImageView) view.findViewById(R.id.ivHeaderV);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvSubTitle = (TextView) view.findViewById(R.id.tvSubTitle);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            ivBell = (ImageView) view.findViewById(R.id.ivBell);
            tvUnread = (TextView) view.findViewById(R.id.tvUnread);
            tvDelete = (TextView) view.findViewById(R.id.tvDelete);
        }

        public void setContent(ApiPrivateTalkEntity.ItemsBean dto) {
            setImageView(dto.getAvatar(), dto);

            tvTitle.setText(dto.getNickname());
            tvSubTitle.setText(dto.getContent());
            tvTime.setText(dto.getCreated());

            // 未读
            int unreadNum = dto.getUnread_num();

            if (unreadNum > 0) {
                // Width and height go back to 16dp on every bind because a reused holder may still
                // carry the 22dp width from a 99+ row. Example: 150 unread gives width 22dp and
                // text "99+"; 7 gives 16dp and "7".
                ViewGroup.LayoutParams vlp = tvUnread.getLayoutParams();
                vlp.width = SizeUtils.dp2px(16f); // 默认宽
                vlp.height = SizeUtils.dp2px(16f);
                tvUnread.setVisibility(View.VISIBLE);

                if (unreadNum > 99) {
                    vlp.width = SizeUtils.dp2px(22f); // 99+ 时加宽
                    tvUnread.setLayoutParams(vlp);
                    tvUnread.setText("99+");
                } else {
                    tvUnread.setLayoutParams(vlp);
                    tvUnread.setText(unreadNum + "");
                }
            } else {
                // INVISIBLE keeps the badge's space in the layout; only the shielded branch below
                // removes it with GONE.
                tvUnread.setVisibility(View.INVISIBLE);
            }

            int is_sheild = dto.getIs_sheild(); // 是否屏蔽
            // Runs after the unread block, so a shielded conversation (is_sheild of 1) shows the
            // bell and hides the badge even when it has unread messages.
            if (is_sheild == 1) {
                ivBell.setVisibility(View.VISIBLE);
                tvUnread.setVisibility(View.GONE);

                Drawable dr = view.getResources().getDrawable(R.mipmap.icon_bell_no);
                // Tinting goes through DrawableCompat so it also applies on older platform
                // versions.
                Drawable drawable = DrawableCompat.wrap(dr);
                DrawableCompat.setTint(drawable, view.getResources().getColor(com.jalromex.module_base.R.color.text_color77));
                ivBell.setImageDrawable(drawable);
            } else {
                ivBell.setVisibility(View.GONE);
            }


        }

        /**
         * Loads the avatar through GlideUtil with 40dp converted to pixels; the title badge is
         * only evaluated when a URL is present.
         */
        public void setImageView(String url, ApiPrivateTalkEntity.ItemsBean dto) {
            // A null or whitespace-only URL falls back to the local default avatar and hides
            // ivHeaderV.
            if (StringUtils.isSpace(url)) {
                GlideUtil.getInstance().loadRoundImage(ivLogo, view.getResources().getDrawable(R.mipmap.icon_header_wn), SizeUtils.dp2px(40f));
                ivHeaderV.setVisibility(View.GONE);
            } else {
                GlideUtil.getInstance().loadRoundImage(ivLogo, url, SizeUtils.dp2px(40f));
                showHeaderV(dto.getAccount_type());
            }
        }

        /**
         * Each branch sets visibility explicitly, so a badge left over from a reused row never
         * lingers.
         */
        void showHeaderV(int account_type) { // 用户头衔标签，2、3 显示对应角标，其余隐藏
            if (account_type == 2) {
                ivHeaderV.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_tag_v));
                ivHeaderV.setVisibility(View.VISIBLE);
            } else if (account_type == 3) {
                ivHeaderV.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_speaker_v));
                ivHeaderV.setVisibility(View.VISIBLE);
            } else {
                ivHeaderV.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Invoked from the row click handlers on the UI thread with the item found at the clicked
     * position.
     */
    public interface OnChoiceListener {
        void choiceItem(ApiPrivateTalkEntity.ItemsBean itemEntity);

        void delItem(ApiPrivateTalkEntity.ItemsBean itemEntity);

        /**
         * Receives an analytics event name right after choiceItem.
         */
        void onUMengEvent(String str);
    }
}
