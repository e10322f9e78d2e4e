// Stand-in for the libyuv JNI wrapper: there is no native library to load here.
package com.libyuv;

public class LibyuvUtil {
    public static void loadLibrary() {
    }
}
