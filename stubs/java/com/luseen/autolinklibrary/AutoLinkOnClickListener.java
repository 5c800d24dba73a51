// Replacement for com.luseen.autolinklibrary (AutoLinkTextView): only the members this app calls.
package com.luseen.autolinklibrary;

/** Told which link of an AutoLinkTextView was tapped. */
public interface AutoLinkOnClickListener {
    void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText);
}
