/*
 * Holds static helpers for input checks, Gson mapping, package and service lookups, HTML parsing
 * and a comma-separated search history. The only shared state is the title typeface, which is
 * cached on first request. The history helpers work as a pair: arrayToString builds the stored
 * string and getSearch splits it back into words. Both skip empty entries.
 */
package com.gartario.yixi.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 常用的判断与转换
 */
public class Tools {

    //搜索历史的分隔符与条数上限
    private static final String SEARCH_SPLIT = ",";
    /**
     * arrayToString keeps at most this many words, and the newest word is always among them.
     */
    private static final int SEARCH_MAX = 10;

    /**
     * Loaded lazily by getTextType and then reused for the life of the process, whichever Context
     * asked first.
     */
    private static Typeface sTextType;

    public static boolean isNullOrEmpty(CharSequence value) {
        // The literal text "null" also counts as empty, so a value serialized from a null field is
        // treated as missing.
        return value == null || value.length() == 0 || "null".contentEquals(value);
    }

    public static <T> boolean isListNullOrEmpty(List<T> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 接口里 1 表示“是”
     */
    public static boolean isTrue(Integer value) {
        return value != null && value == 1;
    }

    /**
     * 标题用的字体：assets/fonts/SourceHanSerifCN-Bold.ttf，没有时用默认粗体
     */
    public static Typeface getTextType(Context context) {
        if (sTextType == null) {
            try {
                // createFromAsset throws a RuntimeException when the asset is missing. The bold
                // fallback is cached as well, so a missing font is never retried.
                sTextType = Typeface.createFromAsset(context.getAssets(), "fonts/SourceHanSerifCN-Bold.ttf");
            } catch (RuntimeException e) {
                sTextType = Typeface.DEFAULT_BOLD;
            }
        }
        return sTextType;
    }

    public static boolean isMobile(String mobile) {
        // Accepts exactly eleven digits with a leading 1. Any other length, a separator or a
        // leading plus sign fails.
        return mobile != null && Pattern.matches("^1\\d{10}$", mobile);
    }

    public static boolean isNumeric(String value) {
        return value != null && value.length() > 0 && Pattern.matches("^\\d+$", value);
    }

    public static <T> T getBeanFromString(String json, Class<T> clazz) {
        // Empty strings and the text "null" return null without calling Gson.
        if (isNullOrEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, clazz);
    }

    public static String getStringFromBean(Object bean) {
        return new Gson().toJson(bean);
    }

    /**
     * 是否装了某个应用（包名）
     */
    public static boolean isAvilible(Context context, String packageName) {
        // Scans every installed package the caller can see and compares the names exactly.
        List<PackageInfo> infos = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : infos) {
            if (info.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 服务是否在运行，className 为服务类名（可只写简单类名）
     */
    public static boolean isServiceExisted(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            String name = info.service.getClassName();
            // The suffix match needs the dot, so "PlayService" matches "a.b.PlayService" but not
            // "a.b.MyPlayService".
            if (name.equals(className) || name.endsWith("." + className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 搜索历史：新词放最前，去重，最多 SEARCH_MAX 条
     */
    public static String arrayToString(String history, String name) {
        LinkedHashSet<String> words = new LinkedHashSet<>();
        // The new word goes in first. LinkedHashSet keeps insertion order and drops later
        // duplicates, so the word moves to the front: history "a,b,c" with name "b" gives "b,a,c".
        words.add(name);
        if (!isNullOrEmpty(history)) {
            for (String word : history.split(SEARCH_SPLIT)) {
                if (!isNullOrEmpty(word)) {
                    words.add(word);
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (String word : words) {
            // count is compared before it is incremented, so the loop writes words 1 to SEARCH_MAX
            // and stops at the next one.
            if (count++ == SEARCH_MAX) {
                break;
            }
            if (sb.length() > 0) {
                sb.append(SEARCH_SPLIT);
            }
            sb.append(word);
        }
        return sb.toString();
    }

    public static String[] getSearch(String history) {
        List<String> words = new ArrayList<>();
        // Splitting leaves empty pieces, such as the one between ",,", and these are dropped here
        // along with "null" entries.
        for (String word : history.split(SEARCH_SPLIT)) {
            if (!isNullOrEmpty(word)) {
                words.add(word);
            }
        }
        return words.toArray(new String[0]);
    }

    public static void fileDelete(String path) {
        if (isNullOrEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            // The boolean result is ignored. File.delete removes a directory only when it is
            // empty.
            file.delete();
        }
    }

    @SuppressWarnings("deprecation")
    public static Spanned getHtmlString(String html) {
        String source = html == null ? "" : html;
        // FROM_HTML_MODE_LEGACY on N and later parses the same way as the single-argument form
        // used below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(source);
    }
}
