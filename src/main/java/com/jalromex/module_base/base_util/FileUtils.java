/*
 * Local file helpers: recursive deletion, existence and extension checks, reading a file into
 * Base64, writing a bitmap to disk, and reporting free space on the external and system partitions
 * in whole megabytes.
 */
package com.jalromex.module_base.base_util;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * 删除文件或整个目录
     */
    public static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children are deleted first because a directory must be empty before delete can succeed.
        // listFiles gives null for a plain file, and that ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    public static boolean isFileExist(String path) {
        // A directory at the path counts as absent; only regular files pass.
        return path != null && !path.isEmpty() && new File(path).isFile();
    }

    /**
     * 扩展名（含点），如 /a/b.mp4 -> .mp4；没有时为 ""
     */
    public static String getExtName(String path) {
        if (path == null) {
            return "";
        }
        int slash = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        int dot = path.lastIndexOf('.');
        // Comparing with the last separator ignores dots in folder names. For "/a.b/c" the dot is
        // at 2 and the slash at 4, so the result is empty. "x.tar.gz" gives ".gz".
        return dot > slash ? path.substring(dot) : "";
    }

    /**
     * 图片文件转 Base64（不换行）；读取失败返回 null
     */
    public static String imageToBase64(String path) {
        if (!isFileExist(path)) {
            return null;
        }
        // The whole file is buffered in memory before encoding, and any file type is accepted, not
        // only images.
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean saveImage(File file, Bitmap bitmap, Bitmap.CompressFormat format) {
        if (file == null || bitmap == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is ignored. If the folder is still missing, opening the stream
            // throws and the method returns false.
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest setting, and lossless formats such as PNG ignore it. The
            // try-with-resources block closes the stream.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 外部存储可用空间（MB）
     */
    public static long readSDCard() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0;
        }
        return availableMb(Environment.getExternalStorageDirectory());
    }

    /**
     * 系统分区可用空间（MB）
     */
    public static long readSystem() {
        return availableMb(Environment.getRootDirectory());
    }

    private static long availableMb(File dir) {
        try {
            StatFs statFs = new StatFs(dir.getPath());
            // Integer division rounds down, so 1.5 MB free is reported as 1.
            return statFs.getAvailableBytes() / (1024 * 1024);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
