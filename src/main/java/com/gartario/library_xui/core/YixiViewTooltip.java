/*
 * Shows a rounded TextView bubble beside a screen rectangle, inside the hosting Activity's content
 * view. Chained setters configure colors, text, side and hide behavior. show() adds the view
 * invisible, waits one post so the view has a measured size, positions it against the rectangle,
 * then fades it in and optionally schedules hide(). hide() fades the view out, removes it and
 * reports it. Each instance owns one TextView, so call on() again for every new display.
 */
package com.gartario.library_xui.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 引导提示气泡：贴在一块区域（或一个 View）的上、下、左、右，点击或定时后隐藏
 *
 * YixiViewTooltip.on(view).text("...").position(Position.TOP).show(x, y, width, height);
 */
public class YixiViewTooltip {

    public enum Position {
        LEFT, RIGHT, TOP, BOTTOM
    }

    /**
     * Receives the bubble view right after its fade-in has started.
     */
    public interface ListenerDisplay {
        void onDisplay(View view);
    }

    /**
     * Receives the bubble view once it has faded out and been removed from its parent.
     */
    public interface ListenerHide {
        void onHide(View view);
    }

    /**
     * 淡入淡出
     */
    public static class FadeTooltipAnimation {
        private final long fadeDuration;

        public FadeTooltipAnimation(long fadeDuration) {
            this.fadeDuration = fadeDuration;
        }

        void animateEnter(View view, Animator.AnimatorListener listener) {
            // Alpha is forced to 0 first so the fade always starts from transparent. The listener
            // passed in may be null.
            view.setAlpha(0);
            view.animate().alpha(1).setDuration(fadeDuration).setListener(listener);
        }

        void animateExit(View view, Animator.AnimatorListener listener) {
            view.animate().alpha(0).setDuration(fadeDuration).setListener(listener);
        }
    }

    /**
     * Supplies only the Context, the Activity lookup and the display density. The bubble is placed
     * by the coordinates given to show, not by this view's position.
     */
    private final View anchor;
    private final TextView tooltipView;
    private Position position = Position.BOTTOM;
    private int color = Color.BLACK;
    private boolean clickToHide;
    private boolean autoHide;
    /**
     * Milliseconds, passed to postDelayed; read only when autoHide is true.
     */
    private long autoHideDuration;
    /**
     * A 400 ms fade unless replaced through animation().
     */
    private FadeTooltipAnimation animation = new FadeTooltipAnimation(400);
    private ListenerDisplay listenerDisplay;
    private ListenerHide listenerHide;
    /**
     * Set on the first hide, so a click and the auto-hide timer cannot both run the exit
     * animation.
     */
    private boolean hiding;

    private YixiViewTooltip(View anchor) {
        this.anchor = anchor;
        Context context = anchor.getContext();
        tooltipView = new TextView(context);
        tooltipView.setTextColor(Color.WHITE);
        tooltipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // At density 3 this gives 30 px of horizontal padding and 15 px of vertical padding.
        int padding = dp(10);
        tooltipView.setPadding(padding, padding / 2, padding, padding / 2);
    }

    public static YixiViewTooltip on(View view) {
        return new YixiViewTooltip(view);
    }

    public YixiViewTooltip color(int color) {
        this.color = color;
        return this;
    }

    public YixiViewTooltip textColor(int textColor) {
        tooltipView.setTextColor(textColor);
        return this;
    }

    public YixiViewTooltip position(Position position) {
        this.position = position;
        return this;
    }

    public YixiViewTooltip text(String text) {
        tooltipView.setText(text);
        return this;
    }

    public YixiViewTooltip clickToHide(boolean clickToHide) {
        this.clickToHide = clickToHide;
        return this;
    }

    public YixiViewTooltip autoHide(boolean autoHide, long duration) {
        this.autoHide = autoHide;
        this.autoHideDuration = duration;
        return this;
    }

    public YixiViewTooltip animation(FadeTooltipAnimation animation) {
        this.animation = animation;
        return this;
    }

    public YixiViewTooltip onDisplay(ListenerDisplay listener) {
        this.listenerDisplay = listener;
        return this;
    }

    public YixiViewTooltip onHide(ListenerHide listener) {
        this.listenerHide = listener;
        return this;
    }

    /**
     * 贴着屏幕上的一块区域显示（x、y 为屏幕坐标）
     */
    public void show(final int x, final int y, final int width, final int height) {
        // If no Activity is found in the context chain, for example with an application context,
        // nothing is shown.
        Activity activity = findActivity(anchor.getContext());
        if (activity == null) {
            return;
        }
        final ViewGroup content = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(dp(6));
        tooltipView.setBackground(background);
        // An INVISIBLE view still takes part in layout, so the bubble gets its real size without
        // flashing at the content's top-left corner.
        tooltipView.setVisibility(View.INVISIBLE);
        content.addView(tooltipView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (clickToHide) {
            tooltipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                }
            });
        }
        // Posted so it runs after measure and layout; place needs the bubble's real width and
        // height.
        tooltipView.post(new Runnable() {
            @Override
            public void run() {
                int[] origin = new int[2];
                // Converts screen coordinates into content coordinates. With the content at screen
                // position (0, 80), y = 400 becomes top 320.
                content.getLocationOnScreen(origin);
                place(x - origin[0], y - origin[1], width, height);
                tooltipView.setVisibility(View.VISIBLE);
                animation.animateEnter(tooltipView, null);
                if (listenerDisplay != null) {
                    listenerDisplay.onDisplay(tooltipView);
                }
                if (autoHide) {
                    tooltipView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hide();
                        }
                    }, autoHideDuration);
                }
            }
        });
    }

    /**
     * With FrameLayout's default top-start placement, translation equals the position inside the
     * content view.
     */
    private void place(int left, int top, int width, int height) {
        int w = tooltipView.getWidth();
        int h = tooltipView.getHeight();
        int gap = dp(4);
        float tx;
        float ty;
        switch (position) {
            case TOP:
                // Centred horizontally: an area with left 100 and width 200 and a bubble width of
                // 120 give tx = 140.
                tx = left + (width - w) / 2f;
                ty = top - h - gap;
                break;
            case LEFT:
                tx = left - w - gap;
                ty = top + (height - h) / 2f;
                break;
            case RIGHT:
                tx = left + width + gap;
                ty = top + (height - h) / 2f;
                break;
            case BOTTOM:
            default:
                tx = left + (width - w) / 2f;
                ty = top + height + gap;
                break;
        }
        // Negative results are clamped to 0, which keeps the bubble from leaving the content's
        // left or top edge.
        tooltipView.setTranslationX(Math.max(0, tx));
        tooltipView.setTranslationY(Math.max(0, ty));
    }

    /**
     * 隐藏：淡出后移除，再回调 onHide
     */
    private void hide() {
        if (hiding) {
            return;
        }
        hiding = true;
        animation.animateExit(tooltipView, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                // The parent check makes removal a no-op if the view is already detached.
                if (tooltipView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) tooltipView.getParent()).removeView(tooltipView);
                }
                if (listenerHide != null) {
                    listenerHide.onHide(tooltipView);
                }
            }
        });
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 6 dp at density 2.75 is 16.5, plus 0.5, truncated to 17 px.
        return (int) (value * anchor.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static Activity findActivity(Context context) {
        // Follows getBaseContext through wrappers such as ContextThemeWrapper until an Activity
        // appears. Any context that is not a wrapper ends the search with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
