package com.dorrivik.yinyuehezou.widget.expandable;

/**
 * Kind of link tapped in an ExpandableTextView.
 */
public enum LinkType {
    /**
     * A topic tag such as "#吉他"; the content passed on is the tag text.
     */
    LINK_TYPE,
    /**
     * A self-defined link written "[text](value)", parsed when needSelf is set.
     */
    SELF
}
