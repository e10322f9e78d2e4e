/*
 * Holds a list of DakaTime entries, each pairing a date string with an int time.
 */
package com.dorrivik.yinyuehezou.bean;

import java.util.List;

public class DakaTimeBean {

    public List<DakaTime> dakaTimes;

    public static class DakaTime {
        public String date;
        public int time;
    }
}
