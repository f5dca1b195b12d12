/*
 * Closes a stream, ignoring null and logging rather than throwing any IOException from close.
 */
package com.gartario.yixi.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * 关闭流
 */
public class IOUtil {

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            LogUtil.e(String.valueOf(e));
        }
    }
}
