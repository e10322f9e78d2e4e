/*
 * Null counts as empty.
 */
package com.dorrivik.yinyuehezou.utils;

import java.util.Collection;

public class ListUtil {

    private ListUtil() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
