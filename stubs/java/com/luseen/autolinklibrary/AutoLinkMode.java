// Replacement for com.luseen.autolinklibrary (AutoLinkTextView): only the members this app calls.
package com.luseen.autolinklibrary;

/**
 * Kinds of link an AutoLinkTextView can find, in the order it looks for them. MODE_CUSTOM is the
 * pattern given by setCustomRegex.
 */
public enum AutoLinkMode {
    MODE_EMAIL,
    MODE_URL,
    MODE_PHONE,
    MODE_HASHTAG,
    MODE_MENTION,
    MODE_CUSTOM
}
