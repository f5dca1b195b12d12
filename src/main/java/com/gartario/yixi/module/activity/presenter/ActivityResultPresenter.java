/*
 * Shows the outcome of an order payment. init() stores the order id and the success flag, then
 * fetches the order detail. When the detail arrives, initView() fills the title, status icon,
 * tips, order number, screening names with counts, play date and times, address and fee. If the
 * payment failed, it then asks DataManager to cancel the order. On success the QR-code entry opens
 * a bottom popup. showQrcode() fills it and slides it in; outPage() and hideQrcode() slide it out
 * and hide it. The popup views are kept in the view and bottom fields, which are shared between
 * these three methods.
 */
package com.gartario.yixi.module.activity.presenter;

import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartario.yixi.R;
import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.order.OrderDetailBean;
import com.gartario.yixi.module.activity.contract.ActivityResultContract;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.utils.FontsUtil;
import com.gartario.yixi.utils.ImageUtil;
import com.gartario.yixi.utils.RxUtil;
import com.gartario.yixi.utils.Tools;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

public class ActivityResultPresenter extends RxPresenter<ActivityResultContract.MVPView> implements ActivityResultContract.MVPPresenter {
    private DataManager mDataManager;
    private String mId;
    /**
     * Stays null until the first getOrderDetail() response; initView() and showQrcode() both read
     * it.
     */
    private OrderDetailBean orderDetail;
    private boolean mResult;
    /**
     * Holds the popup root returned by getviewPop(). It is null until showQrcode() runs, which is
     * why hideQrcode() checks it.
     */
    private View view;
    /**
     * The animated bottom panel inside the popup; it is set in showQrcode().
     */
    private View bottom;

    @Inject
    public ActivityResultPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void init(String id, boolean result) {
        mId = id;
        mResult = result;
        // Each call starts a fresh detail request for the id that was just stored.
        getOrderDetail();
    }

    @Override
    public void getOrderDetail() {
        addSubscribe(mDataManager.getOrderDetail(mId).compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<OrderDetailBean>(mView) {
                    @Override
                    public void onNext(OrderDetailBean orderDetailBean) {
                        orderDetail = orderDetailBean;
                        initView();
                        // The cancel request is sent only after the detail has loaded and the page
                        // is drawn, and only when the payment failed.
                        if (!mResult){
                            cancelOrder();
                        }

                    }

                    @Override
                    public void onError(Throwable t) {

                        super.onError(t);
                    }
                }));
    }

    @Override
    public void cancelOrder() {
        addSubscribe(mDataManager.cancelOrder(mId).compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    // The cancel response is ignored; only errors reach CommonSubscriber.
                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                }));
    }

    @Override
    public void onLoadData() {

    }

    private void initView() {
        // The QR click handler is attached only on success. On failure the QR entry and tips view
        // are hidden, so showQrcode() cannot be reached from here.
        if (mResult){
            mView.getTitleView().setText(R.string.buy_success);
            mView.getivStateView().setImageResource(R.drawable.icon_pay_success);
            mView.getViewQrCode().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showQrcode();
                }
            });
            mView.gettvTips().setText("点击下方查看兑票二维码，截图保存。 或返回首页「我的」-「订单」中查看该二维码");
        }else {
            mView.getTitleView().setText(R.string.buy_fail);
            mView.getivStateView().setImageResource(R.drawable.icon_pay_fail);
            mView.getIvQrcode().setVisibility(View.INVISIBLE);
            mView.getviewTipsView().setVisibility(View.INVISIBLE);
            mView.gettvTips().setText("请查看你的支付平台确定支付失败原因");
        }

        mView.getTvOrderNumberView().setText(orderDetail.getOrder().getOrder_num());
        // Collects the name and count of each screening. Each count is wrapped by
        // FontsUtil.getName with a colour argument, and the whole string is later passed to
        // Html.fromHtml, so it is read as markup.
        StringBuffer tt=new StringBuffer();

        // This branch runs when there are at least two screenings. Only the first two are shown,
        // and the play date comes from the first one.
        if (orderDetail.getOrder().getScreenings()!=null&&!orderDetail.getOrder().getScreenings().isEmpty()
                &&orderDetail.getOrder().getScreenings().size()>1) {
            tt.append(orderDetail.getOrder().getScreenings().get(0).getName());
            tt.append("*");
            tt.append(FontsUtil.getName(mView.getAct().getBaseContext(), String.valueOf(orderDetail.getOrder().getScreenings().get(0).getNumber()), "#CE0900"));
            tt.append("  ");
            tt.append(orderDetail.getOrder().getScreenings().get(1).getName());
            tt.append("*");
            tt.append(FontsUtil.getName(mView.getAct().getBaseContext(), String.valueOf(orderDetail.getOrder().getScreenings().get(1).getNumber()), "#CE0900"));

            // Times are split on spaces. Element 0 is the date part, expected as yyyy-MM-dd, and
            // element 1 is the part after the first space. A time with no space would make date[1]
            // throw.
            String date[] = orderDetail.getOrder().getScreenings().get(0).getStart_time().split(" ");
            String enddate[] = orderDetail.getOrder().getScreenings().get(0).getEnd_time().split(" ");
            SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd");
            String s = date[0];
            try {
                Date result = sdFormat.parse(s);
                // Reformats the date as month and day with Chinese unit characters. If parsing
                // fails, s keeps the raw date text.
                s = new SimpleDateFormat("MM月dd日").format(result);
            } catch (android.net.ParseException e) {
                System.out.println(e.getMessage());
            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }
            mView.getTvDateView().setText(String.format(mView.getAct().getString(R.string.play_time), s));
            StringBuffer buffer = new StringBuffer().append(orderDetail.getOrder().getScreenings().get(0).getName() + " ").append(date[1]).append("~").append(enddate[1]);
            mView.getTvplayTimeView().setText(buffer.toString());
            String date1[] = orderDetail.getOrder().getScreenings().get(1).getStart_time().split(" ");
            String enddate1[] = orderDetail.getOrder().getScreenings().get(1).getEnd_time().split(" ");
            StringBuffer buffer1 = new StringBuffer().append(orderDetail.getOrder().getScreenings().get(1).getName()).append(date1[1]).append("~").append(enddate1[1]);
            mView.getTvplayNightTimeView().setText(buffer1.toString());
            mView.getTvplayNightTimeView().setVisibility(View.VISIBLE);
        } else {
            String date[] = orderDetail.getOrder().getScreenings().get(0).getStart_time().split(" ");
            String enddate[] = orderDetail.getOrder().getScreenings().get(0).getEnd_time().split(" ");
            SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd");
            String s = date[0];
            try {
                Date result = sdFormat.parse(s);
                s = new SimpleDateFormat("MM月dd日").format(result);
            } catch (android.net.ParseException e) {
                System.out.println(e.getMessage());
            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }
            tt.append(orderDetail.getOrder().getScreenings().get(0).getName());
            tt.append("*");
            tt.append(FontsUtil.getName(mView.getAct().getBaseContext(), String.valueOf(orderDetail.getOrder().getScreenings().get(0).getNumber()), "#CE0900"));
            mView.getTvDateView().setText(String.format(mView.getAct().getString(R.string.play_time), s));
            StringBuffer buffer = new StringBuffer().append(orderDetail.getOrder().getScreenings().get(0).getName()).append(date[1]).append("~").append(enddate[1]);
            mView.getTvplayTimeView().setText(buffer.toString());
            mView.getTvplayNightTimeView().setVisibility(View.GONE);
        }
                // The address, purchase summary and fee are filled the same way whichever branch
                // ran. The fee is shown as real_fee followed by the yuan character.
                mView.getTvPlaySiteView().setText(orderDetail.getOrder().getAddress());
                mView.getTvBuyNumsView().setText(Html.fromHtml(tt.toString()));
                StringBuffer a = new StringBuffer().append(orderDetail.getOrder().getReal_fee()).append("元");
                mView.getTvPlayment().setText(a.toString());
    }


    /**
     * Slides the bottom panel out and hides the whole popup only when the animation ends, so the
     * panel stays visible while it animates. It needs the view and bottom fields that showQrcode()
     * sets.
     */
    private void outPage(){
        final Animation animation = AnimationUtils.loadAnimation(mView.getAct().getBaseContext(), R.anim.actionsheet_dialog_out);
        bottom.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    /**
     * Re-reads the popup views and re-registers the close handlers on every call. Both the close
     * icon and the top area dismiss the popup through outPage(). The QR image URL and code come
     * from the order's erweima data, so orderDetail must already be loaded.
     */
    private void showQrcode() {
        view = mView.getviewPop();
        TextView textView = (TextView) view.findViewById(R.id.tvTitle);
        textView.setTypeface(Tools.getTextType(mView.getAct().getBaseContext()));
        View ivClose = view.findViewById(R.id.ivClose);
        bottom = view.findViewById(R.id.viewBottom);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outPage();
            }
        });
        view.findViewById(R.id.viewTop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outPage();
            }
        });
        ImageView qrcode = (ImageView) view.findViewById(R.id.qrcode);
        ImageUtil.showImg(mView.getAct(), qrcode, orderDetail.getOrder().getErweima().getUrl());
        TextView tvCode = (TextView) view.findViewById(R.id.tvCode);
        tvCode.setText(orderDetail.getOrder().getErweima().getCode());

        final Animation animation = AnimationUtils.loadAnimation(mView.getAct().getBaseContext(), R.anim.actionsheet_dialog_in);
        bottom.startAnimation(animation);
        // The panel's slide-in is started before the popup is made visible, and the two happen in
        // the same call.
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true when the popup was open and its closing animation has started, so the caller
     * knows the event was handled. It returns false when the popup was never created or is already
     * hidden. The animation steps are the same as in outPage().
     */
    public boolean hideQrcode() {
        if (view != null&&view.getVisibility()==View.VISIBLE) {
            final Animation animation = AnimationUtils.loadAnimation(mView.getAct().getBaseContext(), R.anim.actionsheet_dialog_out);
            bottom.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            return true;
        }else {
            return false;
        }

    }
}
