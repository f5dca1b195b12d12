/*
 * Activity that shows a market page built from one home response. onCreate reads cate_id and
 * product_id from the intent and requests the home data. On success it builds a banner, a vertical
 * category list and a product list from apiMarketHomeEntity, which all later steps read. Switching
 * category requests only that category's products, swaps them into the shared entity and refreshes
 * the content. Scrolling pins the category list under the banner and records whether the view sits
 * at its top or bottom; the touch listener uses those flags to turn a long enough drag at an edge
 * into a switch to the previous or next category.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.MarketBannerContentAdapter;
import com.selderia.module_home.adapters.YixiMarketCategoryAdapter;
import com.selderia.module_home.adapters.YixiMarketContentAdapter;
import com.selderia.module_home.utils.YixiAppUtils;
import com.selderia.module_home.widget.RadiusImageBanner;
import com.selderia.module_home.widget.YixiBannerItem;
import com.selderia.module_home.widget.YixiBaseBanner;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.ApiMarketHomeEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the click listener of the rounded image banner; clicks are mapped back by
 * position to the entity's banner items.
 */
public class MarketAc extends BaseLandAc implements YixiBaseBanner.OnItemClickListener<YixiBannerItem> {
    private static String TAG = "yixiAndroid:MarketAc";

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();

        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);

        netscrollView = findViewById(R.id.netscrollView);
        rvCategory = findViewById(R.id.rvCategory);
        rvContent = findViewById(R.id.rvContent);

        tvEmpty = findViewById(R.id.tvEmpty);
    }

    ImageView ivBack;
    TextView tvTitle;

    NestedScrollView netscrollView;
    RecyclerView rvCategory;
    RecyclerView rvContent;
    TextView tvEmpty;

    /**
     * Null until goods_home succeeds; most methods below return early while it is null, and
     * goods_category only replaces its product part.
     */
    ApiMarketHomeEntity apiMarketHomeEntity;

    YixiMarketCategoryAdapter adapterCategory;
    YixiMarketContentAdapter adapterContent;

    /**
     * Current category, replaced in onCreate by the intent value (1 when the extra is absent);
     * product_id 0 means there is no product to scroll to.
     */
    private int cate_id = 0;
    private int product_id = 0;

    /**
     * Edge flags are recomputed on every scroll change; moveYStart is the raw Y where a drag
     * started while at an edge, with 0 meaning no drag is being tracked.
     */
    boolean isAtBottom = false;
    boolean isAtTop = false;
    float moveYStart = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_market;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        cate_id = getIntent().getIntExtra("cate_id", 1);
        product_id = getIntent().getIntExtra("product_id", 0);

        mContext = this;
        boolean isDarkMode = DarkModeUtils.isDarkMode(this);
        if (isDarkMode) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            com.jalromex.module_base.base_util.StatusBarUtils.setStatusBar(getWindow(),getColor(com.jalromex.module_base.R.color.blackF6));
        }

        tvTitle.setText("讲者的书");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Drawable drawable = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_vector_back));
        DrawableCompat.setTint(drawable, getResources().getColor(com.jalromex.module_base.R.color.black));
        ivBack.setImageDrawable(drawable);

        netscrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v,                 int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Runs before the edge checks so the category list follows every scroll position.
                stickCategory(scrollY);

                // Both flags are cleared first so they describe only the current position; a short
                // page can be at top and bottom at once.
                isAtBottom = false;
                isAtTop = false;
                int scrollViewHeight = v.getChildAt(0).getHeight(); // 获取滚动内容高度
                int screenHeight = v.getHeight(); // 获取可见区域高度
                // Bottom is reached when scrollY covers content height minus viewport height, e.g.
                // content 3000 and viewport 1800 count as bottom from scrollY 1200.
                if (scrollY >= (scrollViewHeight - screenHeight)) {
                    // 滚动到底部
                    isAtBottom = true;
                }
                if (scrollY == 0) {
                    // 滚动到顶部
                    isAtTop = true;
                }
            }
        });

        // Returns false for every event, so the scroll view still scrolls normally and this
        // listener only observes.
        netscrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float y = event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        if (isAtBottom || isAtTop) {
                            // The start point is taken once per drag, at the first move seen at an
                            // edge; leaving the edge mid-drag resets it so only drags made at the
                            // edge count.
                            if (moveYStart == 0) {
                                moveYStart = y;
                            }
                        } else {
                            moveYStart = 0;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // At the bottom an upward drag gives a positive move, e.g. start 1500 and
                        // release 1250 is 250 pixels, above 200, so the next category loads.
                        if (isAtBottom && moveYStart > 0) {
                            float move = moveYStart - y;
                            Log.i(TAG, "move=" + move);
                            if (move > 200) {
                                gotoNextCategory(cate_id);
                            }
                        }

                        // At the top the sign is reversed: a downward drag of more than 200 pixels
                        // loads the previous category.
                        if (isAtTop && moveYStart > 0) {
                            float move = y - moveYStart;
                            Log.i(TAG, "move=" + move);
                            if (move > 200) {
                                gotoUpCategory(cate_id);
                            }
                        }

                        // Cleared after each release so the next gesture starts fresh.
                        moveYStart = 0;
                        break;
                    case MotionEvent.ACTION_DOWN:
                        moveYStart = 0;
                        break;
                }
                return false;
            }
        });

        goods_home(cate_id);
    }

    /**
     * 滑动过程中吸附其他view
     */
    private void stickCategory(int scrollY) {
        // Estimated banner height, 0.534 of the display width plus 7dp; on a landscape pad a 400dp
        // width is used instead.
        int tmpHeight1 = (int) ((DensityUtils.getDisplayWidth(mContext, true) * 0.534) + SizeUtils.dp2px(7));
        int tmpHeight2 = (int) ((SizeUtils.dp2px(400) * 0.534) + SizeUtils.dp2px(7));
        // How far the scroll has gone past the banner. For a 1080 px wide screen where 7dp is 21
        // px, the banner is 597, so scrollY 800 gives a top margin of 203 and the list stays at
        // the top of the viewport.
        tmpHeight1 = scrollY - (C.isPadLandscape(mContext) ? tmpHeight2 : tmpHeight1);
        if (tmpHeight1 > 0) {
            LinearLayoutCompat.LayoutParams p = (LinearLayoutCompat.LayoutParams) rvCategory.getLayoutParams();
            p.setMargins(SizeUtils.dp2px(3), tmpHeight1, 0, 0);
            rvCategory.setLayoutParams(p);
            rvCategory.requestLayout();
        } else {
            LinearLayoutCompat.LayoutParams p = (LinearLayoutCompat.LayoutParams) rvCategory.getLayoutParams();
            p.setMargins(SizeUtils.dp2px(3), 0, 0, 0);
            rvCategory.setLayoutParams(p);
            rvCategory.requestLayout();
        }
    }

    /**
     * ====圆角图片Banner=======
     */
    private List<YixiBannerItem> mData;
    /**
     * Builds the rounded banner from getBannerList, with this activity as click listener, and
     * starts auto scrolling; it does nothing when the layout has no such view.
     */
    private void rib_simple_usage() {
        RadiusImageBanner rib_simple_usage = findViewById(R.id.rib_simple_usage);
        if (rib_simple_usage != null) {
            mData = getBannerList();
            rib_simple_usage.setScape(0)
                    .setRadius(2)
                    .setSource(mData)
                    .setOnItemClickListener(this)
                    .startScroll();

            // A single item is not auto scrolled; a null list skips this check.
            if (mData != null && mData.size() == 1) {
                rib_simple_usage.pauseScroll();
            }
        }
        showRibSimpleUsage(true);
    }

    /**
     * No-op when the current layout lacks the banner view.
     */
    private void showRibSimpleUsage(boolean show) {
        RadiusImageBanner rib_simple_usage = findViewById(R.id.rib_simple_usage);
        if (rib_simple_usage != null) {
            rib_simple_usage.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onItemClick(View v, YixiBannerItem item, int position) {
        // Positions match the entity's banner list because getBannerList builds one item per
        // banner in the same order.
        if (position >= 0 && position < apiMarketHomeEntity.getBannerItems().size()) {
            ApiMarketHomeEntity.BannerItemsDTO bannerItemsDTO = apiMarketHomeEntity.getBannerItems().get(position);
            String appPath = bannerItemsDTO.getAppPath();
            gotoAppPath(appPath);
        }
    }

    private void gotoAppPath(String appPath) {
        try {
            // appPath must be a JSON object with an int sub_type and a string params; if parsing
            // fails or a key is missing, the JSONException is caught and the click does nothing.
            JSONObject jsonObj = new JSONObject(appPath);
            int subType = jsonObj.getInt("sub_type");
            String params = jsonObj.getString("params");
            YixiAppUtils.getInstance().goAppUrl(mContext, subType, params, null);
        } catch (JSONException e) {
        }
    }

    void initBanner() {
        // On a pad the banners are shown in a horizontal list whose item clicks use the same
        // appPath routing, and the rounded banner is hidden.
        if (C.isPad) {
            RecyclerView rvBanner = findViewById(R.id.rvMarket);
            if (rvBanner != null) {
                rvBanner.setVisibility(View.VISIBLE);
                rvBanner.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                MarketBannerContentAdapter adapterContent = new MarketBannerContentAdapter(apiMarketHomeEntity.getBannerItems(), new MarketBannerContentAdapter.OnChoiceItemListener() {
                    @Override
                    public void onClickItem(ApiMarketHomeEntity.BannerItemsDTO bannerItemsDTO) {
                        String appPath = bannerItemsDTO.getAppPath();
                        gotoAppPath(appPath);
                    }
                });
                rvBanner.setAdapter(adapterContent);
            }
            showRibSimpleUsage(false);
        } else {
            rib_simple_usage();
        }
    }

    void initCategory() {
        if (apiMarketHomeEntity == null) {
            return;
        }

        if (apiMarketHomeEntity.getCategory() == null) {
            return;
        }

        // The adapter and layout manager are created only on the first call; later home responses
        // leave the existing category list as it is.
        if (adapterCategory == null) {
            adapterCategory = new YixiMarketCategoryAdapter(mContext, apiMarketHomeEntity.getCategory(), cate_id,  new YixiMarketCategoryAdapter.OnChoiceItemListener() {
                @Override
                public void choiceItem(ApiMarketHomeEntity.CategoryDTO category) {
                    if (category == null) {
                        return;
                    }

                    // Choosing the category that is already current sends no request.
                    if (category.getId() == cate_id) {
                        return;
                    }

                    // The field is updated before the request, so later swipe gestures move
                    // relative to the new category.
                    cate_id = category.getId();
                    goods_category(cate_id);
                }
            });
            rvCategory.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            rvCategory.setAdapter(adapterCategory);

            rvCategory.setHasFixedSize(true);
        }
    }

    /**
     * 切换到下个分类
     */
    public void gotoNextCategory(int cate_id) {
        if (apiMarketHomeEntity == null) {
            return;
        }

        if (apiMarketHomeEntity.getCategory() == null) {
            return;
        }

        // getNextCateId returns -1 when there is no next category, and the page then stays where
        // it is; the parameter shadows the field, hence this.cate_id.
        int newCateID = apiMarketHomeEntity.getNextCateId(cate_id);
        if (newCateID == -1) {
            return;
        }

        this.cate_id = newCateID;
        goods_category(this.cate_id);
        // Keeps the highlighted row in the category list in step with a category changed by a
        // swipe.
        adapterCategory.setCate_id(this.cate_id);
    }

    public void gotoUpCategory(int cate_id) {
        if (apiMarketHomeEntity == null) {
            return;
        }

        if (apiMarketHomeEntity.getCategory() == null) {
            return;
        }

        // Mirror of gotoNextCategory, using getUpCateId for the previous category.
        int newCateID = apiMarketHomeEntity.getUpCateId(cate_id);
        if (newCateID == -1) {
            return;
        }

        this.cate_id = newCateID;
        goods_category(this.cate_id);
        adapterCategory.setCate_id(this.cate_id);
    }

    void initContent() {
        if (apiMarketHomeEntity == null) {
            return;
        }

        if (apiMarketHomeEntity.getProduct() == null) {
            return;
        }

        if (apiMarketHomeEntity.getProduct().getContent() == null) {
            return;
        }

        // An empty product list shows the empty text and returns before any adapter is created or
        // refreshed.
        if (apiMarketHomeEntity.getProduct().getContent().size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
            return;
        } else {
            tvEmpty.setVisibility(View.GONE);
            rvContent.setVisibility(View.VISIBLE);
        }

        // The first call builds the adapter, layout manager and decoration; later calls, such as
        // after a category switch, only refresh the existing adapter.
        if (adapterContent == null) {
            adapterContent = new YixiMarketContentAdapter(mContext, apiMarketHomeEntity.getProduct().getContent(), new YixiMarketContentAdapter.OnChoiceItemListener() {
                @Override
                public void choiceItem(ApiMarketHomeEntity.ProductDTO.ContentDTO.GoodsDTO goods) {
                    RouterUtil.launchMarketProductInfo(false, goods.getId());
                }
            });

            if (C.isPad) {
                // Pads use a two-column staggered grid; other devices use a single vertical list.
                StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
                rvContent.setLayoutManager(gridLayoutManager);

                int divider = SizeUtils.dp2px(10);
                int space = SizeUtils.dp2px(10);
                rvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        //设置item左右的间距
                        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                        // Left column items get 10dp on the outer left and 5dp inside, right
                        // column items the mirror image, so the gap between the columns (5dp +
                        // 5dp) equals the outer edges.
                        int spanIndex = lp.getSpanIndex();
                        outRect.top = 0;
                        if (spanIndex == 0) {
                            outRect.left = divider;
                            outRect.right = space / 2;
                        } else {
                            outRect.right = divider;
                            outRect.left = space / 2;
                        }
                    }
                });

                // 延迟500ms再刷新一次瀑布流内容
                Log.i(TAG, "瀑布布局:初始化");
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the entity's product content at run time, so it uses whatever the
                        // entity holds 500ms later.
                        adapterContent.refreshContent(apiMarketHomeEntity.getProduct().getContent());
                    }
                }, 500);
            } else {
                rvContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            }
            rvContent.setAdapter(adapterContent);

            rvContent.setHasFixedSize(true);

            rvContent.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    Log.i(TAG, "onScrollChange: " + scrollX + "  " + scrollY);
                }
            });
        } else {
            Log.i(TAG, "瀑布布局：刷新内容");
            adapterContent.refreshContent(apiMarketHomeEntity.getProduct().getContent());

            // After a category switch made from the bottom, the page scrolls back to the banner
            // height after 500ms, so the new category's products start just under the banner.
            if (isAtBottom) {
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int tmpHeight1 = (int) ((DensityUtils.getDisplayWidth(mContext, true) * 0.534) + SizeUtils.dp2px(7));
                        int tmpHeight2 = (int) ((SizeUtils.dp2px(400) * 0.534) + SizeUtils.dp2px(7));
                        // Same banner height estimate as stickCategory, landscape pad variant
                        // included.
                        tmpHeight1 = C.isPadLandscape(mContext) ? tmpHeight2 : tmpHeight1;
                        netscrollView.smoothScrollTo(0, tmpHeight1);
                    }
                }, 500);
            }
        }
    }

    /**
     * 将banner数据转换为YixiBannerItem列表
     */
    public List<YixiBannerItem> getBannerList() {
        // Returns null when there is no entity or banner list; the banner setup checks for null
        // before reading the size.
        if (apiMarketHomeEntity == null) {
            return null;
        }

        if (apiMarketHomeEntity.getBannerItems() == null) {
            return null;
        }

        List<YixiBannerItem> list = new ArrayList<>();
        // One item per banner, in list order, carrying only the background picture and title.
        for (int i = 0; i < apiMarketHomeEntity.getBannerItems().size(); i++) {
            ApiMarketHomeEntity.BannerItemsDTO bannerItem = apiMarketHomeEntity.getBannerItems().get(i);
            YixiBannerItem item = new YixiBannerItem();
            item.imgUrl = bannerItem.getBgPic();
            item.title = bannerItem.getTitle();
            list.add(item);
        }
        return list;
    }

    /**
     * Set to the activity itself in onCreate; toasts, adapters and size helpers use it.
     */
    private Context mContext;
    private void goods_home(int cate_id) {
        // The empty text is hidden while the request runs; initContent shows it again if the
        // result has no products.
        tvEmpty.setVisibility(View.GONE);
        ApiUtil.getProjectApi().goods_home(cate_id).observe(this, new BaseObserver<>(
                new BaseObserverCallBack<ApiResponse<ApiMarketHomeEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiMarketHomeEntity> response) {

                        apiMarketHomeEntity = response.getData();

                        // Banner, categories and content are built in this order from the same
                        // entity; a null payload leaves the page as it was.
                        if (apiMarketHomeEntity != null) {
                            initBanner();
                            initCategory();
                            initContent();
                            // With a target product, scrollToProduct runs 300ms after the content
                            // is set up.
                            if (product_id > 0) {
                                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        scrollToProduct();
                                    }
                                }, 300);
                            }
                        }
                    }

                    @Override
                    public boolean showErrorMsg(String err) {
                        // Request errors are shown as a short toast.
                        YixiToastUtils.toast(mContext, err, Toast.LENGTH_SHORT, false);
                        return true;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    /**
     * 滚动到product_id的商品处，找不到时滚动到最后一组
     */
    private void scrollToProduct() {
        if (product_id == 0) {
            return;
        }

        ApiMarketHomeEntity.ProductDTO product = apiMarketHomeEntity.getProduct();
        // Also needs the content adapter, since the scroll offset comes from its item heights.
        if (product == null || product.getContent() == null || adapterContent == null) {
            return;
        }
        // The loop stops on the group that contains product_id; if none matches, index ends on the
        // last group, and an empty list keeps 0.
        int index = 0;
        for (int i = 0; i < product.getContent().size(); i++) {
            index = i;
            if (product.getContent().get(i).findGoods(product_id)) {
                break;
            }
        }

        int tmpHeight1 = (int) ((DensityUtils.getDisplayWidth(mContext, true) * 0.534) + SizeUtils.dp2px(7));
        // Target Y is the banner height plus the adapter's height for the groups up to index; the
        // flag passed to getItemHeight is true only on a landscape pad.
        int finalHeight = C.isPadLandscape(mContext) ? (int) ((SizeUtils.dp2px(400) * 0.534) + SizeUtils.dp2px(7)) + adapterContent.getItemHeight(index, true) : adapterContent.getItemHeight(index, false) + tmpHeight1;
        netscrollView.smoothScrollTo(0, finalHeight);
    }

    private void goods_category(int cate_id) {
        ApiUtil.getProjectApi().goods_category(cate_id).observe(this, new BaseObserver<>(
                new BaseObserverCallBack<ApiResponse<ApiMarketHomeEntity.ProductDTO>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiMarketHomeEntity.ProductDTO> response) {
                        // Only the product part of the existing entity is replaced; if the home
                        // data has not loaded, the response is ignored.
                        if (response.getData() != null && apiMarketHomeEntity != null) {
                            apiMarketHomeEntity.setProduct(response.getData());
                            initContent();
                        }
                    }

                    @Override
                    public boolean showErrorMsg(String err) {
                        // Errors here are also shown as a toast, and the content keeps showing the
                        // previous category's products.
                        YixiToastUtils.toast(mContext, err, Toast.LENGTH_SHORT, false);
                        return true;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }
}
