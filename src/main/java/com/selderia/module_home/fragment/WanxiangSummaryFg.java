/*
 * Fills the introduction tab of a series course: an image list, the title, a limited-time free
 * notice, the speaker's details and a horizontal strip of short clips. setData stores the course
 * image list first and then returns if rvContent is still null. In that case nothing is drawn and
 * no call is kept for later. initSmallVideo works separately and hides its section for a null or
 * empty list. Taps on the speaker block or on a clip open other screens through RouterUtil.
 */
package com.selderia.module_home.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.ImageContentAdapter;
import com.selderia.module_home.adapters.YixiSmallVideoAdapter;
import com.jalromex.module_base.base_api.res_data.ApiWanxiangDetailEntity;
import com.jalromex.module_base.base_api.res_data.SmallVideoEntity;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.constant.SmallVideoMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 系列课详情（干货，方法论）的简介页
 */
public class WanxiangSummaryFg extends BaseFg {
    private static final String TAG = "yixiAndroid:WanxiangSummaryFg:";
    RecyclerView rvContent;
    TextView tvSubjectTitle;
    LinearLayoutCompat llFrameFree;
    TextView tvFreeDays,tvFreePrice;
    /**讲师介绍*/
    ConstraintLayout clFrameAuth;
    ImageView ivAvatar,ivHeaderV;
    TextView tvAuthName,tvAuthIntro,tvSpeakerIntro;
    /** 精彩片段*/
    LinearLayout llFrameSmallVideo;
    TextView tvIntroSmallVideoTitle;
    RecyclerView rvSmallVideo;

    private Context mContext;
    private final String mContentUrl="";
    List<String> arrayList=new ArrayList<>();
    ImageContentAdapter adapter;
    YixiSmallVideoAdapter adapterSmallVideo;
    /**
     * 数据刷新
     * @param item 视频对象
     */
    public void setData(ApiWanxiangDetailEntity.BaseItemBean item, ApiWanxiangDetailEntity.WanxiangPlayAuthItemBean authBean){
        if(item==null)return;
        // The image list is stored before the view check, so it is kept even when the call returns
        // early.
        arrayList=item.getImg_list();
        if(rvContent==null)return;
        LinearLayoutManager mgr = new LinearLayoutManager(getContext());
        mgr.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(mgr);
        // The adapter gets the image urls, the course title and false; a new adapter is made on
        // each call.
        adapter = new ImageContentAdapter(arrayList,item.getTitle(),false);
        rvContent.setAdapter(adapter);

        tvSubjectTitle.setText(item.getTitle());
        // The free notice shows only when is_free_time is 1; for example, an original price of 99
        // gives the text 后恢复原价99元.
        if(1==authBean.getIs_free_time()){
            llFrameFree.setVisibility(View.VISIBLE);
            tvFreeDays.setText(authBean.getFree_time_days());
            tvFreePrice.setText("后恢复原价"+item.getCourse_original_price()+"元");
        }else {
            llFrameFree.setVisibility(View.GONE);
        }
        ApiWanxiangDetailEntity.BaseItemBean.SpeakerBean speakerBean = item.getSpeaker();
        // The speaker object is checked for null here, as in the click handler below.
        if(speakerBean!=null){
            GlideUtil.getInstance().loadCircleImage(ivAvatar, speakerBean.getAvatar());
            // With intro X and rank 5 the text becomes X；一席第5位讲者, while a rank of 0 or below
            // leaves just X.
            tvAuthName.setText(speakerBean.getName());
            /*讲者简介，排名大于0时追加“一席第N位讲者”*/
            tvAuthIntro.setText(speakerBean.getIntro()+(speakerBean.getRank()>0?"；"+String.format("一席第%d位讲者",speakerBean.getRank()):""));
        }
        tvSpeakerIntro.setText(item.getSpeaker_intro());
        /*是不是讲师用户*/
        if(speakerBean!=null){
            // Account type 3 shows the badge; other types hide it with INVISIBLE, so the badge
            // keeps its space in the layout.
            ivHeaderV.setVisibility(3==speakerBean.getAccount_type()?View.VISIBLE:View.INVISIBLE);
        }

        clFrameAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(),"v_5_0_4_event_wanxiang_detail_tab_intro_speaker_click");
                // The speaker is read again from item at click time; account type 3 opens the user
                // page by user_id, and any other type opens the speaker page by speaker id.
                ApiWanxiangDetailEntity.BaseItemBean.SpeakerBean speakerBean=item.getSpeaker();
                if(speakerBean!=null){
                    if(3==speakerBean.getAccount_type()){
                        RouterUtil.launchMyPage(speakerBean.getUser_id());
                    }else {
                        RouterUtil.launchSpeaker(speakerBean.getId());
                    }
                }
            }
        });
    }
    /**
     * 精彩片段
     * @param title 精彩片段显示标题
     */
    public void initSmallVideo(List<SmallVideoEntity> list, String title) {
        // Returns without doing anything while the views are not yet bound.
        if(llFrameSmallVideo==null)return;
        if(list==null || list.isEmpty()){
            llFrameSmallVideo.setVisibility(View.GONE);
            return;
        }
        llFrameSmallVideo.setVisibility(View.VISIBLE);
        tvIntroSmallVideoTitle.setText("精彩片段 · "+title);
        // The adapter is made only once, so later calls update the title and visibility but keep
        // the list from the first non-empty call.
        if(adapterSmallVideo==null){
            LinearLayoutManager mgr = new LinearLayoutManager(mContext);
            mgr.setOrientation(RecyclerView.HORIZONTAL);
            rvSmallVideo.setLayoutManager(mgr);
            adapterSmallVideo =new YixiSmallVideoAdapter(list, new YixiSmallVideoAdapter.OnChoiceListener() {
                @Override
                public void choiceItem(SmallVideoEntity smallVideoEntity) {
                    // Opens the clip pager in speaker mode at this clip's id and speaker id.
                    RouterUtil.launchDouyinViewpager(SmallVideoMode.SPEAKER, smallVideoEntity.getId(), smallVideoEntity.getSpeakerId(), 0,0);
                }
            });
            rvSmallVideo.setAdapter(adapterSmallVideo);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    //--Part_2: 控件Function
    @Override
    protected void initXMLVriables() {
        super.initXMLVriables();
        /**listView容器,适配器*/
        rvContent = view.findViewById(R.id.rvContent);
        tvSubjectTitle = view.findViewById(R.id.tvSubjectTitle);
          llFrameFree = view.findViewById(R.id.llFrameFree);
                tvFreeDays = view.findViewById(R.id.tvFreeDays);
                tvFreePrice = view.findViewById(R.id.tvFreePrice);
          /**讲师介绍*/
          clFrameAuth = view.findViewById(R.id.clFrameAuth);
          ivAvatar = view.findViewById(R.id.ivAvatar);
          ivHeaderV = view.findViewById(R.id.ivHeaderV);
          tvAuthName = view.findViewById(R.id.tvAuthName);
          tvAuthIntro = view.findViewById(R.id.tvAuthIntro);
          tvSpeakerIntro = view.findViewById(R.id.tvSpeakerIntro);

        /**视频片段标签,标题显示*/
        llFrameSmallVideo = view.findViewById(R.id.llFrameSmallVideo);
            tvIntroSmallVideoTitle = view.findViewById(R.id.tvIntroSmallVideoTitle);
            /**横向TabItem列表*/
            rvSmallVideo = view.findViewById(R.id.rvSmallVideo);
    }
    //--Part_3: 生命周期Function
    @Override
    protected int getLayoutId() {
        return R.layout.fg_wanxiang_summary;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // initSmallVideo uses mContext to build its horizontal layout manager.
        mContext=getContext();
    }
}
