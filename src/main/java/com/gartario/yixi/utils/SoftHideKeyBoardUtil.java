/*
 * Attaches two listeners to the activity's content view. A global layout listener shrinks the view
 * to the visible window height while the keyboard is up and restores it afterwards. An insets
 * listener posts 1007 or 1008 when keyboard visibility changes. The instance is kept alive only by
 * those listeners, and it does nothing if the content has no child yet, so call it after
 * setContentView.
 */
package com.gartario.yixi.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.gartario.yixi.model.entity.bus.RxBusMessage;

/**
 * 全屏时软键盘会盖住输入框：键盘弹出时把内容区高度缩到可见区域；
 * 键盘弹出、收起时发 RxBus 1007 / 1008（详情页据此在发送按钮和操作栏之间切换）
 */
public class SoftHideKeyBoardUtil {

    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private final View mChildOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    private int usableHeightPrevious;
    private int contentHeight;
    /**
     * The first layout's height is kept as the keyboard-free height that is restored later.
     */
    private boolean isFirst = true;
    private boolean keyboardShown;

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        frameLayoutParams = mChildOfContent == null ? null
                : (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        if (mChildOfContent == null) {
            return;
        }
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isFirst) {
                    contentHeight = mChildOfContent.getHeight();
                    isFirst = false;
                }
                possiblyResizeChildOfContent();
            }
        });
        ViewCompat.setOnApplyWindowInsetsListener(mChildOfContent, (v, insets) -> {
            boolean shown = insets.isVisible(WindowInsetsCompat.Type.ime());
            // Posting only on a change keeps repeated inset passes from sending duplicate
            // messages.
            if (shown != keyboardShown) {
                keyboardShown = shown;
                RxBus.getDefault().post(new RxBusMessage(shown ? 1007 : 1008));
            }
            return insets;
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A gap larger than a quarter of the root height counts as the keyboard. With a root
            // of 1920 and a visible height of 1100, the gap is 820 > 480, so the height becomes
            // 1100. A visible height of 1850 gives a gap of 70, which restores the saved height.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = contentHeight;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
