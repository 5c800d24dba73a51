package com.telnerex.ticketview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout drawn as a ticket: a white rounded card with a half-circle cut into each side edge
 * at half its height and a grey dashed line between the cuts.
 */
public class TicketView extends LinearLayout {

    private final float cornerRadius;
    private final float scallopRadius;
    private final Paint fondo = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint divisor = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path forma = new Path();
    private final Path recortes = new Path();
    private final RectF caja = new RectF();

    public TicketView(Context context) {
        this(context, null);
    }

    public TicketView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TicketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float dp = getResources().getDisplayMetrics().density;
        cornerRadius = 4 * dp;
        scallopRadius = 10 * dp;
        fondo.setColor(Color.WHITE);
        divisor.setColor(Color.LTGRAY);
        divisor.setStyle(Paint.Style.STROKE);
        divisor.setStrokeWidth(dp);
        divisor.setPathEffect(new DashPathEffect(new float[]{8 * dp, 4 * dp}, 0));
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        caja.set(0, 0, getWidth(), getHeight());
        forma.reset();
        forma.addRoundRect(caja, cornerRadius, cornerRadius, Path.Direction.CW);
        recortes.reset();
        recortes.addCircle(0, y, scallopRadius, Path.Direction.CW);
        recortes.addCircle(getWidth(), y, scallopRadius, Path.Direction.CW);
        if (forma.op(recortes, Path.Op.DIFFERENCE)) {
            canvas.drawPath(forma, fondo);
        } else {
            canvas.drawRoundRect(caja, cornerRadius, cornerRadius, fondo);
        }
        canvas.drawLine(scallopRadius * 1.5f, y, getWidth() - scallopRadius * 1.5f, y, divisor);
        super.onDraw(canvas);
    }
}
