/*
 * Feedback screen with a contact email field and a content field. The email is prefilled from the
 * saved login email, or left blank when none is stored. Submitting trims the content, rejects it
 * if empty, posts both values through YixiAPI.postFeedback, and closes the screen with a toast
 * once checkResponse accepts the reply.
 */
package com.gartario.yixi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈：联系邮箱（登录用户默认填登录邮箱）与内容
 */
public class FeedbackActivity extends Activity {

    private EditText mEmail;
    private EditText mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity);
        mEmail = (EditText) findViewById(R.id.feedback_email);
        mContent = (EditText) findViewById(R.id.feedback_content);
        // Reads the same USER_PREF store that RegisterActivity writes the "email" key to. The
        // default "" leaves the field blank for users who are not logged in.
        SharedPreferences prefs = getSharedPreferences(NavigationActivity.USER_PREF, MODE_PRIVATE);
        mEmail.setText(prefs.getString("email", ""));
        findViewById(R.id.close_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.feedback_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String content = mContent.getText().toString().trim();
        // Whitespace-only content is trimmed to length 0 and stopped here, so no request is sent.
        if (content.length() == 0) {
            SnackbarManager.show(Snackbar.with(this).text(getString(R.string.oldgen_feedback_empty))
                    .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
            return;
        }
        // The email is trimmed but not validated, so an empty contact email is still posted.
        YixiAPI.postFeedback(mEmail.getText().toString().trim(), content, new YixiJsonHttpResponseHandler(this) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // The screen stays open when checkResponse returns false. A JSONException is
                    // only printed, which also leaves the screen open.
                    if (checkResponse(response)) {
                        Toast.makeText(FeedbackActivity.this, R.string.oldgen_feedback_done, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
