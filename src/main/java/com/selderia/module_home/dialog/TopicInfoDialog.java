/*
 * Shows a topic dialog whose title is the topic and whose vertical list is filled from a video
 * search for that topic, started 300 ms after onCreate. search_video observes the API result
 * against the context cast to VplayerHomeAc, so the dialog must be created with that activity. On
 * success resetContent turns the result items into SearchResultEntity entries, hands them to the
 * adapter and, once per user as recorded in MMKV, shows a hint overlay that hides itself after 5
 * s. A tap on a list entry opens a page chosen by which part of the entity is set: a speaker, a
 * collection or a common video.
 */
package com.selderia.module_home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartario.library_xui.core.utils.MMKVUtils;
import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.activity.VplayerHomeAc;
import com.selderia.module_home.adapters.ExploreResultAddListAdapter;
import com.selderia.module_home.bean.SearchResultEntity;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.jalromex.module_base.base_api.res_data.ApiSearchV2Entity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class TopicInfoDialog extends Dialog {
    private static final String TAG = "yixiAndroid:TopicInfoDialog";
    RecyclerView rvContent;

    boolean isShowVideo=false;
    int   video_type=0;
    int   video_id=0;

    /**
     * Single list instance handed to the adapter; initContent and resetContent clear it in place
     * rather than replacing it.
     */
    List<SearchResultEntity> arrayList = new ArrayList<>();
    private String mTopic;
    ExploreResultAddListAdapter adapter;
    public TopicInfoDialog(Context context, int theme , String topic) {
        super(context, theme);
        this.mContext = context;
        mTopic = topic;
    }
    private OnEventListener mOnEventListener =null;


    public interface OnEventListener {
        void choiceItem(int video_type,int video_id);
    }

    public void setOnEventListener(OnEventListener listener) {
        mOnEventListener = listener;}


    private Context mContext;

    ImageView ivAddList;
    View viewFrame;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ivAddList = findViewById(R.id.ivAddList);
        viewFrame = findViewById(R.id.viewFrame);
        // Lets the user hide the hint overlay early; the image is null-checked, but the frame must
        // exist in the layout.
        viewFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( ivAddList !=null){
                    ivAddList.setVisibility(View.GONE);
                }
                viewFrame.setVisibility(View.GONE);
            }
        });

        ImageView ivClose = findViewById(R.id.ivClose);
        if( ivClose !=null){
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

        TextView tv_title = findViewById(R.id.tv_title );
        // tv_title and rvContent are used without null checks, so the layout must contain both.
        tv_title.setText( mTopic );

        rvContent = findViewById(R.id.rvContent);
        initContent( );

        // The search is posted 300 ms later on the UI thread, so the list shows empty until the
        // result arrives.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                search_video(mContext, mTopic );
            }
        }, 300);
    }

    private void initContent( ){
        arrayList.clear();

        adapter = new ExploreResultAddListAdapter(mContext,
                arrayList,
                (SearchResultEntity entity) -> {
                    if( entity == null ){
                        return;
                    }
                    MobclickAgent.onEvent(mContext, "v_5_0_6_event_play_detail_tab_intro_topic_page_cell_click");

                    if ( entity.getSearchSpeaker() !=null) {
                        SearchResultEntity.SearchSpeaker searchSpeaker = entity.getSearchSpeaker();
                        if (searchSpeaker != null) {
                            // Account type 3 opens a user page by user id, every other type a
                            // speaker page by speaker id.
                            if( searchSpeaker.getAccount_type()==3 ){
                                RouterUtil.launchMyPage(searchSpeaker.getUser_id());
                            }else {
                                RouterUtil.launchSpeaker(searchSpeaker.getId());
                            }
                        }
                    }

                    if ( entity.getSearchCollect() !=null){
                        // Collection video types map as follows: 7 opens a group home, 2 the
                        // player, 5 a category collection with its title; any other type opens
                        // nothing.
                        if ( entity.getSearchCollect().getVideo_type() == 7 ){
                            RouterUtil.launchWanxiangHome(entity.getSearchCollect().getGroup_id());
                        }
                        if ( entity.getSearchCollect().getVideo_type() == 2  ){
                            YixiPlayerUtils.launchPlayerHome(2, entity.getSearchCollect().getVideo_id(),0,0,0,false,true);
                        }
                        if ( entity.getSearchCollect().getVideo_type() == 5 ){
                            RouterUtil.launchCategoryCollect(entity.getSearchCollect().getGroup_id(),entity.getSearchCollect().getTitle());
                        }
                    }

                    if( entity.getSearchComm() !=null){
                        int _video_type =  entity.getSearchComm().getVideo_type();
                        // Type 12 is played as type 2 and every other type is passed to the player
                        // unchanged.
                        if(_video_type ==12){
                            _video_type =2 ;
                        }
                        YixiPlayerUtils.launchPlayerHome(_video_type, entity.getSearchComm().getVideo_id(),0,0,0,false,true);
                    }

                }
        );

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        rvContent.setLayoutManager(layoutManager);
        rvContent.setAdapter(adapter);
    }

    private void search_video(Context  context ,String topic) {
        // A blank topic sends no request, so the list stays empty.
        if (StringUtils.isSpace(topic) ){
            return;
        }
        // Observation is bound to the activity, so the callbacks follow its lifecycle; a context
        // that is not VplayerHomeAc throws a ClassCastException here.
        ApiUtil.getProjectApi().search_video(topic,0).observe((VplayerHomeAc) context,
                new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiSearchV2Entity>>() {

                    @Override
                    public void onSuccess(ApiResponse<ApiSearchV2Entity> data) {
                        Log.i(TAG, "search_video:onSuccess()");

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Null items are handled in resetContent, but data.getData()
                                // itself is dereferenced without a check.
                                resetContent(data.getData().getItems() );
                            }
                        });
                    }

                    @Override
                    public boolean showErrorMsg(String msg) {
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

    private void resetContent(List<ApiSearchV2Entity.ItemsBean> itemsBeanList ){
        // Cleared before the empty check, so a null or empty result returns without calling
        // adapter.resetContent and without showing the hint.
        arrayList.clear();

        if( itemsBeanList==null || itemsBeanList.size() ==0){
          return;
        }

        for ( int i = 0; i< itemsBeanList.size(); i++){
            ApiSearchV2Entity.ItemsBean itemsBean =itemsBeanList.get(i);
            // Type 1 items are skipped, and of the rest only items with video type 0 become
            // entries; all others are dropped.
            if( itemsBean.getType() ==1){
                continue;
            }
            if(  itemsBean.getVideo_type() ==0 ){
                // Always 0 inside this branch, so getTag is called with 0.
                int nSpeakerType =  itemsBean.getVideo_type();

                // getName() is called on the speaker without a null check, so every accepted item
                // must carry a speaker.
                ApiSearchV2Entity.ItemsBean.SpeakerBean speakerBean = itemsBean.getSpeaker();

                SearchResultEntity.SearchComm value_entity =  new SearchResultEntity.SearchComm ( itemsBean.getVideo_cover(),
                        itemsBean.getTag(nSpeakerType),
                        itemsBean.getTitle(),
                        speakerBean.getName(), itemsBean.getPlay_count(),
                        itemsBean.getVideo_type(),itemsBean.getId(),itemsBean.getMember_type(),itemsBean.getIs_yixi_children());
                SearchResultEntity entity = new SearchResultEntity( value_entity );
                arrayList.add(entity);
            }
        }

        if (adapter != null ){
            adapter.resetContent( arrayList );

            // Per-user key; once it holds true the hint is never shown again for that user id.
            String strKey  = "video_add_list_"+ C.getUserid();
            if( !   MMKVUtils.getBoolean(strKey,false)  ){
                // If either view is missing the key is not written, so the hint will be tried
                // again on the next search.
                if( ivAddList ==null || viewFrame==null ){
                    return;
                }
                ivAddList.setVisibility(View.VISIBLE);
                viewFrame.setVisibility(View.VISIBLE);
                // The key is written as soon as the hint appears, so hiding it early by tapping
                // the frame still counts as shown.
                MMKVUtils.put(strKey, true);
                // Hides both views after 5000 ms; this runs even if a tap on the frame has already
                // hidden them.
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {

                        ivAddList.setVisibility(View.GONE);
                        viewFrame.setVisibility(View.GONE);

                    }
                }, 5000);
            }

        }

    }
}
