/*
 * Fills the intro tab of a play-detail page with two vertical lists taken from the
 * ApiPlayDetailEntity given to initData: at most three recommended speech videos, and the market
 * recommendations. initData only stores its arguments, and initViews then calls initRecommend,
 * which reads those fields. So initData must run before the view is built, or the speech list
 * comes out empty and the market list gets no adapter at all. A tap on a speech item logs an
 * analytics event and is passed to the host's OnClickVideoListener. A tap on a market item goes
 * straight to RouterUtil.launchMarket with that item's category and product ids.
 */
package com.selderia.module_home.fragment;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.MarketAdaContentAdapter;
import com.selderia.module_home.adapters.SpeechContentAdapter;
import com.selderia.module_home.bean.ContentSpeakItemEntity;
import com.jalromex.module_base.base_api.res_data.ApiPlayDetailEntity;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_util.RouterUtil;

import java.util.ArrayList;
import java.util.List;

public class IntroOtherVideoFg extends BaseFg {
    private static String TAG = "yixiAndroid:IntroOtherVideoFg";
    RecyclerView rvIntroC;
    RecyclerView rvIntroMarket;
    private Context mContext;
    private boolean isZhiya = true;
    private int album_id = 0;
    private ApiPlayDetailEntity mApiPlayDetailEntity;
    private OnClickVideoListener mClickVideoListener;

    @Override
    protected void initXMLVriables() {
        super.initXMLVriables();
        rvIntroC = view.findViewById(R.id.rvIntroC);
        rvIntroMarket = view.findViewById(R.id.rvIntroMarket);
    }

    /**
     * Callback the host implements to start a video; from this fragment, type and video_id come
     * from the tapped speech item and member_type is always 0.
     */
    public interface OnClickVideoListener {
        void playVideo(int type, int video_id, int member_type);
    }

    /**
     * Only keeps references; the lists are built once in initViews, so values passed after the
     * view exists do not change what is shown.
     */
    public void initData(ApiPlayDetailEntity apiPlayDetailEntity, boolean isZhiya, int album_id,  OnClickVideoListener clickVideoListener) {
        mApiPlayDetailEntity = apiPlayDetailEntity;
        this.isZhiya = isZhiya;
        this.album_id = album_id;
        mClickVideoListener = clickVideoListener;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fg_intro_othervideo;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mContext = getContext();
        initRecommend();
    }



    /**
     * Turns each speech recommendation into a ContentSpeakItemEntity row for SpeechContentAdapter.
     * With a null entity the speech list still gets an adapter over an empty list, but the market
     * list is left without an adapter.
     */
    private void initRecommend() {
        List<ContentSpeakItemEntity> contentSpeakItems = new ArrayList<>();
        if (null != mApiPlayDetailEntity) {
            List<ApiPlayDetailEntity.SpeechRecommendItemsBean> speech_recommend_items = mApiPlayDetailEntity.getSpeech_recommend_items();
            // The loop calls size() directly, so a non-null entity must carry a non-null
            // speech_recommend_items list; with five entries the loop adds three rows and then
            // stops.
            for (int i = 0; i < speech_recommend_items.size(); i++) {
                ApiPlayDetailEntity.SpeechRecommendItemsBean speechRecommendItemsBean = speech_recommend_items.get(i);
                // subtitle stays empty when the item has no speaker; otherwise it is name, a
                // middle dot, then intro, e.g. name "A" and intro "B" give "A · B".
                String subtitle = "";
                ApiPlayDetailEntity.SpeechRecommendItemsBean.SpeakerBean speaker = speechRecommendItemsBean.getSpeaker();
                if (null != speaker) {
                    subtitle = speechRecommendItemsBean.getSpeaker().getName() + " · " + speechRecommendItemsBean.getSpeaker().getIntro();
                }

                ContentSpeakItemEntity one = new ContentSpeakItemEntity(speechRecommendItemsBean.getId(), speechRecommendItemsBean.getVideo_type(), speechRecommendItemsBean.getVideo_cover(),
                        speechRecommendItemsBean.getTitle(), subtitle, speechRecommendItemsBean.getVideo_duration(), speechRecommendItemsBean.getPlay_count(), speechRecommendItemsBean.getCreated(), speechRecommendItemsBean.getMember_type(), speechRecommendItemsBean.getIs_yixi_children());
                contentSpeakItems.add(one);
                // show at most three recommendations
                if (contentSpeakItems.size() >= 3) {
                    break;
                }
            }
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvIntroC.setLayoutManager(mLayoutManager);
        // The adapter callback supplies only type and id, which is why member_type is passed as a
        // constant 0.
        SpeechContentAdapter adapter = new SpeechContentAdapter(contentSpeakItems, new SpeechContentAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(int type, int video_id) {
                MobclickAgent.onEvent(getActivity(), "v_5_0_4_event_play_detail_tab_intro_recommend_click");
                // Without a listener the tap is still counted by the analytics event but does
                // nothing else.
                if (mClickVideoListener != null) {
                    mClickVideoListener.playVideo(type, video_id, 0);
                }
            }
        });
        rvIntroC.setAdapter(adapter);

        if (null != mApiPlayDetailEntity) {
            // The market list is handed to its adapter unchanged and uncapped, unlike the
            // three-row limit on speech items.
            List<ApiPlayDetailEntity.MarketRecommentItemsBean> market_recomment_items = mApiPlayDetailEntity.getMarket_recomment_items();
            LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(getContext());
            mLayoutManager2.setOrientation(RecyclerView.VERTICAL);
            rvIntroMarket.setLayoutManager(mLayoutManager2);
            MarketAdaContentAdapter adapter2 = new MarketAdaContentAdapter(market_recomment_items, new MarketAdaContentAdapter.OnChoiceListener() {
                @Override
                public void choiceItem(ApiPlayDetailEntity.MarketRecommentItemsBean bean) {
                    RouterUtil.launchMarket(bean.getCateId(), bean.getProductId());
                }
            });
            rvIntroMarket.setAdapter(adapter2);
        }
    }
}
