/*
 * Hosts the four bottom tabs and swaps their fragments into viewContent. Tab clicks and the
 * presenter both end in selectedFragment. It creates each tab's fragment once and tags it "tab"
 * plus the index, and after that only hides and shows it, so each tab keeps its state; current
 * remembers the visible tab.
 */
package com.gartario.yixi.module.main.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.module.main.contract.MainContract;
import com.gartario.yixi.module.main.presenter.MainPresenter;

/**
 * 旧版首页框架：底部四个标签（首页、现场、会员、我的）
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.MVPView, View.OnClickListener {

    public static final int TAB_HOME = 0;
    public static final int TAB_SCENE = 1;
    public static final int TAB_MEMBER = 2;
    public static final int TAB_MINE = 3;

    /**
     * Indexed by the TAB_ constants. A slot stays null until that tab is first opened, or until
     * its tagged fragment is found in the fragment manager.
     */
    private final Fragment[] fragments = new Fragment[4];
    private TextView[] tabs;
    /**
     * Starts at -1 so the first selectedFragment(TAB_HOME) call is not skipped as a repeat.
     */
    private int current = -1;

    @Override
    protected int getLayout() {
        return R.layout.main_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        tabs = new TextView[]{findViewById(R.id.tabHome), findViewById(R.id.tabScene),
                findViewById(R.id.tabMember), findViewById(R.id.tabMine)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        mPresenter.init();
        mPresenter.registerPush();
        selectedFragment(TAB_HOME);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            // The matched index is used directly as the tab constant, so the tabs array must list
            // the views in TAB_HOME to TAB_MINE order.
            if (tabs[i] == v) {
                selectedFragment(i);
                return;
            }
        }
    }

    private Fragment create(int position) {
        switch (position) {
            case TAB_SCENE:
                return new NewSceneFrag();
            case TAB_MEMBER:
                return new MemberFrag();
            case TAB_MINE:
                return new MineFrag();
            default:
                // TAB_HOME and any other unmatched position both produce NewHomeFrag.
                return new NewHomeFrag();
        }
    }

    @Override
    public void selectedFragment(int position) {
        if (position == current) {
            // Tapping the tab that is already visible does nothing, so no transaction is built.
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == null) {
                // After the activity is recreated the array is empty, but the manager may still
                // hold the old fragments. Finding them by tag reuses them instead of adding
                // duplicates that would overlap.
                fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            }
            if (fragments[i] != null) {
                ft.hide(fragments[i]);
            }
        }
        // position must be 0 to 3, or indexing throws. Example, first tap on Member: every
        // existing fragment is hidden, slot 2 is null, so a MemberFrag is added with tag "tab2"; a
        // later tap just shows it again.
        if (fragments[position] == null) {
            fragments[position] = create(position);
            ft.add(R.id.viewContent, fragments[position], "tab" + position);
        } else {
            ft.show(fragments[position]);
        }
        // Commits even if the activity state is already saved, accepting that this switch may be
        // lost on restore instead of throwing.
        ft.commitAllowingStateLoss();
        current = position;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
    }

    /**
     * 首页里点“会员”入口
     */
    public void selectMemberFragment() {
        selectedFragment(TAB_MEMBER);
    }

    @Override
    public void showMemberFragment() {
        selectedFragment(TAB_MEMBER);
    }

    /**
     * 登录成功后：登记推送别名
     */
    @Override
    public void showCheck() {
        mPresenter.registerPush();
    }

    public int getCurrentTab() {
        return current;
    }

    @Override
    public BaseActivity getAct() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }
}
