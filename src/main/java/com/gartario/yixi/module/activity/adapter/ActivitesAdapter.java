/*
 * Binds a list of SceneBean items into a vlayout linear section, one item_activity row per scene.
 * Each row shows a cover image with a fixed aspect size, the title in a bold typeface, a tag made
 * of "一席" plus the city, the date, a speaker count, and up to three speech titles plus an extra
 * indicator when there are more. The cover size is computed once in the constructor and applied on
 * every bind. Clicks on the cover report the row position through ActionValueListener.
 */
package com.gartario.yixi.module.activity.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.entity.home.SceneBean;
import com.gartario.yixi.module.base.BaseVAdapter;
import com.gartario.yixi.module.base.MViewHolder;
import com.gartario.yixi.utils.ImageUtil;
import com.gartario.yixi.utils.SystemUtil;
import com.gartario.yixi.utils.Tools;
import com.gartario.yixi.widget.NiceImageView;

import java.util.List;

/**
 * Description：最新活动列表
 *
 */
public class ActivitesAdapter extends BaseVAdapter<SceneBean> {
    private BaseActivity mContext;
    private ActionValueListener mValueListener;
    private int picWidth, picHeight;

    public ActivitesAdapter(BaseActivity mContext, List<SceneBean> data, ActionValueListener mValueListener) {
        super(mContext.getBaseContext(), data);
        this.mContext = mContext;
        this.mValueListener = mValueListener;
        // Width is the screen width minus a 20dp margin on each side. For example, with a 1080 px
        // screen and dp2px(20) returning 60, picWidth is 960.
        this.picWidth = SystemUtil.getScreenWidth(mContext.getBaseContext()) - 2 * SystemUtil.dp2px(20);//获取屏幕的宽度
        // Keeps a 335:215 width-to-height ratio with integer division. For example, 960 * 215 /
        // 335 = 616.
        this.picHeight = picWidth * 215 / 335;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return MViewHolder.createMViewHolder(mContext.getBaseContext(), viewGroup, R.layout.item_activity);
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolderWithOffset(MViewHolder holder, int position, int offsetTotal) {
        SceneBean bean = mData.get(position);
        // With no cover URL, the row shows the local error drawable instead of loading an image.
        if(Tools.isNullOrEmpty(bean.getCover())) {
            ImageView ivIcon = holder.getView(R.id.ivIcon);
            ivIcon.setImageResource(R.drawable.icon_erro);
        } else {
            ImageUtil.showImg(mContext, (ImageView) holder.getView(R.id.ivIcon),
                    bean.getCover());
        }

        // RelativeLayout params are used, so ivIcon's parent in item_activity has to be a
        // RelativeLayout for them to apply.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(picWidth, picHeight);
        // The same ivIcon view, taken as a NiceImageView so only its top corners are rounded.
        NiceImageView niJobIcon = holder.getView(R.id.ivIcon);
        niJobIcon.setCornerTopLeftRadius(2);
        niJobIcon.setCornerTopRightRadius(2);
        niJobIcon.setLayoutParams(layoutParams);

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("一席");
        stringBuffer.append(bean.getCity());

        TextView textView = holder.getView(R.id.tvTitle);
        textView.setTypeface(Tools.getTextType(mContext.getBaseContext()), Typeface.BOLD);

        // The speaker count is converted to a string and placed into the speaker_num format
        // resource.
        holder.setText(R.id.tvTitle, bean.getTitle())
                .setText(R.id.tvTag, stringBuffer.toString())
                .setText(R.id.tvDate, bean.getCreated())
                .setText(R.id.tvNumbers, String.format(mContext.getString(R.string.speaker_num), String.valueOf(bean.getSum_speak())));

        // Every title view is shown or hidden explicitly on each bind, so a recycled holder does
        // not keep the visibility of its previous row. For example, with two titles tvTitleOne and
        // tvTitleTwo are shown while tvTitleThre and tvTitleFour are hidden. tvTitleFour gets no
        // text; it only appears when there are more than three titles.
        if(bean.getSpeech_titles() != null && !bean.getSpeech_titles().isEmpty()) {
            holder.setText(R.id.tvTitleOne, bean.getSpeech_titles().get(0)).setVisible(R.id.tvTitleOne, true);
            if(bean.getSpeech_titles().size() > 1) {
                holder.setText(R.id.tvTitleTwo, bean.getSpeech_titles().get(1)).setVisible(R.id.tvTitleTwo, true);
            } else {
                holder.setVisible(R.id.tvTitleTwo, false);
            }
            if(bean.getSpeech_titles().size() > 2) {
                holder.setText(R.id.tvTitleThre, bean.getSpeech_titles().get(2)).setVisible(R.id.tvTitleThre, true);
            } else {
                holder.setVisible(R.id.tvTitleThre, false);
            }
            if(bean.getSpeech_titles().size() > 3) {
                holder.setVisible(R.id.tvTitleFour, true);
            } else {
                holder.setVisible(R.id.tvTitleFour, false);
            }
        } else {
            holder.setVisible(R.id.tvTitleOne, false);
            holder.setVisible(R.id.tvTitleTwo, false);
            holder.setVisible(R.id.tvTitleFour, false);
            holder.setVisible(R.id.tvTitleThre, false);
        }

        // The click handler captures the position at bind time and passes it to the listener. When
        // no listener is given, no handler is attached.
        if (mValueListener != null) {
            holder.setOnClickListener(R.id.ivIcon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mValueListener.action(position);
                }
            });
        }
    }

}
