package com.fennono.cooperativabanios.util;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.cookizz.badge.core.style.FigureStyle;
import com.fennono.cooperativabanios.R;

/**
 * Look of the ticket-count badges of MainActivity: white figure on the accent colour.
 */
public class MyFigureStyle extends FigureStyle {

    public MyFigureStyle(Context context) {
        super(context);
    }

    @Override
    public int getBackgroundColor() {
        return ContextCompat.getColor(context, R.color.colorAccent);
    }

    @Override
    public int getTextColor() {
        return Color.WHITE;
    }
}
