/*
 * Displays the user agreement and privacy policy in a WebView. The activity sets the title and
 * back button, then calls PolicyPresenter, which works on the WebView it gets from getWebView.
 */
package com.gartario.yixi.module.mine.ui;

import android.view.View;
import android.webkit.WebView;

import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.module.mine.contract.PolicyContract;
import com.gartario.yixi.module.mine.presenter.PolicyPresenter;
import com.jalromex.module_base.widget.CustomToolbar;

/**
 * 用户协议与隐私政策（网页）
 */
public class PolicyAct extends BaseActivity<PolicyPresenter> implements PolicyContract.MVPView {

    private WebView webView;

    @Override
    protected int getLayout() {
        return R.layout.policy_act;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // Kept as a local because nothing needs the toolbar after setToolBar.
        CustomToolbar toolbar = findViewById(R.id.toolbar);
        webView = findViewById(R.id.webView);
        setToolBar(toolbar, getString(R.string.oldgen_policy_title));
        findViewById(R.id.viewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Called last so getWebView no longer returns null when the presenter asks for it.
        mPresenter.init();
    }

    @Override
    public BaseActivity getAct() {
        return this;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }
}
