/*
 * Collects a phone number and area code, and requests a verification code before handing off to
 * SMS verification. The login button starts disabled and is enabled only while the checkbox is
 * ticked. The area-code picker is filled from the server's nation list on the first tap and reused
 * afterwards. It reopens on the last choice or, the first time, on "中国" inside the "热门国家/地区"
 * group. Each request shows a loading state that the callback's onFinish ends through showSuccess.
 */
package com.gartario.module_login.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.gartario.module_login.R;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.res_data.NationsEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.MathUtils;
import com.jalromex.module_base.base_util.ToolsUtil;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.widget.CustomToolbar;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;
import com.jalromex.module_network.constrant.U;

import java.util.ArrayList;
import java.util.List;

public class OtherPhoneLoginAc extends CommPhoneLoginAc {

    /**
     * Tag for the Log.i calls in the request callbacks.
     */
    private static String TAG = "yixiAndroid:OtherPhoneLoginAc";

    CustomToolbar toolbar;

    RoundButton mBtnLogin;
    ImageView ivBack;
    TextView tvAreaCode;
    ImageView ivCheck;
    MaterialEditText et_input;
    TextView tvPhoneStop;

    /**
     * Indices of the last picker choice in options1Items/options2Items. The value -1 means nothing
     * has been chosen yet, so getDefaultCountry searches the nation list instead.
     */
    private int nativeSelectOption1=-1;
    private int nativeSelectOption2=-1;//将本地缓存的选择结果存起来


    /**
     * Stays null until nations() succeeds. The area-code tap uses null to decide between fetching
     * the list and opening the picker, so a request that has not yet succeeded is retried on the
     * next tap.
     */
    private NationsEntity nationsEntity=null;
    /**
     * Parallel lists: options1Items.get(i) is a group name and options2Items.get(i) holds that
     * group's entries as "name +code" strings. The picker's result is parsed back from those
     * strings.
     */
    private List<String> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();

    /**
     * Login is possible only while this is true. It starts false, matching the disabled button.
     */
    private boolean isCheck=false;


    /**
     * Binds the views of the layout from getLayoutId. The back arrow's id comes from the base
     * module's resources, not this module's.
     */
    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar=findViewById(R.id.toolbar);
        mBtnLogin =findViewById(R.id.btn_login);
        ivBack=findViewById(com.jalromex.module_base.R.id.viewBack);
        tvAreaCode=findViewById(R.id.tvAreaCode);
        ivCheck=findViewById(R.id.ivCheck);
        et_input=findViewById(R.id.et_input);
        tvPhoneStop=findViewById(R.id.tvPhoneStop);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_otherphone_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Status-bar icon style follows the current dark-mode setting.
        if(DarkModeUtils.isDarkMode(this)){
            StatusBarUtils.setStatusBarDarkMode(this);
        }else{
            StatusBarUtils.setStatusBarLightMode(this);
        }

        ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag, swaps the icon and enables or disables login to match.
                isCheck=!isCheck;
                if(isCheck){
                    ivCheck.setImageDrawable(getResources().getDrawable(R.mipmap.icon_check_checked));
                    mBtnLogin.setEnabled(true);
                }else{
                    ivCheck.setImageDrawable(getResources().getDrawable(R.mipmap.icon_check_no));
                    mBtnLogin.setEnabled(false);
                }
            }
        });

        // Disabled at start so the checkbox must be ticked before a code can be requested.
        mBtnLogin.setEnabled(false);

        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The area-code text such as "+44" becomes 44. Text without a leading '+' keeps
                // 86, and parseInt throws NumberFormatException if the rest is not an integer.
                String areaCode = tvAreaCode.getText().toString().trim();
                int nation_code = 86;
                if(areaCode.startsWith("+")){
                    nation_code = Integer.parseInt(areaCode.substring(1));
                }
                String mobile = et_input.getText().toString().trim();
                // Only code 86 gets the full ToolsUtil.isMobile format check. Other codes need
                // just a non-empty number. Both failures show the same "enter a correct phone
                // number" toast.
                if(nation_code == 86){
                    if(!ToolsUtil.isMobile(mobile)){
                        YixiToastUtils.toast(OtherPhoneLoginAc.this,"请输入正确的手机号",0,false);
                        return;
                    }
                }else {
                    if(mobile.isEmpty()){
                        YixiToastUtils.toast(OtherPhoneLoginAc.this,"请输入正确的手机号",0,false);
                        return;
                    }
                }
                startVCode(mobile,nation_code);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The vector is wrapped so that setTint can colour it black.
        Drawable drawableBack = DrawableCompat.wrap(getResources().getDrawable(com.jalromex.module_base.R.drawable.ic_vector_back));
        DrawableCompat.setTint(drawableBack, getResources().getColor(com.jalromex.module_base.R.color.black));
        ivBack.setImageDrawable(drawableBack);

        tvAreaCode.setEnabled(true);
        tvAreaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First tap fetches the list, and initData opens the picker once the data arrives.
                // Later taps open it directly from the stored lists.
                if(nationsEntity==null){
                    initData();
                }else{
                    showAreaCodePickerView();
                }

            }
        });
        tvPhoneStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens ClientServiceAc.
                ClientServiceAc.launch(OtherPhoneLoginAc.this);
            }
        });
    }

    /**
     * Requests a code for the number. timestamp is Unix seconds, and sign is the MD5 of timestamp,
     * U.token and U.signkey concatenated in that order.
     */
    private void startVCode(String mobile, int nation_code){
        showLoading();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = MathUtils.md5(timestamp + U.token + U.signkey);

        ApiUtil.getProjectApi().vcode(timestamp,sign,mobile,nation_code).observe(this,new BaseObserver<ApiResponse<EmptyDataEntity>>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> result) {
                Log.i(TAG,"vcode:onSuccess()");
                // On success, mobile and nation_code go to SmsCodeVerifyAc. finish() removes this
                // screen, so Back from there does not return here.
                Intent intent = new Intent(OtherPhoneLoginAc.this, SmsCodeVerifyAc.class);
                intent.putExtra("mobile", mobile);
                intent.putExtra("nation_code", nation_code);
                OtherPhoneLoginAc.this.startActivity(intent);
                finish();
            }

            @Override
            public boolean showErrorMsg(String error) {
                // The server's error text is shown as a toast, and true is returned to the
                // callback.
                YixiToastUtils.toast(OtherPhoneLoginAc.this,error,0,true);
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the loading state begun by showLoading.
                showSuccess();
            }
        }));
    }
    /**
     * Loads the nation groups and flattens them into the two option lists. It appends without
     * clearing, and the tap handler calls it only while nationsEntity is null.
     */
    private void initData(){

        showLoading();
         ApiUtil.getProjectApi().nations().observe(OtherPhoneLoginAc.this,new BaseObserver<ApiResponse<NationsEntity>>(new BaseObserverCallBack<ApiResponse<NationsEntity>>() {
             @Override
             public void onSuccess(ApiResponse<NationsEntity> result) {
                 Log.i(TAG,"nations:onSuccess()");
                 nationsEntity=result.getData();
                 for(NationsEntity.ItemsBean itemsBean:nationsEntity.getItems()){

                     List<String> options2ItemsSub= new ArrayList<>();
                     for(NationsEntity.ItemsBean.CountrysBean countrysBean:itemsBean.getCountrys()){
                         // A country named X with code 44 becomes "X +44". The picker splits this
                         // on a space to recover "+44".
                         String item = countrysBean.getName()+" +"+countrysBean.getCode();
                         options2ItemsSub.add(item);
                     }
                     options1Items.add(itemsBean.getDiff());
                     options2Items.add(options2ItemsSub);
                 }
                 // Keeps the area-code view tappable after loading.
                 tvAreaCode.setEnabled(true);

                 // Opens the picker right away so the first tap needs no second click.
                 showAreaCodePickerView();
             }

             @Override
             public void onFinish() {
                 super.onFinish();
                 showSuccess();
             }
         }));
    }
    /**
     * Builds and shows a picker preset to getDefaultCountry's indices. On selection it writes the
     * code into tvAreaCode and remembers both indices.
     */
    private void showAreaCodePickerView(){

        int[] defIndex =  getDefaultCountry();

        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, (v, options1, option2, options3) -> {
            String areaCode = "";
            String areaCodeInfo = options2Items.get(options1).get(option2);
            // "X +44" splits into two parts, so arr[1] "+44" is used. Any other count of
            // space-separated parts, such as a name containing a space, falls back to "+86".
            String[] arr = areaCodeInfo.split(" ");
            if(arr.length==2){
                areaCode = arr[1].trim();
            }else{
                areaCode = "+86";
            }
            tvAreaCode.setText(areaCode);
            // Stored so the next opening restores this choice through getDefaultCountry.
            nativeSelectOption1=options1;
            nativeSelectOption2=option2;
            return false;
        }).setTitleText("选择国家和地区")
                .isRestoreItem(true)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(14)
                .setSelectOptions(defIndex[0], defIndex[1])
                .build();
        // The second list is indexed by the first-column position, so both lists must stay
        // parallel.
        pvNoLinkOptions.setPicker(options1Items, options2Items);
        pvNoLinkOptions.show();
    }
    /**
     * Returns {groupIndex, entryIndex}, and a previous choice wins. Otherwise it finds the
     * "热门国家/地区" group and "中国" within it. For example, the group at index 0 with China third gives
     * {0,2}. A missing group or name leaves that index at 0.
     */
    private int[] getDefaultCountry(){
        int[] defIndex = {0,0};
        if(nativeSelectOption1>-1 && nativeSelectOption2>-1){
            defIndex[0] = nativeSelectOption1;
            defIndex[1] = nativeSelectOption2;

            return defIndex;
        }
        for(int i=0;i<nationsEntity.getItems().size();i++){
           NationsEntity.ItemsBean itemsBean = nationsEntity.getItems().get(i);
           if("热门国家/地区".equals(itemsBean.getDiff())){
               defIndex[0] = i;
               List<NationsEntity.ItemsBean.CountrysBean> countrysBeans = itemsBean.getCountrys();
               for(int j=0;j<countrysBeans.size();j++){
                   NationsEntity.ItemsBean.CountrysBean countrysBean = countrysBeans.get(j);
                   if("中国".equals(countrysBean.getName())){
                       defIndex[1] = j;
                       break;
                   }
               }
               break;
           }
        }
        return defIndex;
    }

    @Override
    protected void onDestroy() {
        // Empties the option lists before the base class tears down.
        options1Items.clear();
        options2Items.clear();

        super.onDestroy();

    }

}
