/*
 * Drives the membership purchase screen: it fetches the saved delivery address, the equity text
 * and the price details, fills the view with them, lets the user edit the address in a bottom
 * popup, and then creates the order and hands it to a payment SDK. init starts the three requests
 * and the RxBus subscription, and each response updates its own shared field (mAddressBean,
 * content, wanxiangSettlementInfoBean) that later steps read. The address popup's views are held
 * in fields and are bound only in loadPop, so checkInputText, the region picker callback and
 * changeAddress all depend on loadPop having run first. pay stores the chosen channel in payType,
 * getOrder creates the order and routes the returned charge to WeChat or Alipay, and toDetail
 * opens the result screen and finishes the activity.
 */
package com.gartario.yixi.module.member.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartario.yixi.R;
import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.model.entity.common.CommonRecord;
import com.gartario.yixi.model.entity.member.MemberReq;
import com.gartario.yixi.model.entity.member.WanxiangSettlementContentBean;
import com.gartario.yixi.model.entity.member.WanxiangSettlementInfoBean;
import com.gartario.yixi.model.entity.mine.AddressBean;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.member.contract.MemberBuyContract;
import com.gartario.yixi.module.member.ui.MemberBuyResultAct;
import com.gartario.yixi.utils.ImageUtil;
import com.gartario.yixi.utils.MyWebViewClient;
import com.gartario.yixi.utils.RxUtil;
import com.gartario.yixi.utils.SystemUtil;
import com.gartario.yixi.utils.ToastUtil;
import com.gartario.yixi.utils.Tools;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Implements TextWatcher so this same instance can watch the three address inputs of the popup;
 * only onTextChanged does any work.
 */
public class MemberBuyPresenter extends RxPresenter<MemberBuyContract.MVPView> implements MemberBuyContract.MVPPresenter, TextWatcher {
    private DataManager mDataManager;
    /**
     * Last address that came back from getAddress or changeAddress with a non-empty name. It is
     * null until then, and pay refuses to continue while it is null.
     */
    private AddressBean mAddressBean;
    private PopupWindow payPop;
    /**
     * 0 selects WeChat and 1 selects Alipay. The pay popup sets it just before calling getOrder,
     * which reads it twice: once to pick the channel and once to route the charge.
     */
    private int payType;
    private PopupWindow addressPopupWindow;

    private View viewRegion;
    /**
     * Names picked in the region picker. They are only copied into the text views; changeAddress
     * and checkInputText read the text views instead.
     */
    private String mProvince;
    private String mCity;
    private String mCounty;
    /**
     * Views of the address popup, bound in loadPop. They are null before the first loadPop call
     * and are rebound on each later call.
     */
    EditText etDetail;
    TextView tvArea;
    TextView save;
    EditText etName;
    EditText etMobile;
    TextView tvProvince;
    TextView tvRegion;

    /**
     * Set by getBaseInfo just before initBaseView reads it.
     */
    private WanxiangSettlementInfoBean wanxiangSettlementInfoBean;

    /**
     * Bound only the first time loadEquityPop builds the equity popup; getNote uses webView !=
     * null to tell whether that has happened.
     */
    WebView webView;
    ImageView close;
    private PopupWindow equityPopupWindow;
    /**
     * Equity text from getNote. It stays null until that request succeeds. It is loaded into the
     * WebView when the popup is first built, or by getNote if the popup already exists.
     */
    private String content;
    /**
     * Id of the order parsed by getOrder. toDetail passes it to the result screen, and it stays
     * null if no order has been parsed yet.
     */
    private String orderId;


    @Inject
    public MemberBuyPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void onLoadData() {
    }

    @Override
    public void init() {
        // The three requests run independently and their responses can arrive in any order, so
        // each handler touches only its own field and views.
        getAddress();
        getNote();
        getBaseInfo();
        // Subscribes to payment result codes on the bus; registerRxBus maps them to the result
        // screen.
        this.registerRxBus();
    }


    /**
     * 加载地址菜单
     */
    @Override
    public void loadPop() {
        // A fresh view and window are built on every call, so the popup's view fields are rebound
        // below and the inputs start from importAddressData each time.
        View popupView = mView.getAct().getLayoutInflater().inflate(R.layout.view_member_address_pop, null);
        // Height is fixed at 342 dp. The third argument makes the window focusable, so its
        // EditTexts can take input.
        addressPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, SystemUtil.dp2px(342), true);
        addressPopupWindow.setOutsideTouchable(true);
        // Undoes the dimming applied below once the popup closes, restoring full opacity and
        // clearing FLAG_DIM_BEHIND.
        addressPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = mView.getAct().getWindow().getAttributes();
                params.alpha = 1f;
                mView.getAct().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                mView.getAct().getWindow().setAttributes(params);
            }
        });
        if (addressPopupWindow.isShowing()) {
            addressPopupWindow.dismiss();
        } else {
            // Anchored to the bottom of the activity's decor view.
            addressPopupWindow.showAtLocation(mView.getAct().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
        // Dims the activity behind the popup to 30% opacity.
        WindowManager.LayoutParams params = mView.getAct().getWindow().getAttributes();
        params.alpha = 0.3f;
        mView.getAct().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mView.getAct().getWindow().setAttributes(params);

        viewRegion = popupView.findViewById(R.id.viewRegion);
        tvProvince = popupView.findViewById(R.id.province);
        tvRegion = popupView.findViewById(R.id.region);
        tvArea = popupView.findViewById(R.id.area);
        etDetail = popupView.findViewById(R.id.etDetail);
        save = popupView.findViewById(R.id.save);
        etName = popupView.findViewById(R.id.etName);
        etMobile = popupView.findViewById(R.id.etMobile);

        // All three inputs share this presenter as their watcher, so any edit in them re-runs
        // checkInputText.
        etName.addTextChangedListener(this);
        etMobile.addTextChangedListener(this);
        etDetail.addTextChangedListener(this);

        // Tapping the region row opens the province/city/district picker.
        viewRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRegion();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeAddress();
            }
        });
        // Prefills the inputs from mAddressBean first, then rechecks them so the save button
        // matches the prefilled values.
        importAddressData();
        checkInputText();
    }

    /**
     * 加载权益菜单
     */
    @Override
    public void loadEquityPop() {
        // The overlay view is shown while the equity popup is open; the dismiss listener hides it
        // again.
        mView.getViewAll().setVisibility(View.VISIBLE);
        View popupView = mView.getAct().getLayoutInflater().inflate(R.layout.view_member_equity_pop, null);
        // The equity popup is built only once and reused; content that arrives after the first
        // open is loaded into the WebView by getNote. A new view is still inflated on each call but
        // only the first one is used.
        if (equityPopupWindow == null) {
            equityPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, SystemUtil.dp2px(342), true);
            equityPopupWindow.setOutsideTouchable(true);
            equityPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mView.getViewAll().setVisibility(View.GONE);
                }
            });
            webView = popupView.findViewById(R.id.article);
            close = popupView.findViewById(R.id.close);
            // content may still be null here if getNote has not returned yet; in that case getNote
            // loads it once it arrives.
            if (!TextUtils.isEmpty(content)) {
                MyWebViewClient.setWeb(webView, content, 2);
            }
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    equityPopupWindow.dismiss();
                }
            });
        }
        // Acts as a toggle: calling this while the popup is open closes it.
        if (equityPopupWindow.isShowing()) {
            equityPopupWindow.dismiss();
        } else {
            equityPopupWindow.showAsDropDown(mView.getViewBottom());
        }
    }

    /**
     * 加载省市县区
     */
    @Override
    public void showRegion() {
        String json = null;
        try {
            // Reads the bundled region list from city.json in assets. If the asset can't be read,
            // json stays null and only the stack trace is printed.
            json = ConvertUtils.toString(mView.getAct().getAssets().open("city.json"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        ArrayList<Province> data = new Gson().fromJson(json, new TypeToken<List<Province>>() {
        }.getType());
        AddressPicker picker = new AddressPicker(mView.getAct(), data);
        // Preselects the entries named "北京" and "东城区", with an empty city name.
        picker.setSelectedItem("北京", "", "东城区");
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // When the province is "其他", the province is left blank; checkInputText and
                // changeAddress do not require a province.
                if (province.getAreaName().equals("其他")) {
                    mProvince = "";
                    mCity = city.getAreaName();
                    mCounty = county.getAreaName();
                } else {
                    mProvince = province.getAreaName();
                    mCity = city.getAreaName();
                    mCounty = county.getAreaName();
                }
                // If the picked city has an empty name, the province name is used as the city so
                // that tvRegion, which checkInputText requires, is not left blank. For example,
                // province "X" with an unnamed city gives mCity = "X".
                if (TextUtils.isEmpty(city.getAreaName())) {
                    mCity = province.getAreaName();
                }
                tvProvince.setText(mProvince);
                tvRegion.setText(mCity);
                tvArea.setText(mCounty);
                // The region views just changed, so the save button state is recomputed.
                checkInputText();
            }
        });
        // 修改分割线
        picker.setDividerColor(mView.getAct().getResources().getColor(R.color.cr_fafbfc));
        picker.setTopLineColor(mView.getAct().getResources().getColor(R.color.cr_fafbfc));
        // 修改字体颜色
        picker.setTextColor(mView.getAct().getResources().getColor(R.color.cr_000000));
        picker.setSubmitText("确认");
        picker.setCancelText("取消");
        picker.show();
    }

    /**
     * 验证
     */
    private void checkInputText() {
        // Only the button's look changes: it shows as active when name, mobile, detail, city and
        // district are all non-empty. The province is not checked, and changeAddress repeats the
        // same check itself before sending.
        String strDetail = etDetail.getText().toString();
        String strMobile = etMobile.getText().toString();
        String strName = etName.getText().toString();
        String strRegion = tvRegion.getText().toString();
        String strArea = tvArea.getText().toString();
        if (TextUtils.isEmpty(strDetail) || TextUtils.isEmpty(strMobile) || TextUtils.isEmpty(strName) || TextUtils.isEmpty(strRegion) || TextUtils.isEmpty(strArea)) {
            save.setBackgroundResource(R.drawable.shape_r30_d0d0d0);
            save.setTextColor(mView.getAct().getResources().getColor(R.color.selector_save_colors));
        } else {
            save.setBackgroundResource(R.drawable.shape_r30_ce0900);
            save.setTextColor(Color.WHITE);
        }
    }

    /**
     * 导入数据
     */
    private void importAddressData() {
        // Copies each non-empty field of the saved address into the popup. With no saved address,
        // the fields stay as inflated.
        if (mAddressBean != null) {
            if (!Tools.isNullOrEmpty(mAddressBean.getName())) {
                etName.setText(mAddressBean.getName());
            }
            if (!Tools.isNullOrEmpty(mAddressBean.getMobile())) {
                etMobile.setText(mAddressBean.getMobile());
            }
            if (!Tools.isNullOrEmpty(mAddressBean.getProvince())) {
                tvProvince.setText(mAddressBean.getProvince());
            }
            if (!Tools.isNullOrEmpty(mAddressBean.getCity())) {
                tvRegion.setText(mAddressBean.getCity());
            }
            if (!Tools.isNullOrEmpty(mAddressBean.getDistrict())) {
                tvArea.setText(mAddressBean.getDistrict());
            }
            if (!Tools.isNullOrEmpty(mAddressBean.getAddress())) {
                etDetail.setText(mAddressBean.getAddress());
            }
        }
    }

    /**
     * 输入框监听
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Runs on every text change in any of the three watched inputs.
        checkInputText();
    }

    @Override
    public void getAddress() {
        // The response passes through the project's scheduler and result transformers, and only an
        // onNext value reaches toggleAddress.
        addSubscribe(mDataManager.getAddress()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<AddressBean>(mView) {
                    @Override
                    public void onNext(AddressBean addressBean) {
                        toggleAddress(addressBean);
                    }
                }));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }


    //加载权益数据
    public void getNote() {
        // Fetches the record stored under this fixed key. Its content is always kept in content,
        // but it is pushed into the WebView only if the equity popup has already been built.
        addSubscribe(mDataManager.getCommonRecord("万象会员付费权益")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<CommonRecord>(mView) {
                    @Override
                    public void onNext(CommonRecord commonRecord) {
                        content = commonRecord.getContent();
                        if (webView != null && !TextUtils.isEmpty(content)) {
                            MyWebViewClient.setWeb(webView, content, 2);
                        }
                    }
                }));
    }

    public void getBaseInfo() {
        addSubscribe(mDataManager.getWanxiangSettlementInfoBean()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<WanxiangSettlementInfoBean>(mView) {
                    @Override
                    public void onNext(WanxiangSettlementInfoBean wanxiangSettlementInfoBean) {
                        //成功后加载数据
                        MemberBuyPresenter.this.wanxiangSettlementInfoBean = wanxiangSettlementInfoBean;
                        // Runs only after the field above is set, because initBaseView reads it.
                        initBaseView();
                    }
                }));
    }

    //初始加载基础数据
    private void initBaseView() {
        // If the price's string form is an optional minus sign and a digit followed by anything,
        // for example "99.00", " 元" is appended to it unchanged, giving "99.00 元". Otherwise the
        // int value is used with " 元". Any exception leaves the plain string without the suffix.
        String memberPrice=wanxiangSettlementInfoBean.getInfo().getMember_price().toString();
        try{
            Boolean isInt = memberPrice.matches("-?[0-9]+.*[0-9]*");
            if(isInt){
                memberPrice+=" 元";
            }else{
                memberPrice=wanxiangSettlementInfoBean.getInfo().getMember_price().intValue()+" 元";
            }
        }catch (Exception e){

        }
        // Same formatting rule as the member price, applied to the total price.
        String totalPrice = wanxiangSettlementInfoBean.getInfo().getTotal_price().toString();
        try{
            Boolean isInt = totalPrice.matches("-?[0-9]+.*[0-9]*");
            if(isInt){
                totalPrice+=" 元";
            }else{
                totalPrice=wanxiangSettlementInfoBean.getInfo().getTotal_price().intValue()+" 元";
            }
        }catch (Exception e){

        }
        mView.getTvMemberName().setText(wanxiangSettlementInfoBean.getInfo().getTitle());
        mView.getTvMemberPrice().setText(memberPrice);
        mView.getTvTotalPrice().setText(totalPrice);

        // The first two content entries are read by index, so the list needs at least two entries;
        // any further entries are not shown.
        List<WanxiangSettlementContentBean> conntent = wanxiangSettlementInfoBean.getInfo().getConntent();

        mView.getContentTv1().setText(conntent.get(0).getTitle());
        ImageUtil.showImgNew(mView.getAct(),mView.getContentIV1(), conntent.get(0).getCover());
        mView.getContentTv2().setText(conntent.get(1).getTitle());
        ImageUtil.showImgNew(mView.getAct(),mView.getContentIV2(), conntent.get(1).getCover());
    }

    private void toggleAddress(AddressBean addressBean) {
        // An address with an empty name counts as "no saved address". Nothing is stored or shown,
        // mAddressBean keeps its previous value (null at first), and pay stays blocked.
        if (Tools.isNullOrEmpty(addressBean.getName())) {
            return;
        }
        mAddressBean = addressBean;
        // Swaps the layout: the user-info area is shown and the getRlCommodity view is hidden.
        mView.getViewUserInfo().setVisibility(View.VISIBLE);
        mView.getRlCommodity().setVisibility(View.GONE);
        // Joins the non-empty parts (province, city, district, detail) with single spaces. For
        // example, province "P", no city, district "D" and detail "X" give "P D X".
        StringBuilder strBuilder = new StringBuilder();
        if (!Tools.isNullOrEmpty(addressBean.getName())) {
            mView.getTvName().setText(addressBean.getName());
        }

        if (!Tools.isNullOrEmpty(addressBean.getMobile())) {
            mView.getTvPhone().setText(addressBean.getMobile());
        }
        if (!Tools.isNullOrEmpty(addressBean.getProvince())) {
            strBuilder.append(addressBean.getProvince());
            strBuilder.append(" ");
        }
        if (!Tools.isNullOrEmpty(addressBean.getCity())) {
            strBuilder.append(addressBean.getCity());
            strBuilder.append(" ");
        }
        if (!Tools.isNullOrEmpty(addressBean.getDistrict())) {
            strBuilder.append(addressBean.getDistrict());
            strBuilder.append(" ");
        }
        if (!Tools.isNullOrEmpty(addressBean.getAddress())) {
            strBuilder.append(addressBean.getAddress());
        }
        mView.getTvAddress().setText(strBuilder);
    }

    @Override
    public void changeAddress() {
        // Reads the values from the popup's views rather than from mProvince, mCity and mCounty,
        // so text that importAddressData prefilled is sent as well.
        String strDetail = etDetail.getText().toString();
        String strMobile = etMobile.getText().toString();
        String strName = etName.getText().toString();
        String strProvince = tvProvince.getText().toString();
        String strRegion = tvRegion.getText().toString();
        String strArea = tvArea.getText().toString();
        // Same rule as checkInputText. The request is sent only when all fields but the province
        // are filled.
        if (TextUtils.isEmpty(strDetail) || TextUtils.isEmpty(strMobile) || TextUtils.isEmpty(strName) || TextUtils.isEmpty(strRegion) || TextUtils.isEmpty(strArea)) {
            ToastUtil.showShort(mView.getAct(), R.string.input_address_info);
            return;
        }
        // The province may be an empty string here, for example after the "其他" choice in the
        // picker.
        addSubscribe(mDataManager.changeAddress(strProvince, strRegion, strName, strArea, strMobile, strDetail)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<AddressBean>(mView) {
                    @Override
                    public void onNext(AddressBean addressBean) {
                        // On success the popup closes and the returned address replaces the one
                        // displayed. This uses the window created by the same loadPop that bound
                        // these inputs.
                        addressPopupWindow.dismiss();
                        toggleAddress(addressBean);
                    }
                }));
    }


    //创建订单
    @Override
    public void pay() {
        // An address with a name must have been loaded or saved first; see toggleAddress.
        if (mAddressBean == null) {
            ToastUtil.showShort(mView.getAct(), R.string.before_input_address_info);
            return;
        }
        // Builds a full-screen pay sheet. Each channel row sets payType, closes the sheet and then
        // starts getOrder.
        View view = LayoutInflater.from(mView.getAct()).inflate(R.layout.view_pay, null);
        View viewTop = view.findViewById(R.id.ivClose);
        TextView title = view.findViewById(R.id.title);
        title.setTypeface(Tools.getTextType(mView.getAct().getBaseContext()), Typeface.BOLD);
        viewTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payPop.dismiss();
            }
        });
        view.findViewById(R.id.viewWecha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // payType must be set before getOrder runs, because getOrder and its response
                // handler both read it.
                payType = 0;
                payPop.dismiss();
                getOrder();
            }
        });
        view.findViewById(R.id.viewAli).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                payPop.dismiss();
                getOrder();
            }
        });
        // Tapping the top area, like the close icon, dismisses the sheet without paying.
        view.findViewById(R.id.viewTop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payPop.dismiss();
            }
        });
        // A new window is created on each pay call. Being focusable lets it take touches and close
        // on outside taps.
        payPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置为可点击
        payPop.setFocusable(true);
        payPop.setOutsideTouchable(true);
        if (payPop != null && !payPop.isShowing()) {
            payPop.showAtLocation(mView.getAct().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }



    /**
     * 直接用getOrder获取的数据,判断之后直接调用微信或支付宝
     */
    public void getOrder() {
        MemberReq req = new MemberReq();
        if (this.payType == 0) {
            //微信
            req.setChannel("wx_app");
        } else if (this.payType == 1) {
            //支付宝
            req.setChannel("ali_app");
        }
        // The address id is parsed with Integer.valueOf, so a non-numeric id throws
        // NumberFormatException before any request is sent.
        req.setAddress_id(Integer.valueOf(this.mAddressBean.getAddress_id()));

        // Unlike the other requests, this one skips RxUtil.handleResult and parses the raw body
        // here. A non-zero error_code, or any parsing exception, leaves the screen unchanged.
        addSubscribe(mDataManager.getMemberCreateOrder(req)

                .subscribeOn(Schedulers.io())
                //请求在新的线程中执行
                //请求完成后在主线程中更新UI
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<ResponseBody>(mView) {
                    @Override
                    public void onNext(ResponseBody commodityDetailResult) {
                        try {
                            JSONObject jsonObject = new JSONObject(commodityDetailResult.string());
                            int errorCode = jsonObject.optInt("error_code");
                            String errorMsg = jsonObject.optString("error_msg");
                            if (errorCode == 0) {
                                //请求成功
                                JSONObject data = new JSONObject(jsonObject.optString("data"));
                                //获取结算信息
                                JSONObject order = data.getJSONObject("wanxiang_member_order");//结算详情
                                String orderNum = order.optString("order_num");
                                // Stored before payment starts so that toDetail can pass the id to
                                // the result screen. getString throws if the id is missing, and
                                // the catch below skips the payment.
                                orderId = order.getString("id");

                                // The same payType that chose the channel decides which SDK
                                // receives the charge object.
                                if (payType == 0) {
                                    //微信支付
                                    JSONObject charge = data.getJSONObject("charge");//结算详情
                                    toPayWx(charge);//微信调用
                                } else if (payType == 1) {
                                    JSONObject charge = data.getJSONObject("charge");//结算详情
                                    toPayAl(charge); //支付宝支付
                                }


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                }));
    }

    private void toPayWx(JSONObject obj) {
        try {
            String APP_ID = obj.getString("appid");
            // Registers the app id from the charge, then fills PayReq from the charge fields of
            // the same names. A missing field throws JSONException, and the empty catch means the
            // request is not sent.
            IWXAPI msgApi = WXAPIFactory.createWXAPI(mView.getAct(), APP_ID, false);
            msgApi.registerApp(APP_ID);
            PayReq request = new PayReq();
            request.appId = APP_ID;
            request.partnerId = obj.getString("partnerid");
            request.prepayId = obj.getString("prepayid");
            request.packageValue = obj.getString("package");
            request.nonceStr = obj.getString("noncestr");
            request.timeStamp = obj.getString("timestamp");
            request.sign = obj.getString("sign");
            // Only launches the payment request; this method does not receive its result.
            msgApi.sendReq(request);//拉起微信支付
        } catch (Exception e) {

        }
    }

    private void toPayAl(JSONObject obj) {
        try {
            // The return_url value is what is handed to payV2 as the order string.
            String chaValue = obj.getString("return_url");
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // payV2 blocks until the payment flow returns, so it runs on its own thread
                    // rather than the caller's; true is passed as its second argument.
                    PayTask alipay = new PayTask(mView.getAct());
                    Map<String, String> result = alipay.payV2(chaValue, true);
                    Message msg = new Message();
                    msg.what = 0;
                    // Only the resultStatus entry is forwarded, and mHandler turns it into the
                    // result screen.
                    msg.obj = result.get("resultStatus");
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (Exception e) {

        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String resultStatus = (String) msg.obj;
            // Only the status "9000" counts as success. Any other value, including null, opens the
            // result screen as failed.
            if (TextUtils.equals(resultStatus, "9000")) {
                toDetail(true);
            } else {
                //支付失败
                toDetail(false);
            }
        }
    };

    public void toDetail(boolean isSuccess) {
        // The result screen gets the order id (null if no order was parsed) and a success flag.
        Intent intent = new Intent(mView.getAct(), MemberBuyResultAct.class);
        intent.putExtra("extra_id", orderId);
        intent.putExtra("extra_type", isSuccess);
        mView.getAct().startActivity(intent);
        // Finishes the purchase screen so that going back does not return to it.
        mView.getAct().finish();
    }


    @Override
    public void registerRxBus() {
        addRxBusSubscribe(RxBusMessage.class, new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage rxBusMessage) {
                // Code 1017 opens the result as success, and 1018, 1019 and 1020 open it as
                // failure; any other code is ignored.
                switch (rxBusMessage.getRxBizCode()) {
                    case 1017:
                        toDetail(true);
                        break;
                    case 1018:
                        toDetail(false);
                        break;
                    case 1019:
                        toDetail(false);
                        break;
                    case 1020:
                        toDetail(false);
                        break;
                }
            }
        });
    }

}
