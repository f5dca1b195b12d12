/*
 * Loads one order by id through DataManager, fills the order-detail screen with it, and runs a
 * slide-up QR code popup on request. init stores the id and starts the request. The result lands
 * in the orderDetail field, and initView reads only that field to set the title, number, date,
 * screening times, site, ticket counts and fee. showQrcode also reads orderDetail and stores the
 * popup root and its bottom panel in view and bottom. outPage and hideQrcode animate and hide
 * those two views, so they depend on showQrcode having run first.
 */
package com.gartario.yixi.module.order.presenter;

import android.net.ParseException;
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
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.order.contract.OrderDetailContract;
import com.gartario.yixi.utils.FontsUtil;
import com.gartario.yixi.utils.ImageUtil;
import com.gartario.yixi.utils.RxUtil;
import com.gartario.yixi.utils.Tools;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

public class OrderDetailPresenter extends RxPresenter<OrderDetailContract.MVPView> implements OrderDetailContract.MVPPresenter {

    private DataManager mDataManager;
    private String mId;
    /**
     * Popup root taken from getviewPop. It stays null until showQrcode runs, which is why
     * hideQrcode checks it before use.
     */
    private View view;
    /**
     * Panel inside the popup that slides in and out; showQrcode sets it together with view.
     */
    private View bottom;

    /**
     * Latest fetched order. initView and showQrcode read it without a null check, so they must
     * only run after onNext has stored it.
     */
    private OrderDetailBean orderDetail;

    @Inject
    public OrderDetailPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void init(String id) {
        // mId must be set before the request, because getOrderDetail reads the field rather than
        // taking a parameter.
        this.mId = id;
        getOrderDetail();
    }

    @Override
    public void getOrderDetail() {
        // Fetches the order for mId. Every onNext calls initView, so each call rebuilds the screen
        // from the newest result.
        addSubscribe(mDataManager.getOrderDetail(mId).compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<OrderDetailBean>(mView) {
                    @Override
                    public void onNext(OrderDetailBean orderDetailBean) {
                        // Stored before initView, which reads this field rather than the argument.
                        orderDetail = orderDetailBean;
                        initView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    private void initView() {
        mView.getOrderName().setText(orderDetail.getOrder().getActivity_title());
        mView.getTvOrderNumberView().setText(orderDetail.getOrder().getOrder_num());
        mView.getTvOrderDate().setText(orderDetail.getOrder().getCreated());
        String time = "";
        StringBuffer sb = new StringBuffer();
        // With two or more screenings, only the first two are shown and the second time row is
        // made visible. The else branch reads index 0, so it expects at least one screening.
        if (orderDetail.getOrder().getScreenings() != null && !orderDetail.getOrder().getScreenings().isEmpty() && orderDetail.getOrder().getScreenings().size() > 1) {
            // Builds "name*count" for each screening, joined by two spaces. For example, A with 2
            // and B with 1 give "A*2  B*1", with each count replaced by what FontsUtil.getName
            // returns for it and the color string.
            sb.append(orderDetail.getOrder().getScreenings().get(0).getName());
            sb.append("*");
            sb.append(FontsUtil.getName(mView.getAct().getBaseContext(), String.valueOf(orderDetail.getOrder().getScreenings().get(0).getNumber()), "#CE0900"));
            sb.append("  ");

            sb.append(orderDetail.getOrder().getScreenings().get(1).getName());
            sb.append("*");
            sb.append(FontsUtil.getName(mView.getAct().getBaseContext(), String.valueOf(orderDetail.getOrder().getScreenings().get(1).getNumber()), "#CE0900"));


            String start_time = orderDetail.getOrder().getScreenings().get(0).getStart_time();
            String end_time = orderDetail.getOrder().getScreenings().get(0).getEnd_time();
            // Times must hold a date and a clock time separated by one space. Index 0 is the date
            // and index 1 the clock time.
            String[] start = start_time.split(" ");
            final String[] end = end_time.split(" ");
            // The date part is reformatted from yyyy-MM-dd into a month-day pattern. Only the
            // first screening's date is shown, even when there are two.
            SimpleDateFormat from = new SimpleDateFormat("yyyy-MM-dd");
            // falls back to the raw date part if parsing fails
            time = start[0];
            try
            {
                String dataStr = start[0];
                Date parse = from.parse(dataStr);
                SimpleDateFormat to = new SimpleDateFormat("MM月dd日");
                time = to.format(parse);
            }
            catch(ParseException pe)
            {
                System.out.println(pe.getMessage());
            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }

            // The play_time string is expected to hold one format slot, which receives the date
            // text.
            mView.getTvDateView().setText(String.format(mView.getAct().getString(R.string.play_time), time));
            StringBuffer buffer = new StringBuffer();
            // No separator goes between name and time. For example, name "Day" with times ending
            // in 14:00 and 16:00 gives "Day14:00~16:00".
            buffer.append(orderDetail.getOrder().getScreenings().get(0).getName()).append(start[1]).append("~").append(end[1]);
            mView.getTvplayTimeView().setText(buffer.toString());


            String night_start_time = orderDetail.getOrder().getScreenings().get(1).getStart_time();
            String night_end_time = orderDetail.getOrder().getScreenings().get(1).getEnd_time();
            String[] nightStartTime = night_start_time.split(" ");
            String[] nightEndTime = night_end_time.split(" ");

            buffer = new StringBuffer();
            // Same pattern for the second screening, shown in the second time row.
            buffer.append(orderDetail.getOrder().getScreenings().get(1).getName()).append(nightStartTime[1]).append("~").append(nightEndTime[1]);

            mView.getTvplayNightTimeView().setText(buffer.toString());
            // Made visible here because the single-screening branch hides it.
            mView.getTvplayNightTimeView().setVisibility(View.VISIBLE);

        } else {
            // Same date and time handling as above, applied to the only screening used, index 0.
            String start_time = orderDetail.getOrder().getScreenings().get(0).getStart_time();
            String end_time = orderDetail.getOrder().getScreenings().get(0).getEnd_time();
            String[] start = start_time.split(" ");
            final String[] end = end_time.split(" ");
            SimpleDateFormat from = new SimpleDateFormat("yyyy-MM-dd");
            // falls back to the raw date part if parsing fails
            time = start[0];
            try
            {
                String dataStr = start[0];
                Date parse = from.parse(dataStr);
                SimpleDateFormat to = new SimpleDateFormat("MM月dd日");
                time = to.format(parse);
            }
            catch(ParseException pe)
            {
                System.out.println(pe.getMessage());
            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }
            sb.append(orderDetail.getOrder().getScreenings().get(0).getName());
            sb.append("*");
            sb.append(FontsUtil.getName(mView.getAct().getBaseContext(), String.valueOf(orderDetail.getOrder().getScreenings().get(0).getNumber()), "#CE0900"));

            mView.getTvDateView().setText(String.format(mView.getAct().getString(R.string.play_time), time));

            StringBuffer buffer = new StringBuffer();
            buffer.append(orderDetail.getOrder().getScreenings().get(0).getName()).append(start[1]).append("~").append(end[1]);
            mView.getTvplayTimeView().setText(buffer.toString());

            // Hidden so that no second time row shows.
            mView.getTvplayNightTimeView().setVisibility(View.GONE);
        }

        mView.getTvPlaySiteView().setText(orderDetail.getOrder().getAddress());
        // fromHtml turns the markup returned by FontsUtil.getName into styled text.
        mView.getTvBuyNumsView().setText(Html.fromHtml(sb.toString()));

        sb = new StringBuffer();
        // Fee text is the value followed by the yuan sign; for example, 99 gives "99元".
        sb.append(orderDetail.getOrder().getReal_fee()).append("元");
        mView.getTvPlayment().setText(sb.toString());
        // The popup needs a QR image URL, so the entry gets a click listener only when one exists.
        // Otherwise the entry turns INVISIBLE, which hides it but keeps its layout space.
        if (orderDetail.getOrder().getErweima() != null && !Tools.isNullOrEmpty(orderDetail.getOrder().getErweima().getUrl())) {
            mView.getViewQrCode().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showQrcode();
                }
            });
        } else {
            mView.getViewQrCode().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Plays the slide-out animation on the bottom panel and hides the whole popup once it ends, so
     * the panel is seen leaving before the overlay disappears.
     */
    private void outPage() {
        Animation animation = AnimationUtils.loadAnimation(mView.getAct().getBaseContext(),
                R.anim.actionsheet_dialog_out);
        bottom.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Binds the popup each time it opens. The close icon and the top area both dismiss it through
     * outPage, and the QR image and code come from orderDetail. Then the panel slides in and the
     * popup is shown.
     */
    private void showQrcode() {
        view = mView.getviewPop();
        TextView title = view.findViewById(R.id.tvTitle);
        title.setTypeface(Tools.getTextType(mView.getAct().getBaseContext()));
        View ivClose = view.findViewById(R.id.ivClose);
        bottom = view.findViewById(R.id.viewBottom);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outPage();
            }
        });

        View viewTop = view.findViewById(R.id.viewTop);
        viewTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outPage();
            }
        });

        ImageView qrcode = view.findViewById(R.id.qrcode);
        ImageUtil.showImg(mView.getAct(), qrcode, orderDetail.getOrder().getErweima().getUrl());
        TextView tvCode = view.findViewById(R.id.tvCode);
        tvCode.setText(orderDetail.getOrder().getErweima().getCode());
        Animation animation = AnimationUtils.loadAnimation(mView.getAct().getBaseContext(),
                R.anim.actionsheet_dialog_in);
        bottom.startAnimation(animation);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true when the popup was visible and its slide-out has started, and false when there
     * was nothing to close. The popup stays VISIBLE until the animation ends.
     */
    public boolean hideQrcode() {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(mView.getAct().getBaseContext(),
                    R.anim.actionsheet_dialog_out);
            bottom.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.GONE);
                }
            });
            return true;
        } else {
            return false;
        }
    }
}
