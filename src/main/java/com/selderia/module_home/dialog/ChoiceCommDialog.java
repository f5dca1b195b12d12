/*
 * Opens a vertical list of labelled options and reports the tapped option's own nIndex, not its
 * list position, to the listener given in the constructor. Items come from setArrayList, which
 * must be called before the first show because onCreate builds the list once. A tap on an item or
 * on the bottom area closes the dialog.
 */
package com.selderia.module_home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selderia.module_home.R;
import com.selderia.module_home.adapters.ChoiceCommAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChoiceCommDialog extends Dialog {
    private Context context;
    /**
     * Starts empty. An empty list, or null passed to setArrayList, makes initData return before
     * any adapter is set, so only the bottom area can close the dialog.
     */
    List<ChoiceCommItem> arrayList = new ArrayList<>();
    private OnChoiceListener mListener;

    RecyclerView rvContent;

    public ChoiceCommDialog(Context context, int themeResId, OnChoiceListener mListener) {
        super(context, themeResId);
        this.context = context;
        this.mListener = mListener;
    }

    public void setArrayList(List<ChoiceCommItem> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rvContent = (RecyclerView) findViewById(R.id.rvContent);
        ConstraintLayout ll_bottom = (ConstraintLayout) findViewById(R.id.ll_bottom);
        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initData();
    }

    private void initData() {
        if (arrayList == null || arrayList.size() == 0) {
            return;
        }
        if (rvContent == null) {
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(layoutManager);
        ChoiceCommAdapter adapter = new ChoiceCommAdapter(arrayList, new ChoiceCommAdapter.OnChoiceItemListener() {
            @Override
            public void clickItem(ChoiceCommItem item) {
                if (mListener != null) {
                    // The value sent is the item's nIndex. Items built as ("A", 7) and ("B", 2)
                    // report 7 and 2 wherever they sit in the list.
                    mListener.choiceItem(item.nIndex);
                }
                dismiss();
            }
        });
        rvContent.setAdapter(adapter);
    }

    public interface OnChoiceListener {
        void choiceItem(int newAddCount);
    }

    /**
     * Pairs a label with the value reported when it is picked. Both fields are package-visible,
     * which lets the enclosing dialog read nIndex directly.
     */
    public static class ChoiceCommItem {
        String title;
        int nIndex;

        public ChoiceCommItem(String title, int nIndex) {
            this.title = title;
            this.nIndex = nIndex;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getnIndex() {
            return nIndex;
        }

        public void setnIndex(int nIndex) {
            this.nIndex = nIndex;
        }
    }
}
