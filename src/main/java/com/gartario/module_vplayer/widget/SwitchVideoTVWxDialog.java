/*
 * Lets the user find DLNA render devices and connect to one, so the caller can start playback on
 * it. initList starts the sender's background service with a registry listener, builds the view
 * and sizes the window, then starts browsing 100 ms later. Registry callbacks hand devices to
 * CastManager and repaint the adapter on the main thread. Tapping a row connects through
 * deviceConnectListener. A connect result with code 2000 passes the device to onStartPlay and
 * closes the dialog. dismiss stops browsing and detaches the listener and callback that initList
 * registered.
 */
package com.gartario.module_vplayer.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnemex.dlnasender.api.DLNASender;
import com.pelnemex.dlnasender.api.bean.DeviceInfo;
import com.pelnemex.dlnasender.api.listener.DLNADeviceConnectListener;
import com.pelnemex.dlnasender.api.listener.DLNARegistryListener;
import com.pelnemex.dlnasender.api.listener.WXDLNAMethodCallback;
import com.gartario.module_vplayer.manager.CastManager;
import com.jalromex.module_base.R;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;

import java.util.ArrayList;
import java.util.List;

public class SwitchVideoTVWxDialog extends Dialog {
    private static final String TAG = "yixiAndroid:SwitchVideoTVWxDialog";

    private boolean mFirstCreated = true;
    private String mMediaPath;
    private String decryptKey = "";
    private String decryptIv = "";

    //模式1：列表
    private Context mContext = null;
    private ListView listView = null;
    private List<DeviceInfo> data;
    private TVBrowseListWxAdapter adapter = null;
    private OnListItemClickListener mOnListItemClickListener = null;

    private DLNARegistryListener mDLNARegistryListener;

    private LinearLayout llRefresh, llSearch;
    private ImageView ivClose;
    private TextView tv_help, tvRefresh;

    public SwitchVideoTVWxDialog(Context context) {
        super(context, R.style.DialogTheme);
        mContext = context;
    }

    /**
     * Stores the list at once, so initUI's visibility checks see it. The repaint is posted to the
     * main looper so it runs on the UI thread, whichever thread the registry callback arrives on.
     */
    private void updateBrowseAdapter(List<DeviceInfo> deviceList) {
        this.data = deviceList;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adapter.RefreshData(deviceList);
                initUI();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * @param data                  数据
     * @param listItemClickListener item点击时间监听
     */
    public void initList(List<DeviceInfo> data, OnListItemClickListener listItemClickListener) {
        this.data = data;

        this.mOnListItemClickListener = listItemClickListener;
        //注册监听设备，投屏协议中会使用
        mDLNARegistryListener = new DLNARegistryListener() {

            @Override
            public void onRenderDeviceChanged(List<DeviceInfo> deviceList) {
                super.onRenderDeviceChanged(deviceList);
                mGetDeviceInfoCount++;
                Log.d(TAG, "onRenderDeviceChanged:" + deviceList.size());
                if (deviceList.size() > 0) {
                    //有设备，开始刷洗
                    CastManager.getInstance().addDeviceList(deviceList);
                    updateBrowseAdapter(CastManager.getInstance().getmDeviceList());
                } else {
                    if (mGetDeviceInfoCount > 5){
                        updateBrowseAdapter(CastManager.getInstance().getmDeviceList());
                        DLNASender.getInstance().stopBrowser();
                    }
                }
            }

            // Same counting and stop rule as onRenderDeviceChanged, but the superclass method is
            // not called first.
            @Override
            public void onDeviceChanged(List<DeviceInfo> deviceList) {
                mGetDeviceInfoCount++;
                Log.d(TAG, "onDeviceChanged:" + deviceList.size());
                if (deviceList.size() > 0) {
                    //有设备，开始刷洗
                    CastManager.getInstance().addDeviceList(deviceList);
                    updateBrowseAdapter(CastManager.getInstance().getmDeviceList());
                } else {
                    if (mGetDeviceInfoCount > 5){
                        updateBrowseAdapter(CastManager.getInstance().getmDeviceList());
                        DLNASender.getInstance().stopBrowser();
                    }
                }
            }

        };
        //开始后台服务
        DLNASender.getInstance().initService(mDLNARegistryListener, new DLNASender.DLNAInitCallback() {
            // startCallback is attached only after the service starts, and dismiss removes it
            // again.
            @Override
            public void onSuccess(int i) {
                //开启服务成功
                DLNASender.getInstance().addCallback(startCallback);
            }

            // A failure only shows the library's message, posted to the UI thread. The view is
            // still built below and browsing is still scheduled.
            @Override
            public void onFailure(int i, final String s) {
                Log.e(TAG, "errorCode:" + i + ", errorMsg:" + s);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        YixiToastUtils.toast(getContext(), s, Toast.LENGTH_SHORT, false);
                    }
                });
            }
        });

        View view = LayoutInflater.from(mContext).inflate(com.gartario.module_vplayer.R.layout.switch_tv_dialog, null);
        ivClose = view.findViewById(com.gartario.module_vplayer.R.id.ivClose);
        if (ivClose != null) {
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
        tv_help = view.findViewById(com.gartario.module_vplayer.R.id.tv_help);
        tv_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterUtil.launchWebview("常见问题", C.getQaUrl());
            }
        });

        llSearch = view.findViewById(com.gartario.module_vplayer.R.id.llSearch);
        llRefresh = view.findViewById(com.gartario.module_vplayer.R.id.llRefresh);
        tvRefresh = view.findViewById(com.gartario.module_vplayer.R.id.tvRefresh);
        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RefreshDevice();
            }
        });

        listView = view.findViewById(com.gartario.module_vplayer.R.id.switch_dialog_list);
        this.setContentView(view);

        // The adapter starts empty whatever list was passed in. The caller's data only decides
        // visibility in initUI until the first registry update replaces it.
        List<DeviceInfo> tvList = new ArrayList<>();
        adapter = new TVBrowseListWxAdapter(mContext, C.tvDeviceUIO, tvList);
        listView.setAdapter(adapter);

        adapter.setOnItemClickListener(new TVBrowseListWxAdapter.OnItemClickListener() {
            @Override
            public void onClick(DeviceInfo deviceInfo) {
                DLNASender.getInstance().connectDevice(deviceInfo, deviceConnectListener);
            }
        });

        // Must come after the views above are found, since initUI uses llSearch, listView and
        // llRefresh. With no initial devices, this first call uses up mFirstCreated and hides both
        // the list and the refresh row.
        initUI();

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //高度按照宽度计算，比例为16:9
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // The two values become the shorter and the longer screen side, so both orientations give
        // the same result. Example: 1080x2340 or 2340x1080 gives mwidth 1080 and mheight 2340, and
        // videoHeight is 1080*9/16 = 607 after integer division. The window is then 1080 wide and
        // 2340-607 = 1733 tall, anchored to the bottom.
        long mwidth = dm.widthPixels;
        long mheight = dm.heightPixels;
        if (dm.widthPixels > dm.heightPixels) {
            mwidth = dm.heightPixels;
            mheight = dm.widthPixels;
        }
        int videoHeight = (int) (mwidth * 9 / 16);
        // When this check passes, the strip left above the window is a fixed 100dp instead of the
        // 16:9 height.
        if (C.isPadLandscape(mContext)) {
            videoHeight = SizeUtils.dp2px(100);
        }
        //布局位于底部居中
        lp.width = (int) (mwidth * 1.0); // 宽度为屏幕比例
        lp.height = (int) (mheight - videoHeight);  // 高度
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dialogWindow.setAttributes(lp);

        // Browsing starts 100 ms later on the calling thread's looper. If no devices are known by
        // then, RefreshDevice first shows the searching row.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RefreshDevice();
            }
        }, 100);
    }

    /**
     * The searching row is always hidden here, so both a browse result and an empty stop end the
     * search display. The list shows when data has entries. With no entries, the first call shows
     * nothing and every later call shows the refresh row.
     */
    private void initUI() {
        llSearch.setVisibility(View.GONE);
        if (data != null && data.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            llRefresh.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            if (mFirstCreated) {
                mFirstCreated = false;
                llRefresh.setVisibility(View.GONE);
            } else {
                llRefresh.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * RefreshDevice resets this, so each browse gets its own count of callbacks before an empty
     * result stops browsing.
     */
    private int mGetDeviceInfoCount = 0;

    /**
     * The searching row appears only when no device is listed. A refresh with devices on screen
     * keeps the list visible while browsing restarts.
     */
    private void RefreshDevice() {
        if (data == null || data.size() == 0) {
            llRefresh.setVisibility(View.GONE);
            llSearch.setVisibility(View.VISIBLE);
        }

        mGetDeviceInfoCount = 0;
        DLNASender.getInstance().startBrowser();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        DLNASender.getInstance().stopBrowser();
        DLNASender.getInstance().unregisterListener(mDLNARegistryListener);
        DLNASender.getInstance().removeCallback(startCallback);
    }

    public interface OnListItemClickListener {
        void onItemClick(DeviceInfo deviceInfo);

        void onStartPlay(DeviceInfo deviceInfo);
    }

//.......................连接电视投屏部分.........................................

    private DLNADeviceConnectListener deviceConnectListener = new DLNADeviceConnectListener() {

        @Override
        public void onDisconnect(DeviceInfo mDevice, int errorCode) {
            YixiToastUtils.toast(getContext(), "连接断开", Toast.LENGTH_SHORT, false);
        }

        @Override
        public void onConnect(DeviceInfo mDevice, int errorCode) {
            YixiToastUtils.toast(getContext(), "连接成功", Toast.LENGTH_SHORT, false);

            if (errorCode == 2000) {
                //连接成功后，自动播放
                Log.i(TAG, "--->  推送");
                if (mOnListItemClickListener != null) {
                    Log.i(TAG, "--->  回调函数，实现PUSH");
                    mOnListItemClickListener.onStartPlay(mDevice);
                }
                dismiss();
            }
        }

    };

    /**
     * Registered with the sender once initService succeeds and removed in dismiss. It only logs
     * how the sender's method calls turned out.
     */
    private final WXDLNAMethodCallback startCallback = new WXDLNAMethodCallback() {
        @Override
        public void onSuccess(String request, Object object) {
            Log.d(TAG, "SwitchVideoTVWxDialog --> startCallback success :" + request + ", " + object);
        }

        @Override
        public void onFailure(String request, int errorNo, String msg) {
            Log.e(TAG, "SwitchVideoTVWxDialog onFailure --> code:" + errorNo + " errorMsg:" + msg);
        }
    };

}
