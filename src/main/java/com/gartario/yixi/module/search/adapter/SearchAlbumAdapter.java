/*
 * vlayout section adapter that lists the speeches of an album, one AlbumSpeechBean per row in a
 * linear section. Each row shows the speaker's name as its title. A second line holds the name
 * followed by text built from the recommend_num format resource with the speaker's id. Each row
 * also has a play-count line from the play_num format resource and the video cover. Only a tap on
 * the cover is reported, as the row's position, to the ActionValueListener.
 */
package com.gartario.yixi.module.search.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.gartario.yixi.R;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.entity.search.AlbumSpeechBean;
import com.gartario.yixi.module.base.BaseVAdapter;
import com.gartario.yixi.module.base.MViewHolder;
import com.gartario.yixi.utils.ImageUtil;

import java.util.List;

/**
 * @ClassName: SearchAlbumAdapter
 * @Description: 专辑讲者列表适配器
 */
public class SearchAlbumAdapter extends BaseVAdapter<AlbumSpeechBean> {


    private Activity mContext;
    private List<AlbumSpeechBean> mList;
    private ActionValueListener mValueListener;

    public SearchAlbumAdapter(Activity context, List<AlbumSpeechBean> list, ActionValueListener valueListener) {
        super(context.getBaseContext(), list);
        this.mContext = context;
        this.mList = list;
        this.mValueListener = valueListener;
    }
    @NonNull
    @Override
    public MViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext.getBaseContext()).inflate(R.layout.item_album_speech, parent, false);
        return new MViewHolder(mContext.getBaseContext(),view);
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull MViewHolder holder, int position) {
        // Rows read from the base class's mData; the speaker must be non-null because it is
        // dereferenced three times below.
        AlbumSpeechBean bean = mData.get(position);
        holder.setText(R.id.tvTitle, bean.getSpeaker().getName());
        // Numbers are converted with String.valueOf before formatting, so each format resource
        // receives them as text.
        holder.setText(R.id.tvSpeaker, bean.getSpeaker().getName()+ " " + String.format(mContext.getString(R.string.recommend_num), String.valueOf(bean.getSpeaker().getId())));
        holder.setText(R.id.tvType, String.format(mContext.getString(R.string.play_num), String.valueOf(bean.getPlay_count())));
        ImageUtil.showImg(mContext, (ImageView) holder.getView(R.id.ivIcon), bean.getVideo_cover());
        //item设置点击事件
        holder.setOnClickListener(R.id.ivIcon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mValueListener != null) {
                    mValueListener.action(position);
                }
            }
        });
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }
}
