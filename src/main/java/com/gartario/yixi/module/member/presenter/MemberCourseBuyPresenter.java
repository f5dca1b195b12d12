/*
 * Runs a checkout screen that sells either one course or a membership. The view owns the widgets
 * and this presenter owns the state. init stores the id, starts three independent requests (saved
 * address, benefit text, settlement data) and subscribes to RxBus; the settlement data fills the
 * screen and selects course mode through initSelect. The cover views' visibility records the
 * chosen mode, which pay reads back; a payment-method popup then leads to getOrder, which creates
 * the server order and hands its charge object to WeChat or Alipay. Both result paths, mHandler
 * for Alipay and RxBus codes, end in toDetail, which opens a result screen and finishes the
 * activity.
 */
package com.gartario.yixi.module.member.presenter;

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
import com.gartario.yixi.model.entity.member.CourseReq;
import com.gartario.yixi.model.entity.member.MemberReq;
import com.gartario.yixi.model.entity.member.WanxiangSettlementContentBean;
import com.gartario.yixi.model.entity.member.WanxiangSettlementInfoBean;
import com.gartario.yixi.model.entity.mine.AddressBean;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.member.contract.MemberCourseBuyContract;
import com.gartario.yixi.module.member.ui.CourseBuyResultAct;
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
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Acts as its own TextWatcher so the three address EditTexts share one listener; only
 * onTextChanged does any work, re-evaluating the save button on each keystroke.
 */
public class MemberCourseBuyPresenter extends RxPresenter<MemberCourseBuyContract.MVPView>
        implements MemberCourseBuyContract.MVPPresenter, TextWatcher {

    private DataManager mDataManager;
    ImageView close;
    TextView save;
    TextView tvProvince, tvRegion, tvArea;
    WebView webView;

    private AddressBean mAddressBean;
    private PopupWindow equityPopupWindow, addressPopupWindow;
    /**
     * 1 means course and 2 means membership, written by pay just before the payment popup; it
     * stays 0 until then, and toDetail treats any value other than 2 as a course purchase.
     */
    private int selectFunction = 0;
    /**
     * mId comes from init and is parsed as an integer for requests; content is filled by getNote;
     * orderId is set by getOrder from the created order and later passed to the result screen.
     */
    private String content, mId, orderId;
    private WanxiangSettlementInfoBean wanxiangSettlementInfoBean;
    /**
     * 0 selects WeChat and 1 selects Alipay; it is written by the payment popup's click handlers
     * right before getOrder reads it.
     */
    private int payType;
    private PopupWindow payPop;
    /**
     * Filled by the region picker; mProvince is left empty when the picked province is "其他".
     */
    private String mProvince, mCity, mCounty;
    private View viewRegion;
    /**
     * These address-popup widgets stay null until loadPop has bound them, so checkInputText and
     * changeAddress can only run after the popup has been opened at least once.
     */
    EditText etName, etMobile, etDetail;

    @Inject
    public MemberCourseBuyPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void init(String id) {
        // The three requests run independently and may finish in any order; only getBaseInfo
        // touches the layout, through initBaseView, and registerRxBus must be in place before a
        // WeChat payment result can arrive.
        mId = id;
        getAddress();
        getNote();// 获取权益说明
        getBaseInfo();// 获取页面数据
        registerRxBus();
    }

    /**
     * 方式切换
     *
     * @param fuction 1是课程，2是会员
     */
    @Override
    public void initSelect(int fuction) {
        // Mode 1 shows the address and member covers and hides the course cover, then shows the
        // course total; any other value does the opposite and shows the membership total. pay
        // later reads the address cover's visibility to recover this choice.
        if (fuction == 1) {
            mView.getView_cover_address().setVisibility(View.VISIBLE);
            mView.getView_cover_member().setVisibility(View.VISIBLE);
            mView.getView_cover_course().setVisibility(View.GONE);
            // 设置金额数据
            String total_price = wanxiangSettlementInfoBean.getCourse().getTotal_price().toString();
            try {
                // Because the unescaped dot matches any character, any text that starts with
                // digits passes, e.g. "12.5" becomes "12.5 元"; only text that does not start with
                // a digit falls back to the integer value plus the unit.
                Boolean isDot = Boolean.valueOf(total_price.matches("-?[0-9]+.*[0-9]*"));
                if (!isDot) {
                    total_price = wanxiangSettlementInfoBean.getCourse().getTotal_price().intValue() + " 元";
                } else {
                    total_price += " 元";
                }
            } catch (Exception exception) {
            }
            mView.getTvTotalPrice().setText(total_price);
        } else {
            mView.getView_cover_address().setVisibility(View.GONE);
            mView.getView_cover_member().setVisibility(View.GONE);
            mView.getView_cover_course().setVisibility(View.VISIBLE);
            // 设置金额数据
            String total_price = wanxiangSettlementInfoBean.getInfo().getTotal_price().toString();
            try {
                // Same formatting rule as the course branch, applied to the membership total.
                Boolean isDot = Boolean.valueOf(total_price.matches("-?[0-9]+.*[0-9]*"));
                if (!isDot) {
                    total_price = wanxiangSettlementInfoBean.getInfo().getTotal_price().intValue() + " 元";
                } else {
                    total_price += " 元";
                }
            } catch (Exception exception) {
            }
            mView.getTvTotalPrice().setText(total_price);
        }
    }

    /**
     * 地址编辑
     */
    @Override
    public void loadPop() {
        // A fresh view and window are built on every call, so any edits from an earlier opening
        // are discarded and the form is refilled from mAddressBean.
        View view = mView.getAct().getLayoutInflater().inflate(R.layout.view_member_address_pop, null);
        // 表示的高度，要用像素
        addressPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                SystemUtil.dp2px(342f), true);//lp.height：自己Dialog的高度
        addressPopupWindow .setOutsideTouchable(true);
        addressPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //在dismiss中恢复透明度
                WindowManager.LayoutParams lp = mView.getAct().getWindow().getAttributes();
                lp.alpha = 1f;
                mView.getAct().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                mView.getAct().getWindow().setAttributes(lp);
            }
        });
        // A newly built window is not yet showing, so this path shows it at the bottom of the
        // decor view.
        if (addressPopupWindow.isShowing()) {
            addressPopupWindow.dismiss();
        } else {
            addressPopupWindow .showAtLocation(mView.getAct().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
        // Dims the activity window behind the popup; the dismiss listener above resets alpha to 1
        // and clears the flag, so both must stay paired.
        WindowManager.LayoutParams lp = mView.getAct().getWindow().getAttributes();
        lp.alpha = 0.3f;//改背景整个屏幕背景透明度
        mView.getAct().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mView.getAct().getWindow().setAttributes(lp);//刷新attributes

        // The widget fields are rebound to the new view each time, which is what checkInputText,
        // showRegion and changeAddress read.
        viewRegion  = view.findViewById(R.id.viewRegion);

        tvProvince  = view.findViewById(R.id.province);
        tvRegion  = view.findViewById(R.id.region);
        tvArea  = view.findViewById(R.id.area);

        etName  = view.findViewById(R.id.etName);
        etMobile  = view.findViewById(R.id.etMobile);
        etDetail  = view.findViewById(R.id.etDetail);
        save  = view.findViewById(R.id.save);

        etName.addTextChangedListener(this);
        etMobile.addTextChangedListener(this);
        etDetail.addTextChangedListener(this);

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

        // Prefill runs before the check so the save button style matches the prefilled values
        // right away.
        importAddressData();// 加载数据
        checkInputText();
    }

    @Override
    public void loadEquityPop() {
        // viewAll is shown as a backdrop while the benefit window is open and hidden again by its
        // dismiss listener.
        mView.getViewAll().setVisibility(View.VISIBLE);
        View view = mView.getAct().getLayoutInflater().inflate(R.layout.view_member_equity_pop, null);
        // The window is built only once and reused afterwards, so the inflated view is used only
        // on the first call.
        if (equityPopupWindow == null) {
            // 表示的高度，要用像素
            equityPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    SystemUtil.dp2px(342f), true);//lp.height：自己Dialog的高度
            equityPopupWindow.setOutsideTouchable(true);
            equityPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mView.getViewAll().setVisibility(View.GONE);
                }
            });
            webView = view.findViewById(R.id.article);
            close = view.findViewById(R.id.close);

            // The benefit text is loaded into the web view only when the window is first built; if
            // getNote has not returned by then, later openings reuse the window without reloading
            // it.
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
        if (equityPopupWindow.isShowing()) {
            equityPopupWindow.dismiss();
        } else {
            // Anchored directly below the view's bottom bar; a second call while it is open closes
            // it instead.
            equityPopupWindow.showAsDropDown(mView.getViewBottom());
        }
    }

    @Override
    public void showRegion() {
        // If reading the asset fails, jsonData stays null and the exception is only printed.
        String jsonData = null;
        try {
            InputStream is = mView.getAct().getAssets().open("city.json");
            jsonData = ConvertUtils.toString(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        ArrayList<Province> data = gson.fromJson(jsonData, new TypeToken<List<Province>>() {
        }.getType());
        AddressPicker picker = new AddressPicker(mView.getAct(), data);
        // Opens with Beijing and Dongcheng preselected and an empty city name.
        picker.setSelectedItem("北京", "", "东城区");
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // The "其他" province is not stored as a province, and mProvince is left empty (the
                // form does not require a province). A city with an empty name falls back to the
                // province name, so the city field is never blank after picking.
                if (province.getAreaName().equals("其他")) {
                    mProvince = "";
                    mCity = city.getAreaName();
                    mCounty = county.getAreaName();
                } else {
                    mProvince = province.getAreaName();
                    mCity = city.getAreaName();
                    mCounty = county.getAreaName();
                }
                // For a province without a city level, the province name is stored as the city, so
                // the required city field is not left blank.
                if (TextUtils.isEmpty(city.getAreaName())) {// 没有市级时用省名代替
                    mCity = province.getAreaName();
                }
                tvProvince.setText(mProvince);
                tvRegion.setText(mCity);
                tvArea.setText(mCounty);

                // A pick can complete or clear the required fields, so the save button style is
                // recomputed.
                checkInputText();
            }
        });
        picker.setDividerColor(mView.getAct().getResources().getColor(R.color.cr_fafbfc));
        picker.setTopLineColor(mView.getAct().getResources().getColor(R.color.cr_fafbfc));
        picker.setTextColor(mView.getAct().getResources().getColor(R.color.cr_000000));
        picker.setSubmitText("确认");
        picker.setCancelText("取消");
        picker.show();
    }

    // 根据输入内容改变保存按钮样式
    private void checkInputText() {
        // The province is read nowhere here and is not required; the rule matches the validation
        // in changeAddress, so the style predicts whether saving will pass.
        String address = etDetail.getText().toString();
        String phone = etMobile.getText().toString();
        String user = etName.getText().toString();
        String city = tvRegion.getText().toString();
        String district = tvArea.getText().toString();
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(user)
                || TextUtils.isEmpty(city) || TextUtils.isEmpty(district)) {
            save.setBackgroundResource(R.drawable.shape_r30_d0d0d0);
            save.setTextColor(mView.getAct().getResources().getColor(R.color.selector_save_colors));
        } else {
            save.setBackgroundResource(R.drawable.shape_r30_ce0900);
            save.setTextColor(Color.WHITE);
        }
    }

    // 加载地址数据
    private void importAddressData() {
        // Only non-empty saved values overwrite the new form fields; with no saved address the
        // form starts blank.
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

    @Override
    public void onLoadData() {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        checkInputText();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void getAddress() {
        // The result goes through toggleAddress, which keeps the address only if it has a name.
        addSubscribe(mDataManager.getAddress()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<AddressBean>(mView) {
                    @Override
                    public void onNext(AddressBean response) {
                        toggleAddress(response);
                    }
                }));
    }

    public void getNote() {
        // Only the text is stored; loadEquityPop reads it when it first builds the benefit window.
        addSubscribe(mDataManager.getCommonRecord("万象会员付费权益")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<CommonRecord>(mView) {
                    @Override
                    public void onNext(CommonRecord response) {
                        content = response.getContent();
                    }
                }));
    }

    public void getBaseInfo() {
        // mId must hold a decimal integer; Integer.valueOf throws before the request starts
        // otherwise.
        addSubscribe(mDataManager.getWanxiangCourseSettlementInfoBean(Integer.valueOf(mId))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<WanxiangSettlementInfoBean>(mView) {
                    @Override
                    public void onNext(WanxiangSettlementInfoBean response) {
                        wanxiangSettlementInfoBean = response;
                        // The bean must be stored before initBaseView, which reads it, and
                        // initSelect reads it again later.
                        initBaseView();
                    }
                }));
    }

    private void initBaseView() {
        // Same formatting rule as in initSelect: text that starts with digits keeps its form and
        // gains " 元".
        String member_price = wanxiangSettlementInfoBean.getInfo().getMember_price().toString();
        try {
            Boolean isDot = Boolean.valueOf(member_price.matches("-?[0-9]+.*[0-9]*"));
            if (!isDot) {
                member_price = wanxiangSettlementInfoBean.getInfo().getMember_price().intValue() + " 元";
            } else {
                member_price += " 元";
            }
        } catch (Exception exception) {
        }
        mView.getTvMemberName().setText(wanxiangSettlementInfoBean.getInfo().getTitle());
        mView.getTvMemberPrice().setText(member_price);
        //内容
        List<WanxiangSettlementContentBean> listMember = wanxiangSettlementInfoBean.getInfo().getConntent();
        // 文字图片
        mView.getContentTv1().setText(listMember.get(0).getTitle());
        ImageUtil.showImgNew(mView.getAct() ,mView. getContentIV1(), listMember.get(0).getCover());
        // 文字图片
        mView.getContentTv2().setText(listMember.get(1).getTitle());
        ImageUtil.showImgNew(mView.getAct() ,mView. getContentIV2(), listMember.get(1).getCover());

        // 设置课程数据
        String title = wanxiangSettlementInfoBean.getCourse().getTitle().toString();
        mView.getTvCourseName().setText(title);
        // 设置课程价格
        String course_price = wanxiangSettlementInfoBean.getCourse().getCourse_price().toString();
        try {
            Boolean isDot2 = Boolean.valueOf(course_price.matches("-?[0-9]+.*[0-9]*"));
            if (!isDot2) {
                course_price = wanxiangSettlementInfoBean.getCourse().getCourse_price().intValue() + " 元";
            } else {
                course_price += " 元";
            }
        } catch (Exception exception) {
        }
        mView.getTvCoursePrice().setText(course_price);
        //内容
        List<WanxiangSettlementContentBean> listCourse = wanxiangSettlementInfoBean.getCourse().getContent();
        // The course content list must hold at least one entry; only its first title is shown.
        mView.getContent1_tv1().setText(listCourse.get(0).getTitle());
        // 默认选中购买课程
        initSelect(1);
    }

    // 地址方面
    private void toggleAddress(AddressBean addressBean) {
        // An address is kept only if it has a name; otherwise mAddressBean is left unchanged, so
        // with no earlier address a membership payment stays blocked in pay.
        if (!Tools.isNullOrEmpty(addressBean.getName())) {
            this.mAddressBean = addressBean;

            mView.getViewUserInfo().setVisibility(View.VISIBLE);
            mView.getRlCommodity().setVisibility(View.GONE);


            // Present parts are joined with spaces, e.g. province "A", city "B", district "C" and
            // detail "D" give "A B C D"; a missing part is skipped with its space.
            StringBuilder address = new StringBuilder();
            if (!Tools.isNullOrEmpty(addressBean.getName())) {
                mView.getTvName().setText(addressBean.getName());
            }
            if (!Tools.isNullOrEmpty(addressBean.getMobile())) {
                mView.getTvPhone().setText(addressBean.getMobile());
            }
            if (!Tools.isNullOrEmpty(addressBean.getProvince())) {
                address.append(addressBean.getProvince()).append(" ");
            }
            if (!Tools.isNullOrEmpty(addressBean.getCity())) {
                address.append(addressBean.getCity()).append(" ");
            }
            if (!Tools.isNullOrEmpty(addressBean.getDistrict())) {
                address.append(addressBean.getDistrict()).append(" ");
            }
            if (!Tools.isNullOrEmpty(addressBean.getAddress())) {
                address.append(addressBean.getAddress());
            }
            mView.getTvAddress().setText(address);
        }
    }

    // 地址更新
    @Override
    public void changeAddress() {
        String address = etDetail.getText().toString();
        String phone = etMobile.getText().toString();
        String user = etName.getText().toString();

        String province = tvProvince.getText().toString();
        String city = tvRegion.getText().toString();
        String district = tvArea.getText().toString();

        // Province may be empty; all five other fields must be filled before the request is sent,
        // otherwise only a toast appears.
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(user)
                || TextUtils.isEmpty(city) || TextUtils.isEmpty(district)) {
            ToastUtil.showShort(mView.getAct(), R.string.input_address_info);
        } else {
            addSubscribe(mDataManager.changeAddress(province, city, user, district, phone, address)
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.handleResult())
                    .subscribeWith(new CommonSubscriber<AddressBean>(mView) {
                        @Override
                        public void onNext(AddressBean response) {
                            // The popup closes only on success, and toggleAddress then refreshes
                            // the summary and stores the returned address for the membership
                            // order.
                            addressPopupWindow.dismiss();
                            toggleAddress(response);
                        }
                    }));
        }
    }

    @Override
    public void pay() {
        // The mode is recovered from the cover visibility set by initSelect: the address cover is
        // visible only in course mode.
        if (mView.getView_cover_address().getVisibility() == View.VISIBLE) {
            selectFunction = 1;// 课程
        }else {
            selectFunction = 2;// 会员
        }

        // Only a membership order needs an address, since getOrder sends its address id.
        if (selectFunction ==2 && mAddressBean == null) {
            ToastUtil.showShort(mView.getAct(), R.string.before_input_address_info);
        } else {
            View pay_view =  LayoutInflater.from(mView.getAct()).inflate(R.layout.view_pay, null);
            View closeView = pay_view.findViewById(R.id.ivClose);
            TextView title =  pay_view.findViewById(R.id.title);
            title.setTypeface(Tools.getTextType(mView.getAct().getBaseContext()), Typeface.BOLD);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payPop.dismiss();
                }
            });
            // Each payment option records its type and closes the popup before creating the order,
            // so getOrder always sees the matching payType.
            pay_view.findViewById(R.id.viewWecha).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payType = 0;
                    payPop.dismiss();
                    getOrder();
                }
            });
            pay_view.findViewById(R.id.viewAli).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payType = 1;
                    payPop.dismiss();
                    getOrder();
                }
            });
            pay_view.findViewById(R.id.viewTop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payPop.dismiss();

                }
            });
            // A new full-screen window is built on each call; being focusable and
            // outside-touchable, a touch outside it also dismisses it.
            payPop = new PopupWindow(pay_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            payPop.setFocusable(true);
            // 点击弹窗外部,消失弹窗
            payPop.setOutsideTouchable(true);
            // The window was just created, so it is not showing yet and is shown at the bottom
            // center.
            if (payPop != null && !payPop.isShowing()) {
                // 设置弹窗在父布局中的位置
                payPop.showAtLocation(mView.getAct().getWindow().getDecorView(),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    public void getOrder() {
        // Course mode sends the course id; membership mode instead sends the saved address id.
        // Both send the channel for the chosen payment type.
        if (selectFunction == 1) { // 单购课程
            CourseReq courseReq = new CourseReq();
            if (payType == 0) {
                courseReq.setChannel("wx_app");
            } else if (payType == 1) {
                courseReq.setChannel("ali_app");
            }
            courseReq.setWanxiang_id(Integer.valueOf(mId));
            addSubscribe(mDataManager.getCourseCreateOrder(courseReq)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new CommonSubscriber<ResponseBody>(mView) {
                        @Override
                        public void onNext(ResponseBody response) {
                            try {
                                // The raw body is parsed here instead of through handleResult
                                // because the charge object is needed intact for the payment SDKs.
                                JSONObject jsonObject = new JSONObject(response.string());
                                int error_code = jsonObject.optInt("error_code");
                                String error_msg = jsonObject.optString("error_msg");
                                // A nonzero error_code leads to no further action in this branch.
                                if (error_code == 0) {// 跳转微信支付宝充值
                                    // optString returns a nested object's JSON text as well, so
                                    // this parse works whether data arrives as an object or as a
                                    // string holding JSON.
                                    JSONObject data = new JSONObject(jsonObject.optString("data"));
                                    JSONObject o = data.getJSONObject("wanxiang_single_order");
                                    String order_num = o.optString("order_num");
                                    // The id is kept for toDetail, which passes it to the result
                                    // screen once the payment result arrives.
                                    orderId = o.getString("id");
                                    if (payType == 0) { // 微信
                                        toPayWx(data.getJSONObject("charge"));
                                    } else if (payType == 1) {// 支付宝
                                        toPayAl(data.getJSONObject("charge"));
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
        } else {// 会员购买
            MemberReq memberReq = new MemberReq();
            if (payType == 0) {
                memberReq.setChannel("wx_app");
            } else if (payType == 1) {
                memberReq.setChannel("ali_app");
            }
            // Reached only with a non-null mAddressBean, because pay blocks membership orders
            // without one; the address id must parse as an integer.
            memberReq.setAddress_id(Integer.valueOf(mAddressBean.getAddress_id()));
            addSubscribe(mDataManager.getMemberCreateOrder(memberReq)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new CommonSubscriber<ResponseBody>(mView) {
                        @Override
                        public void onNext(ResponseBody response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.string());
                                int error_code = jsonObject.optInt("error_code");
                                String error_msg = jsonObject.optString("error_msg");
                                if (error_code == 0) {// 跳转微信支付宝充值
                                    JSONObject data = new JSONObject(jsonObject.optString("data"));
                                    // Same flow as the course order, but the order object sits
                                    // under a different key.
                                    JSONObject o = data.getJSONObject("wanxiang_member_order");
                                    String order_num = o.optString("order_num");
                                    orderId = o.getString("id");
                                    if (payType == 0) { // 微信
                                        toPayWx(data.getJSONObject("charge"));
                                    } else if (payType == 1) {// 支付宝
                                        toPayAl(data.getJSONObject("charge"));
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
    }

    private void toPayWx(JSONObject jsonCharge) {
        try {
            // Each charge field is copied one-to-one into the WeChat PayReq; a missing key throws
            // and the empty catch leaves the payment unsent.
            final String appId = jsonCharge.getString("appid"); //应用ID
            IWXAPI api = WXAPIFactory.createWXAPI(mView.getAct(), appId,false);
            api.registerApp(appId); //将应用的appId注册到微信
            PayReq request = new PayReq(); //创建支付请求对象
            request.appId = appId; //应用ID
            request.partnerId = jsonCharge.getString("partnerid"); //商户号
            request.prepayId = jsonCharge.getString("prepayid"); //预支付交易会话ID
            request.packageValue = jsonCharge.getString("package"); //扩展字段
            request.nonceStr = jsonCharge.getString("noncestr"); //随机字符串
            request.timeStamp = jsonCharge.getString("timestamp"); //时间戳
            request.sign = jsonCharge.getString("sign"); //签名
            // The payment result is not handled here; in this class only the RxBus codes handled
            // in registerRxBus turn such a result into a call to toDetail.
            api.sendReq(request); //向微信发送请求
        } catch (Exception exception) {
        }
    }

    private void toPayAl(JSONObject jsonObject) {
        try {
            // The "return_url" field carries the order string passed to payV2.
            String orderInfo = jsonObject.getString("return_url");   // 订单信息
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(mView.getAct());
                    // payV2 blocks until the Alipay flow ends, which is why it runs on its own
                    // thread; passing true asks the SDK to show its loading UI.
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = result.get("resultStatus");
                    // The status goes through mHandler so that toDetail, which starts activities,
                    // runs on the handler's thread.
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (Exception exception) {

        }
    }

    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * creates the presenter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String resultStatus = (String) msg.obj;
            // Every other status, including null, counts as failure and opens the result screen
            // with false.
            if (TextUtils.equals(resultStatus, "9000")) {// '9000'代表成功
                toDetail(true);
            } else {
                toDetail(false);
            }
        }
    };

    public void toDetail(boolean isSuccess) {
        // Course and membership open different result screens, but both receive the same extras
        // and close this activity.
        if (selectFunction ==2) {// 会员购买
            Intent intent = new Intent(mView.getAct(), MemberBuyResultAct.class);
            intent.putExtra("extra_id", orderId);
            intent.putExtra("extra_type", isSuccess);
            mView.getAct().startActivity(intent);
            mView.getAct().finish();
        }else { // 课程购买
            Intent intent = new Intent(mView.getAct(), CourseBuyResultAct.class);// 跳转
            intent.putExtra("extra_id", orderId);
            intent.putExtra("extra_type", isSuccess);
            mView.getAct().startActivity(intent);
            mView.getAct().finish();
        }
    }

    @Override
    public void registerRxBus() {
        // Each listed code ends in toDetail; any other code is ignored.
        addRxBusSubscribe(RxBusMessage.class, new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage message) {
                switch (message.getRxBizCode()) {
                    case 1017:// 支付成功
                        toDetail(true);
                        break;
                    case 1018:// 支付失败
                        toDetail(false);
                        break;
                    case 1019:// 支付失败
                        toDetail(false);
                        break;
                    case 1020:// 支付失败
                        toDetail(false);
                        break;
                }
            }
        });
    }

}
