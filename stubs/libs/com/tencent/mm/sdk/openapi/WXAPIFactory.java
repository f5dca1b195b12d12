// Stand-in for the old WeChat SDK (com.tencent.mm.sdk): no WeChat app is asked; every request is
// recorded in SENT. A sign-in (SendAuth.Req) is answered as WeChat does, by starting the app's
// <package>.wxapi.WXEntryActivity with a SendAuth.Resp in its extras (the OpenSDK stand-in's
// format, read by its IWXAPI.handleIntent): the code a run or test handed over with
// setAuthCodeForTest, or cancelled (ERR_USER_CANCEL) when none was given.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WXAPIFactory {

    public static final List<BaseReq> SENT = Collections.synchronizedList(new ArrayList<BaseReq>());
    private static volatile String authCode;

    /** The code WeChat gives the app when the user agrees to sign in; null: the user cancels. */
    public static void setAuthCodeForTest(String code) {
        authCode = code;
    }

    /**
     * appId and checkSignature are ignored here, unlike the real SDK.
     */
    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                // Always true here; the real SDK returns false when WeChat is not installed on the
                // device.
                return true;
            }

            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                SENT.add(req);
                if (req instanceof SendAuth.Req) {
                    com.tencent.mm.opensdk.modelmsg.SendAuth.Resp resp =
                            new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp();
                    String code = authCode;
                    resp.errCode = code == null ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK;
                    resp.code = code;
                    resp.state = ((SendAuth.Req) req).state;
                    com.tencent.mm.opensdk.openapi.WXAPIFactory.startEntryActivity(context, "WXEntryActivity", resp);
                }
                return true;
            }
        };
    }
}
