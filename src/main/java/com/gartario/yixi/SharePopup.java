/*
 * Share dialog for one lecture, with options for WeChat friends, WeChat Moments and Weibo. The
 * dialog is built once, on the first show(), and reused. Tapping an option builds a web link from
 * SHARE_URL plus the lecture's id, with the lecture's title and nickname as text, starts the share
 * through the social SDK, and closes the dialog.
 */
package com.gartario.yixi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.json.JSONObject;

/**
 * 分享一场演讲（或录播）：微信好友、朋友圈、微博；链接为 SHARE_URL + id
 */
public class SharePopup {

    private final Context mContext;
    private final JSONObject mLecture;
    private Dialog mDialog;

    public SharePopup(Context context, JSONObject lecture) {
        this.mContext = context;
        this.mLecture = lecture;
    }

    public void show() {
        // The dialog is built lazily and kept, so later calls to show() reuse the same options.
        if (mDialog == null) {
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(option(R.string.oldgen_share_wechat, SHARE_MEDIA.WEIXIN));
            root.addView(option(R.string.oldgen_share_moments, SHARE_MEDIA.WEIXIN_CIRCLE));
            root.addView(option(R.string.oldgen_share_weibo, SHARE_MEDIA.SINA));
            mDialog = new Dialog(mContext);
            mDialog.setContentView(root);
        }
        mDialog.show();
    }

    private View option(int textRes, final SHARE_MEDIA platform) {
        TextView tv = new TextView(mContext);
        tv.setText(textRes);
        // Converts 16 dp to pixels; at density 2.0 this gives 32 px of padding on every side.
        int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(platform);
                mDialog.dismiss();
            }
        });
        return tv;
    }

    private void share(SHARE_MEDIA platform) {
        // optInt returns 0 when "id" is missing or not a number, so the link would end in 0.
        UMWeb web = new UMWeb(YixiAPI.SHARE_URL + mLecture.optInt("id"));
        web.setTitle(mLecture.optString("title"));
        // The description is the lecture's "nickname" field; optString returns "" when the field
        // is absent.
        web.setDescription(mLecture.optString("nickname"));
        // mContext must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        new ShareAction((Activity) mContext).setPlatform(platform).withMedia(web).share();
    }
}
