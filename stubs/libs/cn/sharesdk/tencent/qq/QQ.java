// Stand-in for ShareSDK (cn.sharesdk): the name of the QQ platform, for ShareSDK.getPlatform.
package cn.sharesdk.tencent.qq;

/**
 * Not a Platform subclass here, unlike ShareSDK's QQ class.
 */
public class QQ {

    public static final String NAME = "QQ";
}
