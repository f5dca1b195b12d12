/*
 * Keeps a small floating overlay window for the TV player above other apps while the service
 * lives. onCreate builds and attaches the window once, and later start requests carry one of four
 * action strings that show or hide the whole window or only its cover view. Tapping the image
 * opens MediaTvAct while App.tv_window_show is false; otherwise it hides the cover and posts RxBus
 * message 1026. onDestroy detaches the window again.
 */
package com.gartario.yixi.module.music;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gartario.yixi.R;
import com.gartario.yixi.app.App;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.module.music.ui.MediaTvAct;
import com.gartario.yixi.utils.RxBus;

public class FloatTvViewService extends Service {
    private static final String TAG = "FloatTvViewService";
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams wmParams;
    private RelativeLayout mFloatLayout;
    private ImageView mFloatView;
    private View cover;

    /**
     * These are the actions read by onStartCommand; an intent with any other action, or with none,
     * changes nothing.
     */
    public static final String ACTION_SHOW = "TV_SHOW";
    public static final String ACTION_HIDE = "TV_HIDE";
    public static final String ACTION_SHOW_COVER = "TV_SHOW_COVER";
    public static final String ACTION_HIDE_COVER = "TV_HIDE_COVER";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate");
        createFloatView();
    }

    private void createFloatView() {

        wmParams = new WindowManager.LayoutParams();
        //获取WindowManagerImpl.CompatModeWrapper
        wmParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        mWindowManager = (WindowManager) getApplication().getSystemService(getApplication().WINDOW_SERVICE);
        //设置图片格式，效果为背景透明
        wmParams.format = PixelFormat.RGBA_8888;
        //设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        //调整悬浮窗口至右下角
        wmParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        //设置x、y初始偏移
        wmParams.x = 0;
        // With RIGHT|BOTTOM gravity the offsets count from the right and bottom edges, so the
        // window sits flush right and 160 px up from the bottom.
        wmParams.y = 160;
        //设置悬浮窗口长宽数据
        wmParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wmParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The layout is inflated without a parent because the window manager, not a view group,
        // hosts it and supplies its layout params.
        mFloatLayout = (RelativeLayout) LayoutInflater.from(getApplication()).inflate(R.layout.tv_window, null);
        mWindowManager.addView(mFloatLayout, wmParams);
        mFloatView = (ImageView) mFloatLayout.findViewById(R.id.tv_window_img);
        cover = mFloatLayout.findViewById(R.id.cover);

        mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("test", "mFloatTvView.onClick");
                if (!App.tv_window_show) {
                    Log.i("test", "mFloatTvView.onClick startActivity");
                    Intent intent = new Intent(FloatTvViewService.this, MediaTvAct.class);
                    // A service is not an activity context, so starting an activity from it
                    // requires a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    cover.setVisibility(View.GONE);
                    RxBus.getDefault().post(new RxBusMessage<>(1026));
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        super.onDestroy();
        // Skipped when createFloatView did not get as far as assigning the inflated layout.
        if (mFloatLayout != null)
            mWindowManager.removeView(mFloatLayout);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand");
        String action = intent.getAction();
        if (action != null && action.equals(ACTION_SHOW)) {
            if (mFloatLayout != null) {
                // GONE hides the window but leaves it attached, so a later TV_SHOW reuses the same
                // views.
                mFloatLayout.setVisibility(View.VISIBLE);
            }
        } else if (action != null && action.equals(ACTION_HIDE)) {
            if (mFloatLayout != null) {
                mFloatLayout.setVisibility(View.GONE);
            }
        } else if (action != null && action.equals(ACTION_HIDE_COVER)) {
            if (cover != null) {
                cover.setVisibility(View.GONE);
            }
        } else if (action != null && action.equals(ACTION_SHOW_COVER)) {
            if (cover != null) {
                cover.setVisibility(View.VISIBLE);
            }
        }
        // If the process is killed, the system does not recreate the service until a new start
        // request arrives.
        return Service.START_NOT_STICKY;
    }
}
