/*
 * Comment tab of a program page: the factory stores the content, a type code derived from its
 * class, and the id. On init the fragment hands the id and type code to the presenter. The list
 * and reload views are exposed for the presenter, and updateAdapter is forwarded straight to it.
 */
package com.gartario.yixi.module.content.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.gartario.yixi.R;
import com.gartario.yixi.model.entity.content.ContentBean;
import com.gartario.yixi.model.entity.content.RecordDetailBean;
import com.gartario.yixi.model.entity.content.WanxiangDetailBaseBean;
import com.gartario.yixi.model.entity.content.ZhiyaDetailBean;
import com.gartario.yixi.module.base.BaseFragment;
import com.gartario.yixi.module.content.contract.CommentContract;
import com.gartario.yixi.module.content.presenter.CommentPresenter;
import com.gartario.yixi.widget.CustomRecyclerView;

/**
 * 节目详情页的评论列表；内容类型由所传内容决定：演讲 1000、智雅 1001、录播 1002、万象 1004
 */
public class ContentCommentFrag extends BaseFragment<CommentPresenter> implements CommentContract.MVPView {

    private CustomRecyclerView recyclerView;
    private View ivReload;

    public static ContentCommentFrag getInstance(Object content, String id) {
        ContentCommentFrag frag = new ContentCommentFrag();
        Bundle bundle = new Bundle();
        // Non-Parcelable content is not stored, but its type code still is, since contentType
        // works on the object itself.
        if (content instanceof Parcelable) {
            bundle.putParcelable("extra_source", (Parcelable) content);
        }
        bundle.putInt("extra_type", contentType(content));
        bundle.putString("extra_id", id);
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * The checks run in order and the first matching class wins; anything else, null included,
     * falls to 1000. Example: a RecordDetailBean gives 1002.
     */
    static int contentType(Object content) {
        if (content instanceof ZhiyaDetailBean) {
            return 1001;
        } else if (content instanceof RecordDetailBean) {
            return 1002;
        } else if (content instanceof WanxiangDetailBaseBean) {
            return 1004;
        }
        return 1000;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_comment_frag;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        ivReload = mView.findViewById(R.id.ivReload);
        Bundle bundle = getArguments();
        String id = bundle.getString("extra_id");
        // The same id goes in as the first and third argument; the default 1000 matches the
        // fallback in contentType when the type extra is missing.
        mPresenter.init(id, bundle.getInt("extra_type", 1000), id);
    }

    @Override
    public CustomRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public BaseFragment getFrag() {
        return this;
    }

    @Override
    public void updateAdapter(Object object, String type) {
        mPresenter.updateAdapter(object, type);
    }

    @Override
    public View getivReload() {
        return ivReload;
    }
}
