/*
 * Shows member program items as rows with a title, slogan, rounded cover and one of two member
 * tags. The row layout is chosen from the list size when each holder is created. Click handling is
 * attached once per holder and resolves the item from the holder's current position. It then
 * notifies the optional choice listener and routes by video_type to a home or player screen, using
 * the item's id. Unlike the login-gated list, clicks navigate without checking login state. The
 * caller's list is kept by reference and read by every later call.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.jalromex.module_base.base_api.res_data.ApiMemberJoinEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;

import java.util.List;

public class GoodContentAllAdapter extends RecyclerView.Adapter<GoodContentAllAdapter.ViewHolder> {

    private List<ApiMemberJoinEntity.MemberProgramItemsBean> arrayList;

    public GoodContentAllAdapter(List<ApiMemberJoinEntity.MemberProgramItemsBean> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_good_content_three, parent, false);

        View view;
        // The layout depends on the list size when the holder is created, not on the row. A null
        // list or one with up to 3 items uses the three layout, and anything longer uses the all
        // layout. Holders created earlier keep their layout if the list later grows past 3.
        if (null == arrayList || arrayList.size() <= 3) {
            view = view3;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_good_content_all, parent, false);
        }

        ViewHolder holder = new ViewHolder(view);

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // -1 from getAdapterPosition, or a list shrunk since binding, fails this check, so
                // the click is ignored instead of throwing.
                if (position >= 0 && position < arrayList.size()) {
                    if (mChoiceItemListener != null) {
                        mChoiceItemListener.choiceItem(position);
                    }

                    ApiMemberJoinEntity.MemberProgramItemsBean entity = arrayList.get(position);
                    // Same video_type routing as in GoodContentAdapter, but keyed on getId()
                    // rather than getVideo_id(). 17 goes to launchWanxiangHome, 12 and 2 become
                    // player type 2, and any other type is passed through as is.
                    if (entity.getVideo_type() == 17) {
                        RouterUtil.launchWanxiangHome(entity.getId());
                    } else if (entity.getVideo_type() == 12 || entity.getVideo_type() == 2) {
                        YixiPlayerUtils.launchPlayerHome(2, entity.getId());
                    }else {
                        YixiPlayerUtils.launchPlayerHome(entity.getVideo_type(), entity.getId());
                    }

                }

            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ApiMemberJoinEntity.MemberProgramItemsBean entity = arrayList.get(position);

        // Every field is written on each bind so a recycled holder shows nothing of its previous
        // row.
        holder.tvTitle.setText(entity.getTitle());
        holder.tvSubTitle.setText(entity.getSlogan());
        holder.setImageView(entity.getCover());

        // member_type 1 shows the free tag and hides the see tag. Any other value, 0 included,
        // does the opposite.
        holder.showTag(entity.getMember_type() == 1);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        View view;

        View viewSpacingMid;
        ImageView ivLogo;
        ImageView ivTagMemberFree,ivTagMemberSee;
        TextView tvTitle,tvSubTitle;

        LinearLayoutCompat llFrameContent;

        public ViewHolder(View itemView) {
            super(itemView);

            this.view = itemView;

            viewSpacingMid = view.findViewById(R.id.viewSpacingMid);
            // Both possible layouts must contain the ids bound without null checks, because
            // findViewById returns null for an id that is absent.
            ivLogo = view.findViewById(R.id.ivLogo);
            ivTagMemberFree = view.findViewById(R.id.ivTagMemberFree);
            ivTagMemberSee = view.findViewById(R.id.ivTagMemberSee);

            tvTitle = view.findViewById(R.id.tvTitle);
            tvSubTitle = view.findViewById(R.id.tvSubTitle);

            llFrameContent = view.findViewById(R.id.llFrameContent);

        }

        public void setImageView(String picUrl) {
            // A blank or whitespace-only cover URL shows the bundled placeholder. Any other URL is
            // loaded by Glide with 4dp rounded corners.
            if (StringUtils.isSpace(picUrl)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            } else {
                GlideUtil.getInstance().loadRoundImage(ivLogo, picUrl, SizeUtils.dp2px(4));
            }
        }

        /**
         * Exactly one of the two tags is visible after each call.
         */
        public void showTag(boolean isMember) {
            ivTagMemberFree.setVisibility(isMember ? View.VISIBLE : View.GONE);
            ivTagMemberSee.setVisibility(isMember ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * Optional. When it is null, clicks still open the target screen.
     */
    private OnChoiceItemListener mChoiceItemListener;
    public void setOnChoiceItemListenter(OnChoiceItemListener listener) {
        mChoiceItemListener = listener;
    }

    public interface OnChoiceItemListener {
        void choiceItem(int position);
    }



}
