/*
 * Points InforReservaActivity's parte_lista field at the LinearLayout with that id, and clears the
 * field again on unbind.
 */
package com.fennono.cooperativabanios.actividades;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennono.cooperativabanios.R;

public class InforReservaActivity_ViewBinding implements Unbinder {
    private InforReservaActivity target;

    @UiThread
    public InforReservaActivity_ViewBinding(InforReservaActivity target) {
        // With no source view given, lookups search the activity window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InforReservaActivity_ViewBinding(InforReservaActivity target, View source) {
        this.target = target;

        target.parte_lista = Utils.findRequiredViewAsType(source, R.id.parte_lista, "field 'parte_lista'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        InforReservaActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parte_lista = null;
    }
}
