/*
 * Presents a category picker made of a four-column grid, a grouped vertical list and an index
 * column, and reports the chosen title to an OnEventListener. secondItemsBeanList fills the grid.
 * allItemsBean's parallel keys and values become SearchAllCategoryOrXingEntity rows in the list. A
 * pick in either list overwrites focusTitle, pushes it to the adapters through setFocusTitle,
 * notifies the listener and closes the dialog. The index shows "HOT" and then the keys; tapping a
 * key shows a floating tip and scrolls the list to that group's first row through scrollToGroup
 * and MoveToPosition.
 */
package com.selderia.module_home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.CategoryIndexAdapter;
import com.selderia.module_home.adapters.SearchAllCategoryAdapter;
import com.selderia.module_home.adapters.SearchTopCategoryAdapter;
import com.selderia.module_home.bean.SearchAllCategoryOrXingEntity;
import com.jalromex.module_base.base_api.res_data.ApiVideoCatesEntity;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class ChoiceSearchSubCategoryDialog extends Dialog {

    private final static String TAG = "yixiAndroid:ChoiceSearchSubCategoryDialog";


    RecyclerView rvTopCategory;
    RecyclerView rvAllCategory;

    SearchTopCategoryAdapter adapterTopCategory;
    SearchAllCategoryAdapter adapterAllCategory;

    /**
     * Starts as the caller's title and is replaced by a pick in either list. OK reports whatever
     * it holds at that moment.
     */
    private String focusTitle = "";
    List<String> arrayListTopCategory = new ArrayList<>();
    List<SearchAllCategoryOrXingEntity> arrayListAllCategory = new ArrayList<>();

    /**
     * Row found by the latest scrollToGroup. The delayed second scroll reads this field when it
     * fires, so a newer index tap within 500 ms redirects that pending scroll too.
     */
    int position = -1;

    RecyclerView rvIndex;
    TextView tvIndexTip;


    List<String> secondItemsBeanList;
    ApiVideoCatesEntity.AllItemsBean allItemsBean;

    private OnEventListener mOnEventListener = null;

    public ChoiceSearchSubCategoryDialog(Context context, int themeResId, String focusTitle, List<String> secondItemsBeanList, ApiVideoCatesEntity.AllItemsBean allItemsBean) {
        super(context, themeResId);
        this.mContext = context;
        this.focusTitle = focusTitle;
        this.secondItemsBeanList = secondItemsBeanList;
        this.allItemsBean = allItemsBean;

    }

    public void setOnEventListener(OnEventListener listener) {
        this.mOnEventListener = listener;
    }

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getContext();


        TextView tvCancel = findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a fixed analytics event through MobclickAgent. Cancel never calls the
                // listener, so the caller's title stays as it was.
                MobclickAgent.onEvent(getContext(), "v_5_0_4_event_explore_tab_talk_label_select_cancel_click");
                dismiss();
            }
        });

        TextView tvOK = findViewById(R.id.tvOK);
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnEventListener) {
                    mOnEventListener.refreshUI(focusTitle);
                }
                dismiss();
            }
        });


        // Order matters here. The grid's callback updates adapterAllCategory only if
        // initAllCategory created it. Index taps scroll through arrayListAllCategory, which
        // initAllCategory fills.
        initTopCategory();

        initAllCategory();


        initIndex();

    }



    public void initTopCategory() {
        rvTopCategory = findViewById(R.id.rvTopCategory);


        // The list is cleared before the emptiness check, so a repeated call never keeps stale
        // entries, even when the new source is null or empty.
        arrayListTopCategory.clear();
        if (null == secondItemsBeanList || secondItemsBeanList.size() == 0) {
            return;
        }

        for (String secondItemsBean : secondItemsBeanList) {
            arrayListTopCategory.add(secondItemsBean);
        }



        // Four columns. The grid adapter receives the opening focusTitle, while the list adapter
        // only gets a title through setFocusTitle after a pick.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        rvTopCategory.setLayoutManager(manager);
        adapterTopCategory = new SearchTopCategoryAdapter(mContext, focusTitle, arrayListTopCategory, new SearchTopCategoryAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(String focusTitle) {
                ChoiceSearchSubCategoryDialog.this.focusTitle = focusTitle;

                // This null check covers the case where allItemsBean was null or mismatched,
                // because initAllCategory then returns before creating adapterAllCategory.
                if (null != adapterAllCategory) {
                    adapterAllCategory.setFocusTitle(focusTitle);
                }


                if (null != mOnEventListener) {
                    mOnEventListener.refreshUI(ChoiceSearchSubCategoryDialog.this.focusTitle);
                }
                dismiss();

            }
        });
        rvTopCategory.setAdapter(adapterTopCategory);
    }


    public void initAllCategory() {

        rvAllCategory = findViewById(R.id.rvAllCategory);

        if (null == allItemsBean) return;
        // Keys and values are paired by index. Unequal sizes, for example 4 keys with 3 values,
        // leave the list empty with no layout manager or adapter.
        if (allItemsBean.getKeys().size() != allItemsBean.getValues().size()) return;

        // This loop appends without clearing, unlike initTopCategory, so the list grows if this
        // public method runs again.
        for (int i = 0; i < allItemsBean.getKeys().size(); i++) {
            arrayListAllCategory.add(new SearchAllCategoryOrXingEntity(allItemsBean.getKeys().get(i), allItemsBean.getValues().get(i)));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAllCategory.setLayoutManager(layoutManager);
        adapterAllCategory = new SearchAllCategoryAdapter(mContext, arrayListAllCategory, new SearchAllCategoryAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(String focusTitle) {
                ChoiceSearchSubCategoryDialog.this.focusTitle = focusTitle;

                // Both adapters get the new title, so the grid and the list agree on which entry
                // is marked.
                if (null != adapterTopCategory) {
                    adapterTopCategory.setFocusTitle(focusTitle);
                }

                if (null != adapterAllCategory) {
                    adapterAllCategory.setFocusTitle(focusTitle);
                }

                if (null != mOnEventListener) {
                    mOnEventListener.refreshUI(ChoiceSearchSubCategoryDialog.this.focusTitle);
                }
                dismiss();

            }
        });

        rvAllCategory.setAdapter(adapterAllCategory);


    }


    private void scrollToGroup(String group) {
        if (StringUtils.isSpace(group)) {
            return;
        }
        if (null == rvAllCategory) {
            return;
        }
        if (null == arrayListAllCategory || arrayListAllCategory.size() == 0) {
            return;
        }

        // Linear scan for the first row whose getGroup() equals the tapped key. If rows 0 to 3
        // have groups A, A, B and C, tapping B gives 2. No match leaves -1, and nothing scrolls.
        position = -1;
        for (int i = 0; i < arrayListAllCategory.size(); i++) {
            if (group.equals(arrayListAllCategory.get(i).getGroup())) {
                position = i;
                break;
            }
        }

        if (position >= 0) {
            // The cast holds because a non-empty list means initAllCategory passed its guards and
            // installed a LinearLayoutManager.
            MoveToPosition((LinearLayoutManager) rvAllCategory.getLayoutManager(), rvAllCategory, position);
            // scroll again once the list has laid out after the first jump
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    MoveToPosition((LinearLayoutManager) rvAllCategory.getLayoutManager(), rvAllCategory, position);
                }
            }, 500);

        }

    }




    /**
     * 滚动RecyclerView到指定位置
     *
     * @param manager      设置RecyclerView对应的manager
     * @param mRecyclerView 当前的RecyclerView
     * @param n            要跳转的位置
     */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        // If n is inside the visible window, scrolling by that child's top aligns it exactly to
        // the top; the child index is counted from the first visible row. If n is past the last
        // visible row, scrollToPosition only brings it into view. Example: with window 0..5 and n
        // = 12, the first call reveals 12, and the delayed second call lands in the middle branch
        // and moves it to the top.
        if (n <= firstItem) {
            mRecyclerView. scrollToPosition(n);
        } else if (n <= lastItem){
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        }else{
            mRecyclerView.scrollToPosition(n);
        }

    }



    private void showIndexTip(String tip, int offset) {
        if (StringUtils.isSpace(tip)) {
            return;
        }

        tvIndexTip.setText(tip);
        tvIndexTip.setVisibility(View.VISIBLE);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvIndexTip.getLayoutParams();
        // Offset from CategoryIndexAdapter, plus 60 dp, minus 24 px. If dp2px(60) is 180, an
        // offset of 40 gives 40 + 180 - 24 = 196 px from the top. The cast requires the tip's
        // parent to be a FrameLayout.
        params.topMargin = offset + SizeUtils.dp2px(60) - 24;
        params.gravity = Gravity.RIGHT|Gravity.TOP;
        tvIndexTip.setLayoutParams(params);

        // Each call queues its own hide. Nothing cancels earlier ones, so the first to fire hides
        // the tip whatever text it shows by then.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                tvIndexTip.setVisibility(View.GONE);
            }
        }, 800);
    }


    private void initIndex() {

        rvIndex = findViewById(R.id.rvIndex);
        tvIndexTip = findViewById(R.id.tvIndexTip);

        // This method has no key/value size check. The index can list keys while the row list
        // stayed empty, and taps then stop at scrollToGroup's empty-list check.
        if (null == allItemsBean) {
            return;
        }

        ArrayList<String> data = new ArrayList<>();
        // "HOT" is always entry 0, so key i sits at index i + 1. The listener below skips "HOT",
        // so it neither shows a tip nor scrolls.
        data.add("HOT");
        for (int i = 0; i < allItemsBean.getKeys().size(); i++) {
            data.add(allItemsBean.getKeys().get(i));
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvIndex.setLayoutManager(linearLayoutManager);


        CategoryIndexAdapter adapter = new CategoryIndexAdapter(data, 0, new CategoryIndexAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(String s, int offset) {
                if (StringUtils.isSpace(s)) {
                    return;
                }

                if (!s.equals("HOT")) {

                    showIndexTip(s, offset);

                    scrollToGroup(s);
                }



            }
        });
        rvIndex.setAdapter(adapter);

    }


    public interface OnEventListener {
        void refreshUI(String focusTitle);

    }



}
