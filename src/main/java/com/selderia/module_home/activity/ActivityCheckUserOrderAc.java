/*
 * Looks up orders linked to a phone number typed into et_input. onCreate styles the status bar,
 * wires the toolbar back icon, shows the empty placeholder and builds the list with an empty
 * adapter. Each tap on tvBtnExchange rejects blank input, otherwise it calls activity_user_order.
 * That method shows loading and requests the orders. On success it replaces the list through
 * adapter.resetData and toggles the placeholder. On error it shows the placeholder with a long
 * toast. onFinish always ends the loading state with showSuccess.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.MyOrderAdapter;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.ApiMyOrderEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.widget.CustomToolbar;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

//主持检票
public class ActivityCheckUserOrderAc extends BaseAc {
    private static String TAG = "yixiAndroid:"+ActivityCheckUserOrderAc.class.getSimpleName();
    com.jalromex.module_base.widget.CustomToolbar toolbar;
    ImageView ivBack;
    TextView viewText;
    private Context mContext;
    TextView tvEmpty;
    EditText et_input;
    TextView tvBtnExchange;
    RecyclerView rvContent;

    //我的订单数据列表
    List<ApiMyOrderEntity.ItemsBean> arrayList = new ArrayList<>();
    /**
     * Created once in initContent. The success callback only updates the list when this is already
     * set.
     */
    MyOrderAdapter adapter;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = (CustomToolbar) findViewById(R.id.toolbar);
        ivBack = (ImageView) findViewById(com.jalromex.module_base.R.id.viewBack);
        viewText = (TextView) findViewById(com.jalromex.module_base.R.id.viewText);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
        et_input = (EditText) findViewById(R.id.et_input);
        tvBtnExchange = (TextView) findViewById(R.id.tvBtnExchange);
        rvContent = (RecyclerView) findViewById(R.id.rvContent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.ac_qrcode_activity_order;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        //判断当前是否为黑暗模式
        if (DarkModeUtils.isDarkMode(this)){
            StatusBarUtils.setStatusBarDarkMode(this);
        }else{
            StatusBarUtils.setStatusBarLightMode(this);
        }

        toolbar.initEvents(ivBack, null, viewText,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        toolbar.setTitle("订单信息");
        viewText.setVisibility(View.GONE);


        // Initial state before any search: the placeholder is visible and the RecyclerView is
        // hidden.
        showEmpty(true);
        tvBtnExchange.setEnabled(true);
        tvBtnExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a completely empty field is rejected. Spaces or malformed numbers are sent
                // as typed.
                String strPhone = et_input.getText().toString();
                if (strPhone.isEmpty()){
                    YixiToastUtils.toast(mContext, "请输入手机号", Toast.LENGTH_SHORT, false);
                    return;
                }
                activity_user_order(mContext,strPhone);
            }
        });
        // Runs inside onCreate, so the adapter exists before any button click can be handled.
        initContent();
    }

    /**
     * Makes exactly one of the placeholder and the list visible. true shows the placeholder, false
     * shows the list.
     */
    void showEmpty(boolean isEmpty){
        if( isEmpty ){
            tvEmpty.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
        }else{
            tvEmpty.setVisibility(View.GONE);
            rvContent.setVisibility(View.VISIBLE);
        }
    }

    private void initContent(){
        LinearLayoutManager headerRecyclerViewManager = new LinearLayoutManager(mContext);
        headerRecyclerViewManager.setOrientation(LinearLayoutManager.VERTICAL);

        rvContent.setLayoutManager(headerRecyclerViewManager);
        // Both callbacks have empty bodies, so choosing an order or paying from a row does nothing
        // on this screen.
        adapter = new MyOrderAdapter(arrayList, new MyOrderAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(ApiMyOrderEntity.ItemsBean selectedItem) {

            }

            @Override
            public void gotoPayTicket(ApiMyOrderEntity.ItemsBean selectedItem) {

            }
        });
        rvContent.setAdapter( adapter );
    }

    //活动关联用户的订单列表
    private void activity_user_order(Context context, final String phoneNumber){
        // Paired with showSuccess in onFinish. The callback comment marks onFinish as running
        // after both success and failure, so the loading state is always cleared.
        showLoading();
        ApiUtil.getProjectApi().activity_user_order(phoneNumber)
                .observe(this, new BaseObserver<ApiResponse<ApiMyOrderEntity>>(new BaseObserverCallBack<ApiResponse<ApiMyOrderEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiMyOrderEntity> data ) {//处理成功数据

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The null check skips the update if no adapter exists yet; it is
                                // set up in onCreate.
                                if( adapter!=null ){
                                    //更新订单列表
                                    arrayList = data.getData().getItems();
                                    adapter.resetData(arrayList);
                                    showEmpty(arrayList.size()==0);
                                }
                            }
                        });
                    }

                    @Override
                    public boolean showErrorMsg(String msg) {//处理失败数据
                        // On a reported error, earlier results are hidden behind the placeholder,
                        // although arrayList and the adapter still hold them.
                        showEmpty(true);
                        YixiToastUtils.toast(mContext,msg,Toast.LENGTH_LONG,false);
                        return true;
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);//请求失败
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();//请求结束(不论成功失败)
                        // Ends the loading state started in activity_user_order, whether the
                        // request succeeded or failed.
                        showSuccess();
                    }
                }));
    }


}
