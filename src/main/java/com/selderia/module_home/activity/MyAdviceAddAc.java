/*
 * Shows the detail of one feedback entry as a vertical list and lets the user add to it. onCreate
 * reads the entry id from the launching intent, wires up the toolbar and the submit button, then
 * fetches the detail. A successful response goes to initData on the UI thread, which rebuilds the
 * list adapter from the response items. Tapping submit raises bRefreshData before opening the add
 * screen, so the next onResume fetches the detail again and the list picks up any change.
 */
package com.selderia.module_home.activity;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.MyAdviceDetailAdapter;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.ApiFeedbackDetailEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.widget.CustomToolbar;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

public class MyAdviceAddAc extends BaseAc {

    private static String TAG = "yixiAndroid:MyAdviceAddAc";

    private Context mContext;

    CustomToolbar toolbar;

    ImageView viewRight;
    TextView viewText,tvBtnSubmit;
    ImageView ivBack;

    RecyclerView rvContent;

    MyAdviceDetailAdapter adapter;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = (CustomToolbar) this.findViewById(R.id.toolbar);
        ivBack = (ImageView) this.findViewById(com.jalromex.module_base.R.id.viewBack);
        viewText = (TextView) this.findViewById(com.jalromex.module_base.R.id.viewText);
        viewRight = (ImageView) this.findViewById(com.jalromex.module_base.R.id.viewRight);
        rvContent = (RecyclerView) this.findViewById(R.id.rvContent);
        tvBtnSubmit = (TextView) this.findViewById(R.id.tvBtnSubmit);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_my_advice_add;
    }

    /**
     * Id of the feedback entry being shown. It is read once in onCreate and reused by every fetch
     * and by the submit button.
     */
    private int feedbackId = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.mContext = this;
        // Falls back to 0 when the intent carries no "id" extra, and that 0 is still used for the
        // request.
        feedbackId = getIntent().getIntExtra("id",0);
        if(DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        }else{
            // 白色状态栏，黑色字体
            StatusBarUtils.setStatusBarLightMode(this);
        }

        // ivBack、viewRight、viewText、onCLickListener
        toolbar.initEvents(ivBack, viewRight, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle("我的反馈");

        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        final int defaultColor = getResources().getColor(com.jalromex.module_base.R.color.black);
        // The speaker icon is tinted black here, but the view is set to GONE just below, so the
        // tint only shows if that visibility is changed later.
        Drawable wrapDrawable = DrawableCompat.wrap(ResUtils.getDrawable(mContext, com.jalromex.module_base.R.mipmap.icon_share_speaker));   //获取右侧的图标
        DrawableCompat.setTint(wrapDrawable, defaultColor);
        viewRight.setImageDrawable(wrapDrawable);
        viewRight.setVisibility(View.GONE);
        toolbar.setOnRightImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tvBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转 反馈
                bRefreshData = true;
                RouterUtil.launchMyAdviceAddDetail(feedbackId);
            }
        });

        feedback_detail(this,feedbackId);
    }

    /**
     * Only the submit button sets this. onCreate already fetches once, so the first onResume after
     * creation finds it false and does not fetch a second time.
     */
    private boolean bRefreshData = false;

    @Override
    protected void onResume() {
        super.onResume();

        if(bRefreshData){
            // Cleared before fetching, so each submit tap causes one reload no matter how often
            // the activity is resumed afterwards.
            bRefreshData = false;
            feedback_detail(this,feedbackId);
        }
    }

    /**
     * Each call creates a fresh layout manager and adapter, which replaces the list that was
     * shown. A null entity returns early and leaves the previous list in place.
     */
    private void initData(ApiFeedbackDetailEntity feedbackDetailEntity) {
        if(feedbackDetailEntity == null){
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 给RecyclerView设置LayoutManager布局管理器
        this.rvContent.setLayoutManager(linearLayoutManager);
        this.adapter = new MyAdviceDetailAdapter(feedbackDetailEntity.getItems());
        this.rvContent.setAdapter(this.adapter);
    }


    /*
     * 反馈详情
     */
    private void feedback_detail(Context context, int id) {
        // 显示 加载中 页面
        this.showLoading();

        // The LiveData is observed with this activity as lifecycle owner, so its callbacks stop
        // once the activity is destroyed.
        ApiUtil.getProjectApi().feedback_detail(id).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiFeedbackDetailEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiFeedbackDetailEntity> apiResponse) {
                Log.i(TAG, "feedback_detail:onSuccess()");
                // If getData returns null, initData returns without touching the list.
                ApiFeedbackDetailEntity feedbackDetailEntity = apiResponse.getData();
                // 初始化内容界面
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initData(feedbackDetailEntity);
                    }
                });
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                // Shows the error text as a short toast. onFail below shows its key the same way
                // and then hands it to the base callback.
                YixiToastUtils.toast(mContext, errorMsg, Toast.LENGTH_SHORT, false);
                return true;
            }

            @Override
            public void onFail(String key) {
                YixiToastUtils.toast(mContext, key, Toast.LENGTH_SHORT, true);
                super.onFail(key);
            }

            @Override
            public void onFinish() {
                // Replaces the loading page that feedback_detail shows when it starts.
                super.onFinish();

                // 显示 加载成功 页面
                showSuccess();
            }
        }));
    }

}
