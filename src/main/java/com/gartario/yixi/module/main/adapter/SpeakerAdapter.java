/*
 * Binds WanxiangItemBean entries to single-column rows for a vlayout DelegateAdapter. Each row
 * shows a cover, a speaker line, an intro and a name, plus badges worked out from the item's pay
 * and purchase fields. The free, price and progress badges are set first, and the coming-soon
 * check then overrides them. A row click reports the bound position to the supplied listener.
 */
package com.gartario.yixi.module.main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.gartario.yixi.R;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.entity.member.WanxiangItemBean;
import com.gartario.yixi.module.base.BaseVAdapter;
import com.gartario.yixi.module.base.MViewHolder;
import com.gartario.yixi.utils.ImageUtil;
import com.gartario.yixi.utils.SystemUtil;

import java.util.List;

public class SpeakerAdapter extends BaseVAdapter<WanxiangItemBean> {

    private ActionValueListener mValueListener;

    /**
     * Holds the Fragment; it is passed to ImageUtil and used to get strings and colours.
     */
    private Fragment mContext;

    public SpeakerAdapter(Fragment context, List<WanxiangItemBean> data, ActionValueListener valueListener) {
        super(context.getContext(), data);
        mContext = context;
        mValueListener = valueListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MViewHolder.createMViewHolder(mContext.getContext(), parent, R.layout.item_corse_head);
    }

    @Override
    protected void onBindViewHolderWithOffset(MViewHolder holder, int position, int offsetTotal) {
        final WanxiangItemBean date = mData.get(position);
        ImageUtil.showImg(mContext, (ImageView) holder.getView(R.id.ivIcon), date.getCover());
        // Joins speaker name and intro with a spaced dash; for example, name A and intro B give "A
        // -  B".
        holder.setText(R.id.tvIntro, new StringBuffer().append(date.getSpeaker_name()).append("  -  ").append(date.getSpeaker_intro()).toString());
        holder.setText(R.id.tvInfo, date.getWanxiang_intro());
        holder.setText(R.id.tvName, date.getName());
        // getPay_type is unboxed here, so it must be non-null; pay type 0 shows only the free
        // icon.
        if (date.getPay_type().intValue() == 0) {
            holder.setVisible(R.id.iv_free_icon, true);
            holder.setVisible(R.id.tv_process, false);
            holder.setVisible(R.id.tv_price, false);
        }else {
            holder.setVisible(R.id.iv_free_icon, false);
            Integer is_single_buy = date.getIs_single_buy();
        Integer already_bought = date.getAlready_bought();
        Float price = date.getPrice();
        // A null is_single_buy skips the whole block, leaving tv_process and tv_price as the
        // holder last had them.
        if (is_single_buy != null) {
            // 不支持单独购买
            if (is_single_buy == 0) {
                holder.setVisible(R.id.tv_process, false);
                holder.setVisible(R.id.tv_price, false);
            } else {
                // 支持单独购买
                // 未购买
                if (already_bought == 0) {
                    holder.setVisible(R.id.tv_price, true);
                    // Without a price, the price view is made visible but keeps its previous text.
                    if (price != null) {
                        // Example: a price of 9.5f becomes "9.5" through String.valueOf, then goes
                        // through SystemUtil.trimZero into the single_buy format string.
                        String right = SystemUtil.trimZero(String.valueOf(price));
                        holder.setText(R.id.tv_price, String.format(mContext.getString(R.string.single_buy), right));
                    }
                } else if (already_bought == 1) {
                    holder.setVisible(R.id.tv_process, false);
                    holder.setVisible(R.id.tv_price, false);
                } else {
                    holder.setVisible(R.id.tv_process, true);
                    holder.setVisible(R.id.tv_price, false);
                }
            }
        }
        }
        // This runs after the pay logic, so type 1 wins: the text is greyed, coming-soon is shown,
        // and both badges are hidden whatever the pay state set.
        if (date.getWanxiangType() == 1) {
            holder.setTextColor(R.id.tvIntro, mContext.getResources().getColor(R.color.cr_66333333));
            holder.setTextColor(R.id.tvName, mContext.getResources().getColor(R.color.cr_66333333));
            holder.setVisible(R.id.tv_coming_soon, true);
            holder.setVisible(R.id.tv_process, false);
            holder.setVisible(R.id.tv_price, false);
        } else {
            // Colours and the coming-soon badge are reset here because holders are reused for
            // other items.
            holder.setTextColor(R.id.tvIntro, mContext.getResources().getColor(R.color.cr_000000));
            holder.setTextColor(R.id.tvName, mContext.getResources().getColor(R.color.cr_000000));
            holder.setVisible(R.id.tv_coming_soon, false);
        }
        if (mValueListener != null) {
            // The listener captures the position from bind time and passes that index to the
            // action.
            holder.setOnClickListener(R.id.base_rl, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mValueListener.action(position);
                }
            });
        }
    }
}
