/*
 * Contract for a player screen. The presenter starts from a WanxiangBasicBean plus an Integer and
 * tears playback down through destroyPlay. The view supplies its activity, the player view and its
 * ImmersionBar.
 */
package com.gartario.yixi.module.main.contract;

import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;
import com.gartario.yixi.model.entity.member.WanxiangBasicBean;

public class MemberHomePlayContract {

    public interface MVPView extends BaseView {
        BaseActivity getAct();

        View getPlayerView();

        ImmersionBar getMImmersionBar();
    }

    public interface MVPPresenter extends BasePresenter<MVPView> {
        void init(WanxiangBasicBean wanxiangBasicBean, Integer p);

        void destroyPlay();
    }

}
