/*
 * Bundles the two strings hepaiIfAudit and ifYincang into one event. The constructor sets both,
 * and because the fields are public they can be read or changed without the getters and setters.
 */
package com.dorrivik.yinyuehezou.bean;

// 刷新我的-作品页
public class EventRefreshAuthority {
    public String hepaiIfAudit;
    public String ifYincang;


    public EventRefreshAuthority(String hepaiIfAudit, String ifYincang) {
        this.hepaiIfAudit = hepaiIfAudit;
        this.ifYincang = ifYincang;
    }

    public String getHepaiIfAudit() {
        return hepaiIfAudit;
    }

    public void setHepaiIfAudit(String hepaiIfAudit) {
        this.hepaiIfAudit = hepaiIfAudit;
    }

    public String getIfYincang() {
        return ifYincang;
    }

    public void setIfYincang(String ifYincang) {
        this.ifYincang = ifYincang;
    }
}
