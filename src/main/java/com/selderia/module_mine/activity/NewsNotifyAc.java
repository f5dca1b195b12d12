/*
 * Shows a notifications screen with two entries, system notices and replies with likes. Each entry
 * is drawn either highlighted with a dot or plain, depending on a flag passed in the launching
 * intent. onCreate reads the flags, matches the status bar to dark mode and sets up the toolbar,
 * then intiUI paints both entries and attaches their click handlers. Tapping an entry opens its
 * detail screen and turns that entry plain at once.
 */
package com.selderia.module_mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.selderia.module_mine.R;
import com.selderia.module_mine.R2;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.NoDoubleClickUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.widget.CustomToolbar;

public class NewsNotifyAc extends BaseAc {
    private static String TAG = "yixiAndroid:NewsNotifyAc";

    /**
     * These fields are filled by NewsNotifyAc_ViewBinding through the matching R.id lookups and
     * set back to null by its unbind.
     */
    @BindView(R2.id.toolbar)
    CustomToolbar toolbar;
    @BindView(R2.id.viewBack)
    ImageView ivBack;

    @BindView(R2.id.clFrameMessage)
    ConstraintLayout clFrameMessage;
    @BindView(R2.id.ivLogoDot)
    ImageView ivLogoDot;
    @BindView(R2.id.tvSystemNotify)
    TextView tvSystemNotify;
    @BindView(R2.id.clFrameMySuggest)
    ConstraintLayout clFrameMySuggest;
    @BindView(R2.id.ivSuggestDot)
    ImageView ivSuggestDot;
    @BindView(R2.id.tvReplyThumb)
    TextView tvReplyThumb;

    /**
     * The true defaults never show, because onCreate overwrites both flags from the intent, with
     * false as the fallback.
     */
    private boolean hasSystemNotify=true;
    private boolean hasReplyThumb=true;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_news_notify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent without these extras shows both entries as read.
        hasSystemNotify=getIntent().getBooleanExtra("hasSystemNotify",false);
        hasReplyThumb=getIntent().getBooleanExtra("hasReplyThumb",false);
        // 修改状态栏
        if (DarkModeUtils.isDarkMode(this)){
            StatusBarUtils.setStatusBarDarkMode(this);
        }else {
            StatusBarUtils.setStatusBarLightMode(this);
        }

        //初始化toolbar
        toolbar.initEvents(ivBack, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //设置标题
        toolbar.setTitle("消息通知");

        // Must run after the flags are read above, since it paints both entries from them.
        intiUI();
    }

    /**
     * Example: with hasSystemNotify true and hasReplyThumb false, the message frame gets the
     * blackF5 background, a visible dot and the new-notice text, while the suggest frame stays
     * white, its dot is gone and it shows the no-news text.
     */
    private void intiUI() {
        //logo消息背景色改变
        if(hasSystemNotify){
            clFrameMessage.setBackgroundColor(getResources().getColor(R.color.blackF5));
            ivLogoDot.setVisibility(View.VISIBLE);
            tvSystemNotify.setText("您收到来自一席的新通知");
        }else{
            clFrameMessage.setBackgroundColor(getResources().getColor(R.color.white));
            ivLogoDot.setVisibility(View.GONE);
            tvSystemNotify.setText("当前没有新消息");
        }

        clFrameMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止双击
                if(NoDoubleClickUtil.isValidClick()){
                    Intent intent = new Intent(NewsNotifyAc.this, SystemNotifyAc.class);
                    startActivity(intent);
                    // Only the flag, the background and the dot change here; the label text keeps
                    // the wording set in intiUI.
                    hasSystemNotify=false;
                    clFrameMessage.setBackgroundColor(getResources().getColor(R.color.white));
                    ivLogoDot.setVisibility(View.GONE);
                }
            }
        });

        //回复和点赞消息背景色改变
        if(hasReplyThumb){
            clFrameMySuggest.setBackgroundColor(getResources().getColor(R.color.blackF5));
            ivSuggestDot.setVisibility(View.VISIBLE);
            tvReplyThumb.setText("您有新的回复和点赞提醒");
        }else{
            clFrameMySuggest.setBackgroundColor(getResources().getColor(R.color.white));
            ivSuggestDot.setVisibility(View.GONE);
            tvReplyThumb.setText("当前没有新消息");

        }

        clFrameMySuggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler has no double-click check, so every tap calls
                // RouterUtil.launchMyReplyThumb.
                RouterUtil.launchMyReplyThumb();
                hasReplyThumb=false;
                clFrameMySuggest.setBackgroundColor(getResources().getColor(R.color.white));
                ivSuggestDot.setVisibility(View.GONE);
            }
        });
    }

}
