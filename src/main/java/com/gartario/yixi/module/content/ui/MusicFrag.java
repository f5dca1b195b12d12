/*
 * Music playback screen. ButterKnife fills the view fields from R.layout.frag_music_new, Dagger
 * injects a MusicPresenter through initInject, and the MVPView getters hand those views to the
 * presenter, which drives them. getInstance packs the service binder and the MusicBean into the
 * arguments. initEventAndData reads them back and gives the binder to the presenter before calling
 * init. Playback-state callbacks and show/hide changes are passed straight on to the presenter.
 */
package com.gartario.yixi.module.content.ui;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.gartario.yixi.R;
import com.gartario.yixi.model.entity.music.MusicBean;
import com.gartario.yixi.module.base.BaseFragment;
import com.gartario.yixi.module.content.contract.MusicContract;
import com.gartario.yixi.module.content.presenter.MusicPresenter;
import com.gartario.yixi.module.music.MusicService;
import com.gartario.yixi.module.music.OnPlaybackStateChangeListener;
import com.gartario.yixi.utils.Tools;

public class MusicFrag extends BaseFragment<MusicPresenter> implements MusicContract.MVPView, OnPlaybackStateChangeListener {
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

    @Override
    protected int getLayoutId() {
        return R.layout.frag_music_new;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    /**
     * Create the fragment this way, because initEventAndData reads both argument keys and
     * getArguments() is null for a fragment built without arguments. The binder is stored only
     * from API 18, the level at which Bundle.putBinder appeared, so on older devices the bundle
     * carries only the MusicBean.
     */
    public static MusicFrag getInstance(MusicService.MusicPlaybackLocalBinder musicServiceBinder, MusicBean musicBean) {
        MusicFrag musicFrag = new MusicFrag();
        Bundle bundle = new Bundle();
        if (Build.VERSION.SDK_INT >= 18) {
            bundle.putBinder("binder", musicServiceBinder);
        }
        bundle.putParcelable("data", musicBean);
        musicFrag.setArguments(bundle);
        return musicFrag;
    }

    @Override
    protected void initEventAndData() {
        // This is the same API 18 guard as in getInstance, since Bundle.getBinder does not exist
        // below it. The binder reaches the presenter before init runs. Any exception from the
        // lookup or the cast is caught here, and setup still goes on to the typeface and init.
        if (Build.VERSION.SDK_INT >= 18) {
            try {
                MusicService.MusicPlaybackLocalBinder binder = (MusicService.MusicPlaybackLocalBinder) getArguments().getBinder("binder");
                mPresenter.setmMusicServiceBinder(binder);
            } catch (Exception e) {
            }
        } 
        musicName.setTypeface(Tools.getTextType(getContext()), Typeface.BOLD);
        // Bundle.get returns an Object, hence the cast. The value is whatever getInstance stored
        // under "data", so init receives null if a null bean was passed in.
        MusicBean musicBean = (MusicBean) getArguments().get("data");
        mPresenter.init(musicBean, false);
    }

    /**
     * Each getter returns a bound view field. These fields are null before ButterKnife binds the
     * layout and again after the binding's unbind runs.
     */
    @Override
    public TextView getMusicNameView() {
        return musicName;
    }

    @Override
    public ImageView getMusicBackView() {
        return musicBack;
    }

    @Override
    public ImageView getMusicPlayView() {
        return musicPlay;
    }

    @Override
    public SeekBar getMusicSeekbar() {
        return musicSeekbar;
    }

    @Override
    public TextView getMusicCurrentView() {
        return musicCurrent;
    }

    @Override
    public TextView getMusicTotal() {
        return musicTotal;
    }

    @Override
    public RelativeLayout getMusicBgRlView() {
        return musicBgRl;
    }

    @Override
    public TextView getTvSpeedView() {
        return tvSpeed;
    }

    @Override
    public Fragment getFrag() {
        return this;
    }

    /**
     * 将音乐播放页面的相关信息初始化
     *
     * @param bundle
     */
    @Override
    public void initCurrentPlayInfo(Bundle bundle) {
        mPresenter.initCurrentPlayInfo(bundle);
    }

    @Override
    public View getViewTime() {
        return viewTime;
    }

    @Override
    public TextView getTvTotal() {
        return tvTotal;
    }

    @Override
    public TextView getTvCurrent() {
        return tvCurrent;
    }

    @Override
    public ImageView getMusicStop() {
        return musicStop;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs when a transaction hides or shows the fragment without removing it. Hiding
        // maps to the presenter's onStop and showing to onStart, giving a fragment that stays
        // attached the same start/stop pair.
        if (hidden) {
            mPresenter.onStop();
        } else {
            mPresenter.onStart();
        }
    }

    @Override
    public void onMusicPlayed() {
        // The listener callbacks can arrive while mPresenter is null, and this check drops such
        // events instead of throwing. The same guard is repeated in each callback below.
        if (null != mPresenter) {
            mPresenter.onMusicPlayed();
        }
    }

    @Override
    public void onMusicPaused() {
        if (null != mPresenter) {
            mPresenter.onMusicPaused();
        }
    }

    @Override
    public void onMusicStopped() {
        if (null != mPresenter) {
            mPresenter.onMusicStopped();
        }
    }

    @Override
    public void onPlayNewSong(MusicBean musicBean) {
        if (null != mPresenter) {
            mPresenter.onPlayNewSong(musicBean);
        }
    }

    @Override
    public void onPlayProgressUpdate(int curr) {
        if (null != mPresenter) {
            mPresenter.onPlayProgressUpdate(curr);
        }
    }
}
