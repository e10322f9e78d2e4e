package com.dorrivik.yinyuehezou.bean;

import java.io.Serializable;

/**
 * The envelope of every backend answer. result "0" means success; any other value comes with a
 * message for the user in resultNote.
 */
public class BaseBean implements Serializable {

    public String result;

    public String resultNote;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }
}
