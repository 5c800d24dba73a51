// Replacement for com.cookizz.badge (Android-BadgeLayout): only the members this app calls.
package com.cookizz.badge.core;

import com.cookizz.badge.core.style.FigureStyle;
import com.cookizz.badge.mutable.FigureBadge;

/**
 * A layout that draws count badges over its descendant views (see BadgeRelativeLayout).
 */
public interface BadgeManager {

    /**
     * Creates a hidden badge over the descendant with the given id, drawn with a new instance of
     * styleClass (made through its (Context) constructor). A later call for the same id replaces
     * the earlier badge.
     */
    FigureBadge createFigureBadge(int viewId, Class<? extends FigureStyle> styleClass);
}
