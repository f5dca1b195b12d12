/*
 * Lets the user replace their cover image with either one of the server's covers or a photo from
 * the device. On start it asks for the media or storage permissions that suit the SDK level. It
 * then fills a two-column staggered grid with one leading entry, followed by server covers fetched
 * page by page as the user scrolls to the bottom. Tapping a server cover opens
 * ChoicePhotoPreviewAc, and a result of 1 sets that cover by id; any other entry opens a
 * single-image picker whose image is shrunk, Base64-encoded and uploaded. Either successful call
 * stores the new cover in C.user_cover and closes the screen.
 */
package com.selderia.module_home.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.gartario.library_xui.core.utils.GlideEngine;
import com.gartario.library_xui.core.utils.MMKVUtils;
import com.gartario.library_xui.core.utils.Utils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.system.DeviceUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.AllPhotosAdapter;
import com.selderia.module_home.utils.YixiBitmapUtils;
import com.selderia.module_home.utils.YixiShareUtils;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.ApiUserCoversEntity;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.YixiCookieBar;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class ChoicePhotoAc extends BaseAc {

    private static String TAG = "appAndroid:ChoicePhotoAc";

    ImageView ivBack;
    TextView tvTitle;
    RecyclerView rvContent;
    /**
     * Holds this activity itself, set in initViews; the upload call casts it to LifecycleOwner to
     * observe the response.
     */
    private Context mContext;

    AllPhotosAdapter adapterYixi;
    /**
     * Backing list for adapterYixi: one leading entry added in initData, then server pages
     * appended in the order they arrive.
     */
    List<ApiUserCoversEntity.ItemsBean> arrayListYixi;

    /**
     * Request code for ChoicePhotoPreviewAc; onActivityResult uses it to tell the preview's result
     * apart from the picker's PictureConfig.CHOOSE_REQUEST.
     */
    private static final int READ_REQUEST_CODE = 42000;

    /**
     * Cleared when the permission request fails, so the explanation bar scheduled 400 ms after the
     * request is skipped if the failure callback has already arrived.
     */
    private boolean showRequestDialog = true;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        rvContent = findViewById(R.id.rvContent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_choice_photo;
    }

    @Override
    public void getPermissionSuccess() {
        // Records the outcome in MMKV under C.key_permission_write_external_storage_failure;
        // getPermissionFailured sets the same key to true.
        MMKVUtils.put(C.key_permission_write_external_storage_failure, false);
        super.getPermissionSuccess();
    }

    @Override
    public void getPermissionFailured() {
        MMKVUtils.put(C.key_permission_write_external_storage_failure, true);
        showRequestDialog = false;
        super.getPermissionFailured();
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
    }

    @Override
    public void initViews() {
        super.initViews();
        mContext = this;
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }
        tvTitle.setText("更换封面图");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Drawable drawable = getResources().getDrawable(R.drawable.ic_vector_back);
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, getResources().getColor(com.jalromex.module_base.R.color.black));
        ivBack.setImageDrawable(drawable);
        // From SDK 33 images and video are requested as separate media permissions; older versions
        // ask for write and read external storage instead. In both branches nothing is requested
        // when both permissions are already granted.
        if (DeviceUtils.getSDKVersionCode() >= 33) {
            boolean permissioned_img = isPermissioned(Manifest.permission.READ_MEDIA_IMAGES);
            boolean permissioned_video = isPermissioned(Manifest.permission.READ_MEDIA_VIDEO);
            if (!permissioned_img || !permissioned_video) {
                // The request runs 200 ms after initViews, and the explanation bar follows 400 ms
                // after the request unless a failure has cleared showRequestDialog by then.
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (showRequestDialog) {
                                    YixiCookieBar.builder(ChoicePhotoAc.this)
                                            .setTitle("存储和媒体库读取权限使用说明")
                                            .setMessage("用于选择图片，反馈建议场景")
                                            .show();
                                }
                            }
                        }, 400);
                    }
                }, 200);
            }
        } else {
            // Same two-step timing as the SDK 33 branch, using the older storage permission pair.
            boolean permissioned_write = isPermissioned(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            boolean permissioned_read = isPermissioned(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (!permissioned_write || !permissioned_read) {
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (showRequestDialog) {
                                    YixiCookieBar.builder(ChoicePhotoAc.this)
                                            .setTitle("存储权限使用说明")
                                            .setMessage("用于选择图片，反馈建议场景")
                                            .show();
                                }
                            }
                        }, 400);
                    }
                }, 200);
            }
        }
        // Loading starts at once, without waiting for the permission result.
        initData();
    }

    /**
     * Set on every onScrolled call; true once the list can no longer scroll down.
     */
    private Boolean isEnd_yixi = false; // 是否滚动到底部
    private Boolean firstLoading_yixi = true;
    /**
     * Starts at 1 and is overwritten with the page number of each successful fetch.
     */
    int currentPage_yixi = 1; // 当前页数
    private boolean hasMore_yixi = true;
    private boolean isLoading_yixi = false;
    int page_size = 20; // 每页个数
    /**
     * Stays 0 until the first page arrives, so the listener set in initData returns early before
     * then (1 >= 0).
     */
    private int page_total_yixi = 0; // 总页数

    private void initData() {
        arrayListYixi = new ArrayList<>();
        // Leading entry built with 1, placed ahead of every server cover; the choice listener
        // sends any item whose type is not 0 to the device picker.
        arrayListYixi.add(new ApiUserCoversEntity.ItemsBean(1));
        StaggeredGridLayoutManager mManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvContent.setLayoutManager(mManager);
        adapterYixi = new AllPhotosAdapter(arrayListYixi);
        adapterYixi.setChoiceItemListener(new AllPhotosAdapter.OnChoiceItemListener() {
            @Override
            public void onChoiceItem(ApiUserCoversEntity.ItemsBean mItemYixi) {
                if (mItemYixi == null) {
                    return;
                }
                // Type 0 is a server cover. It is kept in mCurrentItem so that onActivityResult
                // can set it by id once the preview confirms.
                if (mItemYixi.getType() == 0) {
                    mCurrentItem = mItemYixi;
                    Intent _intent_preview = new Intent(ChoicePhotoAc.this, ChoicePhotoPreviewAc.class);
                    _intent_preview.putExtra("title", "" + mItemYixi.getTitle());
                    _intent_preview.putExtra("url", mItemYixi.getCover());
                    startActivityForResult(_intent_preview, READ_REQUEST_CODE);
                } else {
                    showPickImage();
                }
            }
        });
        rvContent.setAdapter(adapterYixi);
        // Loads the next page when scrolling stops at the bottom. After every successful page this
        // listener is replaced by one with the same logic that checks against that page's total.
        rvContent.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (currentPage_yixi >= page_total_yixi) return;
                if (isEnd_yixi) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        user_covers(mContext, currentPage_yixi + 1, page_size);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false at the bottom edge, which makes isEnd_yixi true.
                isEnd_yixi = !recyclerView.canScrollVertically(1);
            }
        });
        // First request: page 1 with 20 items.
        user_covers(mContext, currentPage_yixi, page_size);
    }

    /**
     * Handles two requests separately: the preview's answer under READ_REQUEST_CODE and the
     * picker's selection under PictureConfig.CHOOSE_REQUEST.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == READ_REQUEST_CODE) {
            if (mCurrentItem == null) return;
            // ChoicePhotoPreviewAc returns 1 from its choose button and 0 from its back arrow;
            // only 1 sets the cover, using the remembered item's id and cover URL.
            if (resultCode == 1) {
                user_covers(mContext, mCurrentItem.getId(), mCurrentItem.getCover());
            }
        }

        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            mSelectList = PictureSelector.obtainSelectorList(data);
            // The picker runs in single-selection mode, so the chosen image is the first element.
            LocalMedia media = mSelectList.get(0);
            // The real file path is what gets loaded and encoded, and it later becomes
            // C.user_cover.
            String androidQToPath = media.getRealPath();

            String img = androidQToPath;
            // Glide decodes the file and hands the result to the target as a Drawable; disk
            // caching is enabled for this load.
            Glide.with(mContext).load(img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // An animated image gives its first frame. The
                            // bitmap is scaled toward 800x800 before Base64 encoding to keep the
                            // upload small.
                            Bitmap _bitmap = YixiShareUtils.getFirstBitmap(resource);
                            _bitmap = YixiBitmapUtils.zoomCompress(_bitmap, 800, 800);
                            String cover_content = YixiBitmapUtils.getBase64String(_bitmap);
                            // The upload is posted to the UI thread 250 ms after encoding.
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    user_covers(cover_content, img);
                                }
                            }, 250);
                        }
                    });
        }
    }

    /**
     * Fetches one page of covers and appends it to the list. context is unused. A call while a
     * page is still loading is dropped.
     */
    private void user_covers(Context context, int page, int size) {
        if (isLoading_yixi) return;
        isLoading_yixi = true;
        // onFinish pairs with this showLoading: it clears isLoading_yixi and calls showSuccess.
        showLoading();
        ApiUtil.getProjectApi().user_covers(page, size).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiUserCoversEntity>>() {
            @Override
            public boolean showErrorMsg(String message) {
                return true;
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }

            @Override
            public void onSuccess(ApiResponse<ApiUserCoversEntity> data) {
                ApiUserCoversEntity content = data.getData();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The page number advances only when a page arrives, so after a failed
                        // fetch the next scroll to the bottom requests the same page again.
                        currentPage_yixi = page;
                        // Page count rounds up: a total of 45 covers at size 20 gives 45 / 20 =
                        // 2.25, so 3 pages.
                        int total = (int) Math.ceil(1f * content.getTotal() / size);
                        hasMore_yixi = total > page;
                        List<ApiUserCoversEntity.ItemsBean> items = content.getItems();
                        // Appends to the existing list rather than replacing it, keeping the
                        // leading entry and all earlier pages.
                        initDataYixi(content.getItems());
                        // The new listener captures this page's local total rather than reading
                        // the field.
                        page_total_yixi = total;
                        rvContent.setOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                                if (currentPage_yixi >= total) return;
                                if (isEnd_yixi) {
                                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                        user_covers(mContext, currentPage_yixi + 1, size);
                                    }
                                }
                            }

                            @Override
                            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                                isEnd_yixi = !recyclerView.canScrollVertically(1);
                            }
                        });
                    }
                });
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Allows the next page request once this one has finished.
                isLoading_yixi = false;
                showSuccess();
            }
        }));
    }

    /**
     * Sets one of the server covers as the user's cover by its id; context is unused. Unlike the
     * paging overload it has no in-flight guard. On success, url (the cover's server address) goes
     * into C.user_cover and the screen closes.
     */
    private void user_covers(Context context, int id, String url) {
        showLoading();
        ApiUtil.getProjectApi().user_covers(id).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public boolean showErrorMsg(String message) {
                return true;
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }

            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> data) {
                YixiToastUtils.toast(mContext, "设置封面成功", 0, false);
                C.user_cover = url;
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }
        }));
    }

    /**
     * A null page is ignored; otherwise the shared list grows and the whole list is handed to the
     * adapter again.
     */
    private void initDataYixi(List<ApiUserCoversEntity.ItemsBean> items) {
        if (items == null) return;
        arrayListYixi.addAll(items);
        adapterYixi.refreshContent(arrayListYixi);
    }

    /**
     * Last picker result; it is passed back to the picker as the preselected data.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();

    /**
     * Opens a single-image picker with the camera entry hidden; its result reaches
     * onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void showPickImage() {
        GlideEngine engine = GlideEngine.createGlideEngine();
        PictureSelectionModel _select = Utils.getPictureSelector(this);
        _select.setImageEngine(engine)
                .setSelectedData(mSelectList)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayCamera(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Uploads a picked image as Base64 content, with url holding the local file path that becomes
     * C.user_cover on success. A null or whitespace-only payload returns before any loading
     * indicator shows.
     */
    private void user_covers(String _data, String url) {
        if (StringUtils.isSpace(_data)) return;
        showLoading();
        ApiUtil.getProjectApi().user_covers(_data).observe((LifecycleOwner) mContext, new BaseObserver<ApiResponse<EmptyDataEntity>>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public boolean showErrorMsg(String message) {
                // Unlike the other two calls, this one also toasts the server's error message.
                YixiToastUtils.toast(mContext, message, 0, true);
                return true;
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }

            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> data) {
                YixiToastUtils.toast(mContext, "设置封面成功", 0, false);
                C.user_cover = url;
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }
        }));
    }

    /**
     * Server cover the user opened in the preview; read when the preview returns.
     */
    ApiUserCoversEntity.ItemsBean mCurrentItem;
}
