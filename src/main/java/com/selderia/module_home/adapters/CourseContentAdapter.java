/*
 * RecyclerView adapter for course rows built from CourseItemEntity, showing tag, title, subtitle,
 * name, view text, an episode-progress label, an invalid-state label and a cover image. Each
 * holder gets two click listeners when created, and both resolve the item at click time from the
 * adapter position. A click on the whole row always calls go with the item's type and id. A click
 * on the date strip calls play when the item carries a video id, and go otherwise. Both clicks
 * first report the same event id, and they do nothing at all when no listener is set.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.bean.CourseItemEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.widget.shadow.UpLeftRoundImageView;

import java.util.List;

public class CourseContentAdapter extends RecyclerView.Adapter<CourseContentAdapter.ViewHolder> {

    /**
     * Must not be null, since getItemCount calls size() on it; replaced only through resetData.
     */
    private List<CourseItemEntity> arrayList;

    public interface OnChoiceListener {
        void go(int type, int id);

        void play(int type, int id);

        void onUMengEvent(String eventId);
    }

    /**
     * May be null; both click handlers then return after the position check without doing
     * anything.
     */
    private OnChoiceListener mListener;

    public CourseContentAdapter(List<CourseItemEntity> arrayList, OnChoiceListener listener) {
        this.arrayList = arrayList;
        this.mListener = listener;
    }

    public void resetData(List<CourseItemEntity> arrayList) {
        this.arrayList = arrayList;
        this.notifyDataSetChanged();//全部刷新 数据就是对的
    }

    @Override
    public CourseContentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_mycourse, parent, false);
        CourseContentAdapter.ViewHolder holder = new CourseContentAdapter.ViewHolder(view);

        holder.llFrameDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // Rejects a negative position, which the holder has when it has none, and a stale
                // index after resetData shrinks the list.
                if (position < 0 || position >= arrayList.size()) return;
                CourseItemEntity entity = arrayList.get(position);
                if (mListener != null) {
                    mListener.onUMengEvent("v_5_0_7_event_mylist_course_cell_click");
                    // Worked case: video_id 42 calls play(7, 42); video_id 0 or less falls back to
                    // go(type, id), the same call a row click makes.
                    if (entity.getVideo_id() > 0) {//点击进入具体视频页面
                        mListener.play(7, entity.getVideo_id());
                    } else {//进入这里
                        mListener.go(entity.getType(), entity.getId());
                    }
                }
            }
        });

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) return;
                CourseItemEntity entity = arrayList.get(position);
                if (mListener != null) {
                    mListener.onUMengEvent("v_5_0_7_event_mylist_course_cell_click");
                    mListener.go(entity.getType(), entity.getId());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(CourseContentAdapter.ViewHolder holder, final int position) {
        CourseItemEntity entity = arrayList.get(position);
        holder.tvTag.setText(entity.getTag());
        holder.tvTitle.setText(entity.getTitle());
        holder.tvSubTitle.setText(entity.getSubTitle());
        holder.tvName.setText(entity.getName());
        holder.tvSubTag.setText(entity.getSubTag());
        // setStatus sets the final text and visibility of tvSubTag and tvDate, so it runs after
        // the plain text bindings above.
        holder.setStatus(entity);
        holder.setImageView(entity.getImgUrl());
        // Only row 0 shows the leading spacer.
        holder.viewSpacingStart.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        View viewSpacingStart;

        LinearLayout llFrameDate;

        UpLeftRoundImageView ivLogo;

        TextView tvTag;

        TextView tvTitle;

        TextView tvSubTitle;

        TextView tvName;

        TextView tvSubTag;

        TextView tvSubTagInvalid;

        TextView tvDate;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            viewSpacingStart = view.findViewById(R.id.viewSpacingStart);
            llFrameDate = this.view.findViewById(R.id.llFrameDate);
            ivLogo = this.view.findViewById(R.id.ivLogo);
            tvTag = this.view.findViewById(R.id.tvTag);
            tvTitle = this.view.findViewById(R.id.tvTitle);
            tvSubTitle = this.view.findViewById(R.id.tvSubTitle);
            tvName = this.view.findViewById(R.id.tvName);
            tvSubTag = this.view.findViewById(R.id.tvSubTag);
            tvSubTagInvalid = this.view.findViewById(R.id.tvSubTagInvalid);
            tvDate = this.view.findViewById(R.id.tvDate);
        }

        public void setStatus(CourseItemEntity entity) {
            // A null entity leaves the holder's previous views untouched.
            if (entity == null) return;
            tvName.setText(entity.getName());
            tvDate.setText(entity.getSee());
            //是否为刷新至状态，并在状态中显示
            if (entity.getEpisode() < entity.getEpisodes() && entity.getEpisode() > 0) {
                tvSubTag.setText(String.format("更新至第%d集", entity.getEpisode()));
                tvSubTag.setVisibility(View.VISIBLE);
            } else {
                tvSubTag.setVisibility(View.GONE);
            }
            //当前是否为失效状态
            tvSubTagInvalid.setVisibility(entity.getStatus() == 2 ? View.VISIBLE : View.GONE);
        }

        /**
         * A blank URL gets the base module's placeholder mipmap; otherwise GlideUtil loads the URL
         * with no corner radius argument.
         */
        public void setImageView(String img) {
            if (StringUtils.isSpace(img)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
                return;//默认图片
            }
            GlideUtil.getInstance().loadImage(ivLogo, img);
        }
    }
}
