/*
 * Shows a new version number with its update log and, when the button is tapped, downloads the APK
 * within the app and then opens the system installer. startDownload swaps the button for a
 * progress bar and status text, starts a one-second Timer and hands the URL to YixiDownloadUtils.
 * On each tick refreshUI reads the download state from static fields of C and either updates the
 * progress, restores the button after a failure, or stops the timer and calls installAPK.
 * setUpgradeEntity has to be called before the dialog is created, because initUI reads the entity
 * only once.
 */
package com.selderia.module_home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.gartario.library_xui.core.utils.MMKVUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.bean.UpgradeEntity;
import com.selderia.module_home.utils.YixiDownloadUtils;
import com.jalromex.module_base.base_util.MarketUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 *  程序升级
 */
public class AppUpgradeDialog extends Dialog {
    private static final String TAG = "yixiAndroid:AppUpgradeDialog" ;
    private Context mContext;
    private OnEventListener mOnEventListener = null;
    private UpgradeEntity upgradeEntity ;
    private Timer mTimer;
    private RefreshTimerTask mTimerTask;    // 升级定时器
    /**
     * Holds the last percentage from C.getUpgradeProgress as a field so the Runnable posted from
     * the timer thread can read it.
     */
    private int progress = 0 ;

    public AppUpgradeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public void setOnEventListener(OnEventListener mOnEventListener) {
        this.mOnEventListener = mOnEventListener;
    }

    public void setUpgradeEntity(UpgradeEntity upgradeEntity) {
        this.upgradeEntity = upgradeEntity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //关闭
        ImageView ivClose = findViewById(R.id.ivClose);
        if (ivClose != null) {
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing stores the offered version under the lastUpgradeVersion key in MMKV,
                    // so it persists across launches.
                    if( upgradeEntity != null ) {
                        MMKVUtils.put( "lastUpgradeVersion", upgradeEntity.getNew_version() ) ;
                    }
                    dismiss();
                }
            });
        }

        initUI();
    }

    /**
     * 初始化 UI
     */
    private void initUI() {
        // Without an entity nothing is bound, leaving the layout's default texts and no listener
        // on the button.
        if( upgradeEntity == null ) {
            return ;
        }

        TextView tvVersion = (TextView) findViewById(R.id.tvVersion);
        TextView tvContent = (TextView) findViewById(R.id.tvContent);
        TextView tvBtnView = (TextView) findViewById(R.id.tvBtnView);
        tvVersion.setText("版本号：v" + upgradeEntity.getNew_version() );
        tvContent.setText( upgradeEntity.getUpdate_log() );
        tvBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startDownload() ;
            }
        });

    }

    /**
     * 启动商店升级
     */
    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            // Opens the market details page for appPkg, limited to marketPkg when one is given; an
            // empty appPkg does nothing, and a failure such as no matching store app is caught and
            // only printed.
            if (TextUtils.isEmpty(appPkg)) return;
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            // NEW_TASK lets the activity start even when mContext is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前手机品牌
     */
    public String getBrandName() {
        // Despite its name this returns a store package: the brand is upper-cased and looked up in
        // a fixed four-entry table, so a lower-case brand still matches, and any other or missing
        // brand gives "", which launchAppDetail treats as no package.
        String brand = MarketUtils.getTools().getDeviceBrand();
        if( brand == null || brand.isEmpty() ) {
            return "" ;
        }

        Map<String, String> map = new HashMap<>();
        map.put("OPPO", "com.oppo.market");
        map.put("VIVO", "com.bbk.appstore");
        map.put("XIAOMI", "com.xiaomi.market");
        map.put("HUAWEI", "com.huawei.appmarket");
        return map.getOrDefault(brand.toUpperCase(), "" );
    }

    // region 市场外升级 ===============================
    /**
     * 开始，直接在本地下载程序
     */
    public void startDownload() {
        if( upgradeEntity == null ) {
            return ;
        }

        // 更新状态
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView tvBtnView = (TextView) findViewById(R.id.tvBtnView);
                TextView tvStatus = (TextView) findViewById(R.id.tvStatus);
                ProgressBar progressDown = (ProgressBar) findViewById(R.id.progressDown);

                tvBtnView.setVisibility(View.GONE);
                progressDown.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.VISIBLE);
            }
        });

        // The timer starts before the download task; ticks that find C.upgrade_status at 0 return
        // without changes, so early ticks are harmless.
        startTimer();       // 启动定时刷新器
        YixiDownloadUtils.getInstance().startUpgradeTask( upgradeEntity.getNew_version(),
                upgradeEntity.getApk_file_url(), "yixi_comm.apk" ) ;

    }

    /**
     * 结束下载
     */
    public void stopDownload() {
        // Stopping the timer first keeps further ticks from re-entering refreshUI after the dialog
        // is dismissed.
        stopTimer();
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                installAPK();       // 显示安装界面

                dismiss();
            }
        });
    }


    /**
     * 显示安装界面
     */
    private void installAPK() {
        //app调用安装apk
        if (C.upgrade_status != 3) {
            return;
        }
        if (StringUtils.isSpace(C.upgrade_apk)) {
            return;
        }

        File apkfile = new File(C.upgrade_apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            Uri contentUri = FileProvider.getUriForFile(mContext, "com.gartario.yixi.fileprovider", apkfile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
        }

        mContext.startActivity(intent);
    }



    /**
     * 暂停
     */
    public void pauseDownload() {
        // Called after a failure: polling stops and the button returns, so a tap calls
        // startDownload again, which builds a fresh timer because stopTimer nulled mTimerTask.
        stopTimer();
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView tvBtnView = (TextView) findViewById(R.id.tvBtnView);
                TextView tvStatus = (TextView) findViewById(R.id.tvStatus);
                ProgressBar progressDown = (ProgressBar) findViewById(R.id.progressDown);

                tvBtnView.setVisibility(View.VISIBLE);
                progressDown.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 动态刷新界面
     */
    public void refreshUI() {
        // Runs on the Timer thread every second; it only reads state and decides, and every view
        // change or toast is posted to the UI thread.
        ProgressBar progressDown = (ProgressBar) findViewById(R.id.progressDown);
        TextView tvStatus = (TextView) findViewById(R.id.tvStatus);
        // A tick that arrives when the views cannot be found returns quietly.
        if (progressDown == null || tvStatus == null) {
            return;
        }

        if (C.upgrade_status == 0) {
            return;
        }

        // Statuses 2 and 4 are handled alike: one failure toast, then pauseDownload.
        if (C.upgrade_status == 2 || C.upgrade_status == 4) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    YixiToastUtils.toast( mContext , "下载失败", Toast.LENGTH_SHORT, true);
                    pauseDownload();
                }
            });
            return;
        }

        if (C.upgrade_status == 3) {
            stopDownload();
            return;
        }

        // Reaching 100 also ends polling without status 3, e.g. progress 100 with status 1 stops
        // and dismisses, but installAPK then returns early and nothing is installed.
        progress = C.getUpgradeProgress();
        if ( progress >= 100 ) {
            stopDownload();
            return;
        }

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows whole megabyte counts such as "12M/48M"; %d needs C.upgrade_currentsize
                // and C.upgrade_totalsize to be integer values.
                tvStatus.setText(String.format("%dM/%dM", C.upgrade_currentsize, C.upgrade_totalsize));
                progressDown.setProgress(progress);
            }
        });

    }

    /**
     * 启动定时刷新
     */
    private void startTimer() {
        // Guarded by mTimerTask, so calling this again while polling does not schedule a second
        // timer.
        if ( mTimerTask == null ) {
            mTimer = new Timer();
            mTimerTask = new RefreshTimerTask() ;
            // Delay 0 and period 1000 ms: the first refresh runs at once, then every second.
            mTimer.schedule(mTimerTask, 0, 1000 );
        }
    }


    private void stopTimer() {
        if ( mTimerTask != null ) {
            mTimerTask.cancel();
            mTimerTask = null ;
        }

        if (mTimer != null) {
            // Both task and timer are cancelled and nulled because a cancelled Timer cannot be
            // scheduled again; startTimer then builds new ones.
            mTimer.cancel();        //将原任务从队列中移除
            mTimer = null ;
        }
    }


    /**
     * Catching RuntimeException keeps one failed refresh from ending the Timer thread, which would
     * stop every later tick.
     */
    public class RefreshTimerTask extends TimerTask {
        @Override
        public void run() {
            try {
                refreshUI();
            } catch (final RuntimeException e) {
                e.printStackTrace();
            }
        }
    }


    public interface OnEventListener {
    }
}
