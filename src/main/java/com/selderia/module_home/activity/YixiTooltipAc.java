/*
 * Shows one tooltip in a translucent activity and closes the activity when the tooltip goes away.
 * onCreate reads the tip text, an anchor rectangle and a position index from the launching intent,
 * and makes a tap on the root layout finish the activity. It then calls showPopupTip, which
 * attaches the tooltip to viewButton and passes the rectangle to show. The tooltip hides on tap or
 * after three seconds, and its hide callback finishes the activity, so the window lasts only as
 * long as the tip.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartario.library_xui.core.YixiViewTooltip;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_ac.BaseAc;

//引导提示浮层窗口
public class YixiTooltipAc extends BaseAc {

    /**
     * Anchor view for the tooltip; it is looked up in initXMLVriables and stays null until that
     * runs.
     */
    View viewButton;
    Context mContext;

    String mTipText = "";
    YixiViewTooltip.Position position = YixiViewTooltip.Position.TOP;
    /**
     * Rectangle handed to show(); each value defaults to 0 when the intent lacks that extra.
     */
    int pos_x = 0, pos_y = 0, width = 0, height = 0;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();

        viewButton = findViewById(R.id.viewButton);
    }

    private OnEventListener mOnEventListener = null;

    //点击监听接口
    public void setOnEventListener(OnEventListener listener) {
        mOnEventListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tooltip;
    }


    @Override
    protected int getMTheme() {
        return com.gartario.module_vplayer.R.style.YixiTranslucent;
    }


    @Override
    protected void onPause() {
        super.onPause();

        // Passing 0, 0 turns off the window transition, so closing the tooltip does not animate
        // the screen behind it.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setImmerse(true);
        StatusBarUtils.initStatusBarStyle(this, true);

        mTipText = getIntent().getStringExtra("content");
        pos_x = getIntent().getIntExtra("pos_x", 0);
        pos_y = getIntent().getIntExtra("pos_y", 0);
        width = getIntent().getIntExtra("width", 0);
        height = getIntent().getIntExtra("height", 0);

        int nP = getIntent().getIntExtra("position", 0);
        // The extra is an index into Position.values(), so the sender must use the enum's
        // declaration order. A missing extra gives 0, the first constant, and an index outside the
        // array throws ArrayIndexOutOfBoundsException.
        position = YixiViewTooltip.Position.values()[nP];

        ConstraintLayout clFrameActivity = findViewById(R.id.clFrameActivity);
        clFrameActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the backdrop closes the window at once, without waiting for the
                // tooltip's own hide.
                finish();
            }
        });

        showPopupTip();
    }

    private void showPopupTip() {
        YixiViewTooltip.on(viewButton).
                color(getResources().getColor(com.jalromex.module_base.R.color.text_colorTip)).textColor(Color.WHITE). //ARGB

                position(position).
                text(mTipText).clickToHide(true).autoHide(true, 3000).
                animation(new YixiViewTooltip.FadeTooltipAnimation(500)).
                onDisplay(new YixiViewTooltip.ListenerDisplay() {
                    @Override
                    public void onDisplay(View view) {

                    }
                }).
                onHide(new YixiViewTooltip.ListenerHide() {
                    @Override
                    public void onHide(View v) {

                        // Hide runs both on a tap and after the 3000 ms auto-hide, so the activity
                        // closes together with its tooltip.
                        finish();
                    }
                }).show(pos_x, pos_y, width, height);
    }

    public interface OnEventListener {
        void clickButton();
    }
}
