/*
 * Fills the eleven view fields of a RecyclerAdaptadorRutas.ViewHolder from an inflated route card
 * and sets all of them back to null in unbind. The constructor is reached from ButterKnife.bind in
 * the holder's constructor. A card layout missing any of these ids therefore fails as soon as
 * onCreateViewHolder builds a holder.
 */
package com.fennono.cooperativabanios.adaptadores;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.fennono.cooperativabanios.R;

public class RecyclerAdaptadorRutas$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerAdaptadorRutas.ViewHolder target;

  public RecyclerAdaptadorRutas$ViewHolder_ViewBinding(RecyclerAdaptadorRutas.ViewHolder target,
      View source) {
    this.target = target;

    target.txt_llegada = Utils.findRequiredViewAsType(source, R.id.terminal_llegada, "field 'txt_llegada'", TextView.class);
    target.txt_salida = Utils.findRequiredViewAsType(source, R.id.terminal_salida, "field 'txt_salida'", TextView.class);
    target.txt_horario = Utils.findRequiredViewAsType(source, R.id.horario, "field 'txt_horario'", TextView.class);
    target.txt_asientos_ocupados = Utils.findRequiredViewAsType(source, R.id.asientos_ocupados, "field 'txt_asientos_ocupados'", TextView.class);
    target.txt_precio = Utils.findRequiredViewAsType(source, R.id.precio, "field 'txt_precio'", TextView.class);
    target.txt_servicio = Utils.findRequiredViewAsType(source, R.id.servicio, "field 'txt_servicio'", TextView.class);
    target.imagen = Utils.findRequiredViewAsType(source, R.id.icono_empresa, "field 'imagen'", ImageView.class);
    target.txt_via = Utils.findRequiredViewAsType(source, R.id.via, "field 'txt_via'", TextView.class);
    // marca_ruta and detalle_asientos are both TextViews; the adapter shows or hides the first and
    // uses the second as a separate click target for the details callback.
    target.marca_select = Utils.findRequiredViewAsType(source, R.id.marca_ruta, "field 'marca_select'", TextView.class);
    target.detalle = Utils.findRequiredViewAsType(source, R.id.detalle_asientos, "field 'detalle'", TextView.class);
    // The progress ring is typed as the circularprogressbar library's own class, so the layout
    // must use that widget for this id.
    target.circularProgressBar = Utils.findRequiredViewAsType(source, R.id.circularProgressBar, "field 'circularProgressBar'", CircularProgressBar.class);
  }

  @Override
  public void unbind() {
    RecyclerAdaptadorRutas.ViewHolder target = this.target;
    // unbind works once: a second call sees target as null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_llegada = null;
    target.txt_salida = null;
    target.txt_horario = null;
    target.txt_asientos_ocupados = null;
    target.txt_precio = null;
    target.txt_servicio = null;
    target.imagen = null;
    target.txt_via = null;
    target.marca_select = null;
    target.detalle = null;
    target.circularProgressBar = null;
  }
}
