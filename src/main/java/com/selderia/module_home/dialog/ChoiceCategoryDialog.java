/*
 * Opens a grid of fixed category codes and reports the picked one to the listener given in the
 * constructor. The list is built in onCreate, the grid has two columns, or three when C reports a
 * landscape pad, and any choice or a tap on the bottom area closes the dialog.
 */
package com.selderia.module_home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.selderia.module_home.R;
import com.selderia.module_home.adapters.ChoiceCategoryAdapter;
import com.jalromex.module_base.constant.C;

import java.util.ArrayList;
import java.util.List;

public class ChoiceCategoryDialog extends Dialog {
    private Context context;
    private List<Integer> arrayList;
    private OnChoiceListener mListener;

    public ChoiceCategoryDialog(Context context,int themeResId,OnChoiceListener mListener) {
        super(context,themeResId);
        this.context=context;
        this.mListener = mListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ConstraintLayout ll_bottom = (ConstraintLayout) findViewById(R.id.ll_bottom);
        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initData();
    }

    private void initData(){
        arrayList = new ArrayList<>();
        // Codes 0, 1, 3, 4 and 5, in this order, are the full set passed to the adapter; 2 is not
        // among them.
        arrayList.add(new Integer(0));
        arrayList.add(new Integer(1));
        arrayList.add(new Integer(3));
        arrayList.add(new Integer(4));
        arrayList.add(new Integer(5));

        int columns = 2;
        // The column count is read once in onCreate, so a rotation while the dialog is open does
        // not change it.
        if(C.isPadLandscape(context)){
            columns = 3;
        }
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL);
        RecyclerView recyclerView = findViewById(R.id.rvContent);
        recyclerView.setLayoutManager(layoutManager);

        ChoiceCategoryAdapter adapter = new ChoiceCategoryAdapter(arrayList);
        adapter.setChoiceItemListener(new ChoiceCategoryAdapter.OnChoiceItemListener() {
            @Override
            public void onChoiceItem(int index) {
                // The listener receives whatever index the adapter reports. The dialog is
                // dismissed even when no listener was given.
                if(mListener!=null){
                    mListener.choiceItem(index);
                }
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public interface OnChoiceListener {
        void choiceItem(int index);
    }
}
