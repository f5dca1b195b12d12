/*
 * Shows a rich-text record from DataManager in the view's WebView, picking the record key by
 * whether the view is in paid mode. init calls onLoadData, which calls getBook and registerRxBus;
 * getBook's success stores content and calls initView, which sets up the WebView and loads the
 * HTML. Bus code 1040 re-derives membership through loadMember, which sets the pay flag and buy
 * bar, then reloads the record; bus code 1042 sets result 100 and closes the activity. Membership
 * comes from cached info or from a network fetch whose success caches it and re-runs loadMember.
 */
package com.gartario.yixi.module.main.presenter;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.model.entity.common.CommonRecord;
import com.gartario.yixi.model.entity.mine.MemberInfoBean;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.main.contract.MemberBookContract;
import com.gartario.yixi.utils.RxUtil;
import com.gartario.yixi.utils.Tools;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class MemberBookPresenter extends RxPresenter<MemberBookContract.MVPView> implements MemberBookContract.MVPPresenter  {

    private DataManager mDataManager;
    /**
     * Taken from the view again on every initView, so each load configures the current WebView.
     */
    private WebView webView;
    /**
     * HTML body of the last record loaded; initView reads it right after getBook's success sets
     * it.
     */
    private String content;
    /**
     * Last member info read from storage by isMemberInfo.
     */
    private MemberInfoBean memberInfoBean;
    @Inject
    public MemberBookPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void onLoadData() {
        getBook();
        registerRxBus();
    }

    public void getBook(){
        String pram;
        // The key follows the view's isShowPay flag; loadMember sets that flag before calling
        // getBook, so the record loaded matches the membership state.
        if (mView.isShowPay()){
            pram = "\u4e07\u8c61\u4f1a\u5458\u5361\u4ed8\u8d39";
        }else {
            pram = "\u4e07\u8c61\u4f1a\u5458\u5361";
        }
        // Only a successful result updates content and the WebView; errors go to CommonSubscriber,
        // which is given the view.
        addSubscribe(mDataManager.getCommonRecord(pram).compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<CommonRecord>handleResult())
                .subscribeWith(new CommonSubscriber<CommonRecord>(mView){
                    @Override
                    public void onNext(CommonRecord commonRecord) {
                        content = commonRecord.getContent();
                        initView();
                    }
                }));
    }

    @Override
    public void init() {
        onLoadData();
    }

    private void initView(){
        webView = mView.getArticle();
        //支持javascript
        webView.getSettings().setJavaScriptEnabled(true);
        // Text is zoomed to 260 percent. Wide viewport with overview mode fits the page to the
        // view width, and SINGLE_COLUMN keeps the text in one column.
        webView.getSettings().setTextZoom(260);
        webView.getSettings().setFixedFontFamily("");
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAppCacheEnabled(true);
        // 设置支持缩放
        webView.getSettings().setSupportZoom(true);
        // A colour of 0 is fully transparent ARGB, so the view's own background shows through.
        webView.setBackgroundColor(0);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new MyWebViewClient());
        // 设置滚动条样式
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        getWebContent(webView, content);
    }

    /**
     * The script sets every img to 100% width with auto height, so images scale to the WebView
     * width and keep their aspect ratio; it depends on JavaScript being enabled in initView.
     */
    private void imgReset() {
        //重置Img图片的大小
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];   " +
                "    img.style.width = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Images exist only once the page has loaded, so resizing runs here and again after
            // every load.
            super.onPageFinished(view, url);
            //页面加载完成后，重新设置Img
            imgReset();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from following any link, so the loaded record stays
            // on screen.
            return true;
        }
    }
    /**
     * The content is wrapped in a page that links the asset stylesheet and puts the body in a
     * draft_content div. It is inserted as raw HTML, and a null content becomes the text "null"
     * through string concatenation.
     */
    public static void getWebContent(WebView mWebView, String content) {
        String css = "<link rel=\"stylesheet\" href=\"file:///android_asset/style_css.css\" type=\"text/css\">";
        mWebView.loadDataWithBaseURL(css, "<html><head>"
                + "<link rel=\"stylesheet\" href=\"file:///android_asset/style_css.css\" type=\"text/css\">"
                + "</head><body><div class='draft_content'>"
                + content +
                "</div></body></html>", "text/html",  "UTF-8", null);
    }

    @Override
    public void registerRxBus() {
        addRxBusSubscribe(RxBusMessage.class, new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage message) throws Exception {
                // Code 1040 re-checks membership and reloads; code 1042 returns result 100 to the
                // caller and closes the screen; other codes are ignored.
                switch (message.getRxBizCode()) {
                    case 1040:
                        loadMember();
                        break;
                    case 1042:
                        mView.getAct().setResult(100);
                        mView.getAct().finish();
                        break;
                }
            }
        });
    }

    private void loadMember(){
        // When no member info is cached, isMemberInfo returns false and starts a fetch. The screen
        // first shows the buy bar and the non-pay record, and the fetch's success runs loadMember
        // again with the cached answer.
        if (isMemberInfo()) {
            mView.setIsShowPay(true);
            mView.getRlBuy().setVisibility(View.GONE);
        } else {
            mView.setIsShowPay(false);
            mView.getRlBuy().setVisibility(View.VISIBLE);
        }
        getBook();
    }

    @Override
    public boolean isLogin() {
        return !Tools.isNullOrEmpty(mDataManager.getToken());
    }

    /**
     * Returns true only when cached info has status 1; with no cache it returns false and, as a
     * side effect, starts a network fetch.
     */
    public boolean isMemberInfo() {
        this.memberInfoBean = mDataManager.getSaveMemberInfo();
        if (null == memberInfoBean) {
            addSubscribe(mDataManager.getMemberInfo().compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.<MemberInfoBean>handleResult())
                    .subscribeWith(new CommonSubscriber<MemberInfoBean>(mView) {
                        @Override
                        public void onNext(MemberInfoBean memberInfoBeanNet) {
                            // The info is saved before loadMember re-runs, so the second pass
                            // finds the cache and does not fetch again.
                            mDataManager.saveMemberInfo(memberInfoBeanNet);
                            loadMember();
                        }
                        @Override
                        public void onError( Throwable e) {
                            super.onError(e);
                        }
                    }));
        }else {
            return memberInfoBean.getStatus() == 1 ? true : false;
        }
        return false;
    }
}
