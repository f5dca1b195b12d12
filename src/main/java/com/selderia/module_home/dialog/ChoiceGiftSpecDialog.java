/*
 * Lets the user pick one spec of a gift. In type 0 the chosen spec goes back to the caller; in
 * type 1 the user also picks a quantity, and gift, spec and quantity go back together. onCreate
 * fills the header from the gift, then builds the spec list. The adapter's choice callback stores
 * the picked spec in itemsBeanFocus, updates the price label and resets the quantity after a stock
 * check. The buy button reads itemsBeanFocus and the quantity text when tapped, and the plus
 * button repeats the same stock check.
 */
package com.selderia.module_home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selderia.module_home.R;
import com.selderia.module_home.adapters.YixiGiftSpecInfoAdapter;
import com.jalromex.module_base.base_api.res_data.ApiMemberJoinEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;

import java.util.List;

public class ChoiceGiftSpecDialog extends Dialog {
    private static final String TAG = "yixiAndroid:ChoiceGiftSpecDialog";

    /**
     * Spec last reported by the adapter; it stays null until a choice arrives and is passed to the
     * listener as it stands.
     */
    ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems itemsBeanFocus ;
    ApiMemberJoinEntity.GiftYearItemsBean giftSpecItems ;

    private int type = 0 ;       // 0 立即购买 1 加入购物车

    /**
     * Without a listener the buy button does nothing, and the dialog does not close.
     */
    private OnEventListener mOnEventListener = null ;

    private Context mContext ;


    public ChoiceGiftSpecDialog(@NonNull Context context, int themeResId, ApiMemberJoinEntity.GiftYearItemsBean  giftspecitems) {
        super(context, themeResId);
        this.mContext = context ;
        this.giftSpecItems = giftspecitems ;
    }

    public void setOnEventListener(OnEventListener listener){
        this.mOnEventListener = listener ;
    }

    /**
     *
     * @param type 设置按钮功能，多复用
     */
    public void setType(int type){
        // initUI reads this value in onCreate, so it must be set before the dialog is first shown
        // for the quantity buttons to be wired. The buy button and the spec callback read it again
        // each time they run.
        this.type = type ;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageView ivCloseDialog = this.findViewById(R.id.ivCloseDialog);
        ivCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });

        initUI();

        initData();
    }

    private void initUI() {
        // A null gift leaves the header and the buy button unset; initData returns early for the
        // same case.
        if(giftSpecItems == null )return;

        ImageView ivOrder = this.findViewById(R.id.ivOrder);
        GlideUtil.getInstance().loadRoundImage(ivOrder, giftSpecItems.getCover(), SizeUtils.dp2px(4));

        TextView tvOrderTitle = this.findViewById(R.id.tvOrderTitle);
        tvOrderTitle.setText(giftSpecItems.getName());
        TextView tvBuyYear = this.findViewById(R.id.tvBuyYear);
        tvBuyYear.setVisibility(View.GONE);

        TextView tvOrderPrice = this.findViewById(R.id.tvOrderPrice);
        // The group price is shown only until a spec is chosen, when the spec callback replaces it
        // with that spec's own price.
        tvOrderPrice.setText(giftSpecItems.getGroupPrice());
        tvOrderPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 加中间的横线

        if(type == 1){
            initUIBuyGood();
        }

        TextView tvBtnBuy = this.findViewById(R.id.tvBtnBuy);
        tvBtnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChoiceGiftSpecDialog.this.mOnEventListener != null) {

                    // Type 0 reports only the focused spec, which is null if none was chosen. Type
                    // 1 also reads the quantity in tvTicketNumber and reports it, but skips the
                    // call when that view is absent. Any other type just closes the dialog.
                    if (type == 0)
                        ChoiceGiftSpecDialog.this.mOnEventListener.choiceItem(itemsBeanFocus);
                    else if (type == 1 )
                    {
                        TextView tvTicketNumber = ChoiceGiftSpecDialog.this.findViewById(R.id.tvTicketNumber);
                        if(tvTicketNumber != null) {
                            int n = Integer.valueOf( tvTicketNumber.getText().toString() );
                            ChoiceGiftSpecDialog.this.mOnEventListener.AddBuyGoodsItem(giftSpecItems, itemsBeanFocus ,n);
                        }
                    }
                    dismiss();
                }
            }
        });
    }

    private void initData() {
        if(giftSpecItems == null )return;
        // With no spec items the list stays empty and itemsBeanFocus stays null.
        if(giftSpecItems.getGift_spec_items() == null || giftSpecItems.getGift_spec_items().size() == 0)
            return;

        List<ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems> specItemsList = giftSpecItems.getGift_spec_items();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView rvContent = this.findViewById(R.id.rvContent);
        rvContent.setLayoutManager(linearLayoutManager);

        YixiGiftSpecInfoAdapter adapter = new YixiGiftSpecInfoAdapter(specItemsList);
        adapter.setListener(new YixiGiftSpecInfoAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems gift_spec_items) {

                itemsBeanFocus = gift_spec_items;

                TextView tvBuyYear = ChoiceGiftSpecDialog.this.findViewById(R.id.tvBuyYear);
                if(tvBuyYear != null){
                    tvBuyYear.setVisibility(type == 1? View.VISIBLE : View.GONE);
                    if(type == 1)
                    {
                        tvBuyYear.setText(gift_spec_items.getCoupon() +"张兑换券");
                    }
                }
                TextView tvOrderPrice = ChoiceGiftSpecDialog.this.findViewById(R.id.tvOrderPrice);
                tvOrderPrice.setText("原价¥" +itemsBeanFocus.getPrice());
                tvOrderPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 加中间的横线

                /** 兑换库存的检查
                 */
                int i = 1 ;
                // Quantity starts at 1, and drops to 0 with a toast when no stock is left.
                // Available stock is getStockTotal() minus the exchange_number of the entry
                // C.getGiftSpec returns, or minus 0 when it returns null. With a total of 5 and 5
                // exchanged, 1 > 0 and the quantity becomes 0; with 4 exchanged it stays 1.
                ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems info =
                    C.getGiftSpec(itemsBeanFocus);
                int ng =  info != null ? info.getExchange_number():0;
                if ( i  >  itemsBeanFocus.getStockTotal() -ng) {
                    YixiToastUtils.toast(mContext, "库存不足",0,false);
                    i =0;
                }

                TextView tv = ChoiceGiftSpecDialog.this.findViewById(R.id.tvTicketNumber);
                if(tv != null){tv.setText( "" + i );}
            }
        });

        rvContent.setAdapter(adapter);
        // The listener is set before this call, so any choice this call reports goes through the
        // callback above.
        adapter.autoFocusFirstItem();
    }
    /**
     * 购买 礼品类型
     */
    private void initUIBuyGood(){

        // Returns unless type is 1, and also when any of the three views is missing; in either
        // case the quantity cannot be changed.
        if(type != 1) return;

        ImageView ivBtnMinus = this.findViewById(R.id.ivBtnMinus);
        ImageView ivBtnAdd = this.findViewById(R.id.ivBtnAdd);
        TextView tvTicketNumber = this.findViewById(R.id.tvTicketNumber);

        if(ivBtnMinus == null || ivBtnAdd ==null || tvTicketNumber == null) return;

        ivBtnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int n = Integer.valueOf( tvTicketNumber.getText().toString() );
                // The minus button never takes the quantity below 1. A quantity of 0 set by the
                // stock check stays 0.
                if( n < 2 )return;
                n--;
                tvTicketNumber.setText( "" + n );
            }
        });
        ivBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int n = Integer.valueOf( tvTicketNumber.getText().toString() );
                n++;
                // Nothing changes before a spec is chosen. Example: with 3 available and 3 shown,
                // n becomes 4, and since 4 > 3 the toast appears and the text stays 3.
                if(itemsBeanFocus == null) return;
                /** 兑换库存的检查
                 */
                ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems info =
                    C.getGiftSpec(itemsBeanFocus);
                int ng =  info != null ? info.getExchange_number():0;
                if ( n >  itemsBeanFocus.getStockTotal() -ng) {
                    YixiToastUtils.toast(mContext, "库存不足",0,false);
                    return;
                }
                tvTicketNumber.setText( "" + n );
            }
        });


    }

    /**
     * Implemented by the caller. choiceItem serves type 0 and AddBuyGoodsItem serves type 1; the
     * buy button calls each just before the dialog closes.
     */
    public interface OnEventListener {

        /**
         * 选择回调
         */
        void choiceItem(ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems  giftSpecItems) ;

        /**
         * 添加入购物车
         */
        void AddBuyGoodsItem(ApiMemberJoinEntity.GiftYearItemsBean giftYearItems,
            ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems giftSpecItems, int num) ;

    }

}
