/*
 * Writes HorariosActivity's six header and list views into its fields, looking each one up by id
 * under a single root, and sets them to null again on unbind.
 */
package com.fennono.cooperativabanios.actividades;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennono.cooperativabanios.R;

/**
 * Binds HorariosActivity's header texts and route list, which nothing else assigns.
 */
public class HorariosActivity_ViewBinding implements Unbinder {
  private HorariosActivity target;

  /**
   * Uses the decor view as the root, so the activity's content view must already be set.
   */
  public HorariosActivity_ViewBinding(HorariosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HorariosActivity_ViewBinding(HorariosActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is missing or the view has another type; the quoted
    // text names the field in that message.
    target.txtOrigen = Utils.findRequiredViewAsType(source, R.id.valor_origen, "field 'txtOrigen'", TextView.class);
    target.txtDestino = Utils.findRequiredViewAsType(source, R.id.valor_destino, "field 'txtDestino'", TextView.class);
    target.txtFecha = Utils.findRequiredViewAsType(source, R.id.valor_fecha, "field 'txtFecha'", TextView.class);
    target.txtNumeroHorarios = Utils.findRequiredViewAsType(source, R.id.numero_horarios, "field 'txtNumeroHorarios'", TextView.class);
    target.txtempresa = Utils.findRequiredViewAsType(source, R.id.valor_empresa, "field 'txtempresa'", TextView.class);
    target.recyclerrutas = Utils.findRequiredViewAsType(source, R.id.recycler_horarios, "field 'recyclerrutas'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HorariosActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtOrigen = null;
    target.txtDestino = null;
    target.txtFecha = null;
    target.txtNumeroHorarios = null;
    target.txtempresa = null;
    target.recyclerrutas = null;
  }
}
