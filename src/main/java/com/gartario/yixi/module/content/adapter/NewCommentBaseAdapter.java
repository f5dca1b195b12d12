/*
 * A one-row adapter that wraps the whole comment list in a nested RecyclerView driven by
 * NewCommentAdapter, with a count label and a clickable full-view area above it. The constructor
 * stores the listeners and passes them untouched to the nested adapter. Binding builds that
 * adapter over mData, and setNewData later pushes fresh lists into it. getItemCount is fixed at 1,
 * so this adapter adds exactly one row to the outer layout, however many comments there are.
 */
package com.gartario.yixi.module.content.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.gartario.yixi.R;
import com.gartario.yixi.listener.ActionCollectListener;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.listener.ActionValueStrListener;
import com.gartario.yixi.model.entity.content.CommentBean;
import com.gartario.yixi.module.base.BaseVAdapter;
import com.gartario.yixi.module.base.MViewHolder;

import java.util.List;

public class NewCommentBaseAdapter extends BaseVAdapter<CommentBean>{

    private ActionCollectListener mCollectListener;
    private ActionCollectListener mtopListener;
    private ActionValueListener mValueListener;
    private ActionValueStrListener mValueStrListener;
    private View.OnClickListener fvalueListener;
    /**
     * Null until the first bind; setNewData checks for this before forwarding data.
     */
    private NewCommentAdapter commentAdapter;
    private RecyclerView recyclerView;
    private Fragment mContext;
    private TextView text_v2;
    private boolean mType;
    /**
     * The number printed in text_v2. When it is null, rl_full is not made visible by this adapter.
     */
    private Integer mNum = 0;
    private RelativeLayout rl_full;

    public NewCommentBaseAdapter(Fragment context, List<CommentBean> list,Integer mNum,
                                 ActionValueListener listener,
                                 ActionCollectListener collectListener,
                                 ActionValueStrListener valueStrListener,
                                 View.OnClickListener fvalueListener,
                                 ActionCollectListener mtopListener,
                                 boolean mType) {
        super(context.getContext(), list);
        mContext = context;
        mValueListener = listener;
        mCollectListener = collectListener;
        mValueStrListener = valueStrListener;
        this.fvalueListener = fvalueListener;
        this.mtopListener = mtopListener;
        this.mType = mType;
        this.mNum = mNum;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MViewHolder.createMViewHolder(mContext.getContext(), parent, R.layout.item_comment_base);
    }

    @Override
    protected void onBindViewHolderWithOffset(MViewHolder holder, int position, int offsetTotal) {
        recyclerView = holder.getView(R.id.rvData);
        text_v2 =  holder.getView(R.id.text_v2);
        // The count is padded with a space on each side, so 12 appears as " 12 ".
        text_v2.setText(" "+mNum+" ");
        rl_full = holder.getView(R.id.rl_full);
        rl_full.setOnClickListener(fvalueListener);
        // This only ever sets VISIBLE. With a null count, rl_full keeps whatever visibility the
        // layout gave it.
        if(mNum != null) { rl_full.setVisibility(View.VISIBLE); }
        LinearLayoutManager manager=new LinearLayoutManager(mContext.getContext(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(manager);
        commentAdapter = new NewCommentAdapter(mContext, mData, mValueListener, mCollectListener, mValueStrListener,mtopListener,mType);
        recyclerView.setAdapter(commentAdapter);
    }

    /**
     * 刷新数据
     * @param data   数据Bean
     */
    public void setNewData(List<CommentBean> data,Integer mNum) {
        // The count is stored first so the next bind shows it. The data then goes to this adapter
        // and, once the row has been bound, to the nested one, which is told to redraw.
        this.mNum = mNum;
        super.setNewData(data);
        if (commentAdapter != null) {
            commentAdapter.setData(data);
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

}
