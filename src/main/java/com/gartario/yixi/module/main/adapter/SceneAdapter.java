/*
 * Lays out scene cards for a plain RecyclerView, sizing each card from a width computed once in
 * the constructor. Every position but the last binds a card with cover, title, address, date and a
 * city tag. The last position always becomes a "more" tile of full card height, whatever its bean
 * holds. Both kinds report their position to the listener on tap, so a tap on the last index means
 * the more tile.
 */
package com.gartario.yixi.module.main.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gartario.yixi.R;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.entity.home.SceneBean;
import com.gartario.yixi.module.base.MViewHolder;
import com.gartario.yixi.utils.ImageUtil;
import com.gartario.yixi.utils.SystemUtil;
import com.gartario.yixi.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class SceneAdapter extends RecyclerView.Adapter<MViewHolder> {
    private Fragment mContext;
    /**
     * Never null, because a null list is replaced by an empty one.
     */
    private List<SceneBean> mData;
    private ActionValueListener mListener;
    /**
     * Card width and the two heights derived from it, in pixels, fixed at construction.
     */
    private int width, picHeight,heightAll;

    public SceneAdapter(Fragment context, List<SceneBean> datas,
                        ActionValueListener listener) {
        this.mContext = context;
        this.mData = datas == null ? new ArrayList<>() : datas;
        // Screen width minus 50 dp on each side. For example, a 1080 px screen at 3x density gives
        // 1080 - 300 = 780.
        width = SystemUtil.getScreenWidth(context.getContext()) - SystemUtil.dp2px(50) * 2;
        // Integer math keeps the 275:350 image ratio and the 275:490 whole-card ratio. For width
        // 780, picHeight is 273000/275 = 992 and heightAll is 382200/275 = 1389, both truncated.
        picHeight = width * 350 / 275;
        heightAll = width * 490 / 275;
        this.mListener = listener;

    }


    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MViewHolder holder = MViewHolder.createMViewHolder(mContext.getContext(), parent, R.layout.item_live_new);
        return holder;
    }


    @Override
    public void onBindViewHolder(final MViewHolder holder,final int position) {
        SceneBean bean = mData.get(position);
        // The last position is always the more tile, so a single-item list shows only that tile.
        if (position == mData.size() - 1) {
            holder.setVisible(R.id.viewMore, true);
            holder.setVisible(R.id.viewParent, false);

            // The tile gets the full card height so it matches a complete card.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, heightAll);
            holder.getView(R.id.viewMore).setLayoutParams(params);

            TextView tvMore = holder.getView(R.id.tvMore);
            tvMore.setTypeface(Tools.getTextType(mContext.getContext()), Typeface.BOLD);

            if (mListener != null) {
                holder.setOnClickListener(R.id.viewMore, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.action(position);
                    }
                });
            }
        } else {
            // Both visibilities are set on every bind because holders are recycled between the two
            // kinds of row.
            holder.setVisible(R.id.viewMore, false);
            holder.setVisible(R.id.viewParent, true);

            // Card width is fixed and its height wraps the content, while the image below gets the
            // exact ratio height.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.getView(R.id.viewParent).setLayoutParams(params);

            LinearLayout.LayoutParams params_2 = new LinearLayout.LayoutParams(width, picHeight);
            ImageView ivIcon = holder.getView(R.id.ivIcon);
            ivIcon.setLayoutParams(params_2);

            // The resize request passes the same width and height the image view was just given.
            ImageUtil.showResizeImgOnActivity(mContext, holder.getView(R.id.ivIcon), bean.getCard_cover(), width, picHeight);
            TextView tvTitle = holder.getView(R.id.tvTitle);
            tvTitle.setTypeface(Tools.getTextType(mContext.getContext()), Typeface.BOLD);

            // The tag is a fixed prefix followed directly by the city, with no separator.
            StringBuffer sb = new StringBuffer().append("一席").append(bean.getCity());
            holder.setText(R.id.tvTitle, bean.getTitle())
                    .setText(R.id.tvPos, bean.getAddress()).setText(R.id.tvDate, bean.getCreated()).setText(R.id.tvTag,sb.toString());

            if (mListener != null) {
                // Cards listen on viewGParent, while the more tile listens on viewMore.
                holder.setOnClickListener(R.id.viewGParent, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.action(position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the last item, which is shown as the more tile.
        return mData.size();
    }


    /**
     * Returns null for an empty list, otherwise indexes directly, so a bad position throws.
     */
    public SceneBean getItemData(int position) {
        if (mData != null && !mData.isEmpty()) {
            return mData.get(position);
        }
        return null;
    }
}
