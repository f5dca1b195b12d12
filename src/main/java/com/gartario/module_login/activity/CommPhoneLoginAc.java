/*
 * Signs a user in by phone number with an SMS code, by phone number and password, or by email with
 * a verification code, choosing the path from the integer mode in nSmsType. onCreate wires the
 * agreement checkbox, the login button, the area-code picker and the policy links. The login
 * button validates input, then calls startVCode, startVCodeEmail or loginPassword, each of which
 * shows a loading state and hides it in onFinish. Code paths hand off to SmsCodeVerifyAc with
 * request code 5000, and a result of 1 from it closes this screen too. The country list is fetched
 * once by initData and cached in two index-aligned lists that feed the two-level picker.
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

import com.gartario.library_xui.core.utils.MMKVUtils;
import com.gartario.module_login.R;
import com.gartario.module_login.utils.YixiActivityUtils;
import com.gartario.module_login.utils.YixiLoginUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushAliasCallback;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xutil.common.StringUtils;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.res_data.NationsEntity;
import com.jalromex.module_base.base_api.res_data.UVerifyEntity;
import com.jalromex.module_base.base_api.res_data.UserBean;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.MathUtils;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.ToolsUtil;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.CustomToolbar;
import com.jalromex.module_base.widget.YixiMessageEvent;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;
import com.jalromex.module_network.constrant.U;
import com.jalromex.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 手机号登录
 *
 */
public class CommPhoneLoginAc extends BaseLandAc {
    /**
     * Log tag shared by the success logs of the vcode, email_vcode and nations requests.
     */
    private static String TAG="yixiAndroid:CommPhoneLoginAc"; 
    /**
     * Login mode read throughout onCreate: 4 hides the agreement checkbox and pre-accepts it, 6
     * sends phone and password, 7 sends an email code, and any other value sends an SMS code. It
     * is read when onCreate runs and again on every login click, so any change must happen before
     * those points to take effect.
     */
    public int  nSmsType = 0;

    /**
     * Last picker selection as (group index, country index); -1 means nothing has been picked yet,
     * which makes getDefaultCountry fall back to its search.
     */
    private int nativeSelectOption1= -1;
    private int nativeSelectOption2= -1;

    /**
     * Stays null until the nations request succeeds; the area-code click uses that null check to
     * choose between fetching and showing the picker.
     */
    private NationsEntity nationsEntity = null;
    /**
     * Group titles for the picker's first column; entry i of options2Items holds the countries of
     * group i, so both lists must grow together.
     */
    private List<String> options1Items = new ArrayList();
    private List<List<String>> options2Items = new ArrayList();

    //此有xml变量
    CustomToolbar toolbar;
    ImageView ivBack;
    TextView tvAreaCode;
    ImageView ivCheck;
    ClearEditText et_input;
    ClearEditText et_input_password;
    ClearEditText et_input_email;
    TextView mBtnLogin;
    //协议
    TextView tvLinkUser;
    TextView tvLinkPrivacy;

    /**
     * Binds the views by id after the base class has done its own binding; the back button id
     * comes from the base module's resources.
     */
    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar =  findViewById(R.id.toolbar);
        mBtnLogin =  findViewById(R.id.btn_login);
        ivBack =  findViewById(com.jalromex.module_base.R.id.viewBack);
        tvAreaCode =  findViewById(R.id.tvAreaCode);
        ivCheck = findViewById(R.id.ivCheck);
        et_input = findViewById(R.id.et_input);
        et_input_password = findViewById(R.id.et_input_password);
        et_input_email = findViewById(R.id.et_input_email);
        tvLinkUser = findViewById(R.id.tvLinkUser);
        tvLinkPrivacy = findViewById(R.id.tvLinkPrivacy);


    }

    @Override
    protected int getLayoutId() {

        return R.layout.layout_otherphone_login;
    }

    /**
     * Any of ivCheck, tvAreaCode and the link views may be missing from the layout and are
     * null-checked, while mBtnLogin and ivBack are used directly and must exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }

        //ivCheck
        // 登录协议:
        if (ivCheck!=null) {
            ivCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling the agreement flips both the flag and the button, so the button is
                    // enabled and drawn in full colour only while isCheck is true.
                    isCheck = !isCheck;
                    if (isCheck) {
                        ivCheck.setImageDrawable(getResources().getDrawable(R.mipmap.icon_checkright_15));
                        mBtnLogin.setEnabled(true);
                        mBtnLogin.setBackground(getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_red4));
                        mBtnLogin.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.white_FF));

                    } else {
                        ivCheck.setImageDrawable(getResources().getDrawable(R.mipmap.icon_checkbox_15));
                        mBtnLogin.setEnabled(false);
                        mBtnLogin.setBackground(getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_red4_50));
                        mBtnLogin.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.white_50));
                    }
                }
            });
        }
        // Mode 4 skips the agreement entirely, while every other mode starts with the button
        // disabled until the checkbox is ticked.
        if (nSmsType == 4){
            isCheck =true;
            mBtnLogin.setEnabled(true);
            if (ivCheck != null) ivCheck.setVisibility(View.GONE);
        }else {
            mBtnLogin.setEnabled(false);
        }
        // Mode 6 enables the button and applies the active style after the branch above disabled
        // it, so password login does not wait for the checkbox, though a tap on ivCheck still
        // toggles the button.
        if (nSmsType == 6){
            mBtnLogin.setEnabled(true);
            mBtnLogin.setBackground(getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_red4));
            mBtnLogin.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.white_FF));

        }

        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Email mode returns before the area-code and phone checks, so it needs only a
                // non-empty, well-formed address.
                if (nSmsType == 7){
                    //邮箱登录
                    if (et_input_email != null) {
                        String email = et_input_email.getText().toString().trim();
                        if (StringUtils.isEmpty(email)) {
                            YixiToastUtils.toast(CommPhoneLoginAc.this, "请输入邮箱", 0, false);
                            return;
                        }
                        if (!ToolsUtil.isEmail(email)) {
                            YixiToastUtils.toast(CommPhoneLoginAc.this, "请输入正确的邮箱", 0, false);
                            return;
                        }
                        startVCodeEmail(email);
                    }

                    return;
                }
                //国家号码集合：
                String tvAreaCodestr = tvAreaCode.getText().toString().trim();
                int nation_code=86;
                if (tvAreaCodestr.startsWith("+")){
                    nation_code = Integer.parseInt(tvAreaCodestr.substring(1));
                }
                String mobile = et_input.getText().toString().trim();
                // Only mainland numbers (86) get the full format check from ToolsUtil.isMobile;
                // other regions only need a non-empty number.
                if (nation_code == 86) {
                    if (!ToolsUtil.isMobile(mobile)) {
                        YixiToastUtils.toast(CommPhoneLoginAc.this, "请输入正确的手机号", 0, false);
                        return;
                    }
                } else {
                    if (mobile.isEmpty()){
                        YixiToastUtils.toast(CommPhoneLoginAc.this, "请输入正确的手机号", 0, false);
                        return;
                    }
                }
                // Password login calls loginPassword directly, while every other non-email mode
                // first asks the server to send an SMS code.
                if (nSmsType == 6){
                    //密码登录
                    if (et_input_password != null) {
                        String password = et_input_password.getText().toString().trim();
                        if (StringUtils.isEmpty(password)) {
                            YixiToastUtils.toast(CommPhoneLoginAc.this, "请输入密码", 0, false);
                            return;
                        }
                        loginPassword(mobile,password,nation_code);
                    }
                }else {
                    startVCode(mobile, nation_code);
                }
            }
        });
        // Closes this screen without setting a result.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //设置返回图标的颜色
        Drawable wrappedDrawable1 = DrawableCompat.wrap(getResources().getDrawable(com.jalromex.module_base.R.drawable.ic_vector_back));
        DrawableCompat.setTint(wrappedDrawable1, getResources().getColor(com.jalromex.module_base.R.color.black));
        ivBack.setImageDrawable(wrappedDrawable1);
        //国家号码：tvAreaCode
        if (tvAreaCode !=null){
            // The first tap loads the country list and opens the picker from the load callback;
            // later taps reuse the cached list.
            tvAreaCode.setEnabled(true);
            tvAreaCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nationsEntity == null) {
                        initData();
                    } else {
                        showAreaCodePickerView();
                    }
                }
            });

        }
        //tvLinkUser
        if (tvLinkUser != null) {
            tvLinkUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterUtil.launchWebview("用户协议",C.getUserUrl());
                }
            });
        }
        if (tvLinkPrivacy !=null) {
            tvLinkPrivacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterUtil.launchWebview("隐私政策",C.getPrivacyUrl());
                }
            });
        }

    }


    //读取验证码
    private void startVCode(final String mobile, final int nation_code) {
        showLoading();
        //生成签名
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = MathUtils.md5(timestamp + U.token + U.signkey);
        //发起查询
        ApiUtil.getProjectApi().vcode(timestamp, sign, mobile, nation_code).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> nationsEntityApiResponse) {
                Log.i(TAG,"vcode:onSuccess()");
                Intent intent = new Intent(CommPhoneLoginAc.this, SmsCodeVerifyAc.class);
                intent.putExtra("mobile", mobile);
                intent.putExtra("nation_code", nation_code);
                intent.putExtra("nSmsType",nSmsType);
                // The current mode is passed along so the code screen knows which flow it serves;
                // request code 5000 is matched in onActivityResult.
                startActivityForResult(intent, 5000);
            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(CommPhoneLoginAc.this, msg, 0, true);
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // showSuccess runs from onFinish, so the loading state is cleared on failure as
                // well as success.
                showSuccess();
            }
        }));

    }

    /**
     * Same signing and hand-off as startVCode, but the request carries only the email, and the
     * code screen gets mode 0 instead of the current nSmsType.
     */
    private void startVCodeEmail(final String email) {
        showLoading();
        //生成签名
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = MathUtils.md5(timestamp + U.token + U.signkey);
        //发起查询
        ApiUtil.getProjectApi().email_vcode(timestamp, sign,  email).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> nationsEntityApiResponse) {
                Log.i(TAG,"vcode:onSuccess()");
                Intent intent = new Intent(CommPhoneLoginAc.this, SmsCodeVerifyAc.class);
                intent.putExtra("email", email);
                intent.putExtra("nSmsType",0);
                startActivityForResult(intent, 5000);
            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(CommPhoneLoginAc.this, msg, 0, true);
                return true;
            }

            // This two-argument error handler shows the message the same way as the one-argument
            // one, whatever the status.
            @Override
            public boolean showErrorMsg(int status, String msg) {
                YixiToastUtils.toast(CommPhoneLoginAc.this, msg, 0, true);
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }
        }));

    }

    //密码登录
    private void loginPassword(String mobile, String password,int nation_code) {
        showLoading();
        //发起查询
        ApiUtil.getProjectApi().loginPassword(  mobile,password, nation_code).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<UVerifyEntity>>() {
            @Override
            public void onSuccess(ApiResponse<UVerifyEntity> uVerifyEntityApiResponse) {
                // The result of this getUser call is discarded; the avatar below is read from
                // C.uVerifyEntity after saveUserInfo has run.
                uVerifyEntityApiResponse.getData().getUser();
                //保存登录数据
                YixiLoginUtils.getInstance().saveUserInfo(uVerifyEntityApiResponse.getData());
                UserBean userBean = C.uVerifyEntity.getUser();

                // The shared counter C.user_loginout_api goes up by one on every successful
                // password login here.
                C.user_loginout_api++;

                //通知登录
                EventBus.getDefault().post(new YixiMessageEvent(YixiMessageEvent.TYPE_LOGIN, userBean.getAvatar()));
                //友盟别名：
                setUMengAlias();
                YixiToastUtils.toast(CommPhoneLoginAc.this, "登录成功", 0, false);

                Intent intent = new Intent();
                // Result code 1 is the same value that onActivityResult treats as a finished login
                // from the code screen.
                setResult(1, intent);
                //登陆onSuccess 后：
                finish();
                // autoGoNext is called after finish on the same screen instance.
                YixiActivityUtils.getInstance().autoGoNext();
            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(CommPhoneLoginAc.this, msg, 0, true);
                return true;
            }

            @Override
            public boolean showErrorMsg(int status, String msg) {
                YixiToastUtils.toast(CommPhoneLoginAc.this, msg, 0, true);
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
     * 设置友盟别名标识
     */
    private void setUMengAlias() {
        //alias: 当前手机号
        String alias = C.getUserMobile();
        if (StringUtils.isSpace(alias)) {
            return;
        }
        if (alias.contentEquals(MMKVUtils.getString("alias", ""))) {
            return;
        }
        // The setAlias call is posted through ThreadUtils.runOnUiThread; its callback caches the
        // alias only when the push service reports success.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PushAgent.getInstance(CommPhoneLoginAc.this).setAlias(alias, "uid", new UPushAliasCallback() {
                    @Override
                    public void onMessage(boolean b, String s) {
                        // The alias is cached only when the push service reports success.
                        if (b) MMKVUtils.put("alias", alias);
                    }
                });
            }
        });
    }

    /**
     * When the code screen ends with result 1 after request 5000, login is complete, so this
     * screen closes as well; any other result leaves it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5000 && resultCode == 1) {
            //登陆onSuccess 后：
            finish();
        }
    }


    /**
     * Fetches the nation groups, builds the picker lists and opens the picker as soon as the data
     * arrives.
     */
    private void initData() {
        showLoading();
        ApiUtil.getProjectApi().nations().observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<NationsEntity>>() {
            @Override
            public void onSuccess(ApiResponse<NationsEntity> nationsEntityApiResponse) {
                Log.i(TAG,"nations:onSuccess()");
                nationsEntity = nationsEntityApiResponse.getData();
                //选择项目集合
                for (NationsEntity.ItemsBean item : nationsEntity.getItems()) {
                    ArrayList<String> strings = new ArrayList<>();
                    for (NationsEntity.ItemsBean.CountrysBean nation : item.getCountrys()) {
                        strings.add(nation.getName() + " +" + nation.getCode());
                    }
                    //需要添加的项目，和对应的国家列表： 此页面父子联动
                    options1Items.add(item.getDiff());
                    options2Items.add(strings);
                }
                //回调完成
                if (tvAreaCode != null) {
                    tvAreaCode.setEnabled(true);
                }
                showAreaCodePickerView();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }
        }));
    }

    //国家选择
    private void showAreaCodePickerView() {
        //获取默认国家： ，回显
        int[] defaultCountry = getDefaultCountry();
        // noinspection unchecked
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, (v, options1, option2, options3) -> {
            String phoneCode="+86";
            // The stored label is split on spaces; "Japan +81" splits into two parts and yields
            // "+81", while a name that itself contains a space gives more than two parts and falls
            // back to "+86".
            String[] split = options2Items.get(options1).get(option2).split(" ");
            if (split.length == 2) {
                String code = split[1];
                String trimCode = code.trim();
                phoneCode = trimCode;
            }
            tvAreaCode.setText(phoneCode);
            // Remembering the indices lets the next opening of the picker start on the same
            // country.
            nativeSelectOption1 = options1;
            nativeSelectOption2 = option2;
            return false;
        })
                .setTitleText("选择国家和地区")
                .isRestoreItem(true)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(14)
                .setSelectOptions(defaultCountry[0], defaultCountry[1])
                .build();
        // Both lists are passed as the picker's two linked columns, so the second column shows the
        // countries of the selected group.
        pickerView.setPicker(options1Items, options2Items);
        pickerView.show();
    }

    //获得默认国家 ：首先是缓存 ，否则找中国，否则取第一项
    private int[] getDefaultCountry() {
        int[] defaultOption = new int[]{0,0};
        if (nativeSelectOption1 > -1 && nativeSelectOption2 > -1) {
            defaultOption[0] = nativeSelectOption1;
            defaultOption[1] = nativeSelectOption2;
            return defaultOption;
        }
        // Stops at the first group titled "热门国家/地区" and searches it for "中国"; if that group is
        // found but lacks "中国", the country index stays 0, and if the group is absent the result
        // is {0, 0}.
        for (int x = 0; x < nationsEntity.getItems().size(); x++) {
            NationsEntity.ItemsBean item = nationsEntity.getItems().get(x);
            if ("热门国家/地区".equals(item.getDiff())) {
                defaultOption[0] = x;
                List<NationsEntity.ItemsBean.CountrysBean> countrys = item.getCountrys();
                for (int y = 0; y < countrys.size(); y++) {
                    NationsEntity.ItemsBean.CountrysBean countrysBean = countrys.get(y);

                    if ("中国".equals(countrysBean.getName())) {
                        defaultOption[1] = y;
                        break;
                    }
                }
                break;
            }
        }

        return defaultOption;
    }


    ///////////////////////////////////////////////////////////////
    public boolean isCheck = false;//勾中状态

    @Override
    protected void onDestroy() {
        // The cached picker lists are emptied when the screen is destroyed.
        options1Items.clear();
        options2Items.clear();
        super.onDestroy();
    }
}
