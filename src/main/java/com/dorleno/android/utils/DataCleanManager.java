/*
 * Measures and empties the app's internal and external cache folders. getTotalCacheSize walks both
 * trees, adds up the file lengths and formats the sum. clearAllCache deletes everything inside
 * both folders but keeps the folders themselves. A missing external folder counts as zero and is
 * skipped.
 */
package com.dorleno.android.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache folders, internal and external.
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // Children are removed depth first, so each folder is already empty when its own delete
        // runs. A null dir or a plain file has no children, which ends the recursion.
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteContents(child);
                child.delete();
            }
        }
    }

    /**
     * Under a kilobyte reads "0k"; above, two decimals in k, M or G.
     */
    private static String getFormatSize(double size) {
        // Example: 3,500,000 bytes give 3417.97 k, which is at least 1024, so it is divided once
        // to 3.34 and shown as "3.34M".
        double kilo = size / 1024;
        if (kilo < 1) {
            return "0k";
        }
        String[] units = {"k", "M", "G"};
        int unit = 0;
        while (kilo >= 1024 && unit < units.length - 1) {
            kilo /= 1024;
            unit++;
        }
        return new BigDecimal(kilo).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
