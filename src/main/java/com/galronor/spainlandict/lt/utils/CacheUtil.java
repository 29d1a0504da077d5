/*
 * Walks the internal cache directory and, only while external storage reports mounted, the
 * external one too. getTotalCacheSize sums file lengths recursively and formats the byte count,
 * and clearAllCache empties the same directories. Both public methods use the same mount check, so
 * they cover the same set of directories.
 */
package com.galronor.spainlandict.lt.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache directories (internal and, when mounted, external).
 */
public class CacheUtil {

    /**
     * The cache size as text in the units the settings screen shows, for example "0kb", "12.5kb"
     * or "3.2MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes the contents of dir; dir itself stays, because the system hands it out again.
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A subdirectory's contents go first because File.delete fails on a directory that is
            // not empty.
            if (child.isDirectory()) {
                deleteDir(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        // getExternalCacheDir can return null, and such a directory counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null on an I/O error or a missing permission, and the folder then counts
        // as empty.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * size is in bytes. Each step divides by 1024 and stops at the first unit where the value is
     * under 1024. For example, 1,572,864 bytes gives 1536 kb, then 1.5 MB, so the result is
     * "1.5MB". Anything under 1024 bytes shows as "0kb".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0kb";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return round(kiloByte) + "kb";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return round(megaByte) + "MB";
        }
        return round(gigaByte) + "GB";
    }

    private static String round(double value) {
        // Double.toString first, so the decimal text is rounded half-up to two places. Trailing
        // zeros are then stripped, so 12.50 becomes 12.5. toPlainString keeps 30.00 as "30"
        // instead of "3E+1".
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
