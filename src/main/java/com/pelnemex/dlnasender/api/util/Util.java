/*
 * Static helpers for the sender. They guess a media type from a file suffix, cut names and
 * suffixes from paths, turn Android document, content and file Uris into file paths, and look up
 * media entries by mediaID. getRealPathFromUriAboveApi19 picks a query by the kind of uri and
 * hands it to getDataColumn, which returns null instead of throwing when a lookup fails.
 * getMediaUrl and getMediaInfo run the same scan and differ only in whether they return the
 * matching entry or the MediaInfo that holds it.
 */
package com.pelnemex.dlnasender.api.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.pelnemex.dlnasender.api.Constant;
import com.pelnemex.dlnasender.api.bean.MediaInfo;
import com.pelnemex.wxcastcommonlib.logger.WXCastLog;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class Util {


    /**
     * 根据文件名后缀获取类型
     */
    public static Constant.MediaType getType(String url) {
        // The suffix keeps its leading dot and is lower-cased, so "a.MP4" yields ".mp4". A null url
        // gives "" and ends as UNKNOWN.
        String suffix = getFileSuffix(url).toLowerCase(Locale.ROOT);

        WXCastLog.d("Util", "getType suffix:" + suffix);
        // Examples: "movie.M3U8" becomes ".m3u8", which maps to VIDEO. "clip.mp4?x=1" becomes
        // ".mp4?x=1" and "dir.v2/clip" becomes ".v2/clip", and both fall to UNKNOWN because the
        // text after the last dot is matched exactly.
        switch (suffix) {
            case ".jpg":
            case ".png":
            case ".bmp":
            case ".gif":
            case ".jpeg":
            case ".webp":
                return Constant.MediaType.PIC;
            case ".aac":
            case ".mp3":
            case ".wav":
            case ".flac":
                return Constant.MediaType.AUDIO;
            case ".avi":
            case ".m3u8":
            case ".mov":
            case ".mp4":
            case ".qt":
            case ".m4v":
            case ".ts":
            case ".rmvb":
                return Constant.MediaType.VIDEO;
            default:

                break;
        }

        return Constant.MediaType.UNKNOWN;
    }

    /**
     * 根据url获得文件名
     */
    public static String getFileName(String url) {
        /**得到文件名*/
        File file = new File(url);
        // Returns the part after the last separator, so "a/b/c.mp4" gives "c.mp4". A null url
        // makes the File constructor throw NullPointerException.
        String fileName = file.getName();
        return fileName;
    }

    /**
     * 判断是不是原生文件
     */
    private static boolean isMediaDocument(Uri uri) {
        // Recognised by the authority of the media documents provider alone.
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * 是不是下载的文件
     */
    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * 根据路径和选择器获取真实的路径
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String path = null;
        // The "_data" column holds the file path. A provider without it makes
        // getColumnIndexOrThrow throw IllegalArgumentException, which the catch below turns into a
        // null result.
        final String column = "_data";
        final String[] projection = {column};
        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // Only the first row is read, and an empty cursor leaves path null.
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(column);
                path = cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            // 查询失败时返回 null
        } finally {
            // The cursor is closed on every path, including after a caught exception.
            if (null != cursor) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 根据 uri 获取文件的真实路径
     */
    public static String getRealPathFromUriAboveApi19(final Context context, final Uri uri) {
        String filePath = null;
        // For document Uris, only the media and downloads providers are resolved, so documents
        // from any other provider leave filePath null.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 如果是 document 类型的 uri , 则通过 document id 来处理
            String documentId = DocumentsContract.getDocumentId(uri);
            if (isMediaDocument(uri)) {
                // 使用':' 分割
                String id = documentId.split(":")[1];
                // A media document id has the form "type:id". For example, "video:42" selects the
                // Video table and queries _ID = 42.
                String type = documentId.split(":")[0];

                // The table is chosen by the document id prefix; images are the default.
                Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                if ("video".equals(type)) {
                    mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // Images.Media._ID is the shared BaseColumns._ID constant, so the same selection
                // also fits the Video and Audio tables.
                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = {id};
                filePath = getDataColumn(context, mediaUri, selection
                        , selectionArgs);
            } else if (isDownloadsDocument(uri)) {
                // Long.valueOf throws NumberFormatException when the downloads document id is not
                // purely numeric; the path is then left null.
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads")
                            , Long.valueOf(documentId));
                    filePath = getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    // 非数字 id 时返回 null
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是 content 类型的 Uri
            filePath = getDataColumn(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            // 如果是 file 类型的 Uri，直接获取对应的路径
            filePath = uri.getPath();
        }
        // Null when the uri matched no branch or the lookup found nothing.
        return filePath;
    }

    /**
     * 根据FullPath 获得文件后缀名
     *
     * @return String 文件后缀名
     */
    public static String getFileSuffix(String fullPath) {
        String fileSuffix = "";
        if (fullPath == null) {
            return fileSuffix;
        }

        // The last dot is used, so "a.tar.gz" gives ".gz", and a dot in a directory name counts
        // just the same.
        int index = fullPath.lastIndexOf(".");
        if (-1 == index) {
            return fileSuffix;
        }
        fileSuffix = fullPath.substring(index);
        return fileSuffix;
    }

    /**
     * 获取MediaUrl
     */
    public static MediaInfo.MediaUrl getMediaUrl(List<MediaInfo> list, String id) {
        // A null or empty id returns null before the list is scanned.
        if (TextUtils.isEmpty(id)) {
            return null;
        }

        if (list == null || list.size() == 0) {
            return null;
        }

        // The first match in list order wins. Null MediaInfo entries and ones without urls are
        // skipped.
        for (MediaInfo mi : list) {
            if (mi == null) {
                continue;
            }

            if (mi.getMediaUrls() == null || mi.getMediaUrls().size() <= 0) {
                continue;
            }

            for (MediaInfo.MediaUrl url : mi.getMediaUrls()) {
                if (id.equals(url.getMediaID())) {
                    return url;
                }
            }
        }


        return null;
    }

    /**
     * 获取MediaInfo
     */
    public static MediaInfo getMediaInfo(List<MediaInfo> list, String id) {
        // The same guards and scan order as getMediaUrl, but the matching MediaInfo is returned
        // rather than the MediaUrl inside it.
        if (TextUtils.isEmpty(id)) {
            return null;
        }

        if (list == null || list.size() == 0) {
            return null;
        }

        for (MediaInfo mi : list) {
            if (mi == null) {
                continue;
            }

            if (mi.getMediaUrls() == null || mi.getMediaUrls().size() <= 0) {
                continue;
            }

            for (MediaInfo.MediaUrl url : mi.getMediaUrls()) {
                if (id.equals(url.getMediaID())) {
                    return mi;
                }
            }
        }

        return null;
    }


}
