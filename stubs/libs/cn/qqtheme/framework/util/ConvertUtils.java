// Stand-in for AndroidPicker (not served by any registry): reads a stream to the end as UTF-8 text.
package cn.qqtheme.framework.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ConvertUtils {

    private ConvertUtils() {
    }

    /** The stream's text (the stream is closed), or null when it can't be read. */
    public static String toString(InputStream is) {
        try (InputStream in = is) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
