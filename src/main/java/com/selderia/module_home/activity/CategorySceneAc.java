/*
 * Sets up the screen for the scenes in one category. onCreate stores the context before
 * super.onCreate, then turns on immersive mode with dark status bar text. initXMLVriables binds
 * the header, the sticky tab bar with its two tab views and the shared list. Paging fields are
 * kept separately for the yixi and speaker tabs, each with its own page counter, end and
 * first-load flags, and list/adapter pair. None of the methods here load data or assign those
 * lists and adapters.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.ActivitiesSpeakerAdapter;
import com.selderia.module_home.adapters.ActivitiesYixiAdapter;
import com.selderia.module_home.bean.ContentSceneItemEntity;
import com.selderia.module_home.widget.SceneStickyNaviLayout;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.widget.CustomToolbarEx;

import java.util.List;

/**
 * 某个品类下面的场景信息
 */
public class CategorySceneAc extends BaseAc {
    private static String TAG = "yixiAndroid:"+CategorySceneAc.class.getSimpleName();
    com.jalromex.module_base.widget.CustomToolbarEx toolbar;
    ImageView ivBack;
    ImageView ivSearch;
    private Context mContext;



    TextView tvTitle;
    ImageView ivNewScene;
    TextView tvTag;//标题文字-标签
    TextView tvNewTitle;
    TextView tvNewSubtitle;

    //一览场景区域
    RecyclerView rvContent;
    boolean hasInitNews = false;
    /**
     * Defaults for the featured scene header: id 0 and the preset status text. They apply until
     * other values are assigned.
     */
    int newID = 0;
    String newStatus = "预告";

    //每页数量
    int page_size = 10;
    private int type = 1;

    //是否还有更多数据支持加载
    private boolean hasMore_yixi = true;
    private Boolean isEnd_yixi = false;
    //是否第一次加载
    private Boolean firstLoading_yixi = true;
    private int page_total_yixi = 0;

    /**
     * Pages count from 1 for each tab, and each page total starts at 0.
     */
    int currentPage_yixi = 1;
    //一镜场景列表数据
    List<ContentSceneItemEntity> arrayListYixi;
    //一镜场景列表控制器
    ActivitiesYixiAdapter adapterYixi;

    List<ContentSceneItemEntity> arrayListSpeaker;
    ActivitiesSpeakerAdapter adapterSpeaker;

    SceneStickyNaviLayout categorySticky;//场景标题栏
    TextView viewChoiceYixi;//一览
    TextView viewChoiceSpeaker;//主持

    private boolean hasMore_speaker = true;
    /**
     * These copy the yixi fields, which are initialised earlier in declaration order, so they
     * start as false and true. Boolean values are immutable, so later changes to one tab's flags
     * do not change the other's.
     */
    private Boolean isEnd_speaker = isEnd_yixi;
    private Boolean firstLoading_speaker = firstLoading_yixi;
    private int page_total_speaker = 0;

    int currentPage_speaker = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_category_scene;
    }



    @Override
    public void beforeOnCreate() {//在super.onCreate()之前
        super.beforeOnCreate();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Set before super.onCreate, so mContext is already non-null for anything reached during
        // the base class's creation steps.
        mContext = this;
        super.onCreate(savedInstanceState);

        // Unlike the other screens, the status bar style here is fixed to dark text and does not
        // follow dark mode.
        setImmerse(true);

        //设置statusbar的style,这样文字就是黑色的了
        StatusBarUtils.initStatusBarStyle(this, true);

    }

    @Override
    public void initViews() {
    }

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = (CustomToolbarEx) findViewById(R.id.toolbar);
        // viewBack comes from the base module's resources, while the other views come from
        // ac_category_scene.
        ivBack = (ImageView) findViewById(com.jalromex.module_base.R.id.viewBack);
        ivSearch = (ImageView) findViewById(R.id.ivSearch);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivNewScene = (ImageView) findViewById(R.id.ivNewScene);
        tvTag = (TextView) findViewById(R.id.tvTag);
        tvNewTitle = (TextView) findViewById(R.id.tvNewTitle);
        tvNewSubtitle = (TextView) findViewById(R.id.tvNewSubtitle);
        categorySticky = (SceneStickyNaviLayout) findViewById(R.id.categorySticky);
        viewChoiceYixi = (TextView) findViewById(R.id.viewChoiceYixi);
        viewChoiceSpeaker = (TextView) findViewById(R.id.viewChoiceSpeaker);
        rvContent = (RecyclerView) findViewById(R.id.rvContent);
    }

}
