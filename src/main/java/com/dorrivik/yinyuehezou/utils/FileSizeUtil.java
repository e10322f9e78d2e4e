/*
 * Measures disk usage: sizeOf walks the tree adding up file lengths, and getFileOrFilesSize
 * divides that total by the unit's power of 1024 and rounds it.
 */
package com.dorrivik.yinyuehezou.utils;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class FileSizeUtil {

    private static final int SIZETYPE_B = 1;
    private static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    private static final int SIZETYPE_GB = 4;

    private FileSizeUtil() {
    }

    /**
     * Size of a file, or of everything under a directory, in the unit sizeType names (1 B, 2 KB,
     * 3 MB, 4 GB), to two decimals. A missing path measures 0.
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        long bytes = filePath == null ? 0 : sizeOf(new File(filePath));
        double divisor;
        switch (sizeType) {
            case SIZETYPE_B:
                divisor = 1;
                break;
            case SIZETYPE_KB:
                divisor = 1024;
                break;
            case SIZETYPE_MB:
                divisor = 1024 * 1024;
                break;
            case SIZETYPE_GB:
                divisor = 1024 * 1024 * 1024;
                break;
            // An unknown sizeType reports plain bytes.
            default:
                divisor = 1;
        }
        // Half-up to two decimals through BigDecimal: 1536 bytes as KB gives 1.5, and 1000 bytes
        // (0.9765625 KB) gives 0.98.
        return BigDecimal.valueOf(bytes / divisor).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static long sizeOf(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        // listFiles gives null for a folder that can't be listed, which then counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }
}
