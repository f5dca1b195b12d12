/*
 * Each public method picks a ShareSDK platform by name and calls one shared routine that sends a
 * webpage share. The share carries a title, text, image url and link, and the link is used as both
 * the title link and the page url. The outcome is reported only through the listener passed in.
 */
package com.gartario.yixi.utils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * ShareSDK 分享：微信好友、朋友圈、QQ、新浪微博（网页分享），结果回给 listener
 */
public class ShareSdkUtils {

    //朋友圈平台名
    private static final String WECHAT_MOMENTS = "WechatMoments";

    public static void shareWX(String title, String text, String imageUrl, String url, PlatformActionListener listener) {
        share(Wechat.NAME, title, text, imageUrl, url, listener);
    }

    public static void shareWXM(String title, String text, String imageUrl, String url, PlatformActionListener listener) {
        share(WECHAT_MOMENTS, title, text, imageUrl, url, listener);
    }

    public static void shareQQ(String title, String text, String imageUrl, String url, PlatformActionListener listener) {
        share(QQ.NAME, title, text, imageUrl, url, listener);
    }

    public static void shareSina(String text, String imageUrl, String url, PlatformActionListener listener) {
        //微博只有正文，链接接在后面
        share(SinaWeibo.NAME, null, text + " " + url, imageUrl, url, listener);
    }

    private static void share(String platformName, String title, String text, String imageUrl, String url,
                              PlatformActionListener listener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setTitleUrl(url);
        sp.setText(text);
        sp.setImageUrl(imageUrl);
        sp.setUrl(url);
        // The listener is set before share so that the result reaches it.
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(listener);
        platform.share(sp);
    }
}
