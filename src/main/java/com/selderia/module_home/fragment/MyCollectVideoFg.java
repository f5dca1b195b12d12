/*
 * Shows a user's collected video entries and, in admin mode, lets the user select entries and
 * delete them on the server. The host supplies data through resetData and switches the mode
 * through setAdmin. Both of these push the list into the adapter and call initUI, which chooses
 * between the empty text and the list and shows or hides the admin bar. The select-all button and
 * the adapter's choice callback keep the delete button's label and color in step with how many
 * entries are selected. A delete sends the selected entries to the server. On success,
 * removeDataUI drops those entries locally and tells the listener when none are left.
 */
package com.selderia.module_home.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.PlaylistContentAdapter;
import com.selderia.module_home.bean.ContentPlaylistItemEntity;
import com.selderia.module_home.bean.PlayItem;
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

public class MyCollectVideoFg extends BaseFg {

    private static String TAG = "yixiAndroid:MyCollectVideoFg:";

    private Context mContext;

    private boolean isAdmin = false;
    /**
     * Stays true until resetData first receives a non-null list. Until then, initUI hides the
     * empty text even though the list is empty, so nothing claims "empty" before any data has
     * arrived.
     */
    private boolean isFirstCreate = true;
    /**
     * resetData replaces this reference with the caller's list. The selected flag on each entry is
     * the only selection state, and select-all, the delete button, the choice callback and
     * removeDataUI all read or write it.
     */
    List<ContentPlaylistItemEntity> arrayList = new ArrayList<>();//内容
    PlaylistContentAdapter adapter;
    //XMLvariable
    TextView tvEmpty;
    RecyclerView rvContent;
    ConstraintLayout clAdmin;
    TextView tvDelete;
    TextView tvAll;
    @Override
    protected void initXMLVriables() {
        super.initXMLVriables();
        tvEmpty= view.findViewById(R.id.tvEmpty);
        rvContent= view.findViewById(R.id.rvContent);
        clAdmin= view.findViewById(R.id.clAdmin);
        tvDelete= view.findViewById(R.id.tvDelete);
        tvAll= view.findViewById(R.id.tvAll);
    }

    //全选
    private boolean isSelectedAll = false;

    //回调
    private OnEventListener mOnEventListener = null;
    /**
     * The listener is called only from removeDataUI, and only when a successful delete leaves no
     * entries.
     */
    public void setOnEventListener(OnEventListener m) {
        this.mOnEventListener = m;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fg_mycollect_video;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mContext = getContext();
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list ignores the tap, so isSelectedAll cannot flip while there is
                // nothing to select.
                if(arrayList.size() == 0){
                    return;
                }
                boolean s = isSelectedAll;
                isSelectedAll = !s;
                if(isSelectedAll){
                    // Every entry is marked, so the count always equals the list size. With 3
                    // entries the button reads 删除 （3) in the accent color, and the toggle text
                    // becomes 取消全选.
                    int selectCount = 0;
                    for (int i = 0; i < arrayList.size(); i++) {
                        arrayList.get(i).setSelected(true);
                        selectCount++;
                    }
                    adapter.resetData(arrayList,isAdmin);
                    tvDelete.setText("删除 （"+selectCount+")");
                    tvDelete.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                    tvAll.setText("取消全选");
                }else{
                    for (int i = 0; i < arrayList.size(); i++) {
                        arrayList.get(i).setSelected(false);
                    }
                    adapter.resetData(arrayList,isAdmin);
                    tvDelete.setText("删除");
                    tvDelete.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.blackAA));
                    tvAll.setText("全选");
                }
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each selected entry becomes a PlayItem built from its id, its type and a fixed
                // 1. isSelect records whether at least one was found.
                boolean isSelect = false;
                List<PlayItem> listsItems= new ArrayList<>();
                for (int i = 0; i < arrayList.size(); i++) {
                    ContentPlaylistItemEntity item = arrayList.get(i);
                    if( item.isSelected()){
                        isSelect = true;
                        PlayItem playItem=new PlayItem(item.getId(),item.getType(),1);
                        listsItems.add(playItem);
                    }
                }
                // With nothing selected, no request is sent and the list is left unchanged.
                if(!isSelect){
                    return;
                }
                //请求网络
                collection_delete(mContext,listsItems);
            }
        });
        initData();
    }

    //删除
    public void removeDataUI(){
        // Walks from the end so each removal does not shift indexes still to be checked. For
        // example, with selected entries at 1 and 2, removing 2 first leaves index 1 pointing at
        // the right entry.
        for (int i = arrayList.size() - 1; i >= 0; i--) {
            if (arrayList.get(i).isSelected()) {
                arrayList.remove(i);
            }
        }
        adapter.resetData(arrayList,isAdmin);
        // No selected entries remain after the removal, so the count label goes back to plain 删除
        // in grey.
        tvDelete.setText("删除");
        tvDelete.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.blackAA));
        //刷新UI
        initUI();
        //提示
        YixiToastUtils.toast_success(mContext,"已删除",Toast.LENGTH_SHORT);
        if(arrayList.size()==0){
            if (mOnEventListener != null) {
                mOnEventListener.deleteAll();
            }
        }
    }

    /**
     * A null or empty list hides the list view, and the empty text appears only once resetData has
     * run. The admin bar depends on isAdmin alone, whatever the data.
     */
    public void initUI() {
        if (arrayList == null || arrayList.size() == 0) {
            tvEmpty.setVisibility(isFirstCreate ? View.GONE : View.VISIBLE);
            rvContent.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            rvContent.setVisibility(View.VISIBLE);
        }
        if(isAdmin){
            clAdmin.setVisibility(View.VISIBLE);
        }else{
            clAdmin.setVisibility(View.GONE);
        }
    }

    /**
     * Switching the mode in either direction clears every entry's selection and resets both
     * buttons' text and color. A new admin session therefore always starts with nothing selected.
     */
    public void setAdmin(boolean admin){
        isAdmin = admin;
        for (int i = 0; i < arrayList.size(); i++) {
            arrayList.get(i).setSelected(false);
        }
        isSelectedAll = false;
        tvAll.setText("全选");
        tvDelete.setText("删除");
        tvDelete.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.blackAA));
        adapter.resetData(arrayList,isAdmin);
        initUI();
    }

    public boolean isEmpty(){
        return arrayList.size() == 0;
    }

    /**
     * Needs rvContent and mContext set, so it runs at the end of initViews; it lists what
     * resetData kept before the adapter existed.
     */
    private void initData() {
        if(C.isPadLandscape(mContext)){
            StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            rvContent.setLayoutManager(gridLayoutManager);
        }else{
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvContent.setLayoutManager(linearLayoutManager);
        }

        adapter = new PlaylistContentAdapter(arrayList, new PlaylistContentAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(int position) {
                // Positions outside the current list are ignored. Otherwise all entries are
                // recounted instead of tracking a running count, so the label stays right
                // whichever entry flipped. Two selected entries give 删除 （2) in the accent color,
                // and zero restores the grey 删除.
                if(position<0||position>=arrayList.size()){
                    return;
                }
                int selectCount = 0;
                for (int i = 0; i < arrayList.size(); i++) {
                    if(arrayList.get(i).isSelected()){
                        selectCount++;
                    }
                }
                if(selectCount>0){
                    tvDelete.setText("删除 （"+selectCount+")");
                    tvDelete.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                }else{
                    tvDelete.setText("删除");
                    tvDelete.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.blackAA));
                }
            }

            @Override
            public void onUMengEvent(String eventID) {
                // Blank or whitespace-only event ids are not reported to the analytics agent.
                if (!StringUtils.isSpace(eventID)) {
                    MobclickAgent.onEvent(getActivity(), eventID);
                }
            }
        });
        rvContent.setAdapter(adapter);
        initUI();
    }

    /**
     * A null list is ignored and leaves isFirstCreate as it was. Any other list, even an empty
     * one, ends the first-create state and is kept as the same reference the caller passed.
     */
    public void resetData(List<ContentPlaylistItemEntity> data){
        if(data==null){
            return;
        }
        isFirstCreate = false;
        arrayList = data;
        // data may come before the view: initData then lists it
        if(adapter==null){
            return;
        }
        adapter.resetData(arrayList,isAdmin);
        initUI();
    }

    /**
     * Builds one JSON object per item holding id, video_type and a fixed type of 1.
     * Arrays.toString then joins these into one bracketed, comma-separated string, such as [{...},
     * {...}] for two items, which is sent as the single request argument.
     */
    private void collection_delete(Context mContext, List<PlayItem> playItemList){
        JSONObject[] jsonArray = null;
        try {
            jsonArray = new JSONObject[playItemList.size()];
            for (int i = 0; i < playItemList.size(); i++) {
                jsonArray[i]=new JSONObject();
                jsonArray[i].put("id",playItemList.get(i).getId());
                jsonArray[i].put("video_type", playItemList.get(i).getVideo_type());
                jsonArray[i].put("type",1);
            }
        } catch (JSONException e) {
            Log.i(TAG, "collection_delete JSONException:"+e.toString());
        }
        String tag = Arrays.toString(jsonArray);
        Log.i(TAG, "collection_delete:"+tag);
        // The result is observed against this fragment's lifecycle. On success the local removal
        // is posted to the UI thread, because removeDataUI touches views. Failure and finish go to
        // the base callback's handling.
        ApiUtil.getProjectApi().collection_delete(tag)
                .observe(this,
                        new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
                            @Override
                            public void onSuccess(ApiResponse<EmptyDataEntity> apiResponse) {
                                Log.i(TAG, "collection_delete:" + "onSuccess()");
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        removeDataUI();
                                    }
                                });
                            }

                            @Override
                            public void onFail(String errorMsg) {
                                super.onFail(errorMsg);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }

                            @Override
                            public boolean showErrorMsg(String s) {
                                return true;
                            }
                        })
                );
    }

    public interface OnEventListener {
        public void deleteAll();
    }

}
