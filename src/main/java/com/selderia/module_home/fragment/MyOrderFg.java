/*
 * Lists the user's orders, or, when the type is 2, the user's redeemed exchange codes with an
 * input box for redeeming a new code. setType must be called before the views are initialised,
 * because initViews reads order_type once to choose which adapter to attach and which request to
 * send. In order mode a one-second Timer keeps asking the order adapter to refresh its rows on the
 * UI thread, and returning from the pay-ticket screen triggers a reload in onResume. In exchange
 * mode a successful redemption clears the input, shows either a toast or a tip dialog, and reloads
 * the exchange list.
 */
package com.selderia.module_home.fragment;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.MyExchangeAdapter;
import com.selderia.module_home.adapters.MyOrderAdapter;
import com.selderia.module_home.dialog.YixiTipDialog;
import com.jalromex.module_base.base_api.res_data.ApiExchangeEntity;
import com.jalromex.module_base.base_api.res_data.ApiExchangeResultEntity;
import com.jalromex.module_base.base_api.res_data.ApiMyOrderEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyOrderFg extends BaseFg {
    private static String TAG = "yixiAndroid:MyOrderFg:";

    LinearLayoutCompat llFrameExchange;
    TextView tvEmpty;
    EditText et_input;
    TextView tvBtnExchange;
    RecyclerView rvContent;

    private Context mContext;

    MyOrderAdapter adapter;

    private Timer mTimer;
    private RefreshTimerTask mTimerTask;
    /**
     * Set when the user leaves for the pay-ticket screen, so that onResume reloads the order list
     * once on return.
     */
    private boolean bNeedRefreshData = false;
    /**
     * True after the first successful order load; until then initUI hides both the empty hint and
     * the list rather than showing the empty hint for a list that has not been loaded yet.
     */
    private boolean bHasGetData = false;

    @Override
    protected void initXMLVriables() {
        super.initXMLVriables();

        tvEmpty = (TextView) view.findViewById(R.id.tvEmpty);
        rvContent = (RecyclerView) view.findViewById(R.id.rvContent);
        llFrameExchange = (LinearLayoutCompat) view.findViewById(R.id.llFrameExchange);
        et_input = (EditText) view.findViewById(R.id.et_input);
        tvBtnExchange = (TextView) view.findViewById(R.id.tvBtnExchange);
    }

    /**
     * Backing list for the order adapter; each successful order_all response replaces it
     * wholesale.
     */
    List<ApiMyOrderEntity.ItemsBean> arrayList = new ArrayList<>();
    /**
     * Sent as the status filter to order_all; the value 2 instead switches the fragment into
     * exchange-code mode.
     */
    int order_type = 0;

    public void setType(int type) {
        order_type = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_myorder;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mContext = getContext();

        //类型2为兑换码列表
        if (order_type == 2) {
            initUIExchange();
            exchange_list(mContext);
        } else {
            initUI();
            // Only the first page is requested, with a page size of 100; this fragment never asks
            // for page 2.
            order_all(mContext, order_type, 1, 100);
            // The timer is started only in order mode, so in exchange mode the stopTimer call in
            // onDestroy finds nothing to cancel.
            startTimer();
        }
    }

    private void initUI(){
        llFrameExchange.setVisibility(View.GONE);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(mLinearLayoutManager);

        // A null item passed to gotoPayTicket is ignored; otherwise the reload flag is set before
        // routing, so the list is fetched again when the fragment resumes.
        adapter = new MyOrderAdapter(arrayList, new MyOrderAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(ApiMyOrderEntity.ItemsBean itemEntity) {

            }

            @Override
            public void gotoPayTicket(ApiMyOrderEntity.ItemsBean itemEntity) {
                if (itemEntity == null) {
                    return;
                }

                bNeedRefreshData = true;

                RouterUtil.launchOrderPayTicket(0, itemEntity.getSpec_id(), itemEntity.getTicket_num(), itemEntity.getId(),
                        true);
            }
        });
        rvContent.setAdapter(adapter);

        // If a load has already completed, visibility follows the list size: for example, 0 items
        // shows the empty hint and hides the list, while 3 items does the opposite.
        if (bHasGetData) {
            tvEmpty.setVisibility(arrayList.size() > 0 ? View.GONE: View.VISIBLE);
            rvContent.setVisibility(arrayList.size() > 0 ? View.VISIBLE: View.GONE);
        } else {
            //没有获得数据时隐藏
            tvEmpty.setVisibility(View.GONE);
            rvContent.setVisibility(View.GONE);
        }
    }

    private void initUIExchange() {
        llFrameExchange.setVisibility(View.VISIBLE);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(mLinearLayoutManager);
        adapterExchange = new MyExchangeAdapter(exchangeArrayList, new MyExchangeAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(ApiExchangeEntity entity) {

            }
        });
        rvContent.setAdapter(adapterExchange);

        // The exchange list starts empty here, so the empty hint shows until exchange_list returns
        // data.
        tvEmpty.setVisibility(exchangeArrayList.size() > 0 ? View.GONE: View.VISIBLE);
        rvContent.setVisibility(exchangeArrayList.size() > 0 ? View.VISIBLE: View.GONE);

        // Keeps the redeem button's background and enabled state in step with whether the trimmed
        // input contains any non-whitespace text.
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //根据输入的是否为空禁用按钮
                String name = s.toString().trim();
                if (StringUtils.isSpace(name)) {
                    if (tvBtnExchange != null) {
                        tvBtnExchange.setBackground(getContext().getResources().getDrawable(R.drawable.shape_red_btn_5_grey));
                        tvBtnExchange.setEnabled(false);
                    }
                } else {
                    if (tvBtnExchange != null) {
                        tvBtnExchange.setBackground(getContext().getResources().getDrawable(R.drawable.shape_red_btn_5));
                        tvBtnExchange.setEnabled(true);
                    }
                }
            }
        });

        // The click handler checks the trimmed input again; a blank code shows a prompt toast and
        // sends nothing, and otherwise the trimmed code goes to consume_exchange.
        tvBtnExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strCode = et_input.getText().toString().trim();
                if (StringUtils.isSpace(strCode)) {
                    YixiToastUtils.toast(context, "请先输入兑换码", 0, false);
                    return;
                }
                consume_exchange(mContext, strCode);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before reloading, so one trip to the pay-ticket screen causes
        // exactly one reload.
        if (bNeedRefreshData) {
            bNeedRefreshData = false;
            order_all(mContext, order_type, 1, 100);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels the refresh timer so that its background thread stops posting adapter refreshes
        // once the fragment is destroyed.
        stopTimer();
    }

    /**
     * Called from the Timer thread once a second; the adapter call is posted to the UI thread
     * because RecyclerView adapters may only be touched there.
     */
    private void refreshUI() {
        if (adapter != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.refreshUI();
                }
            });
        }
    }

    /**
     * 订单列表
     * @param status 订单状态
     */
    private void order_all(Context context, int status, int page, int page_size) {
        // The loading state set here is cleared by showSuccess in this request's onFinish
        // callback.
        showLoading(rvContent);

        ApiUtil.getProjectApi().order_all(status, page, page_size)
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiMyOrderEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiMyOrderEntity> data) {
                        Log.i(TAG,"order_all:onSuccess()");

                        // Recorded before posting to the UI thread, so a later initUI shows the
                        // empty hint instead of hiding both views.
                        bHasGetData = true;

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (adapter != null) {
                                    // The response's item list replaces arrayList rather than
                                    // being appended to it, which matches the single-page request;
                                    // nothing is updated while the adapter is null.
                                    arrayList = data.getData().getItems();
                                    adapter.resetData(arrayList);

                                    tvEmpty.setVisibility(arrayList.size() > 0 ? View.GONE: View.VISIBLE);
                                    rvContent.setVisibility(arrayList.size() > 0 ? View.VISIBLE: View.GONE);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                        showSuccess();
                    }

                    @Override
                    public boolean showErrorMsg(String errorMsg) {
                        return true;
                    }
                }));
    }

    List<ApiExchangeEntity> exchangeArrayList = new ArrayList<>();
    MyExchangeAdapter adapterExchange;

    private void exchange_list(Context context) {
        ApiUtil.getProjectApi().exchange_list()
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<List<ApiExchangeEntity>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<ApiExchangeEntity>> data) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The response list replaces the previous one; an empty list shows
                                // the empty hint and hides the RecyclerView.
                                exchangeArrayList = data.getData();
                                adapterExchange.resetData(exchangeArrayList);

                                tvEmpty.setVisibility(exchangeArrayList.size() > 0 ? View.GONE: View.VISIBLE);
                                rvContent.setVisibility(exchangeArrayList.size() > 0 ? View.VISIBLE: View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }

                    @Override
                    public boolean showErrorMsg(String errorMsg) {
                        return true;
                    }
                }));
    }

    /**
     * 兑换码兑换
     * @param code 兑换码，大写字母
     */
    private void consume_exchange(Context context, String code) {
        // The code is upper-cased before sending; for example, abc123 is sent as ABC123.
        ApiUtil.getProjectApi().consume_exchange(code.toUpperCase())
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiExchangeResultEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiExchangeResultEntity> data) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A non-empty content string in the result opens the tip dialog,
                                // whose button carries the result id; an empty one only shows a
                                // success toast.
                                String strText = data.getData().getContent();
                                int itemId = data.getData().getId();
                                if (StringUtils.isEmpty(strText)) {
                                    YixiToastUtils.toast(context, "兑换成功", 0, false);
                                } else {
                                    showTipDialog(strText, itemId);
                                }

                                // Clearing the input fires the TextWatcher, which sees an empty
                                // string and disables the redeem button again.
                                et_input.setText("");

                                // Fetches the exchange list again so that the list reflects the
                                // redemption just made.
                                exchange_list(context);
                            }
                        });
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        // On failure the error message text itself is shown to the user in a
                        // toast.
                        YixiToastUtils.toast(context, errorMsg, 1, false);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }

                    @Override
                    public boolean showErrorMsg(String errorMsg) {
                        return true;
                    }
                }));
    }

    /**
     * Builds a dialog from the dialog_exchange_success layout; tapping outside it dismisses it,
     * and its button routes to the exchange detail for itemId.
     */
    private void showTipDialog(String strText, int itemId) {
        View view = View.inflate(mContext, R.layout.dialog_exchange_success, null);
        YixiTipDialog dialog = new YixiTipDialog(mContext, com.jalromex.module_base.R.style.DialogTheme);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setContent("兑换成功", strText, "去领取");
        dialog.setOnEventListener(new YixiTipDialog.OnEventListener() {
            @Override
            public void clickBtn() {
                //去领取
                RouterUtil.launchMyExchangeInfo(itemId);
            }

            @Override
            public void closeDialog() {

            }
        });

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸
        int width = d.widthPixels; // 宽度
        int height = d.heightPixels; // 高度

        // Centres the dialog window on the screen.
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        dialog.show();
    }

    /**
     * The mTimerTask check stops repeated calls from creating a second Timer; the task runs at
     * once and then every 1000 ms.
     */
    private void startTimer() {
        if (mTimerTask == null) {
            mTimer = new Timer();
            mTimerTask = new RefreshTimerTask();
            mTimer.schedule(mTimerTask, 0, 1000);
        }
    }

    /**
     * Both the task and the Timer are cancelled and set to null, so calling this twice is harmless
     * and a later startTimer can create a fresh pair.
     */
    private void stopTimer() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Timer task that drives refreshUI; runtime exceptions are caught and printed because an
     * exception escaping TimerTask.run would end the Timer's thread and stop every later refresh.
     */
    public class RefreshTimerTask extends TimerTask {
        @Override
        public void run() {
            try {
                refreshUI();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

}
