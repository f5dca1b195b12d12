/*
 * A four-tab bottom navigation bar that keeps one selected index from 0 to 3, reports each
 * selection to an optional listener and re-colours the tab icons and labels to match.
 * initXMLVriables binds the views that initViews and every other method then use. Taps, selectTab
 * and a delayed startup sync all set mCurrentIndex, call the listener and then run
 * refreshItemIcon. refreshItemIcon fans out to one tint method per tab. The startup tab comes from
 * the shared C.currentNavIndex, and the fourth tab can show the shared C.iconMe in place of its
 * tinted icon.
 */
package com.gartario.yixi.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.gartario.yixi.R;
import com.jalromex.module_base.base_api.util.SystemUtil;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.constant.C;

/**
 * A simple {@link Fragment} subclass.
 */
public class YixiBottomFragment extends BaseFg {
    private static String TAG = "yixiAndroid:YixiBottomFragment:";

    /**
     * Captured in initViews and re-read in setTintColorMe. Every public entry point checks it with
     * SystemUtil.isContextExisted before touching views or resources.
     */
    private Context mContext;
    /**
     * Tab 0 is the home frame, 1 the square frame, 2 the search frame and 3 the me frame. It stays
     * 0 until the delayed sync in initViews or a selection replaces it.
     */
    private int mCurrentIndex = 0;

    /**
     * While this is null, selections still re-tint the bar, but nothing outside the fragment hears
     * of them.
     */
    private OnEventListener mOnEventListener = null;

    public void setOnEventListener(OnEventListener mOnEventListener) {
        this.mOnEventListener = mOnEventListener;
    }

    /**
     * Called with the new index before the bar is re-tinted. Tap handlers call it on every tap,
     * even when the tapped tab is already selected.
     */
    public interface OnEventListener {
        void choiceItem(int index);
    }

    /**
     * Each view field stays null until initXMLVriables runs, so no method here may be called
     * before it.
     */
    LinearLayoutCompat llFrameMainHome;
    ImageView ivMainHome;
    TextView tvMainHome;

    LinearLayoutCompat llFrameMainSquare;
    ImageView ivMainSquare;
    TextView tvMainSquare;
    /**
     * Each red dot is toggled only by its showRedDot method.
     */
    View viewRedDotSquare;

    LinearLayoutCompat llFrameMainSearch;
    ImageView ivMainSearch;
    TextView tvMainSearch;

    LinearLayoutCompat llFrameMainMe;
    ImageView ivMainMe;
    TextView tvMainMe;
    View viewRedDotMe;

    LinearLayout llFrameAll;

    @Override
    protected int getLayoutId() {
        // The layout must hold every id looked up in initXMLVriables, or the matching field stays
        // null.
        return R.layout.layout_bottom_fragment;
    }

    @Override
    protected void initXMLVriables() {
        super.initXMLVriables();
        llFrameAll = view.findViewById(R.id.llFrameAll);
        llFrameMainHome = view.findViewById(R.id.llFrameMainHome);
        ivMainHome = view.findViewById(R.id.ivMainHome);
        tvMainHome = view.findViewById(R.id.tvMainHome);

        llFrameMainSearch = view.findViewById(R.id.llFrameMainSearch);
        ivMainSearch = view.findViewById(R.id.ivMainSearch);
        tvMainSearch = view.findViewById(R.id.tvMainSearch);

        llFrameMainSquare = view.findViewById(R.id.llFrameMainSquare);
        ivMainSquare = view.findViewById(R.id.ivMainSquare);
        tvMainSquare = view.findViewById(R.id.tvMainSquare);
        viewRedDotSquare = view.findViewById(R.id.viewRedDotSquare);

        llFrameMainMe = view.findViewById(R.id.llFrameMainMe);
        ivMainMe = view.findViewById(R.id.ivMainMe);
        tvMainMe = view.findViewById(R.id.tvMainMe);
        viewRedDotMe = view.findViewById(R.id.viewRedDotMe);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Stored once here, and the tint methods rely on it, so initViews must run before
        // refreshItemIcon, selectTab or setIconMe do any work.
        mContext = getContext();

        // swallow clicks on the bar background
        llFrameAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Until the delayed sync below runs, no tint has been applied, and the icons show whatever
        // the layout gives them.
        initUI();

        // After 500 ms the bar adopts the shared C.currentNavIndex and announces it. For example,
        // a value of 2 sends choiceItem(2) and colours the search tab. The value is not
        // range-checked here, so a value outside 0..3 reaches the listener as is and leaves all
        // four tabs in the unselected colour.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                mCurrentIndex = C.currentNavIndex;
                if (null != mOnEventListener) {
                    mOnEventListener.choiceItem(mCurrentIndex);
                }
                refreshItemIcon(mCurrentIndex);
            }
        }, 500);
    }

    /**
     * Each tab frame gets a handler that fixes its own index, notifies the listener and re-tints.
     * There is no same-index check here.
     */
    private void initUI() {
        llFrameMainHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCurrentIndex = 0;
                if (null != mOnEventListener) {
                    mOnEventListener.choiceItem(mCurrentIndex);
                }
                refreshItemIcon(mCurrentIndex);
            }
        });

        llFrameMainSquare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCurrentIndex = 1;

                if (null != mOnEventListener) {
                    mOnEventListener.choiceItem(mCurrentIndex);
                }
                refreshItemIcon(mCurrentIndex);
            }
        });

        llFrameMainSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCurrentIndex = 2;

                if (null != mOnEventListener) {
                    mOnEventListener.choiceItem(mCurrentIndex);
                }
                refreshItemIcon(mCurrentIndex);
            }
        });

        llFrameMainMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCurrentIndex = 3;
                if (null != mOnEventListener) {
                    mOnEventListener.choiceItem(mCurrentIndex);
                }
                refreshItemIcon(mCurrentIndex);
            }
        });
    }

    /**
     * call back to activity,too
     */
    public void selectTab(int index) {
        // Indexes outside 0..3 are ignored, with no listener call and no tint change.
        if (index < 0 || index > 3)
            return;
        // Re-selecting the current tab does nothing. If mCurrentIndex is 1, selectTab(1) returns
        // at once, while selectTab(3) notifies the listener and tints the me tab.
        if (mCurrentIndex == index)
            return;
        mCurrentIndex = index;
        if (null != mOnEventListener) {
            mOnEventListener.choiceItem(mCurrentIndex);
        }
        refreshItemIcon(mCurrentIndex);
    }

    /**
     * Sets the index directly, with no range check and no listener call. For 0..3, exactly one
     * tint method receives true.
     */
    public void refreshItemIcon(int itemIndex) {
        // When the context is gone, the stored index is left unchanged as well.
        if (!SystemUtil.isContextExisted(mContext)) {
            Log.e("yixiAndroid:", "context无效（YixiBottomFragment.java-refreshItemIcon");
            return;
        }

        mCurrentIndex = itemIndex;
        setTintColorHome(mCurrentIndex == 0);
        setTintColorSquare(mCurrentIndex == 1);
        setTintColorSearch(mCurrentIndex == 2);
        setTintColorMe(mCurrentIndex == 3);
    }

    /**
     * Loads a fresh drawable on each call, so tinting it does not affect other users of the
     * resource. The cast assumes a BitmapDrawable. Any exception from loading, casting or tinting
     * is caught and logged, and the tab keeps its previous look.
     */
    private void setTintColorHome(boolean isTint) {
        if (!SystemUtil.isContextExisted(mContext)) {
            Log.e("yixiAndroid:", "context无效（YixiBottomFragment.java-refreshItemIcon");
            return;
        }

        try {
            final Drawable drawable = DrawableCompat.wrap(getResources().getDrawable(com.gartario.library_xui.R.mipmap.icon_main_home)); // 针对低版本做了适配的GET方法

            if (null == drawable) {
                return;
            }

            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) {
                // 这里需要判断是否被回收了
                if (!bitmap.isRecycled()) {
                    // The selected state uses colorAccent and the unselected state uses
                    // text_color77. The icon and label always get the same colour.
                    if (isTint) {
                        DrawableCompat.setTint(drawable, getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                        ivMainHome.setImageDrawable(drawable);
                        tvMainHome.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                    } else {
                        DrawableCompat.setTint(drawable, getResources().getColor(com.jalromex.module_base.R.color.text_color77));
                        ivMainHome.setImageDrawable(drawable);
                        tvMainHome.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.text_color77));
                    }
                }
            }
        } catch (Exception e) {
            Log.e("yixiAndroid:", e.toString());
        }
    }

    /**
     * Same flow as the home tab, applied to the square icon and label.
     */
    private void setTintColorSquare(boolean isTint) {
        if (!SystemUtil.isContextExisted(mContext)) {
            Log.e("yixiAndroid:", "context无效（YixiBottomFragment.java-refreshItemIcon");
            return;
        }

        try {
            final Drawable drawable = DrawableCompat.wrap(getResources().getDrawable(com.gartario.library_xui.R.mipmap.icon_main_square)); // 针对低版本做了适配的GET方法

            if (null == drawable) {
                return;
            }

            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) {
                // 这里需要判断是否被回收了
                if (!bitmap.isRecycled()) {
                    if (isTint) {
                        DrawableCompat.setTint(drawable, getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                        ivMainSquare.setImageDrawable(drawable);
                        tvMainSquare.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                    } else {
                        DrawableCompat.setTint(drawable, getResources().getColor(com.jalromex.module_base.R.color.text_color77));
                        ivMainSquare.setImageDrawable(drawable);
                        tvMainSquare.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.text_color77));
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "setTintColorSquare Exception");
        }
    }

    /**
     * Same flow as the home tab, applied to the search icon and label.
     */
    private void setTintColorSearch(boolean isTint) {
        if (!SystemUtil.isContextExisted(mContext)) {
            Log.e("yixiAndroid:", "context无效（YixiBottomFragment.java-refreshItemIcon");
            return;
        }

        try {
            final Drawable drawable = DrawableCompat.wrap(getResources().getDrawable(com.gartario.library_xui.R.mipmap.icon_main_search)); // 针对低版本做了适配的GET方法

            if (null == drawable) {
                return;
            }

            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) {
                // 这里需要判断是否被回收了
                if (!bitmap.isRecycled()) {
                    if (isTint) {
                        DrawableCompat.setTint(drawable, getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                        ivMainSearch.setImageDrawable(drawable);
                        tvMainSearch.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                    } else {
                        DrawableCompat.setTint(drawable, getResources().getColor(com.jalromex.module_base.R.color.text_color77));
                        ivMainSearch.setImageDrawable(drawable);
                        tvMainSearch.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.text_color77));
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "setTintColorSearch Exception");
        }
    }

    /**
     * Unlike the other three tint methods, this one refreshes mContext from getContext and loads
     * the drawable and colours through it.
     */
    private void setTintColorMe(boolean isTint) {
        mContext = getContext();
        if (!SystemUtil.isContextExisted(mContext)) {
            Log.e("yixiAndroid:", "context无效（YixiBottomFragment.java-refreshItemIcon");
            return;
        }

        try {
            final Drawable drawable = DrawableCompat.wrap(mContext.getDrawable(com.gartario.library_xui.R.mipmap.icon_main_me)); // 针对低版本做了适配的GET方法

            if (null == drawable) {
                return;
            }

            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) {
                // 这里需要判断是否被回收了
                if (!bitmap.isRecycled()) {
                    if (isTint) {
                        DrawableCompat.setTint(drawable, mContext.getColor(com.jalromex.module_base.R.color.colorAccent));
                        // When logged in and C.iconMe is set, that shared drawable is shown
                        // untinted in place of the tinted icon. The label still follows the
                        // selected or unselected colour.
                        if (!C.isLogin()) {
                            ivMainMe.setImageDrawable(drawable);
                        } else {
                            if (C.iconMe != null) {
                                ivMainMe.setImageDrawable(C.iconMe);
                            } else {
                                ivMainMe.setImageDrawable(drawable);
                            }
                        }

                        tvMainMe.setTextColor(mContext.getColor(com.jalromex.module_base.R.color.colorAccent));
                    } else {
                        DrawableCompat.setTint(drawable, mContext.getColor(com.jalromex.module_base.R.color.text_color77));
                        if (!C.isLogin()) {
                            ivMainMe.setImageDrawable(drawable);
                        } else {
                            if (C.iconMe != null) {
                                ivMainMe.setImageDrawable(C.iconMe);
                            } else {
                                ivMainMe.setImageDrawable(drawable);
                            }
                        }

                        tvMainMe.setTextColor(mContext.getColor(com.jalromex.module_base.R.color.text_color77));
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "setTintColorMe Exception");
        }
    }

    /**
     * A non-null drawable is shown as given, but it is not stored. The next refreshItemIcon runs
     * setTintColorMe, which replaces it with C.iconMe or the tinted icon. A null drawable restores
     * that tab's normal look for the current selection.
     */
    public void setIconMe(Drawable drawableMe) {
        if (!SystemUtil.isContextExisted(mContext)) {
            Log.e("yixiAndroid:", "context无效（YixiBottomFragment.java-refreshItemIcon");
            return;
        }

        if (null != drawableMe) {
            ivMainMe.setImageDrawable(drawableMe);
        } else {
            setTintColorMe(mCurrentIndex == 3);
        }
    }

    /**
     * INVISIBLE keeps the dot's space in the layout, so toggling it does not shift the tab's icon
     * or label.
     */
    public void showRedDotSquare(boolean isShow) {
        viewRedDotSquare.setVisibility(isShow?View.VISIBLE:View.INVISIBLE);
    }

    public void showRedDotMe(boolean isShow) {
        viewRedDotMe.setVisibility(isShow?View.VISIBLE:View.INVISIBLE);
    }
}
