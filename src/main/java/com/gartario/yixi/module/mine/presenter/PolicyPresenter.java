/*
 * Shows a fixed web page inside the view's WebView. init() goes through onLoadData() to
 * initView(), which takes the WebView from the attached view and sets up JavaScript, text zoom,
 * wide viewport, caching, single-column layout and MyWebViewClient. The page address is loaded
 * last, so every setting is already in place when loading starts.
 */
package com.gartario.yixi.module.mine.presenter;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.mine.contract.PolicyContract;
import com.gartario.yixi.utils.MyWebViewClient;

import javax.inject.Inject;

public class PolicyPresenter extends RxPresenter<PolicyContract.MVPView> implements  PolicyContract.MVPPresenter{

     private WebView webView;
     private DataManager mDataManager;

    @Inject
    public PolicyPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void onLoadData() {
        this.initView();
    }

    @Override
    public void init() {
        this.onLoadData();
    }


    private void initView() {
        // mView is dereferenced here without a check, so the view must be attached before init()
        // is called; the WebView is then kept in a field.
        webView = mView.getWebView();

        webView.getSettings().setJavaScriptEnabled(true);
        // Text is rendered at 150 percent of its normal size.
        webView.getSettings().setTextZoom(150);
        webView.getSettings().setFixedFontFamily("");

        // 网页调整到 适配 手机屏幕大小
        webView.getSettings().setUseWideViewPort(true);

        // 将图片调整到适合 webView 的大小
        webView.getSettings().setLoadWithOverviewMode(true);

        // 开启本地 缓存能够正常使用
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setSupportZoom(true);
        // Color 0 is fully transparent, so the view's own background shows behind the page.
        webView.setBackgroundColor(0);
        //    设置 内容 自适应 屏幕
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new MyWebViewClient());
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl("https://lectures.example/h5/newprivacy.html");

    }

}
