/*
 * Shows the detail of one exchange order. The order id comes from the launching intent, the detail
 * is fetched from the project API, and the product, code, date, notes and address sections are
 * filled from it. The order status decides the address area: 1 hides it, 2 lets the user pick an
 * address in a dialog and then claim the gift, and 3 or 4 show the address read-only with express
 * info. Claiming posts the address as JSON and, on success, sets status 3 locally and redraws. The
 * network callbacks and the address dialog write the entity and address fields, and the click
 * handlers read them.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.dialog.AddressEditDialog;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.AddressEntity;
import com.jalromex.module_base.base_api.res_data.ApiExchangeDetailEntity;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.CustomToolbar;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class MyExchangeInfoAc extends BaseAc {
    /**
     * Log tag used by both request methods.
     */
    private static String TAG = "yixiAndroid:MyExchangeInfoAc";

    /**
     * Set in onCreate and used by the toast calls inside the request callbacks.
     */
    private Context mContext;
    //////////////////////////// 控件
    CustomToolbar toolbar;
    ImageView ivBack;
    TextView viewText;

    ImageView ivOrder;
    TextView tvOrderTitle;
    TextView tvOrderPrice;
    TextView tvOrderSubTitle;
    TextView tvExchangeCode;
    TextView tvExchangeDate;
    LinearLayoutCompat llFrameAddress;
    TextView tvAddressTitle;
    TextView tvBtnExchange;
    TextView tvGiftContent;
    LinearLayoutCompat llFrameExpress;
    TextView tvExpressCompany;
    TextView tvExpressNum;
    TextView tvExchangeNote;

    //////////////////////////// 数据
    AddressEntity mAddressEntity;
    /**
     * Null until the detail request succeeds, and initContent and initAddressContent return early
     * while it is null; the claim callback later changes its status in place.
     */
    ApiExchangeDetailEntity apiExchangeDetailEntity;
    //////////////////////////////////////////////
    int order_id;//兑换ID

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();

        toolbar = findViewById(R.id.toolbar);
        // The back and right-text views use ids from the base module's R, not this module's R.
        ivBack = findViewById(com.jalromex.module_base.R.id.viewBack);
        viewText = findViewById(com.jalromex.module_base.R.id.viewText);

        ivOrder = findViewById(R.id.ivOrder);
        tvOrderTitle = findViewById(R.id.tvOrderTitle);
        tvOrderPrice = findViewById(R.id.tvOrderPrice);
        tvOrderSubTitle = findViewById(R.id.tvOrderSubTitle);
        tvExchangeCode = findViewById(R.id.tvExchangeCode);
        tvExchangeDate = findViewById(R.id.tvExchangeDate);
        llFrameAddress = findViewById(R.id.llFrameAddress);
        tvAddressTitle = findViewById(R.id.tvAddressTitle);
        tvBtnExchange = findViewById(R.id.tvBtnExchange);
        tvGiftContent = findViewById(R.id.tvGiftContent);
        llFrameExpress = findViewById(R.id.llFrameExpress);
        tvExpressCompany = findViewById(R.id.tvExpressCompany);
        tvExpressNum = findViewById(R.id.tvExpressNum);
        tvExchangeNote = findViewById(R.id.tvExchangeNote);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_myexchange_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Intent intent = getIntent();
        // Falls back to 0 when the extra is missing, and the detail request is still sent with
        // that id.
        order_id = intent.getIntExtra("order_id", 0);
        //////////////////////////////////////////////////////////////////////////////////////////
        // 设置状态栏字体颜色
        if (DarkModeUtils.isDarkMode(this)) {
            // 夜间模式
            StatusBarUtils.setStatusBarDarkMode(this);// 亮色状态栏字体
        } else {
            // 日间模式
            StatusBarUtils.setStatusBarLightMode(this);// 暗色状态栏字体
        }

        // Back clicks close the activity; the null argument passes nothing for that slot of
        // initEvents.
        toolbar.initEvents(ivBack, null, viewText, new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle("订单详情");
        // The toolbar's right-side text is not used on this screen.
        viewText.setVisibility(View.GONE);

        // The content stays empty until this request's success callback runs initContent.
        exchange_detail(mContext,order_id);
    }

    //初始化内容视图
    public void initContent(){

        // Guards against a call before any detail has arrived.
        if(apiExchangeDetailEntity==null)return;
        //当前订单商品头像
        if(!StringUtils.isSpace(apiExchangeDetailEntity.getCover())){
            // The cover is loaded only when the URL is not blank, with corners rounded by 4dp.
            GlideUtil.getInstance().loadRoundImage(ivOrder,apiExchangeDetailEntity.getCover(),SizeUtils.dp2px(4));
        }
        //当前订单商品标题
        tvOrderTitle.setText(apiExchangeDetailEntity.getTitle());
        //当前订单商品价格
        tvOrderPrice.setText("¥"+apiExchangeDetailEntity.getValue());
        //当前订单商品分类
        tvOrderSubTitle.setText(apiExchangeDetailEntity.getTag());

        //兑换码
        tvExchangeCode.setText(apiExchangeDetailEntity.getCode());
        //兑换日期
        tvExchangeDate.setText(apiExchangeDetailEntity.getExchange_time());

        // 兑换说明
        StringBuffer sbContent = new StringBuffer();
        // Each notice is followed by a blank line, so notices "A" and "B" give "A\n\nB\n\n"; an
        // empty list leaves the note empty.
        for(int i = 0;i<apiExchangeDetailEntity.getNotice().size();i++){
            sbContent.append(apiExchangeDetailEntity.getNotice().get(i) + "\n\n");
        }
        tvExchangeNote.setText(sbContent);

        // The address section is drawn separately so the dialog and the claim callback can redraw
        // it without touching the rest.
        initAddressContent();

        // 订单状态监听
        tvAddressTitle.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The address can be edited only while the order is in status 2.
                if(apiExchangeDetailEntity.getStatus() != 2)return;
                //展示地址编辑框
                showAddressEditDialog();
            }
        });

        //领取兑换
        tvBtnExchange.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Status is checked again because the listener outlives the first render and the
                // claim callback changes it to 3.
                if(apiExchangeDetailEntity==null)return;
                // The button is also disabled by initAddressContent in status 2 until the address
                // has a name and mobile.
                if(apiExchangeDetailEntity.getStatus() != 2)return;
                //获取兑换
                get_exchange_detail(apiExchangeDetailEntity.getId(), mAddressEntity);

            }
        });
    }

    /**
     * 兑换详情
     **/
    private void exchange_detail(Context activity, int id) {

        // showLoading pairs with showSuccess in onFinish.
        showLoading();
        ApiUtil.getProjectApi().exchange_detail(id).observe(this, new BaseObserver<ApiResponse<ApiExchangeDetailEntity>>(new BaseObserverCallBack<ApiResponse<ApiExchangeDetailEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiExchangeDetailEntity> response) {
                Log.i(TAG, "ApiExchangeDetailEntity:" + "onSuccess()");
                // The response data replaces any earlier detail.
                apiExchangeDetailEntity = response.getData();

                // The server's saved address becomes the starting address, which the dialog may
                // later replace.
                mAddressEntity = apiExchangeDetailEntity.getAddress_info();

                // View updates are posted to the UI thread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initContent();
                    }
                });
            }

            @Override
            public boolean showErrorMsg(String msg) {
                // Shows the server message as a toast and returns true.
                YixiToastUtils.toast(mContext,msg,Toast.LENGTH_SHORT,false);
                return true;
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the loading state after success or failure alike.
                showSuccess();
            }
        }));
    }

    /**
     * Opens a bottom-anchored address editor whose result replaces mAddressEntity and redraws the
     * address section.
     */
    private void showAddressEditDialog() {
        // 展示对话框
        View layout_his = View.inflate(this, R.layout.layout_dialog_address, null);

        // The new address is only kept in memory here; it reaches the server only when the claim
        // button is pressed.
        AddressEditDialog dialog_address_edit = new AddressEditDialog(this, com.jalromex.module_base.R.style.DialogTheme, false,
                new AddressEditDialog.OnEventListener() {

                    @Override
                    public void setAddress(AddressEntity addressEntity) {
                        mAddressEntity = addressEntity;
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initAddressContent();
                            }
                        });
                    }
                });
        dialog_address_edit.setContentView(layout_his);
        dialog_address_edit.setCanceledOnTouchOutside(true);
        Window window = dialog_address_edit.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 获取屏幕尺寸信息
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // 获取屏幕的宽度
        long screenWidth = displayMetrics.widthPixels;
        long screenHeight = displayMetrics.heightPixels;
        int paddingHeight;
        // On a tablet in landscape the top gap is fixed at 100dp. Otherwise it is 9/16 of the
        // screen width: on a 1080x2340 screen the gap is 607px, so the dialog is 1080 wide and
        // 1733 high.
        if (C.isPadLandscape(layout_his.getContext())) {// 平板横屏界面
            paddingHeight = SizeUtils.dp2px(100);
        } else {
            paddingHeight = (int) (9.0 / 16 * screenWidth);
        }
        lp.width = (int) (screenWidth * 1.0);
        lp.height = (int) (screenHeight - paddingHeight);
        // Anchors the dialog to the bottom so the gap stays at the top.
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        dialog_address_edit.show();//显示对话框

    }

    /**
     * 根据不同状态展示地址信息
     */
    private void initAddressContent(){
        // The dialog and claim callbacks can call this too, so it re-checks that detail data
        // exists.
        if(apiExchangeDetailEntity == null)return;
        int status = apiExchangeDetailEntity.getStatus();
        // Status 1 shows neither the address nor the express frame.
        if(status == 1){
            llFrameAddress.setVisibility(View.GONE);
            llFrameExpress.setVisibility(View.GONE);
            return;
        }
        llFrameAddress.setVisibility(View.VISIBLE);
        // The express frame stays hidden unless the status is 3 or 4 below.
        llFrameExpress.setVisibility(View.GONE);

        tvGiftContent.setText(apiExchangeDetailEntity.getArticle_name());
        // In status 2 the claim button is enabled only when the address has a non-blank name and
        // mobile; otherwise a grey hint is shown and the button is disabled.
        if(status == 2){
            if(mAddressEntity == null || StringUtils.isSpace(mAddressEntity.getName()) || StringUtils.isSpace(mAddressEntity.getMobile())){
                tvAddressTitle.setText("请输入收货地址信息");
                tvAddressTitle.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.text_color99));
                tvBtnExchange.setBackground(getResources().getDrawable(R.drawable.shape_red_btn_5_grey));
                tvBtnExchange.setEnabled(false);
                return;
            }else{
                // The display text is province, city and district joined, a space, the street
                // address, a space, then the name and mobile separated by two spaces.
                String name = mAddressEntity.getName() + "  " + mAddressEntity.getMobile();

                tvAddressTitle.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.text_color33));
                String address = mAddressEntity.getProvince() + mAddressEntity.getCity() + mAddressEntity.getDistrict() + " " + mAddressEntity.getAddress();
                tvAddressTitle.setText(address + " " + name);
                tvBtnExchange.setBackground(getResources().getDrawable(R.drawable.shape_red_btn_5));
                tvBtnExchange.setEnabled(true);
            }
        }
        // Claimed orders show the address read-only, remove the compound drawables from the
        // address row, grey out the button and show the express frame.
        if(status == 3 || status == 4){
            String name = mAddressEntity.getName() + "  " + mAddressEntity.getMobile();

            tvAddressTitle.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.text_color33));
            String address = mAddressEntity.getProvince() + mAddressEntity.getCity() + mAddressEntity.getDistrict() + " " + mAddressEntity.getAddress();
            tvAddressTitle.setText(address + " " + name);
            tvBtnExchange.setText("已领取");
            tvAddressTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
            tvBtnExchange.setBackground(getResources().getDrawable(R.drawable.shape_red_btn_5_grey));
            tvBtnExchange.setEnabled(false);

            llFrameExpress.setVisibility(View.VISIBLE);
            //物流详情
            String delivery = apiExchangeDetailEntity.getDelivery();
            String express_num = apiExchangeDetailEntity.getExpress_num();
            // 赋值
            tvExpressCompany.setText(StringUtils.isEmpty(delivery)?"暂未发货" : delivery);
            tvExpressNum.setText(StringUtils.isEmpty(express_num)?"暂无" : express_num);
        }
    }

    /**
     * 获取兑换
     */
    private void get_exchange_detail(int mid, AddressEntity mAddressEntity) {
        // Without an address no request is sent and the tap does nothing.
        if(mAddressEntity==null)return;
        JSONObject jsonObject = new JSONObject();
        // If building the JSON throws, bodyStr stays empty and the request below is still sent
        // with it.
        String bodyStr = "";
        try {
            jsonObject.put("province", mAddressEntity.getProvince());
            jsonObject.put("city", mAddressEntity.getCity());
            jsonObject.put("name", mAddressEntity.getName());
            jsonObject.put("district", mAddressEntity.getDistrict());
            jsonObject.put("mobile", mAddressEntity.getMobile());
            jsonObject.put("address", mAddressEntity.getAddress());

            bodyStr = jsonObject.toString();
        } catch (JSONException e) {
            Log.i(TAG, "collection_delete JSONException:" + e.toString());
        }
        showLoading();
        // The body holds the six address fields (province, city, name, district, mobile, address)
        // for the order id given.
        ApiUtil.getProjectApi().get_exchange_detail(mid,bodyStr).observe(this, new BaseObserver<ApiResponse<EmptyDataEntity>>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> response) {
                // 回到主线程更新UI
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        YixiToastUtils.toast(mContext,"您已成功领取",Toast.LENGTH_SHORT,false);

                        // The status is set to claimed locally instead of fetching the detail
                        // again, so the redraw below switches to the read-only layout.
                        apiExchangeDetailEntity.setStatus(3);
                        initAddressContent();
                    }
                });
            }

            @Override
            public boolean showErrorMsg(String msg) {
                // Shows the server message as a toast and returns true, like the detail request.
                YixiToastUtils.toast(mContext,msg,Toast.LENGTH_SHORT,true);
                return true;
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the loading state started before this request.
                showSuccess();
            }
        }));
    }
}
