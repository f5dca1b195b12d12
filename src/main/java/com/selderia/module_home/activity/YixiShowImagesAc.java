/*
 * Shows a set of image URLs from an intent bundle in a full-screen pager of zoomable views, and
 * offers saving or sharing of the page on screen. onCreate reads the bundle. initView then sets up
 * the window and the download button. initData builds one PhotoView per URL, loads bitmaps with
 * Glide, wires the pager and schedules an enter animation that grows the focused page from a
 * recorded thumbnail rectangle. Page changes update currentImagePosition and that rectangle, which
 * the save, share and exit-animation code read. Saving branches on a per-image type set in
 * initData: decoded bitmaps for static images, and a blocking Glide file download on a worker
 * thread for GIFs.
 */
package com.selderia.module_home.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.OnScaleChangedListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.xuexiang.xutil.display.ImageUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.dialog.ChoiceCommDialog;
import com.selderia.module_home.dialog.VideoSwitchShareDialog;
import com.selderia.module_home.utils.YixiShareUtils;
import com.selderia.module_home.widget.ShowImagesAdapter;
import com.selderia.module_home.widget.ShowImagesViewPager;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.ImagesPreviewEntity;
import com.jalromex.module_base.base_api.res_data.ImgOptionEntity;
import com.jalromex.module_base.base_util.ClipboardUtils;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.StatusBarUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.constant.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class YixiShowImagesAc extends BaseAc {
    /**
     * Log tag used by getImagePath and the share callbacks.
     */
    private static String TAG = "yixiAndroid:YixiShowImagesAc";

    FrameLayout flAll;
    ShowImagesViewPager vpShowImages;
    TextView tvImageIndex;
    ImageView ivDownload;

    /**
     * Focus index taken from the entity in onCreate; it picks the view that gets the enter
     * animation and the photoScaleList entry applied after it.
     */
    private int imgPosition = 0;          //当前位置
    /**
     * startX/startY/startWidth/startHeight hold the source thumbnail's screen rectangle, copied
     * from ImgOptionEntity left/top/width/height for the focused page and refreshed on every page
     * change.
     */
    private int startY;                   //y轴起始坐标
    private int startX;                   //x轴起始坐标
    private int startWidth;               //view起始宽度
    private int startHeight;              //view起始高度

    /**
     * Time in milliseconds of the last back key that onKeyDown let through; 0 until the first
     * press.
     */
    private long mExitTime;               //点击退出时间间隔
    private ShowImagesAdapter mAdapter;

    /**
     * Milliseconds shared by the view animation and the background alpha animation.
     */
    private final static int DURATION = 250;//动画时间
    /**
     * Offset from the view's on-screen position to the thumbnail's; for example startX 40 and a
     * view at x 0 give xDelta 40, so translationX 40 places the view over the thumbnail.
     */
    private int xDelta;
    private int yDelta;
    /**
     * Thumbnail size divided by view size; for example 270 / 1080 gives 0.25, so scaleX 0.25
     * shrinks the view to the thumbnail's width.
     */
    private float mWidthScale;
    private float mHeightScale;

    private PhotoView curPhotoView;
    /**
     * When true, the download button is hidden and a long press opens no dialog.
     */
    private boolean isSimple = false;// 是否仅预览不能下载

    /**
     * Background drawable whose alpha the enter animation raises from 0 to 255 and the exit
     * animation lowers to 0.
     */
    private ColorDrawable colorDrawable;
    private ImagesPreviewEntity imagesPreviewEntity;

    private Context mContext;

    /**
     * photoViewList, mTitles and photoScaleList are parallel, each getting one entry per image URL
     * in order, so a pager position indexes all three.
     */
    private List<PhotoView> photoViewList = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    /**
     * Zoom that makes an image fill the screen width, or 1.0 when unknown; applied to the focused
     * page after the enter animation.
     */
    private List<Float> photoScaleList = new ArrayList<>(); // 所有图片的缩放比例

    /**
     * Page shown now, set in onPageSelected; it starts at 0, which is correct when the focus index
     * is 0 because no page-selected callback fires then.
     */
    private int currentImagePosition = 0;

    @Override
    public void initXMLVriables() {
        // Binds the four views that the rest of the class uses by id.
        super.initXMLVriables();
        flAll = findViewById(R.id.flAll);
        vpShowImages = findViewById(R.id.vpShowImages);
        tvImageIndex = findViewById(R.id.tvImageIndex);
        ivDownload = findViewById(R.id.ivDownload);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_image_browser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        // The entity and the simple flag arrive inside a nested Bundle under the key "bundle";
        // without it imagesPreviewEntity stays null and initData builds nothing.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            imagesPreviewEntity = (ImagesPreviewEntity) bundle.getSerializable("ImagesPreviewEntity");
            isSimple = bundle.getBoolean("simple");
            imgPosition = imagesPreviewEntity.getFocusIndex();
            // An out-of-range focus index returns before the close listener, window setup and
            // pages are created.
            if (imgPosition < 0 || imgPosition >= imagesPreviewEntity.getImgList().size()) {
                return;
            }
        }

        // A tap on the root layout outside the pager's views closes the screen.
        flAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//全屏区域
                finish();
            }
        });

        initView();
        initData();
    }

    private void initView() {
        setImmerseStatus(true,true);
        // The animations fade this drawable, so it must exist before initData schedules the enter
        // animation.
        colorDrawable = new ColorDrawable(ContextCompat.getColor(this, com.jalromex.module_base.R.color.black_00));

        ivDownload.setVisibility(isSimple ? View.GONE : View.VISIBLE);
        ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the flag again even though the button is hidden in simple mode.
                if (isSimple) {
                    return;
                }
                saveImageToGallery();
            }
        });
    }

    private void initData() {
        if (null != imagesPreviewEntity && null != imagesPreviewEntity.getImgList()) {
            final List<String> imgList = imagesPreviewEntity.getImgList();
            final List<ImgOptionEntity> imgOptionEntityList = imagesPreviewEntity.getImgOptionEntityList();
            // One PhotoView is created per URL, whether or not an option entry exists for it.
            for (int i = 0; i < imgList.size(); i++) {
                final PhotoView photoView = new PhotoView(mContext);

                // Full width, with the height following the content.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                photoView.setLayoutParams(params);

                // 扩大高度比例不超过屏幕高度
                if (i < imgOptionEntityList.size()){
                    // Option entries are matched to URLs by index; URLs past the end of the option
                    // list get scale 1.0 and keep whatever type they already had.
                    ImgOptionEntity imgOptionEntity = imgOptionEntityList.get(i);
                    // Zero dimensions or a landscape tablet skip the fit-width computation and
                    // record 1.0.
                    if (imgOptionEntity.getImgWidth() != 0 && imgOptionEntity.getImgHeight() != 0 && !C.isPadLandscape(mContext)){
                        // Computes screen aspect over image aspect; for a 1000x4000 image on a
                        // 1080x2160 screen, width = 2,160,000, scaleRow = 540 and scaleMax = 1080
                        // / 540 = 2.0, because a fit-to-height image is 540 px wide and needs 2x
                        // to fill 1080 px.
                        float width = imgOptionEntity.getImgWidth() * 1.0f * Config.nPhoneHeight;
                        float scaleRow = width / imgOptionEntity.getImgHeight();
                        float scaleMax = Config.nPhoneWidth * 1.0f / scaleRow;
                        // The zoom limits are widened so that the fit-width scale stays inside the
                        // PhotoView's allowed range.
                        if (scaleMax > photoView.getMaximumScale()){
                            photoView.setMaximumScale(scaleMax);// 设置最大限制不能小于缩放到全屏的比例
                        }
                        // Lowers the minimum when the fit-width scale is below it, for images
                        // wider than the screen.
                        if (scaleMax < photoView.getMinimumScale()){
                            photoView.setMinimumScale(scaleMax);// 设置最小限制不能大于缩放到全屏的比例
                        }
                        photoScaleList.add(scaleMax);
                    }else {
                        photoScaleList.add(1.0f);
                    }
                    // Type 1 when the URL contains ".gif" in any case, else 0; saveImageToGallery
                    // chooses its save path from this value.
                    imgOptionEntity.setType(imgOptionEntity.getImgUrl().toLowerCase().contains(".gif")?1:0);
                }else {
                    photoScaleList.add(1.0f);
                }
                // A tap on the image or outside it closes the screen through onBackPressed.
                photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(ImageView view, float x, float y) {
                        onBackPressed();
                    }
                });
                photoView.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
                    @Override
                    public void onOutsidePhotoTap(ImageView imageView) {
                        onBackPressed();
                    }
                });
                // The listener does nothing; zoom changes need no handling here.
                photoView.setOnScaleChangeListener(new OnScaleChangedListener() {
                    @Override
                    public void onScaleChange(float scaleFactor, float focusX, float focusY) {
                    }
                });
                // 使用 glide 加载图片
                Glide.with(mContext).asBitmap().load(imgList.get(i)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The bitmap is set only when loaded; until then the view has no drawable,
                        // which save and share read.
                        photoView.setImageBitmap(resource);
                    }
                });
                // Appended in URL order so the pager position equals the list index.
                photoViewList.add(photoView);
                // Titles are the index strings "0", "1" and so on.
                mTitles.add(i + "");

                // A long press opens the save/share dialog unless in simple mode, and returns true
                // to consume the event.
                photoView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (!isSimple){
                            showChoiceshowChoiceDialogDialog();
                        }
                        return true;
                    }
                });
            }

            // The "n/N" counter is hidden when there is only one image.
            if (photoViewList.size() == 1) {
                tvImageIndex.setVisibility(View.GONE);
            } else {
                tvImageIndex.setVisibility(View.VISIBLE);
            }

            // Seeds the thumbnail rectangle from the focused entry before any page change happens.
            if (imgOptionEntityList != null && !imgOptionEntityList.isEmpty()) {
                if (imgPosition < imgOptionEntityList.size()){
                    ImgOptionEntity imgOptionEntity = imgOptionEntityList.get(imgPosition);
                    startY = imgOptionEntity.getTop();
                    startX = imgOptionEntity.getLeft();
                    startWidth = imgOptionEntity.getWidth();
                    startHeight = imgOptionEntity.getHeight();
                }
            }

            mAdapter = new ShowImagesAdapter(photoViewList, mTitles);
            vpShowImages.setAdapter(mAdapter);
            // The counter starts at "1/N"; setCurrentItem below fires onPageSelected for a nonzero
            // focus index, which rewrites it.
            tvImageIndex.setText(1 + "/" + imgList.size());
            //设置PageChangerListener 当页面改变时改变TextView的值 改变imageView参数为新View的参数
            vpShowImages.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Save, share and the exit animation use this index.
                    currentImagePosition = position;

                    tvImageIndex.setText((position + 1) + "/" + imgList.size());
                    // Each change re-reads the option list from the entity rather than using the
                    // captured one.
                    List<ImgOptionEntity> imgOptionEntityList = imagesPreviewEntity.getImgOptionEntityList();
                    if (imgOptionEntityList != null && !imgOptionEntityList.isEmpty()) {
                        if (position < imgOptionEntityList.size()) {
                            ImgOptionEntity imgOptionEntity = imgOptionEntityList.get(position);
                            startY = imgOptionEntity.getTop();
                            startX = imgOptionEntity.getLeft();
                            startWidth = imgOptionEntity.getWidth();
                            startHeight = imgOptionEntity.getHeight();
                        }
                    }
                }
            });
            // Registered after the listener so that moving to a nonzero focus index updates the
            // counter, the index and the rectangle.
            vpShowImages.setCurrentItem(imagesPreviewEntity.getFocusIndex());

            // curPhotoView stays the focused page's view; both animation methods act on it.
            curPhotoView = photoViewList.get(imgPosition);
            // Animates only when an option entry exists for the focus index and the thumbnail has
            // a positive size.
            if (!photoViewList.isEmpty() && imgPosition < imagesPreviewEntity.getImgOptionEntityList().size()) {
                final ImgOptionEntity imgOptionEntity = imagesPreviewEntity.getImgOptionEntityList().get(imgPosition);
                if (imgOptionEntity.getWidth() > 0 && imgOptionEntity.getHeight() > 0) {
                    // Waits for the first draw after layout so that the screen position and size
                    // are real; the listener removes itself so this runs once.
                    curPhotoView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            //移除监听事件
                            curPhotoView.getViewTreeObserver().removeOnPreDrawListener(this);
                            //初始化坐标参数（主要是计算缩放值）
                            int[] location = new int[2];
                            // Measures the view's actual screen position to compute the offsets
                            // and scales that put it over the thumbnail.
                            curPhotoView.getLocationOnScreen(location);
                            xDelta = startX - location[0];
                            yDelta = startY - location[1];
                            mWidthScale = (float) startWidth / curPhotoView.getWidth();
                            mHeightScale = (float) startHeight / curPhotoView.getHeight();
                            enterAnimation(new Runnable() {
                                @Override
                                public void run() {
                                    //调整 imgPager 位
                                    float scale = photoScaleList.get(imgPosition);
                                    // After the view reaches full size, tall images are zoomed to
                                    // fill the width.
                                    if (scale > 1.0f){
                                        curPhotoView.setScale(scale);
                                        // After 300 ms, the display rect is read once the zoom has
                                        // been applied.
                                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                RectF rectF = curPhotoView.getAttacher().getDisplayRect();
                                                if (rectF != null) {
                                                    // Drags by minus the rect's top so the image's top
                                                    // edge meets the view's top; a top of -1500 gives a
                                                    // drag of +1500, showing the start of a long image.
                                                    curPhotoView.getAttacher().onDrag(0, -rectF.top);
                                                }
                                            }
                                        },300);
                                    }
                                }
                            });
                            // Returning true lets this frame draw.
                            return true;
                        }
                    });
                }
            }
        }
    }

    /**
     * 执行进入动画效果
     */
    private void enterAnimation(final Runnable runnable) {
        // A top-left pivot makes the scale grow from the same corner that the translation offsets
        // are measured from.
        curPhotoView.setPivotX(0);//设置缩放锚点X轴坐标
        curPhotoView.setPivotY(0);//设置缩放锚点Y轴坐标
        // Starts at the thumbnail's size and place, then animates to identity scale and
        // translation.
        curPhotoView.setScaleX(mWidthScale);//设置水平方向缩放值
        curPhotoView.setScaleY(mHeightScale);//设置垂直方向缩放值
        curPhotoView.setTranslationX(xDelta);//设置水平方向偏移值
        curPhotoView.setTranslationY(yDelta);//设置垂直方向偏移值
        DecelerateInterpolator sDecelerator = new DecelerateInterpolator();//设置一个减速插值器
        //在水平和垂直方向上的缩放动画执行过程中重置缩放值
        curPhotoView.animate().setDuration(DURATION).scaleX(1).scaleY(1).
                translationX(0).translationY(0).setInterpolator(sDecelerator).withEndAction(runnable);

        // 改变窗口背景
        ObjectAnimator colorAnim = ObjectAnimator.ofInt(colorDrawable, "alpha", 0, 255);//设置alpha属性从遮罩的透明到不透明
        // The background fades in over the same duration as the view.
        colorAnim.setDuration(DURATION);
        colorAnim.start();
    }

    /**
     * 执行退出动画效果
     */
    private void exitAnimation(final Runnable runnable) {
        // Resets to identity, then animates back toward the thumbnail rectangle and runs the
        // callback at the end.
        curPhotoView.setPivotX(0);//设置缩放锚点X轴坐标
        curPhotoView.setPivotY(0);//设置缩放锚点Y轴坐标
        curPhotoView.setScaleX(1);//设置水平方向缩放值
        curPhotoView.setScaleY(1);//设置垂直方向缩放值
        curPhotoView.setTranslationX(0);//设置水平方向偏移值
        curPhotoView.setTranslationY(0);//设置垂直方向偏移值
        //改变窗口背景
        ObjectAnimator colorAnim = ObjectAnimator.ofInt(colorDrawable, "alpha", 0);//设置alpha属性从遮罩的不透明到透明
        // The background fades out alongside the view.
        colorAnim.setDuration(DURATION);
        colorAnim.start();

        // Acceleration on exit mirrors the deceleration on entry.
        AccelerateInterpolator sInterpolator = new AccelerateInterpolator();//设置一个加速插值器
        //在水平和垂直方向上的缩放动画执行过程中重置缩放值
        curPhotoView.animate().setDuration(DURATION).scaleX(mWidthScale).scaleY(mHeightScale).
                translationX(xDelta).translationY(yDelta).setInterpolator(sInterpolator).withEndAction(runnable);
    }

    @Override
    public void finish() {
        // The window transition is set to none so only the view animations show.
        super.finish();
        //禁用actiivty切换动画
        this.overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // Back, and taps on the images, close at once without the exit animation.
        finish();
    }

    private void exitAnimActivity() {
        //确定退出的图片距手机屏幕左边的距离 top  left
        int[] location = new int[2];
        // Measures the view of the page on screen now, not the focused page's.
        PhotoView photoView = photoViewList.get(currentImagePosition);
        photoView.getLocationOnScreen(location);
        xDelta = startX - location[0];
        yDelta = startY - location[1];
        float heightImg = photoView.getHeight();
        float widthImg = photoView.getWidth();

        // Once loaded, the drawable's intrinsic height replaces the view height; for startHeight
        // 300 and an intrinsic height of 1200, mHeightScale = 0.25.
        if (photoView.getDrawable() != null){ // 已有图片时按图片实际高度计算
            heightImg = photoView.getDrawable().getIntrinsicHeight();
        }
        // The width scale still uses the view width.
        mWidthScale = startWidth / widthImg;
        mHeightScale = startHeight / heightImg;
        exitAnimation(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    /**
     * 设置沉浸式状态
     *
     * @param enable true 沉浸式开启；false 沉浸式关闭
     * @param navigationTrans 是否同时设置导航栏透明
     */
    public void setImmerseStatus(boolean enable,boolean navigationTrans) {
        // Enabling sets a black, translucent status bar and, when asked, a translucent navigation
        // bar; disabling clears these flags and fullscreen, and picks status bar icons by dark
        // mode.
        if (enable) {
            /*// 设置成沉浸式*/
            setImmerse(true);

            // The status bar color is set before the translucent flag is added.
            StatusBarUtils.setStatusBar(getWindow(), Color.BLACK);

            /**************** Activity 全屏显示，但状态栏不会被隐藏覆盖，状态栏依然可见，Activity 顶端布局部分会被状态遮住 ****************/
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            if (navigationTrans){// 导航栏透明
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        } else {
            setImmerse(false);

            StatusBarUtils.setStatusBar(getWindow(), getResources().getColor(com.jalromex.module_base.R.color.blackF5));

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (navigationTrans){// 导航栏不透明
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Dark icons or light icons follow the system dark mode.
            if(DarkModeUtils.isDarkMode(this)){
                com.xuexiang.xui.utils.StatusBarUtils.setStatusBarDarkMode(this);
            }else {
                com.xuexiang.xui.utils.StatusBarUtils.setStatusBarLightMode(this);
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A back key within 3000 ms of the last one let through is consumed; presses at 0 ms
            // and 2000 ms swallow the second, but one at 3500 ms passes.
            if ((System.currentTimeMillis() - mExitTime) <= 3000) {
                return true;
            }
            mExitTime = System.currentTimeMillis();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showChoiceshowChoiceDialogDialog() {
        // Item ids 0 (save) and 1 (share) must match the branches in choiceItem.
        final List<ChoiceCommDialog.ChoiceCommItem> arrayList = new ArrayList<>();
        arrayList.add(new ChoiceCommDialog.ChoiceCommItem("保存图片", 0));
        arrayList.add(new ChoiceCommDialog.ChoiceCommItem("分享图片", 1));

        View parentView =  View.inflate(mContext, R.layout.dialog_choice_comm, null);
        ChoiceCommDialog choiceCommDialog = new ChoiceCommDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, new ChoiceCommDialog.OnChoiceListener() {
            @Override
            public void choiceItem(int itemId) {
                if (itemId == 0){
                    // The save is posted to the UI thread.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            saveImageToGallery();
                        }
                    });
                }else if (itemId == 1){
                    showSharePop();
                }
            }
        });
        choiceCommDialog.setContentView(parentView);
        choiceCommDialog.setArrayList(arrayList);
        choiceCommDialog.setCanceledOnTouchOutside(true); // 点击外部可以消失
        Window dialogWindow = choiceCommDialog.getWindow();
        // The dialog sits at the bottom at full width.
        dialogWindow.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        dialogWindow.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);  //设置宽高
        choiceCommDialog.show();
    }
    /**
     * 保存图片到相册
     */
    private void saveImageToGallery() {
        final List<String> imgList = imagesPreviewEntity.getImgList();
        // Guards against a stale index before indexing the image, view and option lists; the
        // option list may be shorter than the image list.
        if (currentImagePosition >= 0 && currentImagePosition < imgList.size()
                && currentImagePosition < imagesPreviewEntity.getImgOptionEntityList().size()){
            Drawable drawable = photoViewList.get(currentImagePosition).getDrawable();
            ImgOptionEntity imgOptionEntity = imagesPreviewEntity.getImgOptionEntityList().get(currentImagePosition);
            // A static image is saved from the bitmap already shown, with no new download.
            if (imgOptionEntity.getType() == 0){
                Bitmap bitmap = YixiShareUtils.getInstance().drawableToBitmap(drawable);
                // A null bitmap, such as from a page that has not loaded, saves nothing and shows
                // no toast.
                if (null != bitmap) {
                    boolean isSuccess = YixiShareUtils.getInstance().saveImage(this,bitmap);
                    if (isSuccess) {
                        YixiToastUtils.toast(mContext, "保存图片成功", 0, false);
                    }else {
                        YixiToastUtils.toast(mContext, "保存图片失败", 0, true);
                    }
                }
            }else if (imgOptionEntity.getType() == 1){
                // The GIF path downloads the original file, which blocks, so it runs on a new
                // thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The index is read when the thread runs, not when the save was requested.
                        String realPath = getImagePath(imgList.get(currentImagePosition));
                        boolean isSuccess = YixiShareUtils.getInstance().saveGIFImageToGallery(YixiShowImagesAc.this,realPath);
                        if (isSuccess) {
                            YixiToastUtils.toast(mContext, "保存图片成功", 0, false);
                        }else {
                            YixiToastUtils.toast(mContext, "保存图片失败", 0, true);
                        }
                    }
                }).start();

            }
        }
    }


    //下载图片文件
    private String getImagePath(String imgUrl){
        // Requests the original-size file from Glide; get() blocks until it is cached on disk.
        FutureTarget<File> get = Glide.with(YixiShowImagesAc.this)
                .load(imgUrl)
                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        String realPath = null;
        try {
            File file = get.get();
            realPath = file.getAbsolutePath();
        } catch (InterruptedException e) {
            Log.e(TAG, e.toString());
        } catch (Exception e) {
            // Any failure is logged and null is returned to the caller.
            Log.e(TAG, e.toString());
        }
        return realPath;
    }

    private void showSharePop() {
        View parentView =  View.inflate(mContext, R.layout.dialog_choice_share, null);
        // Share choices from the dialog go to startShare by item id.
        final VideoSwitchShareDialog videoSwitchShareDialog = new VideoSwitchShareDialog(mContext, com.jalromex.module_base.R.style.DialogTheme,false, new VideoSwitchShareDialog.OnClickListener() {
            @Override
            public void clickItem(int itemId) {
                startShare(itemId);
            }
        });
        videoSwitchShareDialog.setContentView(parentView);

        videoSwitchShareDialog.setCanceledOnTouchOutside(true); // 点击外部可以消失
        Window dialogWindow = videoSwitchShareDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        dialogWindow.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);  //设置宽高
        videoSwitchShareDialog.show();
    }

    /**
     * 点击某个分享选项
     */
    public void startShare(int itemId) {
        if (imagesPreviewEntity == null){
            return;
        }
        List<String> imgList = imagesPreviewEntity.getImgList();
        // The same bounds rule as saving: the index must fit both the URL list and the option
        // list.
        if (currentImagePosition >= 0 && currentImagePosition < imgList.size()
                && currentImagePosition < imagesPreviewEntity.getImgOptionEntityList().size()){
            ImgOptionEntity imgOptionEntity = imagesPreviewEntity.getImgOptionEntityList().get(currentImagePosition);
            // The copied link and the shared image both use the image URL.
            String shareUrl = imgOptionEntity.getImgUrl();
            String imageUrl = imgOptionEntity.getImgUrl();
            Bitmap bitmap = YixiShareUtils.getFirstBitmap(photoViewList.get(currentImagePosition).getDrawable());
            ImageUtils.compressByQuality(bitmap,70);
            // The shared thumbnail is a quality-20 copy of the first bitmap taken from the view's
            // drawable.
            Bitmap thumb = ImageUtils.compressByQuality(bitmap,20);

            // The shared image is the network URL, with the local bitmap as its preview.
            UMImage image = new UMImage(mContext, imageUrl);//网络图片
            UMImage thumb2 = new UMImage(mContext,thumb);
            image.setThumb(thumb2);

            // Ids 0 to 3 share to a platform through ShareAction with shareListener, 4 copies the
            // URL to the clipboard, and 5 opens the system chooser with the URL as plain text.
            if (itemId == 0) {// 微信
                new ShareAction(YixiShowImagesAc.this).withMedia(image)
                        .setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
            } else if (itemId == 1) {// 微信朋友圈
                new ShareAction(YixiShowImagesAc.this).withMedia(image)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
            } else if (itemId == 2) {// QQ好友
                // Marks permission as granted in the Tencent SDK before a QQ share.
                Tencent.setIsPermissionGranted(true);
                new ShareAction(YixiShowImagesAc.this).withMedia(image)
                        .setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
            } else if (itemId == 3) {// 新浪微博
                new ShareAction(YixiShowImagesAc.this).withMedia(image)
                        .setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
            } else if (itemId == 4) {// 复制链接
                ClipboardUtils.copyText(shareUrl,mContext);
                YixiToastUtils.toast(this, "复制成功", 0, false);
            } else if (itemId == 5) {// 系统分享
                Intent intent = new Intent (Intent.ACTION_SEND) ;
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT",shareUrl.toString());
                startActivity(Intent.createChooser(intent, ""));
            }
        }
    }

    /**
     * The callbacks only log the outcome; the start callback does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }


        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.i(TAG, "分享结束");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.i(TAG, "分享失败");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.i(TAG, "分享取消");
        }
    };
}
