/*
 * Presenter for a video control bar that reaches the player only through RxBus. init wires the
 * stop, select, play/pause and back buttons to post fixed message codes, and listens for code
 * 1047, whose TvBean updates the labels and the seek bar. The bar runs from 0 to 100: drags
 * preview the time, and release posts code 1052 with the target as a string. mBean holds the bean
 * from init or the latest update and supplies the durations for these conversions.
 */
package com.gartario.yixi.module.content.presenter;

import android.view.View;
import android.widget.SeekBar;

import com.gartario.yixi.R;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.model.entity.music.TvBean;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.content.contract.TvContract;
import com.gartario.yixi.module.music.MediaUtils;
import com.gartario.yixi.utils.RxBus;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class TvPresenter extends RxPresenter<TvContract.MVPView>
        implements TvContract.MVPPresenter, SeekBar.OnSeekBarChangeListener {
    private DataManager mDataManager;
    private TvBean mBean;

    @Inject
    public TvPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void init(TvBean tvBean) {
        this.mBean = tvBean;
        mView.getVideoStop().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getDefault().post(new RxBusMessage<>(1048));
            }
        });
        mView.getSelectTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getDefault().post(new RxBusMessage<>(1049));
            }
        });
        mView.getVideoPlay().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play state lives in the view's tag as "true" or "false", and "true" means
                // playing. A click then shows the play icon and posts 1050; otherwise it shows
                // pause and posts 1051.
                if (mView.getVideoPlay().getTag().equals("true")) {
                    mView.getVideoPlay().setImageResource(R.drawable.icon_play_v);
                    mView.getVideoPlay().setTag("false");
                    RxBus.getDefault().post(new RxBusMessage<>(1050));
                } else {
                    mView.getVideoPlay().setImageResource(R.drawable.icon_pause_w);
                    mView.getVideoPlay().setTag("true");
                    RxBus.getDefault().post(new RxBusMessage<>(1051));
                }
            }
        });
        mView.getViewBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getDefault().post(new RxBusMessage<>(1053));
            }
        });
        mView.getVideoTotal().setText(MediaUtils.formatTime(tvBean.getDuration()));
        mView.getTvTotal().setText(MediaUtils.formatTime(tvBean.getDuration()));
        // A max of 100 makes the progress a percentage of the duration.
        mView.getVideoSeekbar().setMax(100);
        mView.getVideoTitle().setText(tvBean.getTitle());
        mView.getVideoSeekbar().setOnSeekBarChangeListener(this);
        // Subscribing after the widgets are wired means incoming 1047 updates land in views that
        // are ready.
        registerRxBus();
    }

    @Override
    public void registerRxBus() {
        addRxBusSubscribe(RxBusMessage.class, new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage message) throws Exception {
                int rxBizCode = message.getRxBizCode();
                if (rxBizCode == 1047) {
                    TvBean bean = (TvBean) message.getSource();
                    updateProgress(bean);
                }
            }
        });
    }

    /**
     * Stores the bean so later drags use its durations. For example, current 45000 of 90000 sets
     * the bar to 50.
     */
    private void updateProgress(TvBean bean) {
        this.mBean = bean;
        mView.getVideoCurrent().setText(MediaUtils.formatTime(bean.getCurrent()));
        mView.getTvCurrent().setText(MediaUtils.formatTime(bean.getCurrent()));
        int progress = (int) (bean.getCurrent() * mView.getVideoSeekbar().getMax() / bean.getDuration());
        mView.getVideoSeekbar().setProgress(progress);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            mView.getVideoCurrent().setText(MediaUtils.formatTime(mBean.getDuration() * (long) progress / seekBar.getMax()));
            mView.getTvCurrent().setText(MediaUtils.formatTime(((long) progress * mBean.getDuration() / seekBar.getMax())));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        RxBus.getDefault().post(new RxBusMessage<>(1052, String.valueOf(seekBar.getProgress() * mBean.getSourceDuration() / seekBar.getMax() * 1000L)));
    }
}
