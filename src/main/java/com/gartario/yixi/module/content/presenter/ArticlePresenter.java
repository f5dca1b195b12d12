/*
 * Shows one article in the view. init sets up the view's WebView, takes the title, author line and
 * HTML draft from whichever of four bean types it receives, and puts them into the title, intro
 * and web views. The draft is wrapped in an HTML page that links a local stylesheet, then loaded.
 * When loading finishes, the custom client resizes every image and blocks link navigation. init
 * must run before any page finishes loading, because the image step uses the WebView that init
 * stores.
 */
package com.gartario.yixi.module.content.presenter;

import android.graphics.Typeface;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.content.ContentBean;
import com.gartario.yixi.model.entity.content.RecordDetailBean;
import com.gartario.yixi.model.entity.content.WanxiangDetailBaseBean;
import com.gartario.yixi.model.entity.content.ZhiyaDetailBean;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.content.contract.ArticlContract;
import com.gartario.yixi.utils.Tools;

import javax.inject.Inject;

public class ArticlePresenter extends RxPresenter<ArticlContract.MVPView> implements ArticlContract.MVPPresenter {
    /**
     * Set by init and read later by imgReset when a page finishes loading; it is null until init
     * runs.
     */
    private WebView webView;
    private DataManager mDataManager;

    @Inject
    public ArticlePresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }


    @Override
    public void init(Object bean, String item_id) {
        webView = mView.getWebView();
        // imgReset depends on this, since it injects a javascript: URL to resize images.
        webView.getSettings().setJavaScriptEnabled(true);
        // Text is drawn at 260 percent of its default size.
        webView.getSettings().setTextZoom(260);
        webView.getSettings().setFixedFontFamily("");
        // 使用宽视口
        webView.getSettings().setUseWideViewPort(true);
        // 设置默认加载的可视范围是大视野范围
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setSupportZoom(true);
        // Color 0 is fully transparent, so the WebView's own background is not painted.
        webView.setBackgroundColor(0);

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new MyWebViewClient());
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // All branches share this buffer, but only one branch runs, so it builds a single author
        // line: name, two spaces, dash, two spaces, intro. For name A and intro B it gives "A  -
        // B".
        StringBuffer stringBuffer = new StringBuffer();
        if (bean instanceof ContentBean) {
            ContentBean variant = (ContentBean) bean;
            StringBuffer AUTHOR_INFO = stringBuffer.append(variant.getSpeech().getSpeaker().getName()).append("  ").append("-").append("  ").append(variant.getSpeech().getSpeaker().getIntro());
            setValue(variant.getSpeech().getTitle(), AUTHOR_INFO.toString(), variant.getSpeech().getDraft());
        } else if (bean instanceof ZhiyaDetailBean) {
            ZhiyaDetailBean variant = (ZhiyaDetailBean) bean;
            // Only the first entry of the items is shown.
            StringBuffer AUTHOR_INFO = stringBuffer.append(variant.getItems().get(0).getSpeaker().getName()).append("  ").append("-").append("  ").append(variant.getItems().get(0).getSpeaker().getIntro());
            setValue(variant.getItems().get(0).getTitle(), AUTHOR_INFO.toString(), variant.getItems().get(0).getDraft());
        } else if (bean instanceof RecordDetailBean) {
            RecordDetailBean variant = (RecordDetailBean) bean;
            StringBuffer AUTHOR_INFO = stringBuffer.append(variant.getRecord().getSpeaker().getName()).append("  ").append("-").append("  ").append(variant.getRecord().getSpeaker().getIntro());
            setValue(variant.getRecord().getTitle(), AUTHOR_INFO.toString(), variant.getRecord().getDraft());
        } else if (bean instanceof WanxiangDetailBaseBean) {
            WanxiangDetailBaseBean variant = (WanxiangDetailBaseBean) bean;
            StringBuffer AUTHOR_INFO = stringBuffer.append(variant.getWanxiang_speaker().getSpeaker().getName()).append("  ").append("-").append("  ").append(variant.getWanxiang_speaker().getSpeaker().getIntro());
            // The title is prefixed with the episode number, so episode 3 with title T gives
            // 第3课：T. A bean of any other type leaves every view unchanged.
            setValue("第" + variant.getWanxiang_speaker().getWanxiang_chapter().getEpisode() + "课：" + variant.getWanxiang_speaker().getWanxiang_chapter().getTitle(), AUTHOR_INFO.toString(), variant.getWanxiang_speaker().getWanxiang_chapter().getDraft());
        }
    }

    @Override
    public void onLoadData() {

    }

    /**
     * Makes the title bold with the typeface from Tools.getTextType and sets the author line. The
     * draft is loaded only when Tools.isNullOrEmpty rejects it; otherwise the web view keeps
     * whatever it showed before.
     */
    private void setValue(String title, String author, String draft) {
        mView.getTitleView().setTypeface(Tools.getTextType(mView.getFrag().getContext()), Typeface.BOLD);
        mView.getTitleView().setText(title);
        mView.getIntroView().setText(author);
        if (!Tools.isNullOrEmpty(draft)) {
            getWebContent(mView.getWebView(), draft);
        }
    }

    private class MyWebViewClient extends WebViewClient {
        // 拦截所有链接跳转
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from following any link, and nothing else handles
            // the URL, so tapping a link does nothing.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after each load, once the img elements exist in the page.
            imgReset();
        }
    }

    private void imgReset() {
        // Sets every image to full width with automatic height, so images fit the view and keep
        // their aspect ratio.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                " {" +
                "var img = objs[i]; " +
                "     img.style.width = '100%'; img.style.height = 'auto'; " +
                " }" +
                "})()");
    }

    public static void getWebContent(WebView mWebView, String html) {
        String head = "<link rel=\"stylesheet\" href=\"file:///android_asset/style_css.css\" type=\"text/css\">";
        // Removes each exact spacer paragraph that holds only a non-breaking space in a 16px span;
        // any other markup is left as it is.
        html = html.replace("<p><span style=\"color:#595959; font-size:16px\">&nbsp;</span></p>", "");
        // The draft is placed in a draft_content div so the asset stylesheet can style it.
        String webContent = "<html><head>" + head + "</head><body><div class='draft_content'>" + html + "</div></body></html>";

        mWebView.loadDataWithBaseURL(head, webContent, "text/html", "UTF-8", null);
    }
}
