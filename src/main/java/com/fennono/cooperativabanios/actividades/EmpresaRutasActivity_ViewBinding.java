/*
 * Finds the five views of EmpresaRutasActivity by id, assigns them to its fields, and clears them
 * again on unbind.
 */
package com.fennono.cooperativabanios.actividades;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennono.cooperativabanios.R;

public class EmpresaRutasActivity_ViewBinding implements Unbinder {
  private EmpresaRutasActivity target;

  @UiThread
  public EmpresaRutasActivity_ViewBinding(EmpresaRutasActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmpresaRutasActivity_ViewBinding(EmpresaRutasActivity target, View source) {
    this.target = target;

    // ButterKnife throws if the id is absent or the view has another type; the quoted field name
    // appears in that error.
    target.txtOrigen = Utils.findRequiredViewAsType(source, R.id.valor_origen, "field 'txtOrigen'", TextView.class);
    target.txtDestino = Utils.findRequiredViewAsType(source, R.id.valor_destino, "field 'txtDestino'", TextView.class);
    target.txtFecha = Utils.findRequiredViewAsType(source, R.id.valor_fecha, "field 'txtFecha'", TextView.class);
    target.txtNumeroEmpresas = Utils.findRequiredViewAsType(source, R.id.numero_empresas, "field 'txtNumeroEmpresas'", TextView.class);
    target.recyclerLugares = Utils.findRequiredViewAsType(source, R.id.recycler_empresaRutas, "field 'recyclerLugares'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmpresaRutasActivity target = this.target;
    // Unbinding is one-shot: after the first call target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtOrigen = null;
    target.txtDestino = null;
    target.txtFecha = null;
    target.txtNumeroEmpresas = null;
    target.recyclerLugares = null;
  }
}
