/*
 * Shows a membership renewal dialog that lists price options in a horizontal list and, once the
 * agreement checkbox is ticked, starts the order-payment route for the chosen option's buy type.
 * The constructor stores the price list and listener, and onCreate calls initData. initData binds
 * the views, wires the buy button and the checkbox, then calls initPrice, which builds the adapter
 * and preselects an option. Both the preselection and each adapter choice update buy_type, the tip
 * text and the agreement text. dialog_type changes which option is preselected and whether the buy
 * button is restyled, so setDialog_type has to be called before the dialog is first shown.
 */
package com.selderia.module_home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.MemberJoinPriceAdapter;
import com.selderia.module_home.utils.PrivacyUtils;
import com.jalromex.module_base.base_api.res_data.ApiMemberJoinEntity;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.YixiToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RejoinMemberDialog extends Dialog {
    /**
     * Values for dialog_type. CONTINUE makes the price callback relabel and restyle the buy
     * button. VIPMEMBER makes initPrice preselect the first option whose buy type is 5.
     */
    public static int DIALOG_TYPE_CONTINUE = 1;
    public static int DIALOG_TYPE_VIPMEMBER = 2;
    private Context mContext;
    public void setDialog_type(int dialog_type) {
        this.dialog_type = dialog_type;
    }

    /**
     * Read only by initPrice and its adapter callback, so a change after onCreate only affects
     * later choices in the list, not the preselection.
     */
    private int dialog_type = DIALOG_TYPE_CONTINUE;

    RecyclerView rvPrice;
    MemberJoinPriceAdapter adapterPrice;
    TextView tvPriceTip;
    TextView tvBtnBuy;
    ImageView ivCheckbox;
    /**
     * Buy type of the selected price option. It starts at 1 and is overwritten by the preselection
     * and by each accepted adapter choice; 1 and 2 are sent as non-auto-pay and any other value as
     * auto-pay.
     */
    private int buy_type = 1;
    TextView tvAgreePrivacy;

    /**
     * Agreement state toggled by ivCheckbox; the buy button does nothing but show a toast while it
     * is false. It is not cleared when another price option is chosen.
     */
    boolean isChecked=false;

    List<ApiMemberJoinEntity.ItemBean.PriceInfoBean> arrayListPrice  ;

    public RejoinMemberDialog(Context context, int themeResId, List<ApiMemberJoinEntity.ItemBean.PriceInfoBean> _arrayListPrice,OnChoiceListener listener ) {
        super(context, themeResId);
        arrayListPrice = new ArrayList<>();
        this.mContext=context;
        // Replaces the empty list created above with the caller's list, kept by reference;
        // initPrice calls size() on it, so a null list fails in onCreate.
        arrayListPrice = _arrayListPrice;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private OnChoiceListener mListener ;
    public interface OnChoiceListener {
        void choiceItem( int choice  );
    }

    /**
     * tvBtnBuy and ivCheckbox get listeners without null checks, so the layout must contain them,
     * while tvAgreePrivacy is optional here.
     */
    private void initData(){
        rvPrice = findViewById(R.id.rvPrice);
        tvPriceTip = findViewById(R.id.tvPriceTip);
        tvBtnBuy = findViewById(R.id.tvBtnBuy);

        ivCheckbox = findViewById(R.id.ivCheckbox);

        tvAgreePrivacy = findViewById(R.id.tvAgreePrivacy);
        if( tvAgreePrivacy !=null){

            String strNotice = "";
            // initPrice has not run yet, so buy_type still holds its initial 1 and the
            // two-agreement notice is chosen; a non-empty price list replaces this text in
            // initPrice.
            if( this.buy_type >2){
                strNotice = "同意《一席会员服务协议》";
            }else {
                strNotice = "同意《一席会员服务协议》《一席会员自动续费服务规则》?";
            }
            tvAgreePrivacy.setText(strNotice);

        }

        tvBtnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast's notice follows the current buy_type: types above 2 get the
                // single-agreement notice, all others the two-agreement one.
                if( !isChecked){
                    String notice = "同意《一席会员服务协议》《一席会员自动续费服务规则》?";
                   if( buy_type  >2 ){
                       notice = "同意《一席会员服务协议》";
                   }
                    YixiToastUtils.toast(mContext,notice ,0,false);
                }else {
                    boolean isAutoPay = false; 
                    // Every buy type other than 1 and 2 counts as auto-pay; for example 5 gives
                    // true and 2 gives false.
                    if( buy_type  !=1 && buy_type  !=2 ){
                        isAutoPay =true ;
                    }
                    // Only buy_type and the auto-pay flag vary; the other arguments are fixed at
                    // 0, and the dialog closes right after launching.
                    RouterUtil.launchOrderPay(0,buy_type,0,0,isAutoPay);
                    dismiss();
                }
            }
        });

        ivCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isChecked = !isChecked;
                if( isChecked){
                    ivCheckbox.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_check_checked));
                }else {
                    ivCheckbox.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_check_no));
                }
            }
        });

        initPrice();
    }

    /**
     * Builds a horizontal price list whose selection callback and initial preselection both write
     * buy_type and the tip and agreement texts.
     */
    private void initPrice( ){
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvPrice.setLayoutManager(layoutManager);
        adapterPrice = new MemberJoinPriceAdapter(arrayListPrice,
                MemberJoinPriceAdapter.TYPE_REBUY,
                new MemberJoinPriceAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(ApiMemberJoinEntity.ItemBean.PriceInfoBean priceBean ) {
                // A null option or one whose notice is blank or whitespace is ignored entirely, so
                // buy_type, the tip, the agreement text and the button keep their previous values.
                if( priceBean==null ){
                    return;
                }
                if( StringUtils.isSpace( priceBean.getNotice()) ){
                    return;
                }
                tvPriceTip.setText( priceBean.getNotice());

                buy_type = priceBean.getBuy_type();

                // Types 1 and 2 get the first PrivacyUtils content and all others the second;
                // LinkMovementMethod makes links in that text respond to taps.
                if( priceBean.getBuy_type() ==1 || priceBean.getBuy_type() ==2){
                    tvAgreePrivacy.setText(PrivacyUtils.getMemberPrivacyContent1(mContext));
                }else {
                    tvAgreePrivacy.setText(PrivacyUtils.getMemberPrivacyContent2(mContext));
                }
                tvAgreePrivacy.setMovementMethod(LinkMovementMethod.getInstance());
                // Only CONTINUE dialogs relabel the button with the price, e.g. price 308 gives
                // "¥308 立即续费年度会员", and type 5 gets one background shape while every other type
                // gets the other.
                if( dialog_type == DIALOG_TYPE_CONTINUE){
                    tvBtnBuy.setText("¥"+priceBean.getPrice()+" 立即续费年度会员");
                    if( priceBean.getBuy_type() == 5 ){
                        tvBtnBuy.setBackground(getContext().getResources().getDrawable(R.drawable.shape_price588_btn));
                    }else {
                        tvBtnBuy.setBackground(getContext().getResources().getDrawable(R.drawable.shape_price308_btn));
                    }
                }
            }
        });
        rvPrice.setAdapter(adapterPrice);

        // On an empty list nothing is preselected: buy_type stays 1, the tip stays as laid out and
        // the agreement text keeps the notice set in initData.
        if( arrayListPrice.size() >0 ){
            ApiMemberJoinEntity.ItemBean.PriceInfoBean priceBean = arrayListPrice.get(0);
            adapterPrice.setmCurrentIndex( 0);
            // Picks the first option with buy type 5 and falls back to index 0; for types [1, 2,
            // 5, 6] index 2 is selected.
            if( dialog_type == DIALOG_TYPE_VIPMEMBER){
                for( int i=0; i<arrayListPrice.size(); i++){
                    if( arrayListPrice.get(i).getBuy_type() ==5 ){
                        priceBean = arrayListPrice.get(i);
                        adapterPrice.setmCurrentIndex( i);
                        break;
                    }
                }
            }

            // Unlike the callback, this path does not skip a blank notice and leaves the buy
            // button's text and background unchanged.
            tvPriceTip.setText(  priceBean.getNotice());
            buy_type = priceBean.getBuy_type();

            if( priceBean.getBuy_type() ==1 || priceBean.getBuy_type() ==2){
                tvAgreePrivacy.setText(PrivacyUtils.getMemberPrivacyContent1(mContext));
            }else {
                tvAgreePrivacy.setText(PrivacyUtils.getMemberPrivacyContent2(mContext));
            }
            tvAgreePrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
