/*
 * Shows the user's profile summary and a menu of entries, each opening its own screen. A single
 * onClick maps the view id to a target activity. For entries that need login, it swaps the target
 * for LoginAct while the presenter reports no login. MinePresenter fills the views through the
 * getters on init, and again each time the fragment becomes visible.
 */
package com.gartario.yixi.module.main.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartario.yixi.R;
import com.gartario.yixi.module.base.BaseFragment;
import com.gartario.yixi.module.login.ui.LoginAct;
import com.gartario.yixi.module.main.contract.MineContract;
import com.gartario.yixi.module.main.presenter.MinePresenter;
import com.gartario.yixi.module.mine.ui.AboutAct;
import com.gartario.yixi.module.mine.ui.CacheAct;
import com.gartario.yixi.module.mine.ui.CollectAct;
import com.gartario.yixi.module.mine.ui.FeedbackAct;
import com.gartario.yixi.module.mine.ui.HistoryAct;
import com.gartario.yixi.module.mine.ui.MessageAct;
import com.gartario.yixi.module.mine.ui.MineCommentAct;
import com.gartario.yixi.module.mine.ui.OrderAct;
import com.gartario.yixi.module.mine.ui.SetAct;
import com.gartario.yixi.module.mine.ui.SettingAct;
import com.gartario.yixi.widget.CustomMineMenuItem;

/**
 * 我的：头像昵称、会员有效期、消息，以及收藏、历史、缓存、评论、订单、反馈、关于、设置入口；
 * 要登录的入口在未登录时先去登录
 */
public class MineFrag extends BaseFragment<MinePresenter> implements MineContract.MVPView, View.OnClickListener {

    private ImageView ivIcon;
    private TextView tvName;
    private TextView tvValidity;
    private TextView tvTitle;
    private TextView tvMember;
    private CustomMineMenuItem itemMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_frag;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        ivIcon = mView.findViewById(R.id.ivIcon);
        tvName = mView.findViewById(R.id.tvName);
        tvValidity = mView.findViewById(R.id.tvValidity);
        tvTitle = mView.findViewById(R.id.tvTitle);
        tvMember = mView.findViewById(R.id.tvMember);
        itemMessage = mView.findViewById(R.id.itemMessage);
        // Every id here should have a branch in onClick; an id with no branch falls into the final
        // else and opens SettingAct.
        int[] ids = {R.id.viewUser, R.id.itemMessage, R.id.itemCollect, R.id.itemHistory, R.id.itemCache,
                R.id.itemComment, R.id.itemOrder, R.id.itemFeedback, R.id.itemAbout, R.id.itemSetting};
        for (int id : ids) {
            mView.findViewById(id).setOnClickListener(this);
        }
        mPresenter.init();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Class<?> target;
        // Entries need login unless their branch clears this flag; history, cache, feedback, about
        // and settings are open without login.
        boolean needLogin = true;
        if (id == R.id.viewUser) {
            target = SetAct.class;
        } else if (id == R.id.itemMessage) {
            target = MessageAct.class;
        } else if (id == R.id.itemCollect) {
            target = CollectAct.class;
        } else if (id == R.id.itemHistory) {
            target = HistoryAct.class;
            needLogin = false;
        } else if (id == R.id.itemCache) {
            target = CacheAct.class;
            needLogin = false;
        } else if (id == R.id.itemComment) {
            target = MineCommentAct.class;
        } else if (id == R.id.itemOrder) {
            target = OrderAct.class;
        } else if (id == R.id.itemFeedback) {
            target = FeedbackAct.class;
            needLogin = false;
        } else if (id == R.id.itemAbout) {
            target = AboutAct.class;
            needLogin = false;
        } else {
            // Reached by itemSetting and by any id not matched above.
            target = SettingAct.class;
            needLogin = false;
        }
        // Example: tapping itemOrder while logged out leaves needLogin true and isLogin false, so
        // LoginAct opens instead of OrderAct. Tapping itemHistory opens HistoryAct either way.
        if (needLogin && !mPresenter.isLogin()) {
            target = LoginAct.class;
        }
        startActivity(new Intent(getActivity(), target));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // MainActivity switches tabs with hide and show, so this runs when the Mine tab comes back
        // into view. Refreshing here picks up profile or message changes made elsewhere. It is not
        // called when the fragment is first added; init covers that case.
        if (!hidden) {
            mPresenter.setUserInfo();
            mPresenter.getMessageData();
        }
    }

    @Override
    public ImageView getIconView() {
        return ivIcon;
    }

    @Override
    public TextView getNameView() {
        return tvName;
    }

    @Override
    public TextView getValidityView() {
        return tvValidity;
    }

    @Override
    public TextView getTitleView() {
        return tvTitle;
    }

    @Override
    public CustomMineMenuItem getMessageView() {
        return itemMessage;
    }

    @Override
    public BaseFragment getFrag() {
        return this;
    }

    @Override
    public TextView getTvmember() {
        return tvMember;
    }
}
