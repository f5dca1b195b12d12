/*
 * A frame that inflates a pull-to-refresh list, a loading view, an error view and a slogan image
 * from one layout, and switches which of them is visible. showContentView, showEmptyView and
 * showErrorView each hide the loading view first, so calling any of them ends a loading state. The
 * empty and error states share one ErrorView and differ only in the text and top drawable they
 * set. Refresh calls pass straight to the inner CustomPullRefreshLayout.
 */
package com.gartario.yixi.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gartario.yixi.R;
import com.yan.pullrefreshlayout.PullRefreshLayout;

/**
 * page that includes refresh、recycler、 loading、error page
 */

/**
 * The model integrates various data display functions
 * (including loading, empty data, error, list data, and refresh)
 * into a uniform module, and the service just call the appropriate display view
 */

public class CustomRecyclerView extends FrameLayout {

    private RecyclerView mRecyclerView; //列表项
    private LoadingView mLoadingView;   //加载中状态
    private ErrorView mErrorView;       //数据加载失败状态
    private CustomPullRefreshLayout mRefreshView;    //下拉刷新
    private Context context;

    /**
     * Changed only by showSlogen and hideSlogen.
     */
    private ImageView viewSlogen;

    public CustomRecyclerView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called by every constructor. If an id is missing from view_common_recycler_view,
     * findViewById returns null and the later calls on that field throw.
     */
    private void initView(Context context) {
        this.context = context;
        int layoutResourceId = R.layout.view_common_recycler_view;
        View mView = LayoutInflater.from(context).inflate(layoutResourceId, this, true);
        //findViewById
        mRefreshView = mView.findViewById(R.id.refresh_layout);
        mRecyclerView = mView.findViewById(R.id.recycler_view);
        mLoadingView = mView.findViewById(R.id.loading_view);
        mErrorView = mView.findViewById(R.id.error_view);
        viewSlogen = mView.findViewById(R.id.viewSlogen);
    }

    /**
     * This is an overload, not an override of View.setBackground(Drawable). The value goes to
     * setBackgroundResource, so it must be a resource id, and only the list gets it, not the whole
     * frame.
     */
    public void setBackground(int color) {
        mRecyclerView.setBackgroundResource(color);
    }

    /**
     * Moves the error message down by top dp; see ErrorView.setMarginLayout.
     */
    public void setMarginLayout(int top) {
        mErrorView.setMarginLayout(top);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * The top drawable is not touched here, so an icon set by an earlier call stays visible.
     */
    public void showEmptyView(int txtRes) {
        stopLoading();
        mErrorView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mErrorView.setTextValue(txtRes);

    }

    public void showEmptyView(int txtRes, int drawableRes) {
        stopLoading();
        mErrorView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mErrorView.setTextValue(txtRes);
        mErrorView.setDrawableTop(drawableRes);
    }

    /**
     * Passing 0 as the top drawable clears any icon left over from an empty state.
     */
    public void showErrorView() {
        stopLoading();
        mErrorView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mErrorView.setTextValue(R.string.loading_error);
        mErrorView.setDrawableTop(0);

    }

    public void showErrorView(String text) {
        stopLoading();
        mErrorView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mErrorView.setTextValue(text);
        mErrorView.setDrawableTop(0);
    }

    public void showContentView() {
        stopLoading();
        mErrorView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the error view and the list before showing the loading view, then calls
     * showGifLoadingView with the activity.
     */
    public void showLoadingView(Activity activity) {
        mErrorView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.showGifLoadingView(activity);
    }

    /**
     * Makes the loading view visible without calling showGifLoadingView.
     */
    public void showLoadingView(Fragment fragment) {
        mErrorView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
    }


    /**
     * Only changes visibility; nothing else in LoadingView is called.
     */
    private void stopLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * True only when the content is taller than the visible area. For example, a range of 1200 px
     * and an extent of 800 px gives true, and equal values give false.
     */
    public boolean canScroll() {
        //RecyclerView总长度大于可显示长度，说明RecyclerView可以滑动
        return mRecyclerView.computeVerticalScrollRange() > mRecyclerView.computeVerticalScrollExtent();

    }

    public void setRefreshEnable(boolean enable) {
        mRefreshView.setRefreshEnable(enable);
    }

    public void setRefreshListener(PullRefreshLayout.OnRefreshListener listener) {
        mRefreshView.setOnRefreshListener(listener);
    }

    /**
     * Hides the header and caps the pull-down distance at 0. Refresh enablement is separate; see
     * setRefreshEnable.
     */
    public void hideRefresh() {
        mRefreshView.getHeaderView().setVisibility(View.GONE);
        mRefreshView.setPullDownMaxDistance(0);
    }


    public void refreshComplete() {
        mRefreshView.refreshComplete();
    }


    public void hideSlogen() {
        viewSlogen.setVisibility(View.GONE);
    }


    public void showSlogen() {
        viewSlogen.setVisibility(View.VISIBLE);
    }


    /**
     * The listener is set on the refresh layout that wraps the list, not on this frame.
     */
    public void setParentClickListener(OnClickListener listener) {
        mRefreshView.setOnClickListener(listener);
    }
}
