/*
 * Shows a ticket-purchase sheet for one activity, built from the ApiActivityDetailEntity passed to
 * the constructor. onCreate wires the close button, then initUI fills the header (title, city and
 * dates, price, seat map, member badge, pay tag, limits) and binds the count and buy buttons, then
 * initTicketData lists the ticket specs. Picking a spec runs resetData, which stores it in
 * mItemsBean, resets the count to 1 and shows that spec's price. The add and buy handlers do
 * nothing until a spec has been picked. initUI must run before initTicketData because resetData
 * writes to views that initUI looks up.
 */
package com.selderia.module_home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.activity.PhotoPreviewAc;
import com.selderia.module_home.activity.SceneXQAc;
import com.selderia.module_home.adapters.YixiBuyTicketInfoAdapter;
import com.jalromex.module_base.base_api.res_data.ApiActivityDetailEntity;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.AssertDialog;
import com.jalromex.module_base.widget.MediumBoldTextView;

import java.util.List;

public class BuyTicketDialog extends Dialog {

    private static final String TAG = "yixiAndroid:BuyTicketDialog";
    /**
     * Tickets the user has chosen; the minus button keeps it at 1 or more, and resetData puts it
     * back to 1 on every spec change.
     */
    private int buyTicketNumber = 1;
    /**
     * Copied from the activity's can_buy_nums in initUI; the add button caps the count at the
     * smaller of this and the remaining stock.
     */
    private int canBuyTicketNumberMax = 1;

    private ApiActivityDetailEntity apiActivityDetailEntity;

    private Context mContext;

    private OnEventListener mOnEventListener = null;

    public void setOnEventListener(OnEventListener l) {
        mOnEventListener = l;
    }

    public interface OnEventListener {
        void choiceItem(int newAddCount);
    }

    public BuyTicketDialog(Context context, int themeResId, ApiActivityDetailEntity apiActivityDetailEntity) {
        super(context, themeResId);
        this.mContext = context;
        this.apiActivityDetailEntity = apiActivityDetailEntity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView ivCloseDialog = (ImageView) findViewById(R.id.ivCloseDialog);
        ivCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        initUI();
        initTicketData();
    }

    TextView tvTicketNumber;
    TextView tvTicketLimit;
    MediumBoldTextView tvBtnBuy;
    MediumBoldTextView tvBtnNotSale;
    /**
     * Spec picked in the list, or null until resetData runs; while it is null the add and buy
     * buttons return at once.
     */
    ApiActivityDetailEntity.GoodsSpecItemsBean mItemsBean;

    private void initUI() {
        if (apiActivityDetailEntity == null) {
            return;
        }
        ApiActivityDetailEntity.ActivityItemBean activity_item = apiActivityDetailEntity.getActivity_item();
        if (activity_item == null) {
            return;
        }
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(activity_item.getTitle());

        TextView tSubtitle = findViewById(R.id.tSubtitle);
        // Dates are joined with a full-width comma and put after the city, so dates "A" and "B"
        // give city + " · " + "A，B". With no dates the subtitle is the city alone.
        StringBuffer sbActDate = new StringBuffer();
        List<ApiActivityDetailEntity.ActivityItemBean.ActivityDateItemsBean> activity_date_items = activity_item.getActivity_date_items();
        String activity_city = activity_item.getActivity_city();
        if (activity_date_items != null && activity_date_items.size() > 0) {
            for (int i = 0; i < activity_item.getActivity_date_items().size(); i++) {
                if (i == 0) {
                    sbActDate.append(activity_item.getActivity_date_items().get(i).getDate());
                } else {
                    sbActDate.append("，" + activity_item.getActivity_date_items().get(i).getDate());
                }
            }
            activity_city = activity_item.getActivity_city() + " · " + sbActDate.toString();
        }
        tSubtitle.setText(activity_city);

        TextView tvPrice = findViewById(R.id.tvPrice);
        // A range is shown only when both ends are set and differ: bottom 80 and top 120 give
        // "80-120", and bottom 80 with top 80 gives "80". With bottom 0 and top 50 it shows "50".
        // If both are 0 the layout text is left as is.
        if (activity_item.getBottom_price() > 0) {
            if (activity_item.getTop_price() > activity_item.getBottom_price()) {
                tvPrice.setText(activity_item.getBottom_price() + "-" + activity_item.getTop_price());
            } else {
                tvPrice.setText(activity_item.getBottom_price() + "");
            }
        } else if (activity_item.getTop_price() > 0) {
            tvPrice.setText(activity_item.getTop_price() + "");
        }

        ImageView ivSeat = findViewById(R.id.ivSeat);
        if (!StringUtils.isSpace(activity_item.getSeat_cover())) {
            ivSeat.setVisibility(View.VISIBLE);
            ivSeat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PhotoPreviewAc.class);
                    intent.putExtra("title", "");
                    intent.putExtra("url", activity_item.getSeat_cover());
                    mContext.startActivity(intent);
                    ((SceneXQAc) mContext).overridePendingTransition(0, 0);
                }
            });
        } else {
            ivSeat.setVisibility(View.GONE);
        }
        ImageView ivBuyMember = findViewById(R.id.ivBuyMember);
        if (ivBuyMember != null) {
            // INVISIBLE rather than GONE, so for members the badge still takes up its space in the
            // layout.
            ivBuyMember.setVisibility(C.isYixiMember() ? View.INVISIBLE : View.VISIBLE);
            ivBuyMember.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterUtil.launchMemberJoin(false);
                }
            });
        }

        TextView tvTip = findViewById(R.id.tvTip);
        // A blank tag hides the tip. Otherwise only the text is set and the layout's visibility is
        // kept.
        if (StringUtils.isSpace(activity_item.getPay_tag())) {
            tvTip.setVisibility(View.GONE);
        } else {
            tvTip.setText(activity_item.getPay_tag());
        }

        tvTicketNumber = (TextView) findViewById(R.id.tvTicketNumber);
        tvTicketNumber.setText("1张");
        tvTicketLimit = (TextView) findViewById(R.id.tvTicketLimit);
        tvTicketLimit.setText(String.format("每位用户限购%d张，您当前最多可购买%d张", activity_item.getBuy_many_nums(), activity_item.getCan_buy_nums()));
        canBuyTicketNumberMax = activity_item.getCan_buy_nums();
        // A zero allowance still lets the dialog open, but a warning toast appears after 300 ms.
        // resetData will then not switch the buy button on.
        if (activity_item.getCan_buy_nums() == 0) {
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    YixiToastUtils.toast(mContext, "当前账号购票数已经超出购票限制了！", 1, false);
                }
            }, 300);
        }

        ImageView ivBtnMinus = (ImageView) findViewById(R.id.ivBtnMinus);
        ivBtnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Floors the count at 1, so pressing minus at 1 leaves it at 1.
                buyTicketNumber = Math.max(1, buyTicketNumber - 1);
                tvTicketNumber.setText(buyTicketNumber + "张");
            }
        });

        ImageView ivBtnAdd = (ImageView) findViewById(R.id.ivBtnAdd);
        ivBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemsBean == null) {
                    return;
                }
                // the limit is the smaller of the remaining stock and the user's purchase allowance
                int minNumber = Math.min(mItemsBean.getInventory() - mItemsBean.getSales(), canBuyTicketNumberMax);
                if (buyTicketNumber >= minNumber) {
                    YixiToastUtils.toast(mContext, "已达到购票限制", Toast.LENGTH_SHORT, false);
                    return;
                }
                buyTicketNumber++;
                tvTicketNumber.setText(buyTicketNumber + "张");
            }
        });
        tvBtnNotSale = (MediumBoldTextView) findViewById(R.id.tvBtnNotSale);
        tvBtnBuy = (MediumBoldTextView) findViewById(R.id.tvBtnBuy);
        tvBtnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemsBean == null) {
                    return;
                }
                // A member-only spec (member_type 2) bought by a non-member opens the
                // join-membership prompt instead of the order. In every other case it logs the
                // event, opens ticket payment with the spec id and count, and closes the sheet.
                if (mItemsBean.getMember_type() == 2 && !C.isYixiMember()) {
                    showMemberDialog(mContext, null, "成为一席会员，可购买会员专享票哦。", "取消", "了解会员");
                    return;
                }
                MobclickAgent.onEvent(getContext(), "v_5_1_0_event_xianchang_ticket_select_buy");
                RouterUtil.launchOrderPayTicket(0, mItemsBean.getId(), buyTicketNumber, 0, true);
                dismiss();
            }
        });
    }

    /**
     * Shows a centered, content-sized confirm dialog. Confirm logs the enter event and opens
     * membership join; cancel only logs the cancel event.
     */
    private void showMemberDialog(Context context, String title, String content, String cancelTxt, String conmfirmTxt) {
        AssertDialog dialog = new AssertDialog(context, com.jalromex.module_base.R.style.DialogTheme, title, content, cancelTxt, conmfirmTxt,
                new AssertDialog.OnAssertListener() {
                    @Override
                    public void assertFinished() {
                        MobclickAgent.onEvent(context, "v_5_1_0_event_xianchang_member_enter");
                        RouterUtil.launchMemberJoin(false);
                    }
                }, new AssertDialog.OnCancelListener() {
            @Override
            public void cancelFinished() {
                MobclickAgent.onEvent(context, "v_5_1_0_event_xianchang_member_cancel");
            }
        });
        Window context_window = dialog.getWindow();
        context_window.setGravity(Gravity.CENTER);
        context_window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private void initTicketData() {
        if (apiActivityDetailEntity == null) {
            return;
        }
        // With no specs no list is built, so mItemsBean stays null and the add and buy buttons
        // never act.
        if (apiActivityDetailEntity.getGoods_spec_items() == null || apiActivityDetailEntity.getGoods_spec_items().size() == 0) {
            return;
        }
        List<ApiActivityDetailEntity.GoodsSpecItemsBean> arrayTemp = apiActivityDetailEntity.getGoods_spec_items();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView recyclerView = findViewById(R.id.rvContent);
        recyclerView.setLayoutManager(layoutManager);
        YixiBuyTicketInfoAdapter adapter = new YixiBuyTicketInfoAdapter(arrayTemp);
        adapter.setListener(new YixiBuyTicketInfoAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(ApiActivityDetailEntity.GoodsSpecItemsBean itemsBean) {
                // A member-only spec is still selected for non-members after the toast; the buy
                // button then blocks it with the membership prompt.
                if (itemsBean.getMember_type() == 2 && !C.isYixiMember()) {
                    YixiToastUtils.toast(mContext, "成为一席会员，可购买会员专享票哦。", 0, false);
                }
                resetData(itemsBean);
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.autoFocusFirstItem();
    }

    /**
     * Called for each spec choice. It resets the count to 1, because a count that is valid for one
     * spec may exceed another spec's stock. Stock and allowance are not checked here; they are
     * checked on the next add press.
     */
    private void resetData(ApiActivityDetailEntity.GoodsSpecItemsBean item) {
        if (item == null) {
            return;
        }
        mItemsBean = item;
        buyTicketNumber = 1;
        tvTicketNumber.setText("1张");
        // Buy replaces not-on-sale only while the user still has allowance; with zero, the
        // layout's visibility for both buttons is kept.
        if (apiActivityDetailEntity.getActivity_item().getCan_buy_nums() > 0) {
            tvBtnNotSale.setVisibility(View.GONE);
            tvBtnBuy.setVisibility(View.VISIBLE);
        }
        TextView tvPrice = findViewById(R.id.tvPrice);
        // Replaces the activity-wide price or range from initUI with this spec's single price.
        tvPrice.setText(item.getPrice() + "");
    }
}
