/*
 * Offers three fixed season labels in a three-column grid and opens CategoryYearSeasonAc for the
 * tapped one. NoDoubleClickUtil filters each tap, and OnChoiceListener.onUMengEvent reports the
 * tap with the season. The activity then starts with type 1, the season and a title built from it,
 * and the dialog closes. Tapping ll_bottom reports a cancel event with a null value and closes
 * without starting anything.
 */
package com.selderia.module_home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.selderia.module_home.R;
import com.selderia.module_home.activity.CategoryYearSeasonAc;
import com.selderia.module_home.adapters.ChoiceSeasonContentAdapter;
import com.jalromex.module_base.base_util.NoDoubleClickUtil;

import java.util.ArrayList;
import java.util.List;

public class ChoiceSeasonDialog extends Dialog {
    private Context context;
    /**
     * Optional. When it is null, taps still navigate and close the dialog, but no events are
     * reported.
     */
    private OnChoiceListener mListener;

    public ChoiceSeasonDialog(Context context, int themeResId, OnChoiceListener listener) {
        super(context, themeResId);
        this.context = context;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ConstraintLayout ll_bottom = findViewById(R.id.ll_bottom);
        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onUMengEvent("v_5_0_4_event_zhiya_list_select_season_cancel_click", null);
                }
                dismiss();
            }
        });


        initData();

    }

    private void initData() {

        List<String> data = new ArrayList<>();
        data.add("第一季");
        data.add("第二季");
        data.add("第三季");



        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        RecyclerView rvContent = findViewById(R.id.rvContent);
        rvContent.setLayoutManager(manager);
        rvContent.setAdapter(new ChoiceSeasonContentAdapter(data, new ChoiceSeasonContentAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(String season) {




                // Drops rapid repeat taps so a double tap cannot start the activity twice. A
                // dropped tap also leaves the dialog open.
                if (!NoDoubleClickUtil.isValidClick()) {
                    return;
                }

                if (null != mListener) {
                    mListener.onUMengEvent("v_5_0_4_event_zhiya_list_select_season_click", season);
                }


                // The activity is launched with the context given to the constructor, not with
                // getContext().
                Intent intent = new Intent(context, CategoryYearSeasonAc.class);
                intent.putExtra("type", 1);
                intent.putExtra("season", season);
                // The title is the fixed prefix followed by the tapped label.
                intent.putExtra("title", "枝桠 · " + season);
                context.startActivity(intent);


                dismiss();
            }
        }));

    }



    public interface OnChoiceListener {
        void choiceItem(String category, int female);

        void onUMengEvent(String umengKey, String appendValue);

    }
}
