/*
 * Connects a Pago_pagoActivity to its layout. The constructor finds twenty TextView and
 * LinearLayout views by id and stores them in the activity's fields, then wires three clickable
 * views to the activity's necesito_ayuda, diferido and corriente methods. Only those three
 * clickable views are kept here, so that unbind can detach their listeners after nulling the
 * activity fields. The activity's content must be set before binding, and unbind may run only
 * once.
 */
package com.fennono.cooperativabanios.actividades;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennono.cooperativabanios.R;

public class Pago_pagoActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks it to reject repeated calls.
   */
  private Pago_pagoActivity target;

  /**
   * Listener views are remembered here because none of them is stored in an activity field, so
   * this is the only way unbind can reach them.
   */
  private View infoView;

  private View diferidoView;

  private View corrienteView;

  /**
   * Uses the decor view as the search root, so setContentView must already have run in the
   * activity.
   */
  public Pago_pagoActivity_ViewBinding(Pago_pagoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if the id is missing or the view is not the requested
   * type; the message names the field from the description string, and fields bound before the
   * failure stay assigned.
   */
  public Pago_pagoActivity_ViewBinding(final Pago_pagoActivity target, View source) {
    this.target = target;

    View view;
    target.txt_nombre_medico = Utils.findRequiredViewAsType(source, R.id.nombre_medico, "field 'txt_nombre_medico'", TextView.class);
    target.txt_valor = Utils.findRequiredViewAsType(source, R.id.cita_valor, "field 'txt_valor'", TextView.class);
    target.txt_marca_docentes = Utils.findRequiredViewAsType(source, R.id.marca_docentes, "field 'txt_marca_docentes'", TextView.class);
    target.txt_docentes = Utils.findRequiredViewAsType(source, R.id.docentes, "field 'txt_docentes'", TextView.class);
    target.txt_estudiantes = Utils.findRequiredViewAsType(source, R.id.estudiantes, "field 'txt_estudiantes'", TextView.class);
    target.txt_marca_estudiantes = Utils.findRequiredViewAsType(source, R.id.marca_estudiantes, "field 'txt_marca_estudiantes'", TextView.class);
    target.cronometro = Utils.findRequiredViewAsType(source, R.id.titulo_cronometro, "field 'cronometro'", TextView.class);
    target.plp_cronometro = Utils.findRequiredViewAsType(source, R.id.plp_cronometro, "field 'plp_cronometro'", LinearLayout.class);
    target.plp_pagos = Utils.findRequiredViewAsType(source, R.id.parte_pagos, "field 'plp_pagos'", LinearLayout.class);
    target.parte_caducado = Utils.findRequiredViewAsType(source, R.id.parte_caducado, "field 'parte_caducado'", LinearLayout.class);
    target.txt_referente = Utils.findRequiredViewAsType(source, R.id.referente, "field 'txt_referente'", TextView.class);
    target.txt_fecha_viaje = Utils.findRequiredViewAsType(source, R.id.fecha_viaje, "field 'txt_fecha_viaje'", TextView.class);
    target.txt_desde = Utils.findRequiredViewAsType(source, R.id.desde, "field 'txt_desde'", TextView.class);
    target.txt_empresa = Utils.findRequiredViewAsType(source, R.id.empresa, "field 'txt_empresa'", TextView.class);
    target.txt_referente_retorno = Utils.findRequiredViewAsType(source, R.id.referente_retorno, "field 'txt_referente_retorno'", TextView.class);
    target.txt_fecha_viaje_retorno = Utils.findRequiredViewAsType(source, R.id.fecha_viaje_retorno, "field 'txt_fecha_viaje_retorno'", TextView.class);
    target.txt_desde_retorno = Utils.findRequiredViewAsType(source, R.id.desde_retorno, "field 'txt_desde_retorno'", TextView.class);
    target.txt_empresa_retorno = Utils.findRequiredViewAsType(source, R.id.empresa_retorno, "field 'txt_empresa_retorno'", TextView.class);
    target.plp_retorno = Utils.findRequiredViewAsType(source, R.id.plp_retorno, "field 'plp_retorno'", LinearLayout.class);
    target.txt_ida = Utils.findRequiredViewAsType(source, R.id.texto_ida, "field 'txt_ida'", TextView.class);
    // From here on only methods are bound, and the ids do not match the handler names
    // (noti_plp_nuevas calls diferido, noti_plp_leidas calls corriente), so trace these by id.
    view = Utils.findRequiredView(source, R.id.info, "method 'necesito_ayuda'");
    infoView = view;
    // The debounced listener captures target, which keeps the activity reachable through the view
    // until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.necesito_ayuda();
      }
    });
    view = Utils.findRequiredView(source, R.id.noti_plp_nuevas, "method 'diferido'");
    diferidoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.diferido();
      }
    });
    view = Utils.findRequiredView(source, R.id.noti_plp_leidas, "method 'corriente'");
    corrienteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.corriente();
      }
    });
  }

  @Override
  public void unbind() {
    // Clears target before anything else so a second call throws, then nulls the twenty activity
    // fields and detaches the three listeners.
    Pago_pagoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_nombre_medico = null;
    target.txt_valor = null;
    target.txt_marca_docentes = null;
    target.txt_docentes = null;
    target.txt_estudiantes = null;
    target.txt_marca_estudiantes = null;
    target.cronometro = null;
    target.plp_cronometro = null;
    target.plp_pagos = null;
    target.parte_caducado = null;
    target.txt_referente = null;
    target.txt_fecha_viaje = null;
    target.txt_desde = null;
    target.txt_empresa = null;
    target.txt_referente_retorno = null;
    target.txt_fecha_viaje_retorno = null;
    target.txt_desde_retorno = null;
    target.txt_empresa_retorno = null;
    target.plp_retorno = null;
    target.txt_ida = null;

    // Detaching each listener drops the activity reference captured inside it.
    infoView.setOnClickListener(null);
    infoView = null;
    diferidoView.setOnClickListener(null);
    diferidoView = null;
    corrienteView.setOnClickListener(null);
    corrienteView = null;
  }
}
