/*
 * Test screen with a fixed 50-row list whose scrolling slides the bottom navigation bar out of
 * view and back. The scroll listener adds each vertical delta to the bar's translationY and clamps
 * it between 0 and the bar's height. This makes the bar follow the finger gradually rather than
 * snap.
 */
package com.selderia.module_home.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selderia.module_home.R;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.widget.CustomToolbar;

/**
 * 底部导航随列表滚动隐藏/显示的行为测试页：向上滑动时底栏移出屏幕，向下滑动时回来
 */
public class FbBehaviorActivity extends BaseAc {
    private static final String TAG = "yixiAndroid:FbBehaviorActivity";

    CustomToolbar toolbar;
    ImageView ivBack;
    RecyclerView rvContent;
    LinearLayout llBottomNav;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(R.id.viewBack);
        rvContent = findViewById(R.id.rvContent);
        llBottomNav = findViewById(R.id.llBottomNav);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_bottomnav_behavior;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tapping the back icon finishes the activity.
        toolbar.initEvents(ivBack, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle("Behavior");

        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Rows are plain TextViews built in code, and the padding values are in pixels.
                TextView tv = new TextView(parent.getContext());
                tv.setPadding(48, 36, 48, 36);
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
                // view.
                return new RecyclerView.ViewHolder(tv) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("Item " + (position + 1));
            }

            @Override
            public int getItemCount() {
                // The count is fixed, so the rows read "Item 1" to "Item 50".
                return 50;
            }
        });
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The height is 0 before layout, so scrolls that early clamp the bar to 0.
                float max = llBottomNav.getHeight();
                // Positive dy pushes the bar down and negative dy brings it back. For example,
                // with height 150 and translation 120, dy 50 gives 150 (shifted by its full
                // height), then dy -40 gives 110.
                float y = Math.max(0, Math.min(max, llBottomNav.getTranslationY() + dy));
                llBottomNav.setTranslationY(y);
            }
        });
    }
}
