/*
 * Shows the message rules held by YixiShareUtils as a vertical list, with a close label that ends
 * the screen. initViews sets the status bar style, wires the close label and then calls initData.
 * initData reads the rules and fills the RecyclerView, or closes the screen at once when there are
 * none.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.YixiMessageRulesAdapter;
import com.selderia.module_home.utils.YixiShareUtils;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_util.DarkModeUtils;

import java.util.List;

public class YixiMessageRuleAc extends BaseAc {
    private static String TAG = "yixiAndroid:" + YixiMessageRuleAc.class.getSimpleName();

    private Context mContext;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_message_rule;
    }

    @Override
    public void initViews() {
        super.initViews();
        mContext = this;

        // 设置状态栏颜色
        boolean isDarkMode = DarkModeUtils.isDarkMode(this);
        // The status bar style follows the current dark-mode setting, so it is chosen fresh each
        // time the views are set up.
        if (isDarkMode) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }

        TextView tvClose = findViewById(R.id.tvClose);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 不使用动画
        overridePendingTransition(0, 0);
    }

    private void initData() {

        List<String> arrayListMessageRule = YixiShareUtils.getInstance().getArrayListMessageRule();
        // A null or empty list finishes the activity and returns before the RecyclerView is set
        // up, so an empty list is never shown.
        if (arrayListMessageRule == null || arrayListMessageRule.size() == 0) {
            finish();
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        RecyclerView rvContent = findViewById(R.id.rvContent);
        rvContent.setLayoutManager(layoutManager);
        // The adapter is given the same list instance the share utility returned.
        YixiMessageRulesAdapter adapter = new YixiMessageRulesAdapter(arrayListMessageRule);
        rvContent.setAdapter(adapter);
    }
}
