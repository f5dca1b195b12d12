/*
 * Runs the "about us" screen, which shows a version label and rows that open web pages, copy text,
 * show comment rules or check for an app upgrade. onCreate reads the upgrade flag from the
 * launching intent and wires every listener onto the view fields that initXMLVriables assigns, so
 * those fields must be bound before that wiring runs. Tapping the upgrade row calls
 * app_version_download. Its success handler converts the response with api_checkVersion and passes
 * the result to checkUpgrade, which shows AppUpgradeDialog or a toast. Six quick taps on the
 * version label switch the U base type, persist it per build code and exit the app three seconds
 * later.
 */
package com.selderia.module_home.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gartario.library_xui.core.utils.MMKVUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xutil.app.AppUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.bean.UpgradeEntity;
import com.selderia.module_home.dialog.AppUpgradeDialog;
import com.selderia.module_home.utils.YixiShareUtils;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.ApiAppVersionEntity;
import com.jalromex.module_base.base_api.res_data.ApiCommentRulesEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.ClipboardUtils;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.CustomToolbar;
import com.jalromex.module_base.widget.YixiCookieBar;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;
import com.jalromex.module_network.constrant.U;

import java.util.List;

/**
 * 版本信息
 */
public class VersionsInfoAc extends BaseAc {
    private static final String TAG = "yixiAndroid:VersionsInfoAc";
    /**
     * Holds this activity so the anonymous listeners and network callbacks can show toasts and
     * copy to the clipboard.
     */
    private Context mContext;
    CustomToolbar toolbar;
    ImageView ivBack;

    //用户隐私条款
    LinearLayout llUserPrivacy;

    //用户协议
    LinearLayout llServicePrivacy;

    //app检查更新
    LinearLayout llUpgrade;

    //app显示当前版本号
    TextView tvCurrentVersion;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        // Every view that onCreate dereferences is looked up here; any id missing from
        // layout_version leaves its field null, and onCreate would then fail when it attaches a
        // listener.
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(com.jalromex.module_base.R.id.viewBack);
        llUserPrivacy = findViewById(R.id.llUserPrivacy);
        llServicePrivacy = findViewById(R.id.llServicePrivacy);
        llUpgrade = findViewById(R.id.llUpgrade);
        tvCurrentVersion = findViewById(R.id.tvCurrentVersion);
        tvVersion = findViewById(R.id.tvVersion);
        ivInfoDot = findViewById(R.id.ivInfoDot);
        tvYixixiaobian = findViewById(R.id.tvYixixiaobian);
        llCommentRules = findViewById(R.id.llCommentRules);
        tvICPNumber = findViewById(R.id.tvICPNumber);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_version;
    }

    /**
     * Starts true and is cleared only by getPermissionFailured, which stops initPermission's
     * delayed explanation bar from appearing after a denial.
     */
    private boolean showRequestDialog = true;
    TextView tvVersion;
    ImageView ivInfoDot;
    //获取应用权限成功后调用此方法
    @Override
    public void getPermissionSuccess() {
        // The install-packages key is written false when the permission is granted and true when
        // it is denied.
        MMKVUtils.put(C.key_permission_REQUEST_INSTALL_PACKAGES, false);
        super.getPermissionSuccess();
    }

    //获取应用权限失败后调用此方法
    @Override
    public void getPermissionFailured() {
        MMKVUtils.put(C.key_permission_REQUEST_INSTALL_PACKAGES, true);
        showRequestDialog = false;

        super.getPermissionFailured();
    }

    /**
     * Holds the data of the most recent successful version response and is overwritten on every
     * success.
     */
    ApiAppVersionEntity apiAppVersionEntity;

    /**
     * Requests the permission 200 ms after the call and shows the explanation bar 400 ms after
     * that request, but only if the permission is not already held and no denial has cleared
     * showRequestDialog by then.
     */
    void initPermission() {
        if (!isPermissioned(Manifest.permission.REQUEST_INSTALL_PACKAGES)) {
            ThreadUtils.runOnUiThreadDelayed(() -> {
                requestPermissions(Manifest.permission.REQUEST_INSTALL_PACKAGES);
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    if (showRequestDialog)
                        YixiCookieBar.builder(this)
                                .setTitle("权限使用说明")
                                .setMessage("用于app版本检查和升级")
                                .show();
                }, 400);
            }, 200);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Defaults to false when the launching intent has no such extra, and drives the red dot's
        // visibility further down.
        hasUpgradeVersion = getIntent().getBooleanExtra("hasUpgradeVersion", false);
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
        toolbar.setTitle("关于我们");
        // Builds the label from the version name and build code, then adds a suffix by base type:
        // for example, name 1.2.0 and code 15 give "v 1.2.0 (Build15)(dev)" for type 0,
        // "…(staging)" for type 1 and just "v 1.2.0" for type 2; any other type keeps " (Build15)"
        // with no suffix.
        String versionText = "v " + U.appversion;
        String buildText = " (Build" + U.appversionCode + ")";
        if (U.getBaseType() == 0) {
            buildText = buildText + "(dev)";
        }
        if (1 == U.getBaseType()) {
            buildText = buildText + "(staging)";
        }
        if (2 == U.getBaseType()) {
            buildText = "";
        }
        tvVersion.setText(versionText + buildText);
        tvVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap counts as consecutive only when it comes within 1000 ms of the previous
                // one; lastClickTime starts at 0, so the first tap always starts a new run.
                boolean isDoubleClick = (System.currentTimeMillis() - lastClickTime > 1000) ? false : true;
                if (!isDoubleClick) {
                    // Taps within a second give counts of 1, 2, 3, 4, 5 and 6; a toast appears
                    // from the third tap on, and the sixth tap (count 6 > 5) resets the count and
                    // switches the base type.
                    clickCount = 0;
                }
                lastClickTime = System.currentTimeMillis();
                clickCount++;
                if (2 < clickCount)
                    YixiToastUtils.toast(mContext, "已快速点击 +" + clickCount + "次", Toast.LENGTH_SHORT, false);
                if (5 < clickCount) {
                    clickCount = 0;
                    U.changeBaseType();

                    // The chosen base type is stored under a key that includes the build code, so
                    // it is tied to this build number.
                    MMKVUtils.put("base_url_" + U.appversionCode, U.getBaseType());
                    // Repeats the label rules from onCreate so the suffix matches the newly
                    // selected base type.
                    String versionText = "v " + U.appversion;
                    String buildText = " (Build" + U.appversionCode + ")";
                    if (U.getBaseType() == 0) {
                        buildText = buildText + "(dev)";
                    }
                    if (1 == U.getBaseType()) {
                        buildText = buildText + "(staging)";
                    }
                    if (2 == U.getBaseType()) {
                        buildText = "";
                    }
                    tvVersion.setText(versionText + buildText);
                    YixiToastUtils.toast(mContext, "切换到" + U.getBaseTypeName() + "，\n系统3秒后将自动退出，请重新打开App", Toast.LENGTH_LONG, false);
                    // Exits after 3000 ms, the delay the toast announces, so that the app is
                    // reopened under the new base type.
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //exitApp
                            AppUtils.exitApp();
                        }
                    }, 3000);
                }
                Log.i(TAG, "连续点击：" + clickCount);
            }
        });

        // The dot shows only when the caller passed hasUpgradeVersion as true.
        ivInfoDot.setVisibility(hasUpgradeVersion ? View.VISIBLE : View.GONE);
        tvYixixiaobian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the fixed text "yixixiaobian" to the clipboard, whatever the label shows.
                ClipboardUtils.copyText("yixixiaobian", mContext);
                YixiToastUtils.toast(mContext, "已复制", Toast.LENGTH_SHORT, false);
            }
        });

        //检查app更新(和后台)
        llUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dot is hidden and the stored "showVersionRedPoint" flag cleared before the
                // request starts, so both stay cleared even if the check fails.
                ivInfoDot.setVisibility(View.GONE);
                MMKVUtils.put("showVersionRedPoint", false);
                app_version_download(mContext);

            }
        });

        //隐私条款
        llUserPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.launchWebview("隐私条款", C.getPrivacyUrl());
            }
        });

        //用户协议
        llServicePrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.launchWebview("用户协议", C.getUserUrl());
            }
        });

        //评论规则协议
        llCommentRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                common_rule(mContext);
            }
        });

        tvICPNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the public ICP filing site in the in-app webview.
                RouterUtil.launchWebview("备案", "https://beian.miit.gov.cn");
            }
        });
    }

    boolean hasUpgradeVersion;
    /**
     * clickCount and lastClickTime together track the quick-tap run on the version label.
     */
    private int clickCount;
    private long lastClickTime;
    LinearLayout llCommentRules;
    TextView tvYixixiaobian;
    TextView tvICPNumber;

    /**
     * Fetches the comment rules through LiveData observed with this activity as lifecycle owner;
     * on success the rule list goes to showRuleDialog, and error messages are shown as toasts.
     */
    private void common_rule(Context context) {
        ApiUtil.getProjectApi()
                .common_rule()
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiCommentRulesEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiCommentRulesEntity> apiResponse) {
                        Log.i(TAG, "common_rule:onSuccess()");
                        // The response data is dereferenced directly, so a success response must
                        // carry a data object.
                        showRuleDialog(context, apiResponse.getData().getCommon_rule());
                    }

                    @Override
                    public boolean showErrorMsg(String s) {
                        YixiToastUtils.toast(context, s, Toast.LENGTH_SHORT, true);
                        return true;
                    }

                    @Override
                    public void onFail(String failMessage) {
                        super.onFail(failMessage);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                }));
    }

    private void showRuleDialog(Context context, List<String> common_rule) {

        // A null or empty rule list ends the method quietly and opens nothing.
        if (common_rule == null) {
            return;
        }
        if (common_rule.size() == 0) {
            return;
        }
        // The list is placed on the shared YixiShareUtils instance before YixiMessageRuleAc is
        // started, so it is set by the time that screen launches.
        YixiShareUtils.getInstance().setArrayListMessageRule(common_rule);
        Intent intent = new Intent(VersionsInfoAc.this, YixiMessageRuleAc.class);
        startActivity(intent);
        // Passing 0 for both animations turns off the transition into the rules screen.
        overridePendingTransition(0, 0);
    }

    /**
     * Converts the server entity to an UpgradeEntity: a null input returns null, and the update
     * and force fields become true only when they equal 1, with any other value giving false.
     */
    public UpgradeEntity api_checkVersion(ApiAppVersionEntity apiAppVersionEntity) {
        if (null == apiAppVersionEntity)
            return null;
        UpgradeEntity upgradeEntity = new UpgradeEntity();

        //是否有更新版本
        upgradeEntity.setUpdate(1 == apiAppVersionEntity.getUpdate());
        //最新版本号
        upgradeEntity.setNew_version(apiAppVersionEntity.getVersion_code());
        //apk地址
        upgradeEntity.setApk_file_url(apiAppVersionEntity.getDownload_url());
        //size
        upgradeEntity.setTarget_size(apiAppVersionEntity.getSize());
        //是否强制升级
        upgradeEntity.setConstraint(1 == apiAppVersionEntity.getForce());
        //升级日志内容
        String update_log = "";
        List<String> content = apiAppVersionEntity.getContent();
        if (null != content) {
            // Numbers each line by its index plus one, separated by newlines: content ["Fix A",
            // "Add B"] gives "1.Fix A\n2.Add B", and a null or empty list leaves the log as "".
            for (int i = 0; i < content.size(); i++) {
                if (StringUtils.isSpace(update_log))
                    update_log = "1." + content.get(i);
                else
                    update_log += "\n" + String.format("%d.", (i + 1)) + content.get(i);
            }
        }
        upgradeEntity.setUpdate_log(update_log);

        return upgradeEntity;
    }

    /**
     * 检查更新
     */
    public void checkUpgrade(UpgradeEntity upgradeEntity, boolean bshowInfo) {
        // With no update, the "already latest" toast appears only when bshowInfo is true. A forced
        // upgrade always opens the dialog, without any version comparison.
        if (!upgradeEntity.isUpdate()) {// 没有更新
            if (bshowInfo)
                YixiToastUtils.toast_success(VersionsInfoAc.this, "已是最新版本", Toast.LENGTH_SHORT);
        } else {// 有更新
            if (upgradeEntity.isConstraint()) {//强制升级
                showUpgradeDialog(upgradeEntity);
            } else {
                String newVersion = upgradeEntity.getNew_version();
                // When bshowInfo is true, the comparison uses the installed version. Otherwise it
                // uses the last stored "lastUpgradeVersion", falling back to the installed version
                // when nothing is stored.
                String localVersion = bshowInfo == true ? U.appversion : MMKVUtils.getString("lastUpgradeVersion", U.appversion);
                // When a newer build is found, the compared local version is stored and the dialog
                // is shown. If not, the "already latest" toast appears whatever the value of
                // bshowInfo.
                if (C.hasNewUpgradeApk(newVersion, localVersion)) {//显示app版本升级对话框
                    MMKVUtils.put("lastUpgradeVersion", localVersion);
                    showUpgradeDialog(upgradeEntity);
                } else {
                    YixiToastUtils.toast_success(VersionsInfoAc.this, "已是最新版本", Toast.LENGTH_SHORT);
                }
            }
        }
    }

    /**
     * 显示立即升级的对话框
     */
    private void showUpgradeDialog(UpgradeEntity upgradeEntity) {
        // Inflates the dialog layout and hands the entity to AppUpgradeDialog. The dialog is
        // centred, closes on an outside touch, and its width is the screen width minus 64 dp, for
        // example 1080 px at density 3 giving 1080 − 192 = 888 px.
        View view = View.inflate(VersionsInfoAc.this, R.layout.dialog_upgrade, null);
        final AppUpgradeDialog dialog = new AppUpgradeDialog(this, com.jalromex.module_base.R.style.DialogTheme);
        dialog.setUpgradeEntity(upgradeEntity);

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸
        int screenWidth = d.widthPixels;
        int screenHeight = d.heightPixels;
        lp.gravity = Gravity.CENTER;
        lp.width = screenWidth - SizeUtils.dp2px(64);
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Fetches the latest version info, keeps it in apiAppVersionEntity, and then converts and
     * checks it on the UI thread with bshowInfo true. That way the installed version is the
     * baseline and the user always gets a visible answer.
     */
    private void app_version_download(Context context) {
        ApiUtil.getProjectApi()
                .app_version_download()
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiAppVersionEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiAppVersionEntity> apiResponse) {
                        Log.i(TAG, "app_version_download:onSuccess()");
                        apiAppVersionEntity = apiResponse.getData();
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UpgradeEntity upgradeEntity = api_checkVersion(apiAppVersionEntity);
                                // A null data object gives a null UpgradeEntity, and the check
                                // then stops without any dialog or toast.
                                if (null == upgradeEntity)
                                    return;
                                checkUpgrade(upgradeEntity, true);
                            }
                        });

                    }

                    @Override
                    public boolean showErrorMsg(String s) {
                        // Server error messages are shown through mContext as short toasts.
                        YixiToastUtils.toast(mContext, s, Toast.LENGTH_SHORT, false);
                        return true;
                    }

                    @Override
                    public void onFail(String failMessage) {
                        super.onFail(failMessage);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                }));
    }
}
