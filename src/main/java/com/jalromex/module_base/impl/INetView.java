package com.jalromex.module_base.impl;

import android.view.View;

/**
 * @Description 网络请求状态的埋点处理
 */
public interface INetView {

    //加载中
    void showLoading();

    //页面有内容
    void showSuccess();

    //页面内容为空
    void showEmpty();

    //请求报错 重试
    void onRetryBtnClick();

    /**
     * Overload that shows the loading state over the given view rather than the whole page.
     */
    void showLoading(View view);

}
