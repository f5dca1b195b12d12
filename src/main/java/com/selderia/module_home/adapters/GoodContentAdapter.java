/*
 * Shows member program items as rows with a title, speaker name and rounded cover, plus spacer
 * views that differ for the first and last row. Each holder gets one click listener in
 * onCreateViewHolder, and it looks up the item from the holder's position at click time. A
 * logged-out user is sent to login. Otherwise the optional choice listener gets the position, and
 * the item's video_type decides which screen opens with its video_id. The caller's list is kept by
 * reference and read on every bind, count and click, so any change to it needs a matching notify
 * call.
 */
package com.selderia.module_home.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.jalromex.module_base.base_api.res_data.ApiMemberJoinEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.constant.C;

import java.util.List;

public class GoodContentAdapter extends RecyclerView.Adapter<GoodContentAdapter.ViewHolder> {

    /**
     * Assigned, not copied, from the constructor. Every method indexes into it directly, so it has
     * to match what the RecyclerView was last notified about.
     */
    private List<ApiMemberJoinEntity.MemberProgramItemsBean> arrayList;

    public GoodContentAdapter(List<ApiMemberJoinEntity.MemberProgramItemsBean> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_good_content, parent, false);

        ViewHolder holder = new ViewHolder(view);

        // Attached once per holder rather than on each bind. The position is read when the click
        // happens, so a recycled holder acts on whichever row it currently shows.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // getAdapterPosition gives -1 while the row is being removed or laid out, and the
                // list may have shrunk since binding. The range check turns such clicks into
                // no-ops instead of an IndexOutOfBoundsException.
                if (position >= 0 && position < arrayList.size()) {
                    if (!C.isLogin()) {
                        // A logged-out click stops here, so neither the listener nor any screen
                        // launch runs.
                        RouterUtil.launchOnePhoneLogin();
                    } else {
                        // The listener is optional and is told before navigation starts.
                        if (mChoiceItemListener != null) {
                            mChoiceItemListener.choiceItem(position);
                        }

                        ApiMemberJoinEntity.MemberProgramItemsBean entity = arrayList.get(position);
                        // Routing by video_type. 17 goes to launchWanxiangHome. 12 and 2 both open
                        // the player as type 2. Any other value passes through unchanged, for
                        // example type 5 with video_id 88 calls launchPlayerHome(5, 88).
                        if (entity.getVideo_type() == 17) {
                            RouterUtil.launchWanxiangHome(entity.getVideo_id());
                        } else if (entity.getVideo_type() == 12 || entity.getVideo_type() == 2) {
                            YixiPlayerUtils.launchPlayerHome(2, entity.getVideo_id());
                        } else {
                            YixiPlayerUtils.launchPlayerHome(entity.getVideo_type(), entity.getVideo_id());
                        }

                    }
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ApiMemberJoinEntity.MemberProgramItemsBean entity = arrayList.get(position);

        holder.showContent(entity);

        // 头尾，首层间距不一样
        holder.viewSpacingStart.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // All three spacers are set on every bind because holders are recycled. With three items,
        // row 0 shows the start and mid spacers, row 1 only mid, and row 2 only end. A single item
        // shows start and end but no mid.
        holder.viewSpacingMid.setVisibility((position == arrayList.size() - 1) ? View.GONE : View.VISIBLE);
        holder.viewSpacingEnd.setVisibility((position == arrayList.size() - 1) ? View.VISIBLE : View.GONE);

        if (position == 0) {
            // Logs the whole item only when row 0 is bound, each time it is bound.
            Log.i("yixiAndroid:", "onBindViewHolder -> " + position + ":" + entity.toString());
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        View view;

        View viewSpacingStart,viewSpacingMid,viewSpacingEnd;
        ImageView ivLogo;
        ImageView ivTagMemberFree,ivTagMemberSee;
        TextView tvTitle,tvSubTitle;

        public ViewHolder(View itemView) {
            super(itemView);

            this.view = itemView;

            viewSpacingStart = view.findViewById(R.id.viewSpacingStart);
            viewSpacingMid = view.findViewById(R.id.viewSpacingMid);
            viewSpacingEnd = view.findViewById(R.id.viewSpacingEnd);

            ivLogo = view.findViewById(R.id.ivLogo);
            ivTagMemberFree = view.findViewById(R.id.ivTagMemberFree);
            ivTagMemberSee = view.findViewById(R.id.ivTagMemberSee);

            tvTitle = view.findViewById(R.id.tvTitle);
            tvSubTitle = view.findViewById(R.id.tvSubTitle);

        }

        /**
         * A null, empty or whitespace-only URL falls back to a bundled placeholder drawable.
         * Otherwise Glide loads the cover with 4dp corners, converted to pixels.
         */
        public void setImageView(String picUrl) {
            if (StringUtils.isSpace(picUrl)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            } else {
                GlideUtil.getInstance().loadRoundImage(ivLogo, picUrl, SizeUtils.dp2px(4));
            }
        }

        public void showTag(boolean isFree) {
            ivTagMemberFree.setVisibility(View.GONE);
            ivTagMemberSee.setVisibility(View.GONE);
        }

        /**
         * A null item returns before any view is touched, so a recycled holder keeps showing its
         * previous row's text and image.
         */
        public void showContent(ApiMemberJoinEntity.MemberProgramItemsBean entity) {
            if (entity == null) {
                return;
            }

            tvTitle.setText(entity.getTitle());
            tvSubTitle.setText(entity.getSpeaker_name());

            setImageView(entity.getCover());
        }

    }


    /**
     * Optional. While it is null, clicks still navigate but no one is told the position.
     */
    private OnChoiceItemListener mChoiceItemListener;
    public void setOnChoiceItemListenter(OnChoiceItemListener listener) {
        mChoiceItemListener = listener;
    }

    public interface OnChoiceItemListener {
        void choiceItem(int position);
    }



}
