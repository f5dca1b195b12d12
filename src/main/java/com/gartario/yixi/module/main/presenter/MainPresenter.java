/*
 * Drives the main screen's startup, push registration and APK install flow. init takes the
 * activity from the view and subscribes to the bus. registerPush binds the stored user's id as a
 * JPush alias. Installing goes installProcess, then, on Android 8.0+ without install permission, a
 * settings screen opened for result with code 10000, then onActivityResult, which installs or
 * re-enters installProcess. installApk reads apkFile, which saveFile assigns after copying a
 * stream to disk inside a Flowable. mContext is set only by init, so init must run before any
 * dialog or install method.
 */
package com.gartario.yixi.module.main.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.gartario.yixi.R;
import com.gartario.yixi.app.App;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.model.entity.login.UserBean;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.main.contract.MainContract;
import com.gartario.yixi.utils.IOUtil;
import com.gartario.yixi.utils.LogUtil;
import com.gartario.yixi.utils.Tools;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

import javax.inject.Inject;

public class MainPresenter  extends RxPresenter<MainContract.MVPView> implements MainContract.MVPPresenter {
    /**
     * Created anew by showUpdateProgressDialog and not cancelable, so the back key cannot close it
     * while it shows.
     */
    private ProgressDialog mProgressView;
    /**
     * Host activity taken from the view in init; it stays null until init runs, and every dialog
     * and install call uses it.
     */
    private BaseActivity mContext;
    /**
     * Assigned only by saveFile once the whole stream has been written; installApk builds its URI
     * from this file.
     */
    private File apkFile;
    DataManager mDataManager;
    @Inject
    public MainPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void init() {
        // The activity is captured before the bus subscription so any handler that fires can
        // already reach a context.
        mContext = mView.getAct();
        registerRxBus();
    }

    @Override
    public void checkVersion() {

    }

    /**
     * Stored user read from preferences, refreshed on each registerPush call.
     */
    private UserBean userBean;

    @Override
    public void registerPush() {
        userBean = mDataManager.getUserInfoPre();
        // Alias registration is skipped when Tools.isNullOrEmpty reports no token or no user is
        // stored, so only a logged-in user gets an alias.
        if (Tools.isNullOrEmpty(mDataManager.getToken()) || userBean == null) {
            return;
        }
        // The user id becomes the push alias; the callback only logs the result code i and alias s
        // and does not retry.
        JPushInterface.setAlias(App.getInstance(), userBean.getId(), new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                LogUtil.d(TAG, "i=" + i + ", s=" + s);
            }
        });
    }

    @Override
    public void showDownloadFailedDialog(boolean isUnknown, String versionCode) {

    }

    @Override
    public void showUpdateProgressDialog() {
        mProgressView = new ProgressDialog(mContext);
        mProgressView.setMessage(mContext.getString(R.string.update_download_msg));
        mProgressView.setCancelable(false);
        mProgressView.show();
    }

    @Override
    public void dismissUpdateProgressDialog() {

    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10000 is the request code installProcess uses for the unknown-sources settings screen.
        // RESULT_OK installs at once; any other result calls installProcess again, which re-checks
        // the permission and shows the dialog again if it is still missing.
        if (requestCode == 10000) {
            if (resultCode == Activity.RESULT_OK) {
                installApk(mContext);
            } else {
                installProcess();
            }
        }
    }

    /**
     * 判断是否登录
     *
     * @return
     */
    @Override
    public boolean isLogin() {
        // Login is judged only by a non-empty stored token; the user record is not checked here.
        return !Tools.isNullOrEmpty(mDataManager.getToken());
    }

    /**
     * 开始安装应用
     */
    public void installProcess() {
        // From Android 8.0 (API 26) each app needs its own permission to install packages; below
        // that the APK is installed directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean haveInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
            if (haveInstallPermission) {
                installApk(mContext);
            } else {
                //不知道来源权限处理
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(R.string.dialog_title)
                        .setMessage(R.string.alert_install_permission)
                        .setPositiveButton(R.string.notarize, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package: URI opens the settings page for this app only, and the
                        // result returns through onActivityResult.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + mContext.getPackageName()));
                        mContext.startActivityForResult(intent, 10000);
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        } else {
            installApk(mContext);
        }
    }

    /**
     * 安装应用
     *
     * @param context
     */
    public void installApk(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Below Android 7.0 a plain file URI is used. From N onward, exposing a file URI to
        // another app throws FileUriExposedException, so a FileProvider content URI with authority
        // packageName + ".fileProvider" is used instead; that authority must match the
        // FileProvider declared for the app.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        } else {
            Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apkFile);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
        }
        // NEW_TASK lets the system installer start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);

    }

    /**
     * 异步方法 将输入流保存为文件，IO操作，返回相应的被观察者
     *
     * @param dir      下载存储的文件夹
     * @param fileName 下载文件存储的名字
     * @return 被观察者，生成的文件
     * Flowable 和 Observable 一样都被观察者，前者支持背压 Flowable:S, Observable:S  支持背压，防止OOM
     */
    private Flowable<File> saveFile(InputStream is, String dir, String fileName) {
        // Work runs on subscribe. The copied file is emitted through onNext. A null stream gives a
        // NullPointerException error, a failed createNewFile gives FileNotFoundException, and any
        // IOException goes to onError. The finally block closes both streams on every path.
        return Flowable.create(new FlowableOnSubscribe<File>() {
            @Override
            public void subscribe(FlowableEmitter<File> emitter) throws Exception {
                File file = null;
                InputStream is1 = is;
                FileOutputStream fos = null;
                try {
                    File folder = new File(dir);
                    if (is1 == null) {
                        emitter.onError(new NullPointerException("数据流为空"));
                        return;
                    }
                    // A missing folder is created; a failed mkdirs is only logged, and
                    // createNewFile then fails and reports the error.
                    if (!folder.exists() && !folder.isDirectory()) {
                        if (!folder.mkdirs()) {
                            LogUtil.w(TAG, "下载文件夹创建失败==>" + folder.getPath());
                        }
                    }
                    //创建输出文件
                    file = new File(dir, fileName);
                    // Any old file is deleted first so that createNewFile can return true; if the
                    // delete fails, createNewFile returns false and the error path runs.
                    if (file.exists() && !file.delete()) {
                        LogUtil.w(TAG, "文件删除失败==>" + folder.getPath());
                    }
                    if (!file.createNewFile()) {
                        emitter.onError(new FileNotFoundException("文件创建失败"));
                        return;
                    }
                    //写入文件
                    byte[] bytes = new byte[1024];
                    int i;
                    fos = new FileOutputStream(file);
                    while ((i = is1.read(bytes)) != -1) {
                        fos.write(bytes, 0, i);
                    }
                    //向下游发送生成的文件
                    apkFile = file;
                    emitter.onNext(file);
                } catch (IOException e) {
                    e.printStackTrace();
                    emitter.onError(e);
                } finally {
                    // 最后将开启的流关闭
                    IOUtil.close(is1);
                    IOUtil.close(fos);
                }
            }
            // 指定被观察者的工作模式,背压
        }, BackpressureStrategy.LATEST);
    }

    @Override
    public void registerRxBus() {
        addRxBusSubscribe(RxBusMessage.class, new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage message) throws Exception {
                // Bus code 1001 asks the view to show its check; other codes are ignored.
                switch (message.getRxBizCode()) {
                    case 1001:
                        mView.showCheck();
                        break;
                }
            }
        });
    }
}
