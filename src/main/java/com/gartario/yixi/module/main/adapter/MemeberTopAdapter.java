/*
 * Shows one header row for a member page in a vlayout list: a rich-text description above an
 * inline video player whose streams and cover come from the member's basic info bean. Each bind
 * sizes the video container, builds a NewPlayerView over it and wires two callbacks. The back
 * callback finishes the hosting activity. The full-screen callback pauses playback and hands the
 * bean and the current position to MemberHomePlayAct. The player from the latest bind is exposed
 * through getPlayer.
 */
package com.gartario.yixi.module.main.adapter;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.gartario.yixi.R;
import com.gartario.yixi.model.entity.content.VideoBean;
import com.gartario.yixi.model.entity.member.WanxiangBasicBean;
import com.gartario.yixi.module.base.MViewHolder;
import com.gartario.yixi.module.main.ui.MemberHomePlayAct;
import com.gartario.yixi.module.player.bean.VideoijkBean;
import com.gartario.yixi.module.player.listener.OnFullScreenProListener;
import com.gartario.yixi.module.player.listener.OnPlayerBackListener;
import com.gartario.yixi.module.player.listener.OnShowThumbnailListener;
import com.gartario.yixi.module.player.widget.NewPlayerView;
import com.gartario.yixi.utils.ImageUtil;
import com.gartario.yixi.utils.SystemUtil;
import com.gartario.yixi.widget.XRichText;

import java.util.ArrayList;
import java.util.List;

public class MemeberTopAdapter extends DelegateAdapter.Adapter<MViewHolder> {
    /**
     * Host fragment. It supplies the context for inflation and image loading and the activity the
     * player is built on, and it starts the full-screen screen.
     */
    private Fragment mContext;
    /**
     * Source of the description, stream list and cover. It is read on every bind, so both it and
     * its basic section must be non-null by then.
     */
    private WanxiangBasicBean basicBean;

    public MemeberTopAdapter(Fragment context, WanxiangBasicBean memberInfo) {
        mContext = context;
        basicBean = memberInfo;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A plain linear helper is enough, since this adapter only ever supplies a single row.
        return new LinearLayoutHelper();
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MViewHolder holder = MViewHolder.createMViewHolder(mContext.getContext(), parent, R.layout.item_member_top);
        return holder;
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        XRichText richTextView = holder.getView(R.id.tvDesc);
        richTextView.text(basicBean.getWanxiang_basic().getDescription());
        // requireActivity throws if the fragment is not attached, so binding must happen while it
        // is attached.
        FragmentActivity fa = mContext.requireActivity();
        View view = holder.getView(R.id.viewVideo);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The width follows the screen width, while the height is a fixed 205 dp converted to
        // pixels, so the aspect ratio varies by device.
        layoutParams.width = SystemUtil.getScreenWidth(mContext.getContext());
        layoutParams.height = SystemUtil.dp2px(205);
        view.setLayoutParams(layoutParams);
        // A new player is built on every bind and replaces the field, so getPlayer returns only
        // the player from the latest bind; the earlier one is destroyed first.
        if (player != null) {
            player.onDestroy();
        }
        // The builder chain configures everything before showThumbnail ends it. setPlaySource gets
        // every stream from getVideoijkVideoBean, and the cover URL is used both by setVideoImg
        // and by the thumbnail callback.
        player = new NewPlayerView(fa, view, holder)
                .hideHideTopBar(true)
                .hideRotation(true)
                .setScaleType(3)
                .forbidTouch(false)
                .setOnlyFullScreen(false)
                .hideFullscreen(true)
                .hideCenterPlayer(false)
                .setPlaySource(getVideoijkVideoBean())
                .setVideoFrom(0)
                .setIsEndAutoToggleBegin(true)
                .setVideoImg(basicBean.getWanxiang_basic().getVideo_cover())
                .setNetWorkTypeTie(true)
                .hideDefault()
                .setPlayerBackListener(new OnPlayerBackListener() {
                    @Override
                    public void onPlayerBack() {
                        // Pressing back in the player closes the whole hosting activity, not only
                        // the player.
                        mContext.getActivity().finish();
                    }
                }).setFullScreenProListener(new OnFullScreenProListener() {
                    @Override
                    public void onFullScreenPro() {
                        // Playback is paused first, so the position read afterwards is where it
                        // stopped. That position goes under extra_key and the bean under
                        // extra_source, which means the bean type must be Serializable or
                        // Parcelable for putExtra to accept it.
                        player.pausePlay();
                        Intent intent = new Intent(mContext.getActivity(), MemberHomePlayAct.class);
                        intent.putExtra("extra_source", basicBean);
                        intent.putExtra("extra_key", player.getCurrentPosition());
                        mContext.startActivity(intent);
                    }
                }).showThumbnail(new OnShowThumbnailListener() {
            @Override
            public void onShowThumbnail(ImageView ijkImageView) {
                // Center-crop fills the thumbnail view with the cover and trims the edges instead
                // of letterboxing.
                ijkImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageUtil.showImg(mContext, ijkImageView, basicBean.getWanxiang_basic().getVideo_cover());

            }
        });
        // The full player view starts hidden and the small view shown, so the row first appears in
        // its compact form.
        player.getPlayerView().setVisibility(View.GONE);
        player.getPlayerSmallView().setVisibility(View.VISIBLE);
        //设置竖屏
        mContext.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Player from the most recent bind, or null before any bind.
     */
    private NewPlayerView player;

    /**
     * Returns null until onBindViewHolder has run at least once.
     */
    public NewPlayerView getPlayer() {
        return player;
    }

    /**
     * Maps each VideoBean to a VideoijkBean in the same order, with the URL as url and the type
     * name as the stream label. An empty source list gives an empty list, and a null one throws in
     * the for-each.
     */
    private List<VideoijkBean> getVideoijkVideoBean() {
        List<VideoBean> video_url = basicBean.getWanxiang_basic().getVideo_url();
        List<VideoijkBean> temp = new ArrayList<>();
        for (VideoBean bean : video_url) {
            VideoijkBean videoijkBean = new VideoijkBean();
            videoijkBean.setUrl(bean.getVideo_url());
            videoijkBean.setStream(bean.getType_name());
            temp.add(videoijkBean);
        }
        return temp;
    }


    @Override
    public int getItemCount() {
        // Always exactly one row, whatever the bean holds.
        return 1;
    }
}
