/*
 * Bitmap helpers for QR generation, Base64 export and downscaling, all static on an enum with no
 * constants, so nothing is ever instantiated.
 */
package com.selderia.module_home.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Base64;

import com.king.zxing.util.CodeUtils;

import java.io.ByteArrayOutputStream;

public enum YixiBitmapUtils {
    ;

    /*根据字符串生成二维码图*/
    public static Bitmap create2DCode(String data, int codeColor) {
        // The QR code is created at a fixed 480 px in codeColor.
        return CodeUtils.createQRCode(data, 240 * 2, codeColor);
    }

    /**
     * 根据Bitmap对象返回Base64的字符串
     *
     * @param bitmap Bitmap图片对象
     * @return Base64编码的字符串
     */
    public static String getBase64String(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();// 字节数组输出流
        // Quality 100 keeps the most detail, but JPEG drops any transparency because it has no
        // alpha channel; NO_WRAP below yields one line with no newlines.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);// 将bitmap压缩写入字节数组输出流bos
        byte[] bytes = bos.toByteArray(); // 返回该输出流的当前内容的字节数组
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Caps the target width at 800 and scales the target height by the same rate, so 1600x1200
     * becomes 800x600. The source is scaled only when it exceeds the target on both sides, using
     * the larger ratio so the result covers the target: a 2000x1000 source scales by max(0.4, 0.6)
     * to 1200x600. Otherwise the same bitmap is returned.
     */
    public static Bitmap zoomCompress(Bitmap bitmap, int newWidth, int newHeight) {
        int maxW = 800;
        float rate = 1;
        if (maxW < newWidth) {
            rate = maxW / (float) newWidth;
        }
        // The compound assignment truncates the float product back to int.
        newWidth *= rate;
        newHeight *= rate;
        int rawWidth = bitmap.getWidth();
        int rawHeight = bitmap.getHeight();
        float currentRate = 1;
        if (rawWidth > newWidth && rawHeight > newHeight) {
            float wRate = 1 * (float) newWidth / (float) rawWidth;
            float hRate = 1 * (float) newHeight / (float) rawHeight;
            currentRate = Math.max(wRate, hRate);
            Matrix matrix = new Matrix();
            matrix.setScale(currentRate, currentRate);
            Bitmap temp = Bitmap.createBitmap(bitmap, 0, 0, rawWidth, rawHeight, matrix, true);
            return temp;
        }
        return bitmap;
    }

}
