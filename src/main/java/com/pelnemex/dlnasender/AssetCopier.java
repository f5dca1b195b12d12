/*
 * Recursively copies a path from the APK assets into the same relative path under the app's data
 * directory.
 */
package com.pelnemex.dlnasender;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 描述：将 assets 中的文件或目录复制到应用数据目录
 */
public final class AssetCopier {
    /**
     * Set by DLNASender.initService to dataDir + "/nginx" just before copying the "nginx" asset
     * tree; this class never assigns it.
     */
    public static String nginxPath;

    /**
     * Treats an asset path with no listed children as a file and any other path as a directory,
     * recursing into each child; IOExceptions are printed and never thrown to the caller.
     */
    public static void copyAssets(Context context, String assetDir) {
        try {
            AssetManager assetManager = context.getAssets();
            String[] files = assetManager.list(assetDir);
            if (files == null || files.length == 0) {
                assetManager = context.getAssets();
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = assetManager.open(assetDir);
                    // The destination keeps the asset's relative path, so its parent directory
                    // must already exist; the directory branch below creates it before recursing.
                    String newFileName = context.getApplicationInfo().dataDir + "/" + assetDir;
                    out = new FileOutputStream(newFileName);
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    in.close();
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                        if (in != null) {
                            in.close();
                        }
                    } catch (IOException ex) {
                    }
                }
            } else {
                String fullPath = context.getApplicationInfo().dataDir + "/" + assetDir;
                File dir = new File(fullPath);
                if (!dir.exists())
                    dir.mkdir();
                // Example: copyAssets(ctx, "nginx") creates dataDir/nginx, then calls itself once
                // per listed child with "nginx/<child>".
                for (String file : files)
                    copyAssets(context, assetDir + "/" + file);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
