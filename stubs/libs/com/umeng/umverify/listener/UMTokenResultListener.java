// Stand-in for the Umeng one-tap login SDK (com.umeng.umverify): answers carry a JSON string
// {"code":..., "msg":..., "token":...}.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
