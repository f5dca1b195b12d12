/*
 * A PullRefreshLayout that installs a CustomRefreshHeaderLayout as its header, whichever
 * constructor is used.
 */
package com.gartario.yixi.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.yan.pullrefreshlayout.PullRefreshLayout;

public class CustomPullRefreshLayout extends PullRefreshLayout {

    private CustomRefreshHeaderLayout headerLayout;

    public CustomPullRefreshLayout(Context context) {
        super(context);
        init();
    }

    public CustomPullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /**
     * Runs after super so getContext() is available; each instance gets its own new header view.
     */
    private void init() {
        headerLayout = new CustomRefreshHeaderLayout(getContext());
        setHeaderView(headerLayout);
    }

}
