/*
 * Shows and edits five push-notification switches whose values live on the server. onCreate gives
 * each switch a listener with its request key, then loads the current values. Each user toggle
 * sends a one-key map of "1" or "0", and both the load response and every update response go
 * through showSettings. showSettings sets all five switches and caches each value per user in
 * MMKV. The isBinding flag silences the listeners while showSettings writes the switches, so
 * applying a response never triggers another update.
 */
package com.selderia.module_mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.gartario.library_xui.core.utils.MMKVUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.selderia.module_mine.R;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.ApiPushSettingEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.CustomToolbar;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 推送设置：内容更新、活动、回复@与点赞、私信、系统通知 五类推送开关
 */
public class MyPushSettingsAc extends BaseAc {
    private static final String TAG = "yixiAndroid:MyPushSettingsAc";

    CustomToolbar toolbar;
    ImageView ivBack;
    SwitchButton sbtnContent;
    SwitchButton sbtnActivity;
    SwitchButton sbtnReplyThumb;
    SwitchButton sbtnPriMsg;
    SwitchButton sbtnSystem;

    private Context mContext;
    //接口返回前不响应开关变化
    private boolean isBinding = false;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(R.id.viewBack);
        sbtnContent = findViewById(R.id.sbtnContent);
        sbtnActivity = findViewById(R.id.sbtnActivity);
        sbtnReplyThumb = findViewById(R.id.sbtnReplyThumb);
        sbtnPriMsg = findViewById(R.id.sbtnPriMsg);
        sbtnSystem = findViewById(R.id.sbtnSystem);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_push_settings;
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
        toolbar.setTitle("推送设置");

        // Listeners are attached before the load. The load's setChecked calls would reach them,
        // which is why isBinding exists.
        bindSwitch(sbtnContent, "content");
        bindSwitch(sbtnActivity, "activity");
        bindSwitch(sbtnReplyThumb, "reply_thumb");
        bindSwitch(sbtnPriMsg, "pri_msg");
        bindSwitch(sbtnSystem, "system");

        // The initial values come only from the server; the MMKV cache is written here but never
        // read in this class.
        push_get();
    }

    private void bindSwitch(SwitchButton button, final String key) {
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Without this guard, every setChecked in showSettings would send an update, and
                // each update response would call showSettings again.
                if (isBinding) return;
                Map<String, String> map = new HashMap<>();
                // Example: switching private messages on sends {"pri_msg": "1"}, and switching it
                // off sends {"pri_msg": "0"}.
                map.put(key, isChecked ? "1" : "0");
                push_put_map(map);
            }
        });
    }

    private void showSettings(ApiPushSettingEntity entity) {
        // A null entity or item leaves both the switches and the cached values unchanged.
        if (entity == null || entity.getItem() == null) return;
        ApiPushSettingEntity.ItemDTO item = entity.getItem();
        isBinding = true;
        sbtnContent.setChecked(isOn(item.getContent()));
        sbtnActivity.setChecked(isOn(item.getActivity()));
        sbtnReplyThumb.setChecked(isOn(item.getReplyThumb()));
        sbtnPriMsg.setChecked(isOn(item.getPriMsg()));
        sbtnSystem.setChecked(isOn(item.getSystem()));
        // Reset right after the programmatic changes so later taps by the user send requests
        // again.
        isBinding = false;

        // Each key is a constant prefix plus the current user id, so settings are cached per
        // account. Values are stored as the integers 1 or 0.
        MMKVUtils.put(C.USER_PUSH_SETTINGS_CONTENT + C.getUserid(), isOn(item.getContent()) ? 1 : 0);
        MMKVUtils.put(C.USER_PUSH_SETTINGS_ACTIVITY + C.getUserid(), isOn(item.getActivity()) ? 1 : 0);
        MMKVUtils.put(C.USER_PUSH_SETTINGS_REPLYTHUMB + C.getUserid(), isOn(item.getReplyThumb()) ? 1 : 0);
        MMKVUtils.put(C.USER_PUSH_SETTINGS_PRIMSG + C.getUserid(), isOn(item.getPriMsg()) ? 1 : 0);
        MMKVUtils.put(C.USER_PUSH_SETTINGS_SYSTEM + C.getUserid(), isOn(item.getSystem()) ? 1 : 0);
    }

    private static boolean isOn(Integer value) {
        // Only exactly 1 counts as on. The null check comes before unboxing, so 0, 2 and null all
        // give false without an exception.
        return value != null && value == 1;
    }

    private void push_get() {
        showLoading();
        ApiUtil.getProjectApi().push_get().observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiPushSettingEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiPushSettingEntity> data) {
                // Applies the server's values, which also stores them in MMKV.
                showSettings(data.getData());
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

    private void push_put_map(Map<String, String> map) {
        // There is no loading state for a toggle, so the screen stays usable. The reply goes
        // through showSettings, bringing every switch back in line with what the server returned.
        ApiUtil.getProjectApi().push_put_map(map).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiPushSettingEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiPushSettingEntity> data) {
                showSettings(data.getData());
            }

            @Override
            public boolean showErrorMsg(String msg) {
                // Failures only show a toast; the switch keeps the position the user gave it.
                YixiToastUtils.toast(mContext, msg, Toast.LENGTH_SHORT, true);
                return true;
            }
        }));
    }
}
