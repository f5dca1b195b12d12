/*
 * Binds the home feed's multi-type rows. Each row's view type, 1 to 5, picks a layout in the
 * constructor and a branch in convert. Type 1 is a strip of one or two featured cards built from a
 * ShangXinNew, and each entry is labelled as a speech, an activity or the third kind by its own
 * type field. Types 2 to 5 share initView, which fills a header and up to four cards from a
 * HomeBaseBean. Taps go through showDetail, showActivity and showMore, which start screens from
 * the held fragment's host activity, so that fragment must stay attached while rows are bound or
 * tapped.
 */
package com.gartario.yixi.module.main.adapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartario.yixi.R;
import com.gartario.yixi.model.entity.home.BaseHomeMutiItemData;
import com.gartario.yixi.model.entity.home.HomeBaseBean;
import com.gartario.yixi.model.entity.home.HomeBean;
import com.gartario.yixi.model.entity.home.ShangXinBean;
import com.gartario.yixi.model.entity.home.ShangXinNew;
import com.gartario.yixi.model.entity.home.ShangXinScreening;
import com.gartario.yixi.module.activity.ui.ActivitesDetailAct;
import com.gartario.yixi.module.content.ui.ContentDetailAct;
import com.gartario.yixi.module.main.ui.MainActivity;
import com.gartario.yixi.module.main.ui.YXFlutterConfig;
import com.gartario.yixi.module.member.ui.NewMemberDetailAct;
import com.gartario.yixi.module.search.ui.SearchAllAct;
import com.gartario.yixi.utils.ImageUtil;

import java.util.List;

/**
 * Each row's view type must match its data class: convert casts type 1 items to ShangXinNew and
 * types 2 to 5 to HomeBaseBean, so a mismatch throws ClassCastException at bind time.
 */
public class NewHomeMultiAdapter extends BaseMultiItemQuickAdapter<BaseHomeMutiItemData, BaseViewHolder> {

    /**
     * Source of the host activity for fonts, string resources, image loading and navigation; every
     * use calls getActivity() on it without a null check.
     */
    private Fragment mfragment;

    public NewHomeMultiAdapter(Fragment fragment, List<BaseHomeMutiItemData> data) {
        super(data);
        // Type 1 has its own layout, 2, 4 and 5 share the common layout, and 3 uses the wanxiang
        // layout, so that layout must carry the same view ids initView looks up in the common one.
        addItemType(1, R.layout.item_new_home_shangxin);
        addItemType(2, R.layout.item_new_home_common);
        addItemType(3, R.layout.item_new_home_wanxiang);
        addItemType(4, R.layout.item_new_home_common);
        addItemType(5, R.layout.item_new_home_common);

        mfragment = fragment;
    }

    /**
     * Called by the base adapter for each row it binds, with holders that may be recycled from
     * earlier rows. View types outside 1 to 5 match no case and leave the holder's views as they
     * were.
     */
    @Override
    protected void convert(BaseViewHolder helper, BaseHomeMutiItemData item) {
        // The switch reads the holder's type rather than the item's, so the two must agree for the
        // casts below to hold.
        switch (helper.getItemViewType()) {
            case 1:
                ShangXinNew shangxin = (ShangXinNew) item;
                // Every view of both cards is looked up up front, even when only the first card
                // will be filled.
                TextView tv_shangxin = helper.getView(R.id.tv_shangxin);
                CardView card_1 = helper.getView(R.id.card_1);
                ImageView iv_background_1 = helper.getView(R.id.iv_background_1);
                TextView tv_title_1 = helper.getView(R.id.tv_title_1);
                TextView tv_time_1 = helper.getView(R.id.tv_time_1);
                TextView tv_time_1_1 = helper.getView(R.id.tv_time_1_1);
                TextView tv_address_1 = helper.getView(R.id.tv_address_1);
                TextView tv_tag_1 = helper.getView(R.id.tv_tag_1);
                TextView tv_extra_1 = helper.getView(R.id.tv_extra_1);
                CardView card_2 = helper.getView(R.id.card_2);
                ImageView iv_background_2 = helper.getView(R.id.iv_background_2);
                TextView tv_title_2 = helper.getView(R.id.tv_title_2);
                TextView tv_time_2 = helper.getView(R.id.tv_time_2);
                TextView tv_time_2_2 = helper.getView(R.id.tv_time_2_2);
                TextView tv_address_2 = helper.getView(R.id.tv_address_2);
                TextView tv_tag_2 = helper.getView(R.id.tv_tag_2);
                TextView tv_extra_2 = helper.getView(R.id.tv_extra_2);
                LinearLayout actionParent = helper.getView(R.id.actionParent);
                TextView textView = helper.getView(R.id.etInput);

                // Each replaceFont call loads the font asset again, so this branch loads it
                // thirteen times on every bind.
                replaceFont(mfragment, tv_shangxin);
                replaceFont(mfragment, tv_title_1);
                replaceFont(mfragment, tv_title_2);
                replaceFont(mfragment, tv_time_1);
                replaceFont(mfragment, tv_time_1_1);
                replaceFont(mfragment, tv_time_2);
                replaceFont(mfragment, tv_time_2_2);
                replaceFont(mfragment, tv_address_1);
                replaceFont(mfragment, tv_address_2);
                replaceFont(mfragment, tv_tag_1);
                replaceFont(mfragment, tv_tag_2);
                replaceFont(mfragment, tv_extra_1);
                replaceFont(mfragment, tv_extra_2);

                // The search container and its text view both push the same route with null
                // arguments, so a tap on either lands on one screen.
                actionParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YXFlutterConfig.shared
                                .pushActivityRoute(mfragment.getActivity(), "/CXSearchController", null);
                    }
                });
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YXFlutterConfig.shared
                                .pushActivityRoute(mfragment.getActivity(), "/CXSearchController", null);
                    }
                });

                // Exactly two entries fill both cards. Any other count takes the single-card
                // branch, which reads index 0, so an empty list throws IndexOutOfBoundsException
                // there and a null list throws NullPointerException here.
                List<ShangXinBean> list_1 = shangxin.getData();
                if (list_1.size() == 2) {
                    ShangXinBean bean_1 = list_1.get(0);
                    ImageUtil.showImg(mfragment, iv_background_1, bean_1.getVideo_cover());
                    tv_title_1.setText(bean_1.getTitle());
                    // type_1 is an Integer compared with ==, which unboxes it, so a null type
                    // throws NullPointerException. 1 is shown as a speech, 2 as an activity and
                    // any other value with the third tag.
                    Integer type_1 = bean_1.getType();
                    if (type_1 == 1) {
                        tv_tag_1.setText(mfragment.getText(R.string.flag_speech));
                        tv_time_1.setText(bean_1.getSpeaker_name() + " - " + bean_1.getSpeaker_intro());
                        tv_address_1.setText(bean_1.getTitlelanguage());
                        tv_extra_1.setText(bean_1.getCreated());
                        // A speech card calls showDetail with type 2, which opens ContentDetailAct
                        // with extra_type 1000.
                        card_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int type = 2;
                                showDetail(String.valueOf(bean_1.getId()), type);
                            }
                        });
                    } else if (type_1 == 2) {
                        // Activity entries leave tv_time_1 to the screening code below and open
                        // ActivitesDetailAct by id through showActivity.
                        tv_tag_1.setText(mfragment.getText(R.string.flag_activity));
                        tv_address_1.setText("地点: " + bean_1.getActivity_address());
                        Integer activity_type = bean_1.getActivity_type();
                        card_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showActivity(String.valueOf(bean_1.getId()));
                            }
                        });
                        // activity_type 0 shows the city after the fixed prefix, and any other
                        // value shows the yixidayuan string; a null activity_type throws on
                        // unboxing.
                        if (activity_type == 0){
                            tv_extra_1.setText("一席@" + bean_1.getActivity_city());
                            List<ShangXinScreening> list_11 = bean_1.getScreening_infos();
                            // With one screening, tv_time_1 holds it and the second time line is
                            // hidden. This line writes no prefix before the date, unlike the other
                            // screening lines.
                            if (list_11.size() == 1){
                                tv_time_1.setText(list_11.get(0).getBegin_date() + " " + list_11.get(0).getName() + ": " + list_11.get(0).getBegin_time() + "-" + list_11.get(0).getEnd_time());
                                tv_time_1_1.setVisibility(View.GONE);
                            } else if (list_11.size() == 2){
                                // String.valueOf lets a null first date compare without throwing.
                                // Same text: both lines keep the session name, e.g. first (D, A,
                                // 14:00, 15:00) gives "时间: D A: 14:00-15:00". Different text: the
                                // names are dropped and each line shows only its own date and
                                // range.
                                if (String.valueOf(list_11.get(0).getBegin_date()).equals(list_11.get(1).getBegin_date())){
                                    tv_time_1.setText("时间: " + list_11.get(0).getBegin_date() + " " + list_11.get(0).getName() + ": " + list_11.get(0).getBegin_time() + "-" + list_11.get(0).getEnd_time());
                                    tv_time_1_1.setText(list_11.get(1).getBegin_date() + " " + list_11.get(1).getName() + ": " + list_11.get(1).getBegin_time() + "-" + list_11.get(1).getEnd_time());
                                } else {
                                    tv_time_1.setText("时间: " + list_11.get(0).getBegin_date() + " " + list_11.get(0).getBegin_time() + "-" + list_11.get(0).getEnd_time());
                                    tv_time_1_1.setText(list_11.get(1).getBegin_date() + " " + list_11.get(1).getBegin_time() + "-" + list_11.get(1).getEnd_time());
                                }
                                // Shown again here because a one-screening bind on the same
                                // recycled holder may have hidden it.
                                tv_time_1_1.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Non-zero activity types follow the same screening rules, but here
                            // the one-screening line does carry the prefix.
                            tv_extra_1.setText(mfragment.getText(R.string.yixidayuan));
                            List<ShangXinScreening> list_11 = bean_1.getScreening_infos();
                            if (list_11.size() == 1){
                                tv_time_1.setText("时间: " + list_11.get(0).getBegin_date() + " " + list_11.get(0).getName() + ": " + list_11.get(0).getBegin_time() + "-" + list_11.get(0).getEnd_time());
                                tv_time_1_1.setVisibility(View.GONE);
                            } else if (list_11.size() == 2){
                                // Dates are compared by text, so two equal strings count as the
                                // same day whatever their format.
                                if (String.valueOf(list_11.get(0).getBegin_date()).equals(list_11.get(1).getBegin_date())){
                                    tv_time_1.setText("时间: " + list_11.get(0).getBegin_date() + " " + list_11.get(0).getName() + ": " + list_11.get(0).getBegin_time() + "-" + list_11.get(0).getEnd_time());
                                    tv_time_1_1.setText(list_11.get(1).getBegin_date() + " " + list_11.get(1).getName() + ": " + list_11.get(1).getBegin_time() + "-" + list_11.get(1).getEnd_time());
                                } else {
                                    tv_time_1.setText("时间: " + list_11.get(0).getBegin_date() + " " + list_11.get(0).getBegin_time() + "-" + list_11.get(0).getEnd_time());
                                    tv_time_1_1.setText(list_11.get(1).getBegin_date() + " " + list_11.get(1).getBegin_time() + "-" + list_11.get(1).getEnd_time());
                                }
                                tv_time_1_1.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // The third kind calls showDetail with type 3, which opens
                        // NewMemberDetailAct with only the id.
                        tv_tag_1.setText(mfragment.getText(R.string.flag_wanxiang));
                        tv_time_1.setText(bean_1.getSpeaker_name() + " - " + bean_1.getSpeaker_intro());
                        tv_address_1.setText(bean_1.getTitlelanguage());
                        tv_extra_1.setText(bean_1.getCreated());
                        // The listener captures bean_1, so a tap uses the entry from the bind that
                        // set it; a later bind on this holder replaces the listener.
                        card_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int type = 3;
                                showDetail(String.valueOf(bean_1.getId()), type);
                            }
                        });
                    }

                    // The second card applies the first card's rules to bean_2, card_2 and the
                    // views ending in 2.
                    ShangXinBean bean_2 = list_1.get(1);
                    ImageUtil.showImg(mfragment, iv_background_2, bean_2.getVideo_cover());
                    tv_title_2.setText(bean_2.getTitle());
                    // Same unboxing rule as type_1: a null type here throws before the second card
                    // is labelled.
                    Integer type_2 = bean_2.getType();
                    if (type_2 == 1) {
                        tv_tag_2.setText(mfragment.getText(R.string.flag_speech));
                        tv_time_2.setText(bean_2.getSpeaker_name() + " - " + bean_2.getSpeaker_intro());
                        tv_address_2.setText(bean_2.getTitlelanguage());
                        tv_extra_2.setText(bean_2.getCreated());
                        card_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int type = 2;
                                showDetail(String.valueOf(bean_2.getId()), type);
                            }
                        });
                    } else if (type_2 == 2) {
                        tv_tag_2.setText(mfragment.getText(R.string.flag_activity));
                        tv_address_2.setText("地点: " + bean_2.getActivity_address());
                        Integer activity_type = bean_2.getActivity_type();
                        card_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showActivity(String.valueOf(bean_2.getId()));
                            }
                        });
                        // Same prefix and city rule as the first card.
                        if (activity_type == 0){
                            tv_extra_2.setText("一席@" + bean_2.getActivity_city());
                            List<ShangXinScreening> list_22 = bean_2.getScreening_infos();
                            // As for the first card, only counts of one or two update tv_time_2
                            // and tv_time_2_2.
                            if (list_22.size() == 1){
                                tv_time_2.setText("时间: " + list_22.get(0).getBegin_date() + " " + list_22.get(0).getName() + ": " + list_22.get(0).getBegin_time() + "-" + list_22.get(0).getEnd_time());
                                tv_time_2_2.setVisibility(View.GONE);
                            } else if (list_22.size() == 2){
                                if (String.valueOf(list_22.get(0).getBegin_date()).equals(list_22.get(1).getBegin_date())){
                                    tv_time_2.setText("时间: " + list_22.get(0).getBegin_date() + " " + list_22.get(0).getName() + ": " + list_22.get(0).getBegin_time() + "-" + list_22.get(0).getEnd_time());
                                    tv_time_2_2.setText(list_22.get(1).getBegin_date() + " " + list_22.get(1).getName() + ": " + list_22.get(1).getBegin_time() + "-" + list_22.get(1).getEnd_time());
                                } else {
                                    tv_time_2.setText("时间: " + list_22.get(0).getBegin_date() + " " + list_22.get(0).getBegin_time() + "-" + list_22.get(0).getEnd_time());
                                    tv_time_2_2.setText(list_22.get(1).getBegin_date() + " " + list_22.get(1).getBegin_time() + "-" + list_22.get(1).getEnd_time());
                                }
                                tv_time_2_2.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tv_extra_2.setText(mfragment.getText(R.string.yixidayuan));
                            List<ShangXinScreening> list_22 = bean_2.getScreening_infos();
                            // In this branch the one-screening line is written without the prefix.
                            if (list_22.size() == 1){
                                tv_time_2.setText(list_22.get(0).getBegin_date() + " " + list_22.get(0).getName() + ": " + list_22.get(0).getBegin_time() + "-" + list_22.get(0).getEnd_time());
                                tv_time_2_2.setVisibility(View.GONE);
                            } else if (list_22.size() == 2){
                                // Same day keeps the session names on both lines; different days
                                // drop them.
                                if (String.valueOf(list_22.get(0).getBegin_date()).equals(list_22.get(1).getBegin_date())){
                                    tv_time_2.setText("时间: " + list_22.get(0).getBegin_date() + " " + list_22.get(0).getName() + ": " + list_22.get(0).getBegin_time() + "-" + list_22.get(0).getEnd_time());
                                    tv_time_2_2.setText(list_22.get(1).getBegin_date() + " " + list_22.get(1).getName() + ": " + list_22.get(1).getBegin_time() + "-" + list_22.get(1).getEnd_time());
                                } else {
                                    tv_time_2.setText("时间: " + list_22.get(0).getBegin_date() + " " + list_22.get(0).getBegin_time() + "-" + list_22.get(0).getEnd_time());
                                    tv_time_2_2.setText(list_22.get(1).getBegin_date() + " " + list_22.get(1).getBegin_time() + "-" + list_22.get(1).getEnd_time());
                                }
                                tv_time_2_2.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        tv_tag_2.setText(mfragment.getText(R.string.flag_wanxiang));
                        tv_time_2.setText(bean_2.getSpeaker_name() + " - " + bean_2.getSpeaker_intro());
                        tv_address_2.setText(bean_2.getTitlelanguage());
                        tv_extra_2.setText(bean_2.getCreated());
                        card_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int type = 3;
                                showDetail(String.valueOf(bean_2.getId()), type);
                            }
                        });
                    }
                } else {
                    // Single-card case: card_2 is hidden, while the text and listeners on its
                    // inner views keep whatever an earlier bind set.
                    card_2.setVisibility(View.GONE);

                    // Only the first entry is read, so a list of three or more shows just the
                    // first and an empty list throws here.
                    ShangXinBean bean_1 = list_1.get(0);
                    ImageUtil.showImg(mfragment, iv_background_1, bean_1.getVideo_cover());
                    tv_title_1.setText(bean_1.getTitle());
                    Integer type_1 = bean_1.getType();
                    if (type_1 == 1) {
                        tv_tag_1.setText(mfragment.getText(R.string.flag_speech));
                        tv_time_1.setText(bean_1.getSpeaker_name() + " - " + bean_1.getSpeaker_intro());
                        tv_address_1.setText(bean_1.getTitlelanguage());
                        tv_extra_1.setText(bean_1.getCreated());
                        card_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int type = 2;
                                showDetail(String.valueOf(bean_1.getId()), type);
                            }
                        });
                    } else if (type_1 == 2) {
                        tv_tag_1.setText(mfragment.getText(R.string.flag_activity));
                        tv_address_1.setText("地点: " + bean_1.getActivity_address());
                        Integer activity_type = bean_1.getActivity_type();
                        card_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showActivity(String.valueOf(bean_1.getId()));
                            }
                        });
                        // Same activity_type rule as the two-card branch, with the same
                        // null-unboxing throw.
                        if (activity_type == 0){
                            tv_extra_1.setText("一席@" + bean_1.getActivity_city());
                            List<ShangXinScreening> list_11 = bean_1.getScreening_infos();
                            if (list_11.size() == 1){
                                tv_time_1.setText(list_11.get(0).getBegin_date() + " " + list_11.get(0).getName() + ": " + list_11.get(0).getBegin_time() + "-" + list_11.get(0).getEnd_time());
                                tv_time_1_1.setVisibility(View.GONE);
                            } else if (list_11.size() > 1){
                                if (String.valueOf(list_11.get(0).getBegin_date()).equals(list_11.get(1).getBegin_date())){
                                    tv_time_1.setText("时间: " + list_11.get(0).getBegin_date() + " " + list_11.get(0).getName() + ": " + list_11.get(0).getBegin_time() + "-" + list_11.get(0).getEnd_time());
                                    tv_time_1_1.setText(list_11.get(1).getBegin_date() + " " + list_11.get(1).getName() + ": " + list_11.get(1).getBegin_time() + "-" + list_11.get(1).getEnd_time());
                                } else {
                                    tv_time_1.setText("时间: " + list_11.get(0).getBegin_date() + " " + list_11.get(0).getBegin_time() + "-" + list_11.get(0).getEnd_time());
                                    tv_time_1_1.setText(list_11.get(1).getBegin_date() + " " + list_11.get(1).getBegin_time() + "-" + list_11.get(1).getEnd_time());
                                }
                                tv_time_1_1.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tv_extra_1.setText(mfragment.getText(R.string.yixidayuan));
                            List<ShangXinScreening> list_11 = bean_1.getScreening_infos();
                            // With one screening the prefix is written and the second time line is
                            // hidden.
                            if (list_11.size() == 1){
                                tv_time_1.setText("时间: " + list_11.get(0).getBegin_date() + " " + list_11.get(0).getName() + ": " + list_11.get(0).getBegin_time() + "-" + list_11.get(0).getEnd_time());
                                tv_time_1_1.setVisibility(View.GONE);
                            } else if (list_11.size() > 1){
                                if (String.valueOf(list_11.get(0).getBegin_date()).equals(list_11.get(1).getBegin_date())){
                                    tv_time_1.setText("时间: " + list_11.get(0).getBegin_date() + " " + list_11.get(0).getName() + ": " + list_11.get(0).getBegin_time() + "-" + list_11.get(0).getEnd_time());
                                    tv_time_1_1.setText(list_11.get(1).getBegin_date() + " " + list_11.get(1).getName() + ": " + list_11.get(1).getBegin_time() + "-" + list_11.get(1).getEnd_time());
                                } else {
                                    tv_time_1.setText("时间: " + list_11.get(0).getBegin_date() + " " + list_11.get(0).getBegin_time() + "-" + list_11.get(0).getEnd_time());
                                    tv_time_1_1.setText(list_11.get(1).getBegin_date() + " " + list_11.get(1).getBegin_time() + "-" + list_11.get(1).getEnd_time());
                                }
                                tv_time_1_1.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // The third kind again opens NewMemberDetailAct through showDetail type 3.
                        tv_tag_1.setText(mfragment.getText(R.string.flag_wanxiang));
                        tv_time_1.setText(bean_1.getSpeaker_name() + " - " + bean_1.getSpeaker_intro());
                        tv_address_1.setText(bean_1.getTitlelanguage());
                        tv_extra_1.setText(bean_1.getCreated());
                        card_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int type = 3;
                                showDetail(String.valueOf(bean_1.getId()), type);
                            }
                        });
                    }
                }
                break;
            // Types 2 to 5 differ only in the number passed on, which picks the header strings,
            // the show-all target and the detail screen.
            case 2:
                HomeBaseBean bean_2 = (HomeBaseBean) item;
                initView(helper, bean_2, 2);
                break;
            case 3:
                HomeBaseBean bean_3 = (HomeBaseBean) item;
                initView(helper, bean_3, 3);
                break;
            case 4:
                HomeBaseBean bean_4 = (HomeBaseBean) item;
                initView(helper, bean_4, 4);
                break;
            case 5:
                HomeBaseBean bean_5 = (HomeBaseBean) item;
                initView(helper, bean_5, 5);
                break;

        }
    }

    /**
     * Fills a section row: a header title, a show-all link and a count line chosen by type, then
     * up to four cards from homeBaseBean's items. type is expected to be 2 to 5. Any other value
     * skips the header texts, and taps on the cards or show-all then start nothing, because
     * showDetail and showMore match no case.
     */
    private void initView(BaseViewHolder helper, HomeBaseBean homeBaseBean, int type) {
        TextView tv_new_title = helper.getView(R.id.tv_new_title);
        TextView tv_peroid = helper.getView(R.id.tv_peroid);
        TextView tv_showAll = helper.getView(R.id.tv_showAll);
        CardView card_new_1 = helper.getView(R.id.card_new_1);
        ImageView iv_bg_1 = helper.getView(R.id.iv_bg_1);
        TextView tv_newtitle_1 = helper.getView(R.id.tv_newtitle_1);
        TextView tv_name_1 = helper.getView(R.id.tv_name_1);
        TextView tv_date_1 = helper.getView(R.id.tv_date_1);

        CardView card_new_2 = helper.getView(R.id.card_new_2);
        ImageView iv_bg_2 = helper.getView(R.id.iv_bg_2);
        TextView tv_newtitle_2 = helper.getView(R.id.tv_newtitle_2);
        TextView tv_name_2 = helper.getView(R.id.tv_name_2);
        TextView tv_date_2 = helper.getView(R.id.tv_date_2);

        CardView card_new_3 = helper.getView(R.id.card_new_3);
        ImageView iv_bg_3 = helper.getView(R.id.iv_bg_3);
        TextView tv_newtitle_3 = helper.getView(R.id.tv_newtitle_3);
        TextView tv_name_3 = helper.getView(R.id.tv_name_3);
        TextView tv_date_3 = helper.getView(R.id.tv_date_3);

        CardView card_new_4 = helper.getView(R.id.card_new_4);
        ImageView iv_bg_4 = helper.getView(R.id.iv_bg_4);
        TextView tv_newtitle_4 = helper.getView(R.id.tv_newtitle_4);
        TextView tv_name_4 = helper.getView(R.id.tv_name_4);
        TextView tv_date_4 = helper.getView(R.id.tv_date_4);

        // Fifteen text views get the bundled font, each through a fresh asset load.
        replaceFont(mfragment, tv_new_title);
        replaceFont(mfragment, tv_peroid);
        replaceFont(mfragment, tv_newtitle_1);
        replaceFont(mfragment, tv_name_1);
        replaceFont(mfragment, tv_date_1);
        replaceFont(mfragment, tv_newtitle_2);
        replaceFont(mfragment, tv_name_2);
        replaceFont(mfragment, tv_date_2);
        replaceFont(mfragment, tv_newtitle_3);
        replaceFont(mfragment, tv_name_3);
        replaceFont(mfragment, tv_date_3);
        replaceFont(mfragment, tv_newtitle_4);
        replaceFont(mfragment, tv_name_4);
        replaceFont(mfragment, tv_date_4);
        replaceFont(mfragment, tv_showAll);

        // Count line example: type 2 with getTotal() 12 gives "已发布12集". String concatenation turns
        // a null total into the text "null".
        switch (type) {
            case 2:
                tv_new_title.setText(mfragment.getText(R.string.speech));
                tv_showAll.setText(mfragment.getText(R.string.show_all_speech));
                tv_peroid.setText("已发布" + homeBaseBean.getTotal() + "集");
                break;
            case 3:
                tv_new_title.setText(mfragment.getText(R.string.wanxiang));
                tv_showAll.setText(mfragment.getText(R.string.show_all_wanxiang));
                tv_peroid.setText("已上线" + homeBaseBean.getTotal() + "门");
                break;
            case 4:
                tv_new_title.setText(mfragment.getText(R.string.zhiya));
                tv_showAll.setText(mfragment.getText(R.string.show_all_zhiya));
                tv_peroid.setText("已生长" + homeBaseBean.getTotal() + "枝");
                break;
            case 5:
                tv_new_title.setText(mfragment.getText(R.string.record));
                tv_showAll.setText(mfragment.getText(R.string.show_all_record));
                tv_peroid.setText("已记录" + homeBaseBean.getTotal() + "位");
                break;
        }

        // Card count follows items.size(): one to four items show that many cards in index order
        // and hide the rest. Zero items, or more than four, hide all four cards, so a fifth item
        // empties the row instead of being cut off. A null list throws NullPointerException.
        List<HomeBean> items = homeBaseBean.getItems();
        if (items.size() == 4) {
            // Visibility is set on every branch, because a recycled holder may carry hidden cards
            // from a smaller list.
            card_new_1.setVisibility(View.VISIBLE);
            card_new_2.setVisibility(View.VISIBLE);
            card_new_3.setVisibility(View.VISIBLE);
            card_new_4.setVisibility(View.VISIBLE);
            // Each listener captures items and the index it reads, so the id is looked up at tap
            // time from the list this bind used, and passes the section type to showDetail.
            card_new_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDetail(String.valueOf(items.get(0).getId()), type);
                }
            });
            card_new_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDetail(String.valueOf(items.get(1).getId()), type);
                }
            });
            card_new_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDetail(String.valueOf(items.get(2).getId()), type);
                }
            });
            card_new_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDetail(String.valueOf(items.get(3).getId()), type);
                }
            });

            // Card n shows the cover, title, speaker name and creation text of item n-1.
            ImageUtil.showImg(mfragment, iv_bg_1, items.get(0).getVideo_cover());
            tv_newtitle_1.setText(items.get(0).getTitle());
            tv_name_1.setText(items.get(0).getSpeaker_name());
            tv_date_1.setText(items.get(0).getCreated());
            ImageUtil.showImg(mfragment, iv_bg_2, items.get(1).getVideo_cover());
            tv_newtitle_2.setText(items.get(1).getTitle());
            tv_name_2.setText(items.get(1).getSpeaker_name());
            tv_date_2.setText(items.get(1).getCreated());
            ImageUtil.showImg(mfragment, iv_bg_3, items.get(2).getVideo_cover());
            tv_newtitle_3.setText(items.get(2).getTitle());
            tv_name_3.setText(items.get(2).getSpeaker_name());
            tv_date_3.setText(items.get(2).getCreated());
            ImageUtil.showImg(mfragment, iv_bg_4, items.get(3).getVideo_cover());
            tv_newtitle_4.setText(items.get(3).getTitle());
            tv_name_4.setText(items.get(3).getSpeaker_name());
            tv_date_4.setText(items.get(3).getCreated());
        } else if (items.size() == 3) {
            card_new_1.setVisibility(View.VISIBLE);
            card_new_2.setVisibility(View.VISIBLE);
            card_new_3.setVisibility(View.VISIBLE);
            card_new_4.setVisibility(View.GONE);

            card_new_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDetail(String.valueOf(items.get(0).getId()), type);
                }
            });
            card_new_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDetail(String.valueOf(items.get(1).getId()), type);
                }
            });
            card_new_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDetail(String.valueOf(items.get(2).getId()), type);
                }
            });

            ImageUtil.showImg(mfragment, iv_bg_1, items.get(0).getVideo_cover());
            tv_newtitle_1.setText(items.get(0).getTitle());
            tv_name_1.setText(items.get(0).getSpeaker_name());
            tv_date_1.setText(items.get(0).getCreated());
            ImageUtil.showImg(mfragment, iv_bg_2, items.get(1).getVideo_cover());
            tv_newtitle_2.setText(items.get(1).getTitle());
            tv_name_2.setText(items.get(1).getSpeaker_name());
            tv_date_2.setText(items.get(1).getCreated());
            ImageUtil.showImg(mfragment, iv_bg_3, items.get(2).getVideo_cover());
            tv_newtitle_3.setText(items.get(2).getTitle());
            tv_name_3.setText(items.get(2).getSpeaker_name());
            tv_date_3.setText(items.get(2).getCreated());

        } else if (items.size() == 2) {
            card_new_1.setVisibility(View.VISIBLE);
            card_new_2.setVisibility(View.VISIBLE);
            card_new_3.setVisibility(View.GONE);
            card_new_4.setVisibility(View.GONE);

            card_new_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDetail(String.valueOf(items.get(0).getId()), type);
                }
            });
            card_new_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDetail(String.valueOf(items.get(1).getId()), type);
                }
            });

            ImageUtil.showImg(mfragment, iv_bg_1, items.get(0).getVideo_cover());
            tv_newtitle_1.setText(items.get(0).getTitle());
            tv_name_1.setText(items.get(0).getSpeaker_name());
            tv_date_1.setText(items.get(0).getCreated());
            ImageUtil.showImg(mfragment, iv_bg_2, items.get(1).getVideo_cover());
            tv_newtitle_2.setText(items.get(1).getTitle());
            tv_name_2.setText(items.get(1).getSpeaker_name());
            tv_date_2.setText(items.get(1).getCreated());
        } else if (items.size() == 1) {
            card_new_1.setVisibility(View.VISIBLE);
            card_new_2.setVisibility(View.GONE);
            card_new_3.setVisibility(View.GONE);
            card_new_4.setVisibility(View.GONE);

            card_new_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDetail(String.valueOf(items.get(0).getId()), type);
                }
            });

            ImageUtil.showImg(mfragment, iv_bg_1, items.get(0).getVideo_cover());
            tv_newtitle_1.setText(items.get(0).getTitle());
            tv_name_1.setText(items.get(0).getSpeaker_name());
            tv_date_1.setText(items.get(0).getCreated());
        } else {
            // No cards are shown, but the header, count and show-all link are still bound above
            // and below.
            card_new_1.setVisibility(View.GONE);
            card_new_2.setVisibility(View.GONE);
            card_new_3.setVisibility(View.GONE);
            card_new_4.setVisibility(View.GONE);
        }

        // Set on every bind, replacing the listener the holder had from its previous row; showMore
        // decides the target from type.
        tv_showAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMore(type);
            }
        });

    }

    /**
     * Loads the bundled serif font from the host activity's assets and applies it.
     * setIncludeFontPadding(false) drops the extra top and bottom padding that the font metrics
     * add. A detached fragment returns null from getActivity(), and this then throws
     * NullPointerException.
     */
    private void replaceFont(Fragment fragment, TextView textView) {
        Typeface typeFace =
                Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/SourceHanSerifCN-Bold.ttf");
        textView.setTypeface(typeFace);
        textView.setIncludeFontPadding(false);
    }

    /**
     * Types 2, 4 and 5 open SearchAllAct with that same number as extra_type. Type 3 switches tabs
     * inside the host instead. Any other type does nothing.
     */
    private void showMore(int type) {
        switch (type) {
            case 2:
                mfragment.getActivity().startActivity(
                        new Intent(mfragment.getActivity(), SearchAllAct.class).putExtra("extra_type", 2));
                break;
            case 3:
                // This cast requires the host activity to be a MainActivity; under any other host
                // it throws ClassCastException.
                MainActivity mainActivity = (MainActivity) mfragment.getActivity();
                mainActivity.selectMemberFragment();
                break;
            case 4:
                mfragment.getActivity().startActivity(
                        new Intent(mfragment.getActivity(), SearchAllAct.class).putExtra("extra_type", 4));
                break;
            case 5:
                mfragment.getActivity().startActivity(
                        new Intent(mfragment.getActivity(), SearchAllAct.class).putExtra("extra_type", 5));
                break;
        }
    }

    /**
     * Maps a section type to a detail screen: 2, 4 and 5 open ContentDetailAct with extra_type
     * 1000, 1001 and 1002, and 3 opens NewMemberDetailAct with only the id. Other values start
     * nothing. The type-1 strip reuses 2 for speeches and 3 for its third kind, so changing these
     * cases also changes where featured cards go.
     */
    private void showDetail(String id, int type) {
        switch (type) {
            case 2:
                mfragment.getActivity().startActivity(
                        new Intent(mfragment.getActivity(), ContentDetailAct.class).putExtra("extra_id", id).putExtra("extra_type", 1000)
                );
                break;
            case 3:
                // Unlike the other cases, no extra_type is added, so the member screen gets only
                // extra_id.
                Intent intent = new Intent(mfragment.getActivity(), NewMemberDetailAct.class);
                intent.putExtra("extra_id", id);
                mfragment.getActivity().startActivity(intent);
                break;
            case 4:
                mfragment.getActivity().startActivity(
                        new Intent(mfragment.getActivity(), ContentDetailAct.class).putExtra("extra_id", id).putExtra("extra_type", 1001)
                );
                break;
            case 5:
                mfragment.getActivity().startActivity(
                        new Intent(mfragment.getActivity(), ContentDetailAct.class).putExtra("extra_id", id).putExtra("extra_type", 1002)
                );
                break;
        }
    }

    /**
     * Opens the activity detail screen with the id as extra_id; only the activity entries of the
     * type-1 strip call it.
     */
    private void showActivity(String id){
        mfragment.getActivity().startActivity(
                new Intent(mfragment.getActivity(), ActivitesDetailAct.class).putExtra("extra_id", id));
    }
}
