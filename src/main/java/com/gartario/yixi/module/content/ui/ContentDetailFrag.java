/*
 * Shows one content item's details in a RecyclerView driven by the injected DetailPresenter.
 * getInstance puts the item under "extra_source" and the id under "extra_id" in the arguments.
 * initEventAndData reads them back and passes both to mPresenter.init. Later data arrives through
 * updateAdapter, and visibility and destroy events go to the presenter as well.
 */
package com.gartario.yixi.module.content.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gartario.yixi.R;
import com.gartario.yixi.model.entity.content.ContentBean;
import com.gartario.yixi.model.entity.content.RecordDetailBean;
import com.gartario.yixi.model.entity.content.WanxiangDetailBaseBean;
import com.gartario.yixi.model.entity.content.ZhiyaDetailBean;
import com.gartario.yixi.module.base.BaseFragment;
import com.gartario.yixi.module.content.contract.DetailContract;
import com.gartario.yixi.module.content.inter.ShowFragInter;
import com.gartario.yixi.module.content.presenter.DetailPresenter;

public class ContentDetailFrag extends BaseFragment<DetailPresenter> implements DetailContract.MVPView {

    @BindView(R.id.rvData)
    RecyclerView rvData;

    /**
     * Stored by setInter but not read anywhere in this class.
     */
    private ShowFragInter inter;

    public ContentDetailFrag() {
    }

    /**
     * The item is stored only if it is one of the four listed types. Any other object, or null,
     * stores nothing, so init later receives null content with the id.
     */
    public static ContentDetailFrag getInstance(Object content, String id) {
        ContentDetailFrag frag = new ContentDetailFrag();
        Bundle bundle = new Bundle();
        // Each cast selects the Parcelable overload of putParcelable for an argument declared as
        // Object.
        if (content instanceof ContentBean) {
            bundle.putParcelable("extra_source", (ContentBean) content);
        } else if (content instanceof ZhiyaDetailBean) {
            bundle.putParcelable("extra_source", (ZhiyaDetailBean) content);
        } else if (content instanceof RecordDetailBean) {
            bundle.putParcelable("extra_source", (RecordDetailBean) content);
        } else if (content instanceof WanxiangDetailBaseBean) {
            bundle.putParcelable("extra_source", (WanxiangDetailBaseBean) content);
        }

        bundle.putString("extra_id", id);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_detail;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        Bundle bundle = getArguments();
        // The fragment must be created through getInstance. If it is not, getArguments returns
        // null and this line fails.
        Parcelable content = bundle.getParcelable("extra_source");
        String key = bundle.getString("extra_id");

        mPresenter.init(content, key);
    }

    @Override
    public BaseFragment getFrag() {
        return ContentDetailFrag.this;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return rvData;
    }

    @Override
    public void updateAdapter(Object content, String key) {
        mPresenter.updateAdapter(content, key);
    }

    public void setInter(ShowFragInter inter) {
        this.inter = inter;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The presenter may not be set yet when this is called, so the call is skipped in that
        // case.
        if (mPresenter != null) {
            mPresenter.onHiddenChanged();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStart() {
        Log.e("监听", "fragment start");
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed before the fragment's own teardown runs.
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
