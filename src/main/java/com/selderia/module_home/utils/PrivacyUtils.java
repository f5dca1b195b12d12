/*
 * Builds the privacy-consent dialog and the member-agreement texts shown before the app is used.
 * The content builders assemble SpannableStringBuilder text, and getPrivacyLink turns each
 * bracketed title into a tinted ClickableSpan that opens WebviewYixiAc with that title and a URL
 * taken from C. showPrivacyDialog puts the privacy text into a MaterialDialog and turns on link
 * movement so those spans react to taps. isColorDark is a separate brightness test on a packed
 * colour int.
 */
package com.selderia.module_home.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xutil.XUtil;
import com.selderia.module_home.R;
import com.selderia.module_home.activity.WebviewYixiAc;
import com.jalromex.module_base.constant.C;

public final class PrivacyUtils {
    private PrivacyUtils() {
        // Throwing here blocks instances even when the private constructor is reached by
        // reflection; every member is static.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 显示隐私协议对话框
     *
     * @param context      上下文
     * @param onBtnOKClick 确定按钮的点击回调
     */
    public static Dialog showPrivacyDialog(Context context, MaterialDialog.SingleButtonCallback onBtnOKClick) {
        // autoDismiss(false) keeps the dialog open after a button press, and cancelable(false)
        // stops back-press or outside taps from closing it, so only the button handlers below
        // decide when it goes away.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(R.string.title_reminder)
                .autoDismiss(false)
                .cancelable(false)
                .positiveText(R.string.lab_agree)
                .onPositive((dialog, which) -> {
                    // A supplied callback takes over the agree button entirely, including
                    // dismissing the dialog; without one the dialog simply closes.
                    if (onBtnOKClick != null) {
                        onBtnOKClick.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                })
                .negativeText(R.string.lab_disagree)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Refusing consent closes the dialog and then exits the whole app.
                        dialog.dismiss();
                        XUtil.exitApp();
                    }
                });

        MaterialDialog materialDialog = builder.build();
        materialDialog.setContent(getPrivacyContent(context));
        // Without LinkMovementMethod on the content TextView, the ClickableSpan links inside the
        // text would be drawn but would not respond to taps.
        materialDialog.getContentView().setMovementMethod(LinkMovementMethod.getInstance());
        materialDialog.show();
        return materialDialog;
    }

    /**
     * 获取隐私政策的内容
     *
     * @param context 上下文
     * @return 隐私政策的内容
     */
    public static SpannableStringBuilder getPrivacyContent(Context context) {
        return new SpannableStringBuilder()
                .append("欢迎来到青禾，请您在使用前务必阅读")
                .append(getPrivacyLink(context, C.getPrivacyUrl(), "《隐私政策》"))
                .append("，点击同意按钮代表您已知悉并同意此政策及以下约定：\n")
                .append("1. 为向您提供基本服务，我们会遵守正当、合法、必要的原则收集和使用必要的信息。\n")
                .append("2. 为向您提供音视频观看、收藏、下载服务，App需要存储权限\n")
                .append("3. 为向您提供拍摄和上传头像等服务，App需要手机的摄像头、相册、存储权限。\n")
                .append("4. 为了提供数据统计、消息推送和社会化分享功能，App集成友盟+SDK，SDK将采集您的设备信息（如IMEI/OAID/Android ID），详情请看《隐私政策》\n")
                .append("5. App只有在您同意之后才会收集设备信息，只会在功能使用时申请相应的权限。");
    }

    /**
     * Two-link variant covering the member service agreement and the auto-renewal rules, joined by
     * 和.
     */
    public static SpannableStringBuilder getMemberPrivacyContent1(Context context) {
        return new SpannableStringBuilder()
                .append("同意").append(getPrivacyLink(context, C.getYixiMemberUrl(), "《青禾会员服务协议》"))
                .append("和").append(getPrivacyLink(context, C.getContinuePayUrl(), "《青禾会员自动续费服务规则》"));
    }

    /**
     * Single-link variant with only the member service agreement.
     */
    public static SpannableStringBuilder getMemberPrivacyContent2(Context context) {
        return new SpannableStringBuilder()
                .append("同意").append(getPrivacyLink(context, C.getYixiMemberUrl(), "《青禾会员服务协议》"));
    }

    private static SpannableString getPrivacyLink(Context context, String privacyUrl, String title) {
        SpannableString spannableString = new SpannableString(title);
        // The click span covers the whole title, and the opened page receives that same title and
        // URL as the "title" and "url" extras.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(context, WebviewYixiAc.class);
                intent.putExtra("title", title);
                intent.putExtra("url", privacyUrl);
                context.startActivity(intent);
            }
        }, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the start of the span take the link
        // colour, while the click span above is exclusive at both ends.
        spannableString.setSpan(new ForegroundColorSpan(context.getColor(com.jalromex.module_base.R.color.text_link)), 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Weights red, green and blue by 0.299, 0.587 and 0.114, scales the sum to 0..1, and calls the
     * colour dark when one minus that brightness is at least 0.382, that is, brightness at most
     * 0.618. Example: black gives 1 (dark), white gives 0 (light), and grey 128 gives about 0.498
     * (dark).
     */
    public static boolean isColorDark(int color) {
        //判断是不是深色
        return 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255 >= 0.382;
    }
}
