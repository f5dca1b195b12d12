/*
 * Lists searchable items of one type, with a sort bar. The int "extra_type" extra picks the title
 * and is passed to SearchAllPresenter.init(). Tapping the time or play-count label or arrow runs
 * checkButtom(), which colours the active label, shows only that field's arrow and calls
 * orderFlush() with a sort code. Each arrow's tag holds "true" or "false" to remember which
 * direction comes next. The search area opens SearchExecAct, and the back view finishes the
 * activity.
 */
package com.gartario.yixi.module.search.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.module.search.contract.SearchAllContract;
import com.gartario.yixi.module.search.presenter.SearchAllPresenter;
import com.gartario.yixi.utils.Tools;
import com.gartario.yixi.widget.CustomRecyclerView;

public class SearchAllAct extends BaseActivity<SearchAllPresenter> implements SearchAllContract.MVPView{

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.viewTop)
    View viewTop;
    @BindView(R.id.order_time)
    TextView order_time;
    @BindView(R.id.order_play_count)
    TextView order_play_count;
    @BindView(R.id.order_title)
    TextView order_title;
    @BindView(R.id.iv_order_time)
    ImageView iv_order_time;
    @BindView(R.id.iv_order_playcount)
    ImageView iv_order_playcount;
    @BindView(R.id.rvData)
    CustomRecyclerView rvData;

    @Override
    protected int getLayout() {
        return R.layout.act_all_search;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // A missing extra gives 0. Only 2, 4 and 5 set a title; any other value leaves the
        // layout's text in place and still reaches init().
        Integer type = getIntent().getIntExtra("extra_type",0);
        switch (type) {
            case 2:
                title.setText(getResources().getString(R.string.speech));
                break;
            case 4:
                title.setText(getResources().getString(R.string.zhiya));
                break;
            case 5:
                title.setText(getResources().getString(R.string.record));
                break;
        }
        // Applied whichever branch ran above.
        title.setTypeface(Tools.getTextType(mContext),Typeface.BOLD);
        ImmersionBar.setTitleBar(this, viewTop);
        mPresenter.init(type);
    }

    @Override
    public CustomRecyclerView getCustomRecyclerView() {
        return rvData;
    }

    @Override
    public TextView getOrderTime() {
        return order_time;
    }

    @Override
    public TextView getOrderPlayCount() {
        return order_play_count;
    }

    @Override
    public TextView getOrderTitle() {
        return order_title;
    }


    @OnClick({R.id.viewBack, R.id.actionParent, R.id.order_time, R.id.order_play_count, R.id.iv_order_time, R.id.iv_order_playcount})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewBack:
                finish();
                break;
            case R.id.actionParent:
                startActivity(new Intent(this,SearchExecAct.class));
                break;
            // The label and the arrow of the same field lead to the same branch, so tapping either
            // toggles the same state.
            case R.id.order_time:
                checkButtom(0);
                break;
            case R.id.order_play_count:
                checkButtom(1);
                break;
            case R.id.iv_order_time:
                checkButtom(0);
                break;
            case R.id.iv_order_playcount:
                checkButtom(1);
                break;
        }
    }

    /**
     * Codes sent to orderFlush(): time gives 1 then 3, play count gives 2 then 4. Example: the
     * first tap on time finds its arrow GONE, shows arrow_bottom, sets the tag to "true" and calls
     * orderFlush(1). The next tap sees "true", shows arrow_top, sets "false" and calls 3; a third
     * tap goes back to 1. Picking the other field hides this arrow, so coming back restarts at 1.
     */
    private void checkButtom(int type) {
        if (type==0) {
            order_time.setTextColor(getResources().getColor(R.color.cr_FF000000));
            order_play_count.setTextColor(getResources().getColor(R.color.cr_ffa2a2a2));
            // A hidden arrow means time is not the active sort. The tag is set before the arrow is
            // shown, so the later getTag() check finds a value.
            if(iv_order_time.getVisibility()==View.GONE){//未选中未排序
                iv_order_time.setTag("true");
                iv_order_playcount.setVisibility(View.GONE);
                iv_order_time.setVisibility(View.VISIBLE);
                iv_order_time.setImageDrawable(getResources().getDrawable(R.drawable.arrow_bottom));
                mPresenter.orderFlush(1);
            }else if(iv_order_time.getTag().equals("true")){//时间升序
                iv_order_time.setTag("false");
                iv_order_time.setImageDrawable(getResources().getDrawable(R.drawable.arrow_top));
                mPresenter.orderFlush(3);
            }else {//时间降序
                iv_order_time.setTag("true");
                iv_order_time.setImageDrawable(getResources().getDrawable(R.drawable.arrow_bottom));
                mPresenter.orderFlush(1);
            }
        }else {
            order_time.setTextColor(getResources().getColor(R.color.cr_ffa2a2a2));
            order_play_count.setTextColor(getResources().getColor(R.color.cr_FF000000));
            // Mirrors the time branch with codes 2 and 4, and hides the time arrow so only one
            // field shows a direction.
            if(iv_order_playcount.getVisibility()==View.GONE){//未选中未排序
                iv_order_playcount.setTag("true");
                iv_order_time.setVisibility(View.GONE);
                iv_order_playcount.setVisibility(View.VISIBLE);
                iv_order_playcount.setImageDrawable(getResources().getDrawable(R.drawable.arrow_bottom));
                mPresenter.orderFlush(2);
            }else if(iv_order_playcount.getTag().equals("true")){//播放量升序
                iv_order_playcount.setTag("false");
                iv_order_playcount.setImageDrawable(getResources().getDrawable(R.drawable.arrow_top));
                mPresenter.orderFlush(4);
            }else {//播放量降序
                iv_order_playcount.setTag("true");
                iv_order_playcount.setImageDrawable(getResources().getDrawable(R.drawable.arrow_bottom));
                mPresenter.orderFlush(2);
            }
        }
    }

    @Override
    public BaseActivity getAct(){
        return this;
    }
}
