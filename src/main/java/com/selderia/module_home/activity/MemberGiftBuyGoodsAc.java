/*
 * Lets the user review and edit a gift cart and exchange it for coupons, then submit it with a
 * shipping address. The cart is the shared static list C.arrayListYearGift, and the coupon balance
 * is C.myVipGiftCouponNumber. onCreate reads the intent flag and then calls updateTotal, builds
 * the adapter, fetches the address and wires the buttons. Each quantity change edits entries in
 * the shared list and then calls updateTotal, which recomputes the bCanGetGiftBtn flag that the
 * submit button checks. Submitting posts the items and the address; when an order id comes back,
 * the cart is reset, member_join reloads the balance into C, and the gift info screen opens. The
 * address is fetched again in onResume only after the user has opened the address screen.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.VipYearGiftContentAdapter;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.AddressEntity;
import com.jalromex.module_base.base_api.res_data.ApiMemberJoinEntity;
import com.jalromex.module_base.base_api.res_data.ApiRecvVipGiftYearEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_manage.ActivityUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.AssertDialog;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberGiftBuyGoodsAc extends BaseAc {

    /**
     * Log tag for the address and item payloads and for the member_join success message.
     */
    private static String TAG = "yixiAndroid:MemberGiftBuyGoodsAc";
    VipYearGiftContentAdapter adapterVipGiftYear;
    LinearLayoutCompat toolbar;

    ImageView   ivBack;
    TextView    tvTitle;
    RecyclerView rvContent;
    LinearLayoutCompat llFrameAddOtherGifts;

    TextView tvAddress1;

    TextView tvAddress2;

    TextView tvAddress3;

    TextView tvAddressTip;

    TextView    tvContentTitle;
    TextView tvTotal;
    TextView tvLeftNumber;
    LinearLayoutCompat llFrameAddress;
    ConstraintLayout clFrameAddress;
    TextView tvBtnOk;
    private Context   mContext;
    private boolean   isGiftInfoView = false;//区分是领取界面还是礼物信息界面
    /**
     * Starts true, but updateTotal runs in onCreate before any click, so its real value always
     * comes from the current cart. It is false when nothing is selected or when the selected
     * quantity is more than the coupon balance.
     */
    boolean bCanGetGiftBtn = true;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar             = findViewById(R.id.toolbar);
        // The back view's id comes from the base module's resources, not this module's R, unlike
        // the other views here.
        ivBack              = findViewById(com.jalromex.module_base.R.id.viewBack);
        tvTitle             = findViewById(R.id.tvTitle);
        rvContent           = findViewById(R.id.rvContent);
        tvTotal= findViewById(R.id.tvTotal);
        tvLeftNumber = findViewById(R.id.tvLeftNumber);
        clFrameAddress = findViewById(R.id.clFrameAddress);
        tvAddressTip= findViewById(R.id.tvAddressTip);
        llFrameAddress = findViewById(R.id.llFrameAddress);
        tvAddress1                = findViewById(R.id.tvAddress1);
        tvAddress2                = findViewById(R.id.tvAddress2);
        tvAddress3                = findViewById(R.id.tvAddress3);
        tvContentTitle      = findViewById(R.id.tvContentTitle);
        llFrameAddOtherGifts = findViewById(R.id.llFrameAddOtherGifts);
        tvBtnOk = findViewById(R.id.tvBtnOk);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.ac_member_gift_vip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

        // In dark mode only the status bar icon style changes. Light mode also paints the status
        // bar RGB(246,246,246).
        if(DarkModeUtils.isDarkMode(this)){
            StatusBarUtils.setStatusBarDarkMode(this);
        }else{
            StatusBarUtils.setStatusBarLightMode(this);
            com.jalromex.module_base.base_util.StatusBarUtils.setStatusBar(getWindow(), Color.rgb(0xF6,0xF6,0xF6));
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The back arrow is wrapped so that setTint recolors it to the base module's black without
        // changing the shared resource drawable.
        Drawable wrappedDrawable = DrawableCompat.wrap(
                getResources().getDrawable(R.drawable.ic_vector_back));
        DrawableCompat.setTint(wrappedDrawable, getResources().getColor(com.jalromex.module_base.R.color.black));
        ivBack.setImageDrawable(wrappedDrawable);
        tvTitle.setText("礼物兑换");

        // Defaults to false when the launching intent carries no such extra.
        isGiftInfoView = getIntent().getBooleanExtra("isGiftInfoView",false);

        // Runs before the adapter and the buttons exist, so the labels and bCanGetGiftBtn already
        // match the cart that was inherited from C.
        initBuyGoodsComp();//更新兑换券使用统计

        initAdapter();//礼物适配器（包含增加和删除兑换数量的回调）

        // Attaches the address-frame click and starts the first address request; the submit check
        // depends on that response.
        initAddress();//初始化收货地址

        initGetGiftButton();//初始化领取礼物的按钮

        initOtherButton();//返回礼物兑换列表，继续添加礼物
    }

    private void initOtherButton(){
        llFrameAddOtherGifts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The class check runs after this screen is finished, so it looks at whatever
                // ActivityUtil reports as current at that point. If that is VipGiftExchangeAc, no
                // new screen is launched.
                ActivityUtil.finishCurrentActivity();
                if(!ActivityUtil.currentActivity().getClass().equals(VipGiftExchangeAc.class))
                    RouterUtil.launchVipGiftExchange();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set only by tapping the address frame. Clearing it before the request means
        // each return from the address screen triggers one fetch, and an ordinary resume triggers
        // none.
        if(bNeedRefreshAddress){
            bNeedRefreshAddress = false;
            address();
        }
    }

    private void initGetGiftButton(){

        tvBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in a fixed order: empty cart, then incomplete address, then
                // coupon shortfall. Only the first failing check shows its toast, so a user with
                // an empty cart never sees the address message.
                int nBuyGoodsNum = C.getBuyGoodsExchangeNumber();
                if(nBuyGoodsNum == 0){
                    YixiToastUtils.toast(mContext, "请选择礼物", Toast.LENGTH_SHORT, false);
                    return;
                }
                if(!isAddressComplete){
                    YixiToastUtils.toast(mContext, "收货地址信息不完整", Toast.LENGTH_SHORT, false);
                    return;
                }
                if(!bCanGetGiftBtn){
                    YixiToastUtils.toast(mContext, "您的兑换券不足，去补充兑换券", Toast.LENGTH_SHORT, false);
                    return;
                }

                vipgift_year_detail(mContext);
            }
        });
    }

    private void updateTotal(){
        int buyNumber = C.getBuyGoodsExchangeNumber();
        // nLeft subtracts the selected unit count from the coupon balance. For example, 5 coupons
        // and 3 units gives 2, which enables submission, while 6 units gives -1 and disables it.
        int nLeft = C.myVipGiftCouponNumber - buyNumber;
        // The total label shows C.getBuyGoodsCouponNumber(), which is a separate value from the
        // unit count used for nLeft.
        tvTotal.setText("总计使用："+C.getBuyGoodsCouponNumber()+"张兑换券");

        // There are three display states: nothing selected, enough coupons, and a shortfall. Each
        // state sets the flag, the hint text and colour, and the button background together.
        if(buyNumber == 0){
            bCanGetGiftBtn = false;
            tvLeftNumber.setText("请至少选择1件礼物");
            tvLeftNumber.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
            tvBtnOk.setBackground(getResources().getDrawable(R.drawable.shape_red_btn_disable));
        }else{
            if(nLeft >= 0){
                bCanGetGiftBtn = true;
                tvLeftNumber.setText("可用兑换券 "+C.myVipGiftCouponNumber+" 张");
                tvLeftNumber.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.text_color77));
                // buyNumber is nonzero in this branch, so the ternary picks the enabled shape
                // unless the count is negative.
                tvBtnOk.setBackground(getResources().getDrawable(buyNumber>0?
                        R.drawable.shape_red_btn : R.drawable.shape_red_btn_disable));
            }else{
                bCanGetGiftBtn = false;

                tvLeftNumber.setText("可用兑换券 "+C.myVipGiftCouponNumber+" 张，去补充兑换券>>");
                tvLeftNumber.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                tvBtnOk.setBackground(getResources().getDrawable(R.drawable.shape_red_btn_disable));

                // The listener is attached only in the shortfall branch and stays attached after
                // the state changes. The text check inside it makes a tap act only while the
                // shortfall text is shown.
                tvLeftNumber.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(tvLeftNumber.getText().toString().contains("去补充兑换券")){
                            RouterUtil.launchOrderPayCoupon(1);
                        }
                    }
                });
            }
        }
    }

    private void initBuyGoodsComp(){ //更新兑换券使用统计
        updateTotal();
    }
    private void initAdapter(){//礼物适配器（包含增加和删除兑换数量的回调）
            // The guard keeps repeated calls from creating a second adapter and registering a
            // second set of callbacks.
            if(adapterVipGiftYear == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rvContent.setLayoutManager(layoutManager);
                // The adapter receives C.arrayListYearGift, the same list that the callbacks below
                // change and that the submit step reads.
                adapterVipGiftYear = new VipYearGiftContentAdapter(C.arrayListYearGift, true);
                rvContent.setAdapter(adapterVipGiftYear);

                adapterVipGiftYear.setOnChoiceItemListenter(new VipYearGiftContentAdapter.OnChoiceItemListener() {
                    @Override
                    public void addOneSpecItem(ApiMemberJoinEntity.GiftYearItemsBean yearItemsBean,
                                               ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems specItems) {
                        if(specItems == null){
                            return;
                        }
                        // Cart entries are matched by the id of each bean's first spec item, and
                        // only the first match is incremented. Adding spec 7 twice gives one entry
                        // with exchange_number 2, not two entries.
                        boolean bHaved = false; //购物车里是否有这个物品
                        for(ApiMemberJoinEntity.GiftYearItemsBean bean: C.arrayListYearGift){
                            ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems spec = bean.getFirstSpecItem();
                            if(spec != null && spec.getId() == specItems.getId()){
                                spec.setExchange_number(spec.getExchange_number()+1);
                                bHaved = true;
                                break;
                            }
                        }
                        // An unmatched spec is appended as a new bean built from the tapped item's
                        // id, cover and name plus the chosen spec.
                        if(!bHaved){
                            //如果购物车里没有这个物品，则加入
                            ApiMemberJoinEntity.GiftYearItemsBean temp = new ApiMemberJoinEntity.GiftYearItemsBean(
                                    yearItemsBean.getId(),
                                    yearItemsBean.getCover(),
                                    yearItemsBean.getName(),
                                    specItems
                            );
                            C.arrayListYearGift.add(temp);
                        }

                        updateTotal();

                    }

                    @Override
                    public void delOneSpecItem(ApiMemberJoinEntity.GiftYearItemsBean yearItemsBean,
                                               ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems specItems) {
                        if(specItems == null){
                            return;
                        }
                        for(ApiMemberJoinEntity.GiftYearItemsBean bean:C.arrayListYearGift){
                            ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems spec = bean.getFirstSpecItem();
                            if(spec != null && spec.getId() == specItems.getId()){
                                //让用户确认是是否要删除移除
                                if(spec.getExchange_number() == 1){
                                    showGiftDialog(mContext,"温馨提示","确定删除礼物？",
                                            "取消","删除",
                                            yearItemsBean);

                                }else {
                                    spec.setExchange_number(spec.getExchange_number()-1);
                                }

                                break;
                            }
                        }
                        updateTotal();
                    }

                });

            }

    }

    /**
     * 删除礼物提示框
     */
    private void showGiftDialog(Context context, String title, String content, String btnLeftText, String btnRightText, ApiMemberJoinEntity.GiftYearItemsBean yearItemsBean){
        // The dialog theme is taken from the vplayer module's styles.
        AssertDialog dialog = new AssertDialog(context, com.gartario.module_vplayer.R.style.DialogTheme,title, content, btnLeftText, btnRightText,
                new AssertDialog.OnAssertListener() {
                    @Override
                    public void assertFinished() {//删除
                        // Confirming removes the whole bean, refreshes the list, hides the content
                        // title once the cart is empty, and recomputes the totals. Cancelling
                        // leaves the entry at count 1.
                        C.removeBuygoods(yearItemsBean);
                        adapterVipGiftYear.notifyDataSetChanged();
                        tvContentTitle.setVisibility(C.isBuygoodsEmpty() ? View.GONE : View.VISIBLE);
                        updateTotal();

                    }
                },
                new AssertDialog.OnCancelListener() {
                    @Override
                    public void cancelFinished() {

                    }
                });
        // Gravity and size are set on the dialog window before show() so the dialog first appears
        // centered and sized to its content.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }


    private void vipgift_year_detail(Context context){//点击‘领取礼物按钮’的方法：将购物车的礼物选品、所选地址提交
        // Returns without a toast. The click handler normally blocks this case, because
        // isAddressComplete becomes true only after a non-null address has been stored.
        if(addressInfo == null){
            return;
        }
        // The address is sent as one JSON string with the keys province, city, name, district,
        // mobile and address.
        JSONObject jsonAddress = new JSONObject();
        String address_info = "";
        try{
            jsonAddress.put("province",addressInfo.getProvince());
            jsonAddress.put("city",addressInfo.getCity());
            jsonAddress.put("name",addressInfo.getName());
            jsonAddress.put("district",addressInfo.getDistrict());
            jsonAddress.put("mobile",addressInfo.getMobile());
            jsonAddress.put("address",addressInfo.getAddress());
            address_info = jsonAddress.toString();
        }catch (JSONException e){
            Log.i(TAG," JSONException:"+e.toString());
        }
        Log.i(TAG,"address_info---"+address_info);

        if(C.getBuyGoodsExchangeNumber() == 0){
            return;//购物车里没有东西。
        }
        // One object is created per unit, not per cart entry. Entries A (spec s1, count 2) and B
        // (spec s2, count 1) give three objects: A/s1, A/s1, B/s2.
        JSONObject[] jsons = new JSONObject[C.getBuyGoodsExchangeNumber()];//数组大小为购物车中礼物的兑换总数
        try{
            int k = 0;
            for(int i=0;i<C.arrayListYearGift.size();i++){//将这些礼物取完,放入Json数组中。
                ApiMemberJoinEntity.GiftYearItemsBean bean = C.arrayListYearGift.get(i);
                ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems specItems = bean.getFirstSpecItem();
                for(int j=0;j<specItems.getExchange_number();j++){
                    jsons[k] = new JSONObject();
                    jsons[k].put("gift_year_id",bean.getId());
                    jsons[k].put("gift_spec_id",specItems.getId());
                    k++;
                }
            }
        }catch (JSONException e){
            Log.i(TAG,"JSONException:"+e.toString());
        }
        // Arrays.toString joins each JSONObject's text with ", " inside square brackets, which
        // yields JSON array text such as [{"gift_year_id":1,"gift_spec_id":2}].
        String items = Arrays.toString(jsons);//得到的数据都放到了items里面（页面上所有商品数据）
        Log.i(TAG,"items---"+items);

        ApiUtil.getProjectApi().vipgift_year_detail(items,address_info)
                .observe(this,
                        new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiRecvVipGiftYearEntity>>() {
                            @Override
                            public void onSuccess(ApiResponse<ApiRecvVipGiftYearEntity> data) {
                                //领取成功后清空购物车，并刷新会员礼物信息
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A positive order id counts as success. The cart is reset
                                        // before member_join so that the refreshed coupon data is
                                        // not shown beside the items just exchanged.
                                        int orderId = data.getData().getOrderid();
                                        if(orderId > 0){
                                            C.resetBuygoods();
                                            member_join(mContext, orderId);
                                        }else{
                                            YixiToastUtils.toast(mContext, "领取异常", Toast.LENGTH_SHORT, false);
                                        }
                                    }
                                });
                            }

                            @Override
                            public boolean showErrorMsg(String msg) {
                                // Server error messages are shown as a toast using the context
                                // passed to this method.
                                YixiToastUtils.toast(context,msg,Toast.LENGTH_SHORT,true);
                                return true;
                            }

                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }
                        })
                );
    }

    /**
     * Set only by the address() success callback; null until the first response arrives.
     */
    AddressEntity addressInfo = null;
    /**
     * True only when updateAddressInfo finds all six address fields filled. It gates the submit
     * button.
     */
    boolean isAddressComplete = false;
    private void address(){
        ApiUtil.getProjectApi().address()
                .observe(this,
                        new BaseObserver<>(new BaseObserverCallBack<ApiResponse<AddressEntity>>() {
                            @Override
                            public void onSuccess(ApiResponse<AddressEntity> data) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // data.getData() can be null here; updateAddressInfo
                                        // handles that case by showing the tip view.
                                        addressInfo = data.getData();
                                        updateAddressInfo(addressInfo);
                                    }
                                });
                            }

                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }

                            @Override
                            public boolean showErrorMsg(String msg) {
                                // Address request errors return true without showing any toast, so
                                // a failed fetch leaves the tip or the old address on screen.
                                return true;
                            }
                        })
                );
    }

    private void updateAddressInfo(AddressEntity entity){

        // Reset first so that every path except the fully filled branch leaves the address marked
        // incomplete.
        isAddressComplete = false;
        // A blank province is treated as having no address at all: the tip is shown and the detail
        // frame is hidden.
        if(entity == null || StringUtils.isSpace(entity.getProvince())){
            //没有地址时显示提示
            tvAddressTip.setVisibility(View.VISIBLE);
            llFrameAddress.setVisibility(View.GONE);
        }else{
            tvAddressTip.setVisibility(View.GONE);
            llFrameAddress.setVisibility(View.VISIBLE);

            // The three address lines are shown even when the address is incomplete; completeness
            // affects only the flag.
            tvAddress1.setText(entity.getCompDistrict());
            tvAddress2.setText(entity.getAddress());
            tvAddress3.setText(entity.getName() + " " + entity.getMobile());
            // Each of the six fields must fail the StringUtils.isSpace check. For example, a
            // filled address with a blank mobile still shows its text but blocks submission.
            if(StringUtils.isSpace(entity.getAddress())
                    || StringUtils.isSpace(entity.getName())
                    || StringUtils.isSpace(entity.getProvince())
                    || StringUtils.isSpace(entity.getCity())
                    || StringUtils.isSpace(entity.getDistrict())
                    || StringUtils.isSpace(entity.getMobile())){

                isAddressComplete = false;
            }else{
                isAddressComplete = true;
            }
        }
    }
    boolean bNeedRefreshAddress = false;
    private void initAddress(){

        // Tapping sets the refresh flag before opening the address screen, so onResume fetches the
        // edited address when the user returns.
        clFrameAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bNeedRefreshAddress = true;
                RouterUtil.launchAddress();
            }
        });
        address();
    }

    /**
     * 获取用户年礼包信息
     */
    private void member_join(Context context, int orderid){
        //使用此接口后，更新到已有的数据C里
        ApiUtil.getProjectApi().member_join()
                .observe(this,
                        new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiMemberJoinEntity>>() {
                            @Override
                            public void onSuccess(ApiResponse<ApiMemberJoinEntity> apiMemberJoinEntityApiResponse) {
                                // Runs after a successful exchange to bring the shared membership
                                // data in C up to date.
                                Log.i(TAG, "member_join:onSuccess()");
                                ApiMemberJoinEntity memberJoin = apiMemberJoinEntityApiResponse.getData();

                                memberJoin.getGift_year_items_vip();
                                // The coupon balance and the VIP receive rules in C are replaced
                                // with server values, so screens opened later see the reduced
                                // balance.
                                C.myVipGiftCouponNumber = memberJoin.getReceives_count_vip();
                                C.arrayListMemberGiftRulesVip = memberJoin.getRecv_rule_vip();

                                YixiToastUtils.toast(mContext, "兑换成功", Toast.LENGTH_SHORT, false);
                                // The gift info screen opens with the new order id, then this
                                // screen finishes, so back navigation does not return to the
                                // emptied cart.
                                RouterUtil.launchVipMemberGiftInfo(orderid);
                                MemberGiftBuyGoodsAc.this.finish();
                            }

                            @Override
                            public boolean showErrorMsg(String msg) {
                                // Errors from the membership refresh are shown as a toast. In that
                                // case this screen stays open and the cart remains reset.
                                YixiToastUtils.toast(context, msg, Toast.LENGTH_SHORT, true);
                                return true;
                            }

                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                            }

                            // onFinish is overridden with an empty body and does not call super,
                            // unlike the other callbacks in this class.
                            @Override
                            public void onFinish() {

                            }
                        }));
    }
}
