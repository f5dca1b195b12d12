/*
 * Loads one page of comments for a single user, lists them, and reports the comment total to an
 * optional listener. initViews reads the user id from the fragment arguments and starts the
 * request. On success the response is stored, and on the UI thread intiMessage fills the list and
 * the listener receives the total. The host can read that total through getMessageTotal and lower
 * it by one with delOneMessageTotal.
 */
package com.selderia.module_home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selderia.module_home.R;
import com.selderia.module_home.adapters.MyMessageAdapter;
import com.jalromex.module_base.base_api.res_data.ApiCommentsEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class MyMessageFg extends BaseFg {

    private static String TAG = "yixiAndroid:MyMessageFg:";
    private Context mContext;
    TextView tvMessageEmpty;
    RecyclerView rvMessage;
    /**
     * The constructor argument is also kept in the fragment arguments, so a fragment that the
     * system re-creates through the no-argument constructor shows the same user's comments.
     */
    private  int user_id = 0;
    /**
     * Used when the system re-creates the fragment; user_id stays 0 until initViews reads it from
     * the arguments.
     */
    public  MyMessageFg(){
    }
    public  MyMessageFg(int uid){
        user_id = uid;
        Bundle args = new Bundle();
        args.putInt("user_id", uid);
        setArguments(args);
    }

    //回调
    private OnEventListener mOnEventListener = null;
    public void setOnEventListener(OnEventListener m) {
        this.mOnEventListener = m;
    }
    /**
     * Holds the last successful response. It stays null until the first load, and while it is null
     * getMessageTotal reports 0.
     */
    ApiCommentsEntity apiCommentsEntity ;
    public int getMessageTotal(){
        return apiCommentsEntity!=null?apiCommentsEntity.getTotal():0;
    }
    /**
     * Lowers the stored total by one without going below zero: 1 becomes 0, and 0 stays 0. Before
     * any data has loaded it does nothing, and it never changes the list on screen.
     */
    public void delOneMessageTotal(){
        if(apiCommentsEntity !=null ){
            int total =  apiCommentsEntity.getTotal();
            int newTotal = Math.max(total-1,0);
            apiCommentsEntity.setTotal(newTotal);
        }
    }
    /**
     * intiMessage replaces this with the item list from the response.
     */
    List<ApiCommentsEntity.ItemsBean> arrayListMessage = new ArrayList<>();
    @Override
    protected void initXMLVriables() {
        super.initXMLVriables();
        rvMessage= view.findViewById(R.id.rvMessage);
        tvMessageEmpty= view.findViewById(R.id.tvMessageEmpty);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fg_my_message;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mContext = getContext();
        // The stored argument takes priority, and the field value is used only when the key is
        // missing.
        if (getArguments() != null) user_id = getArguments().getInt("user_id", user_id);
        mycomments(mContext);
    }
    private void intiMessage(ApiCommentsEntity ces) {
        // A missing response or item list returns early, so neither the empty text nor the list is
        // toggled.
        if(ces==null || ces.getItems()==null){
            return;
        }
        arrayListMessage =  ces.getItems();
        // Exactly one of the empty text and the list is visible, decided by whether the page
        // returned any items.
        tvMessageEmpty.setVisibility(arrayListMessage.size()==0? View.VISIBLE:View.GONE);
        rvMessage.setVisibility(arrayListMessage.size()==0? View.GONE:View.VISIBLE);
        if(arrayListMessage.size()==0){
            tvMessageEmpty.setText("这位朋友什么也没说");
        }
        // A new layout manager and adapter are set on every call, so a later load replaces the
        // shown items rather than adding to them.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvMessage.setLayoutManager(manager);
        MyMessageAdapter adapter = new MyMessageAdapter(arrayListMessage,1);
        rvMessage.setAdapter(adapter);
        C.wanxiangPlayAuthItemBean=null;
    }

    private void mycomments(Context mContext) {
        // Requests the comments for user_id with fixed arguments 1, 1 and 20. It is called once,
        // from initViews.
        ApiUtil.getProjectApi().mycomments(1,user_id,1,20).observe(this,
                new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiCommentsEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiCommentsEntity> apiResponse) {
                        Log.i(TAG, "mycomments:" + "onSuccess()");
                        // Stored before posting, so getMessageTotal returns the new total even
                        // before the UI runnable has run.
                        apiCommentsEntity=apiResponse.getData();
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                intiMessage(apiCommentsEntity);
                                // The listener is told only when the response carried data, and it
                                // receives the total that the server reported.
                                if (mOnEventListener != null && apiCommentsEntity != null) {
                                    mOnEventListener.refreshMessageTotal(apiCommentsEntity.getTotal());
                                }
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
                    public boolean showErrorMsg(String errorMsg) {
                        return true;
                    }
                }));
    }
    public interface OnEventListener {
        //消息总数：联网
        public void refreshMessageTotal(int total);
    }
}
