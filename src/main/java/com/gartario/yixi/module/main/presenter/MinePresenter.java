/*
 * Fills the profile area of a personal page with the user's name and avatar from saved user info,
 * a membership line and button from saved or fetched member info, and an unread-message marker.
 * init reads the token and user once, keeps the name and icon views for later use, then loads
 * messages and subscribes to bus codes that switch the view between logged-in and logged-out
 * states. memberInfoBean is shared state: isMemberInfo writes it and loadMemberSymbol reads it
 * right after.
 */
package com.gartario.yixi.module.main.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartario.yixi.R;
import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.model.entity.login.UserBean;
import com.gartario.yixi.model.entity.mine.MemberInfoBean;
import com.gartario.yixi.model.entity.mine.MessageBean;
import com.gartario.yixi.model.entity.mine.MessageListBean;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.main.contract.MineContract;
import com.gartario.yixi.utils.ImageUtil;
import com.gartario.yixi.utils.RxUtil;
import com.gartario.yixi.utils.Tools;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class MinePresenter extends RxPresenter<MineContract.MVPView>
        implements MineContract.MVPPresenter {

    private DataManager mDataManager;
    /**
     * User info as last read from DataManager; bus codes 1001 and 1023 refresh it.
     */
    private UserBean info;
    /**
     * Captured in init; setUserInfo and the bus handler use these views, so init must run first.
     */
    private TextView tvName;
    private ImageView ivIcon;
    /**
     * Written by isMemberInfo and read by loadMemberSymbol to show the end time.
     */
    private MemberInfoBean memberInfoBean;

    @Inject
    public MinePresenter(DataManager dataManager) {
        super();
        mDataManager = dataManager;
    }


    @Override
    public void init() {
        info = mDataManager.getUserInfoPre();
        tvName = mView.getNameView();
        ivIcon = mView.getIconView();
        // The user counts as logged out when the token is empty or no user is saved; a missing
        // user also clears the stored token.
        if (Tools.isNullOrEmpty(mDataManager.getToken()) || info == null) {
            if (info == null){
                mDataManager.setToken(null);
            }
            tvName.setText(R.string.unlogin);
            ivIcon.setImageResource(R.drawable.icon_user);
            mView.getTvmember().setVisibility(View.GONE);
        } else {
            tvName.setText(info.getNickname());
            ImageUtil.showImg(mView.getFrag(), ivIcon, info.getAvatar());
            // The membership line and button are worked out only for a logged-in user.
            loadMemberSymbol();
        }
        // The message marker and the bus subscription are set up in both cases.
        getMessageData();
        registerRxBus();
    }

    private void loadMemberSymbol() {
        // isMemberInfo must run first because it sets memberInfoBean; while it is still fetching
        // it returns false, and the fetch calls this method again with the saved data. Members see
        // the end time and the button with one text; non-members lose the end-time line and see
        // the button with another text, unless the name view holds the string compared below.
        if (isMemberInfo()) {
            mView.getValidityView().setVisibility(View.VISIBLE);
            mView.getValidityView().setText("\u4f1a\u5458\u6709\u6548\u671f\u81f3\uff1a" + memberInfoBean.getEnd_time());
            mView.getTvmember().setText("\u70b9\u51fb\u7eed\u8d39");
            mView.getTvmember().setVisibility(View.VISIBLE);
        } else {
            mView.getValidityView().setVisibility(View.GONE);
            if (!tvName.getText().equals("\u672a\u767b\u5f55")) {
                mView.getTvmember().setText("\u52a0\u5165\u4f1a\u5458");
                mView.getTvmember().setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setUserInfo() {
        UserBean info = mDataManager.getUserInfoPre();
        if (info != null) {
            tvName.setText(info.getNickname());
            ImageUtil.showImg(mView.getFrag(), ivIcon, info.getAvatar());
        }

    }

    @Override
    public void onLoadData() {

    }

    @Override
    public boolean isLogin() {
        // Being logged in means only that a non-empty token is stored; the saved user info is not
        // checked.
        return !Tools.isNullOrEmpty(mDataManager.getToken());
    }

    @Override
    public void getMessageData() {
        // Fetches a page of messages and marks the message view as selected when the list is not
        // flagged as all read according to Tools.isTrue.
        addSubscribe(mDataManager.getMessage(page, page_size)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<MessageListBean<MessageBean>>(mView) {
                    @Override
                    public void onNext(MessageListBean<MessageBean> messageBeanMessageListBean) {
                        mView.getMessageView().setSelectedIcon((!Tools.isTrue(messageBeanMessageListBean.getIs_all_read())));
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                })
        );
    }

    @Override
    public void registerRxBus() {
        addRxBusSubscribe(RxBusMessage.class, new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage bus) {
                // 1001 and 1023 reload user info and show the mine title, name and avatar; 1024
                // restores the logged-out placeholders and hides both membership views; 1040 works
                // out the membership line and button again. Other codes are ignored.
                switch (bus.getRxBizCode()) {
                    case 1001:
                        info = mDataManager.getUserInfoPre();
                        mView.getTitleView().setText(R.string.mine_text);
                        tvName.setText(info.getNickname());
                        ImageUtil.showImg(mView.getFrag(), ivIcon, info.getAvatar());
                        break;
                    case 1024:
                        mView.getTitleView().setText(R.string.app_name);
                        tvName.setText(R.string.unlogin);
                        ivIcon.setImageResource(R.drawable.icon_user);
                        mView.getValidityView().setVisibility(View.GONE);
                        mView.getTvmember().setVisibility(View.GONE);
                        break;
                    case 1023:
                        info = mDataManager.getUserInfoPre();
                        mView.getTitleView().setText(R.string.mine_text);
                        tvName.setText(info.getNickname());
                        ImageUtil.showImg(mView.getFrag(), ivIcon, info.getAvatar());
                        break;
                    case 1040://加入会员
                        loadMemberSymbol();
                        break;
                }
            }
        });

    }

    /**
     * 判断是否是会员
     */
    public boolean isMemberInfo() {
        // Returns false while no member info is saved and starts a fetch whose success saves the
        // result and reruns loadMemberSymbol; with saved info, only status 1 counts as a member.
        memberInfoBean = mDataManager.getSaveMemberInfo();
        if (memberInfoBean == null) {
            addSubscribe(mDataManager.getMemberInfo()
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.handleResult())
                    .subscribeWith(new CommonSubscriber<MemberInfoBean>(mView) {
                        @Override
                        public void onNext(MemberInfoBean memberInfoBeanBean) {
                            mDataManager.saveMemberInfo(memberInfoBeanBean);
                            loadMemberSymbol();
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);

                        }
                    }));
            return false;
        }
        if (memberInfoBean.getStatus()==1) {
            return true;
        } else {
            return false;
        }

    }


    /**
     * 更新
     */
    public void updateMemberInfo() {
        // Always asks the server and skips the saved copy, then saves the result and redraws the
        // membership line; on failure the saved info stays as it was.
        addSubscribe(mDataManager.getMemberInfo()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<MemberInfoBean>(mView) {
                    @Override
                    public void onNext(MemberInfoBean memberInfoBeanBean) {
                        mDataManager.saveMemberInfo(memberInfoBeanBean);
                        loadMemberSymbol();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                }));

    }
}
