/*
 * Shows either a single text message or, when that text is blank, a vertical list of strings
 * through YixiMessageListAdapter. Every input arrives through the constructor. onCreate labels the
 * button and makes it dismiss, and initData then shows one of the two content views and hides the
 * other. No callback is offered; the button only closes the dialog.
 */
package com.selderia.module_home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.YixiMessageListAdapter;

import java.util.List;

public class YixiMessageCommonDialog extends Dialog {

    private Context context;
    private List<String> arrayList;
    private String content;

    private String title;
    private String btnText;

    /**
     * A non-blank content takes precedence, and arrayList is then ignored. The list is shown only
     * when content is blank.
     */
    public YixiMessageCommonDialog(Context context, int themeResId, List<String> arrayList, String content, String title, String btnText) {
        super(context, themeResId);
        this.context = context;
        this.arrayList = arrayList;
        this.content = content;
        this.title = title;
        this.btnText = btnText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView mBtnOk = findViewById(R.id.tvBtnOk);
        // Unlike the labels in the other dialogs here, this text is set even when btnText is null
        // or blank, which replaces the layout's text.
        mBtnOk.setText(btnText);
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initData();
    }


    private void initData() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        // The title is also set unconditionally whenever the view exists, so a null title clears
        // the layout's text.
        if (tvTitle != null) tvTitle.setText(title);
        // Example: content "Done" shows tvMessage and hides the list, while content "  " hides
        // tvMessage and binds arrayList into rvContent.
        if (!StringUtils.isSpace(content)) {
            TextView mContent = findViewById(R.id.tvMessage);
            mContent.setText(content);
            mContent.setVisibility(View.VISIBLE);

            RecyclerView mRecyclerView = findViewById(R.id.rvContent);
            // Each branch sets both visibilities explicitly, so the result does not depend on the
            // visibility defaults in the layout.
            mRecyclerView.setVisibility(View.GONE);
        } else {
            TextView mContent = findViewById(R.id.tvMessage);
            mContent.setVisibility(View.GONE);

            RecyclerView mRecyclerView = findViewById(R.id.rvContent);
            mRecyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);

            // The adapter and layout manager are created only in this branch, so nothing is bound
            // to the list when a plain message is shown.
            YixiMessageListAdapter messageAdapter = new YixiMessageListAdapter(arrayList);
            mRecyclerView.setAdapter(messageAdapter);
        }
    }

}
