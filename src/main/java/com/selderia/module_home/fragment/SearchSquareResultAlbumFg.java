/*
 * Shows the album part of a search screen as two lists in one layout. One is a result list filled
 * from outside through resetData. The other lists all albums, loaded once from the albums request
 * when the view is created. The visibility helpers switch between three states: the default
 * (all-albums list shown, results hidden), results shown with the all-albums frame hidden, and an
 * empty message. Clicks on rows of either list go to the same OnSelectItem callback, which the
 * host sets with setOnSelectItem.
 */
package com.selderia.module_home.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selderia.module_home.R;
import com.selderia.module_home.adapters.SearchSquareContentAdapter;
import com.selderia.module_home.bean.SearchSquareItemEntity;
import com.jalromex.module_base.base_api.res_data.ApiCollectAllEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class SearchSquareResultAlbumFg extends BaseFg {        ///用户搜索页面中，“专辑”部分的fragment
    private String keyword = "";
    private int search_type;

    LinearLayoutCompat llFrameAlbum;//搜索结果专辑frame
    RecyclerView rvSearchResultAlbum;//搜索结果专辑列表

    LinearLayoutCompat llFrameAllAlbum;//专辑列表部分frame
    RecyclerView rvAllAlbum;//搜索之前output所显示的专辑部分,专辑列表

    SearchSquareContentAdapter adapterSearchSquareAlbum = null;
    SearchSquareContentAdapter adapterAlbum = null;

    TextView tvEmpty;

    public SearchSquareResultAlbumFg() {
        super();
    }

    /**
     * Stores the given search type. The no-argument constructor leaves search_type at 0.
     */
    public SearchSquareResultAlbumFg(int searchType) {
        super();
        search_type = searchType;
    }

    /**
     * May stay null. Both adapters check it before forwarding a click, so rows do nothing until a
     * callback is set.
     */
    public SearchSquareResultAlbumFg.OnSelectItem onSelectItem;

    public void setOnSelectItem(SearchSquareResultAlbumFg.OnSelectItem onSelectItem) {
        this.onSelectItem = onSelectItem;
    }

    private static String TAG = "yixiAndroid:SearchSquareResultAlbumFg:";

    @Override
    protected void initXMLVriables() {
        super.initXMLVriables();
        tvEmpty = view.findViewById(R.id.tvEmpty);
        llFrameAlbum = view.findViewById(R.id.llFrameAlbum);
        llFrameAllAlbum = view.findViewById(R.id.llFrameAllAlbum);
        rvSearchResultAlbum = view.findViewById(R.id.rvSearchResultAlbum);
        rvAllAlbum = view.findViewById(R.id.rvAllAlbum);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fg_search_square_result_album;
    }

    @Override
    protected void initViews() {
        super.initViews();

        initUIAlbum();
        initAllAlbum(null);        ///首先，初始化一个空的专辑列表，然后再去从网络中查看是否可以获取数据
        this.albums(getContext());
    }

    /**
     * Sets the default state: empty message hidden, result frame visible but its list hidden, and
     * all-albums frame visible.
     */
    private void initUIAlbum() {
        tvEmpty.setVisibility(View.GONE);

        llFrameAlbum.setVisibility(View.VISIBLE);
        rvSearchResultAlbum.setVisibility(View.GONE);

        llFrameAllAlbum.setVisibility(View.VISIBLE);
    }

    /******************************************************************  Search Result   ********************************************************************************************/

    public void resetData(List<SearchSquareItemEntity> arrayList) {
        resetVideoResult(arrayList);
    }

    /**
     * A null list leaves the screen untouched, and an empty list shows the empty message.
     * Otherwise the adapter is created on first use and reset on later calls, then
     * showResult(true) hides the all-albums frame. For example, three items make the result list
     * visible and llFrameAllAlbum gone.
     */
    public void resetVideoResult(List<SearchSquareItemEntity> arrayList) {
        if (arrayList == null) {
            return;
        }
        if (arrayList.size() == 0) {
            showEmpty();
            return;
        }
        // A fresh layout manager is set on every call, before the adapter is attached.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSearchResultAlbum.setLayoutManager(layoutManager);

        if (this.adapterSearchSquareAlbum == null) {
            this.adapterSearchSquareAlbum = new SearchSquareContentAdapter(arrayList, new SearchSquareContentAdapter.OnChoiceListener() {
                @Override
                public void choiceItem(SearchSquareItemEntity searchItemEntity) {
                    if (onSelectItem != null) {
                        onSelectItem.selectItem(searchItemEntity);
                    }
                }
            });
        } else {
            this.adapterSearchSquareAlbum.resetData(arrayList);
        }

        rvSearchResultAlbum.setAdapter(this.adapterSearchSquareAlbum);
        showResult(true);
    }

    /**
     * 清空搜索结果
     */
    public void clearResult() {
        // The adapter is reset to an empty list rather than dropped, so the next resetVideoResult
        // call reuses it.
        keyword = "";
        if (adapterSearchSquareAlbum != null) {
            ArrayList<SearchSquareItemEntity> array = new ArrayList<>();
            adapterSearchSquareAlbum.resetData(array);
        }
        showResult(false);
    }

    public void showResult(boolean bShow) {
        showResultAlbum(bShow);
    }

    public void showResultAlbum(boolean bShow) {
        if (bShow) {
            // The adapter's emptiness, not the argument alone, decides between the result view and
            // the empty message.
            if (adapterSearchSquareAlbum == null || adapterSearchSquareAlbum.isEmpty()) {
                showEmpty();
                return;
            }
            tvEmpty.setVisibility(View.GONE);
            llFrameAlbum.setVisibility(View.VISIBLE);
            rvSearchResultAlbum.setVisibility(View.VISIBLE);
            llFrameAllAlbum.setVisibility(View.GONE);

        } else {
            initUIAlbum();
        }
    }

    /**
     * Only the result frame is hidden here. llFrameAllAlbum keeps whatever visibility it had.
     */
    public void showEmpty() {
        tvEmpty.setVisibility(View.VISIBLE);
        llFrameAlbum.setVisibility(View.GONE);
    }

    /******************************************************************  All Album   ********************************************************************************************/

    private void initAllAlbum(List<ApiCollectAllEntity> arrayList) {
        // Each API album becomes an item with fixed type 5 and a title prefixed by "专辑·". A null
        // or empty input gives an empty list.
        List<SearchSquareItemEntity> lstTrend = new ArrayList<>();
        if (arrayList != null && !arrayList.isEmpty()) {
            for (ApiCollectAllEntity data : arrayList) {
                lstTrend.add(
                        new SearchSquareItemEntity(
                                data.getId(),
                                5,
                                data.getVideo_cover(),
                                "专辑·" + data.getTitle(),
                                data.getTitlelanguage())
                );
            }
        }

        // The first call comes from initViews with null and creates the layout manager and
        // adapter. The later network result therefore only resets the adapter's data.
        if (adapterAlbum == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvAllAlbum.setLayoutManager(layoutManager);
            adapterAlbum = new SearchSquareContentAdapter(lstTrend, new SearchSquareContentAdapter.OnChoiceListener() {
                @Override
                public void choiceItem(SearchSquareItemEntity searchItemEntity) {
                    if (onSelectItem != null) {
                        onSelectItem.selectItem(searchItemEntity);
                    }
                }
            });
            rvAllAlbum.setAdapter(adapterAlbum);
        } else {
            adapterAlbum.resetData(lstTrend);
        }
    }

    /**
     * 获取专辑列表
     */
    private void albums(Context context) {
        // Observed with the fragment as the lifecycle owner. onFail adds nothing beyond the base
        // handling, so a failure leaves the empty list installed by initViews in place.
        ApiUtil.getProjectApi()
                .albums()
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<List<ApiCollectAllEntity>>>() {
                    @Override
                    public boolean showErrorMsg(String errorMsg) {
                        return true;
                    }

                    @Override
                    public void onSuccess(final ApiResponse<List<ApiCollectAllEntity>> data) {
                        Log.i(TAG, "albums:onSuccess()");

                        // initAllAlbum changes the RecyclerView and its adapter, so the call is
                        // posted to the UI thread.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initAllAlbum(data.getData());
                            }
                        });
                    }

                    @Override
                    public void onFail(String mErrorMsg) {
                        super.onFail(mErrorMsg);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    /**
     * Implemented by the host to receive the clicked item from either list.
     */
    public interface OnSelectItem {
        void selectItem(SearchSquareItemEntity entity);
    }
}
