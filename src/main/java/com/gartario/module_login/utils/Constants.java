/*
 * Holds shared type codes, intent extra keys, request codes and app-private storage paths. The
 * path fields stay null until initConstants runs with a Context.
 */
package com.gartario.module_login.utils;

import android.content.Context;

import java.io.File;

public class Constants {

    /**
     * Some names share a code: DETAIL is SPEECH (1000), ZHIYA is COMMENT (1001), RECORD is ARTICLE
     * (1002) and REPLY is ALBUM (1003). A switch on these ints cannot tell the pairs apart.
     */
    public static class ContentType {
        public static final int SPEECH = 1000;
        public static final int COMMENT = 1001;
        public static final int ARTICLE = 1002;
        public static final int ALBUM = 1003;
        public static final int WANXIANG = 1004;
        public static final int DETAIL = SPEECH;
        public static final int ZHIYA = COMMENT;
        public static final int REPLY = ALBUM;
        public static final int RECORD = ARTICLE;
    }

    /**
     * These values reuse 1000 and 1001 from ContentType, so the receiver must know which group an
     * int comes from.
     */
    public static class LoginType {
        public static final int FROM_AUTHORIZE = 1000;        //第三方授权
        public static final int FROM_CHANGE_PHONE = 1001;     //更换手机号
    }

    public static class SearchType {
        public static final String ZHIYA = "CXHomeTypeBranch"; //枝芽级别
        public static final String ALBUM = "CXHomeTypeAlbum"; //集合级别
        public static final String RECORD = "CXHomeTypeRecord"; //朗读级别
    }

    /**
     * QQ登录参数
     */
    public static String QQUnionid = "https://graph.qq.com/oauth2.0/me?access_token=";
    public static final String EXTRA_TYPE = "extra_type";

    /**
     * The request codes 10000, 10002 and 10003 are distinct, so activity results can be routed by
     * code.
     */
    public static final int REQUEST_INSTALL_APP = 10000;
    private static String PATH_DATA;
    public static String PRIVATE_PATH_CACHE;
    public static String PRIVATE_IMG_PATH;
    public static final String EXTRA_STRING = "extra_string";
    public static final String EXTRA_SOURCE = "extra_source";
    public static final String EXTRA_STRING_EX = "extra_string_ex";
    public static final String EXTRA_ID = "extra_id";
    public static final int REQUEST_GALLERY_ONLY = 10002;        //选择图片
    public static final int REQUEST_CROP_RESULT = 10003;
    public static final String EXTRA_KEY = "extra_key";

    /**
     * Must run before PRIVATE_PATH_CACHE or PRIVATE_IMG_PATH is read. It builds both under the
     * app's internal files directory, as <files>/yixi/cache/ and <files>/yixi/img/.
     */
    public static void initConstants(Context context){
        PATH_DATA = context.getFilesDir().getAbsolutePath() + File.separator + "yixi";
        PRIVATE_PATH_CACHE = PATH_DATA + "/cache/";
        PRIVATE_IMG_PATH = PATH_DATA + "/img/";
    }
}
