// Stand-in for SmartRefreshLayout 1.x's RefreshHeader: the pull-down header, named by OnMultiPurposeListener.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
