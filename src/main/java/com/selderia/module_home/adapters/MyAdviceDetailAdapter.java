/*
 * Shows the entries of a feedback thread as a list. Each row has an avatar, a nickname, a date,
 * the content text and a horizontal strip of attached images, which a nested AdvicePictureAdapter
 * fills. The adapter keeps the caller's list by reference. resetData swaps that list and redraws
 * every row. onBindViewHolder sets the text itself and hands the image work to two ViewHolder
 * helpers.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_api.res_data.ApiFeedbackDetailEntity;
import com.jalromex.module_base.base_util.GlideUtil;

import java.util.List;

public class MyAdviceDetailAdapter extends RecyclerView.Adapter< MyAdviceDetailAdapter.ViewHolder> {

    private static String TAG = "yixiAndroid:MyAdviceDetailAdapter:";
    /**
     * Kept by reference and not copied. getItemCount and onBindViewHolder read it directly, so a
     * null list throws a NullPointerException on first use.
     */
    private List<ApiFeedbackDetailEntity.ItemsBean> arrayList;

    private OnEventListener mOnEventListener = null;
    public void setOnEventListener(OnEventListener mListener){
        mOnEventListener=mListener;
    }
    public interface OnEventListener {
    }

    public MyAdviceDetailAdapter(List<ApiFeedbackDetailEntity.ItemsBean> entity) {
        arrayList = entity;
    }

    /**
     * Redraws every visible row through notifyDataSetChanged, with no diffing, so even an
     * unchanged list rebinds everything.
     */
    public void resetData(List<ApiFeedbackDetailEntity.ItemsBean> entity) {
        arrayList = entity;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyAdviceDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_advice_detail,parent,false);
        MyAdviceDetailAdapter.ViewHolder holdVar = new MyAdviceDetailAdapter.ViewHolder(view);

        return holdVar;
    }

    @Override
    public void onBindViewHolder(@NonNull MyAdviceDetailAdapter.ViewHolder holder, int position) {
        // RecyclerView only passes positions below getItemCount, so this get stays in range for
        // the current list.
        ApiFeedbackDetailEntity.ItemsBean itemsBean = arrayList.get(position);

        holder.showImage(itemsBean.getAvatar_url());
        holder.tvNickName.setText(itemsBean.getNickname());
        holder.tvDate.setText(itemsBean.getCreated());
        holder.tvContent.setText(itemsBean.getContent());
        holder.showImageList(itemsBean.getImg_list());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView ivLogo;
        TextView tvNickName;
        TextView tvDate;
        TextView tvContent;
        RecyclerView rvContent;


        public ViewHolder(View view) {
            super(view);

            this.view = view;
            ivLogo = view.findViewById(R.id.ivLogo);
            tvNickName = this.view.findViewById(R.id.tvNickName);
            tvDate = this.view.findViewById(R.id.tvDate);
            tvContent = this.view.findViewById(R.id.tvContent);
            rvContent = this.view.findViewById(R.id.rvContent);
        }

        //设置图片
        public void showImage(String strUrl) {

            // Both branches set an image, so a recycled holder never keeps the previous row's
            // avatar. A blank URL gets the default user icon, and any other URL is loaded with a
            // circular crop.
            if (StringUtils.isSpace(strUrl)) {
                ivLogo.setImageDrawable(view.getContext().getDrawable(R.mipmap.icon_user_default));
            } else {
                GlideUtil.getInstance().loadCircleImage(ivLogo, strUrl);
            }
        }

        public void showImageList(List<String> imgList){

            // A null or empty list hides the strip with GONE, so a recycled row does not show the
            // previous entry's pictures. A non-empty list gets a fresh horizontal layout manager
            // and adapter on every bind.
            if(imgList!=null&&imgList.size()!=0){
                rvContent.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvContent.setLayoutManager(layoutManager);

                AdvicePictureAdapter adapter = new AdvicePictureAdapter(imgList);
                rvContent.setAdapter(adapter);
            }else{
                rvContent.setVisibility(View.GONE);
            }
        }
    }
}
