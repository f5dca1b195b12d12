/*
 * Presents speakers grouped by family name in a vertical list beside an index column, and hands
 * the chosen title to an OnEventListener. The FamilyNameItemsBean passed to the constructor
 * supplies parallel key and value lists. initAllCategory pairs them into
 * SearchAllCategoryOrXingEntity rows, and initIndex turns the keys into index entries after a
 * fixed "HOT" entry. Tapping a key shows a floating tip and calls scrollToGroup, which finds that
 * group's first row and scrolls to it through MoveToPosition. Picking a row or pressing OK sends
 * focusTitle to the listener and closes the dialog.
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

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.CategoryIndexAdapter;
import com.selderia.module_home.adapters.SearchAllSpeakerAdapter;
import com.selderia.module_home.bean.SearchAllCategoryOrXingEntity;
import com.jalromex.module_base.base_api.res_data.ApiSpeakerCatesEntity;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class ChoiceSearchSpeakerDialog extends Dialog {

    private final static String TAG = "yixiAndroid:ChoiceSearchSpeakerDialog";


    RecyclerView rvAllSpeaker;
    SearchAllSpeakerAdapter adapterAllXing;
    private String focusTitle = "";
    List<SearchAllCategoryOrXingEntity> arrayListAllXing = new ArrayList<>();
    /**
     * Row index found by the latest scrollToGroup call. It is a field because the delayed second
     * scroll reads it when it runs, not when it was queued, so a newer index tap within 500 ms
     * also redirects the earlier pending scroll.
     */
    int position = -1;

    ApiSpeakerCatesEntity.FamilyNameItemsBean family_name_items;

    RecyclerView rvIndex;
    TextView tvIndexTip;


    private OnEventListener mOnEventListener = null;

    public ChoiceSearchSpeakerDialog(Context context, int themeResId, String focusTitle, ApiSpeakerCatesEntity.FamilyNameItemsBean family_name_items) {
        super(context, themeResId);
        this.mContext = context;
        this.focusTitle = focusTitle;
        this.family_name_items = family_name_items;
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
                dismiss();
            }
        });

        TextView tvOK = findViewById(R.id.tvOK);
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row pick already reports and closes through its own callback, so this path
                // sends whatever focusTitle holds, which at first is the constructor's title.
                if (null != mOnEventListener) {
                    mOnEventListener.refreshUI(focusTitle);
                }
                dismiss();
            }
        });


        initAllCategory();
        initIndex();

    }


    public void initAllCategory() {

        rvAllSpeaker = findViewById(R.id.rvAllSpeaker);


        if (null == family_name_items) return;
        // Keys and values are paired by index. Unequal sizes, for example 3 keys with 2 values,
        // leave the list empty with no layout manager or adapter. scrollToGroup then stops at its
        // empty-list check.
        if (family_name_items.getKeys().size() != family_name_items.getValues().size()) return;

        for (int i = 0; i < family_name_items.getKeys().size(); i++) {
            arrayListAllXing.add(new SearchAllCategoryOrXingEntity(family_name_items.getKeys().get(i), family_name_items.getValues().get(i)));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAllSpeaker.setLayoutManager(layoutManager);

        adapterAllXing = new SearchAllSpeakerAdapter(mContext, arrayListAllXing, new SearchAllSpeakerAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(String focusTitle) {
                ChoiceSearchSpeakerDialog.this.focusTitle = focusTitle;

                if (null != mOnEventListener) {
                    mOnEventListener.refreshUI(ChoiceSearchSpeakerDialog.this.focusTitle);
                }
                dismiss();

            }
        });
        rvAllSpeaker.setAdapter(adapterAllXing);


    }


    /**
     * Scans for the first row whose getGroup() equals the tapped key. If rows 0 to 2 have groups
     * A, B and C, tapping C gives position 2. A key that matches no row leaves position at -1, and
     * nothing scrolls.
     */
    private void scrollToGroup(String group) {
        if (StringUtils.isSpace(group)) {
            return;
        }
        if (null == rvAllSpeaker) {
            return;
        }
        if (null == arrayListAllXing || arrayListAllXing.size() == 0) {
            return;
        }


        position = -1;
        for (int i = 0; i < arrayListAllXing.size(); i++) {
            if (group.equals(arrayListAllXing.get(i).getGroup())) {
                position = i;
                break;
            }
        }

        if (position >= 0) {
            MoveToPosition((LinearLayoutManager) rvAllSpeaker.getLayoutManager(), rvAllSpeaker, position);
            // scroll again once the list has laid out after the first jump
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    MoveToPosition((LinearLayoutManager) rvAllSpeaker.getLayoutManager(), rvAllSpeaker, position);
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
        // The branch depends on where n sits relative to the visible window. If n is inside the
        // window, scrollBy by that child's top moves it exactly to the top. getChildAt takes an
        // index relative to the first visible row. If n is below the window, scrollToPosition only
        // brings it into view, which is why scrollToGroup calls this twice. Example: with window
        // 0..7 and n = 20, the first call makes 20 visible, and the second call finds it inside
        // the new window and scrolls it to the top.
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
        // Places the tip beside the tapped index entry: the offset from CategoryIndexAdapter, plus
        // 60 dp, minus 24 px. If dp2px(60) returns 180, an offset of 100 gives 100 + 180 - 24 =
        // 256 px.
        params.topMargin = offset + SizeUtils.dp2px(60) - 24;
        params.gravity = Gravity.RIGHT|Gravity.TOP;
        tvIndexTip.setLayoutParams(params);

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

        // There is no key/value size check here, so index entries appear even when initAllCategory
        // rejected the data. Taps then end at scrollToGroup's empty-list check.
        if (null == family_name_items) {
            return;
        }


        ArrayList<String> data = new ArrayList<>();
        data.add("HOT");
        for (int i = 0; i < family_name_items.getKeys().size(); i++) {
            data.add(family_name_items.getKeys().get(i));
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
