package com.gartario.yixi.app;

import java.io.File;

/**
 * 旧版接口与本地路径常量
 */
public class Constants {

    //接口地址，可用系统属性 yixi.h5.url 指向别处（以 / 结尾）
    public static final String HOST = System.getProperty("yixi.h5.url", "https://h5.talks.example/");

    //QQ 取 unionid
    public static final String QQUnionid = "https://graph.qq.com/oauth2.0/me?access_token=";

    //网络缓存目录
    public static final String PRIVATE_PATH_CACHE = App.getInstance().getCacheDir().getAbsolutePath() + File.separator + "NetCache";
}
