/*
 * Member course detail screen that plays a video and pages between a synopsis tab and a directory
 * tab. It binds its views, starts NewMemberDetailPresenter with the course and publisher ids from
 * the intent, and exposes the views through getters so the presenter can draw the page. Lifecycle
 * calls, configuration changes and key presses are passed to the presenter. Clicks call presenter
 * actions, open the purchase screen, send a logged-out user to login, or close the screen.
 */
package com.gartario.yixi.module.member.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.model.entity.member.SpeakerVideoBean;
import com.gartario.yixi.module.login.ui.LoginAct;
import com.gartario.yixi.module.member.contract.NewMemberDetailContract;
import com.gartario.yixi.module.member.presenter.NewMemberDetailPresenter;
import com.jalromex.module_base.widget.CustomToolbar;

public class NewMemberDetailAct extends BaseActivity<NewMemberDetailPresenter> implements NewMemberDetailContract.MVPView {

    /**
     * Bound to the addLineView id under the field name lineView. getLineView returns it.
     */
    @BindView(R.id.addLineView)
    View lineView;
    @BindView(R.id.viewVideo)
    View viewVideo;
    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tvSynopsis)
    TextView tvSynopsis;
    @BindView(R.id.relSynopsis)
    LinearLayout relSynopsis;
    @BindView(R.id.tvDirectory)
    TextView tvDirectory;
    @BindView(R.id.relDirectory)
    LinearLayout relDirectory;
    @BindView(R.id.tvJoin)
    TextView tvJoin;
    @BindView(R.id.tvGetCourse)
    TextView tvGetCourse;
    @BindView(R.id.iv_present)
    ImageView ivPresent;


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, getString(R.string.course_detail));
        ImmersionBar.setTitleBar(this, toolbar);
        // Course id from the "extra_id" extra.
        String id = getIntent().getStringExtra("extra_id");
        // Publisher id from the "extra_string" extra. Either id is null when the launching intent
        // omits it.
        String publisherId = getIntent().getStringExtra("extra_string");
        mPresenter.init(id, publisherId);
    }

    private String id;
    /**
     * Starts false and flips on each configuration change. It therefore tracks landscape only
     * while changes alternate, beginning in portrait.
     */
    private boolean isLandscape;

    @Override
    public View getViewVideo() {
        return viewVideo;
    }

    @Override
    public View getBarView() {
        // The toolbar is the bar view the presenter works with.
        return toolbar;
    }

    @Override
    public ViewPager getVp() {
        return vp;
    }

    @Override
    public TextView getTvSynopsis() {
        return tvSynopsis;
    }

    @Override
    public View getRelSynopsis() {
        return relSynopsis;
    }

    @Override
    public TextView getTvDirectory() {
        return tvDirectory;
    }

    @Override
    public View getRelDirectory() {
        return relDirectory;
    }

    @Override
    public TextView getTvJoin() {
        return tvJoin;
    }

    @Override
    public View getLineView() {
        return lineView;
    }

    @Override
    public TextView getTvGetCourse() {
        return tvGetCourse;
    }

    @OnClick({R.id.iv_present,R.id.tvGetCourse, R.id.tvJoin, R.id.relSynopsis, R.id.relDirectory,R.id.viewBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_present:
                break;
            case R.id.tvGetCourse:
                // Hands the get-course action to the presenter.
                mPresenter.getCourse();
                break;
            case R.id.relDirectory:
                // Page index 1 is the directory tab and index 0 the synopsis tab, matching these
                // two header rows.
                mPresenter.setVpCurrent(1);
                break;
            case R.id.relSynopsis:
                mPresenter.setVpCurrent(0);
                break;
            case R.id.tvJoin:
                // Only a logged-in user reaches the purchase screen. Otherwise login opens with a
                // plain start, and no result is expected.
                if (mPresenter.isLogin()) {
                    Intent mIntent=new Intent(mContext,MemberBuyAct.class);
                    // The purchase screen opens with "extra_key" set to false, and its result
                    // comes back under request code 1.
                    mIntent.putExtra("extra_key",false);
                    startActivityForResult(mIntent,1);
                } else {
                    getAct().startActivity(new Intent(getAct(), LoginAct.class));
                }

                break;
            case R.id.viewBack:
                // The back view closes the screen directly, without involving the presenter.
                finish();
                break;
        }
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // When the flag was false, the change is taken as entering landscape: the immersion bar is
        // re-initialised without fitting system windows. The change back only clears the flag.
        if (isLandscape) {
            isLandscape = false;
        } else {
            isLandscape = true;
            mImmersionBar.fitsSystemWindows(false).init();
        }
        // The presenter is told of every change, after the flag has been updated.
        mPresenter.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter resumes after the activity has.
        mPresenter.onResume();
    }

    @Override
    public void onPause() {
        // The presenter pauses before the activity does, so its calls still run while the activity
        // is resumed.
        mPresenter.onPause();
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // The presenter is torn down before the activity, while the views it uses are still bound.
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The presenter sees every key press first. Returning true consumes the press; otherwise
        // default handling runs, such as back closing the screen.
        if (mPresenter.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void jumpDetail(SpeakerVideoBean videoBean) {
        // Opening a video's detail is handed to the presenter.
        mPresenter.jumpDetail(videoBean);
    }

    @Override
    public ImageView getIvPresent() {
        return ivPresent;
    }

    @Override
    public BaseActivity getAct() {
        return this;
    }

    @Override
    protected int getLayout() {
        // act_member_detail must contain every id bound above, or binding throws.
        return R.layout.act_member_detail;
    }
}
