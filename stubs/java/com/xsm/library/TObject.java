// Stand-in for TEditText's TObject (com.xsm.library): a tag put into a TEditText, its text (such as
// "#topic" or "@name") and the rule text that follows it.
package com.xsm.library;

public class TObject {
    private String objectText;
    private String objectRule;

    public String getObjectText() {
        return objectText;
    }

    public void setObjectText(String objectText) {
        this.objectText = objectText;
    }

    public String getObjectRule() {
        return objectRule;
    }

    public void setObjectRule(String objectRule) {
        this.objectRule = objectRule;
    }
}
