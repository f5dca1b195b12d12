/*
 * Lists episodes horizontally as cover images with a label and marks the current one through each
 * bean's is_check flag. A tap on a label rewrites the flags across the whole list so that only the
 * tapped item holds 1. It then reports the position to mValueListener and redraws every item.
 */
package com.gartario.yixi.module.content.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gartario.yixi.R;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.entity.content.SpeechContentBean;
import com.gartario.yixi.module.base.MViewHolder;
import com.gartario.yixi.utils.ImageUtil;

import java.util.List;

public class EpisodeAdapter extends RecyclerView.Adapter<MViewHolder> {

    private Fragment mContext;

    private List<SpeechContentBean> mList;

    private ActionValueListener mValueListener;

    public EpisodeAdapter(Fragment context, List<SpeechContentBean> list, ActionValueListener valueListener) {
        mContext = context;

        mList = list;

        mValueListener = valueListener;
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext.getContext()).inflate(R.layout.item_episode, parent, false);

        return new MViewHolder(mContext.getContext(), view);
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, final int position) {
        SpeechContentBean bean = mList.get(position);

        ImageUtil.setBackGround(mContext, ((ImageView) holder.getView(R.id.ivIcon)), bean.getVideo_cover());

        // String.valueOf makes the check work whether the flag is numeric or text. A value of 1
        // replaces the episode label with a fixed text and shows the overlay; any other value
        // shows the episode label and hides the overlay.
        if (String.valueOf(bean.getIs_check()).equals("1")) {
            holder.setText(R.id.episode, "正在播放");
            holder.setVisible(R.id.iv_zhe_zhao, true);
        } else {
            holder.setText(R.id.episode, bean.getEpisode());
            holder.setVisible(R.id.iv_zhe_zhao,false);
        }

        holder.setOnClickListener(R.id.episode, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: tapping index 2 of four episodes leaves the flags as 0, 0, 1, 0.
                for (int i = 0; i < mList.size(); i++) {
                    SpeechContentBean mBean = mList.get(i);

                    if (i != position) {
                        mBean.setIs_check(0);
                    } else {
                        mBean.setIs_check(1);
                    }
                }

                if (mValueListener != null) {
                    mValueListener.action(position);
                }

                // A full refresh is needed because the previously marked item, and not only the
                // tapped one, must lose its overlay and label.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
