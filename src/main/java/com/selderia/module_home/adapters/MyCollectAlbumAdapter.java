/*
 * Lays out the user's collected albums as a grid of cards, two per row normally and four in
 * pad-landscape mode, with each card's width computed from the screen width. In normal mode,
 * tapping a card opens CategoryCollectAc with the album's id and title. In admin mode the card tap
 * is ignored and a checkbox appears. Tapping the checkbox flips the selected flag stored on the
 * entity itself and reports the position to OnChoiceListener. Because selection lives on the
 * entities, rebinding after a scroll or after resetData shows the same checks. resetData replaces
 * the list and the admin flag together, then redraws.
 */
package com.selderia.module_home.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.activity.CategoryCollectAc;
import com.jalromex.module_base.base_api.res_data.ApiCollectAllEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.NoDoubleClickUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.MediumBoldTextView;
import com.jalromex.widget.shadow.ShadowLayout;
import com.jalromex.widget.shadow.UpRoundImageView;

import java.util.List;

public class MyCollectAlbumAdapter extends RecyclerView.Adapter<MyCollectAlbumAdapter.ViewHolder> {

    private static String TAG = "yixiAndroid:AllCollectAdapter";
    private List<ApiCollectAllEntity> arrayList;
    /**
     * Switches the grid between browsing (false) and selection (true). It is read at bind time for
     * checkbox visibility and at click time for the card tap.
     */
    private boolean isAdmin = false;
    private OnChoiceListener mListener;

    /**
     * The listener may be null; the checkbox handler checks it before calling.
     */
    public MyCollectAlbumAdapter(List<ApiCollectAllEntity> arrayList, OnChoiceListener listener) {
        this.arrayList = arrayList;
        this.mListener = listener;
    }

    public void resetData(List<ApiCollectAllEntity> arrayList, boolean isAdmin) {
        this.arrayList = arrayList;
        this.isAdmin = isAdmin;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyCollectAlbumAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_collect_all, parent, false);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int nPhoneWidthPixels = SizeUtils.getPhoneWidthPixels(view.getContext());
        if (C.isPadLandscape(view.getContext())) {
            // The width is computed once per inflated view. In four-column mode, a 2048 px screen
            // at density 2 gives 31 dp = 62 px, so the width is (2048 - 62) / 4 = 496 px, with the
            // remainder dropped by integer division.
            lp.width = (nPhoneWidthPixels - SizeUtils.dp2px(15f * 2 + 1)) / 4;
        } else {
            // Two-column example: on a 1080 px screen at density 3, 31 dp = 93 px, so each card
            // gets (1080 - 93) / 2 = 493 px.
            lp.width = (nPhoneWidthPixels - SizeUtils.dp2px(15f * 2 + 1)) / 2;
        }
        view.setLayoutParams(lp);

        MyCollectAlbumAdapter.ViewHolder holdVar = new MyCollectAlbumAdapter.ViewHolder(view);
        //整体事件
        holdVar.slFrame.setOnClickListener(v -> {
            // In admin mode only the checkbox reacts, so a card tap does nothing.
            if (isAdmin) {
                return;
            }
            // getAdapterPosition returns -1 (NO_POSITION) while an update is pending. The range
            // check also covers a list just swapped by resetData.
            int nPosition = holdVar.getAdapterPosition();
            if (nPosition >= 0 && nPosition < arrayList.size()) {
                ApiCollectAllEntity tempEntity = arrayList.get(nPosition);
                // The entity is read before this check, but the activity starts only when
                // isValidClick returns true.
                if (!NoDoubleClickUtil.isValidClick()) {
                    return;
                }
                Intent mainIntent = new Intent(view.getContext(), CategoryCollectAc.class);
                mainIntent.putExtra("id", tempEntity.getId());
                mainIntent.putExtra("title", tempEntity.getTitle());
                view.getContext().startActivity(mainIntent);
            }
        });
        //选择按钮
        holdVar.ivCheckbox.setOnClickListener(v -> {
            int nPosition = holdVar.getAdapterPosition();
            if (nPosition >= 0 && nPosition < arrayList.size()) {
                ApiCollectAllEntity tempEntity = arrayList.get(nPosition);
                // The flag is flipped on the shared entity object, and the icon is updated
                // directly rather than through notifyItemChanged. onBindViewHolder later reads the
                // same flag, so the state survives recycling.
                boolean isCheck = !tempEntity.isSelected();
                tempEntity.setSelected(isCheck);
                holdVar.setCheckbox(isCheck);
                if (mListener != null) {
                    // The listener receives the position, not the entity, and the flag has already
                    // been toggled by the time it is called.
                    mListener.choiceItem(nPosition);
                }
            }
        });

        return holdVar;
    }

    @Override
    public void onBindViewHolder(@NonNull MyCollectAlbumAdapter.ViewHolder holder, int position) {
        ApiCollectAllEntity tempEntity = arrayList.get(position);

        holder.tvPicTitle.setText(tempEntity.getTitle());
        holder.tvPicSubtitle.setText(tempEntity.getCountContent());
        holder.tvNickname.setText(tempEntity.getNickname());
        holder.tvTitle.setText(tempEntity.getTitlelanguage());
        holder.tvSubTitle.setText(tempEntity.getCollectionsContent());

        holder.setImageView(tempEntity.getVideo_cover());
        holder.setAvatar(tempEntity.getAvatar());

        // The local name aside, this is true in pad-landscape mode, where the grid has four
        // columns.
        boolean isPortrait = C.isPadLandscape(holder.view.getContext());
        if (isPortrait) {
            // Only the first grid row gets the top spacer. Position 3 shows it in four-column mode
            // but hides it in two-column mode, where only positions 0 and 1 do.
            holder.viewSpacingTop.setVisibility(position < 4 ? View.VISIBLE : View.GONE);
        } else {
            holder.viewSpacingTop.setVisibility(position < 2 ? View.VISIBLE : View.GONE);
        }
        // The checkbox is visible only in admin mode, but its icon is still set below, so it is
        // correct whenever the mode switches on.
        holder.ivCheckbox.setVisibility(!isAdmin ? View.GONE : View.VISIBLE);
        holder.setCheckbox(tempEntity.isSelected());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        LinearLayout llFrame;
        ShadowLayout slFrame;
        View viewSpacingTop;
        UpRoundImageView ivLogo;
        ImageView ivAvatar;

        MediumBoldTextView tvPicTitle;
        MediumBoldTextView tvPicSubtitle;
        TextView tvTitle;
        TextView tvSubTitle;
        MediumBoldTextView tvNickname;
        View viewSpacingBottom;
        ImageView ivCheckbox;


        public ViewHolder(View view) {
            super(view);

            this.view = view;
            llFrame = view.findViewById(R.id.llFrame);
            slFrame = view.findViewById(R.id.slFrame);
            viewSpacingTop = this.view.findViewById(R.id.viewSpacingTop);
            viewSpacingBottom = this.view.findViewById(R.id.viewSpacingBottom);
            ivLogo = this.view.findViewById(R.id.ivLogo);
            ivAvatar = this.view.findViewById(R.id.ivAvatar);

            tvPicTitle = this.view.findViewById(R.id.tvPicTitle);
            tvPicSubtitle = this.view.findViewById(R.id.tvPicSubtitle);
            tvTitle = this.view.findViewById(R.id.tvTitle);
            tvSubTitle = this.view.findViewById(R.id.tvSubTitle);
            tvNickname = this.view.findViewById(R.id.tvNickname);
            ivCheckbox = this.view.findViewById(R.id.ivCheckbox);
        }

        //设置图片
        public void setImageView(String strUrl) {
            // A blank cover URL falls back to a placeholder from module_base. Otherwise the image
            // is loaded with 4 dp rounded corners.
            if (StringUtils.isSpace(strUrl)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            } else {
                GlideUtil.getInstance().loadRoundImage(this.ivLogo, strUrl, SizeUtils.dp2px(4f));
            }
        }

        /**
         * An empty URL clears the avatar.
         */
        public void setAvatar(String strUrl) {
            if (StringUtils.isSpace(strUrl)) {
                ivAvatar.setImageDrawable(null);
                return;
            }
            GlideUtil.getInstance().loadCircleImage(ivAvatar, strUrl);
        }

        /**
         * Picks the red icon for selected and the plain icon for unselected. Both branches set an
         * image, so a recycled holder cannot keep a stale check.
         */
        public void setCheckbox(boolean bSelected) {
            if (bSelected) {
                ivCheckbox.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_mysee_checkbox_red));
            } else {
                ivCheckbox.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_mysee_checkbox));
            }

        }
    }


    //选择事件的监听
    public interface OnChoiceListener {
        /**
         * Called after the entity's selected flag has been flipped, with the adapter position of
         * the tapped card.
         */
        void choiceItem(int nPosition);
    }
}
