/*
 * Shows a gift-claim screen that either collects a shipping address or shows where an
 * already-claimed gift was sent. On create, a province, city and district tree is read from a
 * bundled JSON asset and flattened into three index-parallel option lists for the area picker. A
 * request to red_book then decides which of two panels is visible; if no claim exists yet, the
 * saved address endpoint pre-fills the form. The picker and the saved address both write
 * areaProvince, areaCity and areaDistrict, which the submit button sends with the typed name,
 * phone and detail address. A successful submission closes the screen.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.xuexiang.xhttp2.reflect.TypeToken;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.net.JsonUtil;
import com.xuexiang.xutil.resource.ResourceUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.bean.ProvinceInfo;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.AddressEntity;
import com.jalromex.module_base.base_api.res_data.ApiRedbookEntity;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.ToolsUtil;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.widget.CustomToolbar;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMemberRedbookAc extends BaseAc {
    /**
     * Tag for every log line this screen writes, including the request JSON and each onSuccess.
     */
    private static String TAG = "yixiAndroid:GetMemberRedbookAc";

    CustomToolbar toolbar;
    ImageView ivBack;
    TextView viewText;
    EditText etName, etPhone, etAddress;
    ImageView ivOrder;
    TextView tvOrderTitle, tvOrderSubTitle, tvBtnBuy;
    /**
     * llFrameNoGetRedbook holds the entry form and llFrameAddress holds the shipping details;
     * intiUI and initData always set one to VISIBLE and the other to GONE.
     */
    LinearLayoutCompat llFrameNoGetRedbook, llFrameAddress;
    LinearLayout llFrameArea;
    TextView tvArea, tvAddressTitle, tvAddressCompany, tvOrderExpressNum, tvAddressNoCopy;

    /**
     * Set in onCreate; toasts inside the network callbacks and the picker builder read it.
     */
    private Context mContext;

    /**
     * onCreate uses toolbar, ivBack and viewText right after super.onCreate, so they must already
     * be bound by then. ivBack and viewText are looked up with the base module's resource ids; all
     * other views use this module's ids.
     */
    @Override
    public void initXMLVriables() {
        super.initXMLVriables();

        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(com.jalromex.module_base.R.id.viewBack);
        viewText = findViewById(com.jalromex.module_base.R.id.viewText);

        ivOrder = findViewById(R.id.ivOrder);
        tvOrderTitle = findViewById(R.id.tvOrderTitle);
        tvOrderSubTitle = findViewById(R.id.tvOrderSubTitle);
        tvBtnBuy = findViewById(R.id.tvBtnBuy);

        llFrameNoGetRedbook = findViewById(R.id.llFrameNoGetRedbook);
        llFrameAddress = findViewById(R.id.llFrameAddress);
        etName = findViewById(R.id.etName);
        etPhone = findViewById(R.id.etPhone);
        llFrameArea = findViewById(R.id.llFrameArea);
        tvArea = findViewById(R.id.tvArea);
        etAddress = findViewById(R.id.etAddress);
        tvAddressTitle = findViewById(R.id.tvAddressTitle);
        tvAddressCompany = findViewById(R.id.tvAddressCompany);
        tvOrderExpressNum = findViewById(R.id.tvOrderExpressNum);
        tvAddressNoCopy = findViewById(R.id.tvAddressNoCopy);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_member_redbook;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        // Chooses the status bar style from the current dark-mode setting.
        if (DarkModeUtils.isDarkMode(this)) StatusBarUtils.setStatusBarDarkMode(this);
        else StatusBarUtils.setStatusBarLightMode(this);

        // Back finishes the activity, and the toolbar's text view is hidden for this screen.
        toolbar.initEvents(ivBack, null, viewText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle("专享礼物");
        viewText.setVisibility(View.GONE);

        // Runs last because it needs the bound views and the title-ready toolbar.
        intiUI();
    }

    /**
     * Binds the form fields again and loads the area data synchronously from assets before any
     * picker click can arrive. It shows the form panel as the default state, wires the listeners
     * and only then requests the gift item, whose answer may swap the panels.
     */
    private void intiUI() {
        etName = findViewById(R.id.etName);
        etPhone = findViewById(R.id.etPhone);
        llFrameArea = findViewById(R.id.llFrameArea);
        tvArea = findViewById(R.id.tvArea);
        etAddress = findViewById(R.id.etAddress);

        // 初始化数据
        loadData(getProvinceInfos());

        // 初始化界面
        llFrameNoGetRedbook.setVisibility(View.VISIBLE);
        llFrameAddress.setVisibility(View.GONE);


        // Tapping the area row opens the three-column picker, which is refused until loadData has
        // finished.
        llFrameArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPickerView();
            }
        });
        // Validation runs in a fixed order: name, then phone presence, then phone format, then
        // area, then detail address. The first failure shows a toast and returns, so only one
        // message appears per tap.
        tvBtnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString();
                String phone = etPhone.getText().toString();
                String area = tvArea.getText().toString();
                String address = etAddress.getText().toString();

                if (StringUtils.isSpace(name)) {
                    YixiToastUtils.toast(v.getContext(), "请输入收货人", Toast.LENGTH_SHORT, false);
                    return;
                }
                if (StringUtils.isSpace(phone)) {
                    YixiToastUtils.toast(v.getContext(), "请输入手机号码", Toast.LENGTH_SHORT, false);
                    return;
                } else if (!ToolsUtil.isMobile(phone)) {
                    YixiToastUtils.toast(v.getContext(), "手机号码不正确", Toast.LENGTH_SHORT, false);
                    return;
                }
                // This checks the visible area label, while the request below sends the three area
                // fields, which are set together with that label by either the picker or
                // address().
                if (StringUtils.isSpace(area)) {
                    YixiToastUtils.toast(v.getContext(), "请选择地区", Toast.LENGTH_SHORT, false);
                    return;
                }
                if (StringUtils.isSpace(address)) {
                    YixiToastUtils.toast(v.getContext(), "请输入详细地址", Toast.LENGTH_SHORT, false);
                    return;
                }

                get_red_book(name, phone, areaProvince, areaCity, areaDistrict, address);
            }
        });
        red_book();
    }

    /**
     * Fetches the user's saved address to pre-fill the form; initData calls it only in the
     * not-yet-claimed branch. Errors show a toast and keep the user on the screen, and onFinish
     * always clears the loading state.
     */
    private void address() {
        showLoading();
        ApiUtil.getProjectApi().address()
                .observe(GetMemberRedbookAc.this,
                        new BaseObserver<ApiResponse<AddressEntity>>(new BaseObserverCallBack<ApiResponse<AddressEntity>>() {
                            @Override
                            public void onSuccess(ApiResponse<AddressEntity> data) {
                                Log.i(TAG, "address:" + "onSuccess()");

                                // A null body or a null name leaves the form untouched, so the
                                // user types everything by hand.
                                if (data.getData() == null) return;
                                if (data.getData().getName() == null) return;

                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        etName.setText(data.getData().getName());
                                        etPhone.setText(data.getData().getMobile());
                                        // Storing the server's area parts lets a submission work
                                        // without opening the picker, and lets getDefaultCity
                                        // preselect these names. This label joins the parts with
                                        // spaces, while the picker joins them with hyphens.
                                        areaProvince = data.getData().getProvince();
                                        areaCity = data.getData().getCity();
                                        areaDistrict = data.getData().getDistrict();
                                        tvArea.setText(areaProvince + " " + areaCity + " " + areaDistrict);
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
                            public void onFail(String errorMsg) {
                                super.onFail(errorMsg);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                showSuccess();
                            }
                        }));

    }

    /**
     * Fills the item card and picks the panel. The shipping panel needs both is_get_red_book equal
     * to 1 and a non-null address_info; for example, a value of 1 with a null address_info still
     * shows the form and fetches the saved address. A null item returns at once and leaves
     * intiUI's form panel showing.
     */
    private void initData(ApiRedbookEntity.ItemBean item) {
        if (item == null) return;
        // The cover is loaded with 4dp rounded corners, and only when the cover URL is not blank.
        if (!StringUtils.isSpace(item.getCover()))
            GlideUtil.getInstance().loadRoundImage(ivOrder, item.getCover(), SizeUtils.dp2px(4.0F));
        tvOrderTitle.setText(item.getTitle());
        tvOrderSubTitle.setText(item.getIntro());

        if (item.getIs_get_red_book() == 1 && item.getAddress_info() != null) {
            llFrameNoGetRedbook.setVisibility(View.GONE);
            llFrameAddress.setVisibility(View.VISIBLE);
            ApiRedbookEntity.ItemBean.AddressInfoBean addressInfoBean = item.getAddress_info();
            // Two lines: name and mobile separated by two spaces, then the area parts joined by
            // hyphens and a space before the detail address, for example "A  B" then "P-C-D X".
            String values = String.format("%s  %s\n%s-%s-%s %s",
                    addressInfoBean.getName(), addressInfoBean.getMobile(),
                    addressInfoBean.getProvince(), addressInfoBean.getCity(), addressInfoBean.getDistrict(), addressInfoBean.getAddress());
            tvAddressTitle.setText(values);
            // A blank carrier falls back to a fixed placeholder text.
            if (StringUtils.isSpace(item.getDelivery()))
                tvAddressCompany.setText("暂未发货");
            else tvAddressCompany.setText(item.getDelivery());
            // The copy label appears only when there is a tracking number to copy.
            if (StringUtils.isSpace(item.getExpress_num())) {
                tvOrderExpressNum.setText("暂无");
                tvAddressNoCopy.setVisibility(View.GONE);
            } else {
                tvOrderExpressNum.setText(item.getExpress_num());
                tvAddressNoCopy.setVisibility(View.VISIBLE);
            }
        } else {
            llFrameNoGetRedbook.setVisibility(View.VISIBLE);
            llFrameAddress.setVisibility(View.GONE);
            address();
        }
    }

    /**
     * Requests the gift item and hands it to initData on the UI thread. Unlike the other two
     * requests, an error here shows a toast and closes the screen.
     */
    private void red_book() {
        showLoading();
        ApiUtil.getProjectApi().red_book()
                .observe(GetMemberRedbookAc.this,
                        new BaseObserver<ApiResponse<ApiRedbookEntity>>(new BaseObserverCallBack<ApiResponse<ApiRedbookEntity>>() {
                            @Override
                            public void onSuccess(ApiResponse<ApiRedbookEntity> data) {
                                Log.i(TAG, "red_book:" + "onSuccess()");
                                // The item may be null; initData handles that by returning early.
                                ApiRedbookEntity.ItemBean item = data.getData().getItem();

                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        initData(item);
                                    }
                                });
                            }

                            @Override
                            public boolean showErrorMsg(String msg) {
                                YixiToastUtils.toast(mContext, msg, Toast.LENGTH_SHORT, true);
                                finish();
                                return true;
                            }

                            @Override
                            public void onFail(String errorMsg) {
                                super.onFail(errorMsg);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                showSuccess();
                            }
                        }));

    }

    /**
     * Builds a JSON body with six string keys from the given values and posts it as the claim
     * request. On success the screen closes; on error a toast is shown and the filled form stays,
     * so the user can tap again.
     */
    private void get_red_book(String name, String mobile, String province, String city, String district, String address) {
        JSONObject jsonObject = new JSONObject();
        String jsonString = "";
        try {
            jsonObject.put("province", province);
            jsonObject.put("city", city);
            jsonObject.put("name", name);
            jsonObject.put("district", district);
            jsonObject.put("mobile", mobile);
            jsonObject.put("address", address);
            jsonString = jsonObject.toString();
        } catch (JSONException e) {
            // If a put fails, jsonString stays as it was before the try block.
            Log.i(TAG, "collection_delete JSONException:" + e.toString());
        }
        Log.i(TAG, "get_red_book:" + jsonString);

        showLoading();
        ApiUtil.getProjectApi().get_red_book(jsonString)
                .observe(GetMemberRedbookAc.this,
                        new BaseObserver<ApiResponse<EmptyDataEntity>>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
                            @Override
                            public void onSuccess(ApiResponse<EmptyDataEntity> data) {
                                Log.i(TAG, "get_red_book:" + "onSuccess()");
                                finish();
                            }

                            @Override
                            public boolean showErrorMsg(String msg) {
                                YixiToastUtils.toast(mContext, msg, Toast.LENGTH_SHORT, true);
                                return true;
                            }

                            @Override
                            public void onFail(String errorMsg) {
                                super.onFail(errorMsg);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                showSuccess();
                            }
                        }));
    }

    //==============================地区选择功能相关===========================

    private List<ProvinceInfo> options1Items = new ArrayList<>();
    /**
     * options2Items.get(i) holds the city names of province i, and options3Items.get(i).get(j)
     * holds the district names of city j in province i. The index alignment with options1Items is
     * what onOptionsSelect and the picker rely on.
     */
    private List<List<String>> options2Items = new ArrayList<>();
    private List<List<List<String>>> options3Items = new ArrayList<>();
    /**
     * Becomes true at the end of loadData; showPickerView checks it before building the picker.
     */
    private boolean mHasLoaded;


    /**
     * Empty until the picker or address() sets them; getDefaultCity substitutes fixed default
     * names for any blank part.
     */
    private String areaProvince = "", areaCity = "", areaDistrict = "";

    /**
     * Builds a new picker on each tap, preselected at the indices of the current area.
     */
    private void showPickerView() {
        if (!mHasLoaded) {
            YixiToastUtils.toast(mContext, "数据加载中...", Toast.LENGTH_SHORT, false);
            return;
        }

        int[] options = getDefaultCity();

        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public boolean onOptionsSelect(View v, int options1, int options2, int options3) {
                // The three picker indices read straight from the parallel lists. The chosen
                // district can be "" when loadData filled in a placeholder for a city without
                // districts.
                areaProvince = options1Items.get(options1).getPickerViewText();
                areaCity = options2Items.get(options1).get(options2);
                areaDistrict = options3Items.get(options1).get(options2).get(options3);

                String text = areaProvince + "-" + areaCity + "-" + areaDistrict;
                tvArea.setText(text);
                return false;
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.lineDivide))
                .isRestoreItem(true)
                .setTextColorCenter(mContext.getResources().getColor(com.jalromex.module_base.R.color.black_00))
                .setContentTextSize(17)
                .isDialog(false)//是否以Dialog模式显示
                .setSelectOptions(options[0], options[1], options[2])
                .build();
        // The builder only sets the options; the data lists are attached here, just before the
        // picker is shown.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    // 根据已经填写的地址获取对应的索引值
    private int[] getDefaultCity() {
        // Returns the province, city and district indices in that order. Any level whose name is
        // not found stays at 0. For example, if the province matches at index 3 and the city is
        // not found, the result is {3, 0, 0}.
        int[] ints = new int[3];

        String province = areaProvince;
        if (StringUtils.isSpace(province)) province = "北京市";
        String city = areaCity;
        if (StringUtils.isSpace(city)) city = "北京市";
        String dis = areaDistrict;
        if (StringUtils.isSpace(dis)) dis = "东城区";

        for (int index1 = 0; index1 < options1Items.size(); index1++) {
            ProvinceInfo provinceInfo = options1Items.get(index1);
            // Matching compares exact names against the ProvinceInfo objects, not the flattened
            // string lists.
            if (province.equals(provinceInfo.getName())) {
                ints[0] = index1;
                List<ProvinceInfo.City> cityList = provinceInfo.getCityList();

                for (int index2 = 0; index2 < cityList.size(); index2++) {

                    ProvinceInfo.City cityInfo = cityList.get(index2);
                    if (city.equals(cityInfo.getName())) {
                        ints[1] = index2;
                        List<String> districtList = cityInfo.getArea();

                        // A null district list leaves the district index at 0, which matches the
                        // single "" placeholder that loadData adds.
                        for (int index3 = 0; districtList != null && index3 < districtList.size(); index3++) {
                            String districtInfo = districtList.get(index3);
                            if (dis.equals(districtInfo)) {
                                ints[2] = index3;
                                return ints;
                            }
                        }
                        return ints;
                    }

                }

                return ints;
            }
        }
        return ints;
    }

    /**
     * Reads province.json from assets and parses it into a province list, using a TypeToken to
     * keep the generic element type.
     */
    public static List<ProvinceInfo> getProvinceInfos() {
        String province = ResourceUtils.readStringFromAssert("province.json");
        return JsonUtil.fromJson(province
                , new TypeToken<List<ProvinceInfo>>() {
                }.getType());
    }

    /**
     * Flattens the province tree into the three picker lists, keeping them aligned by index. It
     * appends to options2Items and options3Items rather than replacing them, and it runs on the
     * calling thread.
     */
    private void loadData(List<ProvinceInfo> provinceInfos) {
        List<ProvinceInfo> options1Items = provinceInfos; // 省
        this.options1Items = options1Items;

        for (ProvinceInfo pro : options1Items) {
            // 添加城市
            List<String> cityList = new ArrayList<>();
            // 添加该城市的所有地区(位置二维)
            List<List<String>> districtList1 = new ArrayList<>();

            for (ProvinceInfo.City city : pro.getCityList()) {
                cityList.add(city.getName());
                List<String> districtList2 = new ArrayList<>();

                // A city with a null or empty area list gets one "" entry. The third column then
                // always has at least one item, so get(options3) at index 0 works.
                if (city.getArea() == null || city.getArea().size() == 0) {
                    // 该城市没有地区
                    districtList2.add("");
                } else {
                    districtList2.addAll(city.getArea());
                }
                districtList1.add(districtList2);
            }

            options2Items.add(cityList);
            options3Items.add(districtList1);
        }
        // Set only after every province has been appended, so the picker never sees half-filled
        // lists.
        mHasLoaded = true;
    }
}
