/*
 * Runs the splash screen through the activity that the view supplies. init finds the video and
 * button views by id, so it must run after the layout exists. It then plays the bundled clip and
 * fades in a button that leads to the main page. If the stored flag says the user agreement still
 * needs consent, init shows a consent popup over a dimmed window and sets no completion listener.
 * Otherwise the end of the clip leads on. Every exit to the main page goes through toMainActivity,
 * which stops playback, may send a play/pause key, starts MainActivity and finishes the splash.
 */
package com.gartario.yixi.module.other.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.gartario.yixi.R;
import com.gartario.yixi.app.App;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.main.ui.MainActivity;
import com.gartario.yixi.module.mine.ui.PolicyAct;
import com.gartario.yixi.module.other.contract.SplashContract;
import com.gartario.yixi.utils.Tools;

import javax.inject.Inject;

public class SplashPresenter extends RxPresenter<SplashContract.MVPView> implements SplashContract.MVPPresenter {

    private DataManager mDataManager;

    private VideoView videoView;
    private Button btn;
    /**
     * Records whether other audio was playing when init ran; toMainActivity reads it to decide
     * whether to send the play/pause key.
     */
    private boolean isPlay;
    /**
     * Copied from DataManager in init; showPopWindow does nothing unless it is true.
     */
    private boolean isShowUserPolicy;

    /**
     * Created on the first showPopWindow call and reused on later calls.
     */
    private PopupWindow popupUserPolicyAidl;

    @Inject
    public SplashPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void onLoadData() {
    }

    @Override
    public void init() {

        AudioManager am = (AudioManager) mView.getAct().getBaseContext().getSystemService(Context.AUDIO_SERVICE);
        // Sampled once, before this screen's clip starts, so the clip's own sound is not counted.
        isPlay = am.isMusicActive();

        videoView = mView.getAct().findViewById(R.id.video_view);
        videoView.setVideoURI(Uri.parse("android.resource://" + mView.getAct().getPackageName() + "/2131623936"));

        btn = mView.getAct().findViewById(R.id.act_splash_btn);
        btn.setTypeface(Tools.getTextType(mView.getAct()), Typeface.BOLD);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toMainActivity();
            }
        });

        //初始化闪屏页面按钮
        btn.setAlpha(0f);
        // Starts fully transparent and fades to opaque over 3000 ms while the clip plays.
        btn.setVisibility(View.VISIBLE);
        btn.animate().alpha(1f).setDuration(3000).setListener(null);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Rewinds before starting, so playback begins at the first frame each time the
                // player is prepared.
                videoView.seekTo(0);
                videoView.start();
            }
        });

        isShowUserPolicy = mDataManager.getIsFirstUserPolicy();
        // When consent was given earlier, the end of the clip moves on automatically.
        if (!isShowUserPolicy) {//已同意用户协议，视频播放完跳转到首页
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    toMainActivity();
                }
            });
        } else {//弹出提示窗
            // Posting defers the popup until after the current layout pass, once the video view is
            // attached to the window the popup anchors to.
            videoView.post(new Runnable() {
                @Override
                public void run() {
                    showPopWindow();
                }

            });
        }
    }

    /**
     * Shows or hides the consent popup. Refuse finishes the activity and exits the app. Agree
     * stores the consent flag as false and closes the popup. Tapping the policy text opens
     * PolicyAct on top.
     */
    public void showPopWindow() {
        if (isShowUserPolicy) {
            View view = mView.getAct().getLayoutInflater().inflate(R.layout.view_show_user_policy, null);
            // The click handlers and the popup are built only on the first call.
            if (popupUserPolicyAidl == null) {
                final RelativeLayout refuseLayout = (RelativeLayout) view.findViewById(R.id.rLRefuse);
                RelativeLayout agreeLayout = (RelativeLayout) view.findViewById(R.id.rLAgree);

                TextView policyText = (TextView) view.findViewById(R.id.tvInser2);
                refuseLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mView.getAct().finish();
                        App.getInstance().exitApp();
                    }
                });
                agreeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing the flag means the next launch takes the auto-advance path in
                        // init.
                        mDataManager.setIsFirstUserPolicy(false);
                        popupUserPolicyAidl.dismiss();
                    }
                });
                policyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mView.getAct(), PolicyAct.class);
                        mView.getAct().startActivity(intent);
                    }
                });

                popupUserPolicyAidl = new PopupWindow(view,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // Outside touches do not close the popup, and focus is turned off after the
                // constructor's focusable true.
                popupUserPolicyAidl.setOutsideTouchable(false);
                popupUserPolicyAidl.setFocusable(false);
            }
            // On dismissal, the window goes back to full alpha and loses the dim flag.
            popupUserPolicyAidl.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = mView.getAct().getWindow().getAttributes();
                    lp.alpha = 1.0f;
                    mView.getAct().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    mView.getAct().getWindow().setAttributes(lp);
                }
            });
            // A call made while the popup is showing closes it instead of showing it again.
            if (popupUserPolicyAidl.isShowing()) {
                popupUserPolicyAidl.dismiss();
            } else {

                popupUserPolicyAidl.showAtLocation(mView.getAct().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
            // Dims the activity window to 0.3 alpha behind the popup.
            final WindowManager.LayoutParams lp = mView.getAct().getWindow().getAttributes();
            lp.alpha = 0.3f;
            mView.getAct().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mView.getAct().getWindow().setAttributes(lp);
        }
    }

    /**
     * Loads a bold serif font from the app's assets and applies it without the extra font padding.
     */
    private void replaceFont(TextView view, Context context) {
        Typeface mTypeface;
        mTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/SourceHanSerifCN-Bold.ttf");
        view.setTypeface(mTypeface);
        view.setIncludeFontPadding(false);
    }

    /**
     * 跳转到主页面
     */
    @Override
    public void toMainActivity() {
        videoView.stopPlayback();
        // Sends a down event and then an up event for the play/pause key, both stamped with the
        // same uptime, so receivers see one complete press.
        if (isPlay) {
            long eventtime = SystemClock.uptimeMillis();
            Intent downIntent = new Intent(Intent.ACTION_MEDIA_BUTTON, null);
            KeyEvent downEvent = new KeyEvent(eventtime, eventtime, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 0);
            downIntent.putExtra(Intent.EXTRA_KEY_EVENT, downEvent);
            mView.getAct().sendBroadcast(downIntent);

            Intent upIntent = new Intent(Intent.ACTION_MEDIA_BUTTON, null);
            KeyEvent upEvent = new KeyEvent(eventtime, eventtime, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 0);
            upIntent.putExtra(Intent.EXTRA_KEY_EVENT, upEvent);
            mView.getAct().sendBroadcast(upIntent);

        }
        // The splash finishes after starting MainActivity, so Back from the main page does not
        // return here.
        mView.getAct().startActivity(new Intent(mView.getAct(), MainActivity.class));
        mView.getAct().finish();
    }

    /**
     * Writes "1" only when the stored speed differs. SplashAct calls this when it clears stale
     * music state.
     */
    public void setSpeed() {
        if (!"1".equals(mDataManager.getSpeed())) {
            mDataManager.setSpeed("1");
        }
    }
}
