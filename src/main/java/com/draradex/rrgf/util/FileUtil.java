/*
 * Reads an asset fully into a UTF-8 string, and sums the bytes of a file tree into a size in B,
 * KB, MB or GB. When something fails, the asset read gives null and the tree counts those parts as
 * zero bytes.
 */
package com.draradex.rrgf.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the app's assets and measures directories.
 */
public class FileUtil {

    /**
     * The whole text of an asset, or null when it can't be read.
     */
    public static String getStringFromAssert(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            // One read may return fewer bytes than asked for, so the loop keeps reading until the
            // buffer is full or the stream ends; only the bytes actually read are decoded.
            byte[] buf = new byte[in.available()];
            int read = 0;
            while (read < buf.length) {
                int n = in.read(buf, read, buf.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(buf, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            ExceptionUtil.handleException(e);
            return null;
        }
    }

    /**
     * The size of all files under a directory, for people to read, e.g. "1.25MB".
     */
    public static String getDirectorySize(File dir) {
        double size = bytes(dir);
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or already in GB. For example, 1310720
        // bytes becomes 1280 KB, then 1.25, shown as "1.25MB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // A size in plain bytes is shown as a whole number, such as "512B". Locale.ROOT keeps a
        // dot as the decimal separator in every locale.
        return unit == 0 ? (long) size + units[0] : String.format(java.util.Locale.ROOT, "%.2f%s", size, units[unit]);
    }

    /**
     * Sums file lengths recursively. A null or missing path counts as 0, and so does a directory
     * whose listing fails, because listFiles then returns null.
     */
    private static long bytes(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += bytes(file);
            }
        }
        return size;
    }
}
