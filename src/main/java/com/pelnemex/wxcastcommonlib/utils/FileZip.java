/*
 * Writes one zip archive from the given files and directories. Directories are walked recursively,
 * and each entry is named by its path below its top-level item.
 */
package com.pelnemex.wxcastcommonlib.utils;

import com.pelnemex.wxcastcommonlib.logger.WXCastLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class FileZip {
    private FileZip() {
    }

    /**
     * 把若干文件或目录打包成一个 zip
     */
    public static void zipFiles(String[] paths, String target) {
        File targetFile = new File(target);
        // Creates missing parent folders so the output stream can open the target file.
        if (targetFile.getParentFile() != null) {
            targetFile.getParentFile().mkdirs();
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(targetFile))) {
            for (String path : paths) {
                File file = new File(path);
                // For example, paths {"/d/logs", "/e/a.txt"}, where logs holds 1.txt, give the
                // entries "logs/1.txt" and "a.txt".
                add(out, file, file.getName());
            }
        } catch (IOException e) {
            // Errors are only logged and the caller gets no result. That includes a ZipException
            // from two entries with the same name, which stops writing further entries.
            WXCastLog.e(e, "zipFiles error");
        }
    }

    private static void add(ZipOutputStream out, File file, String name) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    add(out, child, name + "/" + child.getName());
                }
            }
            // Directories add no entry of their own, so an empty directory leaves nothing in the
            // archive.
            return;
        }
        // Paths that exist neither as a directory nor as a file are skipped.
        if (!file.isFile()) {
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        out.closeEntry();
    }
}
