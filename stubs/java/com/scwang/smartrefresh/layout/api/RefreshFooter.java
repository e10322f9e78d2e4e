// Stand-in for SmartRefreshLayout 1.x's RefreshFooter: the pull-up footer, named by OnMultiPurposeListener.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
