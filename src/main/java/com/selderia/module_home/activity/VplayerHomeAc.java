package com.selderia.module_home.activity;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.gartario.module_vplayer.model.AudioInfo;
import com.gartario.module_vplayer.model.VideoResourceEntity;
import com.gartario.module_vplayer.widget.YixiSimpleMusicPlayer;
import com.gartario.module_vplayer.widget.YixiVideoPlayer;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xuexiang.xui.adapter.FragmentStateAdapter;
import com.xuexiang.xui.widget.guidview.GuideCaseView;
import com.selderia.module_home.R;
import com.selderia.module_home.fragment.IntroMessageFg;
import com.selderia.module_home.fragment.IntroOtherVideoFg;
import com.selderia.module_home.fragment.IntroPaperFg;
import com.selderia.module_home.fragment.IntroSpeechFg;
import com.selderia.module_home.fragment.IntroWanxiangFg;
import com.selderia.module_home.fragment.IntroZhiyaAlbumFg;
import com.selderia.module_home.widget.TabSegment;
import com.jalromex.library_db.entity.VideoDownloadEntity;
import com.jalromex.library_db.entity.VideoPlayHistoryEntity;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.ApiPlayDetailEntity;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_manage.ActivityUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Player screen built on the landscape base activity; it holds both a video and an audio player
 * plus the tabbed intro pages.
 */
public class VplayerHomeAc extends BaseLandAc  {

    private static String TAG ="yixiAndroid:VplayerHomeAc";
    private static final int READ_REQUEST_CODE = 42;

    /**
     * Tab labels in display order. Their positions are the indexes the pager and mFgMessageIndex
     * rely on.
     */
    private String[] tabTitle = {"简介", "文稿", "留言"};

    private int video_type = 0;
    private int video_id = 0;
    private int play_type = 0;
    private int album_id = 0;
    private int wanxiang_id = 0;
    private int child_id = 0;
    private int episode = 0;
    private int child_index = 0;
    private boolean isCollected=false;
    private boolean isLooked=false;
    private boolean isMessage=false;
    private boolean isAnotherContent=false;


    private VideoPlayHistoryEntity videoPlayHistoryEntity=null;
    private String lastVideoPlay="";


    /**
     * Starts as an empty list rather than null, so callers can iterate or add without a null
     * check.
     */
    private List<LocalMedia> mSelectList=new ArrayList<LocalMedia>();
    ImageView ivUserPhoto=null;

    private boolean isFullscreen=false;
    long startPosition=0L;
    boolean bAutoPlay=false;
    boolean isFirstCreate=true;
    boolean bShowVideo=true;
    /**
     * Same as above: an empty download list, never null at construction.
     */
    List<VideoDownloadEntity> arrayListDownload=new ArrayList<VideoDownloadEntity>();
    boolean mNeedRefreshContent=false;
    private boolean isAudioPlayer=false;
    private VideoResourceEntity mVideoEntity=null;
    private AudioInfo mAudioInfo=null;
    private ApiPlayDetailEntity mApiPlayDetailEntity=null;
    private ApiPlayDetailEntity.BaseItemsBean mBaseItemsBean=null;
    private ApiPlayDetailEntity.WanxiangPlayAuthItemBean mWanxiangPlayAuthItemBean=null;
    boolean hasMaterial=false;

    private FragmentStateAdapter<BaseFg> adapterFragment;
    private IntroZhiyaAlbumFg fgAlbum;
    IntroMessageFg fgMessage;
    IntroOtherVideoFg fgOtherVideo;
    private IntroPaperFg fgPaper;
    private IntroSpeechFg fgSpeech;
    private IntroWanxiangFg fgWanxiang;
    private IntroZhiyaAlbumFg fgZhiya;
    private GuideCaseView guideCaseView;
    private boolean isPlay;
    private OrientationUtils orientationUtils;

    private Context mContext;

    /**
     * Starts at the largest long, so adding any positive amount to it overflows to a negative
     * value.
     */
    private long TIMER_DURTION = Long.MAX_VALUE;
    private Timer mTimer;
    private PlayTimerTask mPlayTimerTask;

    /**
     * The callbacks only log the share outcome. onStart does nothing, so no state changes when a
     * share begins.
     */
    private UMShareListener shareListener=new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA media) {
            Log.i(TAG, "分享结束");
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable error) {
            Log.i(TAG, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
            Log.i(TAG, "分享取消");
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };

    // 下标
    boolean hasPaper=true;
    /**
     * Position of the message tab in the pager. It matches the third entry of tabTitle, so keep
     * the two in step if tabs are added, removed or reordered.
     */
    int mFgMessageIndex=2;


    private boolean isLocked=false;
    private long page_start=0;
    /**
     * The three watch states are 0, 1 and 2 and must stay distinct, because hasSeeStatus is
     * compared against them.
     */
    private static int HASSEE_NORMAL=0;
    private static int HASSEE_NEED=1;
    private static int HASSEE_OVER=2;
    /**
     * Every page opens in the normal state until something moves it on.
     */
    private int hasSeeStatus=HASSEE_NORMAL;

    int playcount_video_type=0;
    int playcount_video_id=0;
    int playcount_wx_count=0;
    /**
     * These two flags start false, so each count is not yet marked as recorded when the page
     * opens.
     */
    boolean playcount_hasRecord=false;
    boolean opencount_hasRecord=false;
    /**
     * Holds the history entry from the last save; it stays null until a save happens.
     */
    private VideoPlayHistoryEntity lastSaveEntity=null;

    ///////////////////////////////////////
    //真正的view区
    YixiVideoPlayer player_video;
    YixiSimpleMusicPlayer player_audio;
    LinearLayout llBack;
    ImageView iv_back;
    TabSegment tabSegment;
    ViewPager contentViewPager;
    TextView tvBtnHasSee, ivShare, ivCollect , ivDownload;
    TextView tvInputMessage;
    LinearLayout llFrameMessage;
    TextView tvGift;
    LinearLayout llBuyOne  , llBuyMember, llFrameBuy;
    TextView tvBuyOnePrice,tvBuyOneOrignPrice, tvBuyMemberPrice;
    ConstraintLayout player_lock,member_see_lock;
    ImageView ivLockCover,ivMemberSeeCover;
    TextView ivBtnMemberSee, ivFreeSee;

    /**
     * Binds every view field from the layout. The super call runs first so base views are bound
     * before these; the fields stay null until this method has run.
     */
    @Override
    public void initXMLVriables(){
        super.initXMLVriables();
        player_video = findViewById(R.id.player_video);
        player_audio = findViewById(R.id.player_audio);
        llBack = findViewById(R.id.llBack);
        iv_back = findViewById(R.id.iv_back);
        tabSegment = findViewById(R.id.tabSegment);
        contentViewPager = findViewById(R.id.contentViewPager);
        tvBtnHasSee = findViewById(R.id.tvBtnHasSee);
        ivShare = findViewById(R.id.ivShare);
        ivCollect = findViewById(R.id.ivCollect);
        ivDownload = findViewById(R.id.ivDownload);
        tvInputMessage = findViewById(R.id.tvInputMessage);
        llFrameMessage = findViewById(R.id.llFrameMessage);
        tvGift = findViewById(R.id.tvGift);
        llBuyOne = findViewById(R.id.llBuyOne);
        llBuyMember = findViewById(R.id.llBuyMember);
        llFrameBuy = findViewById(R.id.llFrameBuy);
        tvBuyOnePrice = findViewById(R.id.tvBuyOnePrice);
        tvBuyOneOrignPrice = findViewById(R.id.tvBuyOneOrignPrice);
        tvBuyMemberPrice = findViewById(R.id.tvBuyMemberPrice);
        player_lock = findViewById(R.id.player_lock);
        ivLockCover = findViewById(R.id.ivLockCover);
        member_see_lock = findViewById(R.id.member_see_lock);
        ivMemberSeeCover = findViewById(R.id.ivMemberSeeCover);
        ivBtnMemberSee = findViewById(R.id.ivBtnMemberSee);
        ivFreeSee = findViewById(R.id.ivFreeSee);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_vplayer_home;
    }

    /**
     * The base setup runs before ActivityUtil is handed this class, so both happen ahead of
     * onCreate.
     */
    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();

        // 关闭之前打开的播放页
        ActivityUtil.colseToVPlayerActivity(VplayerHomeAc.class);
    }
}
