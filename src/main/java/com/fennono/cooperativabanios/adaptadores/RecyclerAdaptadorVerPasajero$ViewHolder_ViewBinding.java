/*
 * Binds the views of one passenger row to the fields of RecyclerAdaptadorVerPasajero.ViewHolder,
 * and clears them again. The constructor looks up the seat number, card, name and id views in the
 * row by resource id. unbind nulls the same fields and may be called only once.
 */
package com.fennono.cooperativabanios.adaptadores;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennono.cooperativabanios.R;

public class RecyclerAdaptadorVerPasajero$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerAdaptadorVerPasajero.ViewHolder target;

  public RecyclerAdaptadorVerPasajero$ViewHolder_ViewBinding(
      RecyclerAdaptadorVerPasajero.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view is not of the given
    // type.
    target.txt_asiento = Utils.findRequiredViewAsType(source, R.id.numero_asiento_selec, "field 'txt_asiento'", TextView.class);
    target.asiento = Utils.findRequiredViewAsType(source, R.id.card_view_asientos, "field 'asiento'", CardView.class);
    target.txt_nombre = Utils.findRequiredViewAsType(source, R.id.ver_voleto_nombre, "field 'txt_nombre'", TextView.class);
    target.txt_id = Utils.findRequiredViewAsType(source, R.id.ver_voleto_id, "field 'txt_id'", TextView.class);
  }

  @Override
  public void unbind() {
    RecyclerAdaptadorVerPasajero.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_asiento = null;
    target.asiento = null;
    target.txt_nombre = null;
    target.txt_id = null;
  }
}
