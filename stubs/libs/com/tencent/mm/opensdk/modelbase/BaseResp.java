// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): WeChat's answer, handed to the app's
// wxapi entry activity as plain intent extras (toBundle) and read back by IWXAPI.handleIntent.
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }

    /**
     * Keys used by this stub alone, not the real SDK's extras.
     */
    public static final String EXTRA_TYPE = "wx_resp_type";
    public static final String EXTRA_ERR_CODE = "wx_resp_err_code";
    public static final String EXTRA_ERR_STR = "wx_resp_err_str";

    public int errCode;
    public String errStr;

    /** One of ConstantsAPI.COMMAND_*. */
    public abstract int getType();

    public void toBundle(Bundle b) {
        b.putInt(EXTRA_TYPE, getType());
        b.putInt(EXTRA_ERR_CODE, errCode);
        b.putString(EXTRA_ERR_STR, errStr);
    }

    public void fromBundle(Bundle b) {
        errCode = b.getInt(EXTRA_ERR_CODE);
        errStr = b.getString(EXTRA_ERR_STR);
    }
}
