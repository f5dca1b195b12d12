// Stand-in for the Umeng push SDK (com.umeng.message): answer to PushAgent.setAlias.
package com.umeng.message.api;

public interface UPushAliasCallback {

    void onMessage(boolean isSuccess, String message);
}
