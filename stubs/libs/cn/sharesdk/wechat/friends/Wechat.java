// Stand-in for ShareSDK (cn.sharesdk): the name of the Wechat platform, for ShareSDK.getPlatform.
package cn.sharesdk.wechat.friends;

/**
 * Not a Platform subclass here, unlike ShareSDK's Wechat class.
 */
public class Wechat {

    public static final String NAME = "Wechat";
}
