package com.dorrivik.yinyuehezou.bean;

import java.util.List;

/**
 * My check-ins in one month: how many days I checked in, whether I did today ("0" no) and one
 * entry per check-in day, its time read as year-month-day.
 */
public class MyDaKaBean extends BaseBean {
    private String dakaDay;
    private String todayIfDaka;
    private List<DataListBean> dataList;

    public String getDakaDay() {
        return dakaDay;
    }

    public String getTodayIfDaka() {
        return todayIfDaka;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean {
        private String time;

        public String getTime() {
            return time;
        }
    }
}
