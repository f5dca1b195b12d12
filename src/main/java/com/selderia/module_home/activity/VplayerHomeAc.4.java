package com.selderia.module_home.activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.palette.graphics.Palette;
import androidx.viewpager.widget.ViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gartario.module_vplayer.widget.YixiSimpleMusicPlayer;
import com.gartario.module_vplayer.widget.YixiVideoPlayer;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.xuexiang.xui.adapter.FragmentStateAdapter;
import com.xuexiang.xui.utils.DensityUtils;
import com.selderia.module_home.fragment.IntroMessageFg;
import com.selderia.module_home.fragment.IntroPaperFg;
import com.selderia.module_home.fragment.IntroSpeechFg;
import com.selderia.module_home.fragment.IntroWanxiangFg;
import com.selderia.module_home.fragment.IntroZhiyaAlbumFg;
import com.selderia.module_home.utils.YixiShareUtils;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.selderia.module_home.widget.TabSegment;
import com.jalromex.library_db.entity.VideoPlayHistoryEntity;
import com.jalromex.library_db.manager.DbUtil;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.ApiPlayDetailEntity;
import com.jalromex.module_base.base_api.res_data.ShareInfoEntity;
import com.jalromex.module_base.base_api.res_data.SharePicInfoEntity;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VplayerHomeAc extends BaseLandAc {
    private static String TAG = "yixiAndroid:VplayerHomeAc";
    YixiVideoPlayer player_video;
    YixiSimpleMusicPlayer player_audio;
    ViewPager contentViewPager;
    TabSegment tabSegment;
    private String[] tabTitle = new String[]{"简介", "文稿", "留言"};
    TextView tvBtnHasSee;
    TextView ivCollect;
    private Context mContext;

    private IntroPaperFg fgPaper;
    IntroMessageFg fgMessage;
    private IntroZhiyaAlbumFg fgAlbum;
    private IntroSpeechFg fgSpeech;
    private IntroZhiyaAlbumFg fgZhiya;
    private IntroWanxiangFg fgWanxiang;
    private int video_type = 0;
    private int video_id = 0;
    private int album_id = 0;
    private boolean isCollected = false;
    private boolean isLooked = false;
    private boolean isFullscreen = false;
    private boolean isAudioPlayer = false;
    private ApiPlayDetailEntity mApiPlayDetailEntity = null;
    boolean hasPaper = true;
    private FragmentStateAdapter<BaseFg> adapterFragment;
    private void autoPlayNextSpeech() {
        // An album_id of -1 disables auto-advance.
        if (album_id == -1) {
            return;
        }

        List<ApiPlayDetailEntity.SpeechChoiceItemsBean> speech_choice_items = mApiPlayDetailEntity.getSpeech_choice_items();

        // Finds the current item by video_id and stops after it. When the current item is last, or
        // no item matches, nothing is scheduled.
        for (int i = 0; i < speech_choice_items.size(); i++) {
            if (speech_choice_items.get(i).getId() != video_id) {
                continue;
            }

            int indexNext = i + 1;
            if (indexNext < speech_choice_items.size()) {

                // Leaves fullscreen first. The pause is delayed 200 ms so it runs after the exit
                // from fullscreen.
                if (player_video.isFullScreen()) {
                    backPressed();
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            player_video.pause();
                        }
                    }, 200);
                }

                ApiPlayDetailEntity.SpeechChoiceItemsBean itemBeanNext = speech_choice_items.get(indexNext);
                // Runs 1000 ms later, after the fullscreen exit and pause above. The fields are
                // reassigned inside the runnable, so startPosition is looked up for the next item,
                // not the current one.
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "--->自动播放下一集花絮:videoid=" + itemBeanNext.getId());
                        video_type = itemBeanNext.getVideo_type();
                        video_id = itemBeanNext.getId();
                        // Sub-video id 0 is passed, so the lookup matches history rows stored with
                        // sub_video_id 0.
                        startPosition = getStartPosition(video_type, video_id, 0, album_id);
                        play_detail(mContext, video_type, video_id, album_id, true, false);
                    }
                }, 1000);

            }
            break;
        }
    }
    long startPosition = 0;
    /**
     * 继续播放时间，如果记录时间已经 + 2000 > 总时间，则start = 0
     */
    private long getStartPosition(int video_type, int video_id, int sub_video_id, int album_id) {
        long startPosition = 0;
        if (C.isLogin()) {
            if (DbUtil.getInstance().isDbNull()) {
                return 0;
            }
            List<VideoPlayHistoryEntity> selectItem = DbUtil.getInstance().getAppDataBase().videoPlayHistoryDao().selectItem(C.getUserid(),
                    video_type,
                    video_id,
                    sub_video_id);
            if (selectItem != null && selectItem.size() > 0) {
                long time = selectItem.get(0).getPlayTime();
                //结束点重播
                long totalTime = selectItem.get(0).getTotalTime();
                // A position within 2000 ms of the end counts as finished and restarts from 0. For
                // example, 59000 of 60000 gives 61000 > 60000, so playback starts at 0.
                if (time + 2000 > totalTime) {
                    time = 0;
                }
                //>10s时，从记录点播放
                if (time >= 10000) {
                    startPosition = time;
                }
            }
        }
        Log.i(TAG, "getStartPosition:" + startPosition);
        return startPosition;
    }

    /**
     * Receives the current position and total duration. Each save step gets the same pair.
     */
    public void onMediaPosition(long position, long duration) {
        saveVideoPlayInfo(position, duration);
        saveVideoPlayCount(position, duration);
        saveHasSeeInfo(position, duration);
    }

    public void pauseMedia() {
        if (isAudioPlayer) {
            player_audio.pause();
        } else {
            player_video.pause();
        }
    }

    /**
     * Long.MAX_VALUE means no time limit. It stays in effect for any alarm mode other than 1, 2 or
     * 3.
     */
    private long TIMER_DURTION = Long.MAX_VALUE;

    /**
     * Modes 1, 2 and 3 map to 15*60 = 900, 30*60 = 1800 and 60*60 = 3600. C.alarmModel records the
     * chosen mode even when it sets no limit.
     */
    public void startAlarmClock(int time) {
        C.alarmModel = time;
        TIMER_DURTION = Long.MAX_VALUE;
        switch (time) {
            case 1:
                TIMER_DURTION = 15 * 60;
                break;
            case 2:
                TIMER_DURTION = 30 * 60;
                break;
            case 3:
                TIMER_DURTION = 60 * 60;
                break;
        }

        // The running timer is stopped before the new duration is applied. The restart is delayed
        // by 1000 ms.
        stopTimer();
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                startTimer();
            }
        }, 1000);
    }

    /**
     * Does nothing until play details and their share info have loaded.
     */
    public void startShare(int type) {
        if (mApiPlayDetailEntity == null) {
            return;
        }
        ShareInfoEntity info = mApiPlayDetailEntity.getShare_info();
        if (info == null) {
            return;
        }

        // The analytics map gets a "type" entry only for the listed video types and a "platform"
        // entry only for types 0 to 6. Other values send the event with those keys left out.
        Map<String, Object> shareMap = new HashMap<>();
        if (video_type == 0) {
            shareMap.put("type", "演讲");
        }
        if (video_type == 2 || video_type == 12) {
            shareMap.put("type", "枝桠");
        }
        if (video_type == 3) {
            shareMap.put("type", "活动");
        }
        if (video_type == 4) {
            shareMap.put("type", "记录");
        }
        if (video_type == 7 || video_type == 17) {
            shareMap.put("type", "万象");
        }

        if (type == 0) {
            shareMap.put("platform", "微信");
        }
        if (type == 1) {
            shareMap.put("platform", "朋友圈");
        }
        if (type == 2) {
            shareMap.put("platform", "QQ好友");
        }
        if (type == 3) {
            shareMap.put("platform", "微博");
        }
        if (type == 4) {
            shareMap.put("platform", "复制链接");
        }
        if (type == 5) {
            shareMap.put("platform", "更多");
        }
        if (type == 6) {
            shareMap.put("platform", "生成图片");
        }
        YixiUmengUtils.onEventObject(mContext, "v_5_0_7_event_play_share_platform_click", shareMap);

        String title = info.getName();
        String content = info.getIntro();
        String cover = info.getCover();
        UMImage image = new UMImage(VplayerHomeAc.this, cover);//网络图片
        UMWeb web = new UMWeb(info.getUrl());
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(content);//描述
        // Fullscreen state is read once here. The platform branches exit fullscreen before the
        // share UI opens. Copying the link (type 4) and generating a picture (type 6) stay in
        // fullscreen.
        isFullscreen = player_video.isFullScreen();
        if (type == 0) {
            if (isFullscreen) {
                onBackPressed();
            }
            // Shows the loading indicator for 2500 ms while the share platform opens. The same
            // applies to the other platform branches.
            showLoading(2500);
            new ShareAction(VplayerHomeAc.this)
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(shareListener)
                    .share();
        } else if (type == 1) {
            if (isFullscreen) {
                onBackPressed();
            }
            showLoading(2500);
            new ShareAction(VplayerHomeAc.this)
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(shareListener)
                    .share();
        } else if (type == 2) {
            if (isFullscreen) {
                onBackPressed();
            }
            showLoading(2500);
            // Marks permission as granted before the QQ share runs.
            Tencent.setIsPermissionGranted(true);
            new ShareAction(VplayerHomeAc.this)
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(shareListener)
                    .share();
        } else if (type == 3) {
            if (isFullscreen) {
                onBackPressed();
            }
            showLoading(2500);
            new ShareAction(VplayerHomeAc.this)
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.SINA)
                    .setCallback(shareListener)
                    .share();
        } else if (type == 4) {
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // Puts the share URL on the clipboard as plain text with an empty label.
            ClipData cmplip = ClipData.newPlainText("", info.getUrl());
            cm.setPrimaryClip(cmplip);
            YixiToastUtils.toast(VplayerHomeAc.this, "复制成功", 0, false);
        } else if (type == 5) {
            if (isFullscreen) {
                onBackPressed();
            }
            // Sends the plain share URL through the system chooser, titled with the share name.
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, info.getUrl());
            shareIntent = Intent.createChooser(shareIntent, title);
            startActivity(shareIntent);
        } else if (type == 6) {
            // Picture sharing needs separate share_pic_info. Without it nothing happens.
            if (mApiPlayDetailEntity != null) {
                if (mApiPlayDetailEntity.getShare_pic_info() == null) {
                    return;
                }
                SharePicInfoEntity picInfoEntity = mApiPlayDetailEntity.getShare_pic_info();
                int yixiShareType = YixiShareUtils.getInstance().convertShareType(picInfoEntity.getVideo_type());
                YixiShareUtils.ShareInfoEntity sss = new YixiShareUtils.ShareInfoEntity(yixiShareType,
                        picInfoEntity.getCover(), picInfoEntity.getName(), picInfoEntity.getAvatar(), picInfoEntity.getNickname(),
                        picInfoEntity.getIntro(), picInfoEntity.getAllContents(), picInfoEntity.getUrl()
                );
                sss.setAccount_type(picInfoEntity.getAccount_type());
                showLoading(1000);
                Glide.with(VplayerHomeAc.this).load(sss.getCover())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                                Bitmap bitmap;
                                String str = resource.getClass().getSimpleName();

                                // Checks the runtime class name. A GIF supplies its first frame,
                                // and any other drawable is cast to BitmapDrawable.
                                if (str.equals("GifDrawable")) {
                                    bitmap = ((GifDrawable) resource).getFirstFrame();
                                } else {
                                    bitmap = ((BitmapDrawable) resource).getBitmap();
                                }
                                // Tries the swatches in a fixed order: muted, dark muted, dark
                                // vibrant, vibrant, light muted, light vibrant, then gray. -1 is
                                // the "no swatch" default. Because -1 is also opaque white, a pure
                                // white swatch is skipped as if it were missing.
                                int vibrant
                                        = Palette.from(bitmap)
                                        .generate()
                                        .getMutedColor(-1);
                                if (vibrant == -1) {
                                    vibrant
                                            = Palette.from(bitmap)
                                            .generate()
                                            .getDarkMutedColor(-1);
                                }
                                if (vibrant == -1) {
                                    vibrant
                                            = Palette.from(bitmap)
                                            .generate()
                                            .getDarkVibrantColor(-1);
                                }
                                if (vibrant == -1) {
                                    vibrant
                                            = Palette.from(bitmap)
                                            .generate()
                                            .getVibrantColor(-1);
                                }

                                if (vibrant == -1) {
                                    vibrant
                                            = Palette.from(bitmap)
                                            .generate()
                                            .getLightMutedColor(-1);
                                }
                                if (vibrant == -1) {
                                    vibrant
                                            = Palette.from(bitmap)
                                            .generate()
                                            .getLightVibrantColor(-1);
                                }

                                if (vibrant == -1) {
                                    vibrant = Color.GRAY;
                                }
                                int bgColor = vibrant;
                                sss.setBgColor(bgColor);
                                sss.setBitmap(bitmap);
                                // The entity is stored in the shared singleton before the share
                                // screen opens, so the screen can read the bitmap and background
                                // color.
                                YixiShareUtils.getInstance().setShareInfoEntity(sss);

                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        RouterUtil.launchSharePicture(0);
                                    }
                                });
                            }
                        });
            }
        }
    }

    /**
     * Index of the message tab. It is 2 when the paper tab exists and 1 otherwise, and it must
     * match the tabs that initTab adds.
     */
    int mFgMessageIndex = 2;

    public void initTab() {
        // Clears the old tabs so a repeat call does not add duplicates.
        tabSegment.reset();
        tabSegment.addTab(new TabSegment.Tab(tabTitle[0]));
        // The paper tab is added only when hasPaper is set. The tab positions therefore depend on
        // initPaper running first.
        if (hasPaper) {
            tabSegment.addTab(new TabSegment.Tab(tabTitle[1]));
        }
        tabSegment.addTab(new TabSegment.Tab(tabTitle[2]));
        int tab_dis = DensityUtils.dp2px(mContext, 28);
        tabSegment.setHasIndicator(true);
        tabSegment.setMode(0);
        tabSegment.setItemSpaceInScrollMode(tab_dis);
        // Binds the tabs to the pager. This happens after the adapter is set in initViewPager.
        tabSegment.setupWithViewPager(contentViewPager, false);
        tabSegment.setPadding(tab_dis, 0, tab_dis, 0);
        tabSegment.setOnTabClickListener(new TabSegment.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
                if (index == 0) {
                    MobclickAgent.onEvent(mContext, "v_5_0_4_event_play_detail_tab_intro_click");
                }
                if (index == mFgMessageIndex) {
                    MobclickAgent.onEvent(mContext, "v_5_0_4_event_play_detail_tab_comment_click");
                } else {
                    MobclickAgent.onEvent(mContext, "v_5_0_4_event_play_detail_tab_pdf_click");
                }
                // Switches to the tapped tab and updates the button row to match it.
                gotoMessageTab(index);
                showTabBtn(index);
            }
        });
        // The pager starts on page 0, so the button row starts hidden.
        showTabBtn(0);
        contentViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                showTabBtn(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The row with the show-video button is hidden on the intro tab (index 0) and shown on every
     * other tab. Returns quietly if the layout lacks the view.
     */
    private void showTabBtn(int index) {
        LinearLayoutCompat compat = findViewById(com.selderia.module_home.R.id.llFrameBtnShowVideo);
        if (compat == null) {
            return;
        }
        compat.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * All fragments are created again on every call. The init steps that follow run in this order
     * so that hasPaper and mFgMessageIndex are set before the adapter is attached and the tabs are
     * built.
     */
    public void initViewPager(ApiPlayDetailEntity entity) {
        adapterFragment = new FragmentStateAdapter<>(getSupportFragmentManager());
        fgPaper = new IntroPaperFg();
        fgMessage = new IntroMessageFg();
        fgAlbum = new IntroZhiyaAlbumFg();
        fgSpeech = new IntroSpeechFg();
        fgZhiya = new IntroZhiyaAlbumFg();
        fgWanxiang = new IntroWanxiangFg();
        initSketch(entity);
        hasPaper = initPaper(entity);
        // Must be set before initTab and updateTabText, since both rely on this index.
        mFgMessageIndex = hasPaper ? 2 : 1;
        initMessage(entity);
        // Keeps one neighbouring page alive on each side of the current one.
        contentViewPager.setOffscreenPageLimit(1);
        contentViewPager.setAdapter(adapterFragment);
        contentViewPager.setCurrentItem(0, false);

        initTab();
        ApiPlayDetailEntity.BaseItemsBean base_items = entity.getBase_items();
        int message_count = base_items.getComment_count();
        // Adds the comment count to the tab label only when the count is positive. For example, 5
        // gives "留言 5" and 0 gives "留言".
        String tab_text_mesage = message_count > 0 ? "留言 " + message_count : "留言";
        tabSegment.updateTabText(mFgMessageIndex, tab_text_mesage);

        // Other-video content is set up only on a tablet in landscape.
        if (C.isPadLandscape(mContext)) {
            initOtherVideoOfPad(entity);
        }
    }

    /**
     * Does nothing when base items are missing. A value of 1 from the server marks an item as
     * looked at or collected, and any other value counts as not.
     */
    public void initBottomUI(ApiPlayDetailEntity.BaseItemsBean base_items) {
        if (base_items == null) {
            return;
        }
        int normalColor = getResources().getColor(com.jalromex.module_base.R.color.text_color33);
        int pressColor = getResources().getColor(com.jalromex.module_base.R.color.colorAccent);
        isLooked = base_items.getIs_looked() == 1;
        Drawable tvBtnHasSeeDrawable = mContext.getResources().getDrawable(com.jalromex.module_base.R.mipmap.icon_play_hassee);
        // Wraps the drawable so the tint applies to it alone. The icon is then placed above the
        // text.
        tvBtnHasSeeDrawable = DrawableCompat.wrap(tvBtnHasSeeDrawable);
        if (isLooked) {
            DrawableCompat.setTint(tvBtnHasSeeDrawable, pressColor);
            tvBtnHasSee.setTextColor(pressColor);
            tvBtnHasSee.setText("已看");
        } else {
            DrawableCompat.setTint(tvBtnHasSeeDrawable, normalColor);
            tvBtnHasSee.setTextColor(normalColor);
            tvBtnHasSee.setText("看过");
        }
        tvBtnHasSee.setCompoundDrawablesWithIntrinsicBounds(null, tvBtnHasSeeDrawable, null, null);

        isCollected = base_items.getIs_collect() == 1 ? true : false;
        Drawable ivCollectDrawable = mContext.getResources().getDrawable(com.jalromex.module_base.R.mipmap.icon_play_star);
        ivCollectDrawable = DrawableCompat.wrap(ivCollectDrawable);
        if (isCollected) {
            DrawableCompat.setTint(ivCollectDrawable, pressColor);
            ivCollect.setTextColor(pressColor);
            ivCollect.setText("已收藏");
        } else {
            DrawableCompat.setTint(ivCollectDrawable, normalColor);
            ivCollect.setTextColor(normalColor);
            ivCollect.setText("收藏");
        }
        ivCollect.setCompoundDrawablesWithIntrinsicBounds(null, ivCollectDrawable, null, null);
        showBottomUI();
    }


}
