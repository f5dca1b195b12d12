/*
 * Uploads a user feedback report, together with zipped SDK logs, as a multipart POST.
 * getFeedbackData() builds ordered form fields from the app version, device locale and OS version.
 * It zips the log directory into a randomly named file in the cache directory, hands both to
 * HttpUtils.httpPostMultipart(), and deletes the zip afterwards. The manager keeps no state; the
 * singleton only gives a shared access point.
 */
package com.pelnemex.sdk.manager;

import android.os.Build;
import android.text.TextUtils;

import com.pelnemex.sdk.utils.HttpUtils;
import com.pelnemex.sdk.utils.TextHasher;
import com.pelnemex.wxcastcommonlib.logger.WXCastLog;
import com.pelnemex.wxcastcommonlib.utils.FileUtil;
import com.pelnemex.wxcastcommonlib.utils.FileZip;
import com.pelnemex.wxcastcommonlib.utils.WxCastStorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class WxFeedbackManager {
    public static final String TAG = "WxFeedbackManager";
    private static volatile WxFeedbackManager instance = null;

    private WxFeedbackManager() {
    }

    public static WxFeedbackManager getInstance() {
        if (instance == null) {
            synchronized (WxFeedbackManager.class) {
                if (instance == null) {
                    instance = new WxFeedbackManager();
                }
            }
        }
        return instance;
    }

    /**
     * Maps a two-letter language or region code to the language name sent with the feedback. null
     * and any unlisted code fall back to "English". Example: "zh" and "hk" both give
     * "ChineseSimplified", while "tw" gives "ChineseTraditional".
     */
    private static String getLangName(String code) {
        if (code == null) {
            return "English";
        }
        switch (code) {
            case "cn":
            case "zh":
            case "hk":
                return "ChineseSimplified";

            case "tw":
                return "ChineseTraditional";

            case "jp":
            case "ja":
                return "Japanese";

            case "de":
                return "German";
            case "fr":
                return "French";
            case "es":
                return "Spanish";
            case "it":
                return "Italian";

            case "ko":
                return "Korean";

            case "ru":
                return "Russian";

            case "dk":
            case "da":
                return "Danish";

            case "fi":
                return "Finnish";

            case "se":
            case "sv":
                return "Swedish";

            case "tr":
                return "Turkish";

            case "nl":
                return "Dutch";

            case "hu":
                return "Hungarian";

            case "pl":
                return "Polish";

            case "gr":
            case "el":
                return "Greek";

            case "cs":
            case "cz":
                return "Czech";

            case "no":
                return "Norwegian";

            case "pt":
                return "Portuguese";

            case "sl":
                return "Slovenian";
        }
        return "English";
    }

    /**
     * Example: on Android 12 this returns "Android 12".
     */
    private static String getOsVersion() {
        StringBuilder sb = new StringBuilder();
        sb.append("Android ");
        sb.append(Build.VERSION.RELEASE);
        return sb.toString();
    }

    /**
     * 上传用户数据作为反馈
     *
     * @param versionName
     * @param email
     * @param comment
     * @return 上传是否成功
     */
    public boolean getFeedbackData(String versionName, String email, String comment) {
        WXCastLog.d(TAG, "getFeedbackData comment:" + comment + " contact:" + email);

        // Locale.getLanguage() returns codes such as "ja" or "sv", and both are handled by
        // getLangName().
        String langCode = getLangName(Locale.getDefault().getLanguage());
        // LinkedHashMap keeps insertion order, so the form parts are sent in the order they are
        // put here.
        Map<String, String> params = new LinkedHashMap();
        params.put("pro_id", "505");
        params.put("pro_name", "LetsView Android SDK demo");
        params.put("pro_version", "v" + versionName);
        params.put("pro_language", langCode);
        params.put("os_version", getOsVersion());
        // Example: a device set to German in Austria sends "de_AT".
        params.put("os_language", Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());
        params.put("os_resolution", "");
        params.put("contact", email);
        params.put("type", "1");
        params.put("feedback_type", "1");
        params.put("description", comment);
        File fileToUploads = new File(WxCastStorageUtil.LOG_DIR);
        String target = "";
        // Zipping happens only when the log directory exists. Otherwise target stays empty, and
        // the list below gets a File with an empty path.
        if (fileToUploads.exists()) {
            // Hashing a random UUID gives each report its own zip name, so separate reports never
            // share a file.
            String resultFileName = TextHasher.hash(UUID.randomUUID().toString()) + ".zip";
            target = WxCastStorageUtil.CACHE_DIR + File.separator + resultFileName;
            String[] filePaths = new String[]{WxCastStorageUtil.LOG_DIR};
            FileZip.zipFiles(filePaths, target);
        }
        List<File> filesToUpload = new ArrayList<>();
        filesToUpload.add(new File(target));
        String response = HttpUtils.httpPostMultipart("https://gw.service.example/base/support/v2/feedbacks", params, null, filesToUpload);
        // The zip is deleted whether or not the upload succeeded.
        FileUtil.deleteFileOrDir(filesToUpload.get(0), true);
        // httpPostMultipart returns an empty string on any failure, so a non-empty body means an
        // HTTP 200 with content.
        boolean result = !TextUtils.isEmpty(response);
        if (result) {
            WXCastLog.d(TAG, "response:" + response);
        }
        return result;
    }
}
