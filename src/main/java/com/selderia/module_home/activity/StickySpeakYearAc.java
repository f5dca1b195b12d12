/*
 * Shows one year's speeches as a list of section headers, each followed by its speeches. initViews
 * reads the type, year and title from the intent and sets up the toolbar. For type 0 it builds an
 * empty adapter and then requests that year's data. speech_year flattens each non-empty group into
 * one header entry plus one entry per speech, then refreshes the adapter. Tapping a speech entry
 * logs an analytics event and opens the player with that speech's id.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.StickySpeakYearAdapter;
import com.selderia.module_home.bean.ContentSpeakMonthItemEntity;
import com.selderia.module_home.bean.StickyItemSpeak;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.ApiSpeakYearEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.widget.CustomToolbar;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class StickySpeakYearAc extends BaseAc{
    private static String TAG="yixiAndroid:StickySpeakYearAc";
    CustomToolbar toolbar;
    ImageView ivBack;
    ImageView viewRight;
    private Context mContext;
    /**
     * All three are read from intent extras in initViews.
     */
    private String mYear,mSeason,mTitle;
    RecyclerView rvContent;

    /**
     * Flat list for the adapter, with header entries (true, title, null) and speech entries
     * (false, "", entity) interleaved.
     */
    List<StickyItemSpeak> arrayList;
    StickySpeakYearAdapter mAdapter;

    /**
     * Only 0 (year) loads any data, and any other value leaves the list empty.
     */
    private int nType=0;//0:年

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar=findViewById(R.id.toolbar);
        ivBack=findViewById(com.jalromex.module_base.R.id.viewBack);
        viewRight=findViewById(com.jalromex.module_base.R.id.viewRight);
        rvContent=findViewById(R.id.rvContent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_sticky_year_nested;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        mContext=this;

        // The status bar style follows dark mode and is applied before the layout is built.
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }
    }


    @Override
    public void initViews() {
        super.initViews();
        nType = getIntent().getIntExtra("type",0);
        // mYear must be a numeric string. initData_Year parses it with Integer.valueOf, which
        // throws if the extra is missing or non-numeric.
        mYear=getIntent().getStringExtra("year");
        mSeason=getIntent().getStringExtra("season");
        mTitle=getIntent().getStringExtra("title");
        toolbar.initEvents(ivBack, viewRight, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar.setTitle(mTitle);

        //分享按钮
        toolbar.setRightImg(mContext.getResources().getDrawable(R.mipmap.ic_share));
        // The click handler is empty, and viewRight is hidden just below, so no share action is
        // reachable.
        toolbar.setOnRightImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //待实现分享
            }
        });
        viewRight.setVisibility(View.GONE);
        initData();
    }
    private void initData() {
        if(nType==0){
            initData_Year();
        }
    }

    private void initData_Year() {
        arrayList =new ArrayList<>();
        // Nested scrolling is turned off so the list scrolls together with the enclosing nested
        // layout.
        rvContent.setNestedScrollingEnabled(false);
        WidgetUtils.initRecyclerView(rvContent,0);
        mAdapter=new StickySpeakYearAdapter();
        rvContent.setAdapter(mAdapter);
        // The adapter gets the empty list first, which means it is set up before the request
        // returns.
        mAdapter.refresh(arrayList);
        mAdapter.setOnItemClickListener((view,data,pos)->{
            // Header entries carry a null item entity, so taps on them are ignored.
            if(data==null || data.getItemEntity()==null){
                return;
            }
            MobclickAgent.onEvent(this,"v_5_0_4_event_speech_year_detail_cell_click");//发言年度详情页点击cell

            // Only the speech id varies here, and every other argument is fixed.
            YixiPlayerUtils.launchPlayerHome(0,  data.getItemEntity().getId(), 0, 0,  0, false,true);
        });
        speech_year(mContext,Integer.valueOf(mYear));//年

    }

    private void speech_year(Context context,int year){
        // This is paired with showSuccess in onFinish, which ends the loading state.
        showLoading();
        LiveData<ApiResponse<ApiSpeakYearEntity>> repos = ApiUtil.getProjectApi().speech_year(year);
        repos.observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiSpeakYearEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiSpeakYearEntity> response) {
                Log.i(TAG,"speech_year:onSuccess()");
                ApiSpeakYearEntity apiContent = response.getData();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<ApiSpeakYearEntity.ItemsBean> items =apiContent.getItems();
                        // Null groups and groups without speeches add nothing. A group with two
                        // speeches adds three entries: its title_bar header, then two speech
                        // entries.
                        for (int i = 0; i <items.size(); i++) {
                            ApiSpeakYearEntity.ItemsBean itemsBean = items.get(i);
                            if(itemsBean==null){
                                continue;
                            }
                            List<ApiSpeakYearEntity.ItemsBean.SpeechItemBean> speech_item = itemsBean.getSpeech_item();

                            if(speech_item!=null && speech_item.size()!=0){
                                arrayList.add(new StickyItemSpeak(true,itemsBean.getTitle_bar(),null));

                                for (int j = 0; j < speech_item.size(); j++) {
                                    ApiSpeakYearEntity.ItemsBean.SpeechItemBean itemBean = speech_item.get(j);
                                    // The subtitle joins the speaker's name and intro with " · ",
                                    // for example "Ann · Writer".
                                    ContentSpeakMonthItemEntity entity = new ContentSpeakMonthItemEntity(itemBean.getId()
                                            ,itemBean.getVideo_cover()
                                            ,itemBean.getTitle()
                                            ,itemBean.getSpeaker().getName()+" · "+itemBean.getSpeaker().getIntro()
                                            ,itemBean.getVideo_duration()
                                            ,itemBean.getTotal_play_count()
                                            ,itemBean.getCreated()
                                            ,itemBean.getMember_type());
                                    arrayList.add(new StickyItemSpeak(false,"",entity));
                                }
                            }
                        }
                        // arrayList is appended to rather than cleared, which fits because
                        // speech_year runs only once per screen.
                        mAdapter.refresh(arrayList);
                    }
                });
            }

            @Override
            public boolean showErrorMsg(String errMsg) {
                // Returns true without showing the message, so the screen stays silent on errors.
                return true;
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The loading view is closed here, after the observer's base handling in
                // super.onFinish.
                showSuccess();
            }
        }));
    }
}
