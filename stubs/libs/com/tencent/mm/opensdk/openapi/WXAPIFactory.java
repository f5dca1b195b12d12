// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): no WeChat app is asked. Every request
// is recorded in SENT. WeChat answers a PayReq the way WeChat does, by starting the app's
// <package>.wxapi.WXPayEntryActivity with the answer in its extras: cancelled (ERR_USER_CANCEL)
// unless a test called setPaySucceedsForTest(true). The entry activity reads it with handleIntent.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WXAPIFactory {

    public static final List<BaseReq> SENT = Collections.synchronizedList(new ArrayList<BaseReq>());
    private static volatile boolean paySucceeds;

    public static void setPaySucceedsForTest(boolean succeeds) {
        paySucceeds = succeeds;
    }

    /**
     * appId is ignored, as is checkSignature in the overload below; the handle never checks
     * either, unlike the real SDK.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context);
    }

    /** WeChat hands its answer to the app: starts <package>.wxapi.<activityName> with it in the extras. */
    public static void startEntryActivity(final Context context, String activityName, BaseResp resp) {
        final Intent intent = new Intent();
        intent.setClassName(context, context.getPackageName() + ".wxapi." + activityName);
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        intent.putExtras(extras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                context.startActivity(intent);
            }
        });
    }

    private static class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            // Always true here, whether or not WeChat is installed; the real SDK can return false.
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            SENT.add(req);
            if (req instanceof PayReq) {
                PayResp resp = new PayResp();
                resp.prepayId = ((PayReq) req).prepayId;
                resp.errCode = paySucceeds ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
                startEntryActivity(context, "WXPayEntryActivity", resp);
            }
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras == null || !extras.containsKey(BaseResp.EXTRA_TYPE)) {
                return false;
            }
            BaseResp resp;
            switch (extras.getInt(BaseResp.EXTRA_TYPE)) {
                case ConstantsAPI.COMMAND_PAY_BY_WX:
                    resp = new PayResp();
                    break;
                case ConstantsAPI.COMMAND_SENDAUTH:
                    resp = new SendAuth.Resp();
                    break;
                default:
                    return false;
            }
            resp.fromBundle(extras);
            handler.onResp(resp);
            return true;
        }
    }
}
