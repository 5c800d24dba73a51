package com.telnerex.ticketview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout drawn as a ticket: a rounded card with a half-circle cut into each side edge and a
 * dashed line between the cuts. Its attributes are the ticket* ones of styleable TicketView.
 * They are read through the app's R (res/values/attrs_ticketview.xml), whose ids are the ones
 * aapt gives this build; the ids written in this module's R.java are those of another build.
 */
public class TicketView extends LinearLayout {

    private int backgroundColor = Color.WHITE;
    private float cornerRadius;
    private float scallopRadius;
    private float scallopPositionPercent = 50f;
    private boolean showDivider = true;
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
        int dividerColor = Color.LTGRAY;
        float dividerWidth = 1 * dp;
        float dashLength = 8 * dp;
        float dashGap = 4 * dp;
        boolean dash = true;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    com.fennono.cooperativabanios.R.styleable.TicketView, defStyleAttr, 0);
            backgroundColor = a.getColor(com.fennono.cooperativabanios.R.styleable.TicketView_ticketBackgroundColor, backgroundColor);
            cornerRadius = a.getDimension(com.fennono.cooperativabanios.R.styleable.TicketView_ticketCornerRadius, cornerRadius);
            scallopRadius = a.getDimension(com.fennono.cooperativabanios.R.styleable.TicketView_ticketScallopRadius, scallopRadius);
            scallopPositionPercent = a.getFloat(com.fennono.cooperativabanios.R.styleable.TicketView_ticketScallopPositionPercent, scallopPositionPercent);
            showDivider = a.getBoolean(com.fennono.cooperativabanios.R.styleable.TicketView_ticketShowDivider, showDivider);
            dividerColor = a.getColor(com.fennono.cooperativabanios.R.styleable.TicketView_ticketDividerColor, dividerColor);
            dividerWidth = a.getDimension(com.fennono.cooperativabanios.R.styleable.TicketView_ticketDividerWidth, dividerWidth);
            dashLength = a.getDimension(com.fennono.cooperativabanios.R.styleable.TicketView_ticketDividerDashLength, dashLength);
            dashGap = a.getDimension(com.fennono.cooperativabanios.R.styleable.TicketView_ticketDividerDashGap, dashGap);
            dash = a.getInt(com.fennono.cooperativabanios.R.styleable.TicketView_ticketDividerType, 1) == 1;
            a.recycle();
        }
        fondo.setColor(backgroundColor);
        divisor.setColor(dividerColor);
        divisor.setStyle(Paint.Style.STROKE);
        divisor.setStrokeWidth(dividerWidth);
        if (dash) {
            divisor.setPathEffect(new DashPathEffect(new float[]{dashLength, dashGap}, 0));
        }
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() * scallopPositionPercent / 100f;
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
        if (showDivider) {
            canvas.drawLine(scallopRadius * 1.5f, y, getWidth() - scallopRadius * 1.5f, y, divisor);
        }
        super.onDraw(canvas);
    }
}
