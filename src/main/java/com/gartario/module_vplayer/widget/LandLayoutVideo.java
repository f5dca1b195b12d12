/*
 * Extends the GSY standard player so that fullscreen uses a landscape layout and a list of quality
 * sources can be passed in. The list form of setUp picks one source and hands its URL to the base
 * single-URL setUp, returning that call's result.
 */
package com.gartario.module_vplayer.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.gartario.module_vplayer.R;
import com.gartario.module_vplayer.model.SwitchVideoModel;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏时使用横屏布局的播放器（测试播放页）
 */
public class LandLayoutVideo extends StandardGSYVideoPlayer {
    private List<SwitchVideoModel> mUrlList = new ArrayList<>(); //数据源
    private int mSourcePosition = 0; //数据源下标位置

    public LandLayoutVideo(Context context) {
        super(context);
    }

    public LandLayoutVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // 全屏用横屏布局
        return mIfCurrentIsFullscreen ? R.layout.sample_video_land : R.layout.sample_video_normal;
    }

    /**
     * 设置多清晰度数据源：三个源时默认中间一个（高清），否则第一个
     */
    public boolean setUp(List<SwitchVideoModel> list, boolean cacheWithPlay, String title, int video_type, int video_id) {
        // A null or empty list returns false without changing the current sources.
        if (list == null || list.size() == 0) {
            return false;
        }
        // Keeps the caller's list itself, not a copy.
        mUrlList = list;
        // Three sources such as 480, 720 and 1080 start on index 1, the 720 one. Any other count
        // starts on index 0.
        mSourcePosition = list.size() == 3 ? 1 : 0;
        return setUp(list.get(mSourcePosition).getUrl(), cacheWithPlay, title);
    }
}
