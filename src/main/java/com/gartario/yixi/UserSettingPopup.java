/*
 * Settings dialog for the user's own profile, with four options. Choosing a background or portrait
 * starts an image picker from the given Fragment, using REQUEST_BACKGROUND or REQUEST_PORTRAIT;
 * the result arrives in that Fragment's onActivityResult. Nickname and description are edited in
 * an AlertDialog and posted straight away. When the server accepts the change, the
 * SettingFinishedHandler is told the new text. The popup itself never writes to UserInfo.
 */
package com.gartario.yixi;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心的设置：换背景、换头像（选图后由 Fragment 的 onActivityResult 裁剪上传，请求码 3 / 4），
 * 改昵称、改简介（直接提交）
 */
public class UserSettingPopup {

    /**
     * Request codes the Fragment must check in onActivityResult to tell the background pick (3)
     * from the portrait pick (4).
     */
    public static final int REQUEST_BACKGROUND = 3;
    public static final int REQUEST_PORTRAIT = 4;

    private final Context mContext;
    private final Fragment mFragment;
    private final SettingFinishedHandler mHandler;
    private Dialog mDialog;

    public UserSettingPopup(Context context, Fragment fragment, SettingFinishedHandler handler) {
        this.mContext = context;
        this.mFragment = fragment;
        this.mHandler = handler;
    }

    public void show() {
        // The option list is built once and reused. Each edit option reads the current value when
        // it is tapped, not when the dialog is built, so it always shows the latest stored text.
        if (mDialog == null) {
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(option(R.string.oldgen_user_background, new Runnable() {
                @Override
                public void run() {
                    pickImage(REQUEST_BACKGROUND);
                }
            }));
            root.addView(option(R.string.oldgen_user_portrait, new Runnable() {
                @Override
                public void run() {
                    pickImage(REQUEST_PORTRAIT);
                }
            }));
            root.addView(option(R.string.oldgen_user_nickname, new Runnable() {
                @Override
                public void run() {
                    editText(R.string.oldgen_user_nickname, UserInfo.getNickname(mContext), true);
                }
            }));
            root.addView(option(R.string.oldgen_user_desc, new Runnable() {
                @Override
                public void run() {
                    editText(R.string.oldgen_user_desc, UserInfo.getDesc(mContext), false);
                }
            }));
            mDialog = new Dialog(mContext);
            mDialog.setContentView(root);
        }
        mDialog.show();
    }

    private View option(int textRes, final Runnable action) {
        TextView tv = new TextView(mContext);
        tv.setText(textRes);
        int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings dialog is dismissed before the action runs, so the picker or edit
                // dialog is not stacked over it.
                mDialog.dismiss();
                action.run();
            }
        });
        return tv;
    }

    private void pickImage(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Started from the Fragment rather than an Activity, so the result goes to that Fragment's
        // onActivityResult with the given request code.
        mFragment.startActivityForResult(intent, requestCode);
    }

    /**
     * The same edit dialog serves both fields; the nickname flag picks both the API call and the
     * callback used in submit().
     */
    private void editText(int titleRes, String value, final boolean nickname) {
        final EditText input = new EditText(mContext);
        input.setText(value);
        new AlertDialog.Builder(mContext)
                .setTitle(titleRes)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // The text is trimmed but not checked for emptiness, so an empty nickname
                        // or description is still submitted.
                        submit(input.getText().toString().trim(), nickname);
                    }
                })
                .show();
    }

    private void submit(final String text, final boolean nickname) {
        // The handler receives the exact text that was submitted, not a value read back from the
        // response. It is called only when checkResponse passes, so a rejected change leaves the
        // caller's display as it was.
        YixiJsonHttpResponseHandler handler = new YixiJsonHttpResponseHandler(mContext) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (checkResponse(response)) {
                        if (nickname) {
                            mHandler.onNicknameChanged(text);
                        } else {
                            mHandler.onDescChanged(text);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // The same handler instance is shared by both requests; the nickname flag captured in both
        // places keeps the request and the callback matched.
        if (nickname) {
            YixiAPI.postChangeNickname(text, handler);
        } else {
            YixiAPI.postChangeDesc(text, handler);
        }
    }

    /**
     * The portrait and background callbacks are never called by this class; the Fragment that
     * receives the picked image is the one expected to call them.
     */
    public interface SettingFinishedHandler {
        void onNicknameChanged(String nickname);

        void onDescChanged(String desc);

        void onPortraitChanged(Bitmap bitmap);

        void onBackgroundChanged(Bitmap bitmap);
    }
}
