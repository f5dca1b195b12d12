/*
 * Binds speech items into a vlayout section of stacked cards, each with a resized cover image,
 * tag, speaker line, title, description and date. Clicks on the cover, the card body, the collect
 * icon and the share icon call the matching listener with the item's position. Listeners passed as
 * null leave those views without a click handler. The collect icon's selected state mirrors each
 * item's collect flag.
 */
package com.gartario.yixi.module.main.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.gartario.yixi.R;
import com.gartario.yixi.listener.ActionCollectListener;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.entity.home.SpeechBean;
import com.gartario.yixi.module.base.BaseVAdapter;
import com.gartario.yixi.module.base.MViewHolder;
import com.gartario.yixi.utils.ImageUtil;
import com.gartario.yixi.utils.SystemUtil;
import com.gartario.yixi.utils.Tools;

import java.util.List;
import java.util.regex.Pattern;

public class HomeAdapter extends BaseVAdapter<SpeechBean> {
    /**
     * The hosting fragment; it supplies the context and is passed to the image loader.
     */
    private Fragment mContext;
    private ActionValueListener mValueListener;
    private ActionCollectListener mCollectListener;
    /**
     * Share clicks use the same position-based listener type as value clicks.
     */
    private ActionValueListener mShareListener;
    private int picWidth;

    public HomeAdapter(Fragment mContext, List<SpeechBean> list, ActionValueListener valueListener, ActionCollectListener collectListener, ActionValueListener shareListener) {
        super(mContext.getContext(), list);
        this.mContext = mContext;
        this.mValueListener = valueListener;
        this.mCollectListener = collectListener;
        this.mShareListener = shareListener;
        int margin = SystemUtil.dp2px(20.0F);
        // Cover width is the screen width minus a 20dp margin on each side; on a 1080px screen at
        // density 3 that is 1080 - 2 * 60 = 960px.
        picWidth = SystemUtil.getScreenWidth(mContext.getContext()) - 2 * margin;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A plain linear helper stacks the cards one per row within this section.
        return new LinearLayoutHelper();
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return MViewHolder.createMViewHolder(mContext.getContext(), viewGroup, R.layout.item_home);
    }

    @Override
    protected void onBindViewHolderWithOffset(MViewHolder holder, int position, int offset) {
        // position indexes mData directly, so it must be the position inside this section.
        final SpeechBean data = mData.get(position);
        ImageUtil.showResizeImgOnFragment(mContext, (ImageView) holder.getView(R.id.ivIcon), data.getVideo_cover(), picWidth, 2);
        holder.setText(R.id.tvType, "#" + data.getTag());
        StringBuffer title = new StringBuffer();
        // Speaker name and intro turn full-width commas into ASCII commas and lose every space, so
        // A， B becomes A,B.
        title.append(data.getSpeaker().getName().replaceAll("，", ",").replaceAll(" ", ""));
        title.append("  -  ");
        title.append(data.getSpeaker().getIntro().replaceAll("，", ",").replaceAll(" ", ""));
        holder.setText(R.id.tvTitle, title.toString());
        TextView view = ((TextView) holder.getView(R.id.tvTitleO));
        view.setTypeface(Tools.getTextType(mContext.getContext()), Typeface.BOLD);
        holder.setText(R.id.tvTitleO, data.getTitle());
        // Carriage returns and line feeds are removed so the description stays on one line; a
        // missing value shows as empty text.
        holder.setText(R.id.tvDesc, data.getTitlelanguage() != null ? Pattern.compile("\r|\n").matcher(data.getTitlelanguage()).replaceAll("") : "");
        holder.setText(R.id.tvDate, data.getCreated());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the first card gets a 10dp top margin; every card keeps 13dp on each side.
        if (position == 0) {
            params.setMargins(SystemUtil.dp2px(13.0F), SystemUtil.dp2px(10.0F), SystemUtil.dp2px(13.0F), 0);
        } else {
            params.setMargins(SystemUtil.dp2px(13.0F), 0, SystemUtil.dp2px(13.0F), 0);
        }
        holder.getView(R.id.shadowView).setLayoutParams(params);

        // Both branches set the state because views are reused and would otherwise keep the
        // previous item's state.
        if (Tools.isTrue(data.getIs_collect())) {
            holder.setSelected(R.id.ivCollect, true);
        } else {
            holder.setSelected(R.id.ivCollect, false);
        }

        if (mCollectListener != null) {
            // Each listener captures the position from this bind and reports that index.
            holder.setOnClickListener(R.id.ivCollect, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCollectListener.action(position);
                }
            });
        }

        if (mValueListener != null) {
            // 大图点击
            holder.setOnClickListener(R.id.ivIcon, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mValueListener.action(position);
                }
            });
        }

        if (mValueListener != null) {
            // 非图片视图点击
            holder.setOnClickListener(R.id.viewParent, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mValueListener.action(position);
                }
            });
        }

        if (mShareListener != null) {
            holder.setOnClickListener(R.id.ivShare, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mShareListener.action(position);
                }
            });
        }
    }
}
