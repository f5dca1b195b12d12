/*
 * Shows the detail screen for one content item and leaves almost all of its behaviour to the
 * injected ContentPresenter. The activity gives the top area a 16:9 size, passes the intent's id
 * and type to the presenter, and hands over its bound views through the MVPView getters so the
 * presenter can fill and drive them. Every lifecycle callback, key press and configuration change
 * is passed on to the presenter. The activity handles only a few things itself: it shows and hides
 * the share panel, restyles the status bar when the orientation changes, and swaps the comment
 * panel in and out. ContentDetailAct_ViewBinding fills the @BindView fields and sends clicks to
 * onClick.
 */
package com.gartario.yixi.module.content.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.module.content.contract.ContentContract;
import com.gartario.yixi.module.content.presenter.ContentPresenter;
import com.gartario.yixi.utils.SoftHideKeyBoardUtil;
import com.gartario.yixi.utils.SystemUtil;
import com.gartario.yixi.utils.Tools;

public class ContentDetailAct extends BaseActivity<ContentPresenter> implements ContentContract.MVPView {

    @BindView(R.id.app_video_finish)
    ImageView ivBack;

    @BindView(R.id.commentNum)
    TextView commentNum;

    /**
     * The field is named viewMiracast, but it is bound to the id viewMiracast1.
     */
    @BindView(R.id.viewMiracast1)
    FrameLayout viewMiracast;
    @BindView(R.id.viewMusic)
    FrameLayout viewMusic;

    @BindView(R.id.sendMsg)
    ImageView sendMsg;

    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.viewInput)
    View viewInput;

    @BindView(R.id.viewTop)
    View viewTop;
    @BindView(R.id.viewParent)
    View viewParent;
    @BindView(R.id.viewShare)
    View viewShare;

    @BindView(R.id.ivComment)
    ImageView ivComment;
    @BindView(R.id.ivCollect)
    ImageView ivCollect;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.viewLoading)
    View viewLoading;
    @BindView(R.id.ivState)
    ImageView ivState;
    @BindView(R.id.viewActionOther)
    View viewActionOther;

    @Override
    protected int getLayout() {
        return R.layout.act_video_detail;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);

    }

    @Override
    protected void initEventAndData() {
        // Gives the input box the typeface that Tools supplies for this context.
        etInput.setTypeface(Tools.getTextType(getBaseContext()));

        // Sets the top area to the full screen width at a 16:9 ratio. For example, a width of 1080
        // gives 1080 * 9 = 9720, and 9720 / 16 = 607 under integer division. Multiplying before
        // dividing matters here, because 9 / 16 on its own is 0 in int arithmetic.
        ViewGroup.LayoutParams params = viewTop.getLayoutParams();
        params.width = SystemUtil.getScreenWidth(this);
        params.height = SystemUtil.getScreenWidth(this) * 9 / 16;

        // Setting the params again makes the view lay itself out with the new size. Changing the
        // fields of the params object alone does not do that.
        viewTop.setLayoutParams(params);

        // If the intent has no "extra_type", the presenter gets 0. If it has no "extra_id", the
        // presenter gets null.
        mPresenter.init(getIntent().getStringExtra("extra_id"), getIntent().getIntExtra("extra_type", 0));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so the base class's creation steps, including injection
        // and the layout, have already run.
        SoftHideKeyBoardUtil.assistActivity(ContentDetailAct.this);
    }

    @Override
    public BaseActivity getAct() {
        return ContentDetailAct.this;
    }

    @Override
    public FrameLayout getFramView() {
        return null;
    }

    /**
     * The presenter receives a container id here, while getFramView returns null.
     */
    @Override
    public int getFramlayoutId() {
        return R.id.viewData;
    }

    @Override
    public ImageView getBackView() {
        return null;
    }

    /**
     * Like the other getters below, this only exposes a bound view, so the presenter can change it
     * without touching the activity's fields.
     */
    @Override
    public ImageView getStateView() {
        return ivState;
    }

    @Override
    public EditText getInputView() {
        return etInput;
    }

    @Override
    public ImageView getCommentView() {
        return ivComment;
    }

    @Override
    public ImageView getCollectView() {
        return ivCollect;
    }

    @Override
    public ImageView getShareView() {
        return ivShare;
    }

    @Override
    public TextView getCommentNumView() {
        return commentNum;
    }

    @Override
    public View getTopView() {
        return viewTop;
    }

    @Override
    public View getParentInputView() {
        return viewInput;
    }

    @Override
    public View getActionOtherView() {
        return viewActionOther;
    }

    @Override
    public ImageView getSendView() {
        return sendMsg;
    }

    @Override
    public View getViewLoading() {
        return viewLoading;
    }

    @Override
    public FrameLayout getViewMusic() {
        return viewMusic;
    }

    @Override
    public FrameLayout getViewMiracast() {
        return viewMiracast;
    }

    /**
     * The presenter is resumed after the platform. Then a fresh ImmersionBar is built and stored
     * in mImmersionBar. onConfigurationChanged restyles this same instance later.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .fitsSystemWindows(true)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onPause() {
        // On the way down the presenter is stopped before the platform callback. On the way up it
        // is started after it. onStop and onDestroy keep the same order.
        mPresenter.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The presenter gets the first chance at every key. If it returns true, the event is
        // consumed and the default handling, such as back finishing the screen, is skipped.
        if (mPresenter.onKeyDown(keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.onStart();
    }

    @Override
    protected void onStop() {
        mPresenter.onStop();
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Starts false and flips on every onConfigurationChanged call. It is never read from
     * newConfig, so it matches the real orientation only while each change alternates between the
     * two orientations.
     */
    private boolean isLandscape;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // When the flag says landscape, the screen is going back to portrait, so the bar fits the
        // system windows again with dark status text. Otherwise the flag is set and the content
        // draws under a transparent status bar.
        if (isLandscape == true) {
            isLandscape = false;
            mImmersionBar.fitsSystemWindows(true)
                    .transparentStatusBar()
                    .statusBarDarkFont(true)
                    .init();
        } else {
            isLandscape = true;
            // 重新适配状态栏
            mImmersionBar.fitsSystemWindows(false).transparentStatusBar().init();
        }
        // The presenter is told after the status bar has been restyled, and before super handles
        // the change.
        mPresenter.onConfigurationChanged(newConfig);

        super.onConfigurationChanged(newConfig);
    }

    /**
     * Receives the click of each id listed here, through the listeners set up in
     * ContentDetailAct_ViewBinding. The view id alone decides the branch.
     */
    @OnClick({R.id.ivComment, R.id.ivCollect, R.id.ivShare, R.id.topView, R.id.dialog_share_qq, R.id.dialog_share_weixin, R.id.dialog_share_friend, R.id.dialog_share_weibo, R.id.dialog_share_copy, R.id.viewInput, R.id.viewSystem, R.id.viewShare})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.app_video_finish:
                finish();
                break;
            case R.id.ivShare:
                // Tapping the share button again closes the panel it opened.
                if (viewShare.getVisibility() == View.VISIBLE) {
                    viewShare.setVisibility(View.GONE);
                } else {
                    viewShare.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.topView:
                // A tap on topView always closes the share panel and never opens it.
                viewShare.setVisibility(View.GONE);

                break;
            case R.id.dialog_share_qq:
            case R.id.dialog_share_weixin:
            case R.id.dialog_share_friend:
            case R.id.dialog_share_weibo:
            case R.id.dialog_share_copy:
                // The presenter gets the raw view id and picks the share target from it. The panel
                // closes whatever the presenter does.
                mPresenter.share(view.getId());
                viewShare.setVisibility(View.GONE);

                break;
            case R.id.ivCollect:
                mPresenter.collect();
                break;

            case R.id.ivComment:
                Log.i("test", "ivComment---->> isSelected" + ivComment.isSelected());
                // The comment button's selected state tracks whether the comment panel is showing.
                // When it is not selected, the presenter shows the fragment for 1001. When it is
                // selected, the presenter goes back to the previous fragment.
                if (ivComment.isSelected() == false) {
                    mPresenter.showFragment(1001);

                    // About 200 ms later, through the button's message queue, the count is hidden
                    // and the button marked selected. Until then isSelected still reports false.
                    ivComment.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.i("test", "ivComment---->> postDelayed");
                            commentNum.setVisibility(View.GONE);
                            ivComment.setSelected(true);
                            Log.i("test", "ivComment---->> postDelayed end");
                        }
                    }, 200);
                } else {
                    mPresenter.showBackFragment();

                    ivComment.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The count reappears only if it has text, so an empty count stays
                            // hidden after the comment panel closes.
                            if (Tools.isNullOrEmpty(commentNum.getText().toString()) == false) {
                                commentNum.setVisibility(View.VISIBLE);
                            }
                            ivComment.setSelected(false);
                        }
                    }, 200);
                }
                break;
            case R.id.viewSystem:
                // viewSystem goes through the same path as the share buttons, with its own id
                // passed to the presenter.
                mPresenter.share(view.getId());
                viewShare.setVisibility(View.GONE);

                break;
        }

    }
}
