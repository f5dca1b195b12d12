// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): a request the app sends to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    /** One of ConstantsAPI.COMMAND_*. */
    public abstract int getType();
}
