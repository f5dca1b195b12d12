/*
 * Year picker shown as a four-column grid, handing the chosen label back as a string through
 * OnChoiceListener. onUMengEvent is called before choiceItem for each selection, and on its own
 * when the dialog is cancelled. setYears and setCurrent_year feed initData, which runs inside
 * onCreate, so they must be called before the dialog is first shown. Without setYears the list
 * runs from the current calendar year down to 2012.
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class ChoiceYearDialog extends Dialog {

    private Context context;

    private OnChoiceListener mListener;

    private List<Integer> years;

    /**
     * Passed to ChoiceYearContentAdapter as the entry to mark, so it should match one of the
     * generated labels.
     */
    private String current_year = "";

    private String title = "年份";

    public void setCurrent_year(String current_year) {
        this.current_year = current_year;
    }

    public void setYears(List<Integer> years){
        this.years = years;
    }

    public interface OnChoiceListener {
        void choiceItem(String year);

        void onUMengEvent(String eventName, String year);
    }

    public ChoiceYearDialog(Context context, int theme, OnChoiceListener mListener) {
        super(context, theme);
        this.context = context;
        this.mListener = mListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView tv_title = findViewById(R.id.tv_title);
        if (tv_title != null) {
            tv_title.setText(title);
        }

        //点空关闭
        ConstraintLayout ll_bottom = findViewById(R.id.ll_bottom);
        // Tapping the surrounding area counts as a cancel: the event carries a null year and
        // choiceItem is not called.
        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onUMengEvent("v_5_0_4_event_speech_list_select_year_cancel_click", null);
                }
                dismiss();
            }
        });

        initData();
    }

    private void initData(){
        List<String> yearsList = new ArrayList<>();
        // The fallback range is inclusive at both ends, so a current year Y yields Y - 2011
        // entries, newest first.
        if(years == null){
            Calendar calendar = Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);
            for(int i = currentYear; i >= 2012;i--){
                yearsList.add(i + "");
            }
        }
        else{

            // Sorts the caller's list in place, newest first; a null element throws
            // NullPointerException.
            Collections.sort(years,Collections.reverseOrder());

            for(int i = 0;i < years.size();i++){
                // A 0 entry becomes the "不限" label at the front, whatever its sorted position;
                // e.g. [3, 0, 9] sorts to [9, 3, 0] and produces ["不限", "9", "3"].
                if(years.get(i) == 0){
                    yearsList.add(0, "不限");
                    continue;
                }
                yearsList.add(years.get(i) + "");
            }
        }

        // Four spans with orientation 1 (vertical), so the labels fill rows of four.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4,1);
        RecyclerView cryUse = findViewById(R.id.rvContent);
        cryUse.setLayoutManager(layoutManager);

        ChoiceYearContentAdapter yearContentAdapter = new ChoiceYearContentAdapter(yearsList, current_year, new ChoiceYearContentAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(String year) {
                // Taps rejected by NoDoubleClickUtil.isValidClick neither report nor dismiss.
                if(NoDoubleClickUtil.isValidClick()){
                    if (mListener != null) {
                        mListener.onUMengEvent("v_5_0_4_event_speech_list_select_year_click",year);
                    }
                    if (mListener != null) {
                        mListener.choiceItem(year);
                    }
                    dismiss();
                }
            }
        });
        cryUse.setAdapter(yearContentAdapter);
    }
}
