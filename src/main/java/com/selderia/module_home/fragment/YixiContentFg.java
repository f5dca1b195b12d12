/*
 * A fragment that, when fgType is 0, shows the given speech items in a horizontal RecyclerView and
 * hides it behind an empty placeholder when there are none. Callers must call setFgType and
 * setArrayListYixiContent before initViews runs, because both are read only there and the adapter
 * is given the list reference held at that moment. Taps on an item pass the adapter's position
 * pair to YixiPlayerUtils.
 */
package com.selderia.module_home.fragment;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selderia.module_home.R;
import com.selderia.module_home.adapters.YixiMemberContentAdapter;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.jalromex.module_base.base_api.res_data.ApiUserCenterEntity;
import com.jalromex.module_base.base_fg.BaseFg;

import java.util.ArrayList;
import java.util.List;

public class YixiContentFg extends BaseFg {
    private static String TAG = "yixiAndroid:YixiContentFg:";

    private Context mContext;
    /**
     * Read once in initViews: 0 builds the content list, 1 goes to initUIProduct, and any other
     * value builds nothing.
     */
    private int fgType = 0;

    YixiMemberContentAdapter adapterYixiContent;
    /**
     * Starts empty so the placeholder shows if no list is supplied; a null passed to the setter
     * also counts as empty in the visibility check.
     */
    List<ApiUserCenterEntity.SpeechItemBean> arrayListYixiContent = new ArrayList<>();
    LinearLayout llEmpty;

    public void setFgType(int fgType) {
        this.fgType = fgType;
    }

    public void setArrayListYixiContent(List<ApiUserCenterEntity.SpeechItemBean> arrayListYixiContent) {
        this.arrayListYixiContent = arrayListYixiContent;
    }

    RecyclerView rvAdapter;

    @Override
    protected void initXMLVriables() {
        super.initXMLVriables();
        // initUIYixiContent dereferences both views, so fg_yixicontent must contain these ids.
        rvAdapter = view.findViewById(R.id.rvAdapter);
        llEmpty = view.findViewById(R.id.llEmpty);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_yixicontent;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mContext = getContext();
        if (fgType == 0) {
            initUIYixiContent();
        } else if (fgType == 1) {

            initUIProduct();
        }
    }

    public void initUIYixiContent() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvAdapter.setLayoutManager(layoutManager);
        adapterYixiContent = new YixiMemberContentAdapter(arrayListYixiContent, new YixiMemberContentAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(int position, int subPosition) {
               // Both indices are forwarded unchanged from the adapter's OnChoiceListener
               // callback.
               YixiPlayerUtils.launchPlayerHome(position,subPosition);
            }
        });
        rvAdapter.setAdapter(adapterYixiContent);
        // The list is shown when arrayListYixiContent holds items; otherwise the empty view is shown.
        boolean hasContent = arrayListYixiContent != null && !arrayListYixiContent.isEmpty();
        rvAdapter.setVisibility(hasContent ? View.VISIBLE : View.GONE);
        llEmpty.setVisibility(hasContent ? View.GONE : View.VISIBLE);
    }

    public void initUIProduct() {

    }

    public void setYixiContent(List<ApiUserCenterEntity.SpeechItemBean> list) {

    }
}
