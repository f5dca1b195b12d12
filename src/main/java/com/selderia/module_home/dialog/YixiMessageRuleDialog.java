/*
 * Lists rule strings in a vertical RecyclerView through YixiMessageRulesAdapter and closes from
 * its close button. The list comes from the constructor and is bound once, when onCreate runs.
 */
package com.selderia.module_home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selderia.module_home.R;
import com.selderia.module_home.adapters.YixiMessageRulesAdapter;

import java.util.List;

public class YixiMessageRuleDialog extends Dialog {

    private Context context;
    private List<String> arrayList;

    public YixiMessageRuleDialog(Context context, int themeResId, List<String> arrayList) {
        super(context, themeResId);
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The close view only dismisses and offers no callback. A caller that needs to react must
        // use Dialog's own dismiss listener.
        TextView mBtnOk = findViewById(R.id.tvClose);
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initData();
    }


    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // VERTICAL is already LinearLayoutManager's default orientation, so this call only makes
        // it explicit.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        RecyclerView mRecyclerView = findViewById(R.id.rvContent);
        mRecyclerView.setLayoutManager(layoutManager);

        // A new adapter wraps the list passed to the constructor. An empty list gives an empty
        // RecyclerView under the close button.
        YixiMessageRulesAdapter messageRulesAdapter = new YixiMessageRulesAdapter(arrayList);
        mRecyclerView.setAdapter(messageRulesAdapter);

    }

}
