/*
 * Reports and clears the app's internal and external cache directories. getTotalCacheSize sums
 * file lengths recursively through getFolderSize and formats the byte count with getFormatSize.
 * clearAllCache empties both directories through deleteDir but keeps the directories themselves. A
 * null directory or a listing that can't be read counts as zero, or is skipped.
 */
package com.prirara.lib_commom.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小与清理(内部缓存目录和外部缓存目录)
 */
public class DataCleanManager {

    /**
     * 缓存总大小,如 "0K"、"12.5KB"、"1.2MB"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        // 外部存储不可用时getExternalCacheDir()为null,按0算
        long cacheSize = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(cacheSize);
    }

    /**
     * 清空缓存
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    /**
     * 删除目录下的所有内容(目录本身保留)
     */
    private static void deleteDir(File dir) {
        // Null covers an external cache directory that isn't available. A plain file is left
        // alone.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A subdirectory is emptied first because File.delete only removes empty
                // directories. The delete result is ignored, so a file that can't be removed stays
                // without any error.
                deleteDir(child);
            }
            child.delete();
        }
    }

    /**
     * Sums the lengths of every file below the given file, following subdirectories; directory
     * entries add nothing themselves. listFiles returns null for a non-directory or an I/O error,
     * and that counts as 0.
     */
    private static long getFolderSize(File file) {
        long size = 0;
        if (file == null) {
            return 0;
        }
        File[] fileList = file.listFiles();
        if (fileList == null) {
            return 0;
        }
        for (File f : fileList) {
            if (f.isDirectory()) {
                size += getFolderSize(f);
            } else {
                size += f.length();
            }
        }
        return size;
    }

    /**
     * 格式化大小
     */
    private static String getFormatSize(double size) {
        // Each tier divides by 1024, and the first value below 1 selects the unit; under 1024
        // bytes gives "0K". Example: 1,310,720 bytes is 1280 KB, which is 1.25 MB, so the result
        // is "1.25MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString gives the shortest decimal form before rounding to 2
            // places half-up. stripTrailingZeros turns 12.50 into 12.5, and toPlainString keeps 10
            // from printing as 1E+1.
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .stripTrailingZeros().toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .stripTrailingZeros().toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .stripTrailingZeros().toPlainString() + "GB";
        }
        // The TB branch builds the BigDecimal straight from the double, so rounding starts from
        // the exact binary value.
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros().toPlainString() + "TB";
    }
}
