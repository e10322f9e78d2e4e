// Stand-in for AutoLinkTextView's AutoLinkMode: the kinds of link found in a text, each with its pattern.
package com.luseen.autolinklibrary;

import java.util.regex.Pattern;

public enum AutoLinkMode {
    /** "#" followed by letters (any script), digits or underscores. */
    MODE_HASHTAG(Pattern.compile("#[\\p{L}\\p{N}_]+"));

    final Pattern pattern;

    AutoLinkMode(Pattern pattern) {
        this.pattern = pattern;
    }
}
