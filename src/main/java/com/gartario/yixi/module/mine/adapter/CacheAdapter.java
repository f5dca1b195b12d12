/*
 * Lists cached and downloading videos in a vlayout list, with each row's controls chosen by its
 * stored progress text and, when a download id is present, by FileDownloader's status. Deleting
 * takes two taps: the first marks a row with a selected delete icon and a visible delete label, a
 * second tap on that row calls the delete listener, and a tap elsewhere clears the mark or moves
 * it. The marked row is tracked in deleteView, tvDeleteState and urlPath, which all rows' click
 * handlers share. After layout, each row's height is stored by position, and a bus message follows
 * once the last row is measured.
 */
package com.gartario.yixi.module.mine.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.liulishuo.filedownloader.FileDownloader;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.module.base.BaseVAdapter;
import com.gartario.yixi.module.base.MViewHolder;
import com.gartario.yixi.module.db.VideoCache;
import com.gartario.yixi.utils.ImageUtil;
import com.gartario.yixi.utils.RxBus;
import com.gartario.yixi.utils.SystemUtil;
import com.gartario.yixi.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class CacheAdapter extends BaseVAdapter<VideoCache> {
    private BaseActivity mContext;
    /**
     * mValueListener opens a finished item, mDetailListener an unfinished one, mDownListener
     * starts or resumes a download and mDeleteListener removes an item; each receives the row
     * position.
     */
    private ActionValueListener mValueListener,mDeleteListener,mDownListener,mDetailListener;
    /**
     * Row heights in pixels, indexed by adapter position, filled after layout, cleared by
     * setNewData and read through getHeightList.
     */
    private List<Integer> heightList = new ArrayList<>();

    /**
     * Delete icon and label of the currently marked row, or null when no row is marked.
     */
    private ImageView deleteView;
    private TextView tvDeleteState;
    /**
     * Download URL of the last row marked for deletion, used on rebind to mark again the row whose
     * views may have been recycled.
     */
    private String urlPath;

    public CacheAdapter(BaseActivity context, List<VideoCache> data,ActionValueListener listener, ActionValueListener deleteListener, ActionValueListener mDownListener, ActionValueListener mDetailListener) {
        // The base adapter gets the activity's base context, while the activity itself is kept for
        // image loading and string lookup.
        super(context.getBaseContext(), data);
        mContext = context;
        mValueListener=listener;
        mDeleteListener=deleteListener;
        this.mDownListener=mDownListener;
        this.mDetailListener=mDetailListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MViewHolder.createMViewHolder(mContext.getBaseContext(), parent, R.layout.item_cache);
    }

    @Override
    protected void onBindViewHolderWithOffset(final MViewHolder holder, final int position, int offsetTotal) {
        final VideoCache item = mData.get(position);

        ImageUtil.showImg(mContext, holder.getView(R.id.ivIcon), item.getVideoImg());
        // The speaker line is the author name, a space, then the author id formatted through the
        // recommend_num string.
        holder.setText(R.id.tvSpeaker,
                new StringBuffer().append(item.getVideoAuthor()).append(" ").append(
                        String.format(mContext.getString(R.string.recommend_num), item.getVideoAuthorID()))
                        .toString());
        holder.setText(R.id.tvTitle,item.getVideoTitle());

        // Only the last row gets 22dp of bottom padding; the others get 0.
        if(position == mData.size()-1){
            holder.getView(R.id.viewParent).setPadding(SystemUtil.dp2px(20), SystemUtil.dp2px(16), SystemUtil.dp2px(20), SystemUtil.dp2px(22));
        }else {
            holder.getView(R.id.viewParent).setPadding(SystemUtil.dp2px(20), SystemUtil.dp2px(16), SystemUtil.dp2px(20), 0);
        }

        // Types 0 to 3 each set a label; any other type leaves the label as the recycled view last
        // showed it.
        switch (item.getType()){
            case 0:
                holder.setText(R.id.tvType,R.string.speech);
                break;
            case 1:
                holder.setText(R.id.tvType,R.string.zhiya);
                break;
            case 2:
                holder.setText(R.id.tvType,R.string.record);
                break;
            case 3:
                holder.setText(R.id.tvType,R.string.wanxiang);
                break;
        }

        // A recycled holder may still show a previous row's mark, so the mark is cleared first and
        // set again only when this item's URL matches urlPath.
        if(holder.getView(R.id.ivDelete).isSelected()){
            holder.getView(R.id.ivDelete).setSelected(false);
            holder.setInvisible(R.id.tvDeleteState);
        }
        if(urlPath!=null&&urlPath.equals(item.getDownloadURL())){
            deleteView = holder.getView(R.id.ivDelete);
            deleteView.setSelected(true);
            tvDeleteState = holder.getView(R.id.tvDeleteState);
            tvDeleteState.setVisibility(View.VISIBLE);
        }

        // A progress text equal to the bare marker means fully cached; otherwise the text after
        // the marker is shown, e.g. "已缓存45%" shows "45%".
        if(item.getVideoProgress().equals("已缓存")){
            holder.setVisible(R.id.deleteState,true);
            holder.setVisible(R.id.loadState,false);
            holder.setText(R.id.tvState,item.getVideoProgress());
        }else {
            holder.setText(R.id.tvState,item.getVideoProgress().split("已缓存")[1]);
            holder.setVisible(R.id.deleteState,false);
            holder.setVisible(R.id.loadState,true);

            if(!Tools.isNullOrEmpty(item.getDownloadId())) {
                // Status 3 shows the pause control; status 0 with progress at 100% is treated as
                // finished and gets the delete control; any other status offers to resume.
                byte status = FileDownloader.getImpl().getStatusIgnoreCompleted(Integer.parseInt(item.getDownloadId()));
                if(status == 3){
                    holder.setImageResource(R.id.ivState,R.drawable.icon_pause);
                    holder.setText(R.id.tvLoadState,"暂停缓存");
                }else if(status == 0 &&
                        item.getVideoProgress().equals("已缓存100%")){
                    holder.setText(R.id.tvState,"已缓存");
                    holder.setVisible(R.id.deleteState,true);
                    holder.setVisible(R.id.loadState,false);
                    holder.setOnClickListener(R.id.deleteState, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(v.findViewById(R.id.ivDelete).isSelected()){
                                mDeleteListener.action(position);
                            }else {
                                deleteView = v.findViewById(R.id.ivDelete);
                                tvDeleteState = holder.getView(R.id.tvDeleteState);
                                deleteView.setSelected(true);
                                v.findViewById(R.id.tvDeleteState).setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }else {
                    holder.setImageResource(R.id.ivState,R.drawable.icon_loading);
                    holder.setText(R.id.tvLoadState,"继续缓存");
                }
            }

            // Tapping the load control pauses a download whose status is 3 and otherwise hands the
            // position to mDownListener, which also handles items that have no download id.
            holder.setOnClickListener(R.id.loadState, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!Tools.isNullOrEmpty(item.getDownloadId())) {
                        if (FileDownloader.getImpl().getStatusIgnoreCompleted(
                                Integer.parseInt(item.getDownloadId())) == 3) {
                            FileDownloader.getImpl().pause(Integer.parseInt(item.getDownloadId()));
                        } else if(mDownListener!=null) {
                            mDownListener.action(position);
                        }
                    }else if(mDownListener!=null) {
                        mDownListener.action(position);
                    }
                }
            });
        }

        holder.setOnClickListener(R.id.deleteState, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no row is marked, or this is the marked row, a second tap deletes and clears
                // the mark while a first tap marks it. If another row is marked, that mark is
                // cleared and moved here.
                if(deleteView==null||v.findViewById(R.id.ivDelete)==deleteView){
                    if(v.findViewById(R.id.ivDelete).isSelected()){
                        mDeleteListener.action(position);
                        deleteView = null;
                        tvDeleteState = null;
                    }else {
                        urlPath = item.getDownloadURL();
                        deleteView = v.findViewById(R.id.ivDelete);
                        tvDeleteState = holder.getView(R.id.tvDeleteState);
                        deleteView.setSelected(true);
                        v.findViewById(R.id.tvDeleteState).setVisibility(View.VISIBLE);
                    }
                }else {
                    urlPath = item.getDownloadURL();
                    deleteView.setSelected(false);
                    tvDeleteState.setVisibility(View.INVISIBLE);

                    deleteView = v.findViewById(R.id.ivDelete);
                    tvDeleteState = holder.getView(R.id.tvDeleteState);
                    deleteView.setSelected(true);
                    v.findViewById(R.id.tvDeleteState).setVisibility(View.VISIBLE);
                }

            }
        });

        if (mValueListener != null) {
            holder.setOnClickListener(R.id.ivIcon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap first undoes this row's mark, then any other row's mark; only when
                    // nothing was marked does it open the item.
                    if(holder.getView(R.id.ivDelete).isSelected()) {
                        holder.getView(R.id.ivDelete).setSelected(false);
                        holder.getView(R.id.tvDeleteState).setVisibility(View.INVISIBLE);

                    }else {
                        if(deleteView!=null&&deleteView.isSelected()){
                            deleteView.setSelected(false);
                            tvDeleteState.setVisibility(View.INVISIBLE);
                            deleteView = null;
                            tvDeleteState = null;
                        }else {
                            // Finished items go to mValueListener, unfinished ones to
                            // mDetailListener. Status is only looked up when downloadId is set.
                            boolean hasId = !Tools.isNullOrEmpty(item.getDownloadId());
                            if(item.getVideoProgress().equals("已缓存") || (hasId && FileDownloader.getImpl().getStatusIgnoreCompleted(Integer.parseInt(item.getDownloadId())) == 0
                                    && item.getVideoProgress().equals("已缓存100%")))
                                mValueListener.action(position);
                            else
                                mDetailListener.action(position);
                        }
                    }
                }
            });

            // Same handling as the icon tap, so a tap anywhere on the row acts the same way.
            holder.setOnClickListener(R.id.viewParent, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(holder.getView(R.id.ivDelete).isSelected()) {
                        holder.getView(R.id.ivDelete).setSelected(false);
                        holder.getView(R.id.tvDeleteState).setVisibility(View.INVISIBLE);

                    }else {
                        if(deleteView!=null&&deleteView.isSelected()){
                            deleteView.setSelected(false);
                            tvDeleteState.setVisibility(View.INVISIBLE);
                            deleteView = null;
                            tvDeleteState = null;
                        }else {
                            boolean hasId = !Tools.isNullOrEmpty(item.getDownloadId());
                            if(item.getVideoProgress().equals("已缓存")||(hasId && FileDownloader.getImpl().getStatusIgnoreCompleted(Integer.parseInt(item.getDownloadId())) == 0
                                    && item.getVideoProgress().equals("已缓存100%")))
                                mValueListener.action(position);
                            else
                                mDetailListener.action(position);
                        }
                    }
                }
            });
        }

        // Posted so the view has been laid out. A position at or past the list's end appends, e.g.
        // size 3 and position 3 adds at index 3, while an earlier position overwrites its slot.
        holder.itemView.post(new Runnable() {
            @Override
            public void run() {
                if (heightList.isEmpty() || heightList.size()<=position) {
                    heightList.add(holder.itemView.getHeight());
                } else {
                    heightList.set(position, holder.itemView.getHeight());
                }

                // After the last row's height is stored, code 1033 is posted with an empty
                // payload.
                if (position == mData.size() - 1) {
                    RxBus.getDefault().post(new RxBusMessage<>(1033,
                            ""));
                }
            }
        });
    }

    @Override
    public void setNewData(List<VideoCache> newData) {
        // The heights belong to the old rows, so they are dropped before the new data is bound.
        if (!heightList.isEmpty()){
            heightList.clear();
        }
        super.setNewData(newData);
    }

    public List<Integer> getHeightList(){
        return heightList;
    }

    /**
     * Clears the current delete mark, if any; it does nothing when no row is marked or the marked
     * icon is already unselected.
     */
    public void setViewState(){
        if(deleteView!=null&&tvDeleteState!=null&&deleteView.isSelected()){
            deleteView.setSelected(false);
            tvDeleteState.setVisibility(View.INVISIBLE);
            deleteView = null;
            tvDeleteState = null;
        }
    }
}
