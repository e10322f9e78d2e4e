/*
 * Holds a result made of a total count, an incomplete-results flag and a list of clipboard items.
 * The list starts empty and has a getter but no setter, so callers fill or change it in place
 * through the returned reference.
 */
package com.dorrivik.yinyuehezou.upload;

import android.content.ClipData;

import java.util.ArrayList;
import java.util.List;

public class RetrofitBean {

    /**
     * Read and written through getTotalCount and setTotalCount despite the different spelling.
     */
    private Integer total_count;
    private Boolean incompleteResults;
    private List<ClipData.Item> items = new ArrayList<>();

    public Integer getTotalCount() {
        return total_count;
    }

    public void setTotalCount(Integer totalCount) {
        this.total_count = totalCount;
    }

    public Boolean getIncompleteResults() {
        return incompleteResults;
    }

    public void setIncompleteResults(Boolean incompleteResults) {
        this.incompleteResults = incompleteResults;
    }

    public List<ClipData.Item> getItems() {
        return items;
    }

}
