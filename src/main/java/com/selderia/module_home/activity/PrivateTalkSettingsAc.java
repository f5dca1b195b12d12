/*
 * Shows the settings for one private chat; the partner's id, nickname, title and current shield
 * state arrive as intent extras. The shield switch sends the opposite of the stored is_sheild
 * value to the server. Only after a successful reply does it update is_sheild, the global
 * C.is_sheild and the switch. Tapping the complaint row opens the complaint screen for the same
 * user through RouterUtil. The delete-history button is hidden here; if shown, it asks for
 * confirmation, then asks the server to delete the history and flags success in C.is_primsg_clear.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;

import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.AssertDialog;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

/**
 * 描述：私信聊天设置画面
 */
public class PrivateTalkSettingsAc extends BaseAc {

    private static String TAG = "yixiAndroid:PrivateTalkSettingsAc";

    ImageView ivBack;
    TextView tvTitle;

    ConstraintLayout clGiveObject;
    TextView tvBtnDel;

    SwitchButton switchDisstalk;

    private Context mContext;

    private String mTitle = "";
    private String nickname = "";
    private int user_id = 0;
    private int is_banned = 0;
    /**
     * Shield state as 0 or 1 from the intent extras, default 0; the switch toggles from this
     * value.
     */
    private int is_sheild = 0;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        clGiveObject = (ConstraintLayout) findViewById(R.id.clGiveObject);
        tvBtnDel = (TextView) findViewById(R.id.tvBtnDel);
        switchDisstalk = (SwitchButton) findViewById(R.id.switchDisstalk);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_privatetalk_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext=this;

        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }

        mTitle = getIntent().getStringExtra("title");
        nickname = getIntent().getStringExtra("nickname");

        // A missing userid becomes 0, and that value then goes into every request sent from this
        // screen.
        user_id = getIntent().getIntExtra("userid", 0);
        is_banned = getIntent().getIntExtra("is_banned", 0);
        is_sheild = getIntent().getIntExtra("is_sheild", 0);

        tvTitle.setText(mTitle);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Drawable drawableRT = getResources().getDrawable(R.drawable.ic_vector_back);
        Drawable drawableWrapRT = DrawableCompat.wrap(drawableRT);
        DrawableCompat.setTint(drawableWrapRT, getResources().getColor(com.jalromex.module_base.R.color.black));
        ivBack.setImageDrawable(drawableWrapRT);


        // The switch starts from the extra, so it shows what the caller passed rather than a fresh
        // server read.
        switchDisstalk.setChecked(is_sheild == 1);

        switchDisstalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the opposite of the last confirmed state, e.g. is_sheild 1 sends 0.
                // is_sheild changes only in the success callback, so repeated taps before a reply
                // all send the same value.
                shield(mContext,user_id,is_sheild == 1 ? 0 : 1);
            }
        });

        clGiveObject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the complaint screen for this user, passing the title that screen
                // displays.
                RouterUtil.launchPrivateTalkAgainst(user_id,"投诉");
            }
        });

        // Hidden, so the listener below can only fire if something else makes the button visible.
        tvBtnDel.setVisibility(View.GONE);
        tvBtnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog(mContext,"提示","是否要删除和"+nickname+"所有的聊天记录？","取消","确定");
            }
        });
    }

    /**
     * Builds the confirmation dialog. Only the confirm action calls primsg_del; cancel does
     * nothing.
     */
    private void showConfirmDialog(Context context, String title, String message, String btn_cancel, String btn_confirm) {
        AssertDialog dialog = new AssertDialog(context, com.jalromex.module_base.R.style.DialogTheme, title, message,
        btn_cancel, btn_confirm,
        new AssertDialog.OnAssertListener() {
            @Override
            public void assertFinished() {
                primsg_del(mContext,user_id);
            }
        }, new AssertDialog.OnCancelListener() {
            @Override
            public void cancelFinished() {
            }
        });

        // The dialog window is centred and sized to its content before it is shown.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private void shield(Context context,int user_id, int shield) {

        MobclickAgent.onEvent(context,"v_5_1_6_event_primsg_shield");
        ApiUtil.getProjectApi().shield(user_id,shield).observe(PrivateTalkSettingsAc.this, new BaseObserver<ApiResponse<EmptyDataEntity>>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {

            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> response) {

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Updates the local field, the global value and the switch together from
                        // the value that was sent, so other code reading C.is_sheild sees the new
                        // state. On failure none of these are touched.
                        is_sheild=shield;
                        C.is_sheild=shield;
                        switchDisstalk.setChecked(shield==1);
                    }
                });

            }
            @Override
            public boolean showErrorMsg(String message) {
                YixiToastUtils.toast(mContext, message, Toast.LENGTH_LONG, false);
                return true;
            }
            @Override
            public void onFail(String e) {
                super.onFail(e);
            }
            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }

    private void primsg_del(Context context, int user_id) {

        MobclickAgent.onEvent(context,"v_5_1_6_event_primsg_del");
        ApiUtil.getProjectApi().primsg_del(user_id).observe(PrivateTalkSettingsAc.this, new BaseObserver<ApiResponse<EmptyDataEntity>>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {

            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> response) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Sets the global clear flag for other code to act on; this screen does
                        // not reload anything itself.
                        C.is_primsg_clear=true;

                        YixiToastUtils.toast(mContext, "已成功删除", Toast.LENGTH_LONG, false);
                    }
                });
            }
            @Override
            public boolean showErrorMsg(String message) {
                YixiToastUtils.toast(mContext, message, Toast.LENGTH_LONG, false);
                return true;
            }
            @Override
            public void onFail(String e) {
                super.onFail(e);
            }
            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }

}
