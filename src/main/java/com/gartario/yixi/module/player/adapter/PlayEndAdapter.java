/*
 * Shows a list of LikeVideoBean items in a RecyclerView, each with its cover image, title, speaker
 * name and duration. Taps are reported to an optional listener. Every bound row uses the adapter
 * as its click listener and carries its position as the view tag. onClick reads the position back
 * from the tag and forwards it with the tapped view.
 */
package com.gartario.yixi.module.player.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartario.yixi.R;
import com.gartario.yixi.model.entity.player.LikeVideoBean;
import com.gartario.yixi.utils.ImageUtil;

import java.util.List;

public class PlayEndAdapter extends RecyclerView.Adapter<PlayEndAdapter.MyViewHolder> implements View.OnClickListener {
    Activity mContext;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Held by reference; getItemCount and binding read it directly.
     */
    List<LikeVideoBean> list;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public PlayEndAdapter(Activity context, List<LikeVideoBean> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.play_end_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.itemView.setOnClickListener(this);
        // onClick reads this tag as an int, so the tag must stay an Integer.
        holder.itemView.setTag(position);

        ImageUtil.showImg(mContext, holder.playEndItemImg, list.get(position).getVideo_cover());
        holder.playEndItemTitle.setText(list.get(position).getTitle());
        // Each item must have a non-null speaker, or binding throws.
        holder.playEndItemAuthor.setText(list.get(position).getSpeaker().getName());
        holder.playEndItemTime.setText(list.get(position).getVideo_duration());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored.
        if (mOnItemClickLitener != null) {
            mOnItemClickLitener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * ButterKnife fills the four fields from the item view in the constructor.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.play_end_item_img)
        ImageView playEndItemImg;
        @BindView(R.id.play_end_item_title)
        TextView playEndItemTitle;
        @BindView(R.id.play_end_item_author)
        TextView playEndItemAuthor;
        @BindView(R.id.play_end_item_time)
        TextView playEndItemTime;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the tapped row view and the position stored in its tag.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
