/*
 * Signs the user in through email and password, a web login page, the Weixin app, or registration.
 * Every route ends by setting RESULT_OK and finishing, so the caller learns that a user is now
 * logged in. Email login runs two requests in sequence, first for the user id and then for the
 * profile. It saves both to the "UserPrefs" preferences only after the second request succeeds.
 * Registration and web logins report back through onActivityResult, while a Weixin login is
 * detected in onResume once a user id has been stored.
 */
package com.gartario.yixi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.drakeet.materialdialog.MaterialDialog;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class LogInActivity extends Activity implements View.OnClickListener {

    /**
     * Request code for RegisterActivity; onActivityResult handles it the same way as
     * WEBLOGIN_CODE.
     */
    public static final int REGISTER_CODE = 1;
    private final static int WEBLOGIN_CODE = 2;
    /**
     * Marks that a Weixin login was started, so onResume knows to look for a stored user id.
     */
    private boolean mWeixinLogin;
    InputMethodManager mInputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in);

        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        ImageView closeButton = (ImageView) findViewById(R.id.close_image);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final EditText emailEdit = (EditText) findViewById(R.id.email_edit);
        final EditText passwordEdit = (EditText) findViewById(R.id.password_edit);
        Button logInButton = (Button) findViewById(R.id.login_button);


        logInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCurrentFocus() can return null here, so the button's own window token is used.
                mInputMethodManager.hideSoftInputFromWindow(v
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // Both fields are trimmed, so spaces around the email or password are not sent.
                final String email = emailEdit.getText().toString().trim();
                String password = passwordEdit.getText().toString().trim();

                // The checks run in order and stop at the first failure, so at most one message
                // shows per tap; a password of exactly 6 characters passes the length check.
                if(!isEmailValid(email)) {
                    SnackbarManager.show(Snackbar.with(LogInActivity.this)
                            .text("请正确填写邮箱")
                            .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                } else if(password.length() < 6) {
                    SnackbarManager.show(Snackbar.with(LogInActivity.this)
                            .text("密码必须大于6位")
                            .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                } else {
                    YixiAPI.postLogin(email, password, new YixiJsonHttpResponseHandler(LogInActivity.this) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            try {
                                if(checkResponse(response)) {
                                    // The login reply's "data" field holds the numeric user id.
                                    int userID = response.getInt("data");
                                    // The editor is created here but applied only in the inner
                                    // callback, so if the profile request fails nothing is saved,
                                    // not even the user id.
                                    final SharedPreferences sharedPreferences =  getSharedPreferences("UserPrefs", MODE_PRIVATE);
                                    final SharedPreferences.Editor editor = sharedPreferences.edit();

                                    editor.putInt("userID", userID);

                                    // The profile is requested with the id just received, and its
                                    // fields complete the saved record.
                                    YixiAPI.getUserInfo(userID , new YixiJsonHttpResponseHandler(LogInActivity.this) {
                                        @Override
                                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                                            try {
                                                if(checkResponse(response)) {
                                                    final JSONObject user = response.getJSONObject("data");

                                                    editor.putString("email", email);
                                                    editor.putString("nickname", user.getString("nickname"));
                                                    editor.putString("pic", user.getString("pic"));
                                                    editor.putString("background", user.getString("background"));
                                                    editor.putString("desc", user.getString("desc"));
                                                    // Writes the user id and all five profile strings in
                                                    // one batch; the email saved is the one typed in the
                                                    // form.
                                                    editor.apply();

                                                    // Tells the caller the login succeeded before
                                                    // closing this screen.
                                                    setResult(Activity.RESULT_OK);
                                                    finish();
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });

        ImageView loginWeibo = (ImageView) findViewById(R.id.login_weibo);
        ImageView loginWeixin = (ImageView) findViewById(R.id.login_weixin);
        ImageView loginYouku = (ImageView) findViewById(R.id.login_youku);

        loginWeibo.setOnClickListener(this);
        loginWeixin.setOnClickListener(this);
        loginYouku.setOnClickListener(this);

        TextView register = (TextView) findViewById(R.id.register_by_email);
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LogInActivity.this, RegisterActivity.class);
                startActivityForResult(intent, REGISTER_CODE);
            }
        });

        TextView fogotPassword = (TextView) findViewById(R.id.forgot_password);
        fogotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = LogInActivity.this;
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflated anew on each tap, so the email field read below belongs to this dialog
                // only.
                final View view = inflater.inflate(R.layout.forgot_password, null);

                new MaterialDialog(LogInActivity.this)
                        .setTitle("请输入注册邮箱")
                        .setContentView(view)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EditText emailEdit = (EditText) view.findViewById(R.id.email_edit);
                                String email = emailEdit.getText().toString().trim();

                                if(!isEmailValid(email)) {
                                    SnackbarManager.show(Snackbar.with(LogInActivity.this)
                                            .text("请填写正确邮箱")
                                            .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                                } else {
                                    // A confirmation appears only when checkResponse accepts the
                                    // reply.
                                    YixiAPI.postForgotPassword(email, new YixiJsonHttpResponseHandler(LogInActivity.this) {
                                        @Override
                                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                            try {
                                                if(checkResponse(response)) {
                                                    SnackbarManager.show(Snackbar.with(LogInActivity.this)
                                                            .text("邮件已发送，请查收")
                                                            .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Registration and web login are handled alike: a successful result from either passes
        // RESULT_OK on and closes this screen, while any other result leaves it open.
        switch(requestCode) {
            case REGISTER_CODE:
            case WEBLOGIN_CODE:
                if(resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            default:
                break;
        }


        Log.d("yixi", "in activity result. requestCode is " + requestCode + " resultCode is " + resultCode);
    }

    public static boolean isEmailValid(String email) {
        boolean isValid = false;

        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        CharSequence inputStr = email;

        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }

        return isValid;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity itself, because no view consumed them, hide the keyboard
        // when a focused view has a window.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {

                mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        // These are the only three views given this listener, and each branch below either sets
        // url or returns first.
        String url = null;

        switch (v.getId()) {
            case R.id.login_weibo:
                url = YixiAPI.getLoginWBUrl();
                break;
            case R.id.login_weixin:
                mWeixinLogin = true;

                // The same app id is used to create the API object and to register the app below.
                String appid = "YOUR_WEIXIN_APP_ID";
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, appid, false);
                if(!iwxapi.isWXAppInstalled()) {
                    SnackbarManager.show(Snackbar.with(this)
                            .text("请先安装微信客户端")
                            .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                    return;
                }

                SnackbarManager.show(Snackbar.with(this)
                        .text("连接微信中...")
                        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));

                // The app is registered before sendReq hands the auth request with the fixed scope
                // and state to the Weixin app.
                iwxapi.registerApp(appid);
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "hello";

                Log.d("yixi", "sending weixin login request");
                // The returned flag is only logged; completion of the login is detected in
                // onResume.
                boolean res = iwxapi.sendReq(req);
                Log.d("yixi", "weixin login request result is " + res);
                // Returns instead of breaking so the web login activity below is not started.
                return;
            case R.id.login_youku:
                url = YixiAPI.getLoginYoukuUrl();
                break;
        }

        // The Weibo and Youku routes share this path; LoginWebViewActivity's result arrives in
        // onActivityResult under WEBLOGIN_CODE.
        Intent intent = new Intent(this, LoginWebViewActivity.class);
        intent.putExtra("url", url);
        startActivityForResult(intent, WEBLOGIN_CODE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("yixi", "login activity on resume");
        Log.d("yixi", "user id is " + UserInfo.getUserId(this));


        // Runs on every resume, including after the Weixin request; the screen closes with success
        // only when a Weixin login was started and UserInfo reports a nonzero user id.
        if(mWeixinLogin && UserInfo.getUserId(LogInActivity.this) != 0) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        // Paired with MobclickAgent.onPause in onPause so each resume and pause of this screen is
        // reported to the analytics library.
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        Log.d("yixi", "login activity on pause");
        MobclickAgent.onPause(this);
    }
}
