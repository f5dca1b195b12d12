// Stand-in for the Umeng one-tap login SDK (com.umeng.umverify): no carrier is asked. The token
// for the phone's number is the one a run or test handed over with setTokenForTest; with one, the
// login page opens (the app's layout is inflated for its delegate, "600001") and answers the token
// ("600000"); with none, the user cancels ("700000"). Answers come on the main thread.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class UMVerifyHelper {

    private static UMVerifyHelper instance;
    private static volatile String tokenForTest;

    private UMTokenResultListener listener;
    private UMAuthUIControlClickListener uiClickListener;
    private final Map<String, UMAuthRegisterViewConfig> viewConfigs = new LinkedHashMap<>();
    private UMAuthRegisterXmlConfig xmlConfig;
    private UMAuthUIConfig uiConfig;
    private String sdkInfo;

    /** The token the carrier gives for this phone's number; null: the user cancels. */
    public static void setTokenForTest(String token) {
        tokenForTest = token;
    }

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) {
            instance = new UMVerifyHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setAuthListener(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    /**
     * Views kept here are never placed on a page in this stub, and their UMCustomInterface is
     * never called; the real SDK adds each view to its login page and calls the interface when the
     * view is tapped.
     */
    public void addAuthRegistViewConfig(String name, UMAuthRegisterViewConfig config) {
        viewConfigs.put(name, config);
    }

    public void removeAuthRegisterViewConfig() {
        viewConfigs.clear();
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
        xmlConfig = config;
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfig = null;
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        uiConfig = config;
    }

    /** The terminal supports the check ("600024"). */
    public void checkEnvAvailable(int type) {
        answer(true, "600024", null);
    }

    /**
     * timeoutMillis is ignored in this stub and every answer is posted at once; the real SDK gives
     * up when the carrier does not answer within that time.
     */
    public void getLoginToken(final Context context, int timeoutMillis) {
        final String token = tokenForTest;
        if (token == null) {
            answer(false, "700000", null);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (xmlConfig != null && xmlConfig.delegate != null) {
                    // The layout is inflated without a parent and never shown in a window, unlike
                    // the real SDK, which displays it as the login page.
                    View page = LayoutInflater.from(context).inflate(xmlConfig.layoutId, null);
                    xmlConfig.delegate.setRootView(page);
                    xmlConfig.delegate.onViewCreated(page);
                }
            }
        });
        answer(true, "600001", null);
        answer(true, "600000", token);
    }

    /** Without a token for this number the request fails ("600011"). */
    public void getVerifyToken(int timeoutMillis) {
        String token = tokenForTest;
        answer(token != null, token != null ? "600000" : "600011", token);
    }

    /** The page is not drawn in a window here: nothing to close. */
    public void quitLoginPage() {
    }

    private void answer(final boolean success, String code, String token) {
        final String json;
        try {
            JSONObject o = new JSONObject().put("code", code);
            if (token != null) {
                o.put("token", token);
            }
            json = o.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UMTokenResultListener l = listener;
                if (l == null) {
                    return;
                }
                if (success) {
                    l.onTokenSuccess(json);
                } else {
                    l.onTokenFailed(json);
                }
            }
        });
    }
}
