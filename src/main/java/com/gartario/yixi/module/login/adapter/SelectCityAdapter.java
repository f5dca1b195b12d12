/*
 * Shows country entries in a sortable RecyclerView list through BaseQuickAdapter, with each row
 * displaying a name and "+code". A tap on a row reports that row's code to the ActionStrListener
 * passed to the constructor. The adapter also serves the sidebar index library:
 * getPositionForSection maps a letter to the first matching row, and getMyAdapter hands back the
 * adapter itself.
 */
package com.gartario.yixi.module.login.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.crazyjoe.sortrecycleviewlib.IBaseAdapter;
import cn.crazyjoe.sortrecycleviewlib.SortModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartario.yixi.R;
import com.gartario.yixi.listener.ActionStrListener;
import com.gartario.yixi.model.entity.login.CountryHandleBean;

import java.util.List;

/**
 * Description:选择城市列表类
 */

public class SelectCityAdapter extends BaseQuickAdapter<SortModel<CountryHandleBean>, BaseViewHolder> implements IBaseAdapter<BaseQuickAdapter> {

    /**
     * Receives the code of a tapped row; it is never null-checked, so a null listener only fails
     * when a row is clicked.
     */
    private ActionStrListener mStrListener;

    public SelectCityAdapter(int layoutResId, List<SortModel<CountryHandleBean>> data, ActionStrListener listener) {
        super(layoutResId, data);
        this.mStrListener = listener;
    }

    @Override
    public int getPositionForSection(int section) {

        // A linear scan in list order returns the first row whose key, uppercased, starts with the
        // section character. For example, with keys "alpha", "beta", "bravo", section 'B' returns
        // 1, and section 'Z' returns -1. An empty non-null key makes charAt(0) throw.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).getOrigin_data().getDiff();
            // section is an int compared with a char, so it is matched as a character code.
            if (sortStr != null && sortStr.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Rows with a null name hide the country row and drop its click listener, so a recycled view
     * shows nothing from the row it last held.
     */
    @Override
    protected void convert(BaseViewHolder holder, SortModel<CountryHandleBean> sortModel) {

        final CountryHandleBean item = sortModel.getOrigin_data();
        RelativeLayout rl_country = holder.getView(R.id.rl_country);
        TextView tv_countryName = holder.getView(R.id.tv_countryName);
        TextView tv_countryNum = holder.getView(R.id.tv_countryNum);

        if (item.getName() != null) {
            rl_country.setVisibility(View.VISIBLE);
            tv_countryName.setText(item.getName());
            tv_countryNum.setText("+" + item.getCode());
            rl_country.setTag(item.getCode());
            rl_country.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // item is a final local captured per bind, so each listener reports the code
                    // of the entry it was bound with rather than the row's current position.
                    mStrListener.action(item.getCode());
                }
            });
        } else {
            rl_country.setVisibility(View.GONE);
            rl_country.setOnClickListener(null);
        }
    }

    @Override
    public BaseQuickAdapter getMyAdapter() {
        // Returning this lets the sidebar library reach the concrete BaseQuickAdapter through the
        // IBaseAdapter interface.
        return this;
    }
}
