/*
 * Draws a row of progress bars, one per small video in the list, showing how far playback has
 * moved through the sequence. The currently playing entity is kept in smallVideoEntity. Bars
 * before it in the list are full, its own bar shows its play position, and bars after it are
 * empty. updateProgress copies timing from a playback update into that stored entity and rebinds
 * every bar. Videos are matched by id throughout, not by object identity.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selderia.module_home.R;
import com.selderia.module_home.widget.CustomProgressBar;
import com.jalromex.module_base.base_api.res_data.SmallVideoEntity;
import com.jalromex.module_base.base_util.SizeUtils;

import java.util.List;

public class YixiDouyinSmallVideoProgressAdapter extends RecyclerView.Adapter<YixiDouyinSmallVideoProgressAdapter.ViewHolder> {

    public List<SmallVideoEntity> arrayList;

    public YixiDouyinSmallVideoProgressAdapter(List<SmallVideoEntity> arrayList) {
        this.arrayList = arrayList;

    }

    /**
     * Must be set through setSmallVideoEntity before any bind or updateProgress call, since both
     * dereference it.
     */
    public SmallVideoEntity smallVideoEntity;

    public void setSmallVideoEntity(SmallVideoEntity smallVideoEntity) {
        this.smallVideoEntity = smallVideoEntity;
    }


    public void updateProgress(SmallVideoEntity smallVideoEntity, int playPos) {
        if (smallVideoEntity==null){
            return;
        }
        // Updates for any video other than the stored current one are dropped.
        if (smallVideoEntity.getId()!=this.smallVideoEntity.getId()){
            return;
        }
        this.smallVideoEntity.currentTime=smallVideoEntity.currentTime;
        this.smallVideoEntity.seconds=smallVideoEntity.seconds;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_smallvideo_progress, parent, false);
        ViewHolder holder = new ViewHolder(view);

        // 按条目数平分屏幕宽度
        int items = arrayList.size();
        // Width per bar is the screen width minus 40dp, split evenly, then minus 4dp. For example,
        // 1080px wide at density 3 with 4 videos gives (1080 − 120) / 4 = 240, so each bar is
        // 228px. An empty list skips sizing.
        if (items>0){
           int width= (SizeUtils.getPhoneWidthPixels(view.getContext()) - SizeUtils.dp2px(40))/items;
            int progressWidth=width-SizeUtils.dp2px(4);
            holder.initProgressBar(progressWidth);
        }

        return holder;


    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        View view = holder.view;
        int itemIndex = getIndex(arrayList.get(position));
        int currentIndex = getIndex(smallVideoEntity);
        int progress = 0;
        // If the current video is not in the list, its index is -1, so every bar gets 0.
        if (itemIndex>currentIndex){
            progress=0;
        }else if(itemIndex==currentIndex){
            progress= smallVideoEntity.getPlayPos();
        }else{
            progress=100;
        }
        holder.setProgressBar(progress);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Linear scan returning the first index whose id matches, or -1.
     */
    private int getIndex(SmallVideoEntity smallVideoEntity) {
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getId()==smallVideoEntity.getId()) {
                return i;
            }
        }
        return -1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        CustomProgressBar progressBar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            progressBar = (CustomProgressBar) view.findViewById(R.id.progress_bar);
        }

        public void initProgressBar(int progressWidth) {
            if (progressBar != null) {
                // The cast requires the bar's parent in the item layout to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
                layoutParams.width=progressWidth;
                progressBar.setLayoutParams(layoutParams);
            }
        }

        public void setProgressBar(int progressWidth) {
            if (progressBar != null) {
                progressBar.setProgress(progressWidth);
            }
        }

    }

}
