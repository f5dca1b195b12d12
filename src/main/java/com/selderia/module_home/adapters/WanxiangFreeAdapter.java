/*
 * Shows free items from ApiWanxiangListEntity in a RecyclerView, binding title, intro, tag and
 * cover into each row. The list is held by reference and replaced whole through refreshContent. A
 * tap first reports a fixed event name through the optional OnChoiceItemListener, then routes by
 * item type: type 1 opens the wanxiang home screen for the item id and type 3 starts the player
 * with that id. Any other type only produces the event.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.jalromex.module_base.base_api.res_data.ApiWanxiangListEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.widget.shadow.UpRoundImageView;

import java.util.List;

public class WanxiangFreeAdapter extends RecyclerView.Adapter<WanxiangFreeAdapter.ViewHolder> {
	private List<ApiWanxiangListEntity.FreeItemsBean> arrayList;

	/**
	 * Optional and set after construction through setChoiceItemListener; taps still navigate when
	 * it is null.
	 */
	private WanxiangFreeAdapter.OnChoiceItemListener mChoiceItemListener;

	public void setChoiceItemListener(WanxiangFreeAdapter.OnChoiceItemListener mChoiceItemListener) {
		this.mChoiceItemListener = mChoiceItemListener;
	}

	public WanxiangFreeAdapter(List<ApiWanxiangListEntity.FreeItemsBean> arrayList) {
		this.arrayList = arrayList;
	}

	public void refreshContent(List<ApiWanxiangListEntity.FreeItemsBean> arrayList) {
		this.arrayList = arrayList;
		notifyDataSetChanged();
	}

	@NonNull
	@Override
	public WanxiangFreeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_wanxiang_free, parent, false);
		WanxiangFreeAdapter.ViewHolder holder = new WanxiangFreeAdapter.ViewHolder(view);
		holder.view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Position is read at tap time so recycled holders resolve to their current item;
				// -1 or an index past a shrunk list is ignored.
				int position = holder.getAdapterPosition();
				if (position >= 0 && position < arrayList.size()) {

					if (mChoiceItemListener != null) {
						// Sent before the type check, so it fires for every tap in range,
						// including items of a type that opens nothing.
						mChoiceItemListener.onUMengEvent("v_5_0_4_event_wanxiang_home_free_item_click");
					}

					ApiWanxiangListEntity.FreeItemsBean itemsBean = arrayList.get(position);
					// Two separate checks against distinct values, so a given item triggers at
					// most one launch.
					if (itemsBean.getType() == 1) {
						RouterUtil.launchWanxiangHome(itemsBean.getId());
					}

					if (itemsBean.getType() == 3) {
						// Starts the player with the same 7 that WanxiangDirContentAdapter sends
						// as its from-code, the item id, zeros and two false flags.
						YixiPlayerUtils.launchPlayerHome(7, itemsBean.getId(), 0, 0, 0, false, false);
					}
				}
			}
		});
		return holder;
	}

	@Override
	public void onBindViewHolder(@NonNull WanxiangFreeAdapter.ViewHolder holder, int position) {
		ApiWanxiangListEntity.FreeItemsBean entity = this.arrayList.get(position);
		holder.tvTitle.setText(entity.getTitle());
		holder.tvSubTitle.setText(entity.getIntro());
		holder.tvTag.setText(entity.getTag());

		// End spacer shows only on the last row; it is reset on every bind because holders are
		// reused.
		holder.viewSpacingEnd.setVisibility(position == this.arrayList.size() - 1 ? View.VISIBLE : View.GONE);

		holder.setImageView(entity.getCover());
	}

	@Override
	public int getItemCount() {
		return arrayList.size();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		View view;

		View viewSpacingStart;
		View viewSpacingEnd;

		UpRoundImageView ivLogo;

		TextView tvTitle;
		TextView tvSubTitle;
		TextView tvTag;

		public ViewHolder(@NonNull View view) {
			super(view);
			this.view = view;

			this.viewSpacingStart   = this.view.findViewById(R.id.viewSpacingStart);
			this.viewSpacingEnd     = this.view.findViewById(R.id.viewSpacingEnd);

			this.ivLogo             = this.view.findViewById(R.id.ivLogo);

			this.tvTitle            = this.view.findViewById(R.id.tvTitle);
			this.tvSubTitle         = this.view.findViewById(R.id.tvSubTitle);
			this.tvTag              = this.view.findViewById(R.id.tvTag);
		}

		public void setImageView(String cover) {
			// Radius is applied before either branch, so the placeholder drawable gets the 8 dp
			// rounding as well as a loaded cover.
			this.ivLogo.setRound(SizeUtils.dp2px(8));

			if (StringUtils.isSpace(cover)) {
				this.ivLogo.setImageDrawable(this.view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
			}else {
				GlideUtil.getInstance().loadImage(this.ivLogo, cover);
			}
		}
	}

	public interface OnChoiceItemListener {
		/**
		 * Receives an analytics event name; this adapter sends one fixed name per valid tap.
		 */
		void onUMengEvent(String mEvent);
	}
}
