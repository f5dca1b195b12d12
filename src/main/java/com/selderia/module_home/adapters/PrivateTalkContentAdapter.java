/*
 * Shows the messages of one private conversation as chat bubbles, with the other party's messages
 * on the left and the current user's on the right. The adapter keeps a reversed copy of the
 * caller's list, and all positions, binding and click lookups use that copy. While binding, each
 * item is compared with the row before it in display order: the first row gets a fixed notice plus
 * its day, and later rows show a day separator only when the day text changes. Tapping a row is
 * forwarded to the OnChoiceListener, tapping an avatar opens the sender's page, and long-pressing
 * a bubble opens a copy popup. The popup puts the text on the clipboard and briefly recolors the
 * bubble.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.popupwindow.easypopup.EasyPopup;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_api.res_data.ApiPrivateTalkContentEntity;
import com.jalromex.module_base.base_util.ClipboardUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;

import java.util.ArrayList;
import java.util.List;

public class PrivateTalkContentAdapter extends RecyclerView.Adapter<PrivateTalkContentAdapter.ViewHolder> {

    private static final int DEFAULT_SELECTION_LEN = 5;
    private int mTouchX;
    private int mTouchY;
    /**
     * Display list, rebuilt in reverse order from arrayListIn by the constructor and resetData;
     * every position in this adapter indexes this list. Example: input [A, B, C] is shown as C, B,
     * A.
     */
    private List<ApiPrivateTalkContentEntity.ItemsBean> arrayList = new ArrayList<>();
    /**
     * Kept by reference and read only while the display list is rebuilt.
     */
    private List<ApiPrivateTalkContentEntity.ItemsBean> arrayListIn;
    private OnChoiceListener mListener;

    public PrivateTalkContentAdapter(List<ApiPrivateTalkContentEntity.ItemsBean> list, OnChoiceListener listener) {
        this.arrayListIn = list;
        mListener = listener;

        // Walks from the last index down to 0 so the input's last element becomes row 0.
        for (int i = arrayListIn.size() - 1; i >= 0; i--) {
            arrayList.add(arrayListIn.get(i));
        }
    }

    /**
     * Clears and refills the same display list object, then rebinds all rows; later edits to the
     * caller's list are not shown until the next resetData, because the display list is a separate
     * list.
     */
    public void resetData(List<ApiPrivateTalkContentEntity.ItemsBean> datas) {
        this.arrayListIn = datas;

        arrayList.clear();
        for (int i = arrayListIn.size() - 1; i >= 0; i--) {
            arrayList.add(arrayListIn.get(i));
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_private_talk_content, parent, false);

        final ViewHolder holder = new ViewHolder(view);
        // Row taps resolve the item from the reversed list, so the listener gets exactly the
        // message shown in that row.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiPrivateTalkContentEntity.ItemsBean itemEntity = arrayList.get(position);
                    if (mListener != null) {
                        mListener.choiceItem(itemEntity);
                    }
                }
            }
        });

        // Both avatars open the page of the message's sender (getUser_id), whichever side the
        // bubble is drawn on.
        holder.ivLogoLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    RouterUtil.launchMyPage(arrayList.get(position).getUser_id());
                }
            }
        });

        holder.ivLogoRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    RouterUtil.launchMyPage(arrayList.get(position).getUser_id());
                }
            }
        });

        // Long-pressing the left bubble offers a copy action for that message's text.
        holder.tvTitleLeft.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    // The item is read at press time, so the copy action uses the pressed message
                    // even if the list changes while the popup is open.
                    ApiPrivateTalkContentEntity.ItemsBean itemEntity = arrayList.get(position);

                    // A new popup is built from layout_menu_copy on every long press.
                    final EasyPopup mCirclePop = new EasyPopup(view.getContext())
                            .setContentView(R.layout.layout_menu_copy)
                            .setFocusAndOutsideEnable(true)
                            .createPopup();

                    TextView tvCopy = mCirclePop.getView(R.id.tv_copy);
                    tvCopy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The popup is dismissed first; then the content is copied, a toast
                            // confirms it, and the bubble text is highlighted.
                            mCirclePop.dismiss();

                            ClipboardUtils.copyText(itemEntity.getContent(), view.getContext());
                            YixiToastUtils.toast(view.getContext(), "复制成功", 0, false);

                            // Text turns colorAccent and is set back to text_color33 after 1000
                            // ms; the delayed reset targets this holder's text view, not the
                            // message.
                            holder.tvTitleLeft.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    holder.tvTitleLeft.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_color33));
                                }
                            }, 1000);
                        }
                    });

                    mCirclePop.showAtAnchorView(holder.tvTitleLeft, 1, 0, 0, -20);
                }
                // Returning false reports the long click as not consumed.
                return false;
            }
        });

        // Same copy flow as the left bubble, applied to the right bubble and its text view.
        holder.tvTitleRight.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiPrivateTalkContentEntity.ItemsBean itemEntity = arrayList.get(position);

                    final EasyPopup mCirclePop = new EasyPopup(view.getContext())
                            .setContentView(R.layout.layout_menu_copy)
                            .setFocusAndOutsideEnable(true)
                            .createPopup();

                    TextView tvCopy = mCirclePop.getView(R.id.tv_copy);
                    tvCopy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mCirclePop.dismiss();

                            ClipboardUtils.copyText(itemEntity.getContent(), view.getContext());
                            YixiToastUtils.toast(view.getContext(), "复制成功", 0, false);

                            holder.tvTitleRight.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    holder.tvTitleRight.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_color33));
                                }
                            }, 1000);
                        }
                    });

                    mCirclePop.showAtAnchorView(holder.tvTitleRight, 1, 0, 0, -20);
                }
                return false;
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Pairs the current item with the one above it in display order so setContent can decide
        // on the date line.
        ApiPrivateTalkContentEntity.ItemsBean curDto = arrayList.get(position);

        // Row 0 has no predecessor; passing null makes the holder show the notice header instead
        // of comparing days.
        if (position == 0) {
            // 第一项,无前一项
            holder.setContent(curDto, null);
        } else {
            ApiPrivateTalkContentEntity.ItemsBean preDto = arrayList.get(position - 1);
            holder.setContent(curDto, preDto);
        }

        // Set in both directions because a reused holder may have shown the top spacer for row 0.
        holder.viewSpacingTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * The single item layout holds a centre text line plus a left and a right bubble; each bind
     * shows at most one bubble and hides the other.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        View viewSpacingTop;
        View viewSpacingBottom;
        TextView tvTitleMid;

        ConstraintLayout clFrameRight;
        TextView tvTitleRight;
        ImageView ivLogoRight;
        ImageView ivHeaderVRight;

        LinearLayoutCompat llFrameLeft;
        ImageView ivLogoLeft;
        ImageView ivHeaderVLeft;
        TextView tvTitleLeft;

        public ViewHolder(View v) {
            super(v);
            view = v;

            viewSpacingTop = (View) view.findViewById(R.id.viewSpacingTop);
            viewSpacingBottom = (View) view.findViewById(R.id.viewSpacingBottom);

            tvTitleMid = (TextView) view.findViewById(R.id.tvTitleMid);

            clFrameRight = (ConstraintLayout) view.findViewById(R.id.clFrameRight);
            tvTitleRight = (TextView) view.findViewById(R.id.tvTitleRight);
            ivLogoRight = (ImageView) view.findViewById(R.id.ivLogoRight);
            ivHeaderVRight = (ImageView) view.findViewById(R.id.ivHeaderVRight);

            llFrameLeft = (LinearLayoutCompat) view.findViewById(R.id.llFrameLeft);
            ivLogoLeft = (ImageView) view.findViewById(R.id.ivLogoLeft);
            ivHeaderVLeft = (ImageView) view.findViewById(R.id.ivHeaderVLeft);
            tvTitleLeft = (TextView) view.findViewById(R.id.tvTitleLeft);
        }

        /**
         * Messages whose user id equals C.getUserid() go on the right, all others on the left.
         */
        public void setContent(ApiPrivateTalkContentEntity.ItemsBean curDto, ApiPrivateTalkContentEntity.ItemsBean preDto) {
            if (curDto.getUser_id() == C.getUserid()) {
                // 自己发的
                showRightContent(curDto, preDto);
            } else {
                // 其它人发的
                showLeftContent(curDto, preDto);
            }
        }

        public void showLeftContent(ApiPrivateTalkContentEntity.ItemsBean curDto, ApiPrivateTalkContentEntity.ItemsBean preDto) {
            // A null item leaves the holder's views as they were from its previous bind.
            if (curDto == null) {
                return;
            }

            // The first row shows the fixed notice, a blank line, then the message's day.
            if (preDto == null) {
                // 第一项,无前一项
                String showStr = "对方回复你之前只能发两条消息" + "\n\n" + curDto.getDay();
                showMidText(showStr);
            } else {
                // 非第一项,与前一项比较日期
                String curDay = curDto.getDay();
                String preDay = preDto.getDay();

                // compareTo returns 0 only for identical strings, so the separator appears
                // whenever the day text differs from the previous row's. Example: previous day X
                // and current day X hides it; current day Y shows "Y".
                if (curDay.compareTo(preDay) == 0) {
                    // 与前面发消息的日期一致，不显示
                    tvTitleMid.setVisibility(View.GONE);
                } else {
                    showMidText(curDay);
                }
            }

            // The opposite bubble is hidden first so a holder reused from the other sender never
            // shows both sides.
            clFrameRight.setVisibility(View.GONE);
            // An empty content string hides the bubble but keeps the notice or date line already
            // set above.
            if (!StringUtils.isEmpty(curDto.getContent())) {
                llFrameLeft.setVisibility(View.VISIBLE);
                setLeftImageView(curDto.getAvatar(), curDto);
                tvTitleLeft.setText(curDto.getContent());
            } else {
                llFrameLeft.setVisibility(View.GONE);
            }
        }

        public void showRightContent(ApiPrivateTalkContentEntity.ItemsBean curDto, ApiPrivateTalkContentEntity.ItemsBean preDto) {
            if (curDto == null) {
                return;
            }

            // Unlike the left side, the day is appended only when getCreated() is non-null;
            // otherwise the notice is shown alone.
            if (preDto == null) {
                // 第一项,无前一项
                String showStr = "对方回复你之前只能发两条消息";
                if (curDto.getCreated() != null) {
                    showStr = showStr + "\n\n" + curDto.getDay();
                }
                showMidText(showStr);
            } else {
                // 非第一项,与前一项比较日期
                String curDay = curDto.getDay();
                String preDay = preDto.getDay();

                if (curDay.compareTo(preDay) == 0) {
                    // 与前面发消息的日期一致，不显示
                    tvTitleMid.setVisibility(View.GONE);
                } else {
                    showMidText(curDay);
                }
            }

            // Mirrors showLeftContent: hides the left bubble and shows the right one only for
            // non-empty content.
            llFrameLeft.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(curDto.getContent())) {
                clFrameRight.setVisibility(View.VISIBLE);
                setRightImageView(curDto.getAvatar(), curDto);
                tvTitleRight.setText(curDto.getContent());
            } else {
                clFrameRight.setVisibility(View.GONE);
            }
        }

        /**
         * Visibility is set every time because a reused holder may have the line GONE from a
         * same-day row.
         */
        public void showMidText(String text) {
            tvTitleMid.setVisibility(View.VISIBLE);
            tvTitleMid.setText(text);
        }

        /**
         * A blank URL loads the default avatar; the title badge is only updated on the branch with
         * a URL.
         */
        public void setLeftImageView(String url, ApiPrivateTalkContentEntity.ItemsBean dto) {
            if (StringUtils.isSpace(url)) {
                GlideUtil.getInstance().loadRoundImage(ivLogoLeft, view.getResources().getDrawable(R.mipmap.icon_header_wn), SizeUtils.dp2px(40f));
            } else {
                GlideUtil.getInstance().loadRoundImage(ivLogoLeft, url, SizeUtils.dp2px(40f));
                showHeaderVLeft(dto.getAccount_type());
            }
        }

        /**
         * Same as setLeftImageView for the right avatar and its badge.
         */
        public void setRightImageView(String url, ApiPrivateTalkContentEntity.ItemsBean dto) {
            if (StringUtils.isSpace(url)) {
                GlideUtil.getInstance().loadRoundImage(ivLogoRight, view.getResources().getDrawable(R.mipmap.icon_header_wn), SizeUtils.dp2px(40f));
            } else {
                GlideUtil.getInstance().loadRoundImage(ivLogoRight, url, SizeUtils.dp2px(40f));
                showHeaderVRight(dto.getAccount_type());
            }
        }

        /**
         * Same mapping as showHeaderVLeft, applied to the right-side badge.
         */
        void showHeaderVRight(int account_type) { // 用户头衔标签，2、3 显示对应角标，其余隐藏
            if (account_type == 2) {
                ivHeaderVRight.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_tag_v));
                ivHeaderVRight.setVisibility(View.VISIBLE);
            } else if (account_type == 3) {
                ivHeaderVRight.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_speaker_v));
                ivHeaderVRight.setVisibility(View.VISIBLE);
            } else {
                ivHeaderVRight.setVisibility(View.GONE);
            }
        }

        void showHeaderVLeft(int account_type) { // 用户头衔标签，2、3 显示对应角标，其余隐藏
            if (account_type == 2) {
                ivHeaderVLeft.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_tag_v));
                ivHeaderVLeft.setVisibility(View.VISIBLE);
            } else if (account_type == 3) {
                ivHeaderVLeft.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_speaker_v));
                ivHeaderVLeft.setVisibility(View.VISIBLE);
            } else {
                ivHeaderVLeft.setVisibility(View.GONE);
            }
        }

    }

    /**
     * choiceItem receives the message shown in the tapped row; the listener may be null.
     */
    public interface OnChoiceListener {
        void choiceItem(ApiPrivateTalkContentEntity.ItemsBean itemEntity);

        void onUMengEvent(String str);
    }
}
