/*
 * A clickable menu row that inflates its own layout into itself, then sets a title, an optional
 * icon and an optional right-side tip from XML attributes while it is being constructed. The child
 * views are found once in the constructor and kept in fields, and showTitle and setSelectedIcon
 * use those fields.
 */
package com.gartario.yixi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartario.yixi.R;
import com.gartario.yixi.utils.Tools;

public class CustomMineMenuItem extends RelativeLayout {

    private TextView titleView;
    private ImageView tipRightView;
    private ImageView iconView;

    public CustomMineMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        View v = initUI(context);
        // The typed array is recycled at the end of the constructor, after every attribute has
        // been read from it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomMineBottomMenuItem);

        String title = typedArray.getString(6);
        String rightIconUrl = typedArray.getString(5);
        String tipRight = typedArray.getString(3);
        Drawable icon = typedArray.getDrawable(0);
        int titleColor = typedArray.getResourceId(4, R.color.cr_000000);
        boolean showArrow = typedArray.getBoolean(2, true);

        titleView = v.findViewById(R.id.title);
        tipRightView = v.findViewById(R.id.tip_right);
        iconView = v.findViewById(R.id.icon);

        titleView.setText(title);

        //judge whether tip needs show
        if (!Tools.isNullOrEmpty(tipRight)) {
            tipRightView.setVisibility(VISIBLE);
        }

        // With no icon attribute, the icon view keeps its layout visibility.
        if (icon != null) {
            iconView.setImageDrawable(icon);
            iconView.setVisibility(VISIBLE);
        }

        typedArray.recycle();
    }

    private View initUI(Context context) {
        // Inflating with attachToRoot true adds the layout's views to this RelativeLayout and
        // returns this same view.
        this.setClickable(true);
        int layoutRes = R.layout.view_mine_menu_layout;
        return LayoutInflater.from(context).inflate(layoutRes, this, true);
    }

    public void showTipRight(String text) {
    }


    /**
     * Takes a string resource id, not text.
     */
    public void showTitle(int strid) {
        titleView.setText(strid);
    }

    /**
     * The selected state lets a state-list drawable on the icon switch its image.
     */
    public void setSelectedIcon(boolean selected) {
        iconView.setSelected(selected);
    }

}
