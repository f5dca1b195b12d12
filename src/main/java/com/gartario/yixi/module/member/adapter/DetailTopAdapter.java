/*
 * A one-row vlayout header that combines a speaker with one of their videos. It shows the
 * speaker's cover and a "name - intro" line, then the video's title and titlelanguage text. Both
 * beans are required at construction and are read on every bind.
 */
package com.gartario.yixi.module.member.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.gartario.yixi.R;
import com.gartario.yixi.model.entity.member.SpeakerBean;
import com.gartario.yixi.model.entity.member.SpeakerVideoBean;
import com.gartario.yixi.module.base.MViewHolder;
import com.gartario.yixi.utils.ImageUtil;

public class DetailTopAdapter extends DelegateAdapter.Adapter<MViewHolder> {

    private Activity mContext;
    private SpeakerBean mSpeaker;
    private SpeakerVideoBean mVideo;

    public DetailTopAdapter(Activity context, SpeakerBean speaker, SpeakerVideoBean video) {
        this.mContext = context;
        this.mSpeaker = speaker;
        this.mVideo = video;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public MViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return MViewHolder.createMViewHolder(mContext.getBaseContext(), parent, R.layout.item_corse_head);
    }

    @Override
    public void onBindViewHolder(@NonNull MViewHolder holder, int position) {


        ImageUtil.showImg(mContext, (ImageView) holder.getView(R.id.ivIcon), mSpeaker.getCover());
        // Joins the parts with two spaces around the dash. For example, name "A" and intro "B"
        // give "A  -  B".
        holder.setText(R.id.tvIntro, new StringBuffer().append(mSpeaker.getName()).append("  -  ").append(mSpeaker.getIntro()).toString());
        // tvInfo gets the video's titlelanguage and tvName gets its title, not the speaker's name.
        holder.setText(R.id.tvInfo, mVideo.getTitlelanguage());
        holder.setText(R.id.tvName, mVideo.getTitle());
    }

    /**
     * Always one row, so the position argument in onBindViewHolder is always 0.
     */
    @Override
    public int getItemCount() {
        return 1;
    }
}
