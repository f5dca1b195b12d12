/*
 * Shows the user's collected albums in a staggered grid and supports a manage mode in which
 * entries can be selected one by one or all at once, then deleted. The host supplies entries
 * through resetData and toggles manage mode through setAdmin; both reset the adapter and then call
 * initUI, which switches between the empty text and the grid and shows or hides the manage bar.
 * Deleting turns the selected entries into a JSON array string for the collection delete API. On
 * success it removes those entries locally and calls the listener's deleteAll once nothing is
 * left.
 */
package com.selderia.module_home.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.selderia.module_home.R;
import com.selderia.module_home.adapters.MyCollectAlbumAdapter;
import com.selderia.module_home.bean.PlayItem;
import com.jalromex.module_base.base_api.res_data.ApiCollectAllEntity;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectAlbumFg extends BaseFg {
    
    private static String TAG = "yixiAndroid:MyCollectAlbumFg:";
    
    RecyclerView rvContent;
    TextView tvEmpty, tvDelete, tvAll;
    ConstraintLayout clAdmin;
    
    /**
     * This is the manage-mode flag; it is passed to the adapter on every reset and controls
     * whether clAdmin is shown.
     */
    private boolean isAdmin = false;
    
    private Context mContext;
    
    @Override
    protected void initXMLVriables() {
        super.initXMLVriables();
        
        tvEmpty = (TextView) view.findViewById(R.id.tvEmpty);
        rvContent = (RecyclerView) view.findViewById(R.id.rvContent);
        clAdmin = (ConstraintLayout) view.findViewById(R.id.clAdmin);
        tvDelete = view.findViewById(R.id.tvDelete);
        tvAll = view.findViewById(R.id.tvAll);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.fg_mycollect_album;
    }
    
    @Override
    protected void initViews() {
        super.initViews();
        mContext = getContext();
        
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On an empty list the toggle does nothing, so its state cannot flip with nothing
                // to select.
                if (arrayList.size() == 0) {
                    return;
                }
                // The toggle flips its own flag rather than reading the entries, so selections
                // made one by one through choiceItem do not change it.
                isSelectedAll = !isSelectedAll;
                if (isSelectedAll) {
                    // count ends up equal to arrayList.size(), so six entries label the delete
                    // button with 6.
                    int count = 0;
                    for (int i = 0; i < arrayList.size(); i++) {
                        arrayList.get(i).setSelected(true);
                        count++;
                    }
                    adapter.resetData(arrayList, isAdmin);
                    tvDelete.setText("删除 （" + count + ")");
                    tvDelete.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                    tvAll.setText("取消全选");
                } else {
                    for (int i = 0; i < arrayList.size(); i++) {
                        arrayList.get(i).setSelected(false);
                    }
                    adapter.resetData(arrayList, isAdmin);
                    tvDelete.setText("删除");
                    tvDelete.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.blackAA));
                    tvAll.setText("全选");
                }
            }
        });
        
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each selected entry becomes a PlayItem with fixed second and third arguments 5
                // and 1; with nothing selected the click does nothing.
                List<PlayItem> itemList = new ArrayList<>();
                boolean isSelected = false;
                for (int i = 0; i < arrayList.size(); i++) {
                    ApiCollectAllEntity entity = arrayList.get(i);
                    if (entity.isSelected()) {
                        itemList.add(new PlayItem(entity.getId(), 5, 1));
                        isSelected = true;
                    }
                }
                if (!isSelected) {
                    return;
                }
                collection_delete(mContext, itemList);
            }
        });
    
        initData();
    }
    
    MyCollectAlbumAdapter adapter;
    
    public void removeDataUI() {
        // The loop walks backwards so that removing an index does not shift entries it has not yet
        // visited.
        for (int i = arrayList.size() - 1; i >= 0; i--) {
            if (arrayList.get(i).isSelected()) {
                arrayList.remove(i);
            }
        }
        adapter.resetData(arrayList, isAdmin);
        tvDelete.setText("删除");
        tvDelete.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.blackAA));
        // initUI switches to the empty text if this removal emptied the list.
        initUI();
        YixiToastUtils.toast_success(mContext, "已删除", 0);
        if (arrayList.size() == 0) {
            if (mOnEventListener != null) {
                mOnEventListener.deleteAll();
            }
        }
    }
    
    public void initUI() {
        // This guard covers calls that arrive before the views are bound, such as an early
        // resetData from the host.
        if (tvEmpty == null || rvContent == null) return;
        if (arrayList == null || arrayList.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            rvContent.setVisibility(View.VISIBLE);
        }
        // The manage bar follows isAdmin only, even when the list is empty.
        if (isAdmin) {
            clAdmin.setVisibility(View.VISIBLE);
        } else {
            clAdmin.setVisibility(View.GONE);
        }
    }
    
    /**
     * Uses tvAll, mContext and adapter without null checks, so initViews must have run first.
     * Entering or leaving manage mode clears every selection and resets both labels.
     */
    public void setAdmin(boolean admin) {
        isAdmin = admin;
        for (int i = 0; i < arrayList.size(); i++) {
            arrayList.get(i).setSelected(false);
        }
        isSelectedAll = false;
        tvAll.setText("全选");
        tvDelete.setText("删除");
        tvDelete.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.blackAA));
        adapter.resetData(arrayList, isAdmin);
        initUI();
    }
    
    public boolean isEmpty() {
        return arrayList.size() == 0;
    }
    
    /**
     * resetData replaces this list as a whole, and the adapter is reset with the same list each
     * time.
     */
    List<ApiCollectAllEntity> arrayList = new ArrayList<>();
    private boolean isSelectedAll = false;
    
    private void initData() {
        StaggeredGridLayoutManager layoutManager = null;
        // Pad landscape gets four columns and everything else gets two.
        if (C.isPadLandscape(mContext)) {
            layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        } else {
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        }
        rvContent.setLayoutManager(layoutManager);
        adapter = new MyCollectAlbumAdapter(arrayList, new MyCollectAlbumAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(int pos) {
                // The count is taken again from every entry's selected flag, so the label shows
                // the entries' current state; positions out of range leave the labels untouched.
                if (pos >= 0 && pos < arrayList.size()) {
                    int count = 0;
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (arrayList.get(i).isSelected()) {
                            count++;
                        }
                    }
                    if (count > 0) {
                        tvDelete.setText("删除 （" + count + ")");
                        tvDelete.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                    } else {
                        tvDelete.setText("删除");
                        tvDelete.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.blackAA));
                    }
                }
            }
        });
        rvContent.setAdapter(adapter);
        
        initUI();
    }
    
    /**
     * Null is ignored and the current list is kept. The given list is stored by reference, so
     * later selection changes and removals act on the caller's list. If the adapter does not exist
     * yet, initData later builds it from this same field.
     */
    public void resetData(List<ApiCollectAllEntity> data) {
        if (data == null) {
            return;
        }
        this.arrayList = data;
        if (adapter != null) adapter.resetData(data, isAdmin);
        initUI();
    }
    
    private void collection_delete(Context context, List<PlayItem> itemList) {
        // Builds one JSON object per item, holding its id, its video_type and a fixed type of 1.
        JSONObject[] params = new JSONObject[itemList.size()];
        try {
            for (int i = 0; i < itemList.size(); i++) {
                params[i] = new JSONObject();
                params[i].put("id", itemList.get(i).getId());
                params[i].put("video_type", itemList.get(i).getVideo_type());
                params[i].put("type", 1);
            }
        } catch (JSONException e) {
            Log.i(TAG, "collection_delete JSONException:" + e.toString());
        }
        // Arrays.toString joins each JSONObject's text with ", " inside brackets, so two items
        // give [{...}, {...}], which is sent as the request parameter.
        String paramString = Arrays.toString(params);
        Log.i(TAG, "collection_delete:" + paramString);
        
        ApiUtil.getProjectApi()
                .collection_delete(paramString)
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyDataEntity> dataEntityApiResponse) {
                        Log.i(TAG, "collection_delete:onSuccess()");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The selected entries are removed only after the server accepts
                                // the delete.
                                removeDataUI();
                            }
                        });
                    }
        
                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }
        
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
        
                    @Override
                    public boolean showErrorMsg(String msg) {
                        // Returns true without showing a message; on failure the list and the
                        // selections stay as they were.
                        return true;
                    }
                }));
    }
    
    /**
     * Typed with MyCollectVideoFg.OnEventListener, whose deleteAll is called when the list becomes
     * empty; the interface declared below is a separate type.
     */
    private MyCollectVideoFg.OnEventListener mOnEventListener = null;
    public interface OnEventListener {
        void deleteAll();
    }
    public void setOnEventListener(MyCollectVideoFg.OnEventListener onEventListener) {
        this.mOnEventListener = onEventListener;
    }
}
