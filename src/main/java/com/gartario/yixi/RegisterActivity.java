/*
 * Email registration screen. Input is checked locally first: the email must contain "@", the
 * password must be at least six characters, and both password fields must match. It then posts the
 * registration, reads the new user ID from the reply's "data", and fetches that user's profile. It
 * saves userID and email in USER_PREF and the profile through UserInfo.setAll, then finishes with
 * RESULT_OK so the caller can treat the user as logged in.
 */
package com.gartario.yixi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邮箱注册：注册成功即登录，取回用户信息存入本地后返回 RESULT_OK
 */
public class RegisterActivity extends Activity {

    private EditText mEmail;
    private EditText mPassword;
    private EditText mPasswordAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        mEmail = (EditText) findViewById(R.id.register_email);
        mPassword = (EditText) findViewById(R.id.register_password);
        mPasswordAgain = (EditText) findViewById(R.id.register_password_again);
        findViewById(R.id.close_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.register_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
    }

    private void register() {
        final String email = mEmail.getText().toString().trim();
        String password = mPassword.getText().toString();
        // This only checks for an "@": "a@" passes, while "abc" and an empty string are rejected.
        if (email.length() == 0 || !email.contains("@")) {
            tip(getString(R.string.oldgen_register_email_invalid));
            return;
        }
        // The password is not trimmed, so spaces count toward the six-character minimum.
        if (password.length() < 6) {
            tip(getString(R.string.oldgen_register_password_short));
            return;
        }
        // The repeat field is compared untrimmed and case-sensitively, character by character.
        if (!password.equals(mPasswordAgain.getText().toString())) {
            tip(getString(R.string.oldgen_register_password_differ));
            return;
        }
        YixiAPI.postRegister(email, password, new YixiJsonHttpResponseHandler(this) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (checkResponse(response)) {
                        // The registration reply's "data" must be an int user ID; if it is missing
                        // or not a number, getInt throws and the exception is only printed.
                        loadUser(email, response.getInt("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs only after registration succeeds. The screen stays open unless this profile request
     * also passes checkResponse, so a failure here leaves nothing saved locally.
     */
    private void loadUser(final String email, final int userID) {
        YixiAPI.getUserInfo(userID, new YixiJsonHttpResponseHandler(this) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (checkResponse(response)) {
                        // userID is written here, not in UserInfo.setAll. A nonzero userID is what
                        // UserInfo.getUserId reports as logged in.
                        SharedPreferences.Editor editor = getSharedPreferences(NavigationActivity.USER_PREF, MODE_PRIVATE).edit();
                        editor.putInt("userID", userID);
                        editor.putString("email", email);
                        editor.apply();
                        // setAll stores nickname, pic, background and desc from the profile's
                        // "data" object; it throws if "data" is not an object, and in that case
                        // nothing after it runs.
                        UserInfo.setAll(RegisterActivity.this, response.getJSONObject("data"));
                        // The result is set before finish() so the calling activity receives
                        // RESULT_OK in onActivityResult.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Short Snackbar for validation messages; it is shown on this activity and does not close it.
     */
    private void tip(String text) {
        SnackbarManager.show(Snackbar.with(this).text(text).duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
    }
}
