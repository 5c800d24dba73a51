// Replacement for com.cookizz.badge (Android-BadgeLayout): only the members this app calls.
package com.cookizz.badge.mutable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.cookizz.badge.core.style.FigureStyle;

/**
 * A count badge over one view of a badge layout. setFigure and show return the badge itself so
 * that calls can be chained; the layout redraws on each change.
 */
public class FigureBadge {

    private final ViewGroup host;
    private final int viewId;
    private final FigureStyle style;
    private int figure;
    private boolean shown;

    public FigureBadge(ViewGroup host, int viewId, FigureStyle style) {
        this.host = host;
        this.viewId = viewId;
        this.style = style;
    }

    public FigureBadge setFigure(int figure) {
        this.figure = figure;
        host.invalidate();
        return this;
    }

    public FigureBadge show() {
        shown = true;
        host.invalidate();
        return this;
    }

    /**
     * Draws the badge on the host's canvas, centred on the target view's top right corner, if it
     * is shown and the figure is above 0 (11sp bold, "99+" above 99).
     */
    public void draw(Canvas canvas) {
        if (!shown || figure <= 0) {
            return;
        }
        View target = host.findViewById(viewId);
        if (target == null || target.getVisibility() != View.VISIBLE) {
            return;
        }
        Rect bounds = new Rect();
        target.getDrawingRect(bounds);
        host.offsetDescendantRectToMyCoords(target, bounds);

        String text = figure > 99 ? "99+" : String.valueOf(figure);
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(style.getTextColor());
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                host.getResources().getDisplayMetrics()));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float height = (fm.descent - fm.ascent) * 1.3f;
        float width = Math.max(height, textPaint.measureText(text) + height * 0.6f);

        float cx = bounds.right;
        float cy = bounds.top;
        // Keep the badge inside the host.
        cx = Math.max(width / 2, Math.min(cx, host.getWidth() - width / 2));
        cy = Math.max(height / 2, Math.min(cy, host.getHeight() - height / 2));

        Paint back = new Paint(Paint.ANTI_ALIAS_FLAG);
        back.setColor(style.getBackgroundColor());
        RectF shape = new RectF(cx - width / 2, cy - height / 2, cx + width / 2, cy + height / 2);
        canvas.drawRoundRect(shape, height / 2, height / 2, back);
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
