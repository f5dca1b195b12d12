// Stand-in for ShareSDK (cn.sharesdk): the name of the SinaWeibo platform, for ShareSDK.getPlatform.
package cn.sharesdk.sina.weibo;

/**
 * Not a Platform subclass here, unlike ShareSDK's SinaWeibo class.
 */
public class SinaWeibo {

    public static final String NAME = "SinaWeibo";
}
