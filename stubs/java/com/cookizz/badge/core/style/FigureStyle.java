// Replacement for com.cookizz.badge (Android-BadgeLayout): only the members this app calls.
package com.cookizz.badge.core.style;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * Look of a count badge. Subclasses need a public (Context) constructor, which the badge layout
 * calls, and give at least the two colours; the rest has defaults.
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

    /** Text size in pixels; 11sp by default. */
    public float getTextSize() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                context.getResources().getDisplayMetrics());
    }

    public Typeface getTypeface() {
        return Typeface.DEFAULT_BOLD;
    }

    /** Corner of the target view the badge is centred on (Gravity TOP/BOTTOM with LEFT/RIGHT). */
    public int getGravity() {
        return Gravity.TOP | Gravity.RIGHT;
    }

    /** Shift in pixels from that corner, x then y. */
    public int getOffsetX() {
        return 0;
    }

    public int getOffsetY() {
        return 0;
    }

    /** Text shown for a figure. */
    public String getText(int figure) {
        return figure > 99 ? "99+" : String.valueOf(figure);
    }

    /** Whether a shown badge is drawn for this figure; by default only counts above 0. */
    public boolean isVisible(int figure) {
        return figure > 0;
    }
}
