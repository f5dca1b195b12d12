/*
 * Scroll listener that asks for the next page when the list nears its end. It infers that a load
 * is finished when totalItemCount grows, and that the list was reset when the count shrinks.
 * Subclasses implement onLoadMore to fetch the page and append it to the adapter.
 */
package com.gartario.yixi;

import android.widget.AbsListView;

/**
 * 列表滑到底部时加载下一页；page 从 2 开始（第 1 页由页面自己加载）
 */
public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {

    //离底部还剩几条时开始加载
    private final int visibleThreshold;
    /**
     * Last page requested; starts at 1, so the first onLoadMore call passes 2.
     */
    private int currentPage = 1;
    /**
     * Item count seen when the last load finished; a higher count means the pending load has
     * arrived.
     */
    private int previousTotalItemCount = 0;
    /**
     * Starts true, so the first non-empty count is taken as page 1 having arrived rather than as a
     * trigger to load.
     */
    private boolean loading = true;

    public EndlessScrollListener() {
        this(3);
    }

    public EndlessScrollListener(int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A shrinking count means the data was replaced. For example, a reset to 0 items sets page
        // 1 and keeps loading true, so no request is made. A reset to 5 items clears loading, so
        // the check below can request page 2 at once.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 1;
            previousTotalItemCount = totalItemCount;
            loading = totalItemCount == 0;
        }
        // Example: with previousTotalItemCount 10 and a pending load, a new count of 20 marks page
        // 2 as arrived.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        // Example: with threshold 3 and 10 items, first 2 and visible 5 gives 2 + 5 + 3 = 10 >=
        // 10, so the next page is requested. loading stays true until the count grows again, which
        // prevents duplicate requests while scrolling.
        if (!loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount + visibleThreshold >= totalItemCount) {
            currentPage++;
            loading = true;
            onLoadMore(currentPage, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public abstract void onLoadMore(int page, int totalItemCount);
}
