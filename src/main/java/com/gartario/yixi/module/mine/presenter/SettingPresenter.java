/*
 * Drives a settings screen through its view contract. init fills in the sleep-timer state, the
 * installed version name, the cache size and the flow-tip switch, then subscribes to bus messages.
 * getVersion fetches the latest version from DataManager and compares it with the installed one
 * part by part. The dialog methods let the user clear the cache or pick a 30 or 60 minute
 * countdown. The countdown lives in the static App.countDownTimerUtil, so it outlasts this
 * presenter, and init rebinds it to the new label when the screen is rebuilt.
 */
package com.gartario.yixi.module.mine.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartario.yixi.R;
import com.gartario.yixi.app.App;
import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.model.entity.mine.VersionBean;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.mine.contract.SettingContract;
import com.gartario.yixi.utils.CountDownTimerUtil;
import com.gartario.yixi.utils.DataCleanManager;
import com.gartario.yixi.utils.RxUtil;
import com.gartario.yixi.utils.Tools;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class SettingPresenter extends RxPresenter<SettingContract.MVPView> implements SettingContract.MVPPresenter {

    /**
     * Built once on the first showChooseTimeSetting call and reused after that, whereas tipDialog
     * is rebuilt on every showTipDialog call.
     */
    private Dialog chooseTimeDialog;
    private Dialog tipDialog;
    /**
     * Local handle on the countdown; after init or after a 30 or 60 minute choice it is the same
     * object as App.countDownTimerUtil.
     */
    private CountDownTimerUtil countDownTimerUtil;

    private DataManager mDataManager;

    @Inject
    public SettingPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void init() {
        String versionName;
        // A countdown still running from an earlier visit is taken over and told to write its
        // remaining time into this screen's state label, so the label keeps updating.
        if (App.countDownTimerUtil != null) {
            countDownTimerUtil = App.countDownTimerUtil;
            countDownTimerUtil.setTextView(mView.getTvState());
            mView.getIvState().setSelected(true);
        } else {
            mView.getTvState().setText("不开启");
            mView.getIvState().setSelected(false);
        }
        // If this app's own package cannot be found, the error is only logged and the version
        // label keeps its layout text.
        try {
            PackageManager pm = mView.getAct().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mView.getAct().getPackageName(), 0);
            versionName = pi.versionName;
            mView.getTvVersionCode().setText(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Any failure while measuring the cache returns early, which also skips setting the
        // flow-tip switch and registering the bus subscription below.
        try {
            mView.getTvCache().setText(DataCleanManager.getTotalCacheSize(mView.getAct().getBaseContext()));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // The switch's selected state mirrors the saved flow-tip flag.
        boolean flowTip = App.getInstance().getSpUtil().getFlowTip();
        mView.getIVNetView().setSelected(flowTip);
        registerRxBus();
    }

    @Override
    public void getVersion() {
        // The request passes through RxUtil's scheduler and result transformers and is registered
        // with addSubscribe so the presenter can dispose of it.
        addSubscribe(
                mDataManager.getVersion()
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleResult())
                        .subscribeWith(new CommonSubscriber<VersionBean>(mView) {
                            @Override
                            public void onNext(VersionBean versionBean) {
                                String new_version = versionBean.getNew_version();
                                // A null or empty server version leaves the screen unchanged.
                                if (!Tools.isNullOrEmpty(new_version)) {
                                    try {
                                        String installedVersionName = mView.getAct().getPackageManager().getPackageInfo(mView.getAct().getPackageName(), 0).versionName;
                                        // Both versions are split on literal dots. For example,
                                        // server 2.1.0 against installed 2.0.5 gives parts 2,1,0
                                        // and 2,0,5; the majors tie, minor 1 beats 0, and the
                                        // update icon is selected and 2.1.0 is shown.
                                        String[] new_versions = new_version.split("\\.");
                                        String[] old_versions = mView.getAct().getPackageManager().getPackageInfo(mView.getAct().getPackageName(), 0).versionName.split("\\.");
                                        // compare major, minor and patch parts in turn
                                        if (new_versions.length > 1 && old_versions.length > 1) {
                                            // A higher major selects the update icon and shows the
                                            // update message but leaves the version label as it
                                            // was.
                                            if (Integer.parseInt(new_versions[0]) > Integer.parseInt(old_versions[0])) {
                                                mView.getIVVersion().setSelected(true);
                                                mView.getAct().showMsg("有新版本更新");
                                            } else if (Integer.parseInt(new_versions[0]) == Integer.parseInt(old_versions[0]) && new_versions.length > 1 && old_versions.length > 1) {
                                                if (Integer.parseInt(new_versions[1]) > Integer.parseInt(old_versions[1])) {
                                                    mView.getIVVersion().setSelected(true);
                                                    mView.getAct().showMsg("有新版本更新");
                                                    mView.getTvVersionCode().setText(new_version);
                                                } else if (Integer.parseInt(new_versions[1]) == Integer.parseInt(old_versions[1]) && new_versions.length > 2 && old_versions.length > 2) {
                                                    if (Integer.parseInt(new_versions[2]) > Integer.parseInt(old_versions[2])) {
                                                        mView.getIVVersion().setSelected(true);
                                                        mView.getTvVersionCode().setText(new_version);
                                                        mView.getAct().showMsg("有新版本更新");
                                                    } else {
                                                        mView.getIVVersion().setSelected(false);
                                                        mView.getAct().showMsg("暂无更新内容");
                                                        mView.getTvVersionCode().setText(installedVersionName);
                                                    }
                                                } else {
                                                    mView.getAct().showMsg("暂无更新内容");
                                                    mView.getTvVersionCode().setText(installedVersionName);
                                                }
                                            } else {
                                                mView.getAct().showMsg("暂无更新内容");
                                                mView.getTvVersionCode().setText(installedVersionName);
                                            }
                                        }

                                    } catch (Exception e) {
                                        // A non-numeric part makes Integer.parseInt throw, so the
                                        // user sees the same no-update message as when the
                                        // versions compare equal.
                                        mView.getAct().showMsg("暂无更新内容");
                                    }
                                }
                            }

                            // Adds nothing to CommonSubscriber's own error handling.
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        })
        );
    }

    /**
     * Builds a fresh confirm/cancel dialog on each call. A type of "version" makes confirm only
     * close the dialog; any other value, null included, clears all cache and refreshes the cache
     * label. confirmColor is a color resource id, and -1 keeps the layout's color.
     */
    public void showTipDialog(String tip, final String type, int confirmColor) {
        View view = LayoutInflater.from(mView.getAct()).inflate(R.layout.dialog_tip, null);
        Display d = ((WindowManager) mView.getAct().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); //获取屏幕宽、高用
        Context context = mView.getAct();
        tipDialog = new Dialog(context, R.style.AlertDialogStyle);
        tipDialog.setContentView(view);
        // This container is later sized to 88% of the display width; a 1080 px display gives
        // 950.4, which the int cast truncates to 950 px.
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.dialog_update_ll);
        // These views are looked up on the dialog after setContentView, so they resolve inside the
        // inflated dialog_tip layout.
        TextView content = tipDialog.findViewById(R.id.tv_content);
        TextView cancel = tipDialog.findViewById(R.id.dialog_update_cancel);
        TextView confirm = tipDialog.findViewById(R.id.dialog_update_confirm);
        if (confirmColor != -1) {
            confirm.setTextColor(mView.getAct().getResources().getColor(confirmColor));
        }
        content.setText(tip);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
                if (!"version".equals(type)) {
                    try {
                        DataCleanManager.clearAllCache(mView.getAct().getBaseContext());
                        mView.getTvCache().setText(DataCleanManager.getTotalCacheSize(mView.getAct().getBaseContext()));
                        mView.getAct().showMsg("清除完毕");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // 设置自定义Dialog的宽高
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (d.getWidth() * 0.88), LinearLayout.LayoutParams.WRAP_CONTENT));
        tipDialog.show();
    }

    public void showChooseTimeSetting() {
        if (chooseTimeDialog == null) {
            chooseTimeDialog = new Dialog(mView.getAct(), R.style.ActionSheetDialogStyle);
            chooseTimeDialog.setCanceledOnTouchOutside(true);
            Window window = chooseTimeDialog.getWindow();
            // A new LayoutParams with full width and wrapped height, together with bottom gravity,
            // makes the dialog a full-width sheet at the bottom of the screen.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.BOTTOM);
            chooseTimeDialog.setContentView(R.layout.dialog_time_choose);
            TextView noTime = chooseTimeDialog.findViewById(R.id.dialog_time_cancel);
            TextView MiuteTime = chooseTimeDialog.findViewById(R.id.dialog_time_30min);
            TextView HourTime = chooseTimeDialog.findViewById(R.id.dialog_time_60min);

            // Turning the timer off cancels and clears the shared App.countDownTimerUtil, so a
            // later init shows the off state; the local countDownTimerUtil field still points at
            // the cancelled timer.
            noTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissTimeDialog();
                    mView.getTvState().setText("不开启");
                    mView.getTvState().setSelected(false);
                    if (App.countDownTimerUtil != null) {
                        App.countDownTimerUtil.cancel();
                        App.countDownTimerUtil = null;
                    }
                }
            });
            MiuteTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissTimeDialog();
                    // 1000 * 60 * 30 = 1,800,000 ms. The timer comes from App, is bound to the
                    // state label, and is then started.
                    countDownTimerUtil = App.getCountDownTimerUtil(1000 * 60 * 30);
                    countDownTimerUtil.setTextView(mView.getTvState());
                    mView.getTvState().setSelected(true);
                    countDownTimerUtil.start();
                }
            });
            HourTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissTimeDialog();
                    // 1000 * 60 * 60 = 3,600,000 ms; otherwise the same as the 30-minute choice.
                    countDownTimerUtil = App.getCountDownTimerUtil(1000 * 60 * 60);
                    countDownTimerUtil.setTextView(mView.getTvState());
                    mView.getTvState().setSelected(true);
                    countDownTimerUtil.start();
                }
            });
        }
        chooseTimeDialog.show();
    }

    /**
     * The isShowing guard means a click on a dialog that is already closed does nothing.
     */
    private void dismissTimeDialog() {
        if (chooseTimeDialog != null && chooseTimeDialog.isShowing()) {
            chooseTimeDialog.dismiss();
        }
    }

    /**
     * The user counts as logged in when DataManager holds a token that is neither null nor empty.
     */
    public boolean isLogin() {
        return !Tools.isNullOrEmpty(mDataManager.getToken());
    }

    @Override
    public void registerRxBus() {
        // Message code 1024 closes the hosting activity; every other code falls through the switch
        // and is ignored.
        addRxBusSubscribe(RxBusMessage.class, new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage rxBusMessage) throws Exception {
                switch (rxBusMessage.getRxBizCode()) {
                    case 1024:
                        mView.getAct().finish();
                        break;

                }
            }
        });
    }


    /**
     * Left empty, since this screen loads its data in init and getVersion.
     */
    @Override
    public void onLoadData() {

    }

}
