/*
 * Recursively deletes a file or a whole directory tree.
 */
package com.pelnemex.wxcastcommonlib.utils;

import java.io.File;

public final class FileUtil {
    private FileUtil() {
    }

    /**
     * 删除文件或目录（含子项）
     *
     * @param deleteSelf 目录本身是否一并删除
     */
    public static void deleteFileOrDir(File file, boolean deleteSelf) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are always removed themselves; deleteSelf applies only to the top-level
                // directory.
                deleteFileOrDir(child, true);
            }
        }
        // A plain file is deleted even when deleteSelf is false. A directory with deleteSelf false
        // is emptied but kept.
        if (deleteSelf || file.isFile()) {
            file.delete();
        }
    }
}
