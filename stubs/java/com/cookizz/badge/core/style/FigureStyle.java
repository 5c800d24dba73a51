// Replacement for com.cookizz.badge (Android-BadgeLayout): only the members this app calls.
package com.cookizz.badge.core.style;

import android.content.Context;

/**
 * Colours of a count badge. Subclasses need a public (Context) constructor, which the badge
 * layout calls.
 */
public abstract class FigureStyle {

    protected final Context context;

    public FigureStyle(Context context) {
        this.context = context;
    }

    /** Fill colour of the badge (ARGB). */
    public abstract int getBackgroundColor();

    /** Colour of the count (ARGB). */
    public abstract int getTextColor();
}
