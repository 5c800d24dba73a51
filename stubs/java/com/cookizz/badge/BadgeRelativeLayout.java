// Replacement for com.cookizz.badge (Android-BadgeLayout): only the members this app calls.
package com.cookizz.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.RelativeLayout;

import com.cookizz.badge.core.BadgeManager;
import com.cookizz.badge.core.style.FigureStyle;
import com.cookizz.badge.mutable.FigureBadge;

/**
 * RelativeLayout that draws count badges over its descendants. Put the views that get a badge
 * inside it, then call createFigureBadge(childId, Style.class).setFigure(n).show().
 */
public class BadgeRelativeLayout extends RelativeLayout implements BadgeManager {

    private final SparseArray<FigureBadge> badges = new SparseArray<>();

    public BadgeRelativeLayout(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public BadgeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BadgeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    @Override
    public FigureBadge createFigureBadge(int viewId, Class<? extends FigureStyle> styleClass) {
        FigureStyle style;
        try {
            style = styleClass.getConstructor(Context.class).newInstance(getContext());
        } catch (Exception e) {
            throw new IllegalArgumentException(styleClass.getName() + " needs a public (Context) constructor", e);
        }
        FigureBadge badge = new FigureBadge(this, viewId, style);
        badges.put(viewId, badge);
        invalidate();
        return badge;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (int i = 0; i < badges.size(); i++) {
            badges.valueAt(i).draw(canvas);
        }
    }
}
