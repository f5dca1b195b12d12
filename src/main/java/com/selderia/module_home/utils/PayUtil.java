/*
 * Starts payments through the WeChat and Alipay SDKs. toPayWx copies server-supplied order fields
 * from a map into a PayReq and sends it through an IWXAPI registered with WX_APP_ID. toPayAl runs
 * Alipay's blocking PayTask.payV2 on a new thread and posts the result map to the shared static
 * mHandler, which wraps it in PayResult and only logs the status. Neither method returns anything,
 * and a failure while starting either payment is caught and logged without reaching the caller.
 */
package com.selderia.module_home.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jalromex.module_base.base_util.LogUtils;

import java.util.Map;

public class PayUtil {
    /**
     * The SDK instance, registration and req.appId all read this one constant, so they always
     * agree.
     */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private final String wxAction = "weChatPay";//微信
    private final String aliAction = "aliPay";//支付宝

    public static final int PAY_SUCCESS = 1017;
    public static final int PAY_FAILED = 1018;
    public static final int PAY_CANCEL = 1020;

    /*
     * 微信支付受理
     * */
    public static void toPayWx(final Activity activity, final Map map) {
        try {
            //初始化微信API
            IWXAPI iwxApi = WXAPIFactory.createWXAPI(activity, WX_APP_ID, false);
            //appid
            iwxApi.registerApp(WX_APP_ID);
            PayReq req = new PayReq();
            req.appId = WX_APP_ID;
            // Keys must match these exact lowercase names. A missing key leaves the field null,
            // and a non-String value throws ClassCastException, which the catch below only logs.
            req.partnerId = (String) map.get("partnerid");
            req.prepayId = (String) map.get("prepayid");
            // 扩展字段 后台传过来
            req.packageValue = (String) map.get("package");
            // 随机字符串
            req.nonceStr = (String) map.get("noncestr");
            // 时间戳 后台传过来
            req.timeStamp = (String) map.get("timestamp");
            // 签名 后台传过来
            req.sign = (String) map.get("sign");
            // 调用sdk
            iwxApi.sendReq(req);
        } catch (Exception e) {
            Log.i("PayUtil:", "微信支付异常");
        }
    }


    /*
     * 支付宝钱包支付受理
     * */
    public static void toPayAl(final Activity activity, String chaValue) {
        try {
            // The order string is passed to payV2 as given.
            final String orderInfo = chaValue;
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(activity);
                    // payV2 blocks until the Alipay flow ends, which is why it runs off the
                    // calling thread. The second argument is the SDK's show-loading flag.
                    Map<String, String> result = alipay.payV2(orderInfo, true);

                    Message msg = new Message();
                    // handleMessage never checks what, so every message sent to mHandler is
                    // treated as an Alipay result map.
                    msg.what = 0;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // The catch below covers only creating and starting the thread. An exception thrown
            // inside run() happens on the new thread and is not caught here.
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (Exception e) {
            Log.i("PayUtil:", "支付异常");
        }
    }


    /*
     * 订单提交结果
     * */
    public static Handler mHandler = new Handler() {
        // A Handler built with no Looper argument uses the Looper of the thread that first
        // initialised PayUtil's statics. This callback runs there, not on the pay thread.
        @Override
        public void handleMessage(Message msg) {
            Log.e("支付宝回调了", String.valueOf(msg.obj));
            super.handleMessage(msg);
            //必须按异步调用查询支付结果接口查询交易的支付结果。  客户端返回的支付结果不是最终的支付结果。
            //支付结果为订单支付成功  一定要验签 否则可能导致资金风险

            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            payResult.getResult();
            // TextUtils.equals accepts null, so a missing status falls into the else branch and is
            // logged.
            String resultStatus = payResult.getResultStatus();
            if (TextUtils.equals(resultStatus, "9000")) {
                //支付宝返回此次支付操作的状态。resultStatus为9000订单支付成功
                LogUtils.i("支付状态9000");

            } else {
                //判断resultStatus为非"9000"则代表可能支付失败
                //"8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）

                LogUtils.i("支付状态:" + resultStatus);
            }
        }
    };
}
