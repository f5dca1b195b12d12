/*
 * Member center for users who already hold a membership. It shows the cached profile, then loads
 * member data to fill the equity grid, member program strip, yearly gift strip and notice links.
 * onCreate wires every click target and creates three RecyclerView adapters over final lists.
 * onResume refreshes the profile and calls member_join, whose success passes the entity to
 * showData. showData stores it in memberJoinEntity, which share, the why-join link and the gift
 * button read later. Until the first response arrives, those actions do nothing or report no gifts
 * left. Intent flags can ask for a one-time scroll to the yearly gift or special gift section.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.EquityContentAdapter;
import com.selderia.module_home.adapters.GoodContentAdapter;
import com.selderia.module_home.adapters.MemberGiftAdapter;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.ApiMemberJoinEntity;
import com.jalromex.module_base.base_api.res_data.ShareInfoEntity;
import com.jalromex.module_base.base_api.res_data.UserBean;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.CustomToolbarMember;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员中心（已是会员）：会员信息、续费、会员权益、年度赠礼、会员节目、须知链接
 */
public class MemberJoinedAc extends BaseAc {
    private static final String TAG = "yixiAndroid:MemberJoinedAc";

    CustomToolbarMember toolbar;
    ImageView ivBack;
    TextView tvTitle;
    ImageView ivShare;
    ImageView ivMore;
    ImageView ivRedbook;
    ImageView ivAvatar;
    TextView tvName;
    TextView tvBuyYear;
    TextView tvAdminBuy;
    TextView tvDate;
    TextView tvContinueBuy;
    RecyclerView rvEquity;
    TextView tvMemberJoinWhy;
    LinearLayoutCompat llFrameMemberYearGift;
    LinearLayoutCompat llFrameYearRecord;
    TextView tvYearRecord;
    TextView tvYearGiftTip;
    RecyclerView rvYearGift;
    TextView tvYearGiftButton;
    LinearLayoutCompat llFrameGoodContent;
    RecyclerView rvGoodContent;
    LinearLayoutCompat llFrameAllMemberProgram;
    LinearLayoutCompat llFrameSpecialGift;
    LinearLayoutCompat llFrameMessage;
    ConstraintLayout clFramePrivacy;
    TextView tvLinkPrivacy;
    ConstraintLayout clFrameQA;
    TextView tvLinkQA;
    RecyclerView rvHotContent;

    /**
     * Found by id in initXMLVriables. showData scrolls it to a requested section.
     */
    ScrollView svContent;

    private Context mContext;
    /**
     * Read from the launching Intent in onCreate and reset to false by the first showData. The
     * scroll therefore happens once, even though every onResume fetches again.
     */
    private boolean scroll_to_yeargift = false;
    private boolean scroll_to_vipgift = false;
    /**
     * Latest member_join payload. It is null until the first successful response, and every reader
     * checks for that.
     */
    private ApiMemberJoinEntity memberJoinEntity;
    /**
     * These final lists are shared with the adapters created in the init methods. showData clears
     * and refills them in place, so the adapters keep seeing the same objects.
     */
    private final List<ApiMemberJoinEntity.MemberItemsBean> arrayListEquity = new ArrayList<>();
    private final List<ApiMemberJoinEntity.MemberProgramItemsBean> arrayListGoodContent = new ArrayList<>();
    private final List<ApiMemberJoinEntity.GiftYearItemsBean> arrayListMemberGift = new ArrayList<>();

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        svContent = findViewById(R.id.svContent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_member_joined;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }
        toolbar.initEvents(ivBack, tvTitle, ivMore, ivShare, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle("一席会员");
        toolbar.setOnShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        // The more button is hidden on this screen, as are the message frame and hot content list
        // below.
        ivMore.setVisibility(View.GONE);
        // Both flags are false when the extra is absent. If both are true, showData prefers the
        // yearly gift section.
        scroll_to_yeargift = getIntent().getBooleanExtra("scroll_to_yeargift", false);
        scroll_to_vipgift = getIntent().getBooleanExtra("scroll_to_vipgift", false);
        llFrameMessage.setVisibility(View.GONE);
        rvHotContent.setVisibility(View.GONE);

        //续费
        tvContinueBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.launchMemberJoin(false);
            }
        });
        //购买尊贵会员（年卡）
        tvBuyYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.launchMemberJoinVipBuy();
            }
        });
        //赠送会员
        tvAdminBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.launchOrderPay(1, 3, 0, 1, true);
            }
        });
        //一席红本
        ivRedbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.launchWebviewJs("一席红本", C.getRedBookUrl(), null, false);
            }
        });
        llFrameAllMemberProgram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.launchMemberProgram();
            }
        });
        llFrameSpecialGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.launchVipGiftExchange();
            }
        });
        llFrameYearRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.launchMemberGiftList();
            }
        });
        tvMemberJoinWhy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the explanation page only after member data has loaded with a non-blank
                // URL. Otherwise the tap is ignored.
                if (memberJoinEntity != null && !StringUtils.isSpace(memberJoinEntity.getWhy_join_member())) {
                    RouterUtil.launchWebview("一席会员", memberJoinEntity.getWhy_join_member());
                }
            }
        });

        // The adapters must exist before onResume runs member_join, because showData calls
        // getAdapter().notifyDataSetChanged() on all three lists.
        initEquity();
        initGoodContent();
        initYearGift();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile comes from the locally cached user, so it shows at once while member_join is
        // still loading.
        showUser();
        member_join();
    }

    private void showUser() {
        UserBean user = C.getUser();
        // With no cached user, name, avatar and date keep whatever they already show.
        if (user == null) return;
        tvName.setText(user.getNickname());
        // The avatar is loaded only for a non-blank URL. A blank value leaves ivAvatar unchanged.
        if (!StringUtils.isSpace(user.getAvatar())) {
            GlideUtil.getInstance().loadCircleImage(ivAvatar, user.getAvatar());
        }
        // A blank end time empties the date text instead of showing the prefix with nothing after
        // it.
        tvDate.setText(StringUtils.isSpace(user.getEnd_time()) ? "" : "会员有效期至 " + user.getEnd_time());
    }

    private void initEquity() {
        // Items are laid out as a vertical staggered grid with three columns.
        rvEquity.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rvEquity.setAdapter(new EquityContentAdapter(arrayListEquity, true, new EquityContentAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(ApiMemberJoinEntity.MemberItemsBean bean) {
                // A null item is ignored. Otherwise the equity detail opens for that item's type.
                if (bean == null) return;
                RouterUtil.launchMemberEquity(bean.getType());
            }
        }));
    }

    private void initGoodContent() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvGoodContent.setLayoutManager(manager);
        rvGoodContent.setAdapter(new GoodContentAdapter(arrayListGoodContent));
    }

    private void initYearGift() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvYearGift.setLayoutManager(manager);
        MemberGiftAdapter adapter = new MemberGiftAdapter(arrayListMemberGift, 0);
        adapter.setOnChoiceItemListenter(new MemberGiftAdapter.OnChoiceItemListener() {
            @Override
            public void choiceItem(int pos) {
            }

            @Override
            public int addBuyGoods(ApiMemberJoinEntity.GiftYearItemsBean data) {
                return 0;
            }

            @Override
            public void login() {
                // When the adapter asks for login, this routes to the one-tap phone login screen.
                RouterUtil.launchOnePhoneLogin();
            }
        });
        rvYearGift.setAdapter(adapter);

        //领取年度赠礼：取选中的礼品
        tvYearGiftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remaining claim count comes from the last response. With no response yet it
                // is 0, so the tap only shows the already-claimed toast.
                int left = memberJoinEntity == null ? 0 : memberJoinEntity.getReceives_count();
                if (left < 1) {
                    YixiToastUtils.toast(mContext, "本年度的赠礼已领取", Toast.LENGTH_SHORT, false);
                    return;
                }
                // The first bean flagged selected wins, and the flag lives on the bean itself. For
                // example, with left = 2 and the second gift selected, that bean and 2 are passed
                // on.
                for (ApiMemberJoinEntity.GiftYearItemsBean bean : arrayListMemberGift) {
                    if (bean.isSelected()) {
                        RouterUtil.launchCommYearGiftVip(bean, left);
                        return;
                    }
                }
                // Reached only when no gift in the list is selected.
                YixiToastUtils.toast(mContext, "请先选择一种礼品，再点击领取", Toast.LENGTH_SHORT, false);
            }
        });
    }

    private void showData(ApiMemberJoinEntity entity) {
        // Stored first, so the share and button handlers work with this response.
        memberJoinEntity = entity;

        arrayListEquity.clear();
        if (entity.getMember_items() != null) arrayListEquity.addAll(entity.getMember_items());
        rvEquity.getAdapter().notifyDataSetChanged();

        arrayListGoodContent.clear();
        if (entity.getMember_program_items() != null) arrayListGoodContent.addAll(entity.getMember_program_items());
        // The program frame is hidden when the response has no program items.
        llFrameGoodContent.setVisibility(arrayListGoodContent.isEmpty() ? View.GONE : View.VISIBLE);
        rvGoodContent.getAdapter().notifyDataSetChanged();

        arrayListMemberGift.clear();
        if (entity.getGift_year_items() != null) arrayListMemberGift.addAll(entity.getGift_year_items());
        // The gift frame is hidden when there are no gift items. The tip still shows the count:
        // receives_count 1 gives 本年度可领取 1 份.
        llFrameMemberYearGift.setVisibility(arrayListMemberGift.isEmpty() ? View.GONE : View.VISIBLE);
        rvYearGift.getAdapter().notifyDataSetChanged();
        tvYearGiftTip.setText("本年度可领取 " + entity.getReceives_count() + " 份");
        tvYearRecord.setText("领取记录");

        //从“领取赠礼”入口进入时滚动到对应区域（只滚动一次）
        final View target = scroll_to_yeargift ? llFrameMemberYearGift : scroll_to_vipgift ? llFrameSpecialGift : null;
        // Resetting both flags here makes later onResume refetches leave the scroll position
        // alone.
        scroll_to_yeargift = false;
        scroll_to_vipgift = false;
        if (target != null) {
            // Deferred with post, so getTop is read on a later pass of the UI thread, after this
            // method's list updates, rather than in the middle of them.
            svContent.post(new Runnable() {
                @Override
                public void run() {
                    // getTop is relative to the target's parent. The scroll lands on the section
                    // when that parent is the ScrollView's content.
                    svContent.smoothScrollTo(0, target.getTop());
                }
            });
        }

        List<ApiMemberJoinEntity.RemindBean> remind = entity.getRemind();
        // Entry 0 of remind fills the privacy link and entry 1 the Q&A link. With a single entry,
        // the Q&A row keeps its layout text and gets no click handler.
        if (remind != null && remind.size() > 0) {
            // Declared final so the click listener captures this entry.
            final ApiMemberJoinEntity.RemindBean privacy = remind.get(0);
            tvLinkPrivacy.setText(privacy.getTitle());
            clFramePrivacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterUtil.launchWebview(privacy.getTitle(), privacy.getUrl());
                }
            });
        }
        if (remind != null && remind.size() > 1) {
            final ApiMemberJoinEntity.RemindBean qa = remind.get(1);
            tvLinkQA.setText(qa.getTitle());
            clFrameQA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterUtil.launchWebview(qa.getTitle(), qa.getUrl());
                }
            });
        }
    }

    private void share() {
        // Sharing is skipped silently until member data has loaded, and also when the share info
        // or its URL is missing or blank.
        if (memberJoinEntity == null || memberJoinEntity.getShare_info() == null) return;
        ShareInfoEntity info = memberJoinEntity.getShare_info();
        if (StringUtils.isSpace(info.getUrl())) return;
        Intent textIntent = new Intent(Intent.ACTION_SEND);
        textIntent.setType("text/plain");
        textIntent.putExtra(Intent.EXTRA_TEXT, info.getUrl());
        // Only the URL is sent, as plain text. The share name becomes the chooser title.
        startActivity(Intent.createChooser(textIntent, info.getName()));
    }

    private void member_join() {
        // Called from onResume, so every return to this screen fetches again and reruns showData.
        showLoading();
        ApiUtil.getProjectApi().member_join().observe(this, new BaseObserver<ApiResponse<ApiMemberJoinEntity>>(new BaseObserverCallBack<ApiResponse<ApiMemberJoinEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiMemberJoinEntity> data) {
                // A null payload leaves the current content and memberJoinEntity untouched.
                if (data.getData() != null) {
                    showData(data.getData());
                }
            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(mContext, msg, Toast.LENGTH_SHORT, true);
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }
        }));
    }
}
