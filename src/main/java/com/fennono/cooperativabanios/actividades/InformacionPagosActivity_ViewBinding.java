/*
 * Connects the activity's five fields and its back button to views found under a source view; the
 * one-argument constructor uses the window's decor view as that source. A click on the button
 * calls regresar. unbind nulls the five fields, removes that listener and throws
 * IllegalStateException if called a second time.
 */
package com.fennono.cooperativabanios.actividades;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennono.cooperativabanios.R;

public class InformacionPagosActivity_ViewBinding implements Unbinder {
  private InformacionPagosActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View viewRegresarListaPagos;

  public InformacionPagosActivity_ViewBinding(InformacionPagosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InformacionPagosActivity_ViewBinding(InformacionPagosActivity target, View source) {
    this.target = target;

    View view;
    target.parte_detalle = Utils.findRequiredViewAsType(source, R.id.parte_detalle, "field 'parte_detalle'", LinearLayout.class);
    target.parte_lista = Utils.findRequiredViewAsType(source, R.id.parte_lista, "field 'parte_lista'", LinearLayout.class);
    target.parte_mensajes_vacios = Utils.findRequiredViewAsType(source, R.id.datos_vacio_pagos, "field 'parte_mensajes_vacios'", LinearLayout.class);
    target.txt_pagos = Utils.findRequiredViewAsType(source, R.id.titulo_info_pagos, "field 'txt_pagos'", TextView.class);
    target.txt_titulo = Utils.findRequiredViewAsType(source, R.id.titulo_forma_pago_detalle, "field 'txt_titulo'", TextView.class);
    // Looked up as a plain View because only its click listener is needed. The message names the
    // method for the exception raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.regresar_lista_pagos, "method 'regresar'");
    viewRegresarListaPagos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.regresar();
      }
    });
  }

  @Override
  public void unbind() {
    InformacionPagosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parte_detalle = null;
    target.parte_lista = null;
    target.parte_mensajes_vacios = null;
    target.txt_pagos = null;
    target.txt_titulo = null;

    viewRegresarListaPagos.setOnClickListener(null);
    viewRegresarListaPagos = null;
  }
}
