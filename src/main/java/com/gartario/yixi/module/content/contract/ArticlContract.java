/*
 * Pairs the presenter and view for an article page. The presenter is set up with an object and a
 * type string, then fills the title, intro and WebView the view hands it, using the view's
 * Fragment as host.
 */
package com.gartario.yixi.module.content.contract;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;

public class ArticlContract {

    public interface MVPPresenter extends BasePresenter<MVPView> {
        void init(Object object, String type);
    }

    public interface MVPView extends BaseView {

        TextView getTitleView();

        TextView getIntroView();

        WebView getWebView();

        Fragment getFrag();
    }

}
