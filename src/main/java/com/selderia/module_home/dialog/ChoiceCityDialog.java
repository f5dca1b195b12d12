/*
 * Opens a four-column grid of city names with the current city marked, and reports the tapped name
 * to the listener given in the constructor. setCities and setCurrent_city must be called before
 * the dialog is first shown, because onCreate hands their values to the adapter only once. The
 * title is the fixed text "城市", and a tap on the bottom area closes the dialog.
 */
package com.selderia.module_home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.selderia.module_home.R;
import com.selderia.module_home.adapters.ChoiceYearContentAdapter;
import com.jalromex.module_base.base_util.NoDoubleClickUtil;

import java.util.List;

public class ChoiceCityDialog extends Dialog {
    private Context context;
    private List<String> cities;
    private OnChoiceListener mListener;
    /**
     * Starts as an empty string, so the adapter gets "" if setCurrent_city is never called.
     */
    private String current_city = "";
    private String title = "城市";

    public ChoiceCityDialog(Context context, int themeResId, OnChoiceListener mListener) {
        super(context, themeResId);
        this.context = context;
        this.mListener = mListener;
    }

    public void setCities(List<String> cities) {
        this.cities = cities;
    }

    public void setCurrent_city(String current_city) {
        this.current_city = current_city;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        if (tv_title != null) {
            tv_title.setText(title);
        }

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
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        RecyclerView recyclerView = findViewById(R.id.rvContent);
        recyclerView.setLayoutManager(layoutManager);

        ChoiceYearContentAdapter adapter = new ChoiceYearContentAdapter(cities, current_city, new ChoiceYearContentAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(String citys) {
                // A tap is acted on only when NoDoubleClickUtil reports a valid click, so fast
                // repeated taps do not call the listener twice or dismiss again. Rejected taps
                // leave the dialog open.
                if (NoDoubleClickUtil.isValidClick()) {
                    if (mListener != null) {
                        mListener.choiceItem(citys);
                    }
                    dismiss();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public interface OnChoiceListener {
        void choiceItem(String city);
    }
}
