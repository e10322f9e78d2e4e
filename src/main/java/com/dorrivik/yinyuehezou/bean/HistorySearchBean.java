package com.dorrivik.yinyuehezou.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved search words, newest first, stored as JSON under "history_record".
 */
public class HistorySearchBean {
    private List<String> list = new ArrayList<>();

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
