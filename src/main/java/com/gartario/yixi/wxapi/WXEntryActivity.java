/*
 * Receives the WeChat SDK's callback intents, lets the SDK dispatch them to onReq or onResp, and
 * finishes once they are handled. For a failed or cancelled authorization it shows a toast. When a
 * successful response's state matches OLD_LOGIN_STATE, it instead starts a chain of calls:
 * exchange the code for a token, fetch the user info, log in with it, then load and store the
 * account. Each step starts the next only from its success callback, and the page stays open until
 * the chain ends.
 */
package com.gartario.yixi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.gartario.yixi.NavigationActivity;
import com.gartario.yixi.UserInfo;
import com.gartario.yixi.YixiAPI;
import com.gartario.yixi.YixiJsonHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信授权 / 分享结果回调页：微信带着结果打开本页，读取后关闭。
 * 授权登录的结果由友盟（UMShareAPI）交给登录页，这里只提示取消或拒绝；
 * 最早版本（LogInActivity，旧 SDK，state "hello"）的授权在这里换取微信用户信息并登录一席账号。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "yixiAndroid:WXEntryActivity";
    /** LogInActivity 发出的 SendAuth.Req 的 state */
    private static final String OLD_LOGIN_STATE = "hello";
    private static final String OLD_APP_ID = "YOUR_WEIXIN_APP_ID";
    private static final String OLD_APP_SECRET = "YOUR_WEIXIN_APP_SECRET";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null app id is passed. handleIntent returns false for an intent the SDK cannot parse,
        // and the page then closes at once.
        api = WXAPIFactory.createWXAPI(this, null);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new callback instead of the intent that
        // first created the page.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled; the page just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i(TAG, "onResp: type=" + resp.getType() + " errCode=" + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // Only a successful response with this exact state goes on to oldLogin. The return
            // skips the finish below, so the page stays open while the network calls run.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK && OLD_LOGIN_STATE.equals(((SendAuth.Resp) resp).state)) {
                oldLogin(((SendAuth.Resp) resp).code);
                return;
            } else if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // Any other successful authorization is only logged here.
                Log.i(TAG, "微信授权成功 code=" + ((SendAuth.Resp) resp).code);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                Toast.makeText(this, "微信授权已取消", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "微信授权失败", Toast.LENGTH_SHORT).show();
            }
        }
        // Reached for every response except the one handed to oldLogin, including types other than
        // authorization.
        finish();
    }

    /**
     * 最早版本的微信登录：code 换 access_token，取微信用户信息，再登录一席（wxcallback），
     * 和 LogInActivity 的邮箱登录一样把用户存进 UserPrefs；LogInActivity 回到前台时见到 userID 即关闭。
     */
    private void oldLogin(String code) {
        YixiAPI.getWXToken(OLD_APP_ID, OLD_APP_SECRET, code, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject token) {
                // optString returns "" for a missing key, so a token body without openid stops
                // here instead of passing an empty id on.
                final String openid = token.optString("openid");
                if (openid.isEmpty()) {
                    failed();
                    return;
                }
                YixiAPI.getWXUserinfo(token.optString("access_token"), openid, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject info) {
                        // The user info must name the same openid as the token, or the login
                        // stops.
                        if (!openid.equals(info.optString("openid"))) {
                            failed();
                            return;
                        }
                        YixiAPI.postLoginWX(info.optString("nickname"), openid, new YixiJsonHttpResponseHandler(WXEntryActivity.this) {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                try {
                                    // When checkResponse rejects the body, the page closes without
                                    // a toast. Only an accepted body with an integer data field
                                    // goes on to loadUser.
                                    if (checkResponse(response)) {
                                        loadUser(response.getInt("data"));
                                        return;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        failed();
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failed();
            }
        });
    }

    private void loadUser(final int userID) {
        YixiAPI.getUserInfo(userID, new YixiJsonHttpResponseHandler(this) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (checkResponse(response)) {
                        // Saves userID under NavigationActivity.USER_PREF first, then lets
                        // UserInfo.setAll store the profile from the data object.
                        SharedPreferences.Editor editor = getSharedPreferences(NavigationActivity.USER_PREF, MODE_PRIVATE).edit();
                        editor.putInt("userID", userID);
                        editor.apply();
                        UserInfo.setAll(WXEntryActivity.this, response.getJSONObject("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs whether or not the profile was stored, so the page always closes after this
                // response.
                finish();
            }
        });
    }

    private void failed() {
        // Shared by every failure in the token and user info steps.
        Toast.makeText(this, "微信登录失败", Toast.LENGTH_SHORT).show();
        finish();
    }
}
