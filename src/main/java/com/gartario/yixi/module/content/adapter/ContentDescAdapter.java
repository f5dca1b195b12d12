/*
 * Renders the detail header for one speech item as a single-row vlayout section. The row shows the
 * speaker's avatar, name and intro, the item's title, description, date and play count, and a row
 * of more, audio, download and cast buttons whose taps go to the listeners passed in.
 * onBindViewHolder fills the row from mTagBean and stores its title, description, date, play
 * count, download and cast views in fields. setDatas, setDownloadState, setImageMiracast and
 * getMiracastState then update or read those stored views directly, so they only affect the screen
 * once the row has been bound.
 */
package com.gartario.yixi.module.content.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.gartario.yixi.R;
import com.gartario.yixi.listener.ActionListener;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.model.entity.content.SpeechContentBean;
import com.gartario.yixi.module.base.MViewHolder;
import com.gartario.yixi.utils.ImageUtil;
import com.gartario.yixi.utils.RxBus;
import com.gartario.yixi.utils.Tools;

import java.util.List;
import java.util.regex.Pattern;

public class ContentDescAdapter extends DelegateAdapter.Adapter<MViewHolder> {
    private Fragment mContext;

    private SpeechContentBean mTagBean;

    private ActionListener mListener;

    private List<SpeechContentBean> mTagBeans;

    private ActionListener mAudioListener;

    private ActionListener mDownListener;

    private ActionListener mMiracastListener;

    private int mType;

    private boolean mIsLoading;//是否缓存中

    /**
     * Reassigned on every bind and never cleared; since getItemCount is 1, they point at the
     * single header row that was last bound.
     */
    private TextView tvTitle, tvDesc, tvDate, tvPlayNum, tvDown, tvMiracast;

    private ImageView ivDown, iv_miracast;

    public ContentDescAdapter(Fragment context, SpeechContentBean tagBean, List<SpeechContentBean> tagBeans,
                              ActionListener listener, ActionListener audioListener, ActionListener downListener,
                              ActionListener miracastListener, int type, boolean isLoading) {
        mContext = context;

        mTagBean = tagBean;

        mListener = listener;

        mTagBeans = tagBeans;

        mAudioListener = audioListener;

        mDownListener = downListener;

        mMiracastListener = miracastListener;

        mType = type;

        mIsLoading = isLoading;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MViewHolder.createMViewHolder(mContext.getContext(), parent, R.layout.item_detail_desc);
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        ImageUtil.showImg(mContext, ((ImageView) holder.getView(R.id.ivIcon)), mTagBean.getSpeaker().getAvatar());
        // Two spaces, a hyphen and two spaces follow the speaker name, so a name "ABC" shows as
        // "ABC  -  ".
        holder.setText(R.id.tvName, new StringBuffer().append(mTagBean.getSpeaker().getName()).append("  ")
                .append("-").append("  ").toString());
        holder.setText(R.id.tvInfo, mTagBean.getSpeaker().getIntro());

        ((TextView) holder.getView(R.id.tvTitle)).setTypeface(Tools.getTextType(mContext.getContext()), Typeface.BOLD);

        tvTitle = (TextView) holder.getView(R.id.tvTitle);
        tvDesc = (TextView) holder.getView(R.id.tvDesc);
        tvDate = (TextView) holder.getView(R.id.tvDate);
        tvPlayNum = (TextView) holder.getView(R.id.tvPlayNum);
        ivDown = (ImageView) holder.getView(R.id.ivDown);
        tvDown = (TextView) holder.getView(R.id.tvDown);
        iv_miracast = (ImageView) holder.getView(R.id.iv_miracast);
        tvMiracast = (TextView) holder.getView(R.id.tv_miracast);

        // The title is preferred, and the episode title is used only when the title is null or
        // empty; setDatas uses the opposite order.
        if (Tools.isNullOrEmpty(mTagBean.getTitle())) {
            holder.setText(R.id.tvTitle, mTagBean.getEpisode_title());
        } else {
            holder.setText(R.id.tvTitle, mTagBean.getTitle());
        }

        // Every carriage return and line feed is removed, so "a\r\nb" becomes "ab"; a null
        // description shows as an empty string.
        holder.setText(R.id.tvDesc, mTagBean.getTitlelanguage() != null ? Pattern.compile("\r|\n").matcher(mTagBean.getTitlelanguage()).replaceAll("") : "");

        holder.setText(R.id.tvDate, mTagBean.getCreated());

        holder.setText(R.id.tvPlayNum, String.format(mContext.getString(R.string.play_num), String.valueOf(mTagBean.getPlay_count())));

        // A non-empty draft shows the more button and wires it to mListener; otherwise the button
        // is only dimmed to half opacity and gets no click listener here.
        if (!Tools.isNullOrEmpty(mTagBean.getDraft())) {
            holder.setVisible(R.id.viewMore, true);
            holder.setOnClickListener(R.id.viewMore, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.action();
                    }
                }
            });
        } else {
            holder.setAlpha(R.id.viewMore, 0.5f);
        }

        // When mType equals 1002 the audio button is dimmed and never wired; otherwise it is wired
        // only if mAudioListener is non-null.
        if (mType == 1002) {
            holder.setAlpha(R.id.viewAudio, 0.5f);
        } else {
            if (mAudioListener != null) {
                holder.setOnClickListener(R.id.viewAudio, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAudioListener.action();
                    }
                });
            }
        }

        if (mDownListener != null) {
            holder.setOnClickListener(R.id.viewDown, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDownListener.action();
                }
            });
        }

        if (mMiracastListener != null) {
            holder.setOnClickListener(R.id.viewMiracast, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMiracastListener.action();
                }
            });
        }

        // A tap anywhere on the row posts a message with code 1025 on the default RxBus rather
        // than calling a listener.
        holder.setOnClickListener(R.id.viewParent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getDefault().post(new RxBusMessage<>(1025));
            }
        });

        // The first download indicator comes from the constructor's isLoading; setDownloadState
        // changes the views but not mIsLoading, so a rebind shows the constructor value again.
        if (mIsLoading) {
            ivDown.setImageResource(R.drawable.icon_new_downing);
            tvDown.setText(R.string.cacheing);
        } else {
            ivDown.setImageResource(R.drawable.icon_new_down);
            tvDown.setText(R.string.cache);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Shows the item at position in mTagBeans in the bound row, so position must be a valid index
     * and the row must already be bound. The title is always replaced, with the episode title
     * preferred. Description, date and play count are replaced only when the new value is
     * non-empty or non-null, so otherwise the previous value stays. The description is not
     * stripped of line breaks here.
     */
    public void setDatas(int position) {
        if (!Tools.isNullOrEmpty(mTagBeans.get(position).getEpisode_title())) {
            tvTitle.setText(mTagBeans.get(position).getEpisode_title());
        } else {
            tvTitle.setText(mTagBeans.get(position).getTitle());
        }

        if (!Tools.isNullOrEmpty(mTagBeans.get(position).getTitlelanguage())) {
            tvDesc.setText(mTagBeans.get(position).getTitlelanguage());
        }

        if (!Tools.isNullOrEmpty(mTagBeans.get(position).getCreated())) {
            tvDate.setText(mTagBeans.get(position).getCreated());
        }

        if (mTagBeans.get(position).getPlay_count() != null) {
            tvPlayNum.setText(String.format(mContext.getString(R.string.play_num),
                    String.valueOf(mTagBeans.get(position).getPlay_count())));
        }
    }

    /**
     * Does nothing before the first bind, because ivDown is still null; afterwards it switches the
     * icon and label between the caching and idle states.
     */
    public void setDownloadState(boolean isLoading) {
        if (ivDown != null) {
            if (isLoading) {
                ivDown.setImageResource(R.drawable.icon_new_downing);
                tvDown.setText(R.string.cacheing);
            } else {
                ivDown.setImageResource(R.drawable.icon_new_down);
                tvDown.setText(R.string.cache);
            }
        }
    }

    /**
     * true shows the invalid cast icon with grey text, and false shows the normal icon with black
     * text. The change is posted to the UI thread through the fragment's activity, so it may be
     * called from another thread; before the first bind nothing happens.
     */
    public void setImageMiracast(boolean flag) {
        if (iv_miracast != null) {
            mContext.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (flag) {
                        iv_miracast.setImageResource(R.drawable.icon_miracast_invalid);
                        tvMiracast.setText(R.string.miracasting);
                        tvMiracast.setTextColor(mContext.getContext().getResources().getColor(R.color.cr_FFBDBDBD));
                    } else {
                        iv_miracast.setImageResource(R.drawable.icon_miracast);
                        tvMiracast.setText(R.string.miracast);
                        tvMiracast.setTextColor(mContext.getContext().getResources().getColor(R.color.cr_FF000000));
                    }
                }
            });
        }
    }

    /**
     * Casting counts as active only when the cast label's current text equals this literal, so the
     * result depends on the text left there; tvMiracast must already be bound.
     */
    public boolean getMiracastState() {
        if ("投屏中".equals(tvMiracast.getText().toString())) {
            return true;
        } else {
            return false;
        }
    }
}
