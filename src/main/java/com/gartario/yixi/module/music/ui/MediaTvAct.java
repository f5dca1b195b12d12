/*
 * Runs the TV/video playback screen: view fields are bound from the layout, and each one is handed
 * to the injected MediaTvPresenter through the MediaTvContract.MVPView getters so the presenter
 * can set their contents. Lifecycle events are forwarded to the presenter. onStart raises the
 * App.tv_show and App.tv_window_show flags, and onResume asks a service in this package to show a
 * cover with the "TV_SHOW_COVER" action. finish clears App.tv_window_show and sends
 * "TV_HIDE_COVER".
 */
package com.gartario.yixi.module.music.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartario.yixi.R;
import com.gartario.yixi.app.App;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.module.music.contract.MediaTvContract;
import com.gartario.yixi.module.music.presenter.MediaTvPresenter;
import com.gartario.yixi.utils.SoftHideKeyBoardUtil;
import com.gartario.yixi.utils.Tools;

public class MediaTvAct extends BaseActivity<MediaTvPresenter> implements MediaTvContract.MVPView {
    @BindView(R.id.test_view)
    View view_test;
    @BindView(R.id.video_current)
    TextView video_current;
    @BindView(R.id.video_total)
    TextView video_total;
    @BindView(R.id.video_seekbar)
    SeekBar video_seekbar;
    @BindView(R.id.video_title)
    TextView video_title;
    @BindView(R.id.select_tv)
    TextView select_tv;
    @BindView(R.id.video_play)
    ImageView video_play;
    @BindView(R.id.video_stop)
    ImageView video_stop;
    @BindView(R.id.tvCurrent)
    TextView tvCurrent;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.music_bg_rl)
        RelativeLayout musicBgRl;
    @BindView(R.id.viewBottom)
    View viewBottom;

    @Override
    protected void initInject() {
        // Fills mPresenter, which initEventAndData and every lifecycle forward dereference, so
        // this injection has to happen before any of them runs.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // The title uses the font from Tools.getTextType in bold; the presenter only supplies the
        // text.
        video_title.setTypeface(Tools.getTextType(getBaseContext()),Typeface.BOLD);
        // Passes the launching Intent to the presenter, so any extras the caller put on it reach
        // the presenter here.
        mPresenter.init(getIntent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("test","mFloatView.onClick startActivity onCreate");
        super.onCreate(savedInstanceState);
        //解决键盘弹出界面的问题

        SoftHideKeyBoardUtil.assistActivity( this );

    }

    @Override
    protected int getLayout() {
        return R.layout.act_media_tv;
    }

    @Override
    public View getBottomView() {
        return viewBottom;
    }

    @Override
    public TextView getVideoTitle(){return video_title;}

    @Override
    public TextView getSelectTv(){return select_tv;}

    @Override
    public ImageView getVideoPlay(){return video_play;}

    @Override
    public ImageView getVideoStop(){return video_stop;}

    @Override
    public TextView getTvCurrent(){return tvCurrent;}

    @Override
    public TextView getTvTotal(){return tvTotal;}

    @Override
    public BaseActivity getAct(){return this;}

    @Override
    public SeekBar getVideoSeekbar(){return video_seekbar;}

    @Override
    public TextView getVideoCurrent(){return video_current;}

    @Override
    public TextView getVideoTotal(){return video_total;}


    @Override
    protected void onStart() {
        super.onStart();
        // These are static App fields seen across the app; within this class only finish resets
        // App.tv_window_show, and App.tv_show is never set back.
        App.tv_show=true;
        App.tv_window_show=true;
        mPresenter.onStart();

    }

    @Override
    public void onStop() {
        // The presenter is stopped before the framework's own onStop, while the activity and its
        // views are still in the started state.
        mPresenter.onStop();
        super.onStop();

    }

    @Override
    public void finish() {
        // overridePendingTransition has to follow finish directly for Android to apply the custom
        // exit animation, so the flag reset and the service call sit between the two without
        // starting another activity.
        super.finish();
        App.tv_window_show=false;

        Intent startIntent = new Intent();
        //给Intent设置ACTION属性
        startIntent.setAction("TV_HIDE_COVER");
        // Setting the package limits delivery to a service in this app, and it satisfies Android's
        // rule that startService must not get a bare implicit intent.
        startIntent.setPackage(this.getPackageName());
        this.startService(startIntent);
        overridePendingTransition(R.anim.music_dialog_in, R.anim.music_dialog_out);

    }

    @Override
    public void onResume() {
        Log.i("test","mFloatTvView.onClick startActivity onResume");;
        // Runs on every resume, not only the first, so coming back from another screen shows the
        // cover again; TV_HIDE_COVER from finish is its counterpart.
        Intent startIntent = new Intent();
        //给Intent设置ACTION属性
        startIntent.setAction("TV_SHOW_COVER");
        startIntent.setPackage(this.getPackageName());
        this.startService(startIntent);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before super.onDestroy, while its references to the views are
        // still bound.
        mPresenter.onDestroy();
        super.onDestroy();

    }

    @OnClick({R.id.viewBack1})
    public void onClick(View v) {
        // Tapping viewBack1 closes the screen through the overridden finish, so the flag reset,
        // the cover-hide request and the exit animation all run.
        switch (v.getId()) {
            case R.id.viewBack1:
                finish();
                break;
        }
    }

}
