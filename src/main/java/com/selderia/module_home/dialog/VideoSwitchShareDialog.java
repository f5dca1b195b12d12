/*
 * Shows a row of share targets and hands the caller's listener an integer index for the one
 * tapped, then dismisses itself. onCreate makes a tap on the bottom area dismiss without notifying
 * anyone, binds each share option in initData, and schedules showPopupTip for 500 ms later. The
 * mShowSharePicture flag, set through a constructor or the setter, decides whether the picture
 * option is shown and also gates the tooltip. The tooltip is opened as a separate activity that
 * receives the picture option's screen position and size. A persisted MMKV flag stops the tooltip
 * from appearing again once it has been launched.
 */
package com.selderia.module_home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartario.library_xui.core.YixiViewTooltip;
import com.gartario.library_xui.core.utils.MMKVUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.activity.YixiTooltipAc;
import com.jalromex.module_base.base_util.ThreadUtils;

/**
 * 视频内
 */


public class VideoSwitchShareDialog extends Dialog {

    private Context context;
    private OnClickListener mListener;
    /**
     * initData reads this once, when onCreate runs, to set the picture option's visibility.
     * showPopupTip reads it again when the delayed task fires, so the setter only changes the
     * visibility if it is called before the dialog is first shown.
     */
    private boolean mShowSharePicture = false;

    /**
     * With this constructor mShowSharePicture stays false, so the picture option is hidden and no
     * tooltip is launched.
     */
    public VideoSwitchShareDialog(Context context, int themeResId, OnClickListener listener) {
        super(context, themeResId);
        this.context = context;
        this.mListener = listener;
    }

    public VideoSwitchShareDialog(Context context, int themeResId, boolean showSharePicture, OnClickListener listener) {
        super(context, themeResId);
        this.context = context;
        this.mListener = listener;
        mShowSharePicture = showSharePicture;
    }

    public void setmShowSharePicture(boolean flag) {
        mShowSharePicture = flag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tapping the bottom area closes the dialog without calling the listener, so the caller
        // gets no index in that case.
        ConstraintLayout llBottom = findViewById(R.id.ll_bottom);
        if (llBottom != null) {
            llBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        initData();

        // The task runs on the UI thread 500 ms after onCreate. By then the dialog has been laid
        // out, so the picture option reports a real screen position and size rather than
        // pre-layout values.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                showPopupTip();
            }
        }, 500);

    }

    private void initData() {
        TextView tvWeixin = findViewById(R.id.tvWeixin);
        if (tvWeixin != null) {
            tvWeixin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each option passes a fixed index that follows the listener contract. For
                    // example, a tap on tvWeixin yields 0 and tvQQ yields 2. The listener is
                    // called before dismiss, so it runs while the dialog is still showing.
                    if (mListener != null) mListener.clickItem(0);
                    dismiss();
                }
            });

        }
        TextView tvWeixinFriend = findViewById(R.id.tvWeixinFriend);
        if (tvWeixinFriend != null) {
            tvWeixinFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.clickItem(1);
                    dismiss();
                }
            });

        }
        TextView tvQQ = findViewById(R.id.tvQQ);
        if (tvQQ != null) {
            tvQQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.clickItem(2);
                    dismiss();
                }
            });

        }

        TextView tvPicture = findViewById(R.id.tvPicture);
        // GONE rather than INVISIBLE removes the option from the layout entirely, so the other
        // options close up around it.
        int visibility = mShowSharePicture ? View.VISIBLE : View.GONE;
        tvPicture.setVisibility(visibility);
        if (tvPicture != null) {
            tvPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picture option uses 6 rather than the next free number in order, because
                    // 5 already belongs to tvMore.
                    if (mListener != null) mListener.clickItem(6);
                    dismiss();
                }
            });

        }
        TextView tvWeibo = findViewById(R.id.tvWeibo);
        if (tvWeibo != null) {
            tvWeibo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.clickItem(3);
                    dismiss();
                }
            });

        }
        TextView tvLink = findViewById(R.id.tvLink);
        if (tvLink != null) {
            tvLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.clickItem(4);
                    dismiss();
                }
            });

        }

        TextView tvMore = findViewById(R.id.tvMore);
        if (tvMore != null) {
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.clickItem(5);
                    dismiss();
                }
            });

        }

    }

    private void showPopupTip() {

        if (!mShowSharePicture) return;

        // The flag defaults to true, so the tip appears until this method has once reached the end
        // and stored false.
        boolean showTip = MMKVUtils.getBoolean("showSharePopupTip", true);
        if (!showTip) return;

        TextView tvPicture = findViewById(R.id.tvPicture);
        if (tvPicture == null) return;

        // getLocationOnScreen gives the top-left corner in screen pixels. The width and height
        // come from the visible rectangle, so a partly clipped option reports only its visible
        // part.
        int[] position = new int[2];
        tvPicture.getLocationOnScreen(position);
        int posX = position[0];
        int posY = position[1];

        Rect bounds = new Rect();
        tvPicture.getGlobalVisibleRect(bounds);
        int width = bounds.width();
        int height = bounds.height();

        Intent intent = new Intent(getContext(), YixiTooltipAc.class);
        intent.putExtra("content", "新增了生成图片分享的功能");
        intent.putExtra("pos_x", posX);
        intent.putExtra("pos_y", posY);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        // The enum travels as its ordinal, so reordering the Position constants changes which side
        // this value refers to.
        intent.putExtra("position", YixiViewTooltip.Position.TOP.ordinal());
        getContext().startActivity(intent);

        // The flag is stored false only after startActivity. Any early return above, such as a
        // hidden option or a missing view, leaves the tip pending for a later dialog.
        MMKVUtils.put("showSharePopupTip", false);

    }


    public interface OnClickListener {
        /**
         * 分享点击事件监听
         *
         * @param index 0: 微信，1: 朋友圈，2:qq，3：微博，4：复制，5：更多，6：生成图片
         */
        void clickItem(int index);
    }
}
