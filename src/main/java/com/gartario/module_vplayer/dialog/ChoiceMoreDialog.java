/*
 * Shows a menu of player actions. For one video, identified by video_type and video_id, it also
 * tracks a paper download whose state is read from a local database row for the current user. The
 * plain actions report codes 0, 1 and 2 to the listener and close the dialog. The paper entry
 * either asks the listener to start the download and then polls, or, once a row exists, reports
 * code 3, offers to open the file when its status is 3, and closes. Polling runs on a
 * java.util.Timer every 1000 ms, hops to the UI thread and rereads the row to relabel the entry.
 * startTimer creates at most one timer, and refreshUI and dismiss stop it.
 */
package com.gartario.module_vplayer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartario.module_vplayer.R;
import com.xuexiang.xutil.common.StringUtils;
import com.jalromex.library_db.entity.PaperDownloadEntity;
import com.jalromex.library_db.manager.DbUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.AssertDialog;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ChoiceMoreDialog extends Dialog {
    private Context context;
    /**
     * Only 0 shows the clock entry; any other value hides it.
     */
    private int type;
    private int video_type;
    private int video_id;
    private OnChoiceListener mListener;

    public interface OnChoiceListener {
        void choiceItem(int type);
        void startPaperDownloadTask(int type,int id);
        String getPaperUrl();
        void openPaper(String url);
    }

    public ChoiceMoreDialog(Context context, int theme, int type, int video_type, int video_id, OnChoiceListener mOnChoiceListener) {
        super(context, theme);
        this.context = context;
        this.type = type;
        this.video_type = video_type;
        this.video_id = video_id;
        mListener = mOnChoiceListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ConstraintLayout llBottom = findViewById(R.id.ll_bottom);
        llBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        initData();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        stopTimer();
    }

    private void initData(){
        TextView tvPlayRation = findViewById(R.id.tvPlayRation);
        tvPlayRation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.choiceItem(0);
                }
                ChoiceMoreDialog.this.dismiss();
            }
        });

        TextView tvPlayClock = findViewById(R.id.tvPlayClock);
        tvPlayClock.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        tvPlayClock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.choiceItem(1);
                }
                ChoiceMoreDialog.this.dismiss();
            }
        });

        TextView tvPlayList = findViewById(R.id.tvPlayList);
        // The list entry is hidden when the global flag C.is_add_watch is 1, although its click
        // listener is still bound.
        if(C.is_add_watch == 1){
            tvPlayList.setVisibility(View.GONE);
        }
        tvPlayList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.choiceItem(2);
                }
                ChoiceMoreDialog.this.dismiss();
            }
        });

        TextView tvPlayPaper = findViewById(R.id.tvPlayPaper);
        // initPaper runs before the click listener is set, so the label and any polling reflect
        // the stored state as soon as the dialog opens.
        initPaper();
        tvPlayPaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaperDownloadEntity item = getPaperCache();
                // No row means no download exists yet for this user and video. The listener is
                // asked to start one, and the dialog stays open while the timer relabels the
                // entry.
                if(item == null){
                    if(mListener != null){
                        mListener.startPaperDownloadTask(video_type,video_id);
                    }
                    startTimer();
                }else{
                    // status 3: paper already downloaded
                    if(item.getStatus() == 3){
                        showConfirmDialog(getContext(), "提示",
                                "文稿采用PDF格式，请确认手机已安装第三方的PDF阅读器（如WPS）",
                                "取消", "确定", item.getPaperLocal());
                    }
                    // Any existing row, whatever its status, reports code 3 and closes this
                    // dialog. Only status 3 also shows the confirmation, which is a separate
                    // dialog and stays up after this one closes.
                    if(mListener != null){
                        mListener.choiceItem(3);
                    }
                    ChoiceMoreDialog.this.dismiss();
                }
            }
        });
    }

    private void showConfirmDialog(Context context, String title, String message, String sTxtCancel, String sTxtConfirm, String url){
        // The listener's openPaper is called with the local path only when the user confirms;
        // cancelling does nothing.
        AssertDialog assertDialog = new AssertDialog(context, com.jalromex.module_base.R.style.DialogTheme, title, message, sTxtCancel, sTxtConfirm, new AssertDialog.OnAssertListener() {
            @Override
            public void assertFinished() {
                if(mListener != null){
                    mListener.openPaper(url);
                }
            }
        }, new AssertDialog.OnCancelListener() {
            @Override
            public void cancelFinished() {
                //为取消按钮提供事件回调
            }
        });
        Window window = assertDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        assertDialog.show();
    }

    private void initPaper(){
        // Without a listener the url is empty, so the paper entry is hidden.
        String url = mListener != null ? mListener.getPaperUrl() : "";
        TextView tvPlayPaper = findViewById(R.id.tvPlayPaper);
        if(tvPlayPaper == null){
            return;
        }
        tvPlayPaper.setVisibility(StringUtils.isSpace(url) ? View.GONE : View.VISIBLE);
        PaperDownloadEntity item = getPaperCache();
        if(item != null){
            int status = item.getStatus();
            // The status indexes the five labels, so only values 0 to 4 change the text; an
            // out-of-range status keeps the text from the layout.
            if(status >= 0 && status < 5){
                String[] data = {"等待中","下载中","暂停","打开文稿","下载失败"};
                String str = data[status];
                // For status 1 the label becomes a progress text; for example, progress 45 gives
                // the prefix followed by 45%.
                if(status == 1){
                    str = String.format("下载%d",item.getProgress()) + "%";
                }
                tvPlayPaper.setText(str);
            }
            // statuses 2 and 4 resume the download, any other unfinished status only polls
            if(status == 4 || status == 2){
                if(mListener != null){
                    mListener.startPaperDownloadTask(video_type,video_id);
                }
                startTimer();
            }else if(status != 3){
                startTimer();
            }
        }
    }

    private void refreshUI(){
        TextView tvPlayPaper = findViewById(R.id.tvPlayPaper);
        if(tvPlayPaper == null){
            return;
        }
        PaperDownloadEntity item = getPaperCache();
        if(item != null){
            int status = item.getStatus();
            if(status >= 0 && status < 5){
                String[] data = {"等待中","下载中","暂停","打开文稿","下载失败"};
                String str = data[status];
                if(status == 1){
                    str = String.format("下载%d",item.getProgress()) + "%";
                }
                tvPlayPaper.setText(str);
                Log.i("vplayerAndroid:","---下载刷新：" + str);
                // Polling ends once the status passes 1, that is at 2, 3 or 4. At 0 or 1 it keeps
                // running every second.
                if(status > 1){
                    stopTimer();
                }
            }
        }
    }

    /**
     * Reads the first row matching the current user id, video_type and video_id, or returns null
     * when there is none. The query runs on the calling thread, which is the UI thread both for
     * clicks and for the timer's posted refresh.
     */
    private PaperDownloadEntity getPaperCache(){
        List<PaperDownloadEntity> list = DbUtil.getInstance().getAppDataBase().paperDownloadDao()
                .selectItem(C.getUserid(),video_type,video_id);
        if(list != null && list.size() > 0){
            return list.get(0);
        }
        return null;
    }

    private Timer mTimer;
    private RefreshTimerTask mTimerTask;

    private void startTimer(){
        // Guarded by the task field, so repeated calls, for example from initPaper and then a
        // click, never stack a second timer.
        if (mTimerTask == null) {
            mTimer = new Timer();
            mTimerTask = new RefreshTimerTask();
            // The first run is immediate (delay 0), and later runs follow every 1000 ms.
            mTimer.schedule(mTimerTask, 0, 1000);
            Log.i("vplayerAndroid:","---文稿刷新定时任务：");
        }
    }

    private void stopTimer(){
        if(mTimerTask != null){
            mTimerTask.cancel();
            // Both fields are nulled so that a later startTimer creates a fresh Timer, since a
            // cancelled Timer cannot be scheduled again.
            mTimerTask = null;
        }
        if(mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Runs on the timer's background thread, so the view work in refreshUI is posted to the UI
     * thread. A RuntimeException from posting is printed rather than ending the timer thread.
     */
    public class RefreshTimerTask extends TimerTask{
        @Override
        public void run() {
            try{
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshUI();
                    }
                });
            }catch (RuntimeException e){
                e.printStackTrace();
            }
        }
    }
}
