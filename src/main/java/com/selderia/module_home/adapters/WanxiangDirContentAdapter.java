/*
 * Shows a list of WanxiangDirItemEntity rows as numbered episodes in a RecyclerView and passes
 * taps on to an OnChoiceListener. The adapter holds the current list, which resetData replaces as
 * a whole, and each ViewHolder binds one entity through its helpers: tag, episode-numbered title,
 * cover, subtitle, sub-tags and an empty-state frame. Click handling is attached once per holder
 * in onCreateViewHolder and looks up the entity by the holder's position at tap time, so it
 * follows later list changes. An entity whose offline sub-tag is not blank is not passed on; a
 * toast is shown instead.
 */
package com.selderia.module_home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.bean.WanxiangDirItemEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;

import java.util.List;

public class WanxiangDirContentAdapter extends RecyclerView.Adapter<WanxiangDirContentAdapter.ViewHolder> {
	private String TAG = "yixiAndroid:WanxiangDirContentAdapter";
	private Context mContext;
	/**
	 * Backing list used by binding, item count and the click handler alike; it is stored by
	 * reference and swapped whole by resetData.
	 */
	private List<WanxiangDirItemEntity> arrayList;

	private WanxiangDirContentAdapter.OnChoiceListener mListener;

	public WanxiangDirContentAdapter(Context context, List<WanxiangDirItemEntity> arrayList,
								   WanxiangDirContentAdapter.OnChoiceListener listener) {
		this.mContext   = context;
		this.arrayList  = arrayList;
		this.mListener  = listener;
	}

	/**
	 * Replaces the list and rebinds every row; click handlers read this field when tapped, so they
	 * see the new list at once.
	 */
	public void resetData(List<WanxiangDirItemEntity> arrayList) {
		this.arrayList = arrayList;
		notifyDataSetChanged();
	}

	@NonNull
	@Override
	public WanxiangDirContentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_wanxiang_dir, parent, false);
		WanxiangDirContentAdapter.ViewHolder holder = new WanxiangDirContentAdapter.ViewHolder(view);
		holder.llFrame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Read at click time rather than captured at bind time, so a recycled holder
				// reports its current row; the range check drops NO_POSITION (-1) and indexes past
				// a list that has since shrunk.
				int position = holder.getAdapterPosition();
				if (position >= 0 && position < arrayList.size()) {
					WanxiangDirItemEntity entity = arrayList.get(position);
					// With no listener a tap does nothing at all, not even the toast for offline
					// items.
					if (mListener != null) {
						// offline items are not playable yet
						if (!StringUtils.isSpace(entity.getSubTagOffline()) ) {
							YixiToastUtils.toast(mContext,"该课程更新中，晚点再来看看吧", 0, false);
						}else {
							// Sends the constant 7 as the from-argument along with the entity id.
							mListener.choiceItem(7,entity.getId());
						}
					}
				}
			}
		});
		return holder;
	}

	@Override
	public void onBindViewHolder(@NonNull WanxiangDirContentAdapter.ViewHolder holder, int position) {
		WanxiangDirItemEntity entity = this.arrayList.get(position);

		holder.showTag(entity.getTag());

		holder.setTitle(entity);

		holder.setImageView(entity.getImgUrl());

		// Top spacer only on the first row, end spacer only on the last, so a one-item list shows
		// both; both are set on every bind because holders are reused.
		holder.viewSpacingTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		holder.viewSpaceEnd.setVisibility(position == this.arrayList.size() - 1 ? View.VISIBLE : View.GONE);

		holder.showSubTag(entity);
		holder.showSubTitle(entity);
		holder.llFrameEmpty.setVisibility(entity.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public int getItemCount() {
		return arrayList.size();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		View view;

		LinearLayout llFrame;
		LinearLayoutCompat llFrameEmpty;

		View viewSpacingTop;
		View viewSpacingBottom;
		View viewSpaceEnd;

		ImageView ivLogo;
		ImageView ivFreeSee;

		TextView tvTag;
		TextView tvTitle;
		TextView tvSubTitle;
		TextView tvSubTagLast;
		TextView tvSubTagOffline;

		public ViewHolder(@NonNull View view) {
			super(view);
			this.view = view;

			this.llFrame            = this.view.findViewById(R.id.llFrame);
			this.llFrameEmpty       = this.view.findViewById(R.id.llFrameEmpty);

			this.viewSpacingTop     = this.view.findViewById(R.id.viewSpacingTop);
			this.viewSpacingBottom  = this.view.findViewById(R.id.viewSpacingBottom);
			this.viewSpaceEnd       = this.view.findViewById(R.id.viewSpaceEnd);

			this.ivLogo             = this.view.findViewById(R.id.ivLogo);
			this.ivFreeSee          = this.view.findViewById(R.id.ivFreeSee);
			this.tvTag              = this.view.findViewById(R.id.tvTag);
			this.tvTitle            = this.view.findViewById(R.id.tvTitle);
			this.tvSubTitle         = this.view.findViewById(R.id.tvSubTitle);
			this.tvSubTagLast       = this.view.findViewById(R.id.tvSubTagLast);
			this.tvSubTagOffline    = this.view.findViewById(R.id.tvSubTagOffline);
		}

		public void showSubTitle(WanxiangDirItemEntity entity) {
			if (StringUtils.isSpace(entity.getSubTitle())) {
				this.tvSubTitle.setVisibility(View.GONE);
			}else {
				this.tvSubTitle.setVisibility(View.VISIBLE);
				this.tvSubTitle.setText(entity.getSubTitle());

				// Same blank checks as showSubTag, so the subtitle gets two lines exactly when
				// neither sub-tag view is shown, and one line otherwise.
				if (StringUtils.isSpace(entity.getSubTag()) && StringUtils.isSpace(entity.getSubTagOffline())) {
					this.tvSubTitle.setMaxLines(2);
				}else {
					this.tvSubTitle.setMaxLines(1);
				}
			}
		}

		public void showTag(String tag) {
			if (StringUtils.isSpace(tag)) {
				this.tvTag.setVisibility(View.GONE);
			}else {
				this.tvTag.setVisibility(View.VISIBLE);
				this.tvTag.setText(tag);
			}
		}

		/**
		 * Each sub-tag view appears only when its text is not blank; the offline text shown here
		 * is the same value that blocks taps in onCreateViewHolder.
		 */
		public void showSubTag(WanxiangDirItemEntity entity) {
			if (StringUtils.isSpace(entity.getSubTag())) {
				this.tvSubTagLast.setVisibility(View.GONE);
			}else {
				this.tvSubTagLast.setText(entity.getSubTag());
				this.tvSubTagLast.setVisibility(View.VISIBLE);
			}

			if (StringUtils.isSpace(entity.getSubTagOffline())) {
				this.tvSubTagOffline.setVisibility(View.GONE);
			}else {
				this.tvSubTagOffline.setText(entity.getSubTagOffline());
				this.tvSubTagOffline.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * A blank URL gets a fixed placeholder drawable; otherwise GlideUtil loads the image with
		 * corners rounded by 4 dp converted to pixels.
		 */
		public void setImageView(String url) {
			if (StringUtils.isSpace(url)) {
				this.ivLogo.setImageDrawable(this.view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
			}else {
				GlideUtil.getInstance().loadRoundImage(this.ivLogo, url, SizeUtils.dp2px(4));
			}
		}

		public void setTitle(WanxiangDirItemEntity entity) {

			// Members never see the free badge; for everyone else it follows entity.isFree().
			if (C.isYixiMember()) {
				this.ivFreeSee.setVisibility(View.GONE);
			}else {
				this.ivFreeSee.setVisibility(entity.isFree() ? View.VISIBLE : View.GONE);
			}

			// For episode 3 and title T the text is the formatted prefix holding 3, then a space,
			// then T.
			this.tvTitle.setText(String.format("第%d集 ", entity.getEpisode()) + entity.getTitle());
		}
	}

	public interface OnChoiceListener {
		/**
		 * Receives a from-code and the item id; this adapter always passes 7 as from.
		 */
		void choiceItem(int from, int wanxiangId);
	}
}
