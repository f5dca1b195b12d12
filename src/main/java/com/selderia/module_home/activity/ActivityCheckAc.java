/*
 * Shows one fetched verification record. onCreate sets the status bar style to match dark or light
 * mode, makes the toolbar back icon close the screen, then calls sales_detail. The success
 * callback stores the response body in activityCheckEntity and posts initContent to the UI thread,
 * which fills the title and a vertical list of the entity's items. On error a short toast appears,
 * and the title and list stay unfilled until a successful response arrives.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.ActivityCheckAdapter;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.ActivityCheckEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.widget.CustomToolbar;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

//核销页面
public class ActivityCheckAc extends BaseAc {
    private static String TAG = "yixiAndroid:"+ActivityCheckAc.class.getSimpleName();
    com.jalromex.module_base.widget.CustomToolbar toolbar;
    ImageView ivBack;
    TextView viewText;
    private Context mContext;
    TextView tv_Title;
    RecyclerView rv_content;

    /**
     * Holds the last successful sales_detail payload. It stays null until a response arrives, and
     * initContent does nothing while it is null.
     */
    ActivityCheckEntity activityCheckEntity;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = (CustomToolbar) findViewById(R.id.toolbar);
        // viewBack and viewText come from the base module's resources, while the other ids come
        // from this module's layout.
        ivBack = (ImageView) findViewById(com.jalromex.module_base.R.id.viewBack);
        viewText = (TextView) findViewById(com.jalromex.module_base.R.id.viewText);
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        rv_content = (RecyclerView) findViewById(R.id.rv_content);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.ac_qrcode_activity_info;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the anonymous callbacks can reach a Context for toasts and for the list's layout
        // manager.
        mContext = this;

        //判断当前是否为黑暗模式
        if (DarkModeUtils.isDarkMode(this)){
            StatusBarUtils.setStatusBarDarkMode(this);
        }else{
            StatusBarUtils.setStatusBarLightMode(this);
        }

        // The back icon finishes the activity. The null argument leaves that toolbar slot without
        // a view, and the text view is hidden just below.
        toolbar.initEvents(ivBack, null, viewText,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        toolbar.setTitle("核销信息");
        viewText.setVisibility(View.GONE);


        // The request runs once per onCreate, so a recreated activity fetches the record again.
        sales_detail(mContext);
    }

    private void initContent(){
        // Covers a response whose data is null: the screen keeps its unfilled layout instead of
        // failing on getItems.
        if( activityCheckEntity==null ){return;}
        LinearLayoutManager headerRecyclerViewManager = new LinearLayoutManager(mContext);
        headerRecyclerViewManager.setOrientation(LinearLayoutManager.VERTICAL);

        rv_content.setLayoutManager(headerRecyclerViewManager);
        // A new adapter is built on each call, so a repeated response replaces the whole list
        // rather than appending to it.
        ActivityCheckAdapter contentAdapter = new ActivityCheckAdapter(activityCheckEntity.getItems() );
        rv_content.setAdapter(contentAdapter);

        tv_Title.setText(activityCheckEntity.getTitle());
    }

    private void sales_detail(final Context context ){
        ApiUtil.getProjectApi().sales_detail()
                .observe(this, new BaseObserver<ApiResponse<ActivityCheckEntity>>(new BaseObserverCallBack<ApiResponse<ActivityCheckEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ActivityCheckEntity> data ) {//处理成功数据

                        //直接修改活动信息
                        activityCheckEntity = data.getData();
                        // initContent touches views, so it is posted to the UI thread whichever
                        // thread delivers the callback.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initContent();
                            }
                        });
                    }

                    @Override
                    public boolean showErrorMsg(String msg) {//处理失败数据
                        YixiToastUtils.toast(mContext,msg,Toast.LENGTH_SHORT,false);
                        // After the toast the screen is left as it was, with no title or list
                        // filled in.
                        return true;
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);//请求失败
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();//请求结束(不论成功失败)
                    }
                }));
    }

}
