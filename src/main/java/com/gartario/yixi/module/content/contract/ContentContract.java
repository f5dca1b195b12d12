/*
 * Pairs the presenter and view for the content detail screen. The presenter loads details, adds
 * comments and adds play records, each with a separate method per content kind (zhiya, speech,
 * record). It also handles tipping, sharing, collecting and switching between detail fragments.
 * Its lifecycle methods (onStart, onResume, onPause, onStop, onDestroy, onConfigurationChanged,
 * onKeyDown) match Activity callbacks by name and signature, so the hosting activity can forward
 * each one. The view exposes every widget the presenter drives, the activity itself, and the int
 * id of the frame used for fragments.
 */
package com.gartario.yixi.module.content.contract;

import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;

public class ContentContract {

    public interface MVPPresenter extends BasePresenter<MVPView> {

        void init(String id, int contentType);

        void registerRxBus();

        /**
         * 获取智牙内容详情
         */
        void getZhiyaDetail();

        /**
         * 获取火眼内容详情
         */
        void getSpeechDetail();

        /**
         * 打赏功能
         */
        void addFever(String num);

        /**
         * 获取文字详情页
         */
        void getRecordDetail();

        /**
         * These three submit methods take no arguments, so the comment text has to come from the
         * view, for example its input field.
         */
        void addZhiyaComment();
        void addSpeechComment();
        void addRecordComment();//文字点评提交留言

        void showFragment(int index);//显示详情页

        void showBackFragment();//显示上一部

        void share(int shareType);//分享

        void collect();//收藏/取消收藏

        void onPause();

        void onStart();

        void onStop();

        void onConfigurationChanged(Configuration newConfig);

        /**
         * 添加播放记录
         */
        void addSpeechPlaying();
        void addZhiyaPlaying();
        void addRecordPlaying();

        void onResume();

        boolean onKeyDown(int keyCode, KeyEvent event);

        void onDestroy();
    }

    public interface MVPView extends BaseView {
        ImageView getBackView();

        TextView getCommentNumView();

        ImageView getCollectView();

        ImageView getShareView();

        View getTopView();

        EditText getInputView();

        View getParentInputView();

        ImageView getCommentView();

        FrameLayout getFramView();

        FrameLayout getViewMiracast();

        FrameLayout getViewMusic();

        ImageView getStateView();

        View getViewLoading();

        BaseActivity getAct();

        ImageView getSendView();

        View getActionOtherView();//获得播放行为的其他一些view

        int getFramlayoutId();
    }

}
