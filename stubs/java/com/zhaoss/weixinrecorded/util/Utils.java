// Stand-in for WeixinRecorded's file helper: joins files end to end into one.
package com.zhaoss.weixinrecorded.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utils {
    public static void mergeFile(String[] paths, String outPath) throws IOException {
        try (FileOutputStream out = new FileOutputStream(outPath)) {
            byte[] buf = new byte[8192];
            for (String path : paths) {
                try (FileInputStream in = new FileInputStream(path)) {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                }
            }
        }
    }
}
