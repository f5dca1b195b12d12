/*
 * Wraps one shared asynchronous HTTP client for a talks service. Most endpoint methods fill
 * placeholders such as {id} or {page} in a relative path template, then get or post prefixes
 * BASE_URL and hands the request and the caller's handler to the client. Results arrive only
 * through those handlers, never as return values. setContext must run first: it installs the
 * persistent cookie store that every later request uses and that the cookie methods read, and it
 * sets the user agent. The video, WX, WX-login, test and download calls skip BASE_URL and send
 * absolute URLs straight to the client.
 */
package com.gartario.yixi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

public class YixiAPI {

    /**
     * Version 0 gives the cookies built in setCookie the Netscape-style cookie format rather than
     * the RFC 2109 one.
     */
    private static final int COOKIE_VERSION = 0;
    /**
     * Domain stamped on cookies made by setCookie, so the store matches them to requests for this
     * host.
     */
    private static final String DOMAIN = "api.talks.example";
    /**
     * The templates below have no leading slash, so BASE_URL, including any "yixi.v1.url"
     * override, must end with "/" for the joined path to be valid.
     */
    private static final String BASE_URL = System.getProperty("yixi.v1.url", "https://api.talks.example/api/v1/");
    private static final String ALBUM = "album";
    private static final String SEARCH_KEYWORDS = "searchkeywords";
    private static final String CATEGORY_LIST = "category/list";
    /**
     * Each braced placeholder is filled with String.replace by the matching method below; a
     * placeholder left unfilled stays literally in the path.
     */
    private static final String LECTURERS_BY_CATEGORY = "category/{id}/lecturers";
    private static final String RECORD_LIST = "record/{page}";
    private static final String ZHIYA_LIST = "zhiya/list/{page}";
    private static final String ZHIYA_DETAIL = "zhiya/detail/{id}";
    /**
     * {type} is filled with "date", "view" or "like" by the three list methods; the descending
     * order is fixed in the path.
     */
    private static final String LECTURE_LIST = "lecture/list/{type}/{page}/desc";
    private static final String LECTURE_DETAIL = "lecture/detail/{id}";
    private static final String USER_INFO = "user/info/{id}";
    private static final String BOOKMARK_LIST = "user/{userid}/bookmarks/{page}";
    private static final String LECTURE_COMMENTS = "lecture/comments/{id}/page/{page}";
    private static final String RELATED_LECTURES = "lecture/{id}/related";
    private static final String LIKE_LECTURE = "lecture/like/{id}";
    private static final String UNLIKE_LECTURE = "lecture/unlike/{id}";
    private static final String BOOKMARK_LECTURE = "lecture/addbookmark/{lecid}";
    private static final String DEL_BOOKMARK_LECTURE = "lecture/delbookmark/{lecid}";
    private static final String ADD_COMMENT = "lecture/comment";
    private static final String REPLY_LIST = "user/replylist/{page}";
    private static final String SEARCH_RESULT = "search/{keyword}";
    private static final String FEEDBACK = "feedback";

    private static final String LOG_IN = "user/login";
    private static final String REGISTER = "user/register";
    private static final String FORGOT_PASSWORD = "user/forgetpass";
    private static final String LOGOUT = "user/logout";
    private static final String USER_SETTING = "user/setting";
    /**
     * VIDEO_URL and WXCALLBACK read the same "yixi.v1.host" property, so an override must end with
     * "/" and serves both.
     */
    private static final String VIDEO_URL = System.getProperty("yixi.v1.host", "http://api.talks.example/") + "youku.php?id={id}";
    private static final String STAT_OPEN = "stat/open";
    private static final String STAT_VIEW = "stat/lectureplayed";
    private static final String DELETE_COMMENT = "lecture/delcomment/{id}";

    private static final String ACTIVITY = "activity/htmlpage";

    /**
     * The two auth paths are relative; getLoginWBUrl and getLoginYoukuUrl join them to BASE_URL.
     */
    public static final String YOUKU_LOGIN = "user/youkuauth";
    public static final String WB_LOGIN = "user/wbauth";
    public static final String WXCALLBACK = System.getProperty("yixi.v1.host", "https://api.talks.example/") + "wxcallback";
    /**
     * The WX templates are complete URLs; getWXToken and getWXUserinfo insert their arguments
     * without URL encoding.
     */
    public static final String WX_GET_TOKEN = System.getProperty("yixi.wx.url", "https://api.weixin.qq.com/") + "sns/oauth2/access_token?appid={appid}&secret={secret}&code={code}&grant_type=authorization_code";
    public static final String WX_GET_USERINFO = System.getProperty("yixi.wx.url", "https://api.weixin.qq.com/") + "sns/userinfo?access_token={access_token}&openid={openid}";
    public static final String YOUKUCALLBACK = "http://api.talks.example/youkucallback";
    public static final String WBCALLBACK = "http://api.talks.example/wbcallback";
    public static final String SHARE_URL = "http://talks.example/lecture/";

    /**
     * Shared by every request in this class; requests sent before setContext lack the persistent
     * cookie store and the custom user agent.
     */
    private static AsyncHttpClient mClient = new AsyncHttpClient();
    /**
     * Null until setContext runs; clearCookie, getCookies and setCookie throw NullPointerException
     * if called earlier.
     */
    private static PersistentCookieStore mCookieStore;

    public static void setContext(Context context) throws PackageManager.NameNotFoundException
    {
        // The cookie store is installed before getPackageInfo, so if that call throws
        // NameNotFoundException, cookies still persist but the user agent stays unset.
        mCookieStore = new PersistentCookieStore(context);
        mClient.setCookieStore(mCookieStore);
        String appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionName;
        String systemVersion = Build.VERSION.RELEASE;
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        float density = context.getResources().getDisplayMetrics().density;
        String picSize;
        // A 480 dpi screen gets "iphone6+", a 160 dpi screen gets "iphone6-"; exactly 240 counts
        // as the larger size.
        if (densityDpi >= 240) {
            picSize = "iphone6+";
        } else {
            picSize = "iphone6-";
        }
        // With density 3.0 and the larger size, the string holds "picsize=iphone6+" and ends with
        // "Scale/3.0)".
        String userAgent = "YIXIProject/" + appVersion + " ( picsize=" + picSize + " ; android " + systemVersion + "; Scale/" + density + ")";
        Log.d("yixi", "user agent is " + userAgent);
        mClient.setUserAgent(userAgent);
    }

    public static void clearCookie() {
        mCookieStore.clear();
    }

    public static List<Cookie> getCookies() {
        return mCookieStore.getCookies();
    }

    /**
     * The url must be relative with no leading slash, since it is appended directly to BASE_URL.
     */
    public static void get(String url, JsonHttpResponseHandler responseHandler) {
        mClient.get(getAbsoluteUrl(url), responseHandler);
    }

    public static void post(String url, RequestParams params,
                            JsonHttpResponseHandler responseHandler) {
        mClient.post(getAbsoluteUrl(url), params, responseHandler);
    }

    public static void getTest(AsyncHttpResponseHandler responseHandler) {
        // Sent to a fixed absolute address, ignoring BASE_URL and its property; the plain handler
        // gets raw bytes rather than parsed JSON.
        mClient.get("http://staging.talks.example/test", responseHandler);
    }

    private static String getAbsoluteUrl(String relativeUrl) {
        return BASE_URL + relativeUrl;
    }

    public static void getAlbum(JsonHttpResponseHandler responseHandler) {
        get(ALBUM, responseHandler);
    }

    public static void getLectureDetail(String id, JsonHttpResponseHandler responseHandler) {
        // For id "42" the request goes to BASE_URL + "lecture/detail/42"; string ids are inserted
        // unencoded.
        String url = LECTURE_DETAIL.replace("{id}", id);
        get(url, responseHandler);
    }

    public static void getLectureComments(String id, int page, JsonHttpResponseHandler responseHandler) {
        // id "42" and page 3 give "lecture/comments/42/page/3".
        String url = LECTURE_COMMENTS.replace("{id}", id).replace("{page}", String.valueOf(page));
        get(url, responseHandler);
    }

    public static void getRelatedLectures(String id, JsonHttpResponseHandler responseHandler) {
        String url = RELATED_LECTURES.replace("{id}", id);
        get(url, responseHandler);
    }

    public static void getLectureListByDate(JsonHttpResponseHandler responseHandler) {
        // Always asks for page 1; callers cannot page this list.
        String url = LECTURE_LIST.replace("{type}", "date").replace("{page}", "1");
        get(url, responseHandler);
    }

    public static void getLectureListByView(int page, JsonHttpResponseHandler responseHandler) {
        // Page 2 gives "lecture/list/view/2/desc".
        String url = LECTURE_LIST.replace("{type}", "view").replace("{page}", String.valueOf(page));
        get(url, responseHandler);
    }

    public static void getLectureListByLike(int page, JsonHttpResponseHandler responseHandler) {
        String url = LECTURE_LIST.replace("{type}", "like").replace("{page}", String.valueOf(page));
        get(url, responseHandler);
    }

    public static void getCategories(JsonHttpResponseHandler responseHandler) {
        get(CATEGORY_LIST, responseHandler);
    }

    public static void getLecturersByCategory(int cateId, JsonHttpResponseHandler responseHandler) {
        String url = LECTURERS_BY_CATEGORY.replace("{id}", String.valueOf(cateId));
        get(url, responseHandler);
    }

    public static void getRecordList(int page, JsonHttpResponseHandler responseHandler) {
        String url = RECORD_LIST.replace("{page}", String.valueOf(page));
        get(url, responseHandler);
    }

    public static void getZhiyaList(int page, JsonHttpResponseHandler responseHandler) {
        String url = ZHIYA_LIST.replace("{page}", String.valueOf(page));
        get(url, responseHandler);
    }

    public static void getZhiyaDetail(int id, JsonHttpResponseHandler responseHandler) {
        String url = ZHIYA_DETAIL.replace("{id}", String.valueOf(id));
        get(url, responseHandler);
    }

    public static void getBookmarkList(int userid, int page, JsonHttpResponseHandler responseHandler) {
        // Both placeholders are filled: userid 7, page 1 give "user/7/bookmarks/1".
        String url = BOOKMARK_LIST.replace("{userid}", String.valueOf(userid)).replace("{page}", String.valueOf(page));
        get(url, responseHandler);
    }

    public static void getLogout(JsonHttpResponseHandler responseHandler) {
        get(LOGOUT, responseHandler);
    }

    public static void getUserInfo(int userid, JsonHttpResponseHandler responseHandler) {
        String url = USER_INFO.replace("{id}", String.valueOf(userid));
        get(url, responseHandler);
    }

    /**
     * Like, unlike, add-bookmark and delete-bookmark all go as GET with the lecture id only in the
     * path, with no body.
     */
    public static void getLikeLecture(int lectureId, JsonHttpResponseHandler responseHandler) {
        String url = LIKE_LECTURE.replace("{id}", String.valueOf(lectureId));
        get(url, responseHandler);
    }

    public static void getUnikeLecture(int lectureId, JsonHttpResponseHandler responseHandler) {
        String url = UNLIKE_LECTURE.replace("{id}", String.valueOf(lectureId));
        get(url, responseHandler);
    }

    public static void getBookmarkLecture(int lectureId, JsonHttpResponseHandler responseHandler) {
        String url = BOOKMARK_LECTURE.replace("{lecid}", String.valueOf(lectureId));
        get(url, responseHandler);
    }

    public static void getDelBookmarkLecture(int lectureId, JsonHttpResponseHandler responseHandler) {
        String url = DEL_BOOKMARK_LECTURE.replace("{lecid}", String.valueOf(lectureId));
        get(url, responseHandler);
    }

    public static void getReplyList(int page, JsonHttpResponseHandler responseHandler) {
        String url = REPLY_LIST.replace("{page}", String.valueOf(page));
        get(url, responseHandler);
    }

    public static void getVideoUrl(String videoId, JsonHttpResponseHandler responseHandler) {
        // Goes straight to the client with the absolute VIDEO_URL; a null videoId puts the text
        // "null" into the query.
        String url = VIDEO_URL.replace("{id}", String.valueOf(videoId));
        mClient.get(url, responseHandler);
    }

    public static void getSearchKeywords(JsonHttpResponseHandler responseHandler) {
        get(SEARCH_KEYWORDS, responseHandler);
    }

    public static void getSearchResult(String content, YixiJsonHttpResponseHandler responseHandler) {
        // Uri.encode escapes everything but letters, digits and a few marks, so "a b/c" becomes
        // "a%20b%2Fc" and stays one path segment.
        String url = SEARCH_RESULT.replace("{keyword}", Uri.encode(content));
        get(url, responseHandler);
    }

    public static void getDeleteComment(String id, YixiJsonHttpResponseHandler responseHandler) {
        // Unlike the search keyword, the comment id is inserted unencoded.
        String url = DELETE_COMMENT.replace("{id}", id);
        get(url, responseHandler);
    }

    public static void postFeedback(String email, String content, JsonHttpResponseHandler responseHandler) {
        // Sent as form fields; a null value is left for RequestParams to handle.
        RequestParams params = new RequestParams();
        params.put("email", email);
        params.put("content", content);
        post(FEEDBACK, params, responseHandler);
    }

    public static void postLogin(String email, String password, JsonHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("email", email);
        params.put("password", password);
        post(LOG_IN, params, responseHandler);
    }

    public static void postRegister(String email, String password, JsonHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("email", email);
        params.put("password", password);
        post(REGISTER, params, responseHandler);
    }

    public static void postForgotPassword(String email, JsonHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("email", email);
        post(FORGOT_PASSWORD, params, responseHandler);
    }

    public static void postAddComment(int toId, String content, int lectureId,
                                      JsonHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        // to_id and lecture_id are ints; content is the only text field.
        params.put("to_id", toId);
        params.put("content", content);
        params.put("lecture_id", lectureId);
        post(ADD_COMMENT, params, responseHandler);
    }

    public static void postChangeNickname(String nickname, JsonHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("nickname", nickname);
        // All four setting methods post to the same path, each sending only its own single field.
        post(USER_SETTING, params, responseHandler);
    }

    public static void postChangeDesc(String desc, JsonHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("desc", desc);
        post(USER_SETTING, params, responseHandler);
    }
    public static void postChangePortrait(File portrait, JsonHttpResponseHandler responseHandler)
            throws FileNotFoundException {
        RequestParams params = new RequestParams();
        // Putting a File makes the request multipart; the put itself is what raises
        // FileNotFoundException when the file cannot be opened.
        params.put("portrait", portrait);
        post(USER_SETTING, params, responseHandler);
    }

    public static void postChangeBackground(File background, JsonHttpResponseHandler responseHandler)
            throws FileNotFoundException {
        RequestParams params = new RequestParams();
        params.put("background", background);
        post(USER_SETTING, params, responseHandler);
    }

    public static void postStatOpen(JsonHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        // Sends a fixed platform value with no other data.
        params.put("platform", 2);
        post(STAT_OPEN, params, responseHandler);
    }

    public static void postStatView(int id, JsonHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        post(STAT_VIEW, params, responseHandler);
    }

    public static RequestHandle downloadFile(String url, FileAsyncHttpResponseHandler handler) {
        // The url must be absolute; the returned handle lets the caller cancel the download.
        return mClient.get(url, handler);
    }

    public static String getLoginWBUrl() {
        // Builds the URL string only; no request is sent.
        return BASE_URL + WB_LOGIN;
    }

    public static String getLoginYoukuUrl() {
        return BASE_URL + YOUKU_LOGIN;
    }

    public static String getActivityUrl() {
        return BASE_URL + ACTIVITY;
    }

    public static void setCookie(String cookie) {
        // Splits a header-style string into pieces; pieces are not trimmed, so "a=1; b=2" gives
        // names "a" and " b".
        String[] cookies = cookie.split(";");
        //loop to extract single cookie
        for (String singleCookie : cookies) {
            // A limit of 2 keeps later "=" in the value: "t=x=y" gives name "t", value "x=y". A
            // piece without "=" has no nameValue[1] and throws ArrayIndexOutOfBoundsException,
            // after the earlier pieces were already stored.
            String [] nameValue = singleCookie.split("=", 2);
            Log.d("yixi", "single cookie is " + nameValue[0]);
            BasicClientCookie cookieObj = new BasicClientCookie(nameValue[0],
                    nameValue[1]);
            // Every cookie gets the same version, API domain, root path and fixed expiry, whatever
            // the input string held.
            cookieObj.setVersion(COOKIE_VERSION);
            cookieObj.setDomain(DOMAIN);
            cookieObj.setPath("/");
            cookieObj.setExpiryDate((new GregorianCalendar(2020, 5, 5)).getTime());
            // Adding to the persistent store means the cookie goes out with later requests to
            // matching URLs.
            mCookieStore.addCookie(cookieObj);
        }
    }

    public static void getWXToken(String appid, String secret, String code, JsonHttpResponseHandler responseHandler) {
        // The secret and code are inserted raw into the query, and the request skips BASE_URL.
        String wxurl = WX_GET_TOKEN.replace("{appid}", appid)
                .replace("{secret}", secret).replace("{code}", code);
        mClient.get(wxurl, responseHandler);
    }

    public static void getWXUserinfo(String access_token, String openid, JsonHttpResponseHandler responseHandler) {
        String wxurl = WX_GET_USERINFO.replace("{access_token}", access_token)
                .replace("{openid}", openid);
        mClient.get(wxurl, responseHandler);
    }

    public static void postLoginWX(String nickname, String openid, YixiJsonHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("nickname", nickname);
        params.put("openid", openid);
        // Posts to the absolute WXCALLBACK URL, not under BASE_URL, so only the "yixi.v1.host"
        // property changes its target.
        mClient.post(WXCALLBACK, params, responseHandler);
    }
}
