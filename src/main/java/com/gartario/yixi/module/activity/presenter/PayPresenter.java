/*
 * Runs a ticket purchase screen for one or two screenings. init stores the id, takes the view's
 * two quantity inputs and buy button, and requests the screen detail. When the detail arrives it
 * fills mScreenBean, and initView then wires up the rows. Watchers on the inputs call canBuy and
 * showTotal, which gate the buy button and show the price, capping counts at each screening's
 * pay_num. showTypePop opens a popup whose two rows set payType and call getOrder; getOrder posts
 * the nonzero counts and passes the returned charge to the WeChat SDK or to Alipay's PayTask.
 * Results come back through mHandler or through RxBus codes, and both paths end in toDetail.
 */
package com.gartario.yixi.module.activity.presenter;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.gartario.yixi.R;
import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.activity.ActivityReq;
import com.gartario.yixi.model.entity.activity.ScreenBean;
import com.gartario.yixi.model.entity.activity.ScreenReq;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.module.activity.contract.PayContract;
import com.gartario.yixi.module.activity.ui.ActivityResultAct;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.utils.RxUtil;
import com.gartario.yixi.utils.Tools;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class PayPresenter extends RxPresenter<PayContract.MVPView> implements PayContract.MVPPresenter {

    /**
     * Source of the screen-detail and order requests, supplied through the injected constructor.
     */
    private DataManager mDataManager;
    /**
     * Null until getScreenDetail's onNext runs. Screening index 0 backs inputOne and index 1 backs
     * inputTwo in initView, canBuy, showTotal and getOrder.
     */
    private ScreenBean mScreenBean;
    /**
     * Cached from the view in init; every watcher and order step reads these references, not the
     * view getters.
     */
    private EditText inputOne , inputTwo;
    private TextView buy;
    /**
     * Screen id given to init and sent with the detail request.
     */
    private String mId;
    /**
     * One list is reused across getOrder calls and cleared at the start of each, so a second tap
     * does not resend the previous items.
     */
    private List<ScreenReq> screenList;
    /**
     * Replaced with a new PopupWindow on each showTypePop call.
     */
    private PopupWindow payPop;
    /**
     * 0 selects the wx_app channel and the WeChat flow, 1 selects ali_app and Alipay. It starts at
     * 0 and is set by the popup rows just before getOrder.
     */
    private int payType;
    /**
     * Set from activity_order.id in a successful order response and handed to ActivityResultAct by
     * toDetail; it stays null until an order has succeeded.
     */
    private String orderId;

    /**
     * Only stores the DataManager; nothing touches mView until init.
     */
    @Inject
    public PayPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    /**
     * Left empty; the detail request is issued from init through getScreenDetail.
     */
    @Override
    public void onLoadData() {

    }

    /**
     * mView must already be attached, because the inputs and buy view are read from it here. mId
     * is stored before getScreenDetail, which sends it.
     */
    @Override
    public void init(String id) {
        mId = id;

        inputOne = mView.getInputNumOne();
        inputTwo = mView.getInputNumTwo();
        buy = mView.getBuyView();
        // getOrder clears and fills this list, so init has to run before any order is placed.
        screenList = new ArrayList<>();

        getScreenDetail();

        // Registering here lets payment results posted on the RxBus reach toDetail while this
        // screen is open.
        registerRxBus();

    }

    /**
     * Builds an ActivityReq from payType and the two inputs, sends it on the io scheduler, and
     * handles the reply on the main thread.
     */
    @Override
    public void getOrder() {

        ActivityReq req = new ActivityReq();
        if(!screenList.isEmpty()){
            screenList.clear();
        }
        // Only the values 0 and 1 are assigned in this class; any other value would leave the
        // channel unset.
        if(payType ==0){
            req.setChannel("wx_app");
        }else if(payType == 1){
            req.setChannel("ali_app");
        }


        // Empty or "0" inputs are skipped. For example, inputOne "0" and inputTwo "3" give one
        // entry: screening 1's id with num 3. The screening id string is parsed as an int, so
        // mScreenBean must already be loaded.
        if(!Tools.isNullOrEmpty(inputOne.getText().toString().trim()) && !"0".equals(inputOne.getText().toString().trim())){
            ScreenReq reqOne = new ScreenReq();
            reqOne.setId(Integer.parseInt(mScreenBean.getScreenings().get(0).getId()));
            reqOne.setNum(Integer.parseInt(inputOne.getText().toString().trim()));
            screenList.add(reqOne);
        }

        // The second input always maps to screening index 1.
        if(!Tools.isNullOrEmpty(inputTwo.getText().toString().trim()) && !"0".equals(inputTwo.getText().toString().trim())){
            ScreenReq reqOne = new ScreenReq();
            reqOne.setId(Integer.parseInt(mScreenBean.getScreenings().get(1).getId()));
            reqOne.setNum(Integer.parseInt(inputTwo.getText().toString().trim()));
            screenList.add(reqOne);
        }


        req.setScreenings_objs(screenList);

        // The body is taken as a raw ResponseBody and parsed by hand below.
        addSubscribe(mDataManager.getOrder(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<ResponseBody>(mView){
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Expected shape: error_code, error_msg, and data containing
                            // order_num, activity_order.id and a charge object for the chosen
                            // channel.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            int code = jsonObject.optInt("error_code");
                            String msg = jsonObject.optString("error_msg");
                            // Only error_code 0 goes on. Any other code leaves orderId unchanged
                            // and starts no payment.
                            if (code == 0) {
                                // data is read as a string and parsed again. With org.json this
                                // works whether data is a nested object or a JSON string.
                                JSONObject data = new JSONObject(jsonObject.optString("data"));
                                String num = data.optString("order_num");
                                JSONObject activity_order = data.getJSONObject("activity_order");
                                // orderId is stored before payment starts, so toDetail can pass it
                                // on whichever way the result arrives.
                                orderId = activity_order.getString("id");
                                if(payType == 0){
                                    toPayWx(data.getJSONObject("charge"));
                                }else if(payType ==1){
                                    toPayAl(data.getJSONObject("charge"));
                                }

                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    // Delegates to CommonSubscriber's error handling for the view.
                    @Override
                    public void onError(Throwable t) {

                        super.onError(t);
                    }
                }));

    }

    /**
     * Builds a fresh popup, then shows it at the bottom center of the window that holds the title
     * view.
     */
    @Override
    public void showTypePop() {
        initPop();
        if (payPop!=null&&!payPop.isShowing()){
            payPop.showAtLocation(mView.getTvTitleView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * The request passes through RxUtil's two transformers. onNext stores the bean and then calls
     * initView, so the rows are built only after data arrives.
     */
    @Override
    public void getScreenDetail() {
        addSubscribe(mDataManager.getScreenDetail(mId).compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<ScreenBean>(mView){
                    @Override
                    public void onNext(ScreenBean screenBean) {
                        mScreenBean = screenBean;
                        initView();
                    }


                    @Override
                    public void onError(Throwable t) {

                        super.onError(t);
                    }
                }));
    }

    /**
     * d is the success flag, sent as extra_type; extra_id carries orderId. Finishing this activity
     * takes the pay screen off the back stack, so back does not return to it.
     */
    @Override
    public void toDetail(boolean d) {

        Intent intent = new Intent(mView.getAct(), ActivityResultAct.class);
        intent.putExtra("extra_id", orderId);
        intent.putExtra("extra_type", d);
        mView.getAct().startActivity(intent);
        mView.getAct().finish();
    }

    /**
     * Inflated with a null root, so the PopupWindow's MATCH_PARENT size decides the layout. Each
     * call attaches new listeners to a newly inflated view.
     */
    private void initPop(){
        View popView = LayoutInflater.from(mView.getAct()).inflate(R.layout.view_pay, null);
        View close = popView.findViewById(R.id.ivClose);
        TextView title = popView.findViewById(R.id.title);
        title.setTypeface(Tools.getTextType(mView.getAct().getBaseContext()), Typeface.BOLD);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payPop.dismiss();
            }
        });
        popView.findViewById(R.id.viewWecha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // payType must be set before getOrder, because getOrder reads it for the channel
                // and again in the reply to choose toPayWx or toPayAl.
                payType = 0;
                getOrder();
            }
        });
        popView.findViewById(R.id.viewAli).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                getOrder();
            }
        });
        // Tapping the viewTop area dismisses the popup, the same as the close icon.
        popView.findViewById(R.id.viewTop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payPop.dismiss();
            }
        });
        payPop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        payPop.setAnimationStyle(R.style.popwin_anim_style);
        // Focusable and outside-touchable let the popup take key events and close on outside
        // touches.
        payPop.setFocusable(true);
        payPop.setOutsideTouchable(true);
    }

    /**
     * Enables the buy button only while screen detail is loaded. With hasInput true, both inputs empty or
     * every relevant input at "0" keeps it disabled; e.g. with two screenings, "0" and "2" enables
     * it.
     */
    private void canBuy(boolean hasInput){
        // Does nothing until the detail has loaded with at least one screening, so the buy button
        // keeps its current state.
        if(mScreenBean!=null && mScreenBean.getScreenings()!=null && !mScreenBean.getScreenings().isEmpty()){

            // The watchers pass true when the edited input has text and false when it was just
            // cleared.
            if(hasInput){
                // Raw, untrimmed text is compared here, unlike the trimmed text used in getOrder.
                if(Tools.isNullOrEmpty(inputOne.getText().toString()) && Tools.isNullOrEmpty(inputTwo.getText().toString())){
                    buy.setClickable(false);
                    buy.setSelected(false);
                }else {
                    // With two screenings the button stays off only when both inputs read exactly
                    // "0".
                    if(mScreenBean.getScreenings().size() > 1){
                        if("0".equals(inputOne.getText().toString()) && "0".equals(inputTwo.getText().toString())){
                            buy.setClickable(false);
                            buy.setSelected(false);
                        }else{
                            buy.setClickable(true);
                            buy.setSelected(true);
                        }
                    }else{
                        // With one screening only inputOne is checked.
                        if("0".equals(inputOne.getText().toString())){
                            buy.setClickable(false);
                            buy.setSelected(false);
                        }else{
                            buy.setClickable(true);
                            buy.setSelected(true);
                        }
                    }
                }
            }else{
                // The edited input is now empty. With two screenings, clickability is dropped only
                // if the other input is empty too, but the selected state is cleared in either
                // case.
                if(mScreenBean.getScreenings().size() > 1){
                    if(Tools.isNullOrEmpty(inputOne.getText().toString()) && Tools.isNullOrEmpty(inputTwo.getText().toString())){
                        buy.setClickable(false);
                    }
                    buy.setSelected(false);
                }else{
                    buy.setClickable(false);
                    buy.setSelected(false);
                }

            }
        }
    }

    private void initView(){

        // An empty list returns here, before the title and price are set.
        if(mScreenBean.getScreenings().isEmpty()){
            return;
        }
        // One screening hides the second ticket row; larger sizes take the two-screening
        // branch, which reads index 1 directly.
        if(mScreenBean.getScreenings().size() == 1){//单个票
            mView.getTicketTwoView().setVisibility(View.GONE);
            mView.getTvTypeOneView().setText(mScreenBean.getScreenings().get(0).getName());

            // The single-screening watcher reacts in onTextChanged; the two-screening watchers
            // below use afterTextChanged.
            inputOne.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Clearing the input re-gates the button without recomputing the total, so the
                    // last total text remains.
                    if(Tools.isNullOrEmpty(inputOne.getText().toString())){
                        canBuy(false);
                    }else{
                        canBuy(true);
                        // showTotal may rewrite inputOne to the cap, which fires this watcher
                        // again with the capped value.
                        showTotal();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Start and end times are split on a space, and only the part after the first space is
            // shown. The tip is skipped if either value has no space.
            String[] startArrOne = mScreenBean.getScreenings().get(0).getStart_time().split(" ");
            String[] endArrOne = mScreenBean.getScreenings().get(0).getEnd_time().split(" ");
            if(startArrOne.length > 1 && endArrOne.length>1){
                StringBuffer tip = new StringBuffer();
                tip.append(mScreenBean.getScreenings().get(0).getName()).append(":").append(startArrOne[1]).append("~").append(endArrOne[1]).append("，请酌情安排观看时间。");
                mView.getTvTipsView().setText(tip.toString());
            }

            // The remaining-stock label is built from stock_surplus.
            StringBuffer oneResidue = new StringBuffer();
            oneResidue.append("剩余：").append(mScreenBean.getScreenings().get(0).getStock_surplus());
            mView.getTvResidueOneView().setText(oneResidue.toString());

            // A positive pay_num enables the minus and plus controls. Otherwise they are greyed
            // and made unclickable, and the input gets TYPE_NULL so the soft keyboard does not
            // edit it.
            if(mScreenBean.getScreenings().get(0).getPay_num()>0){
                mView.getSubtractOneView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty text becomes "0"; otherwise the count drops by one while it is
                        // above zero. Leaving the limit turns the plus sign black again. For
                        // example, with pay_num 3 and stock 5, "3" becomes "2" and the plus sign
                        // turns black.
                        String input = mView.getInputNumOne().getText().toString().trim();
                        if(Tools.isNullOrEmpty(input)){
                            mView.getInputNumOne().setText("0");
                        }else{
                            int result = Integer.parseInt(input);
                            if(result>0){
                                if(result == mScreenBean.getScreenings().get(0).getPay_num() || result == mScreenBean.getScreenings().get(0).getStock_surplus()){
                                    mView.getViewOneAddH().setBackgroundResource(R.color.cr_000000);
                                    mView.getViewOneAddV().setBackgroundResource(R.color.cr_000000);
                                }
                                result+=-1;
                                mView.getInputNumOne().setText(String.valueOf(result));
                            }
                        }
                    }
                });

                mView.getAddOneView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty text becomes "1". Otherwise the count rises only while it is below
                        // both pay_num and stock_surplus, and reaching either limit greys the plus
                        // sign. With pay_num 2 and stock 5, "1" becomes "2" and greys it; the next
                        // tap does nothing.
                        String input = mView.getInputNumOne().getText().toString().trim();
                        if(Tools.isNullOrEmpty(input)){
                            mView.getInputNumOne().setText("1");
                        }else{
                            int result = Integer.parseInt(input);
                            if(result<mScreenBean.getScreenings().get(0).getPay_num() && result < mScreenBean.getScreenings().get(0).getStock_surplus()){
                                result +=1;
                                if(result == mScreenBean.getScreenings().get(0).getPay_num() || result == mScreenBean.getScreenings().get(0).getStock_surplus()){
                                    mView.getViewOneAddH().setBackgroundResource(R.color.cr_c2c9d7);
                                    mView.getViewOneAddV().setBackgroundResource(R.color.cr_c2c9d7);
                                }

                                mView.getInputNumOne().setText(String.valueOf(result));
                            }
                        }
                    }
                });
                mView.getSubtractOneView().setClickable(true);
                mView.getAddOneView().setClickable(true);
            }else{
                mView.getViewOneAddH().setBackgroundResource(R.color.cr_c2c9d7);
                mView.getViewOneAddV().setBackgroundResource(R.color.cr_c2c9d7);
                mView.getViewSubOne().setBackgroundResource(R.color.cr_c2c9d7);
                mView.getSubtractOneView().setClickable(false);
                mView.getAddOneView().setClickable(false);

                // A status other than 0 also hides the second ticket row.
                if(mScreenBean.getScreenings().get(0).getStatus() != 0){
                    mView.getTicketTwoView().setVisibility(View.GONE);
                }
                mView.getInputNumOne().setInputType(InputType.TYPE_NULL);
            }
        }else{
            // From here on two or more screenings are handled, using only indexes 0 and 1.
            mView.getTicketTwoView().setVisibility(View.VISIBLE);
            mView.getTypeTwoView().setText(mScreenBean.getScreenings().get(1).getName());
            // Both inputs drive canBuy and showTotal, so editing either one re-gates the button
            // and recomputes the sum.
            inputOne.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if(Tools.isNullOrEmpty(inputOne.getText().toString())){
                        canBuy(false);
                    }else{
                        canBuy(true);
                        showTotal();
                    }

                }
            });
            inputTwo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    if(Tools.isNullOrEmpty(inputTwo.getText().toString())){
                        canBuy(false);
                    }else{
                        canBuy(true);
                        showTotal();
                    }

                }
            });
            StringBuffer twoResidue = new StringBuffer();
            StringBuffer tip = new StringBuffer();
            String[] startArrOne = mScreenBean.getScreenings().get(0).getStart_time().split(" ");
            String[] endArrOne = mScreenBean.getScreenings().get(0).getEnd_time().split(" ");
            String[] startArrTwo = mScreenBean.getScreenings().get(1).getStart_time().split(" ");
            String[] endArrTwo = mScreenBean.getScreenings().get(1).getEnd_time().split(" ");
            // The combined tip is shown only when all four times have a part after the space; the
            // two entries are joined by two spaces.
            if(startArrOne.length > 1 && endArrOne.length>1 && startArrTwo.length>1 && endArrTwo.length>1){
                tip.append(mScreenBean.getScreenings().get(0).getName()).append(":").append(startArrOne[1]).append("~").append(endArrOne[1])
                        .append("  ").append(mScreenBean.getScreenings().get(1).getName()).append(":").append(startArrTwo[1]).append("~").append(endArrTwo[1]).append("，请酌情安排观看时间。");
                mView.getTvTipsView().setText(tip.toString());
            }
            StringBuffer oneResidue = new StringBuffer();
            oneResidue.append("剩余：").append(mScreenBean.getScreenings().get(0).getStock_surplus());
            mView.getTvResidueOneView().setText(oneResidue.toString());
            twoResidue.append("剩余：").append(mScreenBean.getScreenings().get(1).getStock_surplus());
            mView.getTvResidueTwoView().setText(twoResidue.toString());

            // The second row follows the same rules as the first, keyed on screening 1's pay_num
            // and stock_surplus.
            if(mScreenBean.getScreenings().get(1).getPay_num() > 0){
                mView.getSubtractTwoView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String input = mView.getInputNumTwo().getText().toString().trim();
                        if(Tools.isNullOrEmpty(input)){
                            mView.getInputNumTwo().setText("0");
                        }else{
                            int result = Integer.parseInt(input);
                            if(result>0){
                                if(result == mScreenBean.getScreenings().get(1).getPay_num() || result == mScreenBean.getScreenings().get(1).getStock_surplus()){
                                    mView.getViewTwoAddH().setBackgroundResource(R.color.cr_000000);
                                    mView.getViewTwoAddV().setBackgroundResource(R.color.cr_000000);
                                }
                                result+=-1;
                                mView.getInputNumTwo().setText(String.valueOf(result));
                            }
                        }
                    }
                });
                mView.getAddTwoView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String input = mView.getInputNumTwo().getText().toString().trim();
                        if(Tools.isNullOrEmpty(input)){
                            mView.getInputNumTwo().setText("1");
                        }else{
                            int result = Integer.parseInt(input);
                            if(result<mScreenBean.getScreenings().get(1).getPay_num() && result < mScreenBean.getScreenings().get(1).getStock_surplus()){
                                result +=1;
                                if(mScreenBean.getScreenings().get(1).getPay_num() == result || result == mScreenBean.getScreenings().get(1).getStock_surplus()){
                                    mView.getViewTwoAddH().setBackgroundResource(R.color.cr_c2c9d7);
                                    mView.getViewTwoAddV().setBackgroundResource(R.color.cr_c2c9d7);
                                }
                                mView.getInputNumTwo().setText(String.valueOf(result));
                            }
                        }
                    }
                });
                mView.getAddTwoView().setClickable(true);
                mView.getSubtractTwoView().setClickable(true);
            }else{
                mView.getAddTwoView().setClickable(false);
                mView.getSubtractTwoView().setClickable(false);
                mView.getViewTwoAddH().setBackgroundResource(R.color.cr_c2c9d7);
                mView.getViewTwoAddV().setBackgroundResource(R.color.cr_c2c9d7);
                mView.getViewSubTwo().setBackgroundResource(R.color.cr_c2c9d7);
                mView.getInputNumTwo().setInputType(InputType.TYPE_NULL);
            }

            // The first row is wired after the second, with the same minus and plus logic as in
            // the single-screening branch.
            mView.getTvTypeOneView().setText(mScreenBean.getScreenings().get(0).getName());
            if(mScreenBean.getScreenings().get(0).getPay_num()>0){
                mView.getSubtractOneView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String input = mView.getInputNumOne().getText().toString().trim();
                        if(Tools.isNullOrEmpty(input)){
                            mView.getInputNumOne().setText("0");
                        }else{
                            int result = Integer.parseInt(input);
                            if(result>0){
                                if(result == mScreenBean.getScreenings().get(0).getPay_num() || result == mScreenBean.getScreenings().get(0).getStock_surplus()){
                                    mView.getViewOneAddH().setBackgroundResource(R.color.cr_000000);
                                    mView.getViewOneAddV().setBackgroundResource(R.color.cr_000000);
                                }
                                result+=-1;
                                mView.getInputNumOne().setText(String.valueOf(result));

                            }
                        }
                    }
                });

                mView.getAddOneView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String input = mView.getInputNumOne().getText().toString().trim();
                        if(Tools.isNullOrEmpty(input)){
                            mView.getInputNumOne().setText("1");
                        }else{
                            int result = Integer.parseInt(input);
                            if(result<mScreenBean.getScreenings().get(0).getPay_num() && result < mScreenBean.getScreenings().get(0).getStock_surplus()){
                                result +=1;
                                if(result == mScreenBean.getScreenings().get(0).getPay_num() || result == mScreenBean.getScreenings().get(0).getStock_surplus()){
                                    mView.getViewOneAddH().setBackgroundResource(R.color.cr_c2c9d7);
                                    mView.getViewOneAddV().setBackgroundResource(R.color.cr_c2c9d7);
                                }
                                mView.getInputNumOne().setText(String.valueOf(result));

                            }
                        }
                    }
                });

            }else{
                mView.getViewOneAddH().setBackgroundResource(R.color.cr_c2c9d7);
                mView.getViewOneAddV().setBackgroundResource(R.color.cr_c2c9d7);
                mView.getViewSubOne().setBackgroundResource(R.color.cr_c2c9d7);
                mView.getSubtractOneView().setClickable(false);
                mView.getAddOneView().setClickable(false);
                mView.getInputNumOne().setInputType(InputType.TYPE_NULL);
            }

        }

        // The title comes from pay_title. The price label shows only screening 0's price, even
        // when there are two screenings.
        mView.getTvTitleView().setText(mScreenBean.getPay_title());
        StringBuffer priceOne = new StringBuffer();
        priceOne.append(mScreenBean.getScreenings().get(0).getPrice()).append("元");
        mView.getTvPriceView().setText(priceOne.toString());
    }

    /**
     * Recomputes the total from the inputs. Over the cap, it rewrites the input and returns
     * without setting the total; the rewrite fires the watcher again, which computes the capped
     * total.
     */
    private void showTotal(){
        StringBuffer total = new StringBuffer();

        if(mScreenBean.getScreenings().size()==1){
            // isNumeric guards the parse; text that is not numeric leaves total empty, which
            // clears the label.
            if(Tools.isNumeric(inputOne.getText().toString())){
                int num = Integer.parseInt(inputOne.getText().toString().trim());
                // Here the cap applies whatever pay_num is. For example, with pay_num 4, typing 6
                // sets the input to "4", shows the message and returns; the watcher then totals 4
                // times the price.
                if(num > mScreenBean.getScreenings().get(0).getPay_num()){
                    StringBuffer tip = new StringBuffer();
                    tip.append("您当前仅能购买").append(mScreenBean.getScreenings().get(0).getPay_num()).append("张票");
                    inputOne.setText(String.valueOf(mScreenBean.getScreenings().get(0).getPay_num()));
                    mView.getAct().showMsg(tip.toString());
                    return;
                }
                // The product is appended as Java's default string, without the 0.00 format used
                // in the two-screening branch.
                total.append(num * mScreenBean.getScreenings().get(0).getPrice());
                total.append("元");
            }

        }else if(mScreenBean.getScreenings().size()==2){

            // A non-numeric or empty input counts as zero in the sum.
            double resultOne = 0;
            double resultTwo = 0;

            if(Tools.isNumeric(inputOne.getText().toString())){
                int numOne = Integer.parseInt(inputOne.getText().toString().trim());
                // The cap for the first input is applied only when the first screening has
                // pay_num above zero.
                if(mScreenBean.getScreenings().get(0).getPay_num() > 0){
                    if(numOne > mScreenBean.getScreenings().get(0).getPay_num()){
                        StringBuffer tip = new StringBuffer();
                        tip.append("您当前仅能购买").append(mScreenBean.getScreenings().get(0).getPay_num()).append("张").append(mScreenBean.getScreenings().get(0).getName()).append("票");
                        inputOne.setText(String.valueOf(mScreenBean.getScreenings().get(0).getPay_num()));
                        mView.getAct().showMsg(tip.toString());
                        return;
                    }
                }
                resultOne  = numOne * mScreenBean.getScreenings().get(0).getPrice();
            }

            if(Tools.isNumeric(inputTwo.getText().toString())){
                int numTwo = Integer.parseInt(inputTwo.getText().toString().trim());
                if(mScreenBean.getScreenings().get(1).getPay_num() > 0){
                    if(numTwo > mScreenBean.getScreenings().get(1).getPay_num()){
                        StringBuffer tip = new StringBuffer();
                        tip.append("您当前仅能购买").append(mScreenBean.getScreenings().get(1).getPay_num()).append("张").append(mScreenBean.getScreenings().get(1).getName()).append("票");
                        inputTwo.setText(String.valueOf(mScreenBean.getScreenings().get(1).getPay_num()));
                        mView.getAct().showMsg(tip.toString());
                        return;
                    }
                }
                resultTwo= numTwo * mScreenBean.getScreenings().get(1).getPrice();
            }
            // For example, 2 tickets at 30 plus 1 at 45.5 gives 105.5, shown as "105.50元".
            double result = resultOne + resultTwo;
            DecimalFormat df=new DecimalFormat("0.00");
            String resultFormat =df.format(result);
            total.append(resultFormat);
            total.append("元");
        }
        // Screening counts other than 1 or 2 leave total empty, so the label is cleared.
        mView.getTvTotalView().setText(total.toString());
    }

    /**
     * Copies each charge field by key into a PayReq and registers the same appid before sending. A
     * missing key throws before sendReq, and the exception is swallowed, so nothing is sent.
     */
    private void toPayWx(JSONObject jsonData){

        try{
            String appId = jsonData.getString("appid");
            IWXAPI api = WXAPIFactory.createWXAPI(mView.getAct(), appId, false);
            api.registerApp(appId);
            PayReq req = new PayReq();
            req.appId = appId;
            req.partnerId = jsonData.getString("partnerid");
            req.prepayId = jsonData.getString("prepayid");
            req.packageValue = jsonData.getString("package");
            req.nonceStr = jsonData.getString("noncestr");
            req.timeStamp = jsonData.getString("timestamp");
            req.sign = jsonData.getString("sign");
            api.sendReq(req);

        }catch (Exception e){

        }

    }

    /**
     * return_url is used as the order string for payV2. Because payV2 blocks until the payment
     * finishes, it runs on a new thread, and its resultStatus is posted to mHandler to get back to
     * the main thread.
     */
    private void toPayAl(JSONObject jsonData){
        try{
            final String orderInfo = jsonData.getString("return_url");   // 订单信息

            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(mView.getAct());
                    Map<String, String> result = alipay.payV2(orderInfo, true);

                    Message msg = new Message();
                    msg.what = 0;
                    // Only resultStatus is forwarded; mHandler compares it as a string.
                    msg.obj = result.get("resultStatus");
                    mHandler.sendMessage(msg);
                }
            };

            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }catch (Exception e){

        }

    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the presenter. A
     * status of "9000" leads to toDetail(true); any other value, including null, leads to
     * toDetail(false).
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String status = (String) msg.obj;
            if("9000".equals(status)){
                toDetail(true);
            }else{
                toDetail(false);
            }
        }
    };

    /**
     * Maps bus codes to toDetail. 1017 counts as success; 1018, 1019 and 1020 count as failure;
     * other codes are ignored.
     */
    @Override
    public void registerRxBus() {
        addRxBusSubscribe(RxBusMessage.class, new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage rxBusMessage) {
                switch (rxBusMessage.getRxBizCode()){
                    case 1017:
                        toDetail(true);
                        break;
                    case 1018:
                        toDetail(false);
                        break;
                    case 1019:
                        toDetail(false);
                        break;
                    case 1020:
                        toDetail(false);
                        break;

                        default:break;
                }
            }
        });
    }

}
