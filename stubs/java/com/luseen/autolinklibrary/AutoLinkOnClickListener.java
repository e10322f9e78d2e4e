// Stand-in for AutoLinkTextView's AutoLinkOnClickListener: told which link of which kind was tapped.
package com.luseen.autolinklibrary;

public interface AutoLinkOnClickListener {
    void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText);
}
