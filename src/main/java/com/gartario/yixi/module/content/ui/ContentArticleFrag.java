/*
 * Transcript tab of a program page: the factory puts the content and id into the arguments. On
 * init the fragment finds the title, intro and web views and passes the saved content and id to
 * the presenter, which renders through the getters.
 */
package com.gartario.yixi.module.content.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gartario.yixi.R;
import com.gartario.yixi.module.base.BaseFragment;
import com.gartario.yixi.module.content.contract.ArticlContract;
import com.gartario.yixi.module.content.presenter.ArticlePresenter;

/**
 * 节目详情页的文稿
 */
public class ContentArticleFrag extends BaseFragment<ArticlePresenter> implements ArticlContract.MVPView {

    private TextView tvTitle;
    private TextView tvIntro;
    private WebView webView;

    public static ContentArticleFrag getInstance(Object content, String id) {
        ContentArticleFrag frag = new ContentArticleFrag();
        Bundle bundle = new Bundle();
        // Content that is not Parcelable, null included, is left out, so the presenter later
        // receives a null source and only the id.
        if (content instanceof Parcelable) {
            bundle.putParcelable("extra_source", (Parcelable) content);
        }
        bundle.putString("extra_id", id);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_article_frag;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        tvTitle = mView.findViewById(R.id.tvTitle);
        tvIntro = mView.findViewById(R.id.tvIntro);
        webView = mView.findViewById(R.id.webView);
        Bundle bundle = getArguments();
        // getParcelable returns null for a missing key; getArguments is null when the factory was
        // bypassed, and that throws here.
        mPresenter.init(bundle.getParcelable("extra_source"), bundle.getString("extra_id"));
    }

    @Override
    public TextView getTitleView() {
        return tvTitle;
    }

    @Override
    public TextView getIntroView() {
        return tvIntro;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public Fragment getFrag() {
        return this;
    }
}
