/*
 * Collects a recipient name, mobile number, three-level region and street address, checks them in
 * a fixed order, then either saves them through the project API or hands them straight back
 * through OnEventListener.setAddress, depending on bSave. onCreate wires the close and confirm
 * buttons, then intiUI binds the fields, parses province.json with getProvinceInfos, flattens it
 * into the picker lists with loadData, and requests the current address to prefill the form. The
 * picker and the server response both write the shared areaProvince, areaCity and areaDistrict
 * fields, which the confirm handler reads when it builds the request or the entity.
 */
package com.selderia.module_home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.xuexiang.xhttp2.reflect.TypeToken;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.net.JsonUtil;
import com.xuexiang.xutil.resource.ResourceUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.activity.MyExchangeInfoAc;
import com.selderia.module_home.activity.OrderPayAc;
import com.selderia.module_home.bean.ProvinceInfo;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.AddressEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.ToolsUtil;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 地址修改/新增弹框
 */
public class AddressEditDialog extends Dialog {
    private static final String TAG = "yixiAndroid:AddressEditDialog" ;
    private Context mContext;
    private OnEventListener mOnEventListener;
    /**
     * Chooses the confirm path: true posts the address to the server and passes on the entity the
     * server returns; false builds an AddressEntity locally and returns it with no network call.
     */
    private boolean bSave = true ;      // true:保存  false:确定
    TextView ivSave;
    EditText etName;
    EditText etPhone;
    LinearLayout llFrameArea;
    TextView tvArea;
    EditText etAddress;
    AddressEntity addressEntity ;

    /**
     * The listener may be null here; every call to it is null-checked, and setOnEventListener can
     * replace it later.
     */
    public AddressEditDialog(Context context, int themeResId, boolean bSave, OnEventListener clickListener ) {
        super(context, themeResId);
        this.mContext = context;
        this.bSave = bSave ;
        this.mOnEventListener = clickListener ;
    }

    public void setOnEventListener(OnEventListener mOnEventListener) {
        this.mOnEventListener = mOnEventListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //关闭
        ImageView ivClose = findViewById(R.id.ivClose);
        // ivClose is optional in the layout and only gets a listener when it is found.
        if (ivClose != null) {
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

        // 保存
        ivSave = findViewById(R.id.ivSave);
        ivSave.setText(bSave ? "保存" : "确定" );
        ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields read here are bound later in intiUI, at the end of onCreate; this
                // works because a click can only arrive after onCreate has returned.
                String name = etName.getText().toString();
                String phone = etPhone.getText().toString();
                String area = tvArea.getText().toString();
                String address = etAddress.getText().toString();

                // Only the first failing check is toasted, e.g. a blank name with a bad phone
                // shows only the name prompt; isSpace treats whitespace-only text as blank, so "
                // " fails too.
                if (StringUtils.isSpace(name)) {
                    YixiToastUtils.toast(view.getContext(), "请输入收货人", Toast.LENGTH_SHORT, false);
                } else if (StringUtils.isSpace(phone)) {
                    YixiToastUtils.toast(view.getContext(), "请输入手机号码", Toast.LENGTH_SHORT, false);
                } else if (!ToolsUtil.isMobile(phone)) {
                    YixiToastUtils.toast(view.getContext(), "手机号码不正确", Toast.LENGTH_SHORT, false);
                } else if (StringUtils.isSpace(area)) {
                    YixiToastUtils.toast(view.getContext(), "请选择地区", Toast.LENGTH_SHORT, false);
                } else if (StringUtils.isSpace(address)) {
                    YixiToastUtils.toast(view.getContext(), "请输入详细地址", Toast.LENGTH_SHORT, false);
                } else {
                    if( bSave ) {
                        // Save mode sends the region as three separate parts, so the separator
                        // shown in tvArea never reaches the server.
                        address_save(name, phone, areaProvince, areaCity, areaDistrict, address);
                    } else {
                        // A new local entity is built and the dialog closes right after the
                        // listener gets it, with no server round trip.
                        AddressEntity  addressEntity = new AddressEntity() ;
                        addressEntity.setProvince(areaProvince);
                        addressEntity.setCity(areaCity);
                        addressEntity.setName(name);
                        addressEntity.setDistrict(areaDistrict);
                        addressEntity.setMobile(phone);
                        addressEntity.setAddress(address);
                        if( mOnEventListener != null ) {
                            mOnEventListener.setAddress( addressEntity );
                        }
                        dismiss();
                    }
                }
            }
        });

        // Binding runs after the button setup; the save listener only touches the fields at click
        // time, so this order is enough.
        intiUI();       // 初始化内容

    }


    /**
     * 初始化控件
     */
    private void intiUI() {
        etName = (EditText) findViewById(R.id.etName);
        etPhone = (EditText) findViewById(R.id.etPhone);
        llFrameArea = (LinearLayout) findViewById(R.id.llFrameArea);
        tvArea = (TextView) findViewById(R.id.tvArea);
        etAddress = (EditText) findViewById(R.id.etAddress);

        // 区域
        List<ProvinceInfo> options1Items = getProvinceInfos();
        loadData(options1Items);
        llFrameArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPickerView();
            }
        });

        // 刷新地址
        address();

    }

    /**
     * 获取当前地址
     */
    private void address( ) {
        BaseAc mActivity = null ;
        // The LiveData needs a LifecycleOwner, so the hosting activity is picked by the context's
        // simple class name; only OrderPayAc and MyExchangeInfoAc are recognised.
        if (mContext.getClass().getSimpleName().equals("OrderPayAc")) {
            mActivity = (OrderPayAc) mContext;
        }
        if (mContext.getClass().getSimpleName().equals("MyExchangeInfoAc")) {
            mActivity = (MyExchangeInfoAc) mContext;
        }
        ApiUtil.getProjectApi().address().observe(mActivity, new BaseObserver<ApiResponse<AddressEntity>>(new BaseObserverCallBack<ApiResponse<AddressEntity>>() {

            @Override
            public void onSuccess(final ApiResponse<AddressEntity> data) {
                Log.i(TAG, "address:onSuccess()");
                // View updates are posted to the UI thread before any field is set.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty response, or one with a null name, leaves the form blank, so a
                        // user with no saved address starts empty and the picker opens on the
                        // Beijing default.
                        if( data.getData() == null ) {
                            return ;
                        }
                        if( data.getData().getName() == null ) {
                            return ;
                        }

                        etName.setText(data.getData().getName());
                        etPhone.setText(data.getData().getMobile());
                        // Storing the three parts here also makes getDefaultCity open the picker
                        // on this saved region.
                        areaProvince = data.getData().getProvince() ;
                        areaCity = data.getData().getCity() ;
                        areaDistrict = data.getData().getDistrict() ;
                        // Parts are joined with spaces here, e.g. "A B C"; only the non-blank
                        // check reads tvArea, so the separator does not affect saving.
                        tvArea.setText(areaProvince +" "+ areaCity +" "+ areaDistrict);
                        etAddress.setText(data.getData().getAddress());

                    }
                });

            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(mContext, msg, Toast.LENGTH_SHORT, false);
                return true;
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }

            /*
             * 一个 API 请求完毕了，最后回调
             */
            @Override
            public void onFinish() {
                super.onFinish();
            }

        }));
    }

    /**
     * 保存地址
     */
    private void address_save( String name, String mobile, String province, String city, String district, String address ) {
        BaseAc mActivity = null ;
        if (mContext.getClass().getSimpleName().equals("OrderPayAc")) {
            mActivity = (OrderPayAc) mContext;
        }
        if (mContext.getClass().getSimpleName().equals("MyExchangeInfoAc")) {
            mActivity = (MyExchangeInfoAc) mContext;
        }
        // Same activity lookup as address(); the request carries the six values already validated
        // by the confirm handler.
        ApiUtil.getProjectApi().address_save(name, mobile, province, city, district, address ).observe(mActivity, new BaseObserver<ApiResponse<AddressEntity>>(new BaseObserverCallBack<ApiResponse<AddressEntity>>() {

            @Override
            public void onSuccess(final ApiResponse<AddressEntity> data) {
                Log.i(TAG, "address_save:onSuccess()");
                YixiToastUtils.toast_success(mContext ,"保存地址成功",  Toast.LENGTH_SHORT ) ;

                // The listener receives the entity returned by the server, not the typed values,
                // and the dialog closes only on success, so a failed save leaves the form open for
                // another try.
                if( mOnEventListener != null ) {
                    mOnEventListener.setAddress( data.getData() );
                }
                dismiss();
            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(mContext, msg, Toast.LENGTH_SHORT, true);
                return true;
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }

            /*
             * 一个 API 请求完毕了，最后回调
             */
            @Override
            public void onFinish() {
                super.onFinish();
            }

        }));
    }

    // 区域选择 ===============================================
    private boolean mHasLoaded;             // 是否可显示地址选择器
    private List<ProvinceInfo> options1Items = new ArrayList<>(); // 省
    /**
     * These three lists run in parallel: options2Items[i] holds the city names of province i and
     * options3Items[i][j] the districts of city j in it, so the picker's three indices map
     * straight to names.
     */
    private List<List<String>> options2Items = new ArrayList<>(); // 市
    private List<List<List<String>>> options3Items = new ArrayList<>(); // 区/县

    /**
     * Empty until the picker or the prefill sets them; empty values make getDefaultCity fall back
     * to its defaults.
     */
    private String areaProvince = "";
    private String areaCity = "";
    private String areaDistrict = "";


    private void showPickerView() {
        if (!mHasLoaded) {
            YixiToastUtils.toast( mContext, "数据加载中...", Toast.LENGTH_SHORT, false);
            return;
        }

        // Initial wheel positions come from the current region, so reopening shows the last
        // choice.
        int[] arr = getDefaultCity();
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, (v, options1, option2, options3) -> {
            //返回的分别是三个级别的选中位置
            areaProvince = options1Items.get(options1).getPickerViewText();
            areaCity = options2Items.get(options1).get(option2);
            areaDistrict = options3Items.get(options1).get(option2).get(options3);
            // Parts are joined with hyphens here, e.g. "P-C-D", unlike the space-joined prefill.
            String tx = areaProvince + "-" + areaCity + "-" + areaDistrict ;
            tvArea.setText(tx);
            return false;
        }).setTitleText("城市选择")
                .setDividerColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.lineDivide))
                .isRestoreItem(true)
                .setTextColorCenter(mContext.getResources().getColor(com.jalromex.module_base.R.color.black_00)) //设置选中项文字颜色
                .setContentTextSize(17).isDialog(true).setSelectOptions(arr[0], arr[1], arr[2]).build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }


    /**
     * 获取默认地址
     *
     * @return 0（省），1（市），2（区/县）
     */
    private int[] getDefaultCity() {
        // Each blank part falls back on its own, so a province set with a blank city still looks
        // for city "北京市" inside that province, finds none and uses index 0.
        String defaultProvince = areaProvince;
        if (StringUtils.isSpace(areaProvince)) {
            defaultProvince = "北京市";
        }

        String defaultCity = areaCity;
        if (StringUtils.isSpace(areaCity)) {
            defaultCity = "北京市";
        }

        String defaultArea = areaDistrict;
        if (StringUtils.isSpace(areaDistrict)) {
            defaultArea = "东城区";
        }

        // Indices start at 0, so a level with no match leaves its index and every deeper one at 0,
        // e.g. a province missing from the list opens the picker at [0,0,0].
        int[] arr = new int[3];

        for (int i = 0; i < options1Items.size(); i++) {
            ProvinceInfo provinceInfo = options1Items.get(i);

            if (defaultProvince.equals(provinceInfo.getName())) {
                arr[0] = i;
                List<ProvinceInfo.City> cityList = provinceInfo.getCityList();
                for (int j = 0; j < cityList.size(); j++) {
                    ProvinceInfo.City cityInfo = cityList.get(j);
                    if (defaultCity.equals(cityInfo.getName())) {
                        arr[1] = j;
                        List<String> area = cityInfo.getArea();
                        // area may be null for a city without districts; the check skips the loop
                        // and keeps arr[2] at 0, which matches the single empty entry loadData
                        // inserts.
                        for (int k = 0; area != null && k < area.size(); k++) {
                            String areaName = area.get(k);
                            if (defaultArea.equals(areaName)) {
                                arr[2] = k;
                                break;
                            }
                        }
                        break;
                    }
                }
                // Each break stops at the first matching name, so duplicate names resolve to the
                // earliest one.
                break;
            }
        }

        return arr;
    }


    /**
     * 从assets获取json
     */
    public static List<ProvinceInfo> getProvinceInfos() {
        // Static, so it needs no dialog; the TypeToken gives the JSON parser the full generic type
        // so the elements come back as ProvinceInfo.
        String json = ResourceUtils.readStringFromAssert("province.json");
        Type type = new TypeToken<List<ProvinceInfo>>() {
        }.getType();
        return (List<ProvinceInfo>) JsonUtil.fromJson(json, type);
    }


    /**
     * Flattens the parsed tree into the picker lists, adding one cities entry and one districts
     * entry per province so their indices stay aligned with options1Items.
     */
    private void loadData(List<ProvinceInfo> options1Items) {
        this.options1Items = options1Items;

        for (ProvinceInfo provinceInfo : this.options1Items) {
            List<String> cities = new ArrayList<>();
            List<List<String>> areas = new ArrayList<>();

            for (ProvinceInfo.City city : provinceInfo.getCityList()) {
                cities.add(city.getName());

                List<String> districts = new ArrayList<>();
                // A city with a null or empty area list gets a single empty string, so the third
                // wheel always has an item and index 0 is valid, e.g. no districts yields [""].
                if (city.getArea() == null || city.getArea().size() == 0) {
                    districts.add("");
                } else {
                    districts.addAll(city.getArea());
                }
                areas.add(districts);
            }

            options2Items.add(cities);
            options3Items.add(areas);
        }

        mHasLoaded = true;
    }


    /**
     * Receives the chosen address: the server's entity in save mode, a locally built one
     * otherwise.
     */
    public interface OnEventListener {
        void setAddress(AddressEntity addressEntity );
    }
}
