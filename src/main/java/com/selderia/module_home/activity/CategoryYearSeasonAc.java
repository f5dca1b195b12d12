/*
 * Shows the talk records of one season as a scrolling list. initViews reads the launch extras and
 * sets up the toolbar, then initData decides whether anything loads. Only type 1 builds the list:
 * it picks a layout for the screen shape, turns the season name into a numeric code and requests
 * that season's records. On success each record becomes a row in arrayList, which is both the list
 * being filled and the adapter's content. showLoading before the request and showSuccess in
 * onFinish bracket every load.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.ZhiyaRecordContentAdapter;
import com.selderia.module_home.bean.ContentSpeakItemEntity;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.ApiContentZhiyaRecordItemEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.CustomToolbar;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class CategoryYearSeasonAc extends BaseLandAc {
    private static String TAG = "yixiAndroid:CategoryYearAc";


    ZhiyaRecordContentAdapter adapter;

    CustomToolbar toolbar;
    // 返回
    ImageView ivBack;
    ImageView viewRight;
    RecyclerView rvContent;
    /**
     * Rows shown by the adapter. Created in initData_Season and filled on success, so it stays
     * null when type is not 1.
     */
    List<ContentSpeakItemEntity> arrayList;

    /**
     * Only the value 1 triggers loading; it falls back to 0 when the extra is absent.
     */
    private int nType = 0;
    private String mYear;
    private String mSeason;
    private String mTitle;

    private Context mContext;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = findViewById(R.id.toolbar);
        // 返回
        ivBack = findViewById(com.jalromex.module_base.R.id.viewBack);
        viewRight = findViewById(com.jalromex.module_base.R.id.viewRight);

        rvContent = findViewById(R.id.rvContent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_content_year;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        // Set here, before initViews, because initViews and the request callbacks read mContext.
        mContext = this;
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }
    }

    @Override
    public void initViews() {
        super.initViews();

        nType = getIntent().getIntExtra("type", 0);
        mYear = getIntent().getStringExtra("year");
        mSeason = getIntent().getStringExtra("season");
        mTitle = getIntent().getStringExtra("title");

        toolbar.initEvents(ivBack, viewRight, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolbar.setTitle(mTitle);
        toolbar.setRightImg(mContext.getResources().getDrawable(R.mipmap.ic_share));
        toolbar.setOnRightImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        int backgroundColor = getResources().getColor(com.jalromex.module_base.R.color.black);
        Drawable upArrow = ResUtils.getDrawable(mContext, com.jalromex.module_base.R.drawable.ic_vector_back);
        // Wrapping gives a drawable that DrawableCompat can tint on every API level; despite its
        // name, backgroundColor is the black used to tint the back arrow.
        upArrow = DrawableCompat.wrap(upArrow);
        DrawableCompat.setTint(upArrow, backgroundColor);
        ivBack.setImageDrawable(upArrow);

        viewRight.setVisibility(View.GONE);

        // Runs last, after the extras are read and the views are ready, because loading depends on
        // nType and mSeason.
        initData();
    }

    private void initData() {
        // Any other type leaves the screen with an empty list and sends no request.
        if (nType == 1) {
            initData_Season();
        }
    }

    private void initData_Season() {
        arrayList = new ArrayList<>();
        // Landscape tablets get a three-column staggered grid; everything else gets a single
        // vertical column.
        if (C.isPadLandscape(mContext)) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            rvContent.setLayoutManager(staggeredGridLayoutManager);
        } else {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            mLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvContent.setLayoutManager(mLayoutManager);
        }


        // The adapter receives the analytics event name for cell clicks and reports events back
        // through the listener, which forwards them to MobclickAgent.
        adapter = new ZhiyaRecordContentAdapter(true, "v_5_0_4_event_zhiya_season_detail_cell_click", arrayList);
        adapter.setChoiceItemListener(new ZhiyaRecordContentAdapter.OnChoiceItemListener() {
            @Override
            public void onUMengEvent(String event) {
                MobclickAgent.onEvent(mContext, event);
            }
        });
        rvContent.setAdapter(adapter);

        // 其他季均按第一季处理
        int nSeason = 101;
        // "第二季" maps to 102 and "第三季" to 103; "第一季" or any other text keeps 101.
        if (mSeason.equals("第二季"))
            nSeason = 102;
        else if (mSeason.equals("第三季"))
            nSeason = 103;
        zhiya(mContext, nSeason);

    }

    private void zhiya(Context context, int season) {

        // Paired with showSuccess in onFinish, which clears the loading state once the request
        // ends.
        showLoading();

        // Observing with this activity as the lifecycle owner ties callback delivery to the
        // activity's lifecycle.
        ApiUtil.getProjectApi().zhiya(season, 0).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiContentZhiyaRecordItemEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiContentZhiyaRecordItemEntity> data) {
                Log.i(TAG, "speech:onSuccess()");

                ApiContentZhiyaRecordItemEntity apiContent = data.getData();

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        List<ApiContentZhiyaRecordItemEntity.ItemsBean> items = apiContent.getItems();
                        for (int i = 0; i < items.size(); ++i) {

                            ApiContentZhiyaRecordItemEntity.ItemsBean item = items.get(i);

                            // Each record becomes a type-2 row. The subtitle joins speaker name
                            // and intro with " · ", and the episode label wraps the count, so 12
                            // episodes gives "全12集".
                            arrayList.add(new ContentSpeakItemEntity(item.getVideo_id(), 2, item.getVideo_cover(),
                                    item.getTitle(), item.getSpeaker().getName() + " · " + item.getSpeaker().getIntro(),
                                    "全" + item.getEpisodes() + "集", item.getTotal_play_count(),
                                    item.getCreated(), item.getMember_type(), item.getIs_yixi_children()));
                        }

                        // The trailing type-3 row is added only outside tablet landscape, so the
                        // grid layout never shows it.
                        if (!C.isPadLandscape(mContext)) {
                            arrayList.add(new ContentSpeakItemEntity(3));//最后一个说明
                        }


                        // The same list object is passed back, so the adapter shows everything
                        // appended above.
                        adapter.resetContent(arrayList);
                    }
                });
            }

            @Override
            public boolean showErrorMsg(String msg) {
                return true;
            }


            //默认通用封装提示
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }
        }));
    }
}
