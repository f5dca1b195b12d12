/*
 * Binds a list of ActivityItemBean speakers into a vlayout linear section, one
 * item_activity_speaker row each. A row loads the speech cover, or the item cover if that is
 * empty, and shows "name - intro". Items without a speech id show their quotation and an optional
 * HTML description. Items with a speech id show their title language, plus a video tag when mType
 * is non-zero. The first row also shows a heading chosen by scene_type, and the last row hides its
 * divider when mLast is set. Clicks on the cover report the row position.
 */
package com.gartario.yixi.module.activity.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.entity.activity.ActivityItemBean;
import com.gartario.yixi.module.base.BaseVAdapter;
import com.gartario.yixi.module.base.MViewHolder;
import com.gartario.yixi.utils.ImageUtil;
import com.gartario.yixi.utils.SystemUtil;
import com.gartario.yixi.utils.Tools;
import com.gartario.yixi.widget.XRichText;

import java.util.List;

/**
 * Description：活动讲者列表
 *
 */
public class ActivityDetailAdapter extends BaseVAdapter<ActivityItemBean> {
    private BaseActivity mContext;
    private int picWidth, picHeight;
    private ActionValueListener mValueListener;
    private boolean mLast;
    private int mType;

    public ActivityDetailAdapter(BaseActivity mContext, List<ActivityItemBean> data,
                              ActionValueListener mValueListener, boolean last, int type) {
        super(mContext.getBaseContext(), data);
        this.mContext = mContext;
        this.mValueListener = mValueListener;
        this.picWidth = SystemUtil.getScreenWidth(mContext.getBaseContext()) - SystemUtil.dp2px(80);//获取屏幕的宽度
        this.picHeight = picWidth * 126 / 295;
        this.mLast = last;
        this.mType = type;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @SuppressLint("WrongConstant")
    @Override
    public MViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return MViewHolder.createMViewHolder(mContext.getBaseContext(), viewGroup, R.layout.item_activity_speaker);
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolderWithOffset(MViewHolder holder, int position, int offsetTotal) {
        ActivityItemBean bean = mData.get(position);
        // Speech cover takes priority over cover_url. When both are empty, the image view is not
        // updated on this bind.
        if(!Tools.isNullOrEmpty(bean.getSpeech_cover())) {
            ImageUtil.showImg(mContext, (ImageView) holder.getView(R.id.ivIcon),
                    bean.getSpeech_cover());
        } else if(!Tools.isNullOrEmpty(bean.getCover_url())) {
            ImageUtil.showImg(mContext, (ImageView) holder.getView(R.id.ivIcon),
                    bean.getCover_url());
        }

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(bean.getSpeaker_name());
        stringBuffer.append(" - ");
        stringBuffer.append(bean.getSpeaker_intro());
        holder.setText(R.id.tvName, stringBuffer.toString());

        // No speech id means a quotation-only entry: the video tag is hidden and the quotation
        // fills the rich-text view. Otherwise the title language is shown, and the tag appears
        // only when mType is not 0.
        if(Tools.isNullOrEmpty(bean.getSpeech_id())) {
            holder.setVisible(R.id.videoTag, false);
            ((XRichText) holder.getView(R.id.tvTitlelan)).text(bean.getQuotations());
        } else {
            if(mType == 0) {
                holder.setVisible(R.id.videoTag, false);
            } else {
                holder.setVisible(R.id.videoTag, true);
            }

            ((XRichText) holder.getView(R.id.tvTitlelan)).text(bean.getTitlelanguage());
        }

        // The description appears only for items that have a description and no speech id. For
        // example, an item with both a speech id and a description still hides tvDesc.
        if(!Tools.isNullOrEmpty(bean.getDescribe()) && Tools.isNullOrEmpty(bean.getSpeech_id())) {
            ((TextView) holder.getView(R.id.tvDesc)).setText(Tools.getHtmlString(bean.getDescribe()));
            holder.setVisible(R.id.tvDesc, true);
        } else {
            holder.setVisible(R.id.tvDesc, false);
        }

        // Only the first row carries the section heading. Scene types 0 to 3 each select a label,
        // and any other value leaves tvType's text as it was.
        if(position == 0) {
            if(bean.getScene_type() == 0) {
                holder.setText(R.id.tvType, "讲者介绍");
            } else if(bean.getScene_type() == 1) {
                holder.setText(R.id.tvType, "日场讲者介绍");
            } else if(bean.getScene_type() == 2) {
                holder.setText(R.id.tvType, "夜场讲者介绍");
            } else if(bean.getScene_type() == 3) {
                holder.setText(R.id.tvType, "单场讲者介绍");
            }
            TextView textView = holder.getView(R.id.tvType);
            textView.setTypeface(Tools.getTextType(mContext.getBaseContext()), Typeface.BOLD);

            holder.setVisible(R.id.viewTitle, true);
        } else {
            holder.setVisible(R.id.viewTitle, false);
        }

        // The divider is made invisible rather than gone, so the row keeps its height. With five
        // items and mLast true, only position 4 hides it.
        if(mLast && position == mData.size() - 1) {
            holder.setInvisible(R.id.viewLine);
        } else {
            holder.setVisible(R.id.viewLine, true);
        }

        // Reports the bound position when the cover is tapped, and only if a listener was
        // supplied.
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
