/*
 * Screen for viewing and editing one shipping address. On create it styles the status bar for dark
 * or light mode, wires the toolbar back and save actions, and parses a province/city/district tree
 * from an asset file into three parallel picker lists. It then requests the saved address and
 * fills the form on success. The area picker writes the chosen names into areaProvince, areaCity
 * and areaDistrict, which the save handler validates and sends with the text fields. A successful
 * save closes the screen. Both requests call showLoading first and showSuccess in onFinish.
 */
package com.selderia.module_mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.xuexiang.xhttp2.reflect.TypeToken;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.net.JsonUtil;
import com.xuexiang.xutil.resource.ResourceUtils;
import com.selderia.module_home.bean.ProvinceInfo;
import com.selderia.module_mine.R;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.AddressEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.ToolsUtil;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.widget.CustomToolbar;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址：读取已保存的地址，修改后保存
 */
public class AddressAc extends BaseAc {
    private static final String TAG = "yixiAndroid:AddressAc";

    /**
     * These views are used straight after super.onCreate, so they must be set by then.
     */
    TextView viewText;
    CustomToolbar toolbar;
    ImageView ivBack;
    EditText etName;
    EditText etPhone;
    LinearLayout llFrameArea;
    TextView tvArea;
    EditText etAddress;

    private Context mContext;

    /**
     * The three lists are indexed in parallel. options2Items.get(p) holds the city names of
     * province p, and options3Items.get(p).get(c) holds the districts of city c. The picker and
     * its callback rely on this alignment.
     */
    private List<ProvinceInfo> options1Items = new ArrayList<>(); // 省
    private List<List<String>> options2Items = new ArrayList<>(); // 市
    private List<List<List<String>>> options3Items = new ArrayList<>(); // 区/县

    /**
     * The current area is kept as names, and empty means none has been chosen. It is set by the
     * loaded address or by the picker.
     */
    private String areaProvince = "";
    private String areaCity = "";
    private String areaDistrict = "";

    @Override
    protected int getLayoutId() {
        return R.layout.ac_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }
        toolbar.initEvents(ivBack, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle("收货地址");

        viewText.setText("保存");
        viewText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in form order and stop at the first failure with a toast: receiver
                // name, mobile number, area, then detailed address. Only the province is checked
                // for the area, so an empty city or district can still be sent.
                String name = etName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String address = etAddress.getText().toString().trim();
                if (StringUtils.isSpace(name)) {
                    YixiToastUtils.toast(mContext, "请填写收货人", Toast.LENGTH_SHORT, true);
                    return;
                }
                if (!ToolsUtil.isMobile(phone)) {
                    YixiToastUtils.toast(mContext, "请填写正确的手机号", Toast.LENGTH_SHORT, true);
                    return;
                }
                if (StringUtils.isSpace(areaProvince)) {
                    YixiToastUtils.toast(mContext, "请选择所在地区", Toast.LENGTH_SHORT, true);
                    return;
                }
                if (StringUtils.isSpace(address)) {
                    YixiToastUtils.toast(mContext, "请填写详细地址", Toast.LENGTH_SHORT, true);
                    return;
                }
                address_save(name, phone, areaProvince, areaCity, areaDistrict, address);
            }
        });

        // Area data is parsed synchronously before the picker's click listener is attached. The
        // empty-list toast in showPickerView covers an asset that is missing or could not be read.
        loadAreaData();
        llFrameArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPickerView();
            }
        });

        address();
    }

    private void address() {
        showLoading();
        ApiUtil.getProjectApi().address().observe(this, new BaseObserver<ApiResponse<AddressEntity>>(new BaseObserverCallBack<ApiResponse<AddressEntity>>() {
            @Override
            public void onSuccess(ApiResponse<AddressEntity> data) {
                AddressEntity entity = data.getData();
                // No saved address leaves the form blank.
                if (entity == null) return;
                etName.setText(entity.getName());
                etPhone.setText(entity.getMobile());
                etAddress.setText(entity.getAddress());
                // Null fields become empty strings, so the equals checks in getDefaultCity and the
                // save request never see null.
                areaProvince = nz(entity.getProvince());
                areaCity = nz(entity.getCity());
                areaDistrict = nz(entity.getDistrict());
                // The area label is set only when a province exists; otherwise it keeps its layout
                // text.
                if (!StringUtils.isSpace(areaProvince)) {
                    tvArea.setText(areaProvince + "-" + areaCity + "-" + areaDistrict);
                }
            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(mContext, msg, Toast.LENGTH_SHORT, true);
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the loading state started before the request.
                showSuccess();
            }
        }));
    }

    private void address_save(String name, String mobile, String province, String city, String district, String address) {
        showLoading();
        ApiUtil.getProjectApi().address_save(name, mobile, province, city, district, address).observe(this, new BaseObserver<ApiResponse<AddressEntity>>(new BaseObserverCallBack<ApiResponse<AddressEntity>>() {
            @Override
            public void onSuccess(ApiResponse<AddressEntity> data) {
                // On success the screen closes; the response body is not read.
                YixiToastUtils.toast(mContext, "地址已保存", Toast.LENGTH_SHORT, false);
                finish();
            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(mContext, msg, Toast.LENGTH_SHORT, true);
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }
        }));
    }

    /**
     * Turns null into an empty string and passes other values through unchanged.
     */
    private static String nz(String s) {
        return s == null ? "" : s;
    }

    // 区域选择 ===============================================
    private void loadAreaData() {
        // A missing or empty asset, or JSON that parses to null, leaves all three lists empty. The
        // picker then only shows a toast.
        String json = ResourceUtils.readStringFromAssert("province.json");
        if (StringUtils.isEmpty(json)) return;
        Type type = new TypeToken<List<ProvinceInfo>>() {
        }.getType();
        List<ProvinceInfo> list = JsonUtil.fromJson(json, type);
        if (list == null) return;
        options1Items = list;
        for (ProvinceInfo provinceInfo : options1Items) {
            List<String> cities = new ArrayList<>();
            List<List<String>> areas = new ArrayList<>();
            for (ProvinceInfo.City city : provinceInfo.getCityList()) {
                cities.add(city.getName());
                List<String> districts = new ArrayList<>();
                // A city with no districts gets one empty-string district. That keeps the third
                // column non-empty so the index passed to the callback stays valid, and picking it
                // saves an empty district.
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
    }

    private void showPickerView() {
        if (options1Items.isEmpty()) {
            YixiToastUtils.toast(mContext, "数据加载中...", Toast.LENGTH_SHORT, false);
            return;
        }
        int[] arr = getDefaultCity();
        // The callback maps the three selected indexes back to names through the parallel lists.
        // For example, (2, 0, 3) reads province 2, its first city and that city's fourth district.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, (v, options1, option2, options3) -> {
            areaProvince = options1Items.get(options1).getPickerViewText();
            areaCity = options2Items.get(options1).get(option2);
            areaDistrict = options3Items.get(options1).get(option2).get(options3);
            tvArea.setText(areaProvince + "-" + areaCity + "-" + areaDistrict);
            return false;
        }).setTitleText("城市选择").isDialog(true).setSelectOptions(arr[0], arr[1], arr[2]).build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * 已选地区在列表中的位置：0（省），1（市），2（区/县）
     */
    private int[] getDefaultCity() {
        int[] arr = new int[3];
        for (int i = 0; i < options1Items.size(); i++) {
            ProvinceInfo provinceInfo = options1Items.get(i);
            // Matches by name one level at a time, and any level without a match keeps index 0.
            // For example, a known province with an unknown city gives (p, 0, 0), and no saved
            // area gives (0, 0, 0).
            if (provinceInfo.getName() != null && provinceInfo.getName().equals(areaProvince)) {
                arr[0] = i;
                List<ProvinceInfo.City> cityList = provinceInfo.getCityList();
                for (int j = 0; j < cityList.size(); j++) {
                    if (cityList.get(j).getName() != null && cityList.get(j).getName().equals(areaCity)) {
                        arr[1] = j;
                        List<String> area = cityList.get(j).getArea();
                        // Districts are searched in the city's raw area list. For a city with no
                        // areas the index stays 0, which points at the single empty placeholder
                        // added in loadAreaData.
                        for (int k = 0; area != null && k < area.size(); k++) {
                            if (area.get(k).equals(areaDistrict)) {
                                arr[2] = k;
                                break;
                            }
                        }
                        break;
                    }
                }
                break;
            }
        }
        return arr;
    }
}
