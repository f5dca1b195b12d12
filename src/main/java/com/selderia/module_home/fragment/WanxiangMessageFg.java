/*
 * Lists the featured comments of a series course and sends like or unlike requests for them.
 * setData only copies each API comment bean into a MessageContentEntity in arrayList and stores
 * the host listener; it touches no views. The list therefore appears only when initUI runs, which
 * initViews does once the views are bound. initUI shows the empty-state text or builds a new
 * adapter over arrayList. That adapter sends thumb taps to comment_thumb and video taps to the
 * host listener.
 */
package com.selderia.module_home.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.WanxiangMessageContentAdapter;
import com.selderia.module_home.bean.MessageContentEntity;
import com.jalromex.module_base.base_api.res_data.ApiWanxiangDetailEntity;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 【系列课详情（干货，方法论）】精选留言Fg
 * 用于显示用户的点赞、评论的数据
 */
public class WanxiangMessageFg extends BaseFg {
    private static String TAG="yixiAndroid:WanxiangMessageFg:";
    private Context mContext;
    RecyclerView rvContent;
    TextView tvEmpty;
    private List<MessageContentEntity> arrayList=new ArrayList<>();
    WanxiangMessageContentAdapter adapter;
    /**
     * 数据刷新
     * @param list 精选留言List
     */
    public void setData(List<ApiWanxiangDetailEntity.CommentSelectedItemsBean> list,OnPlayVideoListener mOnPlayVideoListener){
        // A null list keeps both the old entries and the old listener; an empty list clears
        // arrayList, which initUI then shows as the empty state.
        if(list==null)return;
        this.mOnPlayVideoListener=mOnPlayVideoListener;
        /******归一化************/
        arrayList.clear();
        for (int i = 0; i < list.size(); i++) {
            ApiWanxiangDetailEntity.CommentSelectedItemsBean bean = list.get(i);
            // User id, avatar, nickname and the member and valid flags all come from
            // bean.getUser(); the three int flags become booleans by comparison with 1.
            MessageContentEntity item=new MessageContentEntity(
                    bean.getId(),
                    bean.getUser().getId(),
                    bean.getUser().getAvatar(),
                    bean.getUser().getNickname(),
                    bean.getCreated(),
                    bean.getReply_count(),
                    bean.getThumb_count(),
                    bean.getContent(),
                    bean.getBase_info(),
                    bean.getIs_thumb() == 1,
                    bean.getUser().getIs_member()==1,
                    bean.getUser().getIs_valid()==1);
            arrayList.add(item);
        }
        /*****************************************/
    }

    public void initUI(){
        // Each call makes a new layout manager and adapter, so a caller can call it again after
        // setData to refresh the shown list.
        if(arrayList.size()==0){
            tvEmpty.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
        }else {
            tvEmpty.setVisibility(View.GONE);
            rvContent.setVisibility(View.VISIBLE);
            /******加载视频适配器************/
            LinearLayoutManager mgr = new LinearLayoutManager(getContext());
            mgr.setOrientation(RecyclerView.VERTICAL);
            rvContent.setLayoutManager(mgr);
            adapter =new WanxiangMessageContentAdapter(getContext(), arrayList, new WanxiangMessageContentAdapter.OnEventListener() {
                @Override
                public void comment_thumb(Context context,int item_id, boolean isThumb) {
                    WanxiangMessageFg.this.comment_thumb(context,item_id,isThumb);
                }

                @Override
                public void choiceItem(int video_id) {
                    MobclickAgent.onEvent(getActivity(),"v_5_0_4_event_wanxiang_detail_comment_video_click");
                    if(mOnPlayVideoListener!=null)mOnPlayVideoListener.choiceItem(video_id);
                }
            });
            rvContent.setAdapter(adapter);
            /*********************************************/
        }

    }

    /**
     * 精选留言：点赞/取消点赞 点赞类型(1:点赞 2:取消点赞
     */
    private void comment_thumb(Context context,int item_id,boolean isThumb){
        // isThumb true sends type 1 (like) and false sends type 2 (unlike), as the method's doc
        // comment describes.
        int type=isThumb?1:2;
        ApiUtil.getProjectApi()
                .comment_thumb(item_id,type)
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyDataEntity> response) {
                        Log.i(TAG, "comment_thumb:onSuccess()");
                        // The success toast uses the context passed in by the adapter, while the
                        // error toast below uses mContext.
                        YixiToastUtils.toast(context,isThumb?"点赞+1":"点赞-1",Toast.LENGTH_SHORT,false);
                    }

                    @Override
                    public boolean showErrorMsg(String msg) {
                        YixiToastUtils.toast(mContext,msg,Toast.LENGTH_SHORT,true);
                        return true;
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }
    //--Part_2: 控件Function
    @Override
    protected void initXMLVriables() {
        super.initXMLVriables();
        tvEmpty = view.findViewById(R.id.tvEmpty);
        rvContent = view.findViewById(R.id.rvContent);
    }
    //--Part_3: 生命周期Function
    @Override
    protected int getLayoutId() {
        return R.layout.fg_wanxiang_message;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mContext=getContext();
        // initUI runs here, so data given to setData before this point shows as soon as the view
        // is created.
        initUI();
    }

    //--Part_9: Call Back Function
    public interface OnPlayVideoListener {
        void choiceItem(int video_id);
    }
    private OnPlayVideoListener mOnPlayVideoListener;
}
