/*
 * Runs the music playback screen. Bound views are exposed through the MusicContract.MVPView
 * getters to the injected MusicPresenter, which receives the launching Intent and the onStart and
 * onStop calls. onStart raises App.show and App.music_show, and onResume asks a service in this
 * package to show a cover with the "SHOW_COVER" action. Closing by the back key or by any other
 * finish clears App.music_show, sends "HIDE_COVER" and plays the exit animation.
 */
package com.gartario.yixi.module.music.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.gartario.yixi.R;
import com.gartario.yixi.app.App;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.module.music.contract.MusicContract;
import com.gartario.yixi.module.music.presenter.MusicPresenter;
import com.gartario.yixi.utils.SoftHideKeyBoardUtil;
import com.gartario.yixi.utils.Tools;

public class MusicAct extends BaseActivity<MusicPresenter> implements MusicContract.MVPView {
    @BindView(R.id.test_view)
    View view_test;
    @BindView(R.id.music_name)
    TextView musicName;
    @BindView(R.id.music_back)
    ImageView musicBack;
    @BindView(R.id.music_play)
    ImageView musicPlay;
    @BindView(R.id.music_seekbar)
    SeekBar musicSeekbar;
    @BindView(R.id.music_current)
    TextView musicCurrent;
    @BindView(R.id.music_total)
    TextView musicTotal;
    @BindView(R.id.music_bg_rl)
    RelativeLayout musicBgRl;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.viewTime)
    View viewTime;
    @BindView(R.id.tvCurrent)
    TextView tvCurrent;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.music_stop)
    ImageView musicStop;
    @BindView(R.id.viewBottom)
    View viewBottom;

    @Override
    protected void initInject() {
        // Sets mPresenter, which initEventAndData, onStart and onStop dereference; it has to come
        // first.
        getActivityComponent().inject(this);
    }


    @Override
    protected void initEventAndData() {
        // ImmersionBar.setTitleBar makes room for the status bar in musicBgRl, so its content is
        // not drawn under a translucent status bar.
        ImmersionBar.setTitleBar(this, musicBgRl);

        musicName.setTypeface(Tools.getTextType(getBaseContext()),Typeface.BOLD);
        // The launching Intent goes straight to the presenter, so any track data the caller put on
        // it is read there.
        mPresenter.init(getIntent());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both flags are static and app-wide; finish resets only App.music_show, and nothing in
        // this class sets App.show back to false.
        App.show=true;
        App.music_show=true;
        mPresenter.onStart();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("test","mFloatView.onClick startActivity onCreate");
        super.onCreate(savedInstanceState);
        //解决键盘弹出界面的问题

            SoftHideKeyBoardUtil.assistActivity( this);

    }


    @Override
    public void onStop() {
        // The presenter stops before the framework's onStop, while the views are still attached
        // and visible.
        mPresenter.onStop();
        super.onStop();

    }

    @Override
    protected int getLayout() {
        return R.layout.act_music;
    }

    @Override
    public TextView getMusicNameView(){return musicName;}


    @Override
    public ImageView getMusicBackView(){return musicBack;};

    @Override
    public ImageView getMusicPlayView(){return musicPlay;}

    @Override
    public SeekBar getMusicSeekbar(){return musicSeekbar;}

    @Override
    public TextView getMusicCurrentView(){return musicCurrent;}

    @Override
    public TextView getMusicTotal(){return musicTotal;}

    @Override
    public RelativeLayout getMusicBgRlView(){return musicBgRl;

    }

    @Override
    public TextView getTvSpeedView(){return tvSpeed;}

    @Override
    public View getViewTime(){return viewTime;}

    @Override
    public TextView getTvTotal(){return tvTotal;}

    @Override
    public TextView getTvCurrent(){return tvCurrent;}

    @Override
    public ImageView getMusicStop(){return musicStop;}

    @Override
    public View getBottomView() {
        return viewBottom;
    }
    @Override
    public void stateLoading() {

    }

    @Override
    public void stateError() {

    }

    @Override
    public void stateLoadCompleted() {

    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void showErrorMsg(int strRes) {

    }

    @Override
    public BaseActivity getAct(){return this;}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is handled on key down and consumed by returning true, so the screen closes through
        // the overridden finish at once instead of waiting for the key-up that default back
        // handling uses; all other keys keep their default behaviour.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                finish();

                return true;
            }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void finish() {
        // The transition override has to come right after finish for the exit animation to apply,
        // so the steps in between start no activity.
        super.finish();
        App.music_show=false;

        Intent startIntent = new Intent();
        //给Intent设置ACTION属性
        startIntent.setAction("HIDE_COVER");
        // The package restriction sends "HIDE_COVER" only to this app's service, and it keeps
        // startService from getting a bare implicit intent.
        startIntent.setPackage(this.getPackageName());
        this.startService(startIntent);
        overridePendingTransition(R.anim.music_dialog_in, R.anim.music_dialog_out);

    }

    @Override
    public void onResume() {
        Log.i("test","mFloatView.onClick startActivity onResume");;
        // Sent on every resume, so the cover comes back after the user returns from another
        // screen; it is paired with "HIDE_COVER" in finish.
        Intent startIntent = new Intent();
        //给Intent设置ACTION属性
        startIntent.setAction("SHOW_COVER");
        startIntent.setPackage(this.getPackageName());
        this.startService(startIntent);
        super.onResume();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

}
