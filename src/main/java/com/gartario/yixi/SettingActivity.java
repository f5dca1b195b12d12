/*
 * Runs the settings screen. It shows the cache directory's size in MB and clears it after
 * confirmation, and it shows the app version name. A logout button appears only when a nonzero
 * "userID" is stored in "UserPrefs", and another row opens the feedback screen. Logout clears the
 * stored prefs and the cookie, then calls the server, and on a checked success returns RESULT_OK
 * and finishes. Resume and pause are forwarded to MobclickAgent for analytics.
 */
package com.gartario.yixi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import me.drakeet.materialdialog.MaterialDialog;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        ImageView closeButton = (ImageView) findViewById(R.id.back_image);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        RelativeLayout clearCache = (RelativeLayout) findViewById(R.id.clear_cache_layout);
        final TextView cacheSize = (TextView) findViewById(R.id.cache_size);

        // Computed once, when the activity is created, from bytes divided by 1024*1024. For
        // example, 3,145,728 bytes gives 3.0, and a float can print several decimals, such as
        // 1.2345678MB.
        float totalSize = getDirSize(this.getCacheDir()) / (1024f * 1024);
        cacheSize.setText(String.valueOf(totalSize) + "MB");

        clearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MaterialDialog(SettingActivity.this)
                        .setMessage("确定要清除缓存吗？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                clearDir(getCacheDir());
                                // The label is set to zero without measuring again; clearDir
                                // deletes files but leaves the directories in place.
                                cacheSize.setText("0.0MB");
                            }
                        }).setNegativeButton("取消", null).show();
            }
        });

        TextView versionName = (TextView) findViewById(R.id.version_name);
        try {
            // If the app's own package cannot be found, the exception is printed and the label
            // keeps its layout text.
            versionName.setText(this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Button logOut = (Button) findViewById(R.id.logout);
        SharedPreferences sharedPreferences = getSharedPreferences("UserPrefs", MODE_PRIVATE);
        // 0 is the default when no user is stored, and it hides the logout button entirely.
        int userID = sharedPreferences.getInt("userID", 0);
        if (userID == 0) {
            logOut.setVisibility(View.GONE);
        } else {
            logOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MaterialDialog(SettingActivity.this)
                            .setMessage("确定要退出登录吗？")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferences userInfo = getSharedPreferences("UserPrefs", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = userInfo.edit();
                                    // The stored user data and the cookie are cleared before the
                                    // server logout request is sent. The local logout stands even
                                    // when the request fails; a failure only shows a snackbar and
                                    // leaves the activity open.
                                    editor.clear();
                                    editor.apply();
                                    YixiAPI.clearCookie();
                                    YixiAPI.getLogout(new YixiJsonHttpResponseHandler(SettingActivity.this) {
                                        @Override
                                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                            try {
                                                if (checkResponse(response)) {

                                                    SnackbarManager.show(
                                                            Snackbar.with(SettingActivity.this)
                                                                    .text("退出成功")
                                                                    .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));

                                                    // Tells the caller that logout happened; this runs
                                                    // only after checkResponse passes.
                                                    setResult(RESULT_OK);
                                                    finish();
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                            SnackbarManager.show(
                                                    Snackbar.with(SettingActivity.this)
                                                            .text("退出出错")
                                                            .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                                        }
                                    });
                                }
                            }).setNegativeButton("取消", null).show();
                }
            });
        }

        LinearLayout feedback = (LinearLayout) findViewById(R.id.feedback_layout);
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, FeedbackActivity.class);
                startActivity(intent);
            }
        });


    }

    /**
     * Adds up file lengths recursively; a directory contributes its contents, not a length of its
     * own.
     */
    private long getDirSize(File dir) {
        File[] files = dir.listFiles();
        long size = 0;
        for (File f : files) {
            if (f.isDirectory()) {
                size += getDirSize(f);
            } else {
                size += f.length();
            }
        }
        return size;
    }

    /**
     * Deletes files depth-first and keeps every directory; the result of each delete is ignored.
     */
    private void clearDir(File dir) {
        File[] files = dir.listFiles();
        for (File f : files) {
            if (f.isDirectory()) {
                clearDir(f);
            } else {
                f.delete();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent is called after the super call in onResume and again in onPause, so the
        // analytics session matches the time the activity is in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
