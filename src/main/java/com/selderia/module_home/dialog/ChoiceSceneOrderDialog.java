/*
 * Lets a signed-in user choose which cities to subscribe to: all cities fill a grid with the
 * current subscriptions marked, a select-all toggle marks or clears every item, and confirming
 * sends the marked city names to the project API. Both lists must be set through the setters
 * before the dialog is shown, because onCreate hands them to the adapter and sizes the grid from
 * the full list. On success the subscribed list is rebuilt from the adapter's items and passed to
 * the listener. Confirming with a non-empty selection first checks that system notifications are
 * enabled and otherwise prompts the user to open the notification settings.
 */
package com.selderia.module_home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.selderia.module_home.R;
import com.selderia.module_home.adapters.ChoiceSubCityContentAdapter;
import com.selderia.module_home.widget.YixiMiniLoadingDialogLoader;
import com.jalromex.module_base.base_api.res_data.ApiActivityEntity;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.List;

public class ChoiceSceneOrderDialog extends Dialog {
    private Context context;

    YixiMiniLoadingDialogLoader miniLoadingDialogLoader;

    private String title = "城市";
    /**
     * Names of currently subscribed cities. After a successful order this same list object is
     * cleared and refilled, so the list the caller passed in is changed in place.
     */
    private List<String> sub_city_items;
    private List<String> all_city_items;

    /**
     * Select-all state, flipped by its button and reset to false when any single item is unmarked
     * through the adapter callback.
     */
    private boolean bSelectAll = false;

    /**
     * Held so showPushDialog can skip building a second prompt while one is already showing.
     */
    YixiAssertDialog dialogAssert;

    public interface OnChoiceListener{
        void orderCity(List<String> items);
    }
    private OnChoiceListener mListener;

    public ChoiceSceneOrderDialog(Context context, int themeResId, OnChoiceListener listener) {
        super(context, themeResId);
        this.context = context;
        this.mListener = listener;
    }

    public void setSub_city_items(List<String> items){
        this.sub_city_items = items;
    }
    public void setAll_city_items(List<String> items){
        this.all_city_items = items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        miniLoadingDialogLoader = new YixiMiniLoadingDialogLoader(getContext(), "");

        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tvSelectAll = (TextView) findViewById(R.id.tvSelectAll);
        if(tvSelectAll != null){
            tvSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag drives both the button's look (accent color and red check icon when
                    // on, plain color and empty icon when off) and the adapter's mark-all or
                    // clear-all.
                    bSelectAll = !bSelectAll;
                    if(bSelectAll) {
                        tvSelectAll.setTextColor(getContext().getColor(com.jalromex.module_base.R.color.colorAccent));
                        Drawable drawable = getContext().getDrawable(R.mipmap.icon_check_red);
                        tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(drawable, null,null,null);
                        if(adapter != null){
                            adapter.selectAll(true);
                        }
                    }else{
                        tvSelectAll.setTextColor(getContext().getColor(com.jalromex.module_base.R.color.text_color33));
                        Drawable drawable = getContext().getDrawable(R.mipmap.icon_check_null);
                        tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(drawable, null,null,null);
                        if(adapter != null){
                            adapter.selectAll(false);
                        }
                    }
                }
            });
        }
        TextView tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signed-out users are sent to login and the dialog stays open with their marks.
                if(!C.isLogin()){
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }

                // The notification check only guards a non-empty selection; with nothing selected
                // the order goes straight out and clears all subscriptions by sending an empty
                // array.
                if (!adapter.isSelectedEmpty()) {
                    //判断通知是否开启
                    if (NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
                        activity_order(adapter.arrayList);
                    } else {
                        // With notifications off, nothing is sent; the prompt only offers the
                        // system settings and the user must confirm again afterwards.
                        showPushDialog(getContext(), "您需要在系统设置中打开消息通知", "取消", "去打开");
                    }
                } else {
                    activity_order(adapter.arrayList);
                }
            }
        });

        TextView tvPushSettings = (TextView) findViewById(R.id.tvPushSettings);
        tvPushSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!C.isLogin()){
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                RouterUtil.launchMyPushSettings();
            }
        });

        initData();
    }

    /**
     * Assigned in initData at the end of onCreate; the click handlers above read it, so they
     * depend on onCreate having run first.
     */
    ChoiceSubCityContentAdapter adapter;
    private void initData() {
        StaggeredGridLayoutManager staggeredGridLayoutManager;

        // Six columns on a landscape tablet, four otherwise; the row count below must use the same
        // numbers.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(
                C.isPadLandscape(context)?6:4,
                StaggeredGridLayoutManager.VERTICAL);
        RecyclerView rv = (RecyclerView)findViewById(R.id.rvContent);
        rv.setLayoutManager(staggeredGridLayoutManager);

        adapter = new ChoiceSubCityContentAdapter(all_city_items, sub_city_items, new ChoiceSubCityContentAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(ApiActivityEntity.ItemsBean.SubCityBean item) {
                // Unmarking an item only resets the select-all indicator; the other items keep
                // their marks.
                if(!item.isSubscribled()){
                    if(bSelectAll){
                        bSelectAll = false;
                        TextView tvSelectAll = (TextView) findViewById(R.id.tvSelectAll);
                        if(tvSelectAll != null) {
                            tvSelectAll.setTextColor(getContext().getColor(com.jalromex.module_base.R.color.text_color33));
                            Drawable drawable = getContext().getDrawable(R.mipmap.icon_check_null);
                            tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(drawable, null,null,null);
                        }
                    }
                }
            }
        });
        rv.setAdapter(adapter);

        ViewGroup.LayoutParams layoutParams = rv.getLayoutParams();
        // Height is 42 dp per row, rows being the ceiling of city count over columns, capped at 5.
        // For example 10 cities in 4 columns give 3 rows and 126 dp, while 30 cities give 8 rows,
        // capped to 5 and 210 dp, with the rest reached by scrolling.
        int row = 0;
        if(C.isPadLandscape(getContext())) {
            row = (int) Math.ceil(all_city_items.size() *1.0f/ 6);
        }else{
            row = (int) Math.ceil(all_city_items.size() *1.0f/ 4);
        }
        row = Math.min(5, row);
        layoutParams.height = SizeUtils.dp2px(row*42);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        rv.setLayoutParams(layoutParams);

    }

    //订阅城市
    private void activity_order(List<ApiActivityEntity.ItemsBean.SubCityBean> orderCite) {
        // Builds a JSON-style array of the marked cities by quoting each name and joining with
        // commas; cities A and B give ["A","B"] and no marked city gives [].
        String strCites = "";
        for(ApiActivityEntity.ItemsBean.SubCityBean bean : orderCite){
            if(!bean.isSubscribled()){
                continue;
            }

            if(strCites.isEmpty())
                strCites = "\"" + bean.getCity() + "\"";
            else
                strCites += ",\"" + bean.getCity() + "\"";
        }

        if(strCites.isEmpty()){
            strCites = "[]";
        }else{
            strCites = String.format("[%s]",strCites);
        }

        // Shown before the request and hidden in onFinish, which runs after success or failure.
        miniLoadingDialogLoader.showLoading();
        ApiUtil.getProjectApi().activity_order(strCites)
            .observe((LifecycleOwner)context, new BaseObserver<ApiResponse<EmptyDataEntity>>(
            new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
                @Override
                public void onSuccess(ApiResponse<EmptyDataEntity> response) {
                    // The list is refreshed only when a listener exists; the dialog closes after
                    // success either way.
                    if(mListener != null) {
                        sub_city_items.clear();
                        for(ApiActivityEntity.ItemsBean.SubCityBean bean: orderCite){
                            if(!bean.isSubscribled()) continue;
                            sub_city_items.add(bean.getCity());
                        }
                        mListener.orderCity(sub_city_items);
                    }
                    dismiss();
                }

                @Override
                public boolean showErrorMsg(String msg) {
                    YixiToastUtils.toast(getContext(), msg, 0, false);
                    return true;// 表示自消费
                }

                @Override
                public void onFail(String message) {
                    super.onFail(message);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    miniLoadingDialogLoader.dismissLoading();
                }
            }));

    }

    /**
     * Builds the notification prompt from the dialog_yixi_assert2 layout, centers its window and
     * shows it; setContent receives the message, the agree label and the cancel label in that
     * order.
     */
    private void showPushDialog(Context context, String context1, String cancel, String agree) {
        if (dialogAssert != null && dialogAssert.isShowing()) {
            return;
        }

        View view = View.inflate(getContext(), R.layout.dialog_yixi_assert2, null);
        dialogAssert = new YixiAssertDialog(getContext(), com.jalromex.module_base.R.style.DialogTheme);
        dialogAssert.setContentView(view);
        dialogAssert.setCanceledOnTouchOutside(true); // 外部点击取消

        // 设置你的操作事项
        dialogAssert.setContent(context1, agree, cancel);
        dialogAssert.setOnEventListener(new YixiAssertDialog.OnEventListener() {
            @Override
            public void onOk() {
                // Opens the app notification settings page, putting the package in both the
                // app_package/app_uid extras and the Settings.EXTRA_APP_PACKAGE key so the page
                // can identify this app.
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", getContext().getApplicationContext().getPackageName());
                intent.putExtra("app_uid", getContext().getApplicationContext().getApplicationInfo().uid);
                intent.putExtra("android.provider.extra.APP_PACKAGE", getContext().getApplicationContext().getPackageName());
                getContext().startActivity(intent);
            }

            @Override
            public void onCancel() {
            }
        });

        Window window = dialogAssert.getWindow();
        final WindowManager.LayoutParams wl = window.getAttributes();
        getContext().getResources().getDisplayMetrics();
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);

        dialogAssert.show();
    }
}
